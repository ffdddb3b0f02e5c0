/*
 * Header fields of an order (number, date, degree, quantities, confirm flag, style, color, size)
 * with nested DETAILS. DETAILS stays null until set, and the int quantities default to 0.
 */
package com.ixmenex.hanSung.webservice.models.fact;

import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.model.Ssdcs;
import com.ixmenex.common.model.Uid;

public class Info_Takeover {
    public String CD_ORDERSEQ; //발행번호
    public String DT_ORDER; //발행일자
    public String DS_DEGREE; //차수명
    public int TARGET_QTY; // 목표실사수량
    public String YN_CONFIRM; //확정여부
    public int QTY; // 수량
    public String CD_STYLE; //스타일코드
    public String CD_COLOR; //색상코드
    public String CD_SIZE; //사이즈 코드
    public UsList<Ssdcs<UsList<Uid<String>>>> DETAILS;
}
