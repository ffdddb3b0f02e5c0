/*
 * Holds request bill code, date and type strings, plus a typed UsList in INFO.
 */
package com.ixmenex.hanSung.form.models;

import com.ixmenex.common.domain.UsList;

public class LabelReqBill<T> {
    public String CD_REQUESTBILL;
    public String DT_REQUEST;
    public String TP_REQUEST;

    public UsList<T> INFO;
}
