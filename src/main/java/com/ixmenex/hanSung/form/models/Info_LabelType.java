/*
 * Holds a label-type code and its description, plus a TEMP0 field.
 */
package com.ixmenex.hanSung.form.models;

public class Info_LabelType {
    public String CD_LABELTYPE;
    public String DS_LABELTYPE;

    public String TEMP0; // 임시 - selected
}
