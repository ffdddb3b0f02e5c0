package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * (매장)창고 반품관리_상세
 */
public class ShopReturnDetail {
    public String CD_UID;     // Tag UID
    public String CD_STYLE;   // 스타일
    public String CD_COLOR;   // 컬러
    public String CD_SIZE;    // 사이즈
    public String NO_LINE;    // SET분류번호
    /**
     * QTY is a primitive int, so an unset quantity reads as 0, never null.
     */
    public int QTY;           // 수량
}
