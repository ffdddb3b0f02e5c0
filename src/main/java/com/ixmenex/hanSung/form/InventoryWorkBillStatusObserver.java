/*
 * Fills the work bill status list with one row per inventory transfer record, and tells the user
 * when nothing was found. Rows are added in onHandleSuccess without a redraw. onHandleFinal then
 * refreshes the list once and checks whether it is empty. That check relies on the list having
 * been cleared before the query, as the date button does.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.R;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryTrans;

import java.util.List;

class InventoryWorkBillStatusObserver extends LocalDbObserver<List<CmnInventoryTrans>> {

    final InventoryWorkBillStatusLayoutListener parent;
    final UsListView listView;

    InventoryWorkBillStatusObserver(InventoryWorkBillStatusLayoutListener parent, MenuActivity activity, UsListView listView) {
        super(activity);
        this.parent = parent;
        this.listView = listView;
    }

    @Override
    protected void onHandleSuccess(List<CmnInventoryTrans> list) {
        for (CmnInventoryTrans cmnInventoryTrans : list) {
            Row row = listView.newRow();
            row.cell(DefHeader.DT_BILL).setText(cmnInventoryTrans.DT_BILL);
            row.cell(DefHeader.CD_BILL).setText(cmnInventoryTrans.CD_BILL);
            row.cell(DefHeader.DT_ORDER).setText(cmnInventoryTrans.DT_ORDER);
            row.cell(DefHeader.CD_ORDER).setText(cmnInventoryTrans.CD_ORDER);
            // TP_ORDER fills the TP_REQUEST cell, which the layout listener reads back as the
            // inspection type. TP_BILL fills TP_WORK.
            row.cell(DefHeader.TP_REQUEST).setText(cmnInventoryTrans.TP_ORDER);
            row.cell(DefHeader.TP_WORK).setText(cmnInventoryTrans.TP_BILL);
            row.cell(DefHeader.TP_INVENTORY).setText(cmnInventoryTrans.TP_INVENTORY);
            row.cell(DefHeader.DS_PROD_INFO).setText(cmnInventoryTrans.DS_PRODUCT);
            row.cell(DefHeader.QTY).setIntText(cmnInventoryTrans.QTY);
        }
    }

    @Override
    protected void onHandleFinal() {
        super.onHandleFinal();
        listView.notifyDataSetChanged();
        // An empty list after the refresh shows the empty message; for example, a date range with
        // no records.
        if (listView.rows().isEmpty()) {
            parent.form.toastOrDlgShowWithSound(false, false, parent.form.root.getString(R.string.msg_empty_found));
        }
    }
}
