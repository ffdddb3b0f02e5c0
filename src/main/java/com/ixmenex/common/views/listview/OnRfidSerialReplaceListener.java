package com.ixmenex.common.views.listview;

import com.ixmenex.hanSung.utils.UsCommon;

/**
 * Shows the serial number held in a full EPC.
 */
public class OnRfidSerialReplaceListener implements TextProperties.OnReplaceListener {
    public static String replaceSerial(String epc) {
        return UsCommon.convertSerial(epc);
    }

    @Override
    public String replace(String raw) {
        return replaceSerial(raw);
    }
}
