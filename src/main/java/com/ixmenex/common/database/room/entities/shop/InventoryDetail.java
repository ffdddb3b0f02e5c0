package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 실사 상세 테이블(3_0_SH_JEGO_D) 엔터티
 */
public class InventoryDetail {
    public String CD_COMPANY = DefSetting.CD_COMPANY;
    public String CD_DEPART = DefSetting.CD_DEPART;
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER;
    public String CD_USER = DefSetting.CD_USER;
    public String DS_MACHINE = DefSetting.EQUIP_NUM;

    public String DT_BILL; //전표일자
    public String CD_BILL; //전표번호
    public String NO_LINE; //번호
    public String CD_UID; //UUID
    public String CD_STYLE; //품번
    public String CD_SIZE; //사이즈
    public String CD_COLOR; //컬러
    /**
     * Both counts start at 0, so an item not yet counted looks the same as one counted as zero.
     */
    public int QTY; //수량(전산Stock수량)
    public int QT_STOCK; //수량(실사재고수량)

    public String CD_SERVERBILL; //서버전표번호
}
