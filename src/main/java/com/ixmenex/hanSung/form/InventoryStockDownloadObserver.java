/*
 * Handles the downloaded stock for an inventory. It opens the form's progress, sized to the shop
 * stock rows, then clears the local copies before the new rows go in. Two separate deletes start
 * at once, one for the per-bill SCS stock and one for the shop stock. Each hands the DAO, the
 * download result and the shared CompositeDisposable to its own observer, which inserts the new
 * rows.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.webservice.models.IfRfidInventoryTuple;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

class InventoryStockDownloadObserver extends NetworkObserver<IfRfidInventoryTuple> {

    final Form_Shop_Inventory_Regist form;

    InventoryStockDownloadObserver(Form_Shop_Inventory_Regist form, MenuActivity menuActivity) {
        super(menuActivity);
        this.form = form;
    }

    @Override
    protected void onHandleSuccess(IfRfidInventoryTuple result) {
        form.showDownloadProgress(result.viewIfRfidSaStockShop.size());
        ShopDao dao = WorkDatabase.getWorkDatabase(form.root, null).shopDao();
        CompositeDisposable disposable = new CompositeDisposable();

        // This delete is limited to the current inventory date and work number.
        Observable.fromCallable(() -> dao.deleteInventoryStockScs(form.mDvInventory.getDateText(), form.mEtWorkNumber.getCDS().getCode()))
                .compose(RxUtil.applyScheduler())
                .subscribe(new InventoryStockScsDeleteObserver(this, form.root, false, disposable, dao, result));

        // This delete takes no arguments. The two chains are not ordered against each other.
        Observable.fromCallable(dao::deleteInventoryStockShop)
                .compose(RxUtil.applyScheduler())
                .subscribe(new InventoryStockShopDeleteObserver(this, form.root, false, result, dao, disposable));
    }
}
