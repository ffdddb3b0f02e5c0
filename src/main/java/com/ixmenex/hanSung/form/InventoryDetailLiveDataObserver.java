/*
 * Receives the LiveData of a work bill's product rows, copies them into the form once, and then
 * loads that bill's stored RFID reads. If there are no rows and the inventory type code is "1", it
 * applies the order targets instead, runs the optional action and stops. Otherwise mItems is
 * filled and each product's first line number is recorded. An InventoryRfidDetailObserver, with
 * this observer as parent, finishes the load and runs the action at its end.
 */
package com.ixmenex.hanSung.form;

import androidx.lifecycle.LiveData;

import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.recycler.model.InventoryStockItem;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;

import io.reactivex.Observable;

import java.util.List;

class InventoryDetailLiveDataObserver extends LocalDbObserver<LiveData<List<InventoryStockItem>>> {

    final Form_Shop_Inventory_Regist form;
    final ShopDao dao;
    final String dtBill;
    final String cdBill;
    final boolean showLoading;
    final Action.P0 action;
    InventoryDetailLiveDataObserver(Form_Shop_Inventory_Regist form, MenuActivity menuActivity, Boolean isProgress, ShopDao dao, String dtBill, String cdBill, boolean showLoading, Action.P0 action) {
        super(menuActivity, isProgress);
        this.form = form;
        this.dao = dao;
        this.dtBill = dtBill;
        this.cdBill = cdBill;
        this.showLoading = showLoading;
        this.action = action;
    }

    @Override
    protected void onHandleSuccess(LiveData<List<InventoryStockItem>> inventoryStockItemLiveData) {
        // Components are locked before the rows are applied.
        form.lockComponents(true);
        form.mLiveDetailData = inventoryStockItemLiveData;
        // The work's rows are taken once: a later change to them (its save or delete) must not
        // count its reads again or start another stock download.
        form.mLiveDetailData.observe(form, items -> {
            inventoryStockItemLiveData.removeObservers(form);
            // 지시실사에서 상품 라인 정보가 없을 경우 지시 재고 반영
            if (items.isEmpty() && form.mSpnInventory.getSelectedCDS().getCode().equals("1")) {
                form.callApplyOrderTargets(form.mEtOrderDate.getText(), form.mEtOrderNumber.getText());
                if (action != null) action.apply();
                return;
            }
            // Both lists are cleared so a reload replaces the old rows instead of appending to
            // them. mFilteredItems stays empty here.
            form.mItems.clear();
            form.mFilteredItems.clear();
            form.mItems.addAll(items);

            // The key joins style, color and size; for example style A1, color BK and size 95 give
            // "A1-BK-95". Only the first row with a key stores its line number, so later
            // duplicates keep the earliest noLine. parseInt throws if noLine is not numeric.
            for (InventoryStockItem item : form.mItems) {
                String k = item.getCdStyle() + "-" + item.getCdColor() + "-" + item.getCdSize();
                if (form.mProductNoLineMaps.get(k) == null) {
                    form.mProductNoLineMaps.put(k, Integer.parseInt(item.getNoLine()));
                }
            }

            // The bill date and bill number given to this observer pick the detail rows. The
            // showLoading flag and the action are passed on to the next observer.
            Observable.fromCallable(() -> dao.getInventoryDetailsAll(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER
                            , DefSetting.CD_USER, DefSetting.EQUIP_NUM, dtBill, cdBill))
                    .compose(RxUtil.applyScheduler())
                    .subscribe(new InventoryRfidDetailObserver(this, form.root, showLoading, action));
        });
    }
}
