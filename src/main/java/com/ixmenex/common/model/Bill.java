/*
 * Holds one slip's header fields as strings, a total quantity, an RFID flag and a payload of
 * caller-chosen type in INFO. The constructors set only the payload, or only the date and number
 * pair, leaving every other field null, zero or false.
 */
package com.ixmenex.common.model;

/** 전표. */
public class Bill<T> {
    public String DT_BILL; //전표일자
    public String CD_BILL; //전표번호
    public String DS_BILL;
    public String TP_BILL;
    public String CD_CUSTOMER;
    public String DS_CUSTOMER;
    public String DT_TARGET;
    public String CD_TARGET;
    public String DS_TARGET;
    public String DT_TRANS; //전송일자
    public String DT_WORK; //작업일자
    public String TEMP0;
    public String TEMP1;
    public String TEMP2;
    public String TEMP3;
    public String TEMP4;
    public int TOTAL_QTY;
    public boolean YN_RFID;
    public T INFO;

    public Bill() {
    }

    public Bill(T info) {
        INFO = info;
    }

    public Bill(String DT_BILL, String CD_BILL) {
        this.DT_BILL = DT_BILL;
        this.CD_BILL = CD_BILL;
    }
}
