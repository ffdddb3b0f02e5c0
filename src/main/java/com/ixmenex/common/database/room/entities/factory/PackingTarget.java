package com.ixmenex.common.database.room.entities.factory;

/**
 * 포장 입고 대상 뷰 엔터티
 */
public class PackingTarget {
    /**
     * Unlike the table entities, these get no DefSetting defaults and stay null unless filled in.
     */
    public String CD_COMPANY; // 회사명
    public String CD_DEPART; // 부서명
    public String CD_CUSTOMER; // 사업자번호
    public String CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE; // 단말기번호(IMEI)

    public String DT_BILL;     // 전표일자
    public String CD_BILL;     // 전표번호
    public String CD_ORDER;     // 발주처
    public String NO_ORDER;     // 주문번호
    public String CD_STYLE;     // 품번
    public String CD_COLOR;     // 컬러
    public String CD_SIZE;     // 사이즈
    public String DT_ENTER;     // 입고일,
    /**
     * The three counts read 0 when not set.
     */
    public int QT_ASSORT;     // 아소트 수량
    public int QT_TARGET;     // 전체 수량
    public int QT_PACK;     // 포장 대상 수량

    public PackingTarget() {
    }
}
