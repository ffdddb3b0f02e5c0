package com.ixmenex.common.database.room.entities.shop;

import com.ixmenex.common.utils.DefSetting;

/**
 * 매장 반품 요청 등록 테이블 엔터티
 */
public class EventRtDetail {

    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호

    public String DT_BILL; // 전표일자
    public String CD_BILL; // 전표번호
    public String NO_LINE; // 번호
    public String YN_RFID; // RFID 유무
    public String CD_UID; // uid
    public String CD_STYLE; // 품번
    public String CD_COLOR; // 컬러
    public String CD_SIZE; // 사이즈
    public String DT_ORDER; // 발주일자
    public String CD_ORDER; // 발주번호확
    /**
     * Both counts are ints and start at 0, so an unset quantity reads the same as zero.
     */
    public int QT_TARGET; // Stock 수량
    public int QTY; // 수량

    public EventRtDetail() {
    }

    /**
     * Only the bill keys are set. DT_ORDER and CD_ORDER stay null.
     */
    public EventRtDetail(String dtBill, String cdBill) {
        this();
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
    }

    /**
     * All four are Strings, taken in the order DT_BILL, CD_BILL, DT_ORDER, CD_ORDER. A swapped
     * call still compiles.
     */
    public EventRtDetail(String dtBill, String cdBill, String dtOrder, String cdOrder) {
        this();
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
        this.DT_ORDER = dtOrder;
        this.CD_ORDER = cdOrder;
    }

}
