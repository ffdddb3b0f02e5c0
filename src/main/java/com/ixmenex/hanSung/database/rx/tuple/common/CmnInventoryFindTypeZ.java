/*
 * Holds QTY and QT_STOCK for one style, color and size combination.
 */
package com.ixmenex.hanSung.database.rx.tuple.common;

public class CmnInventoryFindTypeZ {
    public int QTY;
    public int QT_STOCK;
    public String CD_STYLE;
    public String CD_COLOR;
    public String CD_SIZE;
}
