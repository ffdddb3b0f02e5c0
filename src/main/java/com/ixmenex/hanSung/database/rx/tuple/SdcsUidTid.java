/*
 * Plain holder of six public String fields named like columns, with a no-arg constructor.
 */
package com.ixmenex.hanSung.database.rx.tuple;

public class SdcsUidTid {
    public String DS_TID;
    public String CD_UID;
    public String CD_SIZE;
    public String CD_STYLE;
    public String CD_COLOR;
    public String DS_DEGREE;

    public SdcsUidTid() {
    }
}
