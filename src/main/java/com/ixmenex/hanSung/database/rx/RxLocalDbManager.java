/*
 * Runs queries and writes against the local database, wrapped as RxJava Observables, through one
 * shared singleton. Each read method takes a SelectExecuter query from DefStaticQueryService or
 * StaticQueryService and hands it to createSelectArrayObservable or createSelectObjectObservable,
 * which execute it against the stored Context only when subscribed. Each write method calls a
 * FactoryDao or ShopDao method inside Observable.defer, then emits the DAO's returned ids or just
 * completes. Every public method except checkShopReturnOftenTarget then passes through
 * preProcessNoWrap, which applies RxUtil.applyScheduler. Nothing touches the database until a
 * subscriber arrives, and each new subscription runs the work again.
 */
package com.ixmenex.hanSung.database.rx;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixmenex.common.database.DefStaticQueryService;
import com.ixmenex.common.database.SelectExecuter;
import com.ixmenex.common.database.room.daos.FactoryDao;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.entities.factory.FactTakeover;
import com.ixmenex.common.database.room.entities.factory.PackingDetail;
import com.ixmenex.common.database.room.entities.factory.PackingMaster;
import com.ixmenex.common.database.room.entities.shop.EnterInspDetail;
import com.ixmenex.common.database.room.entities.shop.EnterInspMaster;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.hanSung.database.StaticQueryService;

import io.reactivex.Observable;

import java.util.List;

public class RxLocalDbManager {

    /**
     * Static and assigned only in the constructor, so the Context given to the first getInstance
     * call is the one every later query uses.
     */
    private static Context mContext;
    private static RxLocalDbManager mRxLocalDbManager;

    private RxLocalDbManager(Context context) {
        mContext = context;
    }

    /**
     * Builds the instance under the class lock on the first call only; later calls return that
     * same instance and ignore their context argument.
     */
    public static RxLocalDbManager getInstance(Context context) {
        if (mRxLocalDbManager == null) {
            synchronized (RxLocalDbManager.class) {
                if (mRxLocalDbManager == null) {
                    mRxLocalDbManager = new RxLocalDbManager(context);
                }
            }
        }
        return mRxLocalDbManager;
    }

    /***
     * SELECT 목록 Observable
     */
    private <T> Observable<JsonArray> createSelectArrayObservable(SelectExecuter.RetArray func) {
        // defer postpones func.execute until subscription, so the query runs on the thread chosen
        // by the applied scheduler and not on the caller's thread. If execute returns null,
        // Observable.just throws NullPointerException, and defer passes it to the subscriber as
        // onError.
        return Observable.defer(() -> Observable.just((JsonArray) func.execute(mContext)));
    }

    /***
     * SELECT 단일 Observable
     */
    private <T> Observable<JsonObject> createSelectObjectObservable(SelectExecuter.RetObject func) {
        // A null result means no row matched; it is replaced by an empty JsonObject, so the
        // subscriber still receives one item instead of an error.
        return Observable.defer(() -> {
            JsonObject result = func.execute(mContext);
            return Observable.just(result == null ? new JsonObject() : result);
        });
    }

    /***
     * Default preProcess
     */
    private <T> Observable<T> preProcessNoWrap(Observable<T> observable) {
        // Applies the shared RxUtil.applyScheduler transformer unchanged, without wrapping the
        // emitted value.
        return observable.compose(RxUtil.applyScheduler());
    }

    /***
     * 작업 종류 조회
     */
    public Observable<JsonArray> getWorkTypes(String workTypeCode) {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.getWorkTypeList(workTypeCode)));
    }

    public Observable<JsonArray> getCodeMstByType(String type) {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.getCodeMstByType(type)));
    }

    public Observable<JsonArray> getCodeMstsByType(List<String> type) {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.getCodeMstsByType(type)));
    }

    /***
     *
     * @param seasonItems (고유코드)
     * @param seasonItemInfos (고유코드 세부 설명)
     */
    public Observable<JsonArray> getProductBySeasonItem(String year, List<String> seasonItems, List<String> seasonItemInfos) {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.searchProductBySeasonItem(year, seasonItems, seasonItemInfos)));
    }

    /***
     *
     * @param seasonItems (고유코드)
     * @param seasonItemInfos (고유코드 세부 설명)
     */
    public Observable<JsonArray> getProductByYearSeasonItem(String year, List<String> seasons, List<String> seasonItems, List<String> seasonItemInfos) {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.searchProductByYearSeasonItem(year, seasons, seasonItems, seasonItemInfos)));
    }

    public Observable<JsonArray> getProductCode(String prodCode) {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.searchProductCode(prodCode)));
    }

    public Observable<JsonArray> getCodeOptions() {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.getCodeOptions()));
    }

    public Observable<JsonArray> searchBarcodeByStyle(String prodCode) {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.searchBarcodeByStyle(prodCode)));
    }

    public Observable<JsonArray> getSearchProductByBarcode(String barcode) {
        return preProcessNoWrap(createSelectArrayObservable(DefStaticQueryService.CMN.getSearchProductByBarcode(barcode)));
    }

    public Observable<JsonObject> getProductByBarcode(String barcode) {
        return preProcessNoWrap(createSelectObjectObservable(DefStaticQueryService.CMN.getProductByBarcode(barcode)));
    }

    /***
     *
     * 제품 포장등록
     *
     */

    public Observable<JsonArray> getFactPackingTarget(String cdBox) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.FACT_PACKING_REGIST.getEnterTarget(cdBox)));
    }

    @Deprecated
    public Observable<JsonArray> getFactPackingAssortInfo(String targetNo) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.FACT_PACKING_REGIST.getAssortInfo(targetNo)));
    }

    @Deprecated
    public Observable<JsonArray> getFactPackingDetails(String targetNo, String dtOrder, String ynAssort) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.FACT_PACKING_REGIST.getDetails(targetNo, dtOrder, ynAssort)));
    }

    /**
     * Emits the single Long that dao.insertMaster returns, and only once subscribed.
     */
    public Observable<Long> factPackingInsertMaster(FactoryDao dao, PackingMaster packingMaster) {
        return preProcessNoWrap(Observable.defer(() ->
                Observable.just(dao.insertMaster(packingMaster))));
    }

    /**
     * The whole list goes to one dao.insertDetail call, and the list of Longs it returns is
     * emitted as a single item.
     */
    public Observable<List<Long>> factPackingInsertDetail(FactoryDao dao, List<PackingDetail> packingDetail) {
        return preProcessNoWrap(Observable.defer(() ->
                Observable.just(dao.insertDetail(packingDetail))));
    }

    /**
     * Emits no items and only completes, so callers must act in onComplete, because onNext never
     * fires; an exception thrown by the DAO arrives as onError.
     */
    public Observable<Void> factPackingDeleteMaster(FactoryDao dao, PackingMaster packingMaster) {
        return preProcessNoWrap(Observable.defer(() -> {
            dao.deleteMaster(packingMaster);
            return Observable.empty();
        }));
    }

    public Observable<JsonArray> getTakeoverDetail(String dtOrder, String noOrder, String cdStyle, String cdColor, String cdSize) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.FACT_LABEL_TAKEOVER.getDetails(dtOrder, noOrder, cdStyle, cdColor, cdSize)));
    }

    public Observable<JsonArray> getTakeoverTargetMaster(String dtOrder, String noOrder, String cdStyle) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.FACT_LABEL_TAKEOVER.getTakeoverTargetMasters(dtOrder, noOrder, cdStyle)));
    }

    public Observable<JsonArray> getTakeoverTargetDetail(String dtOrder, String noOrder, String cdStyle, String cdColor) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.FACT_LABEL_TAKEOVER.getTakeoverTargetDetails(dtOrder, noOrder, cdStyle, cdColor)));
    }

    public Observable<JsonArray> getTakeoverNotTransList(String dtOrder, String noOrder, String cdStyle) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.FACT_LABEL_TAKEOVER.getTransList(dtOrder, noOrder, cdStyle)));
    }

    /**
     * Passes the whole takeover list to one insertTakeover call and emits its List of Longs as one
     * item.
     */
    public Observable<List<Long>> takeoverInsert(FactoryDao dao, List<FactTakeover> takeovers) {
        return preProcessNoWrap(Observable.defer(() -> Observable.just(dao.insertTakeover(takeovers))));
    }

    /**
     * All nine keys are Strings, so they must stay in the DAO's parameter order; a swapped pair
     * would still compile. Like the other Void methods, it completes without emitting anything.
     */
    public Observable<Void> factTakeoverDelete(FactoryDao dao, String cdStyle, String cdColor, String cdSize, String dsDegree, String cdOrderSeq, String cdRfidUid, String dtOrder, String dtTrans, String isTrans) {
        return preProcessNoWrap(Observable.defer(() -> {
            dao.deleteTakeover(cdStyle, cdColor, cdSize, dsDegree, cdOrderSeq, cdRfidUid, dtOrder, dtTrans, isTrans);
            return Observable.empty();
        }));
    }

    /**
     * Forwards thirteen String arguments in the same order to updateTakeover; the compiler cannot
     * catch a swapped pair. It completes without emitting anything.
     */
    public Observable<Void> factTakeoverUpdate(FactoryDao dao, String cdStyle, String cdColor, String cdSize, String dsDegree, String cdOrderSeq, String cdRfidUid, String dtOrder, String dtTrans, String isTrans, String dtConfirm, String isConfirm, String dsTrans, String cdTrans) {
        return preProcessNoWrap(Observable.defer(() -> {
            dao.updateTakeover(cdStyle, cdColor, cdSize, dsDegree, cdOrderSeq, cdRfidUid, dtOrder, dtTrans, isTrans, dtConfirm, isConfirm, dsTrans, cdTrans);
            return Observable.empty();
        }));
    }

    /**
     * Same as factTakeoverUpdate except cdTrans is not passed; it calls updateTakeoverCancel and
     * completes without emitting anything.
     */
    public Observable<Void> factTakeoverCancelUpdate(FactoryDao dao, String cdStyle, String cdColor, String cdSize, String dsDegree, String cdOrderSeq, String cdRfidUid, String dtOrder, String dtTrans, String isTrans, String dtConfirm, String isConfirm, String dsTrans) {
        return preProcessNoWrap(Observable.defer(() -> {
            dao.updateTakeoverCancel(cdStyle, cdColor, cdSize, dsDegree, cdOrderSeq, cdRfidUid, dtOrder, dtTrans, isTrans, dtConfirm, isConfirm, dsTrans);
            return Observable.empty();
        }));
    }

    /***
     *
     * 매장입고검수
     *
     */

    public Observable<JsonObject> getEnterTarget(String targetNo) {
        // Uses the single-object path, so a missing master row arrives as an empty JsonObject.
        return preProcessNoWrap(createSelectObjectObservable(StaticQueryService.SHOP_ENTER_INSPECTION.getMaster(targetNo)));
    }

    public Observable<JsonArray> getTargetDetail(String targetNo) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_ENTER_INSPECTION.getTargetDetail(targetNo)));
    }

    /**
     * Deletes the given master through ShopDao and only completes, with no item emitted.
     */
    public Observable<Void> shopEnterDeleteMaster(ShopDao dao, EnterInspMaster enterInspMaster) {
        return preProcessNoWrap(Observable.defer(() -> {
            dao.deleteEnterMaster(enterInspMaster);
            return Observable.empty();
        }));
    }

    /**
     * Emits the Long returned by dao.insertEnterMaster as one item.
     */
    public Observable<Long> shopEnterInsertMaster(ShopDao dao, EnterInspMaster enterInspMaster) {
        return preProcessNoWrap(Observable.defer(() ->
                Observable.just(dao.insertEnterMaster(enterInspMaster))));
    }

    /**
     * Inserts every detail in one insertEnterDetail call and emits the returned List of Longs as
     * one item.
     */
    public Observable<List<Long>> shopEnterInsertDetail(ShopDao dao, List<EnterInspDetail> enterInspDetails) {
        return preProcessNoWrap(Observable.defer(() ->
                Observable.just(dao.insertEnterDetail(enterInspDetails))));
    }

    public Observable<JsonArray> getShopEnterNotTransList(String dtOrder, String noOrder, String cdStyle, String dsDegree) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_ENTER_INSPECTION.getTransList(dtOrder, noOrder, cdStyle, dsDegree)));
    }

    public Observable<JsonArray> getShopReturnTargetList(String cdShop) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_RETURN_REGIST.getTargetList(cdShop)));
    }

    public Observable<JsonArray> getShopReturnTargetDetails(String dtReturn, String cdShop, String dsReturnType, String cdReturnType) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_RETURN_REGIST.getTargetDetails(dtReturn, cdShop, dsReturnType, cdReturnType)));
    }

    public Observable<JsonObject> checkShopReturnOftenTarget(int type, String cdShop, String dtReturn, String cdStyle, String cdColor, String cdSize) {
        // Returns the bare deferred query without preProcessNoWrap, so the query executes on
        // whatever thread subscribes unless the caller adds scheduling. A missing row still comes
        // back as an empty JsonObject.
        return createSelectObjectObservable(StaticQueryService.SHOP_RETURN_REGIST.checkReturnOftenTarget(type, cdShop, dtReturn, cdStyle, cdColor, cdSize));
    }

    public Observable<JsonArray> getShopEventRtOrderList(String date, String shopcode) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_EVENTRT_REGIST.getOrderList(date, shopcode)));
    }

    public Observable<JsonArray> getShopEventRtOrderDetails(String date, String shopcode) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_EVENTRT_REGIST.getOrderDetails(date, shopcode)));
    }

    public Observable<JsonArray> getShopEventRtWorkList(String date, String company) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_EVENTRT_REGIST.getWorkList(date, company)));
    }

    public Observable<JsonArray> getShopEventRtWorkDetails(String date, String shopcode, String noOrder, String noCar) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_EVENTRT_REGIST.getWorkDetails(date, shopcode, noOrder, noCar)));
    }

    public Observable<JsonArray> getShopEventRtFindWorkedBill(String shopcode, String noCar, String seq) {
        return preProcessNoWrap(createSelectArrayObservable(StaticQueryService.SHOP_EVENTRT_REGIST.getWorkedBill(shopcode, noCar, seq)));
    }
}
