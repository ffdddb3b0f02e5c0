/*
 * Header for other inbound or outbound records: date, bill number, customer, in/out type and
 * status, and a generic INFO, with YN_CONFIRM inherited from ForceConfirm.
 */
package com.ixmenex.hanSung.webservice.models.wms;

public class WmsOtherEntDeli<T> extends ForceConfirm  { //기타입,출고

    public boolean YN_EXIST;           //RFID태그존재여부.
    public String DT_INOUT;    //입,출고일자.
    public String CD_INOUTBILL; //입,출고전표번호.
    public String CD_CUSTOMER; //거래처코드.
    public String DS_CUSTOMER; //거래처명.
    public String TP_INOUT; //입,출고구분2(입고/출고)
    public String TP_INOUTSTATUS; //입,출고구분1(정상/반품)
    public String DS_INOUT; //입,출고 타입명.
    public String DS_ETC; //기타.

    public T INFO;

    /**
     * Copies all header fields, including the inherited YN_CONFIRM, but leaves INFO unchanged. The
     * raw parameter type accepts any WmsOtherEntDeli whatever its payload type.
     */
    public void clone(WmsOtherEntDeli deli){
       this.YN_CONFIRM = deli.YN_CONFIRM;
       this.YN_EXIST = deli.YN_EXIST;
       this.DT_INOUT = deli.DT_INOUT;
       this.CD_INOUTBILL = deli.CD_INOUTBILL;
       this.CD_CUSTOMER = deli.CD_CUSTOMER;
       this.DS_CUSTOMER = deli.DS_CUSTOMER;
       this.TP_INOUT = deli.TP_INOUT;
       this.TP_INOUTSTATUS = deli.TP_INOUTSTATUS;
       this.DS_INOUT = deli.DS_INOUT;
       this.DS_ETC = deli.DS_ETC;

    }

}
