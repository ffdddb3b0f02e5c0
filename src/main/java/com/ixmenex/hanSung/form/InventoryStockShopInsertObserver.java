/*
 * Ends the shop stock download: it disposes the shared disposable, closes the progress dialog and
 * reports the outcome. The download counts as complete when the dialog's progress equals the
 * number of downloaded shop rows. Only then, and only if every insert succeeded, are the order
 * targets applied for the current date and work number.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.R;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;

class InventoryStockShopInsertObserver extends LocalDbObserver<Boolean> {

    final InventoryStockShopDeleteObserver parent;

    InventoryStockShopInsertObserver(InventoryStockShopDeleteObserver parent, MenuActivity menuActivity, Boolean isProgress) {
        super(menuActivity, isProgress);
        this.parent = parent;
    }

    @Override
    protected void onHandleSuccess(Boolean success) {
        if(!parent.disposable.isDisposed()) {
            parent.disposable.dispose();
        }

        parent.parent.form.mDownloadProgress.dismiss();
        // For example, 120 rows with progress 120 show the completed message, and progress 118
        // shows the failure text.
        parent.parent.form.toastOrDlgShowWithSound(false, true, parent.result.viewIfRfidSaStockShop.size() == parent.parent.form.mDownloadProgress.getProgress()
                ? parent.parent.form.root.getString(R.string.msg_download_completed)
                : "다운로드에 실패 했습니다."
        );

        if(success && parent.result.viewIfRfidSaStockShop.size() == parent.parent.form.mDownloadProgress.getProgress()) {
            parent.parent.form.callApplyOrderTargets(parent.parent.form.mDvInventory.getDateText(), parent.parent.form.mEtWorkNumber.getCDS().getCode());
        }
        // Cleared last, because the checks above still read the dialog's progress.
        parent.parent.form.mDownloadProgress = null;
    }
}
