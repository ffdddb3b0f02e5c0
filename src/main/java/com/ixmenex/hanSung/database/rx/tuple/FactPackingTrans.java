/*
 * Mutable holder for one packing row, with public fields named like upper-case columns; QT is its
 * only int field, and a no-arg constructor is included.
 */
package com.ixmenex.hanSung.database.rx.tuple;

public class FactPackingTrans {
    public String NO_ORDER;
    public String TP_ASSORT;
    public String CD_ORDER;
    public String CD_BILL;
    public String DT_BILL;
    public String CD_PROD;
    public String CD_ASSORT;
    public String TP_BOX;
    public int QT;
    public String DT_ENTER;
    public String DT_TRANS;
    public String DS_TRANS;
    public String YN_TRANS;

    public FactPackingTrans() {
    }
}
