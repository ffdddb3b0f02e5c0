/*
 * Header record of a shop return request, keyed by DT_BILL and CD_BILL. It can be linked to an
 * order through DT_ORDER and CD_ORDER. Identity fields copy DefSetting at construction.
 */
package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 반품 요청 헤더 테이블 엔터티
 */
public class EventRtMaster {
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_BILL; // 전표일자
    public String CD_BILL; // 전표번호
    public String CD_REQUEST; // 요청자

    public String TP_REQUEST; // 요청유형
    public String DT_REQUEST; // 요청일자
    public String CD_TSHOP; // 대체요청처
    public String DS_TRANS; // 전송일시
    public String DT_TRANS; // 수신일시
    /**
     * Starts as "N" whichever constructor is used, because field initializers run before any
     * constructor body.
     */
    public String YN_TRANS = "N"; // 수신유무
    public String DT_ORDER;
    public String CD_ORDER;

    public EventRtMaster() {

    }

    public EventRtMaster(String dtBill, String cdBill) {
        this();
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
    }

    /**
     * Same as the two-key constructor, plus the order date and number. Passing null for either
     * leaves that part of the order link empty.
     */
    public EventRtMaster(String dtBill, String cdBill, String dtOrder, String cdOrder) {
        this();
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
        this.DT_ORDER = dtOrder;
        this.CD_ORDER = cdOrder;
    }
}
