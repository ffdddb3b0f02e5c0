package com.ixmenex.hanSung.webservice.models.wms;

public class WmsReturn<T>  { //반품자료

    public boolean YN_EXIST;     //RFID태그존재여부
    public String DT_RFID;   //Rfid 입고일자
    public String CD_BILL;    //전표번호
    public String CD_CUSTOMER; //매장코드
    public String DS_CUSTOMER; //매장명.
    public String TEMP1; //비고.
    public String TEMP2; //비고.
    public T INFO;     //INFO 헤더정보.

}
