/*
 * Builds and answers the dialog that lists inventory work bills by work date. When the layout is
 * inflated, it adds a range date view. That view's side button clears the list and queries the
 * transfer status for the chosen range, and the results go to InventoryWorkBillStatusObserver.
 * Choosing a row, by the positive button or a long press, loads the order's pre-downloaded stock
 * when the row has an order date and number. Otherwise it opens the work bill itself.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.R;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;

import io.reactivex.Observable;

import org.apache.commons.lang3.StringUtils;

class InventoryWorkBillStatusLayoutListener implements UsDlgListView.OnLayoutInflateListener {

    final Form_Shop_Inventory_Regist form;
    UsDateView dv;

    InventoryWorkBillStatusLayoutListener(Form_Shop_Inventory_Regist form) {
        this.form = form;
    }

    @Override
    public void onLayoutInflated(UsDlgListView usDlgListView, UsListView listView) {
        dv = usDlgListView.addView(UsDateView.class);
        dv.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
        dv.setTitle(R.string.common_dt_work);
        dv.setTitleWeight(0.2f);
        dv.useSideButton(true);

        dv.setOnButtonClickListener(bv -> {
            // Clearing first lets each search replace the previous rows; the observer adds rows
            // without clearing.
            listView.clear();
            Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(form.root, null).shopDao().getInventoryTransStatus(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, dv.getFromDateText(), dv.getToDateText(), "%", "%"))
                    .compose(RxUtil.applyScheduler())
                    .subscribe(new InventoryWorkBillStatusObserver(this, form.root, listView));
        });
        listView.setAdapter(adapter -> {
            form.createPopupWorkBillStatus(form.root, adapter)
                    .isHaveFooter(true)
                    .isSelectRow(true)
                    .setOnRowLongClickListener(row -> {
                        // A long press closes the dialog and takes the same path as the positive
                        // button.
                        usDlgListView.dismiss();
                        onPositiveBtnClick(listView);
                        return true;
                    });
        });
    }

    @Override
    public void onPositiveBtnClick(UsListView listView) {
        Row row = listView.getSelectedRow();
        // With nothing selected, only a message is shown and the form is left as it is.
        if (row == null) {
            form.toastOrDlgShowWithSound(false, false, form.root.getString(R.string.msg_no_selected));
        } else {
            String dtOrder = row.cell(DefHeader.DT_ORDER).getText();
            String cdOrder = row.cell(DefHeader.CD_ORDER).getText();

            // The counts are cleared on both paths before new work is loaded.
            form.mCountView.clear();
            // A row counts as order-based only when both its order date and order number are
            // non-blank. Otherwise it is opened as a plain work bill.
            if (!StringUtils.isAnyBlank(dtOrder, cdOrder)) {
                String tpRequest = row.cell(DefHeader.TP_REQUEST).getText();
                form.mEtOrderDate.setText(dtOrder);
                form.mEtOrderNumber.setText(cdOrder);
                // TP_REQUEST becomes the inspection type. A blank value gives code "X" with label
                // "?". Codes "1" and "2" get their own labels, and any other value gets the last
                // label.
                form.mEtInspType.setCDS(new CDS(
                        StringUtils.isBlank(tpRequest) ? "X" : tpRequest,
                        StringUtils.equals(tpRequest, "1") ? "중간관리자 교체"
                                : StringUtils.equals(tpRequest, "2") ? "정기 재고조사" : StringUtils.isBlank(tpRequest) ? "?" : "사업자 교체"
                ));
                form.loadOrderWorkBillPreDownStocks();
            } else {
                // Opens the work bill by its bill date and bill number.
                form.searchBill(row.cell(DefHeader.DT_BILL).getText(), row.cell(DefHeader.CD_BILL).getText());
            }
        }
    }
}
