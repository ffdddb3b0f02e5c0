/*
 * Adds scanner and RFID tag callbacks to the dialog. listenScanner() registers this instance with
 * ScannerHelper, and dismissing the dialog removes that registration. onAfterCreateDialog records
 * the created AlertDialog, so the state checks report false until show() has created one.
 */
package com.ixmenex.common.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.ixmenex.common.scanner.ScannerHelper;

public abstract class AbstListenDialog<T extends AbstDialog> extends AbstDialog<T> {
    /**
     * Listener-side versions of the scan and tag callbacks, each returning false by default; this
     * class never calls them itself.
     */
    public interface OnListenDialogListener extends AbstDialog.OnDialogListener {
        default boolean onTagRead(boolean dataOk, String data) {
            return false;
        }

        default boolean onTagWrite(boolean dataOk, String data) {
            return false;
        }

        default boolean onTagWriteKillPw(boolean dataOk, String data) {
            return false;
        }

        default boolean onTagWriteAccessPw(boolean dataOk, String data) {
            return false;
        }

        default boolean onTagLock(boolean dataOk, String data) {
            return false;
        }

        default boolean onScanBarcode(String data) {
            return false;
        }

        default boolean onScanRfid(String rfid) {
            return false;
        }

        default boolean onScanRfidTid(String rfid, String tid) {
            return false;
        }
    }

    /**
     * Set by onAfterCreateDialog during show(); stays null when show() returned early.
     */
    private AlertDialog mOwnDialog;

    public AbstListenDialog(Context context, OnDialogListener listener) {
        super(context, listener);
    }

    public T listenScanner() {
        ScannerHelper.registDlgScannerListener(this);
        return (T) this;
    }

    public boolean isDialogCreated() {
        return mOwnDialog != null;
    }

    /**
     * True only while the created dialog is visible, so it turns false after dismissal even though
     * mOwnDialog is kept.
     */
    public boolean isScannerListenAlive() {
        return mOwnDialog != null && mOwnDialog.isShowing();
    }

    public boolean onTagRead(boolean dataOk, String data) {
        return false;
    }

    public boolean onTagWrite(boolean dataOk, String data) {
        return false;
    }

    public boolean onTagWriteKillPw(boolean dataOk, String data) {
        return false;
    }

    public boolean onTagWriteAccessPw(boolean dataOk, String data) {
        return false;
    }

    public boolean onTagLock(boolean dataOk, String data) {
        return false;
    }

    public abstract boolean onScanBarcode(String data);
    public abstract boolean onScanRfid(String rfid);
    public abstract boolean onScanRfidTid(String rfid, String tid);

    /**
     * The dismiss listener unregisters this dialog from ScannerHelper, so a listenScanner() call
     * made before show() is undone when the dialog closes.
     */
    @Override
    void onAfterCreateDialog(AlertDialog dlg) {
        mOwnDialog = dlg;
        dlg.setOnDismissListener(i -> ScannerHelper.unRegistDlgScannerListener(this));
    }
}
