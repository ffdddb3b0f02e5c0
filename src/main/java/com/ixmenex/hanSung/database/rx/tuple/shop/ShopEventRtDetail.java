/*
 * A plain public-field holder with no behavior. QTY and QT_TARGET are ints and every other field
 * is a string.
 */
package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * (매장)행사품반품관리 - 상세
 */
public class ShopEventRtDetail {
    public String CD_UID;
    public String CD_STYLE;
    public String CD_COLOR;
    public String CD_SIZE;
    public int    QTY;
    public String NO_LINE;
    public String YN_RFID;
    public int QT_TARGET;
}
