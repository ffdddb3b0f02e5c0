package com.ixmenex.common.database.room.entities.shop;

/**
 * 매장 주문서 엔터티
 */
public class ViewRfidStockScs {

    /**
     * There are no defaults or constructors. Every field is text and starts null.
     */
    public String BRAND;    // 브래드
    public String CD_STYLE; // 스타일
    public String CD_COLOR; // 컬러
    public String CD_SIZE;  // 사이즈
    public String ORDNUM; // 오더번호
    public String CD_YEAR; // 년도
    public String SEASON; // 시즌
    public String ORDDATE; // 주문일자

}
