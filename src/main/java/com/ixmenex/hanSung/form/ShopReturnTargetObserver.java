/*
 * Turns the returned list of return targets into rows of the picker dialog, one per JSON element,
 * each row tagged with its element. An empty result only shows a no-data message.
 */
package com.ixmenex.hanSung.form;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.ixmenex.R;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.rx.NetworkObserver;

class ShopReturnTargetObserver extends NetworkObserver<JsonArray> {
	final ShopReturnTargetLayoutListener listener;
	final UsListView listView;

	ShopReturnTargetObserver(ShopReturnTargetLayoutListener listener, MenuActivity mContext, UsListView listView) {
		super(mContext);
		this.listener = listener;
		this.listView = listView;
	}

	@Override
	protected void onHandleSuccess(JsonArray t) {
		if(t.size() == 0) listener.form.toastOrDlgShowWithSound(false, false, R.string.msg_empty_found);
		else {
			for(JsonElement jE : t){
				Row row = listView.newRow();
				row.setTag(jE);
				row.cell(DefHeader.DT_START).setText(jE, "DT_START");
				row.cell(DefHeader.DT_END).setText(jE, "DT_END");
				// Shows code and name joined, e.g. CD_TARGET A1 and DS_TARGET Shop give A1-Shop.
				row.cell(DefHeader.DS_TARGET).setText(DefRest.getString(jE, "CD_TARGET")+"-"+DefRest.getString(jE, "DS_TARGET"));
				row.cell(DefHeader.CD_TARGET).setText(jE, "CD_TARGET");
				row.cell(DefHeader.DT_TARGET).setText(jE, "DT_TARGET");
				// The generic TEMP0 and TP_WORK columns carry DS_RETURN and TP_TARGET.
				row.cell(DefHeader.TEMP0).setText(jE, "DS_RETURN");
				row.cell(DefHeader.TP_WORK).setText(jE, "TP_TARGET");
				// A true YN_RFID appends (RFID), otherwise (BARCODE).
				row.cell(DefHeader.DS_PROD_INFO).setText(DefRest.getString(jE, "DS_PRODUCT")+"("+(DefRest.getBool(jE, "YN_RFID") ? "RFID" : "BARCODE")+")");
			}
			// The adapter is notified once, after all rows are added.
			listView.notifyDataSetChanged();
		}
	}
}
