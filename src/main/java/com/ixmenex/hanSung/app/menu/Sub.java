/*
 * Binds each submenu to the fragment class that opens it, a title string resource, an icon
 * drawable resource and, for scanning screens, a scanner option. Because the enum implements both
 * FormSub and AbstSubGroup, a constant can be placed directly in a Main group array, where getSubs
 * presents it as a group containing only itself. Several constants share resources or even a form
 * class, so it is the enum constant, not its data, that tells entries apart.
 */
package com.ixmenex.hanSung.app.menu;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstSubMenuFragment;
import com.ixmenex.common.app.menu.AbstSubGroup;
import com.ixmenex.common.app.menu.BaseSub;
import com.ixmenex.common.app.menu.FormSub;
import com.ixmenex.common.app.menu.MenuState;
import com.ixmenex.common.form.Form_Def_Cmn_Download;
import com.ixmenex.common.scanner.option.AbstFormScannerOption;
import com.ixmenex.hanSung.form.Form_Cmn_ProductInsp;
import com.ixmenex.hanSung.form.Form_Cmn_ProductSearch;
import com.ixmenex.hanSung.form.Form_Cmn_Request_Label;
import com.ixmenex.hanSung.form.Form_Cmn_Response_Label;
import com.ixmenex.hanSung.form.Form_Cmn_Rfid_Encode;
import com.ixmenex.hanSung.form.Form_Fact_Download;
import com.ixmenex.hanSung.form.Form_Fact_Packing_Regist;
import com.ixmenex.hanSung.form.Form_Fact_Takeover_Confirm;
import com.ixmenex.hanSung.form.Form_Shop_Enter_Inquiry;
import com.ixmenex.hanSung.form.Form_Shop_Enter_Insp;
import com.ixmenex.hanSung.form.Form_Shop_EventRT_Delivery;
import com.ixmenex.hanSung.form.Form_Shop_Inventory_Regist;
import com.ixmenex.hanSung.form.Form_Shop_Product_Inquiry;
import com.ixmenex.hanSung.form.Form_Shop_Product_Search;
import com.ixmenex.hanSung.form.Form_Shop_RT_Delivery;
import com.ixmenex.hanSung.form.Form_Shop_RT_Enter;
import com.ixmenex.hanSung.form.Form_Shop_Return_Regist;
import com.ixmenex.hanSung.form.Form_Shop_Sale_Regist;
import com.ixmenex.hanSung.form.Form_Wms_Delivery_Inspection;
import com.ixmenex.hanSung.form.Form_Wms_EntReturn_Insp;
import com.ixmenex.hanSung.form.Form_Wms_Enter_Inspection;
import com.ixmenex.hanSung.form.Form_Wms_OtherEntDeli_Inspection;
import com.ixmenex.hanSung.form.Form_Wms_Return_Arrive;
import com.ixmenex.hanSung.form.Form_Wms_Return_Insp;
import com.ixmenex.hanSung.scanner.FormScannerOption;

import java.util.ArrayList;
import java.util.List;

public enum Sub implements FormSub, AbstSubGroup {
    /**
     * Shares its title resource with FACT_DOWNLOAD but opens Form_Def_Cmn_Download from the common
     * form package instead of a form from this app's package.
     */
    CMN_DOWNLOAD(Form_Def_Cmn_Download.class, R.string.sub_title_download, R.drawable.sel_menu_down),
    CMN_PRODUCT_INSP(Form_Cmn_ProductInsp.class, R.string.submenu_title_product_insp, R.drawable.sel_menu_prod, FormScannerOption.CMN_PRODUCT_INSP),
    CMN_PRODUCT_SEARCH(Form_Cmn_ProductSearch.class, R.string.submenu_title_product_search, R.drawable.sel_menu_prod_search, FormScannerOption.CMN_PRODUCT_SEARCH),
    CMN_TAG_ENCODING(Form_Cmn_Rfid_Encode.class, R.string.submenu_title_cmn_rfiduid_encode, R.drawable.sel_menu_sale),
    /**
     * This entry and CMN_RESPONSE_LABEL are not listed in Main directly and reach the menus only
     * through SubGroup.CMN_REQ_RES.
     */
    CMN_REQUEST_LABEL(Form_Cmn_Request_Label.class, R.string.shop_label_request, R.drawable.menu_delivery_insp, FormScannerOption.CMN_REQUEST_LABEL),
    CMN_RESPONSE_LABEL(Form_Cmn_Response_Label.class, R.string.shop_label_response, R.drawable.menu_rt_in, FormScannerOption.CMN_RESPONSE_LABEL),

    //공장
    FACT_DOWNLOAD(Form_Fact_Download.class, R.string.sub_title_download, R.drawable.sel_menu_down),
    FACT_PACKING_REGIST(Form_Fact_Packing_Regist.class, R.string.scanner_option_title_fact_packing_regist, R.drawable.sel_menu_rt_in, FormScannerOption.FACT_PACKING_REGIST),
    FACT_TAKEOVER_CONFIRM(Form_Fact_Takeover_Confirm.class, R.string.scanner_option_title_fact_takeover_confirm, R.drawable.sel_menu_return, FormScannerOption.FACT_TAKEOVER_CONFIRM),
    //물류
    WMS_ENTER_INSPECTION(Form_Wms_Enter_Inspection.class, R.string.scanner_option_title_wms_enter_inspection, R.drawable.sel_menu_delivery_insp, FormScannerOption.WMS_ENTER_INSP),
    WMS_DELIVERY_INSPECTION(Form_Wms_Delivery_Inspection.class, R.string.wms_delivery_insp, R.drawable.sel_menu_rt_out, FormScannerOption.WMS_DELIVERY_INSP),
    /**
     * Carries exactly the same form class, title, icon and scanner option as
     * SHOP_INVENTORY_REGIST, so only the enum identity tells the two apart.
     */
    WMS_INVENTORY_REGIST(Form_Shop_Inventory_Regist.class,R.string.scanner_option_title_shop_inventory_regist, R.drawable.sel_menu_stock, FormScannerOption.SHOP_INVENTORY_REGIST),
    WMS_RETURN_INSP(Form_Wms_Return_Insp.class, R.string.return_insp, R.drawable.sel_menu_rt_in, FormScannerOption.WMS_RETURN_INSP),
    WMS_RETURN_ARRIVE(Form_Wms_Return_Arrive.class, R.string.wms_return_arrive, R.drawable.sel_menu_rt_in, FormScannerOption.WMS_RETURN_ARRIVE),
    WMS_OTHER_ENT_DELI_INSPECTION(Form_Wms_OtherEntDeli_Inspection.class, R.string.scanner_option_title_wms_other_ent_deli, R.drawable.sel_menu_sale, FormScannerOption.WMS_OTHER_ENT_DELI),
    /**
     * This entry is not referenced by Main and reaches the menus only as a child of
     * SubGroup.WMS_RETURN_INSPECTION.
     */
    WMS_ENTER_RETURN_INSPECTION(Form_Wms_EntReturn_Insp.class, R.string.scanner_option_title_wms_entreturn_insp, R.drawable.sel_menu_rt_out, FormScannerOption.WMS_ENTRETURN_INSP),
    //영업
    SHOP_INVENTORY_REGIST(Form_Shop_Inventory_Regist.class, R.string.scanner_option_title_shop_inventory_regist, R.drawable.sel_menu_stock, FormScannerOption.SHOP_INVENTORY_REGIST),
    SHOP_ENTER_INSP(Form_Shop_Enter_Insp.class, R.string.enter_insp, R.drawable.sel_menu_return, FormScannerOption.SHOP_ENTER_INSP),
    /**
     * Built without a scanner option, so getOption returns null for it. The same holds for
     * CMN_DOWNLOAD, CMN_TAG_ENCODING, FACT_DOWNLOAD, SHOP_PRODUCT_SEARCH and SHOP_PRODUCT_INQUIRY.
     */
    SHOP_ENTER_INSP_INQUIRY(Form_Shop_Enter_Inquiry.class, R.string.submenu_title_enter_inspection_inquiry, R.drawable.sel_menu_delivery_insp),
    SHOP_RETURN_REGIST(Form_Shop_Return_Regist.class, R.string.scanner_option_title_shop_return_regist, R.drawable.sel_menu_delivery_insp, FormScannerOption.SHOP_RETURN_REGIST),
    SHOP_RT_ENTER(Form_Shop_RT_Enter.class, R.string.shop_rt_in, R.drawable.sel_menu_rt_in, FormScannerOption.SHOP_RT_ENTER),
    SHOP_RT_DELIVERY(Form_Shop_RT_Delivery.class, R.string.scanner_option_title_shop_rt_delivery, R.drawable.sel_menu_rt_out, FormScannerOption.SHOP_RT_DELIVERY),
    SHOP_EVENTRT_DELIVERY(Form_Shop_EventRT_Delivery.class, R.string.scanner_option_title_shop_eventrt_delivery, R.drawable.sel_menu_rt_out, FormScannerOption.SHOP_EVENTRT_DELIVERY),
    SHOP_PRODUCT_SEARCH(Form_Shop_Product_Search.class, R.string.shop_product_info, R.drawable.sel_menu_stock),
    SHOP_PRODUCT_INQUIRY(Form_Shop_Product_Inquiry.class, R.string.shop_product_inventory, R.drawable.sel_menu_stock),
    SHOP_SALE_REGIST(Form_Shop_Sale_Regist.class, R.string.scanner_option_title_shop_sale_register, R.drawable.sel_menu_sale, FormScannerOption.SHOP_SALE_REGIST);

    /**
     * Neither constructor assigns mCd_submenu or state, so both start as null. They are
     * package-private and non-final, so getSubmenu and state return whatever value code in this
     * package has set.
     */
    String mCd_submenu;
    MenuState state;
    Class<? extends AbstSubMenuFragment> mFormCls;
    int mTitleRes;
    int  mIconRes;
    AbstFormScannerOption mOption;

    /**
     * Used for entries without a scanner option, which leaves mOption at its default of null.
     */
    Sub(Class<? extends AbstSubMenuFragment> formCls, int titleRes, int iconRes) {
        mFormCls = formCls;
        mTitleRes = titleRes;
        mIconRes = iconRes;
    }

    Sub(Class<? extends AbstSubMenuFragment> formCls, int titleRes, int iconRes, AbstFormScannerOption option) {
        mFormCls = formCls;
        mTitleRes = titleRes;
        mIconRes = iconRes;
        mOption = option;
    }

    @Override
    public Class getFragmentClass() {
        // Returned as a raw Class holding the AbstSubMenuFragment subclass stored at construction.
        return mFormCls;
    }

    @Override
    public List<BaseSub> getSubs() {
        // Builds a new one-element list on each call, using an anonymous ArrayList subclass whose
        // initializer adds this constant. Callers can therefore modify the result without
        // affecting later calls, unlike SubGroup.getSubs, which returns its stored list.
        return new ArrayList<BaseSub>() {{
            add(Sub.this);
        }};
    }

    @Override
    public int getTitleRes() {
        return mTitleRes;
    }

    @Override
    public int getIconRes() {
        return mIconRes;
    }

    @Override
    public AbstFormScannerOption getOption() {
        return mOption;
    }

    @Override
    public String getSubmenu() {
        return mCd_submenu;
    }

    @Override
    public MenuState state() {
        return state;
    }
}
