/*
 * Builds a work type from one JSON row: CDS reads the code and description keys, and TP_WORK is
 * null when the key is absent or its value is unknown.
 */
package com.ixmenex.common.domain;

import com.google.gson.JsonElement;
import com.ixmenex.common.webservice.DefRest;

/** 작업유형 (WORK_TYPE 행: CD_WORKTYPE, DS_WORKTYPE, TP_WORK). */
public class WorkType extends CDS {
    public TpWork TP_WORK;

    public WorkType(JsonElement json) {
        super(json, "CD_WORKTYPE", "DS_WORKTYPE");
        TP_WORK = TpWork.of(DefRest.getString(json, "TP_WORK"));
    }
}
