package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * 판매현황 - Tuple
 */
public class ShopSaleTransStatus {
    /**
     * Each row combines sale header fields with one item's tag UID, barcode, transaction number
     * and style, color and size. QTY is the only int and defaults to 0.
     */
    public String CD_SERVERBILL;   // 서버전표번호
    public String CD_BILL;         // 전표번호
    public String DT_BILL;         // 주문일자
    public String TP_SALE;         // 판매구분
    public String DS_CUSTOMER;     // 고객명
    public String DS_PHONE;        // 전화번호
    public String DT_TRANS;        // 전송일시
    public String YN_TRANS;        // 전송여부
    public String DS_TRANS;        // 전송여부2
    public String YN_RFID;         // RFID사용여부(N:미사용,Y:사용)
    public String CD_UID;          // Tag UID
    public String CD_COLOR;        // 컬러
    public String CD_STYLE;        // 스타일
    public String CD_SIZE;         // 사이즈
    public String DM_SAVE;         // 저장시간
    public String DS_BARCODE;      // 바코드
    public String DS_TID;          // 거래번호
    public String NO_LINE;         // SET분류번호
    public String TP_PRODUCT;      // 제품구분
    public int QTY;                // 수량
}
