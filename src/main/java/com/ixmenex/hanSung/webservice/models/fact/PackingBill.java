/*
 * Packing slip fields plus a generic INFO payload. There are three constructors: an empty one, one
 * that sets only INFO, and one that sets only the date and bill number; every other field stays
 * null or 0.
 */
package com.ixmenex.hanSung.webservice.models.fact;

public class PackingBill<T> {

    public String DT_BILL; //등록일자
    public String CD_BILL; //전표번호
    public String NO_ORDER;
    public String TP_BOX; //박스유형.
    public String NO_ORDER_SEQ;
    public String CD_ASSORT; //포장분류
    public String TP_ASSORT;
    public String CD_PROD; //상품번호
    public int QT; // 수량
    public String DT_ENTER; //예정일
    public String DS_TRANS; //택배사 코드
    public String DT_TRANS; //출고일
    public T INFO;

    public PackingBill() {
    }

    public PackingBill(T info) {
        INFO = info;
    }
    public PackingBill(String DT_BILL, String CD_BILL) {
        this.DT_BILL = DT_BILL;
        this.CD_BILL = CD_BILL;
    }
}
