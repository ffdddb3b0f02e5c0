package com.ixmenex.common.utils.code;

import android.content.Context;

/**
 * A kind of barcode a project recognises.
 */
public interface IBarcodeSpec {
    boolean is(String barcode);
    void showErrorToast(Context context, String barcode);
}
