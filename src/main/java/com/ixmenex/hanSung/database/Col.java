/*
 * Holds column-name keys for this package's database code, each constant's value being exactly the
 * text of its own name, so a key can be written either way. Extending DefCol lets callers also
 * reach DefCol's accessible static members through Col.
 */
package com.ixmenex.hanSung.database;

import com.ixmenex.common.database.DefCol;

public class Col extends DefCol{
    public static final String DS_SERIAL = "DS_SERIAL";
    public static final String BOX_ID = "BOX_ID";
    public static final String NO_ASN = "NO_ASN";
    public static final String CD_ORDERSEQ = "CD_ORDERSEQ";
    public static final String CD_LABELSHOP = "CD_LABELSHOP";
    public static final String IF_ORDER_NO = "IF_ORDER_NO";
    public static final String IF_ASN_NO = "IF_ASN_NO";
    public static final String CD_LOCATION = "CD_LOCATION";
    public static final String CD_STYLEDEGREE = "CD_STYLEDEGREE";

    public static final String QT_ASSORT = "QT_ASSORT";
    public static final String DS_RFIDTID = "DS_RFIDTID";

    public static final String STATUS = "STATUS";

    public static final String YN_CONFIRM = "YN_CONFIRM";
    public static final String DT_CONFIRM = "DT_CONFIRM";

    public static final String QT_PACK = "QT_PACK";
}
