package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * (매장)행사품반품관리_전송자료
 */
public class ShopEventRtTrans {
    public String CD_BILL;         // 원주문번호
    public String CD_ORDER;
    public String CD_REQUEST;      // 행사번호
    public String DT_BILL;         // 원주문일자
    public String DT_REQUEST;      // 행사기간
    /**
     * QTY is an int and defaults to 0.
     */
    public int QTY;                // 수량
    public String DS_PRODUCT;      // 내용
    public String DS_TRANS;        // 전송일시
    public String DT_TRANS;        // 최종전송일시
    public String DT_ORDER;        // 작업일자
    /**
     * YN_TRANS marks whether the row was sent and YN_RFID whether RFID is used, each as Y or N.
     */
    public String YN_TRANS;        // 전송여부(Y:전송완료,N:미전송)
    public String CD_TSHOP;        // TYPE
    public String TP_REQUEST;      // 행사유형
    public String YN_RFID;         // RFID사용여부(N:미사용,Y:사용)
}
