package com.ixmenex.hanSung.webservice.models.shop;

public class ShopEnterBill {

    public String DT_DELIVERY; //출고일시
    public String DT_ENTER; //작업일시(입고일시)
    public String CD_PROD; //상품코드
    public int QT_DELIVERY; // 출고예정수량
    public int QT_CHECK; // 검수수량

    public String NO_WAYBILL; //송장번호
    public String TP_PRODUCT; //상품유형
    public  String TP_RETURN_STATUS; //RFID검수상태코드

}
