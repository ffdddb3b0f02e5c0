/*
 * Header record of a shop stock count, keyed by DT_BILL and CD_BILL, with zone, count type and
 * round fields. Identity fields are copied from DefSetting when each instance is built.
 */
package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 실사 헤더 테이블(3_0_SH_JEGO_M)
 */

public class InventoryMaster {
    public String CD_COMPANY = DefSetting.CD_COMPANY;
    public String CD_DEPART = DefSetting.CD_DEPART;
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER;
    public String CD_USER = DefSetting.CD_USER;
    public String DS_MACHINE = DefSetting.EQUIP_NUM;

    public String DT_BILL; //전표일자
    public String CD_BILL; //전표번호

    public String TP_INVENTORY; //실사 타입
    public String DT_ORDER; //실사일자
    public String CD_ORDER; //실사차수(O:1차, T:2차)
    public String CD_ZONE; //존코드
    public String DS_ZONE; //존명
    public String DS_TRANS; //전송일시
    public String YN_TRANS; //수신유무

    public String TP_ORDER; //입고구분
    public String DS_REMARK; //비고

    public String CD_SERVERBILL; //서버전표번호

    public InventoryMaster() {
    }

    /**
     * Sets only the bill keys. YN_TRANS has no default here, so it stays null until assigned,
     * unlike the return headers, which start at "N".
     */
    public InventoryMaster(String dtBill, String cdBill) {
        this();
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
    }
}
