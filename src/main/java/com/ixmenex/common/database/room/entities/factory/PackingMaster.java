package com.ixmenex.common.database.room.entities.factory;

import com.ixmenex.common.utils.DefSetting;

/**
 * 포장 처리 테이블 엔터티
 */
public class PackingMaster {
    /**
     * Identity fields take the DefSetting values current at construction. The transfer fields
     * below start null.
     */
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_BILL;     // 전표일자
    public String CD_BILL;     // 전표번호
    public String CD_ORDER;     // 발주처
    public String NO_ORDER;     // 주문번호
    public String CD_ASSORT;     // 아소트코드
    public String TP_ASSORT;     // 입고타입
    public String DT_ENTER;     // 입고일,

    public String TP_BOX;     // 박스타입
    public String DS_TRANS;     // 전송일시
    public String DT_TRANS;     // 수신일시
    public String YN_TRANS;     // 수신유무

    public PackingMaster() {
    }

    /**
     * Both keys are Strings, so swapping DT_BILL and CD_BILL still compiles. The DefSetting
     * defaults above still apply.
     */
    public PackingMaster(String dtBill, String cdBill) {
        this.DT_BILL = dtBill;
        this.CD_BILL = cdBill;
    }
}
