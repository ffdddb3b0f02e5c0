/*
 * One inventory count detail row: tag UID, quantity, style, color and size.
 */
package com.ixmenex.hanSung.database.rx.tuple.common;

/**
 * (공통)재고실사관리 - 상세
 */
public class CmnInventoryDetail {
    public String CD_UID;
    public int QTY;
    public String CD_STYLE;
    public String CD_COLOR;
    public String CD_SIZE;
}
