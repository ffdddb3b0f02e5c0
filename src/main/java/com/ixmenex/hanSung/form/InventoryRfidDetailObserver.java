/*
 * Collects the RFID tag codes already stored for a work bill, then refreshes the form's list and
 * counters. onHandleSuccess groups each detail's CD_UID into one set per style-color-size key in
 * mReadedRfidCodeMap. onHandleFinal resets paging and reloads the first page. It then adds the
 * rows' total quantity to the read count, takes it off the difference count, and runs the optional
 * action.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.views.recycler.model.InventoryStockItem;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryDetail;

import java.util.HashSet;
import java.util.List;

class InventoryRfidDetailObserver extends LocalDbObserver<List<CmnInventoryDetail>> {

    final InventoryDetailLiveDataObserver parent;
    final Action.P0 action;
    InventoryRfidDetailObserver(InventoryDetailLiveDataObserver parent, MenuActivity menuActivity, Boolean isProgress, Action.P0 action) {
        super(menuActivity, isProgress);
        this.parent = parent;
        this.action = action;
    }

    @Override
    protected void onHandleSuccess(List<CmnInventoryDetail> tuples) {
        for (CmnInventoryDetail detail : tuples) {
            String productKey = detail.CD_STYLE + "-" + detail.CD_COLOR + "-" + detail.CD_SIZE;
            // A missing key gets a new empty set first. Because it is a set, a UID stored twice is
            // kept once.
            HashSet<String> rfids = parent.form.mReadedRfidCodeMap.get(productKey);
            if (rfids == null) {
                rfids = new HashSet<>();
                parent.form.mReadedRfidCodeMap.put(productKey, rfids);
            }
            rfids.add(detail.CD_UID);
        }
    }

    @Override
    protected void onHandleFinal() {
        super.onHandleFinal();

        // Paging restarts at page 0 after the list is cleared, so the first page does not land
        // after old rows.
        parent.form.currentPage = 0;
        parent.form.initialLoadDone = false;
        parent.form.mListView.clear();
        parent.form.loadNextPage();

        // initialLoadDone turns true only when the queued post runs, which is after the view has
        // handled the first page.
        parent.form.mListView.post(() -> {
            parent.form.initialLoadDone = true;
        });
        // For example, rows with qty 3 and 2 add 5 to the read count and remove 5 from the
        // difference.
        int readedQtyFromWm = parent.form.mItems.sum(InventoryStockItem::getQty);
        parent.form.mCountView.incrementReadingCnt(readedQtyFromWm);
        parent.form.mCountView.decrementDiffCnt(readedQtyFromWm);


        if (action != null) action.apply();
    }
}
