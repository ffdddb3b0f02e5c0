package com.ixmenex.hanSung.database.rx.tuple.common;

/**
 * (공통)재고실사관리_전송자료(빈도표)
 */
public class CmnInventoryTrans {
    public String CD_SERVERBILL;
    public String CD_BILL;        // 실사번호
    public String DT_BILL;        // 실사일자
    public String TP_BILL;
    public String TP_INVENTORY;   // 재고실사구분
    public String DS_PRODUCT;     // 제품
    public String DS_INVENTORY;   // 실사일시
    /**
     * QTY is a primitive int, so an unset quantity reads as 0.
     */
    public int QTY;               // 수량
    /**
     * Only Y and N are listed for YN_TRANS. Dates and times stay as Strings.
     */
    public String YN_TRANS;       // 전송여부(Y:전송완료,N:미전송)
    public String DS_TRANS;       // 전송일시
    public String CD_ORDER;       // 작업순서
    public String TP_ORDER;       // 처리구분(S : 스캔, I : 입력)
    public String DT_ORDER;       // 작업순서일자
}
