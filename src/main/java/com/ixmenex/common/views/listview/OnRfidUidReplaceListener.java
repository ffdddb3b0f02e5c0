package com.ixmenex.common.views.listview;

/**
 * Shows an RFID code in blocks of four hex digits, e.g. "3034 257B F400".
 */
public class OnRfidUidReplaceListener implements TextProperties.OnReplaceListener {
    @Override
    public String replace(String raw) {
        return raw.replaceAll("(.{4})(?=.)", "$1 ");
    }
}
