package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 반품 등록 상세 테이블 엔터티
 */
public class ReturnRegistDetail {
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
    public int QTY; // 수량
    /**
     * This starts as "N" for every new line. The other fields below the identity block start null
     * or 0.
     */
    public String YN_TARGET = "N"; // 대상유무
}
