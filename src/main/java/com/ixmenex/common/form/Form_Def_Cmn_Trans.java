/*
 * Builds one button per local work found in the main menu and shows each work's unsent and sent
 * counts for the chosen date range, read on a background scheduler. A button opens a dialog driven
 * by a TransPopupListener. The dialog switches between the local unsent list, the server's sent
 * list and, for works that override getConfirmRequestRedraw, unconfirmed and confirmed lists.
 * Send, delete and cancel go through the work's LocalWork hooks and reload the list, and closing
 * the dialog reads the counts again. A project adds to the popup through FormListener, reached via
 * onDefault.
 */
package com.ixmenex.common.form;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.AbstSubMenuFragment;
import com.ixmenex.common.app.DefaultForm;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.app.menu.AbstSubGroup;
import com.ixmenex.common.app.menu.BaseSub;
import com.ixmenex.common.app.menu.FormSub;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Data transfer: each local work of the main menu with its unsent and sent counts. A tap opens the
 * work's popup with its unsent, sent (and, where the work has one, confirm) lists, where bills are
 * sent, deleted or cancelled through the work's LocalWork methods.
 */
@LayoutById(R.layout.layout_cmn_trans)
public class Form_Def_Cmn_Trans extends AbstAnnotationSubMenuFragment implements DefaultForm<Form_Def_Cmn_Trans.FormListener> {

	/**
	 * The project's additions to the transfer popup.
	 */
	public interface FormListener extends DefaultFormListener {
		/**
		 * Called at the end of onLayoutInflated, once the date view, the type buttons and the send
		 * and delete buttons exist, so a project can add views or listeners to them.
		 */
		default void onAdditionalDlgListView(Context context, UsListView listView, UsDlgListView dlgListView, UsDateView dateView, TransPopupListener transPopupListener) {}

		/**
		 * Called after the work's own onTransTypeChanged, so the project sets the buttons last; it
		 * does not receive the confirm flag.
		 */
		default void onTransTypeChanged(Context context, Boolean isTrans, UsButton btnSend, UsButton btnDelete) {}

		/** After every change of the popup's list, also when a work adds its rows later. */
		default void onDlgComponentChangeNotify(Context context, UsListView listView, boolean YN_TRANS) {}

		default void onDlgListViewScanBarcode(Context context, UsListView listView, String barcode) {}
	}

	@ViewById(R.id.dv_date) private UsDateView mDvDate;
	@ViewById(R.id.ll_works) private LinearLayout mLlWorks;

	/**
	 * mWorks and mWorkButtons are parallel lists: the button at index i belongs to the work at
	 * index i, and refresh relies on this.
	 */
	private final List<LocalWork> mWorks = new ArrayList<>();
	private final List<Button> mWorkButtons = new ArrayList<>();

	@Override
	public FormListener getDefaultInstatnt() {
		return new FormListener() {};
	}

	@Override
	public Class<FormListener> getDefaultFormListenerClass() {
		return FormListener.class;
	}

	@Override
	public Collection getCollection() {
		return null;
	}

	@Override
	protected boolean saveState(JsonObject savedStates) {
		return false;
	}

	@Override
	protected void restoreState(JsonObject savedStates) {
	}

	@Override
	protected void onTouchSubscribeEvent() {
	}

	@Override
	protected void onCustomerDepartChanged() {
		// A department or customer change only re-reads the counts; the list of works stays as it
		// was built.
		refresh();
	}

	@Override
	protected void onAfterViews(View view) {
		setBottomButton(R.string.btn_refresh, v -> refresh());
		setBottomButton(R.string.btn_close, v -> root.replaceInitFragment());
		mDvDate.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
		mDvDate.setOnDateSelectedListener((type, oldDate, newDate) -> refresh());

		// The local works of the main menu, quick menus first, each work once.
		List<BaseSub> menus = new ArrayList<>(MenuActivity.getLastMainMenu().getQuickMenus());
		// Quick menus come first, then every group's subs in group order, so a work's first
		// appearance decides where its button goes.
		for (AbstSubGroup group : MenuActivity.getLastMainMenu().getGroups()) menus.addAll(group.getSubs());
		for (BaseSub menu : menus) {
			// Only form menus whose fragment class is a LocalWork are listed; every other menu is
			// skipped.
			if (!(menu instanceof FormSub) || !LocalWork.class.isAssignableFrom(((FormSub) menu).getFragmentClass())) continue;
			LocalWork work;
			try {
				// Class.newInstance needs an accessible no-argument constructor; a work class
				// without one stops the screen with an IllegalStateException.
				work = (LocalWork) ((FormSub) menu).getFragmentClass().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
			// A work reachable from several menus is listed once; two works count as the same when
			// their name resources are equal.
			if (isListed(work)) continue;
			// The works run detached; they show their dialogs through the menu activity.
			((AbstSubMenuFragment) work).root = root;
			Button button = new Button(root);
			button.setOnClickListener(v -> showTransPopup(work));
			mLlWorks.addView(button);
			mWorks.add(work);
			mWorkButtons.add(button);
		}
		if (mWorks.isEmpty()) toastOrDlgShowWithSound(false, true, R.string.msg_not_found_workable_work_types);
		refresh();
	}

	private boolean isListed(LocalWork work) {
		for (LocalWork listed : mWorks) {
			if (listed.getWorkNameRes() == work.getWorkNameRes()) return true;
		}
		return false;
	}

	/**
	 * Each work's unsent (QT_TRANS_NO) and sent (QT_TRANS_YES) counts in the date range.
	 */
	private void refresh() {
		// Both bounds are read once, so every work's counts use the same range.
		String from = mDvDate.getFromDateText(), to = mDvDate.getToDateText();
		for (int i = 0; i < mWorks.size(); i++) {
			LocalWork work = mWorks.get(i);
			Button button = mWorkButtons.get(i);
			button.setText(work.getWorkNameRes());
			Observable.fromCallable(() -> work.getTransStatus(root, from, to))
					.compose(RxUtil.applyScheduler())
					.subscribe(new LocalDbObserver<JsonObject>(root) {
						@Override
						protected void onHandleSuccess(JsonObject status) {
							// The format resource takes the work name, the unsent count and the
							// sent count, in that order.
							button.setText(root.getString(R.string.trans_work_status, root.getString(work.getWorkNameRes()),
									DefRest.getInt(status, "QT_TRANS_NO"), DefRest.getInt(status, "QT_TRANS_YES")));
						}
					});
		}
	}

	private void showTransPopup(LocalWork work) {
		// Each tap creates a new listener, so every dialog keeps its own type and list state.
		TransPopupListener listener = new TransPopupListener(work);
		UsDlgListView.build(root, UsDlgListView.ListViewHeight.WEIGHT, listener)
				.setTitle(getString(work.getWorkNameRes()))
				.removeNegativeButton()
				.setPositiveButtonListener(R.string.btn_close)
				.listenScanner()
				.show();
		// Starts the popup on the unsent list, matching the pre-checked radio button. setType uses
		// mListView and the buttons, so it relies on onLayoutInflated having set them by this
		// point.
		listener.setType(false, null);
	}

	/**
	 * The popup of one local work.
	 */
	public class TransPopupListener implements UsDlgListView.OnLayoutInflateListener {
		public final LocalWork mLocalWork;
		/** True while the sent (server) list is shown. */
		public boolean YN_TRANS;
		/** Null for the unsent and sent lists; false or true for the unconfirmed or confirmed list. */
		private Boolean mIsCheck;
		private UsListView mListView;
		private UsDateView mDvPopupDate;
		private UsButton mBtnSend, mBtnDelete;

		TransPopupListener(LocalWork localWork) {
			mLocalWork = localWork;
		}

		@Override
		public void onLayoutInflated(UsDlgListView dlg, UsListView listView) {
			mListView = listView;
			mDvPopupDate = dlg.addView(UsDlgListView.ContentLayoutType.TOP, UsDateView.class);
			mDvPopupDate.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
			// A change to the popup's range reloads only the list shown; the counts on the main
			// screen update when the popup closes.
			mDvPopupDate.setOnDateSelectedListener((type, oldDate, newDate) -> requestReDraw());

			RadioGroup types = dlg.addView(UsDlgListView.ContentLayoutType.TOP, RadioGroup.class);
			types.setOrientation(LinearLayout.HORIZONTAL);
			// setChecked only marks the button; the list itself is chosen by the setType call in
			// showTransPopup.
			addType(types, R.string.common_trans_not, false, null).setChecked(true);
			addType(types, R.string.common_trans, true, null);
			// The confirm types exist only for works with their own confirm query. Unconfirmed
			// sets YN_TRANS to false and confirmed sets it to true, and both give a non-null check
			// flag.
			if (hasConfirmList()) {
				addType(types, R.string.trans_unconfirmed, false, false);
				addType(types, R.string.trans_confirmed, true, true);
			}

			LinearLayout buttons = dlg.addView(UsDlgListView.ContentLayoutType.BOTTOM, LinearLayout.class);
			mBtnSend = new UsButton(root);
			mBtnSend.setText(R.string.common_trans);
			mBtnSend.setOnClickListener(v -> send());
			mBtnDelete = new UsButton(root);
			mBtnDelete.setOnClickListener(v -> delete());
			buttons.addView(mBtnSend, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			buttons.addView(mBtnDelete, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

			onDefault().onAdditionalDlgListView(root, listView, dlg, mDvPopupDate, this);
		}

		private RadioButton addType(RadioGroup types, int titleRes, boolean isTrans, Boolean isCheck) {
			RadioButton button = new RadioButton(root);
			button.setText(titleRes);
			// A click, not a change of the checked state, switches the list, so tapping the
			// current type again reloads it.
			button.setOnClickListener(v -> setType(isTrans, isCheck));
			types.addView(button);
			return button;
		}

		/**
		 * Only a work that has a confirm list of its own overrides getConfirmRequestRedraw.
		 */
		private boolean hasConfirmList() {
			try {
				// getMethod also finds inherited public methods. If the declaring class is
				// LocalWork, the work uses the base version and has no confirm list. The parameter
				// types must match exactly; otherwise the lookup fails and the confirm types are
				// not added.
				return mLocalWork.getClass().getMethod("getConfirmRequestRedraw", Context.class, UsListView.class, String.class, String.class, boolean.class)
						.getDeclaringClass() != LocalWork.class;
			} catch (NoSuchMethodException e) {
				return false;
			}
		}

		void setType(boolean isTrans, Boolean isCheck) {
			YN_TRANS = isTrans;
			mIsCheck = isCheck;
			// Sets an adapter initialised by the work for this list type and registers an observer
			// on the adapter that setAdapter returns. Every later data change, including rows a
			// work adds afterwards, then reaches the project's onDlgComponentChangeNotify.
			mListView.setAdapter(adapter -> mLocalWork.onTransPopupListAdapterInitialize(root, adapter, isCheck))
					.registerDataSetObserver(new DataSetObserver() {
						@Override
						public void onChanged() {
							// Reads the field when the notification arrives, so the project sees
							// the type selected at that moment.
							onDefault().onDlgComponentChangeNotify(root, mListView, YN_TRANS);
						}
					});
			// The work hook runs first, then the project hook, then the reload, so the buttons are
			// set up before any rows arrive.
			mLocalWork.onTransTypeChanged(root, isTrans, isCheck, mBtnSend, mBtnDelete);
			onDefault().onTransTypeChanged(root, isTrans, mBtnSend, mBtnDelete);
			requestReDraw();
		}

		/**
		 * Reloads the list shown: local rows from the work database, sent or confirm rows from the server.
		 */
		public void requestReDraw() {
			// Clears before loading, so rows of the previous type never stay next to the new ones
			// while the request runs.
			mListView.clear();
			String from = mDvPopupDate.getFromDateText(), to = mDvPopupDate.getToDateText();
			// mIsCheck takes priority: on the confirm lists YN_TRANS is set as well, but the
			// confirm query is the one used.
			if (mIsCheck != null) {
				// Copied to a local so the lambda below captures the value chosen now, not a later
				// change to the field.
				boolean isCheck = mIsCheck;
				online(mLocalWork.getConfirmRequestRedraw(root, mListView, from, to, isCheck), result -> mLocalWork.onSuccessConfirmRedraw(root, mListView, result, isCheck));
			} else if (YN_TRANS) {
				online(mLocalWork.getOnlineRequestRedraw(root, mListView, from, to), result -> mLocalWork.onSuccessOnlineRedraw(root, mListView, result));
			} else {
				// Local rows come from the work database on a background scheduler. The work adds
				// the rows to mListView itself, and redrawn runs on success whatever the returned
				// boolean is.
				WorkDatabase db = WorkDatabase.getWorkDatabase(root, null);
				Observable.fromCallable(() -> mLocalWork.getLocalRequestRedraw(root, db, mListView, from, to))
						.compose(RxUtil.applyScheduler())
						.subscribe(new LocalDbObserver<Boolean>(root) {
							@Override
							protected void onHandleSuccess(Boolean drawn) {
								redrawn();
							}
						});
			}
		}

		@SuppressWarnings("unchecked")
		private void online(Observable request, Action.P1<Object> draw) {
			// draw lets the work turn the server result into rows, and the list is notified in
			// onHandleFinal.
			mRxDataManager.<Object>preProcess(request)
					.compose(bindToLifecycle())
					.subscribe(new NetworkObserver<Object>(root) {
						@Override
						protected void onHandleSuccess(Object result) {
							draw.apply(result);
						}

						@Override
						protected void onHandleFinal() {
							redrawn();
						}
					});
		}

		private void redrawn() {
			mListView.notifyDataSetChanged();
		}

		private RowList checkedRows() {
			RowList rows = mListView.getCheckedRow();
			// An empty selection shows a toast and returns null, which makes send and delete stop.
			if (rows.isEmpty()) {
				UsToast.show(root, R.string.msg_no_selected);
				return null;
			}
			return rows;
		}

		/**
		 * Unsent bills are sent; on the unconfirmed list the bills are closed (confirmed).
		 */
		@SuppressWarnings("unchecked")
		private void send() {
			RowList rows = checkedRows();
			if (rows == null) return;
			// isTrans is false only on the unsent local list and true on the sent list and on both
			// confirm lists; it is passed to every work hook below.
			boolean isTrans = mIsCheck != null || YN_TRANS;
			// The local database step runs first on the io scheduler, and its result feeds the
			// work's network request; an exception in either step reaches onError.
			Observable.fromCallable(() -> mLocalWork.onPreSendExecLocalDatabase(root, rows, isTrans))
					.subscribeOn(Schedulers.io())
					.flatMap(prepared -> mRxDataManager.<Object>preProcess((Observable) mLocalWork.onSendButtonClicked(root, prepared, isTrans)))
					.compose(bindToLifecycle())
					.subscribe(new NetworkObserver<Object>(root) {
						@Override
						protected void onHandleSuccess(Object result) {
							// The reload happens whatever onSendResult returns; the toast appears
							// only when it returns true.
							if (mLocalWork.onSendResult(root, result, isTrans)) UsToast.show(root, R.string.msg_trans_success);
							requestReDraw();
						}

						@Override
						public void onError(Throwable e) {
							// The observer's own error handling runs first, then the work's
							// onExceptionAction receives the Throwable.
							super.onError(e);
							mLocalWork.onExceptionAction(root, e);
						}
					});
		}

		/**
		 * Unsent bills are deleted locally; sent or confirmed bills are cancelled on the server.
		 */
		@SuppressWarnings("unchecked")
		private void delete() {
			RowList rows = checkedRows();
			if (rows == null) return;
			// Only the unsent list deletes locally; every other type cancels on the server.
			if (mIsCheck == null && !YN_TRANS) {
				WorkDatabase db = WorkDatabase.getWorkDatabase(root, null);
				Observable.fromCallable(() -> mLocalWork.onLocalDeleteButtonClicked(db, rows))
						.compose(RxUtil.applyScheduler())
						.subscribe(new LocalDbObserver<Boolean>(root) {
							@Override
							protected void onHandleSuccess(Boolean deleted) {
								// false selects the message for a local delete; the server cancel
								// below passes true.
								if (deleted) UsToast.show(root, mLocalWork.getDeleteSuccessTextRes(false));
								requestReDraw();
							}
						});
				return;
			}
			Observable request = mLocalWork.onOnlineCancelButtonClicked(root, rows);
			// A work that returns no request cancels nothing and leaves the list as it is.
			if (request == null) return;
			mRxDataManager.<Object>preProcess(request)
					.compose(bindToLifecycle())
					.subscribe(new NetworkObserver<Object>(root) {
						@Override
						protected void onHandleSuccess(Object result) {
							if (mLocalWork.onCancelResult(root, result)) UsToast.show(root, mLocalWork.getDeleteSuccessTextRes(true));
							requestReDraw();
						}
					});
		}

		/** 닫기: the button reads the counts again. */
		@Override
		public void onPositiveBtnClick(UsListView listView) {
			// Re-reads every work's counts on the main screen, since sends, deletes and cancels in
			// the popup change them.
			refresh();
		}

		@Override
		public boolean onScanBarcode(String barcode) {
			// Every scanned barcode goes to the project's hook, together with the popup's list.
			onDefault().onDlgListViewScanBarcode(root, mListView, barcode);
			return true;
		}
	}
}
