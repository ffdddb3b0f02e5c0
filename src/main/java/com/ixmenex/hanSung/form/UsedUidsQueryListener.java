/*
 * Supplies the bill-date and bill-code columns and the query for ProductList's check of UIDs
 * already in use, scoped to one bill. The bill date and code are fixed at construction, so each
 * bill needs its own listener.
 */
package com.ixmenex.hanSung.form;

import com.google.gson.JsonElement;
import com.ixmenex.R;
import com.ixmenex.common.database.SelectExecuter;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.hanSung.database.StaticQueryService;

import java.util.List;

class UsedUidsQueryListener implements ProductList.OnContainsUidsAtQueryListener{
	private final Form_Shop_Return_Regist form;
	private final String dtBill;
	private final String cdBill;

	UsedUidsQueryListener(Form_Shop_Return_Regist form, String dtBill, String cdBill){
		this.form = form;
		this.dtBill = dtBill;
		this.cdBill = cdBill;
	}

	@Override
	public void onInitialize(UsListAdapter adapter) {
		adapter.addHeader(DefHeader.DT_BILL)
		.addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno));
	}

	@Override
	public void onNewDisplay(Row row, JsonElement element) {
		// Values come from the element's DT_BILL and CD_BILL fields, matching the two headers
		// added in onInitialize.
		row.cell(DefHeader.DT_BILL).setText(element, "DT_BILL");
		row.cell(DefHeader.CD_BILL).setText(element, "CD_BILL");
	}

	@Override
	public SelectExecuter.RetArray onExecute(List<String> uids) {
		return StaticQueryService.SHOP_RETURN_REGIST.checkIsUsedUids(dtBill, cdBill, uids);
	}
}
