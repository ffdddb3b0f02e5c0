/*
 * Entry record for an expected receipt: dates, box and work order numbers, supplier, assort fields
 * and a generic INFO, with YN_CONFIRM inherited from ForceConfirm.
 */
package com.ixmenex.hanSung.webservice.models.wms;

public class WmsEnter<T> extends ForceConfirm  { //입고자료-예정

    public boolean YN_EXIST; //RFID태그존재여부.
        public String DT_PREENT; //예정일자.
    public String DT_RFIDENT; //입고일자.
    public String BOX_ID; //박스번호.
    public String NO_ORDER; //작업지시번호.
    public String NO_ORDER_SEQ; //작업지시차수.
    public String CD_SUPPLIER; //업체코드.
    public String DS_SUPPLIER; //업체명.
    public String CD_ASSORT; //포장분류.
    public boolean YN_ASSORT_BOX;
    public T INFO;




    /**
     * Copies all header fields, including YN_ASSORT_BOX and the inherited YN_CONFIRM, but not
     * INFO. The raw parameter type accepts any WmsEnter whatever its payload type.
     */
    public void clone(WmsEnter enter){
        this.YN_EXIST = enter.YN_EXIST;
        this.DT_PREENT = enter.DT_PREENT;
        this.DT_RFIDENT = enter.DT_RFIDENT;
        this.BOX_ID = enter.BOX_ID;
        this.NO_ORDER = enter.NO_ORDER;
        this.NO_ORDER_SEQ = enter.NO_ORDER_SEQ;
        this.CD_SUPPLIER = enter.CD_SUPPLIER;
        this.DS_SUPPLIER = enter.DS_SUPPLIER;
        this.CD_ASSORT = enter.CD_ASSORT;
        this.YN_ASSORT_BOX = enter.YN_ASSORT_BOX;
        this.YN_CONFIRM = enter.YN_CONFIRM;
    }

}
