/*
 * Adds one row per shop return transfer status to the dialog list and leaves the cell layout to
 * the form's displayPopupWorkBillStatus.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnTransStatus;

import java.util.List;

class WorkBillStatusObserver extends LocalDbObserver<List<ShopReturnTransStatus>> {
	final WorkBillStatusLayoutListener listener;
	final UsListView listView;

	WorkBillStatusObserver(WorkBillStatusLayoutListener listener, MenuActivity mContext, UsListView listView) {
		super(mContext);
		this.listener = listener;
		this.listView = listView;
	}

	@Override
	protected void onHandleSuccess(List<ShopReturnTransStatus> t) {
		for (ShopReturnTransStatus status : t) {
			Row row = listView.newRow();
			listener.form.displayPopupWorkBillStatus(row, status);
		}
		// The adapter is notified once, after the loop; an empty result adds no rows and shows no
		// message, unlike the return target lookup.
		listView.notifyDataSetChanged();
	}
}
