package com.ixmenex.hanSung.database.rx.tuple.common;

/**
 * (공통)재고실사 작업순서 - 헤더
 */
public class CmnInventorySeqMaster {
    public String CD_SERVERBILL;
    public String TP_INVENTORY;    // 실사구분(Q:빈도표,Z:입고)
    public String CD_ORDER;        // 작업순서
    public String DS_ORDER;        // 순서설명
    public String CD_BILL;         // 실사번호
    public String DS_BILL;         // 실사명
    public String DT_BILL;         // 실사일자
    public String TP_ORDER;        // 처리구분(S : 스캔, I : 입력)
    public String DT_ORDER;        // 작업순서일자
}
