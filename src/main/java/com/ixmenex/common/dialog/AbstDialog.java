/*
 * Wraps an AlertDialog.Builder in a chainable builder whose setters return T, so calls on a
 * subclass keep that subclass type. The constructor makes the dialog non-cancelable and adds a
 * default confirm button. show() then creates the dialog, records it, displays it and reports it
 * to the listener. Two static fields are shared by every instance: the last dialog created, and
 * the last one registered for auto-close, which the next show() dismisses. Subclasses hook in
 * through onBeforeCreateDialog, onAfterCreateDialog and onAfterShowingDialog, which show() calls
 * in that order.
 */
package com.ixmenex.common.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.Button;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstApp;
import com.ixmenex.common.utils.rx.RxBus;
import com.ixmenex.common.utils.rx.RxKeyEvent;

/**
 * <p>继承 {@link AbstListenDialog} 的 {@link AbstDialog} 可接收扫描事件<br> 无效按钮场景可使用 {@link #removeNegativeButton()} {@link #removePositiveButton()}
 * <p>默认的构造成功回调事件为 {@link #setPositiveButtonListener(int)},回调接口 {@link AbstDialog.OnDialogListener#onPositiveBtnClick()},如需自定义请自行调用 {@link #setPositiveButtonListener(int, DialogInterface.OnClickListener)}
 * <p>取消按钮需调用 {@link #setNegativeButton()},回调接口 {@link AbstDialog.OnDialogListener#onNegativeBtnClick()}
 * <p>
 *
 * 事件回调， 根据自己功能重写对应的方法
 * <pre>
 *     public class ExDialog extends AbstDialog {
 *          protected ExDialog(Context context, OnDialogListener listener) {
 *              super(context, listener);
 *          }
 *
 *          public static ExDialog build(Context context, OnDialogListener listener) {
 *              return new ExDialog(context, listener);
 *          }
 *      }
 * </pre>
 *
 * <br> 链式调用
 * <pre>
 *      ExDialog.build(this, new ExDialog.OnDialogListener() {
 *          public void onPositiveBtnClick() {
 *          }
 *    }).show();
 * </pre>
 */
public abstract class AbstDialog <T extends AbstDialog> {
    /**
     * Callbacks for the dialog's buttons; only onPositiveBtnClick must be implemented, and
     * onShowingDailog runs once after the dialog is on screen.
     */
    public interface OnDialogListener {
        void onPositiveBtnClick();

        default void onNegativeBtnClick() {
        }

        default void onNeutralBtnClick() {
        }

        default void onShowingDailog(AlertDialog dlg, Button mNegativeButton, Button mPositiveButton) {
        }
    }

    /**
     * Boxed so that null means keep the window's own gravity; show() applies it only when it has
     * been set.
     */
    private Integer mGravity;
    /**
     * 静态变量，只能存在一个dialog,新的打开自动销毁旧的dialog
     */
    private static AlertDialog dialog, autoDismissDlg;
    Context mContext;
    AlertDialog.Builder dialogBuilder;

    protected OnDialogListener mOnUsDialogListener;

    /**
     * The builder is non-cancelable, so the back key and outside touches do not close the dialog.
     * setPositiveButtonListener is overridable and runs here before any subclass constructor body,
     * so an override must not rely on subclass fields at call time.
     */
    public AbstDialog(Context context, OnDialogListener listener) {
        mContext = context;
        dialogBuilder = new AlertDialog.Builder(mContext);
        dialogBuilder.setCancelable(false);
        mOnUsDialogListener = listener;
        setPositiveButtonListener(R.string.common_ok);

    }

    /**
     * When true, show() leaves this dialog out of autoDismissDlg, so a later show() from another
     * instance does not close it and dismissLastDlg() cannot reach it.
     */
    private boolean mUnRegistAutoCloseDialog = false;

    /**
     * Closes only the last dialog registered for auto-close, whichever instance showed it.
     */
    public static void dismissLastDlg() {
        if (autoDismissDlg != null && autoDismissDlg.isShowing()) {
            autoDismissDlg.dismiss();
        }
    }

    /**
     * Acts on the static field, so it closes the most recently created dialog of any instance, not
     * necessarily this one's; errors while dismissing are ignored.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Contexts that are not an Activity, such as the application, count as available.
     */
    private boolean isActivityUnavailable() {
        if (mContext instanceof Activity) {
            Activity activity = (Activity) mContext;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * Clears each static slot only if it still points at the given dialog, so a newer dialog
     * stored by another show() is kept.
     */
    private void clearDialogReference(AlertDialog dialog) {
        if (AbstDialog.dialog == dialog) {
            AbstDialog.dialog = null;
        }
        if (autoDismissDlg == dialog) {
            autoDismissDlg = null;
        }
    }


    /**
     * Hook called after create() and before show(), while the window exists but is not yet
     * visible.
     */
    void onAfterCreateDialog(AlertDialog dlg) {
    }

    void onAfterShowingDialog(AlertDialog dlg) {
    }

    void onBeforeCreateDialog() {
    }

    /**
     * Must run on the main thread; from any other thread it posts itself there and returns null,
     * so such callers never get the dialog back. It also returns null when the Activity is
     * finishing or destroyed, or when the window token is rejected.
     */
    public AlertDialog show() {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            if (isActivityUnavailable()) {
                return null;
            }
            // Closes the previous auto-close dialog first, so at most one registered dialog is
            // visible; e.g. showing B while A is registered dismisses A before B is created.
            if (autoDismissDlg != null && autoDismissDlg.isShowing()) {
                try {
                    autoDismissDlg.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            onBeforeCreateDialog();
            final AlertDialog dlg = dialogBuilder.create();
            dialog = dlg;
            if (!mUnRegistAutoCloseDialog) {
                autoDismissDlg = dialog;
            }
            // An application context has no Activity window, so the dialog window is typed as a
            // system alert.
            if (mContext instanceof AbstApp) {
                dlg.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
            }
            if (mGravity != null) {
                dlg.getWindow().setGravity(mGravity);
            }
            // Every key press is republished on the RxBus; returning false keeps the dialog's
            // normal key handling in place.
            dlg.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
                RxBus.getInstance().post(new RxKeyEvent(keyCode, keyEvent));
                return false;
            });
            onAfterCreateDialog(dlg);
            try {
                dlg.show();
            } catch (WindowManager.BadTokenException e) {
                clearDialogReference(dlg);
                return null;
            }
            onAfterShowingDialog(dlg);
            // getButton returns buttons only after show(). The first Button argument is the
            // builder's negative slot, which holds the confirm action.
            if (mOnUsDialogListener != null) {
                mOnUsDialogListener.onShowingDailog(dlg, dlg.getButton(DialogInterface.BUTTON_NEGATIVE), dlg.getButton(DialogInterface.BUTTON_POSITIVE));
            }
            return dlg;
        } else {
            new Handler(Looper.getMainLooper()).post(this::show);
            return null;
        }
    }

    public T setTitle(String title) {
        dialogBuilder.setTitle(title);
        return (T) this;

    }

    /**
     * A zero resource id leaves the title unchanged; params fill the format placeholders in the
     * string.
     */
    public T setTitle(int title, Object... params) {
        if (title != 0) {
            dialogBuilder.setTitle(mContext.getString(title, params));
        }
        return (T) this;

    }

    public T setGravity(int gravity) {
        mGravity = gravity;
        return (T) this;
    }

    /**
     * 设置dialog取消按键
     */
    public T setNegativeButton() {
        setNegativeButton(R.string.common_cancel);
        return (T) this;

    }

    /**
     * Puts the cancel action in the builder's positive slot, the counterpart of
     * setPositiveButtonListener, which uses the negative slot; removeNegativeButton clears this
     * same slot.
     */
    public T setNegativeButton(int stringRes) {
        dialogBuilder.setPositiveButton(stringRes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                if (mOnUsDialogListener != null) {
                    mOnUsDialogListener.onNegativeBtnClick();
                }
            }
        });
        return (T) this;

    }

    /**
     * 设置dialog中性按键
     */
    public T setNeutralButton(int stringRes) {
        setNeutralButtonListener(stringRes, (dialog, which) -> {
            if(mOnUsDialogListener != null){
                mOnUsDialogListener.onNeutralBtnClick();
            }
        });
        return (T) this;
    }

    public T setNeutralButtonListener(int stringRes, DialogInterface.OnClickListener listener) {
        dialogBuilder.setNeutralButton(stringRes, listener);
        return (T) this;

    }

    /**
     * Clears the positive slot, which is where setNegativeButton puts the cancel action.
     */
    public T removeNegativeButton() {
        dialogBuilder.setPositiveButton(null, null);
        return (T) this;

    }

    /**
     * Clears the negative slot, which is where the confirm action is placed.
     */
    public T removePositiveButton() {
        dialogBuilder.setNegativeButton(null, null);
        return (T) this;

    }

    /**
     * 设置dialog确定按键事件
     */
    public T setPositiveButtonListener(int stringRes) {
        // The listener is read at click time, so a null listener leaves a button that only closes
        // the dialog.
        setPositiveButtonListener(stringRes, ((dialog, which) -> {
            if (mOnUsDialogListener != null) {
                mOnUsDialogListener.onPositiveBtnClick();
            }
        }));
        return (T) this;
    }

    public T setUnRegistAutoCloseDialog(boolean unRegist) {
        mUnRegistAutoCloseDialog = unRegist;
        return (T) this;
    }

    /**
     * 设置dialog确定按键事件,自行接管点击事件
     */
    public T setPositiveButtonListener(int stringRes, DialogInterface.OnClickListener listener) {
        // Replaces any earlier confirm listener, since the builder keeps one listener per slot.
        dialogBuilder.setNegativeButton(stringRes, listener);
        return (T) this;

    }
}
