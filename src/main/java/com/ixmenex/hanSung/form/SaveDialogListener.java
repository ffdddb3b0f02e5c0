/*
 * Runs the form's save when the user confirms the partial-transfer dialog; cancel does nothing.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.common.dialog.AbstDialog;

class SaveDialogListener implements AbstDialog.OnDialogListener {
    final Form_Shop_RT_Delivery form;

    SaveDialogListener(Form_Shop_RT_Delivery form) {
        this.form = form;
    }

    @Override
    public void onPositiveBtnClick() {
        form.save();
    }

    @Override
    public void onNegativeBtnClick() {
    }
}
