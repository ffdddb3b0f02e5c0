/*
 * Mutable holder for one takeover row, with upper-case public String fields named like columns; it
 * has an empty no-arg constructor and no logic.
 */
package com.ixmenex.hanSung.database.rx.tuple;

public class FactTakeoverTrans {
    public String DT_ORDER;
    public String CD_ORDERSEQ;
    public String CD_STYLE;
    public String CD_COLOR;
    public String CD_SIZE;
    public String CD_RFIDUID;
    public String DS_DEGREE;
    public String DS_TRANS;
    public String DT_TRANS;
    public String YN_TRANS;
    public String YN_CONFIRM;
    public String DT_CONFIRM;

    public FactTakeoverTrans() {
    }
}
