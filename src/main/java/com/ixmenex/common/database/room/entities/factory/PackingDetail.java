package com.ixmenex.common.database.room.entities.factory;

import com.ixmenex.common.utils.DefSetting;

/**
 * 포장 처리 상세 테이블 엔터티
 */
public class PackingDetail {
    /**
     * These five are copied from DefSetting when the object is created. Every other field stays
     * null until set.
     */
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_BILL; // 전표일자
    public String CD_BILL; // 전표번호
    public String CD_ORDER; // 발주처
    public String NO_ORDER; // 주문번호

    public String CD_UID; // uid
    public String DS_TID; // tid
    public String CD_STYLE; // style
    public String CD_COLOR; // color
    public String CD_SIZE; // size
    public String DS_DEGREE; // 차수
    public String DT_ENTER; // 입고일,
}
