package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 판매 등록 테이블 엔터티
 */
public class SaleRegisterMaster {
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_BILL; // 전표일자
    public String CD_BILL; // 전표번호

    public String DS_CUSTOMER; // 소비자
    public String DS_PHONE; // 연락처
    public String DT_TRANS; // 전송일시
    public String DS_TRANS; // 수신일시
    /**
     * Kept as a String like the other fields, so it is null until set and needs parsing for
     * arithmetic.
     */
    public String DM_SAVE; // 적립금
    /**
     * Unlike the return headers, there is no "N" default here, so a new header holds null.
     */
    public String YN_TRANS; // 전송유무
    public String YN_RFID; // RFID유무
    public String TP_SALE; // 판매 타입(바코드,RFID)

    public String CD_SERVERBILL; //서버전표번호

    public SaleRegisterMaster() {
    }

    public SaleRegisterMaster(String dtBill, String cdBill) {
        this();
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
    }

}
