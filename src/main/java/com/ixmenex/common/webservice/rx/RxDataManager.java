/*
 * Wraps a Retrofit-built IRxUsungService in a lazily created singleton and exposes one method per
 * remote call as an RxJava Observable. Most methods pass the service observable through
 * preProcess, which applies RxUtil's scheduler transformer and then maps each BaseResponse
 * envelope to its payload with RxUtil.unwrapResponse. Raw download and version calls go through
 * preProcessNoWrap, which only applies the scheduler. A separate group returns the service's
 * BaseResponse observable unchanged, leaving threading and envelope handling to the caller. Every
 * call shares the one service instance held by the singleton, and getInstance is the only way to
 * obtain it because the constructor is private.
 */
package com.ixmenex.common.webservice.rx;

import com.google.gson.JsonArray;
import com.ixmenex.common.database.room.entities.shop.ViewIfRfidSaStockShop;
import com.ixmenex.common.database.room.entities.shop.ViewRfidStockScs;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.AssortInfo;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.model.Customer;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Apply;
import com.ixmenex.common.model.Info_Codes;
import com.ixmenex.common.model.Info_DsStyleQty;
import com.ixmenex.common.model.Info_ListQty;
import com.ixmenex.common.model.Info_Null;
import com.ixmenex.common.model.Info_QtyTarget;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_RfidHistory;
import com.ixmenex.common.model.Info_TargetListQty;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.LoginRequest;
import com.ixmenex.common.model.LoginResponse;
import com.ixmenex.common.model.RTBill;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.model.Sdcs;
import com.ixmenex.common.model.Shop;
import com.ixmenex.common.model.Sscs;
import com.ixmenex.common.model.StyleColorSize;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.model.YearAndSeason;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.recycler.model.NoticeItem;
import com.ixmenex.common.webservice.AbstServiceSpec;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.model.AppMenu;
import com.ixmenex.common.webservice.model.BaseResponse;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnTransStatus;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransStatus;
import com.ixmenex.hanSung.form.models.Info_LabelType;
import com.ixmenex.hanSung.form.models.Info_LabelTypeCodes;
import com.ixmenex.hanSung.form.models.LabelReqBill;
import com.ixmenex.hanSung.form.models.SdcsQty;
import com.ixmenex.hanSung.webservice.StockSalePrice;
import com.ixmenex.hanSung.webservice.models.ApplyBill;
import com.ixmenex.hanSung.webservice.models.IfRfidInventoryTuple;
import com.ixmenex.hanSung.webservice.models.InventoryRequest;
import com.ixmenex.hanSung.webservice.models.TargetAndInspUids;
import com.ixmenex.hanSung.webservice.models.ViewRfidStockOrder;
import com.ixmenex.hanSung.webservice.models.fact.PackingBill;
import com.ixmenex.hanSung.webservice.models.wms.WmsDelivery;
import com.ixmenex.hanSung.webservice.models.wms.WmsEnter;
import com.ixmenex.hanSung.webservice.models.wms.WmsOtherEntDeli;
import com.ixmenex.hanSung.webservice.models.wms.WmsReturn;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * Holds no per-request state beyond the shared service; each public method only composes an
 * Observable around a single service call.
 */
public class RxDataManager {

    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees a fully
     * constructed instance, which the double-checked locking depends on.
     */
    private static volatile RxDataManager mRxDataManager;

    /**
     * Retrofit-built proxy for the remote endpoints, set once in the constructor and shared by
     * every call in this class.
     */
    private IRxUsungService mRxService;

    /**
     * Only stores the service it is given; instances come from getInstance alone.
     */
    private RxDataManager(IRxUsungService rxService){
        this.mRxService=rxService;
    }

    /**
     * Builds the singleton lazily with double-checked locking: the unsynchronized null test skips
     * the lock once the instance exists, and the second test inside the lock stops two threads
     * that both saw null from each building a service.
     */
    public static RxDataManager getInstance(){
        if(mRxDataManager==null){
            synchronized (RxDataManager.class){
                if(mRxDataManager==null) {
                    // The anonymous AbstServiceSpec tells UsRetrofit.build which interface to
                    // proxy, hooks request building, names the service and supplies a fixed base
                    // URL.
                    IRxUsungService rxService = (IRxUsungService) UsRetrofit.build(new AbstServiceSpec() {
                        @Override public Class getServiceClass() {
                            return IRxUsungService.class;
                        }

                        // Delegates request-builder setup to DefRest.onRequestBuid, so this
                        // service shares that configuration.
                        @Override public void requestBuild(Request.Builder builder) {
                            DefRest.onRequestBuid(builder);
                        }

                        @Override public String getServiceName() {
                            return "Rx_USUNG_SERVICE";
                        }

                        @Override
                        public String getUrl() {
                            return "https://rfid.apparel.example/";
                        }
                    });

                    // Assigned only after the service is built, so if UsRetrofit.build throws, the
                    // field stays null and the next getInstance call tries again.
                    mRxDataManager = new RxDataManager(rxService);
                }
            }
        }

        return mRxDataManager;
    }

    /**
     * Applies RxUtil.applyScheduler's transformer and nothing else; unlike preProcess it does not
     * unwrap, so it serves calls whose result is not a BaseResponse, such as
     * Response<ResponseBody> downloads.
     */
    private <T> Observable<T> preProcessNoWrap(Observable<T> observable){
        return observable.compose(RxUtil.<T>applyScheduler());
    }


    /**
     * Public entry point that delegates with a null class; most methods here use it for
     * parameterized result types.
     */
    public <T> Observable<T> preProcess(Observable<BaseResponse<T>> observable){
        return preProcess(observable,null);
    }

    /**
     * Applies the scheduler transformer first, then maps each BaseResponse through
     * RxUtil.unwrapResponse with clazz. Callers in this class pass a class only for
     * IfRfidInventoryTuple, raw Bill and raw Apply results, and some JsonArray results.
     */
    private <T> Observable<T> preProcess(Observable<BaseResponse<T>> observable, Class<T> clazz){
        return observable.compose(RxUtil.<BaseResponse<T>>applyScheduler())
                .map(RxUtil.<T>unwrapResponse(clazz));
    }

    public Observable<UsList<CheckOnlineWork>> checkOnlineWorks(String compCode, String loginCode, UsList<CheckOnlineWork> checkList){
        return preProcess(mRxService.checkOnlineWorks(compCode, loginCode, checkList));
    }

    public Observable<UsList<NoticeItem>> getNotice(){
        return preProcess(mRxService.getNotice());
    }
    public Observable<UsList<AppMenu>> getMenusAccessible(){
        return preProcess(mRxService.getMenusAccessible());
    }
    public Observable<UsList<String>> getRfidCodes()
    {
        return preProcess(mRxService.getRfidCodes());
    }

    /**
     * Returns the raw Retrofit Response so the caller can read the status and consume the
     * ResponseBody itself.
     */
    public Observable<Response<ResponseBody>> apkDownload(String param){
        return preProcessNoWrap(mRxService.apkDownload(param));
    }
    public Observable<LoginResponse<Info_Null>> authLogin(LoginRequest request){return preProcess(mRxService.authLogin(request));}
    public Observable<ResponseBody> commonVersion(){return preProcessNoWrap(mRxService.commonVersion());}
    public Observable<Apply<String>> getKillTagCertifyNumber(){return preProcess(mRxService.getKillTagCertifyNumber());}

    public Observable<Response<ResponseBody>> masterDb(){return preProcessNoWrap(mRxService.masterDb());}
    /**
     * A serial of zero or below selects the no-argument infoDb endpoint, and a positive serial
     * goes to the overload that takes it. For example, 0 or -1 calls infoDb(), while 12 calls
     * infoDb(12).
     */
    public Observable<Response<ResponseBody>> infoDb(int serialNum){
        return preProcessNoWrap( serialNum <= 0 ? mRxService.infoDb() : mRxService.infoDb(serialNum));
    }

    public Observable<Uid<Info_Remark<List<Info_RfidHistory>>>> getSingleUidHistory(String rfidCode) {return preProcess(mRxService.getSingleUidHistory(rfidCode));}
    public Observable<Sdcs<Uid<String>>> getRfidCodeFromBarcodeSerial(String barcode, String serial) {return preProcess(mRxService.getRfidCodeFromBarcodeSerial(barcode, serial));}

    /** 대리점 재고 실사 */
    public Observable<BaseResponse<UsList<CmnInventoryTrans>>> getInventoryTransList(String shopCode, String date) {
        // Returns the service observable unchanged: no scheduler is applied and the BaseResponse
        // envelope is kept, so the subscriber must choose threads and check the response itself.
        // Every other method below that returns a BaseResponse behaves the same way.
        return mRxService.getInventoryTransList(shopCode, date);
    }
    public Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> inventoryPostTrans(UsList<InventoryRequest> body) {
        return mRxService.inventoryPostTrans(body);
    }
    public Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> inventoryPostConfirm(UsList<CmnInventoryTrans> body) {
        return mRxService.inventoryPostConfirm(body);
    }
    public Observable<IfRfidInventoryTuple> inventoryOwnStockScs(String shopCode, String orderNo, UsList<StyleColorSize> body) {
        // The payload class is passed explicitly because the result is the plain
        // IfRfidInventoryTuple class rather than a parameterized type.
        return preProcess(mRxService.inventoryOwnStockScs(shopCode, orderNo, body),IfRfidInventoryTuple.class);
    }
    /**
     * Delete and cancel-confirm take the same request shape, a list of raw Bill, and return an
     * Info_Apply result per bill, both still wrapped.
     */
    public Observable<BaseResponse<UsList<Bill<Info_Apply>>>> execInventoryDelete(UsList<Bill> body) {
        return mRxService.inventoryDelete(body);
    }
    public Observable<BaseResponse<UsList<Bill<Info_Apply>>>> execInventoryCancelConfirm(UsList<Bill> body) {
        return mRxService.inventoryCancelConfirm(body);
    }
    public Observable<UsList<ViewRfidStockOrder>> getInventoryStockOrders() {
        return preProcess(mRxService.getInventoryStockOrders());
    }
    /**
     * Both SKU lookups send the same shopCode and skuParam pair to different endpoints. They
     * return ViewIfRfidSaStockShop rows and ViewRfidStockScs rows respectively.
     */
    public Observable<UsList<ViewIfRfidSaStockShop>> getInventoryStockSkus(String shopCode, String skuParam) {
        return preProcess(mRxService.getInventoryStockSkus(shopCode, skuParam));
    }
    public Observable<UsList<ViewRfidStockScs>> getInventoryOrderSkus(String shopCode, String skuParam) {
        return preProcess(mRxService.getInventoryOrderSkus(shopCode, skuParam));
    }
    /**
     * The date range is forwarded as two strings with no formatting or validation here, so callers
     * must supply values the endpoint accepts.
     */
    public Observable<BaseResponse<UsList<CmnInventoryTrans>>> getInventoryConfirmList(String shopCode, String startDate, String endDate) {
        return mRxService.getInventoryConfirmList(shopCode, startDate, endDate);
    }

    public Observable<AssortInfo> getAssortInfo(String boxNo) {
        return preProcess(mRxService.getAssortInfo(boxNo));
    }
    public Observable<Sdcs<UsList<Uid<Info_LabelType>>>> getRfidCodeInfo(String shopCode, String barcode) {
        return preProcess(mRxService.getRfidCodeInfo(shopCode, barcode));
    }
    public Observable<UsList<Sdcs<UsList<Info_LabelType>>>> getProductsByCode(String code) {
        return preProcess(mRxService.getProductsByCode(code));
    }
    public Observable<JsonArray> getRequestLabelTransList(String shopCode, String date) {
        // JsonArray.class is handed to unwrapResponse, and callers receive the Gson array itself
        // rather than mapped model objects.
        return preProcess(mRxService.getRequestLabelTransList(shopCode, date),JsonArray.class);
    }
    public Observable<JsonArray> getRequestLabelDetails(String reqLabelNo, String shopCode) {
        return preProcess(mRxService.getRequestLabelDetails(reqLabelNo, shopCode), JsonArray.class);
    }
    public Observable<Bill<UsList<Uid<String>>>> postRequestLabelTrans(Bill<UsList<Sdcs<Info_LabelTypeCodes>>> body) {
        // Sends a bill of Sdcs entries carrying Info_LabelTypeCodes and unwraps a bill of UID
        // strings, with no class argument.
        return preProcess(mRxService.postRequestLabelTrans(body));
    }
    public Observable<Bill> deleteRequestCancel(Bill body) {
        // Bill.class is passed because the result is the raw Bill type.
        return preProcess(mRxService.deleteRequestCancel(body),Bill.class);
    }
    public Observable<UsList<LabelReqBill<SdcsQty<TargetAndInspUids>>>> getRequestedLabelList(String shopCode, String startDate, String endDate) {
        return preProcess(mRxService.getRequestedLabelList(shopCode, startDate, endDate));
    }
    public Observable<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>> postLabelRespTrans(UsList<LabelReqBill<SdcsQty<TargetAndInspUids>>> body) {
        return preProcess(mRxService.postLabelRespTrans(body));
    }
    public Observable<UsList<UsList<Shop<UsList<Scs<StockSalePrice>>>>>> getShopStocks(String shopCode, UsList<Scs> params) {
        // The payload nests three lists deep: an outer UsList of UsLists of Shop, each holding Scs
        // entries typed with StockSalePrice. The whole structure is unwrapped as one value.
        return preProcess(mRxService.getShopStocks(shopCode, params));
    }
    public Observable<YearAndSeason> getYearAndSeason(){return preProcess(mRxService.getYearAndSeason());}
    public Observable<JsonArray> getSearchStyle(String shopCode, String seaCodes, String style, String scsCodes) {
        // All four filters are forwarded as given; unlike the WMS range queries, a blank value is
        // not normalized here.
        return preProcess(mRxService.getSearchStyle(shopCode, seaCodes, style, scsCodes),JsonArray.class);
    }
    /**
     * The style list goes straight to the service, and the raw Response comes back unwrapped, as
     * with masterDb and infoDb.
     */
    public Observable<Response<ResponseBody>> getUidDbByStyles(List<String> styles) {return preProcessNoWrap(mRxService.getUidDbByStyles(styles));}

    /**
     * 환산실 포장
     */
    public Observable<BaseResponse<UsList<PackingBill>>> getFactPackingTransList(String shopCode, String date) {
        return mRxService.fact_packing_getTransList(shopCode, date);
    }

    public Observable<UsList<PackingBill>> factPackingGetTransListWithStyleBox(String shopCode, String date, String skuCode, String boxNo) {
        // Unlike getFactPackingTransList, this variant also filters by SKU and box number, and it
        // unwraps the payload on the scheduler.
        return preProcess(mRxService.factPackingGetTransListWithStyleBox(shopCode, date, skuCode, boxNo));
    }

    public Observable<BaseResponse<ApplyBill<UsList<PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> execFactPackingTrans(UsList<PackingBill<UsList<Sdcs<UsList<Uid<String>>>>>> body) {
        // The request nests packing bills of Sdcs entries, each with its UID strings. The response
        // carries per-bill transfer products inside an ApplyBill, still within its BaseResponse.
        return mRxService.factPackingTrans(body);
    }

    public Observable<BaseResponse<UsList<PackingBill<Info_Apply>>>> execFactPackingDelete(UsList<PackingBill> body) {
        return mRxService.factPackingDelete(body);
    }


    public Observable<BaseResponse<UsList<Bill>>> getTakeoverTransList(String shopCode, String date) {
        return mRxService.fact_takeover_getTransList(shopCode, date);
    }

    public Observable<BaseResponse<UsList<Info_Apply>>> fact_takeover_checkTransedList(UsList<Bill<Info_Apply>> body) {
        return mRxService.fact_takeover_checkTransedList(body);
    }

    public Observable<BaseResponse<ApplyBill<UsList<Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>>>>>> fact_takeover_postTrans(UsList<Bill<UsList<Sdcs<UsList<Uid<String>>>>>> body) {
        // The response maps each bill to a HashMap keyed by String, whereas the packing transfer
        // returns one Info_TransProducts per bill.
        return mRxService.fact_takeover_postTrans(body);
    }
    public Observable<BaseResponse<UsList<Bill<Info_Apply>>>> execFactTakeoverDelete(UsList<Bill> body) {
        return mRxService.factTakeoverDelete(body);
    }


    /**
     * WMS
     */
    public Observable<WmsEnter<UsList<Scs<TargetAndInspUids>>>> wmsEnterGetBox(String boxNo) {
        // Every WMS method from here to wmsReturnArriveList unwraps through preProcess rather than
        // returning the envelope.
        return preProcess(mRxService.wmsEnterGetBox(boxNo));
    }
    public Observable<UsList<WmsEnter<Info_DsStyleQty>>> wmsEnterInspectedList(String shopCode, String startDate, String endDate) {
        // A blank endDate is sent as an empty string, whether it is null, empty or whitespace
        // only. For example, null or "  " becomes "". startDate is forwarded unchanged, so only
        // the end of the range may be left out.
        return preProcess(mRxService.wmsEnterInspectedList(shopCode, startDate, StringUtils.isBlank(endDate) ? "" : endDate));
    }
    public Observable<Apply<WmsEnter<Object>>> wmsEnterPostTrans(WmsEnter<UsList<String>> body) {
        return preProcess(mRxService.wmsEnterPostTrans(body));
    }
    public Observable<Apply> wmsEnterDelete(WmsEnter body) {
        // Apply.class is passed because the result is the raw Apply type; wmsDeliveryDelete and
        // wmsInventoryDelete do the same.
        return preProcess(mRxService.wmsEnterDelete(body), Apply.class);
    }
    public Observable<WmsDelivery<UsList<Scs<Info_ListQty<String>>>>> wmsDeliveryGetWaybill(String rfidCode) {
        return preProcess(mRxService.wmsDeliveryGetWaybill(rfidCode));
    }
    public Observable<UsList<WmsDelivery<Info_DsStyleQty>>> wmsDeliveryInspectedList(String shopCode) {
        return preProcess(mRxService.wmsDeliveryInspectedList(shopCode));
    }
    public Observable<Apply<Boolean>> wmsDeliveryPostTrans(WmsDelivery<UsList<String>> body) {
        return preProcess(mRxService.wmsDeliveryPostTrans(body));
    }
    public Observable<Apply> wmsDeliveryDelete(WmsDelivery body) {
        return preProcess(mRxService.wmsDeliveryDelete(body), Apply.class);
    }
    public Observable<UsList<WmsOtherEntDeli<Info_DsStyleQty>>> wmsOtherDeliList(String shopCode) {
        return preProcess(mRxService.wmsOtherDeliList(shopCode));
    }
    public Observable<WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>>> wmsOtherDeliDetails(WmsOtherEntDeli body) {
        // Takes a WmsOtherEntDeli, the same type the list call returns, as the request body and
        // unwraps its Scs details.
        return preProcess(mRxService.wmsOtherDeliDetails(body));
    }
    public Observable<Apply<Boolean>> wmsOtherDeliPostTrans(WmsOtherEntDeli<UsList<String>> body) {
        return preProcess(mRxService.wmsOtherDeliTrans(body));
    }

    public Observable<UsList<WmsOtherEntDeli<Info_DsStyleQty>>> wmsEntReturnList(String shopCode, String startDate, String endDate, String shRtSta) {
        // shRtSta and the dates are forwarded without defaulting; unlike wmsEnterInspectedList, a
        // null endDate is passed through as null.
        return preProcess(mRxService.wmsEntReturnList(shopCode, startDate, endDate, shRtSta));
    }
    public Observable<WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>>> wmsEntReturnDet(WmsOtherEntDeli body) {
        return preProcess(mRxService.wmsEntReturnDet(body));
    }
    public Observable<Apply<Boolean>> wmsEntReturnTrans(WmsOtherEntDeli<UsList<String>> body) {
        return preProcess(mRxService.wmsEntReturnTrans(body));
    }
    public Observable<Bill<Apply>> wmsInventoryTrans(Bill<UsList<Scs<Info_Codes>>> body) {
        // Sends one bill of Scs entries with their Info_Codes, and the result is unwrapped to a
        // bill wrapping an Apply.
        return preProcess(mRxService.wmsInventoryTrans(body));
    }
    public Observable<UsList<Bill>> wmsInventoryTransedList(String shopCode) {
        return preProcess(mRxService.wmsInventoryTransedList(shopCode));
    }
    public Observable<UsList<Scs<Info_Codes>>> wmsInventoryDetails(String shopCode, String inventoryNo) {
        return preProcess(mRxService.wmsInventoryDetails(shopCode, inventoryNo));
    }
    public Observable<Apply> wmsInventoryDelete(Bill body) {
        // A raw Bill is sent and a raw Apply comes back, so the class is given explicitly as in
        // the other WMS deletes.
        return preProcess(mRxService.wmsInventoryDelete(body),Apply.class);
    }

    public Observable<WmsReturn<UsList<Scs<Info_TargetListQty>>>> wms_return_searchBox(String boxNo) {
        return preProcess(mRxService.wms_return_searchBox(boxNo));
    }
    public Observable<UsList<Bill<Info_QtyTarget>>> wms_return_searchBoxList(String shopCode, String skuCode) {
        return preProcess(mRxService.wms_return_searchBoxList(shopCode, skuCode));
    }
    public Observable<Bill<Info_Apply>> wms_return_postTrans(Bill<UsList<String>> body) {
        // The request is a bill of plain strings, and the result unwraps to a bill carrying
        // Info_Apply.
        return preProcess(mRxService.wms_return_postTrans(body));
    }

    public Observable<Bill<Apply>> wmsReturnArrive(Bill body) {
        return preProcess(mRxService.wmsReturnArriveTrans(body));
    }
    public Observable<UsList<Bill<Apply>>> wmsReturnArriveList(String shopCode, String startDate, String endDate) {
        // Uses the same blank-to-empty rule for endDate as wmsEnterInspectedList; for example, an
        // empty or whitespace endDate is sent as "".
        return preProcess(mRxService.wmsReturnArriveList(shopCode, startDate, StringUtils.isBlank(endDate) ? "" : endDate));
    }

    /** 입고 확인 */
    public Observable<BaseResponse<UsList<Bill<Info_DsStyleQty>>>> getShopEnterTransList(String shopCode, String date) {
        // Pairs with shopEnterPostTrans, which also keeps the BaseResponse envelope; neither goes
        // through preProcess.
        return mRxService.shop_enter_getTransList(shopCode, date);
    }
    public Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> shopEnterPostTrans(UsList<Bill<UsList<Sscs<Info_ListQty<Uid<Info_QtyTarget>>>>>> body) {
        return mRxService.shopEnterPostTrans(body);
    }

    /** 입고 조회 */
    public Observable<JsonArray> getShopEnterInquiryList(String shopCode, String skuCode,String date1, String date2, String name) {
        // Unlike the other JsonArray calls, no class is handed to unwrapResponse here, so the
        // null-class overload is used.
        return preProcess(mRxService.shopEnterInquiryList(shopCode, skuCode, date1, date2, name));
    }
    public Observable<Apply<UsList<Bill>>> shopEnterInquiryReturnTrans(UsList<Bill> body) {
        // The returned bills come back inside an Apply after unwrapping.
        return preProcess(mRxService.shopEnterInquiryReturnTrans(body));
    }

    /** 반품 의뢰 */
    public Observable<UsList<RTBill>> getShopRtGetOrder(String shopCode, String skuCode, String orderNo) {
        return preProcess(mRxService.shopRtGetOrder(shopCode, skuCode, orderNo));
    }
    public Observable<UsList<RTBill<UsList<Uid<Integer>>>>> getShopRtGetOrderDetail(String shopCode, String skuCode, String barcode, String orderNo) {
        // Adds a barcode filter to the order lookup and returns each RTBill with its UID list, the
        // shape that shopRtDeliveryTrans accepts.
        return preProcess(mRxService.shopRtGetOrderDetail(shopCode, skuCode, barcode, orderNo));
    }
    public Observable<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>> shopRtDeliveryTrans(UsList<RTBill<UsList<Uid<Integer>>>> body) {
        return preProcess(mRxService.shopRtDeliveryTrans(body));
    }

    /** 반품 접수 */
    public Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> shopReturnPostTrans(UsList<Bill<List<ShopReturnDetail>>> body) {
        // Return submission, listing and deletion all keep the BaseResponse envelope, as in the
        // inventory group.
        return mRxService.shopReturnPostTrans(body);
    }
    public Observable<BaseResponse<UsList<ShopReturnTransStatus>>> getShopReturnTransList(String shopCode, String date) {
        return mRxService.getShopReturnTransList(shopCode, date);
    }
    public Observable<BaseResponse<UsList<Bill<Info_Apply>>>> execShopReturnDelete(UsList<Bill> body) {
        return mRxService.shopReturnDelete(body);
    }

    /** 반품 입고 */
    public Observable<UsList<RTBill<UsList<Uid<Integer>>>>> getShopRtEnterPouchInfo(String pouchNo) {
        // The pouch lookup yields the RTBill-with-UID-list shape that shopRtEnterPostTrans accepts
        // as its body.
        return preProcess(mRxService.getShopRtEnterPouchInfo(pouchNo));
    }
    public Observable<UsList<Bill<Info_QtyTarget>>> getShopRtEnterList(String date1, String date2, String shopName, String outRtSta) {
        // The four filters are forwarded unchanged, with none defaulted or normalized.
        return preProcess(mRxService.getShopRtEnterList(date1, date2, shopName, outRtSta));
    }
    public Observable<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>> shopRtEnterPostTrans(UsList<RTBill<UsList<Uid<Integer>>>> body) {
        return preProcess(mRxService.shopRtEnterPostTrans(body));
    }

    /** 판매 등록 */
    public Observable<BaseResponse<UsList<ShopSaleTransStatus>>> getShopSaleTransList(String shopCode, String date) {
        return mRxService.getShopSaleTransList(shopCode, date);
    }
    public Observable<BaseResponse<ApplyBill<UsList<com.ixmenex.common.model.Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> shopSalePostTrans(UsList<com.ixmenex.common.model.Bill<List<ShopSaleTransStatus>>> body) {
        // Each submitted bill carries the same ShopSaleTransStatus rows that getShopSaleTransList
        // returns, and the result stays wrapped.
        return mRxService.shopSalePostTrans(body);
    }

    /** 판매 조회 */
    public Observable<UsList<ShopSaleTransStatus>> getShopSaleTransListWithSaleType(String shopCode, String skuCode, String saleType) {
        // Unlike getShopSaleTransList, this inquiry unwraps the payload and filters by SKU and
        // sale type instead of date.
        return preProcess(mRxService.getShopSaleTransListWithSaleType(shopCode, skuCode, saleType));
    }
    public Observable<UsList<Customer>> getCustomerInfoList(String shopCode) {
        return preProcess(mRxService.getCustomerInfoList(shopCode));
    }

    /** 반품회수 등록 */
    public Observable<BaseResponse<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> shopEventRtTrans(UsList<RTBill<UsList<Uid<Integer>>>> body) {
        // The request shape matches shopRtDeliveryTrans and shopRtEnterPostTrans, but here the
        // ApplyBill stays inside its BaseResponse.
        return mRxService.shopEventRtTrans(body);
    }
    public Observable<BaseResponse<UsList<ShopEventRtTrans>>> getShopEventRtTransList(String shopCode, String date) {
        return mRxService.getShopEventRtTransList(shopCode, date);
    }
    public Observable<BaseResponse<UsList<RTBill<Info_Apply>>>> execShopEventRtDelete(UsList<RTBill> body) {
        // Takes raw RTBill entries and reports Info_Apply per bill, mirroring execShopReturnDelete
        // for this group.
        return mRxService.shopEventRtDelete(body);
    }
}
