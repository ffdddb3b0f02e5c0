package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * (매장)입고관리_전송자료
 */
public class ShopEnterTrans {
    public String CD_BILL;         // 원주문번호
    /**
     * Unlike the other tuples, QT_TARGET and QTY are Strings here, so callers must parse them and
     * may get null.
     */
    public String QT_TARGET;       // 전체수량
    public String DS_BILL;         // 계약명
    public String DT_BILL;         // 계약일자
    public String DT_TRANS;        // 최종전송일시
    public String DT_WORK;         // 작업일자
    public String DS_TRANS;        // 전송일시
    public String YN_TRANS;        // 전송여부(Y:전송완료,N:미전송)
    public String NO_LINE;         // SET분류번호
    public String CD_UID;          // Tag UID
    public String CD_COLOR;        // 컬러
    public String CD_STYLE;        // 스타일
    public String CD_SIZE;         // 사이즈
    public String QTY;             // 수량
}
