/*
 * Collects app-wide constants and a few mutable static flags: broadcast and intent keys, server
 * response codes, local database file names, table names and business names. Every member is
 * static and is read as DefConst.X or DefConst.Inner.X. The nested string holders only group
 * related names, and MappingListNotFoundException is the one nested type with behaviour of its
 * own. Static fields are initialised once, when the class is first loaded, and that includes the
 * Bluetooth adapter lookup.
 */
package com.ixmenex.common.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.res.ColorStateList;
import android.graphics.Color;

public class DefConst {

    /**
     * Looked up once when the class loads. BluetoothAdapter.getDefaultAdapter() returns null on a
     * device without Bluetooth, so code that reads this field has to handle null.
     */
    public static final BluetoothAdapter BLUETOOTH_ADAPTER = BluetoothAdapter.getDefaultAdapter();

    /**
     * A final boolean literal is a compile-time constant, so branches on it are settled at compile
     * time and changing it needs a rebuild.
     */
    public static final boolean ENABLE_SCREENSHOT_MODE = false;
    /**
     * These flags are not final, so any code can change them at runtime. They start as false in
     * each new process.
     */
    public static boolean CREATE_TABLES_AND_CHECK_OLD_DATAS = false;
    public static boolean IS_SHOWN_FORM_UPDATE_ALERT = false;

    /**
     * Every listed state maps to black, so a view tinted with this list stays black whether it is
     * enabled, disabled, unchecked or pressed.
     */
    public static final ColorStateList COLOR_STATE_LIST = new ColorStateList(
                new int[][] {
                    new int[]{android.R.attr.state_enabled}, // enabled
                    new int[]{-android.R.attr.state_enabled}, // disabled
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_pressed}  // pressed
                },
                new int[]{
                    Color.BLACK,
                    Color.BLACK,
                    Color.BLACK,
                    Color.BLACK
                }
            );

    /**
     * Single-letter main-menu type codes, matched as strings.
     */
    public static final String MAINMENU_TYPE_M = "M";
    public static final String MAINMENU_TYPE_S = "S";
    public static final String MAINMENU_TYPE_L = "L";
    public static final String MAINMENU_TYPE_C = "C";


    /**
     * File names of the local databases, shared by every place that opens them so that all of them
     * point at the same files.
     */
    public static final String DB_MASTER = "master.db";
    public static final String DB_INFO = "info.db";
    public static final String DB_DATA = "data.db";
    public static final String DB_STYLIES = "stylies.db";

    /**
     * These lengths are not final, so readers see whatever value was last assigned; they start at
     * 5 and 165.
     */
    public static int LENGTH_DEFAULT_SEARCH = 5;
    public static int LENGTH_DEFAULT_500BYTES = 165;

    private static final String TAG = DefConst.class.getSimpleName();

    /**
     * Intent action strings. The first three carry the app's own package prefix. The entries in
     * the com.symbol.datawedge namespace belong to an external service's intent API and must match
     * its spelling exactly.
     */
    public static class Action {
        public static final String ON_SCANNER_CONNECTED = "com.ixmenex.onScannerConnected";
        public static final String ON_SCANNER_DISCONNECTED = "com.ixmenex.onScannerDisConnected";
        public static final String ON_SCANNER_BATTERY_CHANGED = "com.ixmenex.onScannerBatteryChanged";
        // Action for received from ZebraDataWeg
        public static final String DW_ACTION = "com.symbol.datawedge.api.ACTION";
        public static final String DW_APIRESULT_ACTION = "com.symbol.datawedge.api.RESULT_ACTION";
        public static final String DW_BARCODE_ACTION = "com.symbol.dwsingleusertokens.single";
        public static final String DW_BARCODE_CATEGORY = "zebra.intent.dwsingleusertokens.SINGLE";
        /**
         * Extra keys under which a received intent carries the scanned data string and its label
         * type.
         */
        public static final String DW_DATA_STRING = "com.symbol.datawedge.data_string";
        public static final String DW_DATA_LABEL_TYPE = "com.symbol.datawedge.label_type";

        // Action for received from ZebraDataWeg
        public static final String ZEBRA_DATA_WEDGE_RECEIVED_IDENTIFIER = "COMMAND_IDENTIFIER";
    }
    /**
     * Battery extra keys; they are plain strings, so the code that puts them and the code that
     * reads them must both use these constants.
     */
    public static class Extra {
        public static final String BATTERY_MIN = "extraBatteryMin";
        public static final String BATTERY_MAX = "extraBatteryMax";
        public static final String BATTERY_CURRENT = "extraBatteryCurrent";
    }

    /**
     * Response codes checked against server results; the numbers are the HTTP status codes 200,
     * 400 and 404.
     */
    public static class WebService {
        // 200 정상
        public static final int OK = 200;
        public static final int DATA_NO_SUCH = 400;
        // 404 서버 접속 불가 (Socket)
        public static final int NOT_FOUND = 404;
    }

    /**
     * Checked exception with no fields or message. The callbacks in OnExecuteReturnableCallback
     * declare it on doInBackground, so their callers must catch or declare it.
     */
    public static class MappingListNotFoundException extends Exception {}

    /**
     * Local table names. Each value equals its constant name, so the string stored in the database
     * changes only when the value is edited, not when the field is renamed.
     */
    public static class Table {
        public static final String BARCODE = "BARCODE";
        public static final String RFIDCODE = "RFIDCODE";

        public static final String CMN_INVENTORY_MST = "CMN_INVENTORY_MST";
        public static final String CMN_INVENTORY_DET = "CMN_INVENTORY_DET";
        public static final String CMN_INVENTORY_INFO = "CMN_INVENTORY_INFO";

        public static final String FACT_PACKING_MST = "FACT_PACKING_MST";
        public static final String FACT_PACKING_DET = "FACT_PACKING_DET";
        public static final String FACT_PACKING_TARGET = "FACT_PACKING_TARGET"; // 포장준비 미입고 목록

        public static final String FACT_LABEL_TAKEOVER = "FACT_LABEL_TAKEOVER"; // (K2) 표찰 예약 스캔 작업

        public static final String LOCAL_WORK_DELETE_LOG = "LOCAL_WORK_DELETE_LOG"; // 로컬 작업 스캔 작업

        public static final String WMS_INVENTORY_MST = "WMS_INVENTORY_MST"; // 물류 재고 실사
        public static final String WMS_INVENTORY_DET = "WMS_INVENTORY_DET";

        public static final String SHOP_ENTER_INSPECTION_MST = "SHOP_ENTER_INSPECTION_MST";
        public static final String SHOP_ENTER_INSPECTION_DET = "SHOP_ENTER_INSPECTION_DET";
        public static final String SHOP_ENTER_TARGET_MST = "SHOP_ENTER_TARGET_MST";
        public static final String SHOP_ENTER_TARGET_DET = "SHOP_ENTER_TARGET_DET";

        public static final String SHOP_INVENTORY_MST = "SHOP_INVENTORY_MST"; // 매장 재고 실사
        public static final String SHOP_INVENTORY_DET = "SHOP_INVENTORY_DET";
        public static final String SHOP_INVENTORY_ORDER = "SHOP_INVENTORY_ORDER";

        public static final String SHOP_RT_ENTER_MST = "SHOP_RT_ENTER_MST";
        public static final String SHOP_RT_ENTER_DET = "SHOP_RT_ENTER_DET";

        public static final String SHOP_RT_DELIVERY_MST = "SHOP_RT_DELIVERY_MST";
        public static final String SHOP_RT_DELIVERY_DET = "SHOP_RT_DELIVERY_DET";

        // XH 매장 수불 이벤트 테이블
        public static final String SHOP_EVENT_RT_MST = "SHOP_EVENT_RT_MST";
        public static final String SHOP_EVENT_RT_DET = "SHOP_EVENT_RT_DET";

        // XH 매장 반품,교품 등록 및 매장반품 테이블
        public static final String SHOP_RETURN_REGIST_MST = "SHOP_RETURN_REGIST_MST";
        public static final String SHOP_RETURN_REGIST_DET = "SHOP_RETURN_REGIST_DET";
        public static final String SHOP_RETRUN_TARGET_MST = "SHOP_RETRUN_TARGET_MST";
        public static final String SHOP_RETRUN_TARGET_DET = "SHOP_RETRUN_TARGET_DET";

        // XH 매장 직접판매 등록 테이블
        public static final String SHOP_SALE_REGIST_MST = "SHOP_SALE_REGIST_MST";
        public static final String SHOP_SALE_REGIST_DET = "SHOP_SALE_REGIST_DET";

    }
    /**
     * Bussines is an inner, non-static class, yet its fields are read as DefConst.Bussines.X with
     * no instance. This works because static final String fields set to literals are compile-time
     * constants.
     */
    public class Bussines {

        // 업무명에 따른 로컬소스 적용을 위한 상수
        public static final String FACT_DELIVERY = "FACT_DELIVERY"; // Local DataBase 이름 sqliteHelper useful
        /**
         * This value and LOCAL_WORK_DELETE_LOG below are the same strings as the Table constants
         * of the same names.
         */
        public static final String FACT_LABEL_TAKEOVER = "FACT_LABEL_TAKEOVER"; // Local DataBase 이름 sqliteHelper useful
        public static final String K2_FACT_DELIVERY_REGIST = "K2_FACT_DELIVERY_REGIST";
        public static final String K2_FACT_PRE_QC =  "K2_FACT_PRE_QC"; // 가포장 작업(pre Quality Check)
        public static final String K2_QC_QC = "K2_QC_QC"; // 폴라 작업(Quality Check)

        public static final String LOCAL_WORK_DELETE_LOG = "LOCAL_WORK_DELETE_LOG";
        public static final String LOCAL_WORK_VERSION = "LOCAL_WORK_VERSION";

        public static final String UPDATE_ALERTABLE_VERSION = "UPDATE_ALERTABLE_VERSION";

        public static final String WMS_INVENTORY = "WMS_INVENTORY";

        public static final String SHOP_ENTER_INSPECTION = "SHOP_ENTER_INSPECTION";
        public static final String SHOP_INVENTORY = "SHOP_INVENTORY";

        public static final String SHOP_RT_ENTER = "SHOP_RT_ENTER";
        public static final String SHOP_RT_DELIVERY = "SHOP_RT_DELIVERY";

        public static final String SHOP_EVENT_RT = "SHOP_EVENT_RT";

        // XH 매장 반품,교품 등록 및 매장반품
        public static final String SHOP_RETURN_REGIST = "SHOP_RETURN_REGIST";

        // XH 매장 직접판매 등록
        public static final String SHOP_SALE_REGIST = "SHOP_SALE_REGIST";
    }
}
