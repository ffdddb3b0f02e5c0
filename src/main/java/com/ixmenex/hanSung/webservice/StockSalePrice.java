/*
 * Carries a unit sale price and a stock quantity as plain ints, both 0 until set.
 */
package com.ixmenex.hanSung.webservice;

public class StockSalePrice {
    public int UN_PRICE;  // 판매가(단가)
    public int QT_STOCK;  // 재고수량
}
