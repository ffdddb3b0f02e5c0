/*
 * Extends LocalWork for works the work check screen can compare with the server, adding hooks that
 * collect local bills and apply the server's answer, and sets trans-cancel wording for the buttons
 * and the success message.
 */
package com.ixmenex.common.form;

import android.content.Context;
import android.view.View;

import com.ixmenex.R;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.recycler.model.WorkCheckItem;

public interface OnlineCheckableLocalWork extends LocalWork {
    /**
     * A null isTrans counts as false, so resend shows and the button reads delete.
     */
    @Override default void onTransTypeChanged(Context mRoot, Boolean isTrans, Boolean isCheck, UsButton mReSend, UsButton mDelete) {
        if (isTrans != null && isTrans) {
            mReSend.setVisibility(View.GONE);
            mDelete.setText(R.string.btn_trans_cancel);
        } else {
            mReSend.setVisibility(View.VISIBLE);
            mDelete.setText(R.string.btn_delete);
        }
    }

    /**
     * @return 전송취소 여부에 따른 성공 메시지 문자열 아이디 반환.
     */
    @Override
    default int getDeleteSuccessTextRes(Boolean isTransCanceled) {
        return isTransCanceled != null && isTransCanceled ? R.string.msg_trans_canceled : R.string.msg_deleted;
    }

    /**
     * 기간 내 로컬작업 전표를 서버 확인 요청용으로 모아 반환한다.
     */
    default CheckOnlineWork onGetOnlineWorkCheckBills(Context root, WorkDatabase db, String from, String to) {
        // The default returns an empty CheckOnlineWork, so a work that does not override this
        // still fills its place in the request.
        return new CheckOnlineWork();
    }

    /**
     * 서버 확인 결과를 로컬작업에 적용하고 갱신된 workCheckItem 을 반환한다.
     */
    default WorkCheckItem onApplyOnlineWorkCheck(Context root, WorkDatabase db, CheckOnlineWork serverWork, WorkCheckItem item, CheckOnlineWork localWork) {
        // The default returns a new empty item, not the one passed in.
        return new WorkCheckItem();
    }
}
