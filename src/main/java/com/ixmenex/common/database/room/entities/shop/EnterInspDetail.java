package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 입고검수 상세 테이블 엔터티
 */
public class EnterInspDetail {
    /**
     * These are filled from DefSetting at construction.
     */
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_BILL; // 전표일자
    public String CD_BILL; // 전표번호
    public String NO_LINE; // 번호
    public String CD_UID; // uid
    public String CD_STYLE; // 품번
    public String CD_COLOR; // 컬러
    public String CD_SIZE; // 사이즈
    public String DM_READ; // 리드방법
    /**
     * QTY and QT_TARGET are Strings, not ints, so they start null and must be parsed before any
     * arithmetic.
     */
    public String QTY; // 확정 수량
    public String QT_TARGET; // 실사수량
}
