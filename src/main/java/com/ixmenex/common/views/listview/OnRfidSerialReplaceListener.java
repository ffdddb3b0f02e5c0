package com.ixmenex.common.views.listview;

import com.ixmenex.common.utils.code.RfidCodeUtils;

import org.apache.commons.lang3.StringUtils;

/**
 * Shows the serial number held in a full EPC: the CD_SERIAL segment of the code layout (master.db's
 * RFIDCODE), "" when the layout gives none.
 */
public class OnRfidSerialReplaceListener implements TextProperties.OnReplaceListener {
    public static String replaceSerial(String epc) {
        return StringUtils.defaultString(RfidCodeUtils.getRfidUidOption("CD_SERIAL", epc));
    }

    @Override
    public String replace(String raw) {
        return replaceSerial(raw);
    }
}
