/*
 * Runs a background job off the main thread and shows a progress dialog while it runs, unless a
 * non-progress entry point was used. Exceptions the job throws are turned into dialogs, toasts or
 * silent reports. The public execute variants differ only in whether a progress dialog is shown
 * and whether it can be cancelled. Each task is passed an OnExecuteCallback, whose hooks are
 * called in this order: onPreExecute, doInBackground, then onPostExecute, or onCancelled if the
 * task was cancelled. The executeRest overloads wrap a Retrofit call in such a callback and split
 * the outcome into success and failure callbacks.
 */
package com.ixmenex.common.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.KeyEvent;
import android.widget.ProgressBar;

import com.google.gson.JsonSyntaxException;
import com.ixmenex.R;
import com.ixmenex.common.database.NoSuchTableException;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.ProductConvertException;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.webservice.UsRetrofit;

import java.io.IOException;

import org.acra.ACRA;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 일반적인 부모 AsyncTask
 */
public class UsAsync extends AsyncTask<Void, Void, Object> {

    private static final String TAG = UsAsync.class.getSimpleName();

    /**
     * Supplies the response of a synchronous REST call, so that executeRest can accept any call,
     * not only a Retrofit Call.
     */
    public interface OnCall<Result> {

        Response<Result> onCall() throws IOException;
    }

    /**
     * Hooks around a REST call; onPostSuccessExecute receives the response body only when the HTTP
     * status was successful.
     */
    public interface OnPrePostExecute<Result> {


        default void onPreExecute() {
        }

        void onPostSuccessExecute(Result result);
    }


    /**
     * Passes Call.execute as the OnCall, so the Call is executed synchronously on the background
     * thread.
     */
    public static <T> void executeRest(Context context, Call<T> onCall, OnPrePostExecute<T> onPrePostExecute) {

        executeRest(context, onCall::execute, onPrePostExecute, null);
    }

    public static <T> void executeRest(Context context, OnCall<T> onCall, OnPrePostExecute<T> onPrePostExecute) {

        executeRest(context, onCall, onPrePostExecute, null);
    }

    public static <T> void executeRest(Context context, Call<T> onCall, OnPrePostExecute<T> onPrePostExecute, Action.P0 onRestFail) {

        executeRest(context, onCall::execute, onPrePostExecute, onRestFail);
    }

    /**
     * The body is kept in a field of the callback because it is read on the main thread in
     * onPostExecute, after doInBackground returns.
     */
    public static <T> void executeRest(Context context, OnCall<T> onCall, OnPrePostExecute<T> onPrePostExecute, Action.P0 onRestFail) {

        execute(context, new UsAsync.OnExecuteCallback<Boolean>() {


            T body;

            @Override
            protected void onPreExecute() {

                onPrePostExecute.onPreExecute();
            }

            @Override
            public Boolean doInBackground() throws IOException, UsRetrofit.ResponseException {

                Response<T> response = onCall.onCall();

                boolean isSuccess;
                // Assigns and tests in one step; on a non-success status the error body is shown
                // and body stays null.
                if (isSuccess = response.isSuccessful()) body = response.body();
                else UsToast.showErrorBody(context, response);


                return isSuccess;
            }


            @Override
            protected void onPostExecute(Boolean result) {

                // A null result means doInBackground threw and the exception was already handled
                // by UsAsync, so neither the success nor the failure callback runs in that case.
                if (result != null) {


                    if (result) {

                        onPrePostExecute.onPostSuccessExecute(body);

                    } else {

                        // Runs only for a non-success HTTP status, not for exceptions.
                        if (onRestFail != null) onRestFail.apply();
                    }
                }
            }
        });
    }

    public static void execute(Context context, OnExecuteCallback callback) {

        execute(context, true,
                false, callback);
    }

    public static void executeCancelable(Context context, OnExecuteCallback callback) {

        execute(context, true,
                true, callback);
    }

    public static void executeNonProgress(Context context, OnExecuteCallback callback) {

        execute(context, false,
                false, callback);
    }

    /**
     * Holds the new task in LAST_US_ASYNC before starting it, so that isRunning can report on it.
     */
    private static void execute(Context context, boolean showProgress,
                                boolean cancelable, OnExecuteCallback callback) {

        LAST_US_ASYNC = new UsAsync(context, callback, showProgress,
                cancelable);

        LAST_US_ASYNC.execute(new Void[]{});
    }


    /**
     * References only the most recently started task; an earlier task that is still running is not
     * tracked.
     */
    private static UsAsync LAST_US_ASYNC;

    /**
     * Reports only on the latest task, so it returns false once that task finishes, even while
     * older tasks may still be running.
     */
    public static boolean isRunning() {

        return LAST_US_ASYNC != null && LAST_US_ASYNC.getStatus() == Status.RUNNING;
    }


    private Context mContext;
    private OnExecuteCallback mCallback;
    private boolean mShowProgress;
    private AlertDialog dialog;
    private AlertDialog mCancelDialog;

    public UsAsync(Context context, OnExecuteCallback callback,
                   boolean showProgress, boolean cancelable) {

        mContext = context;
        mCallback = callback;
        mShowProgress = showProgress;


        // The progress dialog cannot be dismissed by touch or by the back key. Cancellation is
        // possible only through the key listener below.
        if (showProgress) {

            dialog = new AlertDialog.Builder(mContext).setView(
                    new ProgressBar(mContext)).setCancelable(false).create();

            if (cancelable) {

                // Returns true for every key, so no key event reaches the dialog's default
                // handling. The back key opens a confirmation, and confirming it dismisses the
                // progress dialog and cancels the task with interruption.
                dialog.setOnKeyListener((dialog1, keyCode, event) -> {

                    if (keyCode == KeyEvent.KEYCODE_BACK) {

                        // Progress를 끊을 것인지 물어봐야 한다
                        mCancelDialog = UsDlgSimple.build(mContext, () -> {

                            dialog.dismiss();
                            cancel(true);

                        }).setMsg(R.string.msg_confirm_cancel)
                                .setNegativeButton().show();

                    }

                    return true;

                });

            }
            // A transparent background leaves only the progress spinner visible.
            dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(0));

        }


    }

    @Override
    protected void onPreExecute() {

        // The dialog is shown only when the context is an Activity that is not finishing; other
        // contexts run the task without a visible progress dialog.
        if (dialog != null && !dialog.isShowing()) {

            if (mContext instanceof Activity) {

                if (!((Activity) mContext).isFinishing()) {
                    dialog.show();
                }

            }

        }

        if (mCallback != null) mCallback.onPreExecute();
    }

    /**
     * Returns the callback's result, or null when there is no callback or when any exception was
     * caught. Callers therefore treat null as "failed and already reported".
     */
    @Override
    protected Object doInBackground(Void... params) {

        try {

            if (mCallback != null) return mCallback.doInBackground();

        } catch (Exception e) {

            // A cancelled task is interrupted, so an exception thrown at that point is expected
            // and is dropped without any message.
            if (isCancelled()) return null;

            e.printStackTrace();

            // The callback gets the first chance at the exception; returning true there skips all
            // of the default handling below.
            if (isCallbackHandleException(e)) return null;

            if (e instanceof ProductConvertException) {
                // 상품 변환 오류 처리
                UsToast.show(mContext,
                        e.getMessage());

            } else if (e instanceof UsRetrofit.NeedUpdateException) {
                // 업데이트 필요한 것에 대한 처리

                if (ProjectManager.onProjectListener() != null) {

                    ProjectManager.onProjectListener().onNeedUpdate(mContext,
                            (UsRetrofit.NeedUpdateException) e, null);

                } else {

                    UsDlgSimple.build(mContext).setMsg(
                            R.string.msg_update_version_exist).show();
                }

            } else if (e instanceof UsRetrofit.RedirectionException) {
                // 통신중 강제 리다이렉션 되는데 처리

                UsDlgSimple.build(mContext).setTitle(R.string.common_notify)
                        .setMsg("서버와 통신 중 강제 리다이렉션 행위가 발견되었습니다.\n"
                                + "공공 와이파이가 연결된 경우 인터넷을 열어 인증을 갱신해주세요.\n강제 이동 URL: "
                                + ((UsRetrofit.RedirectionException) e).getLocationUrl()).show();

            } else if (e instanceof DefConst.MappingListNotFoundException) {

                UsDlgSimple.build(mContext).setMsg(R.string.msg_base_init_is_fail).show();

            } else if (e instanceof NoSuchTableException) {
                UsDlgSimple.build(mContext).setMsg(R.string.msg_plz_download_becuase_work_data_is_empty).show();

                UsRetrofit.handleException(e);

            } else if (e instanceof JsonSyntaxException) {
                // Gson 에러 처리
                UsDlgSimple.build(mContext).setMsg(R.string.msg_server_response_is_wrong).show();

                UsRetrofit.handleException(e);

            } else if (e instanceof SQLiteDatabaseCorruptException) {
                // SQLite 손상에 대한 처리

                if (e.getMessage().contains("disk")) {

                    UsDlgSimple.build(mContext).setMsg("PDA 데이터 암호화가 실패했습니다.\n다시 다운로드 받아주세요.").removeNegativeButton().show();
                    // 디스크에 문제가 있음으로 재다운로드를 받아주세요
                }
                if (ACRA.isInitialised())
                    ACRA.getErrorReporter().handleSilentException(e);


            } else if (e instanceof IllegalStateException) {

                // A null message becomes an empty string, so the contains and substring calls
                // below always have text to work on.
                String msg = e.getMessage() == null ? "" : e.getMessage();
                if (msg.contains("database")) {
                    // "database" 가 들어가는 IllegalStateException은 디비 닫혀있음을 의미

                    UsDlgSimple.build(mContext).setMsg("PDA 데이터베이스가 활성상태가 아닙니다.\n다시 다운로드 받아주세요.").removeNegativeButton().show();

                } else {

                    // 메시지의 앞부분만 보여준다
                    UsDlgSimple.build(mContext).setTitle("알 수 없는 오류")
                            .setMsg(msg.substring(0, Math.min(30, msg.length())) + "...").show();
                }
                if (ACRA.isInitialised())
                    ACRA.getErrorReporter().handleSilentException(e);


            } else if (e instanceof UsRetrofit.CustomResponseException) {

                UsDlgSimple.build(mContext).setMsg(mContext.getString(R.string.msg_server_isnt_response) + "\n"
                        + ((UsRetrofit.CustomResponseException) e).getCustomErrMsg()).show();
                UsRetrofit.handleException(e);

            } else if (e instanceof IOException || e instanceof UsRetrofit.ResponseException) {

                // Tells a server that gives no response apart from a device that has no network;
                // only the first case is passed to handleException.
                if (DefCommon.isNetworkConnected(mContext)) {
                    UsDlgSimple.build(mContext).setMsg(R.string.msg_server_isnt_response).show();
                    UsRetrofit.handleException(e);

                } else {
                    UsDlgSimple.build(mContext).setMsg(R.string.msg_network_isnt_connected).show();
                }

            } else if (e instanceof SQLiteException) {


                // The report is sent only if the user presses the report button; the OK button
                // just closes the dialog.
                UsDlgSimple.build(mContext, () -> {

                    if (ACRA.isInitialised())
                        ACRA.getErrorReporter().handleSilentException(e);


                }).setMsg(R.string.msg_plz_download_becuase_work_data_is_empty)
                        .setPositiveButtonListener(R.string.btn_report).setNegativeButton(R.string.common_ok).show();

            } else {

                UsDlgSimple.build(mContext).setException(e).show();

                if (ACRA.isInitialised())
                    ACRA.getErrorReporter().handleSilentException(e);
            }
        }
        return null;
    }


    @Override
    protected void onCancelled() {

        mCallback.onCancelled();
    }

    boolean isCallbackHandleException(Exception e) {

        if (mCallback != null)
            return mCallback.onException(mContext, e);

        return false;
    }

    /**
     * Not called after cancel, because AsyncTask calls onCancelled instead; in that path the
     * progress dialog was already dismissed by the confirmation action.
     */
    @Override
    protected void onPostExecute(Object result) {

        // Closes any cancel confirmation that is still open, because the task has already
        // finished.
        if (mCancelDialog != null)
            mCancelDialog.dismiss();


        if (mCallback != null)
            mCallback.onPostExecute(result);

        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

    }


    /**
     * Base class for the work a UsAsync runs. Only doInBackground must be overridden; the other
     * hooks default to doing nothing.
     */
    public static abstract class OnExecuteCallback<Result> {

        protected void onPreExecute() {

        }

        public abstract Result doInBackground() throws IOException,
                UsRetrofit.ResponseException, DefConst.MappingListNotFoundException;

        protected void onCancelled() {

        }

        protected void onPostExecute(Result result) {

        }

        /**
         * Returning true marks the exception as handled and stops UsAsync from showing its own
         * message; the default, false, keeps that handling.
         */
        public boolean onException(Context context, Exception e) {

            return false;
        }
    }
}
