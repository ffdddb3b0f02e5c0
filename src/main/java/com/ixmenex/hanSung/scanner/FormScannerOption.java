/*
 * Enumerates the scanner option kinds, grouped by the prefixes CMN_, LABEL_, FACT_, WMS_, SHOP_
 * and DFSHOP_, and binds each one to the string resource of its title. The AbstFormScannerOption
 * contract reads that title through titleRes(), which returns the value the constructor stored.
 * Adding an option takes only a new constant with its resource id. Renaming a constant or
 * reordering the list changes what name() and ordinal() return for it.
 */
package com.ixmenex.hanSung.scanner;

import com.ixmenex.R;
import com.ixmenex.common.scanner.option.AbstFormScannerOption;

public enum FormScannerOption implements AbstFormScannerOption {
    CMN_PRODUCT_INSP                    (R.string.scanner_option_title_product_insp),
    CMN_PRODUCT_SEARCH                  (R.string.scanner_option_title_product_search),
    CMN_TAG_ENCODING                    (R.string.submenu_title_cmn_rfiduid_encode),
    LABEL_TAKEOVER_REGIST               (R.string.scanner_option_title_label_takeover_regist),
    FACT_TAKEOVER_CONFIRM               (R.string.scanner_option_title_fact_takeover_confirm),
    FACT_PACKING_REGIST                 (R.string.scanner_option_title_fact_packing_regist),
    /**
     * Uses the same title resource as LABEL_TAKEOVER_REGIST, so both options show the same title,
     * and editing that string changes both.
     */
    FACT_PACKING_CANCEL                 (R.string.scanner_option_title_label_takeover_regist),
    WMS_ENTER_INSP                      (R.string.scanner_option_title_wms_enter_inspection),
    WMS_DELIVERY_INSP                   (R.string.wms_delivery_insp),
    WMS_INVENTORY_REGIST                (R.string.scanner_option_title_wms_inventory_regist),
    WMS_OTHER_ENT_DELI                  (R.string.scanner_option_title_wms_other_ent_deli),
    WMS_DELETE_LOST_ENTER_BOX           (R.string.wms_delete_lost_enter_box),
    WMS_CANCEL_ENTERED_BOX              (R.string.wms_cancel_entered_box),
    WMS_ENTRETURN_INSP                  (R.string.wms_purchase_return_insp),
    WMS_DELIVERY_INSP_SKIPPING_PACKING  (R.string.wsm_delivery_insp_skipping_packing),
    WMS_RETURN_INSP                     (R.string.return_insp),
    WMS_OTHER_ENTER_INSP                (R.string.wms_other_enter_insp),
    WMS_CHECK_SORTED_BOX                (R.string.wms_check_sorted_box),
    WMS_ONLINE_RETURN                   (R.string.wms_online_return),
    WMS_DISCARD_RFIDUID                 (R.string.wms_discard_rfiduid),
    WMS_RETURN_ARRIVE                   (R.string.wms_return_arrive),
    SHOP_INVENTORY_REGIST               (R.string.scanner_option_title_shop_inventory_regist),
    CMN_REQUEST_LABEL                   (R.string.shop_label_request),
    CMN_RESPONSE_LABEL                  (R.string.shop_label_response),
    SHOP_ENTER_INSP                     (R.string.enter_insp),
    SHOP_RETURN_REGIST                  (R.string.scanner_option_title_shop_return_regist),
    SHOP_RT_ENTER                       (R.string.shop_rt_in),
    SHOP_RT_DELIVERY                    (R.string.shop_rt_out),
    SHOP_EVENTRT_DELIVERY               (R.string.scanner_option_title_shop_eventrt_delivery),
    SHOP_SALE_REGIST                    (R.string.scanner_option_title_shop_sale_register),
    SHOP_GROUPSALE_REGIST               (R.string.shop_groupsale_regist),
    DFSHOP_SALE_REGIST                  (R.string.menu_title_tablet_sale_regist),
    DFSHOP_GROUPSALE_REGIST             (R.string.shop_tablet_groupsale_regist),
    SHOP_PRODUCT_INFO                   (R.string.shop_product_info),
    SHOP_INVENTORY_INQUIRY              (R.string.shop_product_inventory)
    ;

    /**
     * Public and not final, so any code can overwrite it. Each constant is one shared instance, so
     * such a write changes the title that every later caller of titleRes() sees.
     */
    public int titleRes;

    FormScannerOption(int titleRes) {
        this.titleRes = titleRes;
    }

    /**
     * Returns the resource id, not resolved text; the caller must look it up against a Context.
     */
    @Override
    public int titleRes() {
        return this.titleRes;
    }
}
