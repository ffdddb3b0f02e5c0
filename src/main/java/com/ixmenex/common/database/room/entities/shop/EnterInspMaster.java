/*
 * Header record of a shop receiving inspection, keyed by DT_BILL and CD_BILL. Identity fields are
 * taken from DefSetting at construction, and the transmission fields start null.
 */
package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 입고검수 헤더 테이블 엔터티
 */
public class EnterInspMaster {
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_BILL; // 전표일자
    public String CD_BILL; // 전표번호

    public String YN_TRANS;     // 수신유무
    public String DS_TRANS;     // 전송일시
    public String DT_WORK;     // 작업일시
    public String DT_TRANS;     // 수신일시

    public EnterInspMaster() {
    }

    /**
     * Calling this() first means any setup later added to the no-argument constructor still runs.
     * Only the two bill keys are set here.
     */
    public EnterInspMaster(String dtBill, String cdBill) {
        this();
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
    }

}
