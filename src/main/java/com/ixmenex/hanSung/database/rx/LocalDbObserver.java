/*
 * Combines an RxJava Observer with an optional blocking progress dialog and shared error handling.
 * The dialog is shown on subscribe and dismissed on completion or error. onNext passes each item
 * to onHandleSuccess, so subclasses put their work in that hook and in onHandleError and
 * onHandleFinal. onError reports the error to ACRA when ACRA is initialised and shows a dialog or
 * toast chosen by the exception type. It then calls onHandleError and onHandleFinal, in that
 * order. onHandleFinal runs after completion or error, but not after each item.
 */
package com.ixmenex.hanSung.database.rx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.google.gson.JsonSyntaxException;
import com.ixmenex.R;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.database.NoSuchTableException;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.ProductConvertException;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.webservice.UsRetrofit;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.acra.ACRA;

public class LocalDbObserver<T> implements Observer<T> {
    private static final String TAG = LocalDbObserver.class.getSimpleName();

    private Context mContext;
    private AlertDialog mProgressDlg;
    /**
     * Casts the Context to MenuActivity, so any other Context fails with ClassCastException; the
     * progress dialog is always created here.
     */
    public LocalDbObserver(Context context) {
        this((MenuActivity) context, true);
    }
    public LocalDbObserver(MenuActivity context) {
        this(context, true);
    }
    /**
     * isCreateProgressDlg is unboxed, so null throws NullPointerException. false leaves
     * mProgressDlg null, and every later use checks for that.
     */
    public LocalDbObserver(MenuActivity context, Boolean isCreateProgressDlg) {
        mContext = context;
        if (isCreateProgressDlg) {
            mProgressDlg = new AlertDialog.Builder(mContext)
                    .setView(new ProgressBar(mContext))
                    .setCancelable(false)
                    .create();
            // A transparent window background leaves only the spinner visible over the screen.
            mProgressDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (mProgressDlg != null) {
            // Shown only while the context is an Activity that is not finishing; otherwise the
            // work runs with no spinner. The Disposable is not kept.
            if (mContext instanceof Activity && !((Activity)mContext).isFinishing()) {
                mProgressDlg.show();
            }
        }
    }

    /**
     * Leaves the progress dialog open; it is dismissed only in onComplete or onError.
     */
    @Override public void onNext(T data) {
        onHandleSuccess(data);
    }

    @Override public void onError(Throwable e) {
        if (ACRA.isInitialised()) {
            ACRA.getErrorReporter().handleSilentException(e);
        }
        // Dismissed before any message is built, so the non-cancelable spinner is gone when the
        // error dialog appears.
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }

        final String msg = e.getMessage();

        if (e instanceof ProductConvertException) {
            UsToast.show(mContext, e.getMessage());
        }
        else if (e instanceof UsRetrofit.NeedUpdateException) {
            // A registered project listener takes over update handling; the stock update message
            // appears only when none is registered.
            if (ProjectManager.onProjectListener() != null) {
                ProjectManager.onProjectListener().onNeedUpdate(mContext, (UsRetrofit.NeedUpdateException) e, null);
            }
            else {
                UsDlgSimple.build(mContext)
                        .setMsg(R.string.msg_update_version_exist)
                        .show();
            }
        }
        else if (e instanceof DefConst.MappingListNotFoundException) {
            UsDlgSimple.build(mContext)
                    .setMsg(R.string.msg_base_init_is_fail)
                    .show();
        }
        else if (e instanceof NoSuchTableException) {
            UsDlgSimple.build(mContext)
                    .setMsg(R.string.msg_cannot_find_table)
                    .show();

            UsRetrofit.handleException((Exception) e);
        }
        else if (e instanceof JsonSyntaxException) {
            UsDlgSimple.build(mContext)
                    .setMsg(R.string.msg_server_response_is_wrong)
                    .show();

            UsRetrofit.handleException((Exception) e);
        }
        else if (e instanceof IllegalStateException) {
            // Only messages containing "database" get the re-download prompt, which has no
            // negative button. Others are cut: a 45-character message shows its first 30
            // characters plus "...", and one of exactly 30 also gets "..." because the test is >=
            // 30. A null message reaches setMsg as null.
            if (msg != null && msg.contains("database")) {
                UsDlgSimple.build(mContext)
                        .setMsg("PDA 데이터베이스가 활성상태가 아닙니다.\n다시 다운로드 받아주세요.")
                        .removeNegativeButton()
                        .show();
            }
            else {
                // 긴 메시지는 잘라서 표시한다.
                UsDlgSimple.build(mContext)
                        .setTitle("알 수 없는 오류")
                        .setMsg(msg != null && msg.length() >= 30 ? msg.substring(0, 30) + "..." : msg)
                        .show();
            }

            if (ACRA.isInitialised()) {
                ACRA.getErrorReporter().handleSilentException(e);
            }
        }
        else if (e instanceof SQLiteException) {
            // The report here runs from the dialog's listener rather than straight away.
            UsDlgSimple.build(mContext, (AbstListenDialog.OnListenDialogListener) () -> {
                if (ACRA.isInitialised()) {
                    ACRA.getErrorReporter().handleSilentException(e);
                }
            }).setMsg(R.string.msg_occured_sql_exception)
                    .setPositiveButtonListener(R.string.btn_report)
                    .setNegativeButton(R.string.common_ok)
                    .show();
        }
        else {
            // Any throwable not matched above shows its details through setException.
            UsDlgSimple.build(mContext)
                    .setException((Exception) e)
                    .show();

            if (ACRA.isInitialised()) {
                ACRA.getErrorReporter().handleSilentException(e);
            }
        }

        // Runs after the type-specific dialog, so the default onHandleError adds a toast on top of
        // it; an override replaces only that toast.
        onHandleError(e, msg);
        onHandleFinal();
    }

    /**
     * Normal completion skips onHandleError but still calls onHandleFinal, after the spinner is
     * dismissed.
     */
    @Override public void onComplete() {
        if (mProgressDlg != null && mProgressDlg.isShowing()) {
            mProgressDlg.dismiss();
        }

        onHandleFinal();
    }

    /**
     * A null message is replaced by the generic unknown-error text before the toast; no toast is
     * shown when mContext is null.
     */
    protected void onHandleError(Throwable e, String msg) {
        if (msg == null) {
            msg = "알 수 없는 오류";
        }

        if (mContext != null) {
            UsToast.show(mContext, msg);
        }
    }

    protected void onHandleSuccess(T data) {
    }

    /**
     * Empty by default; called after both completion and error, so it is where cleanup that must
     * always run belongs.
     */
    protected void onHandleFinal() {
    }

}
