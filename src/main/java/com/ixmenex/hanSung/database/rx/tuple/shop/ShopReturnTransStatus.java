package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * (매장)창고반품관리_상태현황
 */
public class ShopReturnTransStatus {
    public String CD_BILL;     // 원주문번호
    public String DS_BILL;     // 계약명
    public String TP_RETURN;   // 반품유형
    public String CD_TARGET;   // 출고처코드
    public String DS_TARGET;   // 출고처
    public String DT_BILL;     // 계약일자
    public String DT_TARGET;   // 반품기간
    public String YN_TRANS;    // 전송여부
    public String DT_TRANS;    // 전송일시
    public String YN_RFID;     // RFID사용여부(N:미사용,Y:사용)
    public String DS_TRANS;    // 전송여부
    public String DS_RETURN;   // 반품유형
    public String TP_BOX;      // 박스여부
    public String DS_PRODUCT;  // 제품
    /**
     * QTY is the only int field. Every other field is a String and is null when unset.
     */
    public int QTY;            // 수량
}
