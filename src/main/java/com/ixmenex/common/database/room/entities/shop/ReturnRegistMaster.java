package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 반품 등록 테이블 엔터티
 */
public class ReturnRegistMaster {
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_BILL; // 전표일자
    public String CD_BILL; // 전표번호

    public String TP_RETURN; // 반품 등록 타입(바코드, RFID)
    public String DT_TARGET; // 대상일자
    public String CD_TARGET; // 대상코드
    public String DS_TARGET; // 대상번호
    public String DS_TRANS; // 전송일시
    public String DT_TRANS; // 수신일시
    /**
     * Defaults to "N". TP_BOX and YN_RFID below have no default and stay null.
     */
    public String YN_TRANS = "N"; // 전송유무
    public String TP_BOX;
    public String YN_RFID;

    public ReturnRegistMaster() {
    }

    /**
     * Only the bill keys are set. The DefSetting and "N" defaults still apply.
     */
    public ReturnRegistMaster(String dtBill, String cdBill) {
        this();
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
    }

}
