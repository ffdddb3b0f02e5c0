/*
 * Holds the logged-in session and device state as public static fields that the rest of the app
 * reads and writes directly. clear() resets the session fields to their start values and also
 * releases the brand logo through recycleBrandLogo(). The fields are neither volatile nor guarded,
 * so a value written on one thread is not guaranteed to be visible to another.
 */
package com.ixmenex.common.utils;

import android.graphics.Bitmap;

import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.model.CustomerDepart;
import com.ixmenex.common.webservice.model.AppMenu;

/**
 * Abstract with only static members, so it cannot be created with new and serves as a holder for
 * shared values.
 */
public abstract class DefSetting {

    // Shared 선언
    public static String CD_COMPANY = "HS";

    public static String CD_DEPART = "";         // 로그인사용자 대리점(팀단위).
    public static String DS_DEPART;

    @Deprecated
    public static String CD_SHOP = "";           // 로그인사용자 소속 매장(팀단위).
    @Deprecated
    public static String DS_SHOP = "";
    @Deprecated
    public static String CD_SUPPLIER_WH = "";    // 로그인사용자 공급업체 창고.
    @Deprecated
    public static String DS_SUPPLIER_WH = "";
    public static String EQUIP_NUM = "";            //로그인사용자가 로그인한 장비의 번호

    public static String CD_USER = "";           // 로그인사용자 사번.
    public static String DS_USER = "";
    public static String USER_PASSWORD = "";

    @Deprecated
    public static String TP_USERTYPE = "";

    @Deprecated
    public static String DS_MAINMENU = "";       // 로그인사용자 메인메뉴
    @Deprecated
    public static String DS_SUBMENU = "";

    public static String TP_CUSTOMER;
    public static String CD_CUSTOMER;
    public static String DS_CUSTOMER;

    public static boolean IS_ADMIN;
    public static boolean IS_MANAGER;
    public static UsList<CustomerDepart> ASSIGNED_CUSTOMER_DEPARTS;
    public static UsList<AppMenu> APP_MENU_ACCESSIBLE;

    public static String TP_ACCESS;                 // 전체 액세스 권한 (LWH Back End)
    public static String TP_KILL;

    /**
     * Declared as Integer rather than int, so it is null until clear() first runs and then becomes
     * 0.
     */
    public static Integer TOTAL_READ_TIMES;

    // 앱정보 선언
    public static String DS_VERSION = "1.7.0";               // 버전 Name
    /**
     * Version name and code are hard-coded here; nothing in this class reads them from the
     * installed package.
     */
    public static int CD_VERSION = 71;               // 버전 Code
    public static String MACHINE_SERIAL = "";          // 단말 시리얼
    public static long APP_LAST_ACTION;    // 앱 최종 조작 일시
    public static String DS_PHONENUM = "";             // 로그인사용자 전화번호
    public static double APP_INCHES;                  //앱 스크린 인치
    public static String ANDROID_ID = "";

    //디바이스사용유무
    public static String MACHINE_GUBUN = "1"; // 1:핸드헬드 2:VAN(배차 앱전용) 3: POS기반 스캔 4:FOSA

    // 서버시간 All Default Date 아닐 경우 Insert 쓰임
    public static String DM_SERVERTIME;

    @Deprecated
    public static String CD_BRAND = "";
    @Deprecated
    public static String DS_BRAND = "";

    public static Bitmap BRAND_LOGO;
    public static boolean YN_RFID_BRAND = true;
    public static String CD_DOWNLOADED_DEPART_LOGO = "";

    // Function
    public static void clear() {
        // >>> setting
        CD_COMPANY = "HS";
        // clear() resets only the fields it assigns. DS_SHOP, DS_SUPPLIER_WH, DS_USER, DS_SUBMENU,
        // DS_CUSTOMER and the device and app fields such as DS_VERSION, MACHINE_SERIAL,
        // MACHINE_GUBUN and ANDROID_ID keep their values.
        CD_DEPART = "";
        DS_DEPART = null;
        CD_SHOP = "";
        CD_SUPPLIER_WH = "";
        EQUIP_NUM = "";

        CD_BRAND = "";
        DS_BRAND = "";
        YN_RFID_BRAND = true;

        CD_USER = "";
        USER_PASSWORD = "";

        TP_USERTYPE = "";
        DS_MAINMENU = "";

        // These go back to null rather than "", so readers must check for null.
        TP_CUSTOMER = null;
        CD_CUSTOMER = null;

        IS_ADMIN = false;
        IS_MANAGER = false;
        ASSIGNED_CUSTOMER_DEPARTS = null;
        TP_ACCESS = null;
        TP_KILL = null;

        TOTAL_READ_TIMES = 0;

        APP_LAST_ACTION = 0;
        APP_MENU_ACCESSIBLE = null;
        // <<< setting

        // >>> Confirm
        DM_SERVERTIME = "";
        // <<< Confirm

        recycleBrandLogo();
    }
    /**
     * Bitmap.recycle() frees the pixel memory and leaves the bitmap unusable, so the reference is
     * set to null straight after. The downloaded-logo code is reset whether or not a bitmap was
     * held.
     */
    public static void recycleBrandLogo() {
        if(BRAND_LOGO != null) {
            BRAND_LOGO.recycle();
            BRAND_LOGO = null;
        }
        CD_DOWNLOADED_DEPART_LOGO = "";
    }
}
