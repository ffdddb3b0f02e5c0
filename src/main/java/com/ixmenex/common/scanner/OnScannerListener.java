package com.ixmenex.common.scanner;

import android.content.Context;

/**
 * The form side of the scanner: ScannerHelper calls the listener given to Initialize, on the main
 * thread. The RFID callbacks return true when the code was taken, which plays the RFID beep.
 */
public interface OnScannerListener {
    void onInitialize();
    void onScannerStart();
    void onScannerStop();
    void onScannerConnect(Context context, boolean is_success);
    void onScannerLost();
    void onScannerWrite(boolean isSuccess, String value);
    void onScannerBarcode(String data);
    void onScannerMode(MODE mode);
    void onScannerClear();

    /**
     * A read from a reader that gives no TID.
     */
    default boolean onScannerRfidcode(String epc) {
        return false;
    }

    default boolean onScannerRfidcode(String epc, String tid) {
        return onScannerRfidcode(epc);
    }

    /**
     * A read that matches the search set with ScannerHelper.setSearch.
     */
    default boolean onScannerFind(String code) {
        return false;
    }

    /**
     * Whether Initialize drops the search that is set.
     */
    default boolean useRemoveSearch() {
        return true;
    }

    /**
     * Whether a search hit also reports its signal strength through onRssiOrLocCalculate.
     */
    default boolean onScannerUseRssiOrLoc() {
        return false;
    }

    /**
     * Whether search hits are handed to onScannerFind (true) or only measured (false).
     */
    default boolean onScannerUseLocatingInventory() {
        return true;
    }

    /**
     * @param result signal strength of a search hit, 0 (far) to 100 (near)
     */
    default void onRssiOrLocCalculate(double result) {
    }
}
