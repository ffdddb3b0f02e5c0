/*
 * Handles the dialog shown after the inventory date changes. Confirming discards the current work
 * bill, and deletes a new work under the old date first. Cancelling puts the old date back in the
 * date view.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.common.dialog.AbstDialog;

class InventoryDateChangeDialogListener implements AbstDialog.OnDialogListener {
    final Form_Shop_Inventory_Regist form;
    final String beforeDate;

    InventoryDateChangeDialogListener(Form_Shop_Inventory_Regist form, String beforeDate) {
        this.form = form;
        this.beforeDate = beforeDate;
    }

    @Override
    public void onPositiveBtnClick() {
        if (form.mIsNewWork) {
            // The refresh runs in the callback, after the delete has finished.
            form.workDelete(beforeDate, () -> {
                form.clearAndRefreshWorkBill();
            });
        } else {
            form.clearAndRefreshWorkBill();
        }
    }

    @Override
    public void onNegativeBtnClick() {
        form.mDvInventory.setDate(beforeDate);
    }
}
