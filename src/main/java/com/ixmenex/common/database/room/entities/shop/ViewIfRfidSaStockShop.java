package com.ixmenex.common.database.room.entities.shop;

/**
 * 매장 DB 상품 재고 엔터티
 */
public class ViewIfRfidSaStockShop {

    /**
     * There are no DefSetting defaults, so all text fields start null.
     */
    public String BRAND;    // 브래드
    public String CD_STYLE; // 스타일
    public String CD_COLOR; // 컬러
    public String CD_SIZE;  // 사이즈
    public String CD_SHOP;  // 매장
    /**
     * Reads 0 when not filled in.
     */
    public int QT_STOCK; // Stock 수량

    public String CD_YEAR; // 년도
    public String SEASON; // 시즌

}
