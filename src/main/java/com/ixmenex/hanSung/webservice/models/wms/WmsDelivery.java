/*
 * Delivery header fields plus a generic INFO payload, with YN_CONFIRM inherited from ForceConfirm.
 */
package com.ixmenex.hanSung.webservice.models.wms;

public class WmsDelivery<T> extends ForceConfirm {

    public boolean YN_EXIST; //RFID태그존재여부.
    public String CD_SHOP;  //거래처코드.
    public String DS_SHOP;  //거래처명.
    public String DT_PAS;   //예정일자.
    public String DT_RFID;      //RFID일자.
    public String NO_WAYBILL;  //송장번호
    public String CD_DELIVERYBILL; //전표번호.
    public String NO_POUCHES; //백번호.
    public String TP_MACHINE; //검수기종류
    public String ERRMSG; //오류메세지
    public T INFO;


    /**
     * Copies every header field, including the inherited YN_CONFIRM, but not INFO or ERRMSG, so
     * this object keeps its own payload and message. The raw parameter type accepts any
     * WmsDelivery whatever its T.
     */
    public void clone(WmsDelivery deli){
        this.YN_EXIST = deli.YN_EXIST;
        this.CD_SHOP = deli.CD_SHOP;
        this.DS_SHOP = deli.DS_SHOP;
        this.DT_PAS = deli.DT_PAS;
        this.DT_RFID = deli.DT_RFID;
        this.NO_WAYBILL = deli.NO_WAYBILL;
        this.CD_DELIVERYBILL = deli.CD_DELIVERYBILL;
        this.NO_POUCHES = deli.NO_POUCHES;
        this.TP_MACHINE = deli.TP_MACHINE;
        this.YN_CONFIRM = deli.YN_CONFIRM;
    }

}
