/*
 * Runs after the per-bill SCS stock rows are deleted: it logs how many rows went, then inserts the
 * downloaded viewRfidStockScs list. The insert's subscription is added to the CompositeDisposable
 * shared with the shop-stock chain. When InventoryStockShopInsertObserver disposes it at the end
 * of the shop insert, an SCS insert still running is cut off.
 */
package com.ixmenex.hanSung.form;

import android.util.Log;

import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.webservice.models.IfRfidInventoryTuple;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

class InventoryStockScsDeleteObserver extends LocalDbObserver<Integer> {
    final InventoryStockDownloadObserver parent;
    final CompositeDisposable disposable;
    final ShopDao dao;
    final IfRfidInventoryTuple result;


    InventoryStockScsDeleteObserver(InventoryStockDownloadObserver parent, MenuActivity menuActivity, Boolean isProgress, CompositeDisposable disposable, ShopDao dao, IfRfidInventoryTuple result) {
        super(menuActivity, isProgress);
        this.parent = parent;
        this.disposable = disposable;
        this.dao = dao;
        this.result = result;
    }


    @Override
    protected void onHandleSuccess(Integer integer) {
        Log.d(parent.form.getClass().getSimpleName(), "delete own scs effected Rows >> " + integer);

        // subscribe() has no handlers, so neither the insert count nor its outcome is reported
        // here.
        disposable.add(
                Observable.fromCallable(() -> dao.insertInventoryStockScsList(result.viewRfidStockScs))
                        .compose(RxUtil.applyScheduler())
                        .subscribe()
        );
    }
}
