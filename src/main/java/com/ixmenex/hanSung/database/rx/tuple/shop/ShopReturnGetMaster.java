package com.ixmenex.hanSung.database.rx.tuple.shop;

/**
 * (매장)창고반품관리_원주문조회
 */
public class ShopReturnGetMaster {
    public String CD_BILL;     // 주문번호
    public String TP_RETURN;   // 반품유형
    public String DS_BILL;     // 계약명
    public String CD_TARGET;   // 출고처코드
    public String DS_TARGET;   // 출고처
    public String DT_BILL;     // 계약일자
    public String DT_TARGET;   // 반품기간 시작일자
    /**
     * YN_RFID and YN_TRANS hold Y or N. Every field here is a String, so unset ones are null.
     */
    public String YN_SAVE;     // 저장여부
    public String YN_RFID;     // RFID사용여부(N:미사용,Y:사용)
    public String YN_TRANS;    // 전송여부(Y:전송완료,N:미전송)
    public String TP_BOX;      // 박스여부
}
