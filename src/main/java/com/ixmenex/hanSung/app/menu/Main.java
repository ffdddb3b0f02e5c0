/*
 * Defines the top-level menus, each holding a title string resource, an ordered array of groups
 * and a separate ordered array of quick-menu entries. Group arrays mix SubGroup constants, single
 * Sub constants and DefSub entries, since each implements AbstSubGroup; quick-menu arrays mix Sub,
 * DefSub and DefaultActionSub as BaseSub. The constructor copies both arrays into lists once, when
 * the enum initialises, and the getters hand those same list objects to every caller.
 */
package com.ixmenex.hanSung.app.menu;

import com.ixmenex.R;
import com.ixmenex.common.app.menu.AbstMain;
import com.ixmenex.common.app.menu.AbstSubGroup;
import com.ixmenex.common.app.menu.BaseSub;
import com.ixmenex.common.app.menu.DefSub;
import com.ixmenex.common.app.menu.DefaultActionSub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum Main implements AbstMain {
    LABEL(R.string.menu_label,
            new AbstSubGroup[]{
                    SubGroup.CMN_DOWNLOAD,
                    SubGroup.CMN_PRODUCT_INSP,
                    SubGroup.CMN_PRODUCT_SEARCH,
                    SubGroup.CMN_SYSTEM
            },
            new BaseSub[]{
                    Sub.CMN_DOWNLOAD,
                    Sub.CMN_PRODUCT_INSP,
                    Sub.CMN_PRODUCT_SEARCH,
                    DefaultActionSub.CMN_SCANNER_CONNECT,
                    DefaultActionSub.CMN_OPTIONS
            }),
    /**
     * Sub.CMN_TAG_ENCODING sits directly in the group array, where its getSubs wraps it in a
     * one-entry list so it acts as a group of one. It comes before product inspection in the
     * groups but after it in the quick menu.
     */
    FACT(R.string.menu_fact,
            new AbstSubGroup[]{
                    SubGroup.FACT_DOWNLOAD,
                    SubGroup.FACT_TAKEOVER_CONFIRM,
                    SubGroup.FACT_PACKING_REGIST,
                    Sub.CMN_TAG_ENCODING,
                    SubGroup.CMN_PRODUCT_INSP,
                    SubGroup.CMN_PRODUCT_SEARCH,
                    DefSub.CMN_DATA_TRANS,
                    SubGroup.CMN_SYSTEM
            },
            new BaseSub[]{
                    Sub.FACT_DOWNLOAD,
                    Sub.FACT_TAKEOVER_CONFIRM,
                    Sub.FACT_PACKING_REGIST,
                    Sub.CMN_PRODUCT_INSP,
                    Sub.CMN_TAG_ENCODING,
                    Sub.CMN_PRODUCT_SEARCH,
                    DefSub.CMN_DATA_TRANS,
                    DefaultActionSub.CMN_SCANNER_CONNECT,
                    DefaultActionSub.CMN_OPTIONS
            }),
    /**
     * WMS_RETURN_ARRIVE appears here only in the quick menu, because
     * SubGroup.WMS_RETURN_INSPECTION holds WMS_RETURN_INSP and WMS_ENTER_RETURN_INSPECTION
     * instead.
     */
    WMS(R.string.menu_wms,
            new AbstSubGroup[]{
                    DefSub.CMN_DOWNLOAD,
                    SubGroup.WMS_ENTER_INSPECTION,
                    SubGroup.WMS_DELIVERY_INSPECTION,
                    SubGroup.WMS_RETURN_INSPECTION,
                    Sub.WMS_INVENTORY_REGIST,
                    DefSub.CMN_DATA_TRANS,
                    SubGroup.CMN_PRODUCT_INSP,
                    SubGroup.CMN_PRODUCT_SEARCH,
                    SubGroup.CMN_REQ_RES,
                    SubGroup.CMN_KILL_TAG,
                    SubGroup.CMN_SYSTEM
            },
            new BaseSub[]{
                    DefSub.CMN_DOWNLOAD,
                    Sub.WMS_ENTER_INSPECTION,
                    Sub.WMS_DELIVERY_INSPECTION,
                    Sub.WMS_RETURN_ARRIVE,
                    Sub.WMS_RETURN_INSP,
                    Sub.WMS_OTHER_ENT_DELI_INSPECTION,
                    Sub.WMS_INVENTORY_REGIST,
                    Sub.CMN_PRODUCT_INSP,
                    DefSub.CMN_DATA_TRANS,
                    Sub.CMN_PRODUCT_SEARCH,
                    DefaultActionSub.CMN_SCANNER_CONNECT,
                    DefaultActionSub.CMN_OPTIONS
            }),
    /**
     * Unlike LABEL, FACT and WMS, this quick menu has no CMN_SCANNER_CONNECT entry, so scanner
     * connection is reached through SubGroup.CMN_SYSTEM.
     */
    SHOP(R.string.menu_shop,
            new AbstSubGroup[]{
                    DefSub.CMN_DOWNLOAD,
                    Sub.SHOP_ENTER_INSP_INQUIRY,
                    Sub.SHOP_SALE_REGIST,
                    Sub.SHOP_EVENTRT_DELIVERY,
                    DefSub.CMN_DATA_TRANS,
                    SubGroup.CMN_PRODUCT_INSP,
                    SubGroup.CMN_PRODUCT_SEARCH,
                    SubGroup.INQUIRY,
                    SubGroup.CMN_REQ_RES,
                    SubGroup.CMN_SYSTEM
            },
            new BaseSub[]{
                    DefSub.CMN_DOWNLOAD,
                    Sub.SHOP_ENTER_INSP,
                    Sub.SHOP_RETURN_REGIST,
                    Sub.SHOP_RT_DELIVERY,
                    Sub.SHOP_RT_ENTER,
                    Sub.SHOP_SALE_REGIST,
                    Sub.SHOP_INVENTORY_REGIST,
                    Sub.SHOP_PRODUCT_INQUIRY,
                    Sub.CMN_PRODUCT_INSP,
                    DefSub.CMN_DATA_TRANS,
                    Sub.CMN_PRODUCT_SEARCH,
                    DefaultActionSub.CMN_OPTIONS
            }),
    CS(R.string.menu_cs,
            new AbstSubGroup[]{
                    DefSub.CMN_DOWNLOAD,
                    SubGroup.CMN_PRODUCT_INSP,
                    SubGroup.CMN_PRODUCT_SEARCH,
                    SubGroup.CMN_SYSTEM
            },
            new BaseSub[]{
                    DefSub.CMN_DOWNLOAD,
                    Sub.CMN_TAG_ENCODING,
                    Sub.SHOP_PRODUCT_SEARCH,
                    Sub.CMN_PRODUCT_INSP,
                    Sub.CMN_PRODUCT_SEARCH,
                    DefaultActionSub.CMN_OPTIONS
            }),;

    /**
     * These fields are package-private and not final, so code in this package can reassign them
     * after construction.
     */
    int titleRes;
    ArrayList<AbstSubGroup> mAryGroup;
    ArrayList<BaseSub> mAryQuickMenu;

    /**
     * Runs once per constant during enum initialisation. A null array would throw from
     * Arrays.asList and stop the whole enum from loading.
     */
    Main(int titleRes, AbstSubGroup[] arySubGroups, BaseSub[] aryQuickSub) {
        this.titleRes = titleRes;
        // Arrays.asList only gives a fixed-size view of the array, so copying it into a new
        // ArrayList yields a list that can grow or shrink without touching the array.
        mAryGroup = new ArrayList<>(Arrays.asList(arySubGroups));
        mAryQuickMenu = new ArrayList<>(Arrays.asList(aryQuickSub));
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public List<AbstSubGroup> getGroups() {
        // Returns the stored list itself, not a copy, so any edit made through it changes this
        // menu for all later callers.
        return mAryGroup;
    }

    @Override
    public List<BaseSub> getQuickMenus() {
        // Like getGroups, this returns the single quick-menu list built in the constructor.
        return mAryQuickMenu;
    }
}
