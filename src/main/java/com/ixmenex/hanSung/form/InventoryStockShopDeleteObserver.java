/*
 * Runs after the local shop stock is deleted. It inserts each downloaded shop stock row one at a
 * time and reports progress for each success. The whole loop runs inside one callable. Its Boolean
 * result, together with this observer as parent, goes to InventoryStockShopInsertObserver.
 */
package com.ixmenex.hanSung.form;

import android.util.Log;

import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.entities.shop.ViewIfRfidSaStockShop;
import com.ixmenex.common.dialog.rx.ProgressEvent;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.rx.RxBus;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.webservice.models.IfRfidInventoryTuple;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

class InventoryStockShopDeleteObserver extends LocalDbObserver<Integer> {

    final InventoryStockDownloadObserver parent;
    final IfRfidInventoryTuple result;
    final ShopDao dao;
    final CompositeDisposable disposable;
    InventoryStockShopDeleteObserver(InventoryStockDownloadObserver parent, MenuActivity menuActivity, Boolean isProgress, IfRfidInventoryTuple result, ShopDao dao, CompositeDisposable disposable) {
        super(menuActivity, isProgress);
        this.parent = parent;
        this.result = result;
        this.dao = dao;
        this.disposable = disposable;
    }

    @Override
    protected void onHandleSuccess(Integer integer) {
        Log.d(parent.form.getClass().getSimpleName(), "delete own stock shop effected Rows >> " + integer);
        Observable.fromCallable(() -> {
            // Stays true only if every insert returns a positive value.
            boolean allInserted = true;
            for (ViewIfRfidSaStockShop viewIfRfidSaStockShop : result.viewIfRfidSaStockShop) {
                // Each downloaded row gets the current brand and shop before it is inserted. The
                // rows are changed in place, so result holds the stamped values afterwards.
                viewIfRfidSaStockShop.BRAND = DefSetting.CD_DEPART;
                viewIfRfidSaStockShop.CD_SHOP = DefSetting.CD_CUSTOMER;
                // A return of 0 or less counts as a failure, but the loop goes on with the
                // remaining rows.
                if (dao.insertInventoryStockShop(viewIfRfidSaStockShop) <= 0) {
                    if (allInserted) allInserted = false;
                } else {
                    // Posts the dialog's current progress plus one as a ProgressEvent on the
                    // RxBus; for example, 4 after 3.
                    RxBus.getInstance().post(
                            new ProgressEvent(
                                    parent.form.mDownloadProgress.getProgress() + 1
                            )
                    );
                }
            }
            return allInserted;
        }).compose(RxUtil.applyScheduler())
                .subscribe(new InventoryStockShopInsertObserver(this, parent.form.root, false));
    }
}
