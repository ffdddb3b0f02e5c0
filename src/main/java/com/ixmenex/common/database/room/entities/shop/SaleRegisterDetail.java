package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 판매 등록 상세 테이블 엔터티
 */
public class SaleRegisterDetail {
    /**
     * Copied from DefSetting at construction, so these hold the settings current when the line is
     * made.
     */
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_BILL;     // 전표일자
    public String CD_BILL;     // 전표번호
    public String NO_LINE;     // 순번
    public String CD_UID;     // UID
    public String CD_STYLE;     // 품번
    public String CD_COLOR;     // 컬러
    public String CD_SIZE;     // 사이즈
    /**
     * QTY is the only number here and starts at 0. The rest, including DS_BARCODE and DS_TID,
     * start null.
     */
    public int QTY; // 수량
    public String DS_BARCODE; // 바코드
    public String DS_TID; // RFID TID
    public String CD_SERVERBILL; //서버전표번호

}
