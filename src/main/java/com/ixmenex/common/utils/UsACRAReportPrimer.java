/*
 * Adds session details to each ACRA crash report. primeReport copies company, user, shop, menu and
 * device fields from DefSetting into the report's custom data. It also adds the network status and
 * the names of the last resumed activity and its fragment.
 */
package com.ixmenex.common.utils;

import android.app.Activity;
import android.content.Context;

import com.ixmenex.common.app.AbstApp;
import com.ixmenex.common.app.MenuActivity;

import org.acra.builder.ReportBuilder;
import org.acra.builder.ReportPrimer;

public class UsACRAReportPrimer implements ReportPrimer {
    /**
     * Returns nothing; its effect is the key/value pairs it adds to the builder passed in.
     */
    @Override
    public void primeReport(Context context, ReportBuilder reportBuilder) {

        // The last activity is found only when the context is the AbstApp. For any other context,
        // LAST_ACTIVITY and LAST_FRAGMENT hold the text "null".
        Activity lastResumeActivity = null;
        if(context != null && (context instanceof AbstApp)) {
            lastResumeActivity = ((AbstApp)context).getLastResumeActivity();
        }

        // customData returns the builder, so the calls chain. TP_FLAVOR is a fixed literal rather
        // than a setting. LAST_FRAGMENT gets a real class name only when the last activity is a
        // MenuActivity.
        reportBuilder.customData("CD_COMPANY", DefSetting.CD_COMPANY)
                     .customData("CD_BRAND", DefSetting.CD_BRAND)
                     .customData("CD_DEPART", DefSetting.CD_DEPART)
                     .customData("TP_USERTYPE", DefSetting.TP_USERTYPE)
                     .customData("CD_SUPPLIER_WH", DefSetting.CD_SUPPLIER_WH)
                     .customData("CD_SHOP", DefSetting.CD_SHOP)
                     .customData("DS_SHOP", DefSetting.DS_SHOP)
                     .customData("CD_USER", DefSetting.CD_USER)
                     .customData("CD_CUSTOMER", DefSetting.CD_CUSTOMER)
                     .customData("TP_FLAVOR", "exampleShop")
                     .customData("MACHINE_GUBUN", DefSetting.MACHINE_GUBUN)
                     .customData("MACHINE_SERIAL", DefSetting.MACHINE_SERIAL)
                     .customData("MACHINE", DefSetting.EQUIP_NUM)
                     .customData("DS_MAINMENU", DefSetting.DS_MAINMENU)
                     .customData("DS_SUBMENU", DefSetting.DS_SUBMENU)
                     .customData("NETWORK_STATUS", DefCommon.getNetworkStatusString(context))
                     .customData("LAST_ACTIVITY", lastResumeActivity == null ? "null" : lastResumeActivity.getClass().getSimpleName())
                     .customData("LAST_FRAGMENT", lastResumeActivity == null ? "null" : (lastResumeActivity instanceof MenuActivity) ? ((MenuActivity)lastResumeActivity).getFragment().getClass().getSimpleName() : "null");
    }
}
