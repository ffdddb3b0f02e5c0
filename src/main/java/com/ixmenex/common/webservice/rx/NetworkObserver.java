/*
 * Shows progress and error feedback for one subscription to a server request. onSubscribe shows a
 * transparent, non-cancelable spinner dialog, but only while the context is an Activity that is
 * not finishing. onNext passes each value to onHandleSuccess. onComplete and onError both close
 * the dialog and end with onHandleFinal. onError first picks a message by the error's type and
 * usually shows a dialog, then reports the error through UsRetrofit.handleException, then calls
 * onHandleError.
 */
package com.ixmenex.common.webservice.rx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ProgressBar;

import com.google.gson.JsonSyntaxException;
import com.ixmenex.R;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.webservice.UsRetrofit;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * 서버 요청의 Observer. 구독하는 동안 취소할 수 없는 진행 표시를 띄우고, 오류는 종류에 맞는 안내를 보인 뒤 조용히
 * 오류 보고를 보내고 onHandleError, onHandleFinal 을 부른다. 하위 클래스는 onHandleSuccess 와 이 훅들을 재정의한다.
 */
public class NetworkObserver<T> implements Observer<T> {
    private final Context mContext;
    private final AlertDialog mProgressDlg;

    public NetworkObserver(Context context) {
        mContext = context;
        mProgressDlg = new AlertDialog.Builder(context)
                .setView(new ProgressBar(context))
                .setCancelable(false)
                .create();
        // The window background is cleared, so only the spinner shows and not a dialog frame.
        mProgressDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** 끝나는 중인 화면에는 창을 붙일 수 없으므로 진행 표시를 띄우지 않는다. */
    @Override
    public void onSubscribe(Disposable d) {
        // With a non-Activity context the dialog is never shown, and the later dismiss does
        // nothing because it checks isShowing.
        if (mContext instanceof Activity && !((Activity) mContext).isFinishing()) mProgressDlg.show();
    }

    @Override
    public void onNext(T data) {
        onHandleSuccess(data);
    }

    @Override
    public void onError(Throwable e) {
        dismiss();
        String msg;
        if (e instanceof UsRetrofit.NeedUpdateException) {
            msg = mContext.getString(R.string.msg_update_version_exist);
            // A registered project listener handles the update itself; without one, the update
            // message is shown in a plain dialog.
            if (ProjectManager.onProjectListener() != null)
                ProjectManager.onProjectListener().onNeedUpdate(mContext, (UsRetrofit.NeedUpdateException) e, null);
            else UsDlgSimple.build(mContext).setMsg(msg).show();
        } else if (e instanceof UsRetrofit.RedirectionException) {
            msg = "서버와 통신 중 강제 리다이렉션 행위가 발견되었습니다.\n"
                    + "공공 와이파이가 연결된 경우 인터넷을 열어 인증을 갱신해주세요.\n강제 이동 URL: "
                    + ((UsRetrofit.RedirectionException) e).getLocationUrl();
            UsDlgSimple.build(mContext).setTitle(R.string.common_notify).setMsg(msg).show();
        } else if (e instanceof UsRetrofit.CustomResponseException) {
            msg = ((UsRetrofit.CustomResponseException) e).getCustomErrMsg();
            UsDlgSimple.build(mContext).setMsg(msg).show();
        } else if (e instanceof RxUtil.NoSuchDataException) {
            // No dialog for an empty result: this message reaches the user only through
            // onHandleError, which shows a toast by default.
            msg = "조회된 자료가 없습니다.";
        } else if (e instanceof JsonSyntaxException) {
            msg = mContext.getString(R.string.msg_server_response_is_wrong);
            UsDlgSimple.build(mContext).setMsg(msg).show();
        } else if (e instanceof IOException || e instanceof HttpException) {
            // The message depends on connectivity: connected gives the server-not-responding text,
            // disconnected gives the network-not-connected text.
            msg = mContext.getString(DefCommon.isNetworkConnected(mContext) ? R.string.msg_server_isnt_response : R.string.msg_network_isnt_connected);
            UsDlgSimple.build(mContext).setMsg(msg).show();
        } else {
            // getMessage may be null here; the default onHandleError then falls back to "알 수 없는
            // 오류".
            msg = e.getMessage();
            UsDlgSimple.build(mContext).setException((Exception) e).show();
        }
        // Every error is reported, including the empty-result case. A Throwable that is not an
        // Exception is wrapped in a RuntimeException first.
        UsRetrofit.handleException(e instanceof Exception ? (Exception) e : new RuntimeException(e));

        // onHandleError always runs before onHandleFinal, so subclasses can rely on the error
        // being handled before the final cleanup.
        onHandleError(msg);
        onHandleFinal();
    }

    @Override
    public void onComplete() {
        dismiss();
        onHandleFinal();
    }

    private void dismiss() {
        if (mProgressDlg.isShowing()) mProgressDlg.dismiss();
    }

    protected void onHandleSuccess(T result) {
    }

    /** 기본은 메시지를 토스트로 보인다. */
    protected void onHandleError(String msg) {
        UsToast.show(mContext, msg == null ? "알 수 없는 오류" : msg);
    }

    /** 성공(onComplete)과 오류 뒤에 한 번 부른다. */
    protected void onHandleFinal() {
    }
}
