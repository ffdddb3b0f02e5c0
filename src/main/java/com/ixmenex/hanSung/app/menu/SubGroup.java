/*
 * Defines menu groups, each with a title string resource, an icon drawable resource and an ordered
 * list of child entries passed as varargs. Main's group arrays reference these constants, and
 * getSubs hands back the child list stored at construction, which every caller shares.
 */
package com.ixmenex.hanSung.app.menu;

import com.ixmenex.R;
import com.ixmenex.common.app.menu.AbstSubGroup;
import com.ixmenex.common.app.menu.BaseSub;
import com.ixmenex.common.app.menu.DefSub;
import com.ixmenex.common.app.menu.DefaultActionSub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum SubGroup implements AbstSubGroup {
    CMN_DOWNLOAD(R.string.sub_title_download, R.drawable.vector_file_download, Sub.CMN_DOWNLOAD),
    CMN_PRODUCT_INSP(R.string.submenu_title_product_insp, R.drawable.ico_product, Sub.CMN_PRODUCT_INSP),
    CMN_PRODUCT_SEARCH(R.string.submenu_title_product_search, R.drawable.sel_menu_prod_search, Sub.CMN_PRODUCT_SEARCH),
    /**
     * The largest group, mixing DefSub screens with DefaultActionSub actions; its children keep
     * their argument order in the list.
     */
    CMN_SYSTEM(R.string.subgroup_title_shp_system, R.drawable.ico_system,
            DefSub.CMN_NOTICE,
            DefSub.CMN_WORK_CHECK,
            DefaultActionSub.CMN_SCANNER_CONNECT,
            DefaultActionSub.CMN_OPTIONS,
            DefaultActionSub.CMN_UploadDb,
            DefaultActionSub.CMN_DELETE_OLD_DATA,
            DefaultActionSub.CMN_PDA_OPERATION_TIME,
            DefaultActionSub.CMN_READER_STATUS_REPORT
    ),
    FACT_DOWNLOAD(R.string.sub_title_download, R.drawable.vector_file_download, Sub.FACT_DOWNLOAD),
    FACT_PACKING_REGIST(R.string.scanner_option_title_fact_packing_regist, R.drawable.sel_menu_rt_in, Sub.FACT_PACKING_REGIST),
    FACT_TAKEOVER_CONFIRM(R.string.scanner_option_title_fact_takeover_confirm, R.drawable.menu_return_over, Sub.FACT_TAKEOVER_CONFIRM),
    /**
     * WMS_OTHER_ENT_DELI_INSPECTION is a child of both this group and WMS_DELIVERY_INSPECTION, so
     * the same Sub instance appears in two child lists.
     */
    WMS_ENTER_INSPECTION(R.string.common_enter, R.drawable.sel_menu_delivery_insp, Sub.WMS_ENTER_INSPECTION, Sub.WMS_OTHER_ENT_DELI_INSPECTION),
    WMS_DELIVERY_INSPECTION(R.string.wms_delivery_insp, R.drawable.sel_menu_rt_out, Sub.WMS_DELIVERY_INSPECTION, Sub.WMS_OTHER_ENT_DELI_INSPECTION),
    WMS_RETURN_INSPECTION(R.string.common_return, R.drawable.sel_menu_return, Sub.WMS_RETURN_INSP, Sub.WMS_ENTER_RETURN_INSPECTION),
    CMN_KILL_TAG(R.string.submenu_title_cmn_kill_tag, R.drawable.sel_menu_bujok, DefaultActionSub.CMN_KILL_TAG),
    INQUIRY(R.string.btn_search, R.drawable.menu_prod_search, Sub.SHOP_PRODUCT_SEARCH, Sub.SHOP_PRODUCT_INQUIRY),
    CMN_REQ_RES(R.string.common_request_response, R.drawable.menu_stock, Sub.CMN_REQUEST_LABEL, Sub.CMN_RESPONSE_LABEL);

    /**
     * This initializer runs before the constructor body, which then replaces the empty list, so
     * the initial list is discarded.
     */
    List<BaseSub> mChilds = new ArrayList<>();
    int titleRes;
    int iconRes;

    SubGroup(int titleRes, int iconRes, BaseSub... baseSubs) {
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        // Copies the varargs array into a resizable list, so a constant given no children gets an
        // empty list rather than null.
        mChilds = new ArrayList<>(Arrays.asList(baseSubs));
    }

    @Override
    public List<BaseSub> getSubs() {
        // Returns the stored list itself, so changes made through it alter this group for all
        // later callers.
        return mChilds;
    }

    @Override
    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public int getIconRes() {
        return iconRes;
    }
}
