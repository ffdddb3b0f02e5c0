/*
 * Plain customer code, name and pre-entry bill number holder.
 */
package com.ixmenex.hanSung.webservice.models.wms;

public class EnterInspBoxBill {
    public String CD_CUSTOMER; //거래처코드
    public String DS_CUSTOMER; //거래처명
    public String CD_PREENTBILL; //예정전표번호
}
