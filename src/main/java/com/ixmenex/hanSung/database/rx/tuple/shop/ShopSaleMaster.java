package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * (매장)판매관리_관리
 */
public class ShopSaleMaster {
    /**
     * CD_BILL is the local slip number and CD_SERVERBILL the server one. They are kept as separate
     * Strings.
     */
    public String CD_BILL;         // 전표번호
    public String CD_SERVERBILL;   // 서버전표번호
    public String TP_SALE;         // 구분
    public String DT_BILL;         // 주문일자
    public String DS_CUSTOMER;     // 고객명
    public String DS_PHONE;        // 연락처
    public String DT_TRANS;        // 최종전송일시
    public String DS_TRANS;        // 전송일시
    public String YN_TRANS;        // 전송여부(Y:전송완료,N:미전송)
    public String YN_RFID;         // RFID사용여부(N:미사용,Y:사용)
}
