/*
 * Plain string constants with no logic. Code that names a column through these fields fails to
 * compile on a misspelt name instead of failing at query time.
 */
package com.ixmenex.common.database;

/**
 * Column name constants shared by every project. Each value equals its field name.
 */
public class DefCol {
    /**
     * Changing a field name without its value, or a value without its name, breaks the rule that
     * each value equals its field name.
     */
    public static final String CD_COMPANY = "CD_COMPANY";
    public static final String CD_DEPART = "CD_DEPART";
    public static final String CD_CUSTOMER = "CD_CUSTOMER";
    public static final String CD_USER = "CD_USER";
    public static final String DS_MACHINE = "DS_MACHINE";
    public static final String DT_BILL = "DT_BILL";
    public static final String CD_BILL = "CD_BILL";
    public static final String CD_STYLE = "CD_STYLE";
    public static final String DS_DEGREE = "DS_DEGREE";
    public static final String CD_COLOR = "CD_COLOR";
    public static final String CD_SIZE = "CD_SIZE";
    public static final String CD_UID = "CD_UID";
    public static final String QTY = "QTY";
    public static final String YN_TRANS = "YN_TRANS";
}
