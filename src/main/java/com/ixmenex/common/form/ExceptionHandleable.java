package com.ixmenex.common.form;

import android.content.Context;

/**
 * A form that handles a failed transfer itself; the transfer screen calls it with the failure.
 */
public interface ExceptionHandleable {
	default void onExceptionAction(Context mRoot, Object result) {}
}
