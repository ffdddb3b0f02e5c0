/*
 * Pairs a label-type code with an Info_CodesWithTidQty record held in INFO.
 */
package com.ixmenex.hanSung.form.models;

import com.ixmenex.common.model.Info_CodesWithTidQty;

public class Info_LabelTypeCodes {
    public String CD_LABELTYPE;

    public Info_CodesWithTidQty INFO;
}
