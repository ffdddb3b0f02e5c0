/*
 * Implements IBarcodeSpec so that no barcode ever matches: is always returns false and
 * showErrorToast does nothing.
 */
package com.ixmenex.hanSung.app;

import android.content.Context;

import com.ixmenex.common.utils.code.IBarcodeSpec;

public class BarcodeSpec implements IBarcodeSpec {

    @Override
    public boolean is(String barcode) {
        return false;
    }

    @Override
    public void showErrorToast(Context context, String barcode) {

    }

}
