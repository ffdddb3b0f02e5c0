/*
 * Adds project constants on top of DefConst. Bussines holds key strings. Table extends
 * DefConst.Table, so the inherited table names stay reachable as Const.Table.X next to the local
 * table names added here.
 */
package com.ixmenex.hanSung.utils;

import com.ixmenex.common.utils.DefConst;

public class Const extends DefConst {

    /**
     * A non-static inner class, but its fields are compile-time constants, so Const.Bussines.X is
     * read without any instance.
     */
    public class Bussines {
        public static final String LABEL_TAKEOVER_CONFIRM_TARGET = "LABEL_TAKEOVER_CONFIRM_TARGET";
        public static final String LABEL_TAKEOVER_REGIST_MST = "LABEL_TAKEOVER_REGIST_MST";
        public static final String LABEL_TAKEOVER_REGIST_TARGET = "LABEL_TAKEOVER_REGIST_TARGET";
    }

    public static class Table extends DefConst.Table {

        public static final String LABEL_TAKEOVER_REGIST_MST = "LABEL_TAKEOVER_REGIST_MST";
        public static final String LABEL_TAKEOVER_REGIST_TARGET = "LABEL_TAKEOVER_REGIST_TARGET";
        public static final String FACT_TAKEOVER_CONFIRM_MST = "FACT_TAKEOVER_CONFIRM_MST";
        public static final String LABEL_TAKEOVER_CONFIRM_TARGET = "LABEL_TAKEOVER_CONFIRM_TARGET";
        /**
         * The constant names spell TEMPORAY while the stored table names use TEMP, so SQL built
         * from these must use the values.
         */
        public static final String SHOP_TEMPORAY_SALE_REGIST_DET = "SHOP_TEMP_SALE_REGIST_DET";
        public static final String SHOP_TEMPORAY_SALE_REGIST_MST = "SHOP_TEMP_SALE_REGIST_MST";
        /**
         * Names the same BARCODE table that ProductUtil queries by a literal string.
         */
        public static final String TABLE_BARCODE = "BARCODE";

    }

}
