/*
 * Fills the work-bill status dialog with a date range field and a list whose columns the form
 * builds. The field's side button loads the shop return transfer status from the local Room
 * database into the list. Selecting a row, by long-click or positive button, reloads that bill
 * through the form's reSearchBill using the row's CD_BILL text.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.R;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;

import io.reactivex.Observable;

class WorkBillStatusLayoutListener implements UsDlgListView.OnLayoutInflateListener{
	final Form_Shop_Return_Regist form;
	UsDateView dv;

	WorkBillStatusLayoutListener(Form_Shop_Return_Regist form){
		this.form = form;
	}

	@Override
	public void onLayoutInflated(final UsDlgListView dlg, final UsListView listView) {
		dv = dlg.addView(UsDateView.class);
		dv.setTitle(R.string.common_dt);
		dv.setTitleWeight(0.2f);
		dv.useSideButton(true);
		// Range mode gives getFromDateText and getToDateText below the two bounds of the query.
		dv.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
		dv.setOnButtonClickListener(v -> {
			listView.clear();
			// Wrapping the DAO call in fromCallable defers it until subscription, so it runs under
			// the schedulers set by RxUtil.applyScheduler and reads the dates current at click
			// time.
			Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(form.root, null).shopDao().getShopReturnTransStatus(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, dv.getFromDateText(), dv.getToDateText(), "%"))
				.compose(RxUtil.applyScheduler())
				.subscribe(new WorkBillStatusObserver(WorkBillStatusLayoutListener.this, form.root, listView));
		});

		listView.setAdapter(adapter -> {
			form.createPopupWorkBillStatus(form.root, adapter)
				.setOnRowLongClickListener(row -> {
					dlg.dismiss();
					form.reSearchBill(row.cell(DefHeader.CD_BILL).getText());
					return true;
				}).isSelectRow(true).isHaveFooter(true);
		});
	}

	@Override
	public void onPositiveBtnClick(UsListView listView) {
		Row row = listView.getSelectedRow();
		if (row == null){
			form.toastOrDlgShowWithSound(false, false, R.string.msg_no_selected);
			return;
		}
		form.reSearchBill(row.cell(DefHeader.CD_BILL).getText());
	}
}
