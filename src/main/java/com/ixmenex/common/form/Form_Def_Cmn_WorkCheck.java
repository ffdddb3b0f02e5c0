/*
 * Shows each local work type found in the last main menu with its untransmitted and transmitted
 * counts for a chosen date range, and checks local bills against the server. Setup scans the menus
 * and builds one WorkCheckItem per distinct work type. refresh fills in counts from each work's
 * local status and from one server count query. update gathers every work's local bills, sends
 * them in one request, and apply passes both sides back to each work. All steps share mItems,
 * whose order ties each zipped result to its item, and the DT_FROM/DT_TO range.
 */
package com.ixmenex.common.form;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.app.menu.AbstSubGroup;
import com.ixmenex.common.app.menu.BaseSub;
import com.ixmenex.common.app.menu.FormSub;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.model.Business;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.model.Info_Qty;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.recycler.RecyclerViewAdapter;
import com.ixmenex.common.views.recycler.ToggleAnimation;
import com.ixmenex.common.views.recycler.UsItemDecoration;
import com.ixmenex.common.views.recycler.model.WorkCheckItem;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

@LayoutById(R.layout.layout_cmn_work_check)
public class Form_Def_Cmn_WorkCheck extends AbstAnnotationSubMenuFragment {
	@ViewById(R.id.dv_date) private UsDateView mDvDate;
	@ViewById(R.id.swipeRefresh) private SwipeRefreshLayout mSwipeRefresh;
	@ViewById(R.id.recyclerView) private RecyclerView mRecyclerView;

	private RecyclerViewAdapter<WorkCheckItem> mAdapter;
	/**
	 * Holds one row per distinct work type; zipped results are matched to rows by this order, and
	 * apply replaces the whole list.
	 */
	private UsList<WorkCheckItem> mItems = new UsList<>();

	/**
	 * Date range read by every local and server query; set from the date view by
	 * onCustomerDepartChanged and by the date listener.
	 */
	private String DT_FROM, DT_TO;

	@Override
	public Collection getCollection() {
		return null;
	}

	@Override
	protected void onCustomerDepartChanged() {
		DT_FROM = mDvDate.getFromDateText();
		DT_TO = mDvDate.getToDateText();
	}

	@Override
	protected void onAfterViews(View view) {
		setBottomButton(R.string.btn_refresh, v -> refresh(true));
		// The update runs only after the user confirms the guide dialog.
		setBottomButton(R.string.common_update, v -> toastOrDlgShowWithSound(false, true, R.string.msg_online_work_check_update_guide, this::update));
		setBottomButton(R.string.btn_close, v -> root.replaceInitFragment());

		// The spinner is cleared at once, not when the queries finish.
		mSwipeRefresh.setOnRefreshListener(() -> { refresh(true); mSwipeRefresh.setRefreshing(false); });
		mDvDate.setOnDateSelectedListener((type, text, date) -> {
			if (type == UsDateView.Type.TO) {
				DT_TO = date;
			} else {
				DT_FROM = date;
			}
			refresh(true);
		});
		// Reads the initial range from the date view before any query uses it.
		onCustomerDepartChanged();

		Map<OnlineCheckableLocalWork, Object> mapLocalWorks = new LinkedHashMap<>();
		if (MenuActivity.getLastMainMenu() != null) {
			// Quick menus come first, then each group's subs not already listed, so a menu reached
			// both ways is examined once.
			List<BaseSub> workMenu = new ArrayList<>(MenuActivity.getLastMainMenu().getQuickMenus());
			for (AbstSubGroup group : MenuActivity.getLastMainMenu().getGroups()) {
				for (BaseSub menu : group.getSubs()) {
					if (!workMenu.contains(menu)) {
						workMenu.add(menu);
					}
				}
			}

			// 작업명이 같은 로컬작업은 한 번만 등록한다
			workMenu:for (BaseSub menu : workMenu) {
				// Only form menus whose fragment class implements OnlineCheckableLocalWork
				// qualify; each is built with its no-arg constructor, and one that fails to build
				// is logged and skipped.
				if (menu instanceof FormSub && OnlineCheckableLocalWork.class.isAssignableFrom(((FormSub) menu).getFragmentClass())) {
					try {
						OnlineCheckableLocalWork work = (OnlineCheckableLocalWork) ((FormSub) menu).getFragmentClass().newInstance();
						for (OnlineCheckableLocalWork temp : mapLocalWorks.keySet()) {
							if (temp.getWorkNameRes() == work.getWorkNameRes()) {
								continue workMenu;
							}
						}
						// Only the keys are read; the LinkedHashMap keeps menu order, which
						// becomes row order.
						mapLocalWorks.put(work, null);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		// With no qualifying work, no rows are built and refresh is not called here.
		if (mapLocalWorks.size() == 0) {
			toastOrDlgShowWithSound(false, true, R.string.msg_not_found_workable_work_types);
		} else {
			for (Map.Entry<OnlineCheckableLocalWork, Object> entry : mapLocalWorks.entrySet()) {
				OnlineCheckableLocalWork localWork = entry.getKey();
				WorkCheckItem item = new WorkCheckItem();
				item.setDsWork(root.getString(localWork.getWorkNameRes()));
				item.setLocalWorkObject(localWork);
				mItems.add(item);
			}
			refresh(true);
		}
	}

	/**
	 * Collects each work's local bills for the range, sends them all in one server request, then
	 * hands the server's answer to apply. With no items, zip completes without emitting, so no
	 * request is sent.
	 */
	private void update() {
		UsList<CheckOnlineWork> request = new UsList<>();
		WorkDatabase db = WorkDatabase.getWorkDatabase(root, null);

		List<Observable<CheckOnlineWork>> observables = new ArrayList<>();
		for (WorkCheckItem item : mItems) {
			observables.add(makeLocalWorkBillsObservable(db, item.getLocalWorkObject()));
		}
		// zip emits once every bill callable has returned, with results in mItems order.
		Observable.zip(observables, results -> {
			for (Object obj : results) {
				request.add((CheckOnlineWork) obj);
			}
			return request;

		}).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<UsList<CheckOnlineWork>>(root) {
			@Override
			protected void onHandleSuccess(UsList<CheckOnlineWork> checkOnlineWorks) {
				mRxDataManager.checkOnlineWorks(DT_FROM, DT_TO, request)
						.subscribe(new NetworkObserver<UsList<CheckOnlineWork>>(root) {
							@Override
							protected void onHandleSuccess(UsList<CheckOnlineWork> checkOnlineWorks) {
								apply(request, db, checkOnlineWorks);
							}
						});
			}
		});
	}

	/**
	 * Each work receives its item plus the server entry and local entry found by matching
	 * DS_BUSINESS to its business name, and returns the item to show; the returned items then
	 * replace mItems.
	 */
	private void apply(UsList<CheckOnlineWork> localWorks, WorkDatabase db, UsList<CheckOnlineWork> serverWorks) {
		List<Observable<WorkCheckItem>> observables = new ArrayList<>();
		for (WorkCheckItem item : mItems) {
			observables.add(Observable.fromCallable(() -> item.getLocalWorkObject().onApplyOnlineWorkCheck(root, db,
					serverWorks.find(work -> StringUtils.equals(work.DS_BUSINESS, item.getLocalWorkObject().getBusinessName())),
					item,
					localWorks.find(work -> StringUtils.equals(work.DS_BUSINESS, item.getLocalWorkObject().getBusinessName())))));
		}

		Observable.zip(observables, results -> {
			UsList<WorkCheckItem> result = new UsList<>();
			for (Object obj : results) {
				result.add((WorkCheckItem) obj);
			}
			return result;
		}).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<UsList<WorkCheckItem>>(root) {
			@Override
			protected void onHandleSuccess(UsList<WorkCheckItem> workCheckItems) {
				mItems = workCheckItems;
				mAdapter.setDataSource(mItems).notifyDataSetChanged();
				// After the message is dismissed, every row with a bound view is expanded to show
				// the applied details.
				toastOrDlgShowWithSound(false, true, R.string.msg_apply_check_detail_work_item, () -> allExpandOrCollapse(true));

				// false keeps the check data just applied while the counts reload.
				refresh(false);
			}
		});
	}

	/**
	 * Deferred until subscription, so DT_FROM and DT_TO are read when it runs, not when it is
	 * built.
	 */
	private Observable<CheckOnlineWork> makeLocalWorkBillsObservable(WorkDatabase db, OnlineCheckableLocalWork work) {
		return Observable.fromCallable(() -> work.onGetOnlineWorkCheckBills(root, db, DT_FROM, DT_TO));
	}

	private Observable<JsonObject> makeLocalWorkQtyObservable(OnlineCheckableLocalWork work) {
		return Observable.fromCallable(() -> {
			// RxJava 2 rejects a null from fromCallable, which would fail the whole zip, so a
			// missing status is replaced below.
			JsonObject status = work.getTransStatus(root, DT_FROM, DT_TO);
			if (status == null) {
				// No status for the range counts as 0 untransmitted.
				status = new JsonObject();
				status.addProperty("QT_TRANS_NO", 0);
			}
			return status;
		});
	}

	@Override
	protected void onTouchSubscribeEvent() {
	}

	@Override
	protected void restoreState(JsonObject savedStates) {
	}

	@Override
	protected boolean saveState(JsonObject savedStates) {
		return false;
	}

	/**
	 * Rows without a bound view holder are skipped and keep their expanded flag.
	 */
	private void allExpandOrCollapse(boolean toExpand) {
		for (int i = 0; i < mItems.size(); i++) {
			RecyclerView.ViewHolder holder = mRecyclerView.findViewHolderForAdapterPosition(i);
			if (holder != null) {
				WorkCheckItem item = mItems.get(i);
				// onItemClick 이 상태를 뒤집으므로 반대 상태로 먼저 맞춘다
				item.setExpanded(!toExpand);
				onItemClick(holder.itemView.findViewById(R.id.layout_master), item, holder.itemView.findViewById(R.id.another_component));
			}
		}
	}

	/**
	 * When isToRemoveCheckData is true, each item's check data is cleared and expanded rows are
	 * collapsed before the counts reload; false keeps them, as after apply.
	 */
	private void refresh(boolean isToRemoveCheckData) {
		// An empty list means no work type was found, so the user is sent back to the initial
		// screen.
		if (mItems.size() == 0) {
			toastOrDlgShowWithSound(false, true, root.getString(R.string.msg_not_found_workable_work_types) + "\n" +
					root.getString(R.string.msg_please_enter_menu_again), () -> root.replaceInitFragment());
			return;
		}
		if (mAdapter == null) {
			initList();
		}
		if (isToRemoveCheckData && mItems.find(WorkCheckItem::isExpanded) != null) {
			allExpandOrCollapse(false);
		}

		List<Observable<JsonObject>> qtyObservables = new ArrayList<>();
		for (WorkCheckItem item : mItems) {
			if (isToRemoveCheckData) {
				item.clear();
			}
			if (item == null || item.getLocalWorkObject() == null) {
				toastOrDlgShowWithSound(true, true, R.string.msg_error_occurred_qty_preparing);
				return;
			}
			qtyObservables.add(makeLocalWorkQtyObservable(item.getLocalWorkObject()));
		}

		Observable<JsonObject> workQty = Observable.zip(qtyObservables, results -> {
			for (int i = 0; i < results.length; i++) {
				JsonObject result = (JsonObject) results[i];
				// Index i matches mItems because the quantity observables were added in that
				// order.
				int qtTransNo = result != null ? DefRest.getInt(result, "QT_TRANS_NO") : 0;

				mItems.get(i).setQtNotTrans(qtTransNo);
			}
			// The emitted value only signals completion to the next zip; the counts are already
			// written to the items.
			return (JsonObject) results[0];
		}).compose(RxUtil.applyScheduler());
		Observable<List<Business<Info_Qty>>> businessQty = Observable.fromCallable(() -> {
			// Asks the server for transmitted counts of all listed business names at once, sent as
			// a JSON array.
			Response<List<Business<Info_Qty>>> response = DefRest.DEF_USUNG_COMMON.getTransedBusinessesCount(DT_FROM, DT_TO,
					new Gson().toJson(mItems.select(item -> item.getLocalWorkObject().getBusinessName()))).execute();
			List<Business<Info_Qty>> body = response.body();

			// A failed response gives an empty list, so the zip still emits and no transmitted
			// count changes.
			return response.isSuccessful() ? body : new UsList<>();
		});

		Observable.zip(workQty, businessQty, (object, list) -> {
			for (Business<Info_Qty> business : list) {
				// Server rows match items by CD_BUSINESS; a row with no matching item is ignored.
				WorkCheckItem item = mItems.find(workCheckItem -> StringUtils.equals(workCheckItem.getLocalWorkObject().getBusinessName(), business.CD_BUSINESS));
				if (item != null) {
					item.setQtTrans(business.INFO.QTY);
				}
			}

			return list;
		}).compose(RxUtil.applyScheduler()).subscribe(new NetworkObserver<Object>(root) {
			@Override
			protected void onHandleFinal() {
				mAdapter.setDataSource(mItems).notifyDataSetChanged();
			}
		});
	}

	private void initList() {
		if (mAdapter == null) {
			mRecyclerView.setLayoutManager(new LinearLayoutManager(root, RecyclerView.VERTICAL, false));
			mRecyclerView.setHasFixedSize(true);
			mRecyclerView.addItemDecoration(new UsItemDecoration(root));
			mAdapter = new RecyclerViewAdapter<>(root, R.layout.recycler_workcheck_item, mItems, this);
			mRecyclerView.setAdapter(mAdapter);

		} else {
			mAdapter.setDataSource(mItems).notifyDataSetChanged();
		}
	}

	/**
	 * Flips the item's expanded flag, then turns the arrow and animates the detail view to the new
	 * state; the arrow is iv_expand inside master when master is a LinearLayout, otherwise master
	 * itself.
	 */
	public void onItemClick(View master, WorkCheckItem item, View another) {
		item.setExpanded(!item.isExpanded());
		boolean isExpand = item.isExpanded();

		View ivExpand = master instanceof LinearLayout ? master.findViewById(R.id.iv_expand) : master;
		ToggleAnimation.toggleArrow(ivExpand, isExpand);

		if (isExpand) {
			ToggleAnimation.expand(another);
		} else {
			ToggleAnimation.collapse(another);
		}
	}
}
