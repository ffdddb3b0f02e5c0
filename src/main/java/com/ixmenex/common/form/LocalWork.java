package com.ixmenex.common.form;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.model.BaseResponse;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.io.IOException;

/**
 *
 * 로컬단에서 작업을 처리하고 서버에는 작업 목록 및 결과만 저장하는 작업 인터페이스
 *
 */
@Deprecated
public interface LocalWork {
	/**
	 * 로컬DB와 전송할 BusinessName 을 반환한다.
	 */
	String getBusinessName();

	/**
	 * 로컬작업 테이블 구조에 대한 Version
	 * @return 테이블 version. 없으면 0 또는 메소드를 구현하지 않아도 된다.
	 */
	default int getTableVersion() { return 0; }

	/**
	 * 로컬작업 테이블 생성
	 */
	@Deprecated
	default void onCreateTable(SQLiteDatabase db) {}

	/**
	 * 로컬작업 테이블 DB가 업그레이드 되는 사항에 대한 이벤트
	 */
	default void onUpgradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * 로컬작업 테이블 DB가 다운그레이드 되는 사항에 대한 이벤트
	 */
	default void onDowngradeTable(SQLiteDatabase db, int oldVersion, int newVersion) {}

	/**
	 * The default keeps all local rows.
	 */
	default void onDeleteLocalOldDatas(WorkDatabase db, String initDate, Boolean isTrans) {}

	/**
	 * 전송쪽 팝업창 UI에 대한 초기화 이벤트
	 * 오버라이드 하지 않아도 됨.
	 */
	default void onTransPopupMstInitialize(ConstraintLayout transPopUp) {}

	/**
	 * 전송쪽 팝업창 내부 리스트 어댑터에 대한 초기화 이벤트
	 * 오버라이드 하지 않아도 됨.
	 */
	default void onTransPopupListAdapterInitialize(Context context, UsListAdapter adapter, Boolean isCancel) {}

	/**
	 * 상황에 따라 변화된 버튼텍스트 및 활성여부, 등에 대한 전송, 삭제버튼 처리, (ex. setText, setEnabled, ..) 를 직접 적용해야 할 이벤트
	 * 오버라이드 하지 않아도 됨.
	 */
	default void onTransTypeChanged(Context mRoot, Boolean isTrans, Boolean isCheck, UsButton mReSend, UsButton mDelete) {}

	/**
	 * 작업명 문자열 리소스 아이디
	 */
	int getWorkNameRes();

	boolean getLocalRequestRedraw(Context mRoot, WorkDatabase db, UsListView mGrid, String from, String to);

	<T> Observable<BaseResponse<T>> getOnlineRequestRedraw(Context root, UsListView mGrid, String from, String to);

	/**
	 * 기본 구현은 아무 값도 내보내지 않는다.
	 */
	default <T> Observable<BaseResponse<T>> getConfirmRequestRedraw(Context root, UsListView mGrid, String from, String to, boolean b) {
		// This never calls onSubscribe, emits nothing, and never completes or errors. A subscriber
		// therefore waits indefinitely.
		return new Observable<BaseResponse<T>>() {
			@Override
			protected void subscribeActual(Observer<? super BaseResponse<T>> observer) {}
		};
	}

	/**
	 * 기간 내 전송 현황을 반환한다. QT_TRANS_NO 에 미전송 건수를 담는다.
	 */
	JsonObject getTransStatus(Context mRoot, String from, String to);

	/**
	 * The default reports that nothing was redrawn.
	 */
	@Deprecated
	default boolean onTransPopupRequestReDraw(Context mRoot, UsListView mGrid, String from, String to, Boolean isCheck) throws IOException {
		return false;
	}

	@Deprecated
	boolean onTransSendButtonClicked(Context mRoot, RowList transChecks) throws IOException;

	Object onPreSendExecLocalDatabase(Context mRoot, RowList table, boolean isTrans);

	<T> Observable<BaseResponse<T>> onSendButtonClicked(Context mRoot, Object result, boolean isTrans);

	boolean onSendResult(Context mRoot, Object result, boolean isTrans);

	<T> Observable<BaseResponse<T>> onOnlineCancelButtonClicked(Context mRoot, RowList table);

	boolean onCancelResult(Context mRoot, Object result);

	/**
	 * 삭제버튼 누를시
	 **/
	boolean onLocalDeleteButtonClicked(WorkDatabase db, RowList table);

	default void onExceptionAction(Context mRoot, Object result) {}

	void onSuccessOnlineRedraw(Context root, UsListView mGrid, Object result);

	default void onSuccessConfirmRedraw(Context root, UsListView mGrid, Object result, boolean isTrans) {}

	/**
	 * @return 삭제 성공 메시지 문자열 아이디 반환.
	 */
	default int getDeleteSuccessTextRes(Boolean isTransOrConfirm) {
		// The default ignores the flag and always reports a plain deletion.
		return R.string.msg_deleted;
	}
}
