/*
 * Holds one factory takeover record as plain public string fields. The five identity fields copy
 * the current DefSetting values each time an instance is created. Every other field stays null
 * until it is set.
 */
package com.ixmenex.common.database.room.entities.factory;

import com.ixmenex.common.utils.DefSetting;

/**
 * 공장 인계 테이블을 엔터티
 */
public class FactTakeover {
    /**
     * These initializers read DefSetting on every construction, so a later change to DefSetting
     * reaches only objects built afterwards.
     */
    public String CD_COMPANY = DefSetting.CD_COMPANY; // 회사명
    public String CD_DEPART = DefSetting.CD_DEPART; // 부서명
    public String CD_CUSTOMER = DefSetting.CD_CUSTOMER; // 사업자번호
    public String CD_USER = DefSetting.CD_USER; // 사용자코드(Operator)
    public String DS_MACHINE = DefSetting.EQUIP_NUM; // 단말기번호(IMEI)

    public String DT_TRANS; // 전송일시
    public String CD_RFIDUID; // RFUID
    public String DS_RFIDTID; // RFTID
    public String CD_STYLE; // 품번
    public String CD_COLOR; // 컬러
    public String CD_SIZE; // 사이즈

    public String DS_DEGREE; // 차수
    public String DT_ORDER; // 주문일자
    public String CD_ORDERSEQ; // 오더번호
    public String DT_CONFIRM; // 확정일시
    public String YN_CONFIRM; // 확정유무
    public String DS_TRANS; //전송일시
    public String YN_TRANS; //전송여부

    public FactTakeover() {
    }

    /**
     * Fills only the four order keys. DT_TRANS, DS_TRANS, YN_TRANS and the RFID, colour and size
     * fields remain null.
     */
    public FactTakeover(String DS_DEGREE, String CD_STYLE, String DT_ORDER, String CD_ORDERSEQ) {
        this.DS_DEGREE = DS_DEGREE;
        this.CD_STYLE = CD_STYLE;
        this.DT_ORDER = DT_ORDER;
        this.CD_ORDERSEQ = CD_ORDERSEQ;
    }

}
