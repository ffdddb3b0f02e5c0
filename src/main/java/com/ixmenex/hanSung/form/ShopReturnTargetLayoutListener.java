/*
 * Fills the return-target picker dialog with a date field and the list's columns; the date field's
 * side button loads the targets for that date into the dialog list. Choosing a row, by long-click
 * or by the positive button with a row selected, passes it to the form's reSearchTarget.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;

import com.ixmenex.R;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;

class ShopReturnTargetLayoutListener implements UsDlgListView.OnLayoutInflateListener{
	final Form_Shop_Return_Regist form;
	UsDateView dv;

	ShopReturnTargetLayoutListener(Form_Shop_Return_Regist form){
		this.form = form;
	}

	@Override
	public void onLayoutInflated(final UsDlgListView dlg, final UsListView listView) {
		dv = dlg.addView(UsDateView.class);
		dv.setTitle(R.string.common_dt);
		dv.setTitleWeight(0.2f);
		dv.useSideButton(true);
		dv.setOnButtonClickListener(v -> {
			// Loading is refused until a work type is chosen in the form's spinner, and the list
			// is then left as it was.
			if (form.mSpnWorkType.getSelectedCDS() == null) {
				form.toastOrDlgShowWithSound(false, true, R.string.msg_plz_download_becuase_work_data_is_empty);
				return;
			}
			// Clearing first keeps rows from an earlier date out, since the observer only appends
			// rows.
			listView.clear();
			RxLocalDbManager.getInstance(form.root).getShopReturnTargetList(dv.getDateText())
				.subscribe(new ShopReturnTargetObserver(this, form.root, listView));
		});
		listView.setAdapter(adapter ->
			adapter
				.addHeader(DefHeader.DT_START)
				.addHeader(DefHeader.DT_END)
				.addHeader(DefHeader.DS_TARGET, Properties.build().setTitleRes(R.string.header_cd_orderbill).setWidth(220))
				.addHeader(DefHeader.CD_TARGET, Properties.build().setVisible(false))
				.addHeader(DefHeader.DT_TARGET, Properties.build().setVisible(false))
				.addHeader(DefHeader.TEMP0, Properties.build().setTitleRes(R.string.common_tp_return).setWidth(80).setGravity(Gravity.CENTER))
				.addHeader(DefHeader.TP_WORK, Properties.build().setVisible(false))
				.addHeader(DefHeader.DS_PROD_INFO, Properties.build().setWidth(220))
				.setOnRowLongClickListener(row -> {
					// The long-click path dismisses the dialog itself before loading the target.
					dlg.dismiss();
					form.reSearchTarget(row);
					return true;
				}).isSelectRow(true));
	}

	@Override
	public void onPositiveBtnClick(UsListView listView) {
		Row row = listView.getSelectedRow();
		if (row == null){
			form.toastOrDlgShowWithSound(false, false, R.string.msg_no_selected);
			return;
		}
		form.reSearchTarget(row);
	}
}
