package com.ixmenex.common.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import retrofit2.Response;

/**
 * Short toasts that may be shown from any thread: the toast is always made on the main looper.
 */
public final class UsToast {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UsToast() {
    }

    public static void show(Context context, String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }

    public static void show(Context context, int msgRes, Object... args) {
        show(context, context.getString(msgRes, args));
    }

    /**
     * Shows the error body of a failed response, or its code and message when there is none.
     */
    public static void showErrorBody(Context context, Response<?> response) {
        String msg = response.code() + " " + response.message();
        try {
            if (response.errorBody() != null) msg = response.errorBody().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        show(context, msg);
    }

    /**
     * Shows the error message when there is one; otherwise runs the action.
     */
    public static void showIfError(Context context, Function.P1<Context, String> errorMsg, Function.P1<Context, Boolean> action) {
        String msg = errorMsg == null ? null : errorMsg.apply(context);
        if (msg != null) show(context, msg);
        else action.apply(context);
    }
}
