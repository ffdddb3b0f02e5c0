/*
 * Declares the Retrofit contract the app uses to call its web server, with each method returning
 * an RxJava Observable that runs the HTTP request when subscribed. Most calls exchange JSON
 * wrapped in BaseResponse, and their payloads nest generic carriers such as UsList, Bill, Sdcs,
 * Scs and Uid so the type mirrors the shape of each request and reply. Download calls return the
 * raw Response<ResponseBody> instead, so large files can be read as a stream while the status and
 * headers stay visible. For many areas (inventory, shop sale, return and event RT, factory packing
 * and takeover) there is a date-range list query, a PostTrans-style submit and a body-carrying
 * DELETE. Path values are filled into the URL, and query values are appended to it.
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
import com.ixmenex.common.views.recycler.model.NoticeItem;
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

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * 웹서버에 접속하기 위한 Rx 인터페이스
 */
public interface IRxUsungService {

    /**
     * Has no Path or Query parts, so the LoginRequest body alone carries the login data; the reply
     * arrives inside the same BaseResponse wrapper as the other JSON calls.
     */
    @POST("auth/login")
    Observable<BaseResponse<LoginResponse<Info_Null>>> authLogin(@Body LoginRequest loginRequest);

    @GET("common/masterDb")
    @Streaming
    Observable<Response<ResponseBody>> masterDb();

    @GET("common/infoDb")
    @Streaming
    Observable<Response<ResponseBody>> infoDb();

    /**
     * Overload of infoDb that adds the int gap as a path segment. For example, infoDb(3) requests
     * common/infoDb/3, while the no-argument form requests common/infoDb.
     */
    @GET("common/infoDb/{gap}")
    @Streaming
    Observable<Response<ResponseBody>> infoDb(@Path("gap") int gap);

    /**
     * Unlike the other streaming downloads this is a POST, because the style codes to download
     * travel in the request body rather than in the URL.
     */
    @POST("fact/download/uidDbByStyles")
    @Streaming
    Observable<Response<ResponseBody>> getUidDbByStyles(@Body List<String> cdStyles);

    /**
     * Returns the bare ResponseBody with no BaseResponse wrapper, so the caller reads the reply
     * content directly.
     */
    @GET("common/version")
    Observable<ResponseBody> commonVersion();

    @GET("product/{prodCode}")
    Observable<BaseResponse<UsList<Sdcs<UsList<Info_LabelType>>>>> getProductsByCode(@Path("prodCode") String productCode);

    /**
     * The result is left as a Gson JsonArray rather than a typed list, so the caller must pick the
     * fields out of each row itself.
     */
    @GET("product/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<JsonArray>> getRequestLabelTransList(@Path("DT_FROM") String from, @Path("DT_TO") String to);

    /**
     * The parameters named from and to fill DT_REQUEST and CD_REQUESTBILL in that order. They are
     * a request date and a bill code, not a date range.
     */
    @GET("product/detail/{DT_REQUEST}/{CD_REQUESTBILL}")
    Observable<BaseResponse<JsonArray>> getRequestLabelDetails(@Path("DT_REQUEST") String from, @Path("CD_REQUESTBILL") String to);

    /**
     * CD_STYLE is a query parameter, not a path segment. Retrofit leaves out a query parameter
     * whose value is null, so passing null sends the request with only the two dates.
     */
    @GET("product/responseLabel/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<LabelReqBill<SdcsQty<TargetAndInspUids>>>>> getRequestedLabelList(
            @Path("DT_FROM") String from, @Path("DT_TO") String to, @Query("CD_STYLE") String cdStyle);

    /**
     * The request and reply shapes differ: one Bill of Sdcs items carrying Info_LabelTypeCodes
     * goes up, and a Bill holding a UsList of Uid<String> comes back.
     */
    @POST("product/PostTrans")
    Observable<BaseResponse<Bill<UsList<Uid<String>>>>> postRequestLabelTrans(
            @Body Bill<UsList<Sdcs<Info_LabelTypeCodes>>> info_labelTypeCodes);

    /**
     * Both values are substituted into the path and URL-encoded by Retrofit. A null value for
     * either path parameter makes Retrofit throw IllegalArgumentException when the call is built.
     */
    @GET("rfiduid/{DS_BARCODE}/{DS_SERIAL}")
    Observable<BaseResponse<Sdcs<Uid<String>>>> getRfidCodeFromBarcodeSerial(@Path("DS_BARCODE") String DS_BARCODE, @Path("DS_SERIAL") String DS_SERIAL);

    @GET("product/getRfidCodeInfo/{DS_BARCODE}/{DS_SERIAL}")
    Observable<BaseResponse<Sdcs<UsList<Uid<Info_LabelType>>>>> getRfidCodeInfo(@Path("DS_BARCODE") String DS_BARCODE, @Path("DS_SERIAL") String DS_SERIAL);

    /**
     * The body has the same UsList<LabelReqBill<SdcsQty<TargetAndInspUids>>> type that
     * getRequestedLabelList returns, so that list's shape can be sent back unchanged.
     */
    @POST("product/PostLabelRespTrans")
    Observable<BaseResponse<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>> postLabelRespTrans(@Body UsList<LabelReqBill<SdcsQty<TargetAndInspUids>>> labelResponseTransByReqBill);

    @GET("common/notice")
    Observable<BaseResponse<UsList<NoticeItem>>> getNotice();

    @GET("common/getRfidCode")
    Observable<BaseResponse<UsList<String>>> getRfidCodes();

    @GET("common/getMenusAccessible")
    Observable<BaseResponse<UsList<AppMenu>>> getMenusAccessible();

    /**
     * YN_OWN goes in the path, and the SKUs to look up go in the body, which is why this read is a
     * POST. The reply nests two UsList levels around each Shop and its Scs entries.
     */
    @POST("shop/product/stock/{YN_OWN}")
    Observable<BaseResponse<UsList<UsList<Shop<UsList<Scs<StockSalePrice>>>>>>> getShopStocks(
            @Path("YN_OWN") String ynOwn, @Body UsList<Scs> stockOwnedSkus);


    // 매장에 자사재고로 입고 또는 자식재고로 출고된 재고들을 해당 수불번호로 가져온다.
    @GET("cmn/inventory/stockScs/{DT_ORDER}/{CD_ORDER}")
      Observable<BaseResponse<UsList<ViewRfidStockScs>>> getInventoryOrderSkus(@Path("DT_ORDER") String dtOrder, @Path("CD_ORDER") String cdOrder);

    // 매장에 자사재고로 입고 또는 자식재고로 출고된 재고들의 수불번호 리스트를 조회한다.
      @GET("cmn/inventory/stockOrders")
      Observable<BaseResponse<UsList<ViewRfidStockOrder>>> getInventoryStockOrders();

    /**
     * The date and bill code identify the target in the path, and the list of StyleColorSize
     * entries travels as the body. The reply is a single IfRfidInventoryTuple, not a list.
     */
    @POST("cmn/inventory/PostOwnStockScs/{DT_DATE}/{CD_BILL}")
    Observable<BaseResponse<IfRfidInventoryTuple>> inventoryOwnStockScs(@Path("DT_DATE") String dtDate, @Path("CD_BILL") String cdBill, @Body UsList<StyleColorSize> stockOwnedSkus);

    /**
     * Shares its ApplyBill<UsList<Bill<Info_TransProducts<...>>>> reply type with
     * inventoryPostConfirm and the shop PostTrans calls, so one result handler can serve all of
     * them.
     */
    @POST("cmn/inventory/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    inventoryPostTrans(@Body UsList<InventoryRequest> inventoryRequestList);

    @GET("cmn/inventory/stockOrderSkus/{DT_ORDER}/{CD_ORDER}")
    Observable<BaseResponse<UsList<ViewIfRfidSaStockShop>>> getInventoryStockSkus(@Path("DT_ORDER") String dtOrder, @Path("CD_ORDER") String cdOrder);

    /**
     * Takes the CmnInventoryTrans rows that getInventoryConfirmList and getInventoryTransList
     * return, so a listed row can be posted back for confirmation without conversion.
     */
    @POST("cmn/inventory/PostConfirm")
    Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    inventoryPostConfirm(@Body UsList<CmnInventoryTrans> inventoryTransList);

    /**
     * YN_CONFIRM is sent as a plain String path segment, so the caller must pass the exact flag
     * text the server expects.
     */
    @GET("cmn/inventory/confirmList/{DT_FROM}/{DT_TO}/{YN_CONFIRM}")
    Observable<BaseResponse<UsList<CmnInventoryTrans>>> getInventoryConfirmList(@Path("DT_FROM") String from, @Path("DT_TO") String to, @Path("YN_CONFIRM") String confirmedOnly);

    @HTTP(path = "/cmn/inventory/CancelConfirm", method = "DELETE", hasBody = true)
    Observable<BaseResponse<UsList<Bill<Info_Apply>>>>inventoryCancelConfirm(@Body UsList<Bill> billList);

    /**
     * Same request shape as inventoryCancelConfirm but a different path. The reply lists each bill
     * with its own Info_Apply, so results are reported per bill.
     */
    @HTTP(path = "/cmn/inventory/DeleteBills", method = "DELETE", hasBody = true)
    Observable<BaseResponse<UsList<Bill<Info_Apply>>>>inventoryDelete(@Body UsList<Bill> billList);

    /**
     * Returns the same CmnInventoryTrans row type as the confirm list but takes no confirmation
     * flag.
     */
    @GET("cmn/inventory/GetTransList/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<CmnInventoryTrans>>> getInventoryTransList(@Path("DT_FROM") String from, @Path("DT_TO") String to);

    // 개별 uid 이력 조회
    @GET("rfiduid/History/{CD_RFIDUID}")
    Observable<BaseResponse<Uid<Info_Remark<List<Info_RfidHistory>>>>> getSingleUidHistory(@Path("CD_RFIDUID") String cdRfidUid);

    /**
     * The date range is passed as two path segments, in the same form as the other GetTransList
     * calls.
     */
    @GET("shop/eventRt/GetTransList/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<ShopEventRtTrans>>> getShopEventRtTransList(@Path("DT_FROM") String from, @Path("DT_TO") String to);

    /**
     * Each RTBill in the request carries its items as Uid<Integer>, while the reply wraps RTBill
     * results in the shared ApplyBill shape. shopRtEnterPostTrans and shopRtDeliveryTrans use the
     * same types.
     */
    @POST("shop/eventRt/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    shopEventRtTrans(@Body UsList<RTBill<UsList<Uid<Integer>>>> eventRtTransReqList);

    /**
     * Sends raw RTBill entries as the DELETE body and gets back each RTBill paired with its
     * Info_Apply.
     */
    @HTTP(path = "/shop/eventRt/DeleteBillList", method = "DELETE", hasBody = true)
    Observable<BaseResponse<UsList<RTBill<Info_Apply>>>>shopEventRtDelete(@Body UsList<RTBill> eventRtList);

    /**
     * Deletes a single Bill sent as the body, and the reply carries one Bill rather than a list.
     */
    @HTTP(path = "/product/requestCancel", method = "DELETE", hasBody = true)
    Observable<BaseResponse<Bill>> deleteRequestCancel(@Body Bill bill);

    @GET("shop/sale/GetTransList/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<ShopSaleTransStatus>>> getShopSaleTransList(@Path("DT_FROM") String from, @Path("DT_TO") String to);

    /**
     * Identical to getShopSaleTransList except for the extra TP_SALE path segment that narrows the
     * list by sale type.
     */
    @GET("shop/sale/GetTransListWithSaleType/{DT_FROM}/{DT_TO}/{TP_SALE}")
    Observable<BaseResponse<UsList<ShopSaleTransStatus>>> getShopSaleTransListWithSaleType(@Path("DT_FROM") String from, @Path("DT_TO") String to, @Path("TP_SALE") String tpSale);

    /**
     * Each Bill in the body holds a java.util.List of ShopSaleTransStatus rather than a UsList,
     * the same row type that the sale list queries return.
     */
    @POST("shop/sale/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    shopSalePostTrans(@Body UsList<Bill<List<ShopSaleTransStatus>>> shopSaleTransReqList);

    @GET("shop/return/GetTransList/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<ShopReturnTransStatus>>> getShopReturnTransList(@Path("DT_FROM") String from, @Path("DT_TO") String to);

    /**
     * Each Bill in the body holds a java.util.List of ShopReturnDetail, and the reply uses the
     * shared ApplyBill result shape.
     */
    @POST("shop/return/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    shopReturnPostTrans(@Body UsList<Bill<List<ShopReturnDetail>>> shopReturnDetailList);

    /**
     * Body and reply types match inventoryDelete, so the same per-bill Info_Apply handling applies
     * to shop returns.
     */
    @HTTP(path = "/shop/return/DeleteBillList", method = "DELETE", hasBody = true)
    Observable<BaseResponse<UsList<Bill<Info_Apply>>>> shopReturnDelete(@Body UsList<Bill> billList);


    // 매장 입출고 조회 (리스트용)
    // service: shop/enter/{ DT_FROM } / { DT_TO }
    @GET("shop/enter/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<Bill<Info_DsStyleQty>>>> shop_enter_getTransList(
            @Path("DT_FROM") String dtFrom, @Path("DT_TO") String dtTo);

    // 매장 입출고 등록
    // service: shop/enter/PostTrans
    @POST("shop/enter/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    shopEnterPostTrans(@Body UsList<Bill<UsList<Sscs<Info_ListQty<Uid<Info_QtyTarget>>>>>> shopEnterTransReqList);

    // 매장 입출고 반송
    // service:    shop/enter/inquiry/return
    @POST("shop/enter/inquiry/return")
    Observable<BaseResponse<Apply<UsList<Bill>>>>
    shopEnterInquiryReturnTrans(@Body UsList<Bill> bills);

    // 매장 입출고 실사여부 조회
    // service: shop/enter/inquiry/{DT_FROM}/{DT_TO}/{YN_INSPECT}
    @GET("shop/enter/inquiry/{DT_FROM}/{DT_TO}/{YN_INSPECT}")
    Observable<BaseResponse<JsonArray>>
    shopEnterInquiryList(@Path("DT_FROM") String from, @Path("DT_TO") String to, @Path("YN_INSPECT") String ynInspect,
    @Query("CD_STYLE")String cdStyle, @Query("NO_WAYBILL")String noWaybill);

    /**
     * Same request and reply types as shopRtDeliveryTrans. Only the path differs, so choosing the
     * method decides whether the RT bills are posted as entries or deliveries.
     */
    @POST("shop/rtEnter/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    shopRtEnterPostTrans(@Body UsList<RTBill<UsList<Uid<Integer>>>> shopRtEnterTransReqList);

    /**
     * See shopRtEnterPostTrans: identical types with a different path.
     */
    @POST("shop/rtDelivery/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    shopRtDeliveryTrans(@Body UsList<RTBill<UsList<Uid<Integer>>>> shopRtDeliveryTransReqList);

    // 지시서입출고
    // service: shop/rtDelivery/orders/{ VIEWTYPE } / { DT_FROM } / { DT_TO }
    @GET("shop/rtDelivery/orders/{VIEWTYPE}/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<RTBill>>>
    shopRtGetOrder(@Path("VIEWTYPE") String viewType, @Path("DT_FROM") String dtFrom, @Path("DT_TO") String dtTo);

    // 지시서 건별 조회
    // service: shop/rtDelivery/ordersDetail/{ CD_TSHOP } / { DT_ORDER } / { TP_ORDER } / { CD_ORDER }
    @GET("shop/rtDelivery/ordersDetail/{CD_TSHOP}/{DT_ORDER}/{TP_ORDER}/{CD_ORDER}")
    Observable<BaseResponse<UsList<RTBill<UsList<Uid<Integer>>>>>>
    shopRtGetOrderDetail(@Path("CD_TSHOP") String cdTshop, @Path("DT_ORDER") String dtOrder,
                         @Path("TP_ORDER") String tpOrder, @Path("CD_ORDER") String cdOrder);

    // 매장 지시서 분불 재고 가져오기
    // service: shop/rtEnter/{ POUCHNUM }
    @GET("shop/rtEnter/{POUCHNUM}")
    Observable<BaseResponse<UsList<RTBill<UsList<Uid<Integer>>>>>>
    getShopRtEnterPouchInfo(@Path("POUCHNUM") String pouchnum);

    // shop/rtEnter/list/{VIEWTYPE}/{DT_FROM}/{DT_TO}
    @GET("shop/rtEnter/list/{VIEWTYPE}/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<Bill<Info_QtyTarget>>>> getShopRtEnterList(@Path("VIEWTYPE") String viewType,
                                                 @Path("DT_FROM") String from, @Path("DT_TO") String to,
                                                 @Query("POUCHNUM") String pouchNumber);
    // WMS 출고 삭제
    @HTTP(path = "/wms/delivery/delete", method = "DELETE", hasBody = true)
    Observable<BaseResponse<Apply>> wmsDeliveryDelete(@Body WmsDelivery wmsDelivery);

    // 매장 > 매장간출고(보내기) - GET api/wms/delivery?waybill={KEY}
    @GET("wms/delivery")
    Observable<BaseResponse<WmsDelivery<UsList<Scs<Info_ListQty<String>>>>>> wmsDeliveryGetWaybill(
            @Query("waybill") String waybill);

    // 매장 > 매장간출고내역
    //GET /api/wms/delivery/list/{DT_DATE}
    @GET("wms/delivery/list/{DT_DATE}")
    Observable<BaseResponse<UsList<WmsDelivery<Info_DsStyleQty>>>> wmsDeliveryInspectedList(
            @Path("DT_DATE") String date);

    // 매장 > 매장간출고(보내기)등록 - POST api/wms/delivery/trans
    @POST("wms/delivery/trans")
    Observable<BaseResponse<Apply<Boolean>>> wmsDeliveryPostTrans(@Body WmsDelivery<UsList<String>> dlvyList);



    // WMS 입고 삭제
    @HTTP(path = "/wms/enter/delete", method = "DELETE", hasBody = true)
    Observable<BaseResponse<Apply>> wmsEnterDelete(@Body WmsEnter wmsEnter);

    // 매장 > 영업사원입고 - GET api/wms/enter?boxID={BOX_ID}
    @GET("wms/enter")
    Observable<BaseResponse<WmsEnter<UsList<Scs<TargetAndInspUids>>>>> wmsEnterGetBox(
            @Query("boxID") String queryBoxId);

    // 매장 > 영업사원입고내역
    //GET /api/wms/enter/list/{DT_FROM}/{DT_TO}
    @GET("wms/enter/list/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<WmsEnter<Info_DsStyleQty>>>> wmsEnterInspectedList(
            @Path("DT_FROM") String fromDate, @Path("DT_TO") String toDate,
            @Query("boxID") String queryBoxId);
    // 매장 > 영업사원입고 - POST    api/wms/enter/trans
    @POST("wms/enter/trans")
    Observable<BaseResponse<Apply<WmsEnter<Object>>>> wmsEnterPostTrans(@Body WmsEnter<UsList<String>> enterBtch);

    // 매장 > 라벨반납 - GET api/wms/return/{DS_BOX}
    @GET("wms/return/{DS_BOX}")
    Observable<BaseResponse<WmsReturn<UsList<Scs<Info_TargetListQty>>>>> wms_return_searchBox(@Path("DS_BOX") String dsBox);

    // 매장 > 라벨반납 - POST   api/wms/return/PostTrans
    @POST("wms/return/PostTrans")
    Observable<BaseResponse<Bill<Info_Apply>>> wms_return_postTrans(@Body Bill<UsList<String>> boxReturnBatch);

    /**
     * The two dates are both path segments and there is no box filter. The box search by DS_BOX
     * uses the same wms/return prefix with a single segment.
     */
    @GET("wms/return/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<Bill<Info_QtyTarget>>>> wms_return_searchBoxList(@Path("DT_FROM") String fromDate, @Path("DT_TO") String toDate);

    // 매장 > 타매장출고 상세
    @POST("wms/otherdeli/detail")
    Observable<BaseResponse<WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>>>> wmsOtherDeliDetails(@Body WmsOtherEntDeli otherEntDeli);

    // 매장 > 타매장입고 상세
    @POST("wms/entreturn/detail")
    Observable<BaseResponse<WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>>>> wmsEntReturnDet(@Body WmsOtherEntDeli wmsOtherEntDeli);

    // 매장 > 타매장출고 내역
    @GET("wms/otherdeli/{DT_INOUT}")
    Observable<BaseResponse<UsList<WmsOtherEntDeli<Info_DsStyleQty>>>> wmsOtherDeliList(@Path("DT_INOUT") String date);

    /**
     * CD_BILL is an optional query parameter. When it is null, Retrofit leaves it out and only the
     * date range is sent.
     */
    @GET("wms/return/arriveList/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<Bill<Apply>>>> wmsReturnArriveList(@Path("DT_FROM") String from,
                                                                      @Path("DT_TO") String to,
                                                                      @Query("CD_BILL") String queryCdBill);

    /**
     * Takes a raw Bill as the body and returns a Bill wrapping an Apply result.
     */
    @POST("wms/return/arriveTrans")
    Observable<BaseResponse<Bill<Apply>>> wmsReturnArriveTrans(@Body Bill wmsReturnArriveTrans);

    // 매장 > 타매장출고 등록
    @POST("wms/otherdeli/trans")
    Observable<BaseResponse<Apply<Boolean>>> wmsOtherDeliTrans(@Body WmsOtherEntDeli<UsList<String>> wmsNetCancelledBill);

    // 매장 > 타매장입고 목록
    @GET("wms/entreturn/{VIEWTYPE}/{CD_SHOP}/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<WmsOtherEntDeli<Info_DsStyleQty>>>> wmsEntReturnList(@Path("VIEWTYPE") String viewType, @Path("CD_SHOP") String queryCdShop, @Path("DT_FROM") String from, @Path("DT_TO") String to);

    // 매장 > 타매장입고 등록
    @POST("wms/entreturn/trans")
    Observable<BaseResponse<Apply<Boolean>>> wmsEntReturnTrans(@Body WmsOtherEntDeli<UsList<String>> reqTrans);

    /**
     * Returns UsList<Scs<Info_Codes>>, the same element type wmsInventoryTrans expects inside its
     * Bill, so fetched details can be wrapped in a Bill and posted.
     */
    @GET("wms/inventory/details/{DT_BILL}/{CD_BILL}")
    Observable<BaseResponse<UsList<Scs<Info_Codes>>>> wmsInventoryDetails(@Path("DT_BILL") String dtBill, @Path("CD_BILL") String queryCdBill);

    /**
     * The Bill body carries the Scs<Info_Codes> lines, and the reply is a single Bill wrapping an
     * Apply.
     */
    @POST("wms/inventory/trans")
    Observable<BaseResponse<Bill<Apply>>> wmsInventoryTrans(@Body Bill<UsList<Scs<Info_Codes>>> inventoryBill);

    /**
     * Takes a single DT_BILL path segment, despite the parameter name from. It does not take a
     * range.
     */
    @GET("wms/inventory/transedList/{DT_BILL}")
    Observable<BaseResponse<UsList<Bill>>> wmsInventoryTransedList(@Path("DT_BILL") String from);

    // WMS 재고실사 삭제
    @HTTP(path = "/wms/inventory/delete", method = "DELETE", hasBody = true)
    Observable<BaseResponse<Apply>> wmsInventoryDelete(@Body Bill replyUpdatedBill);

    @GET
    @Streaming
    Observable<Response<ResponseBody>> apkDownload(@Url String apkUrl);

    /**
     * Combines a date range in the path with a body list of CheckOnlineWork, and the reply comes
     * back as a list of the same type.
     */
    @POST("common/checkOnlineWorks/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<CheckOnlineWork>>> checkOnlineWorks(@Path("DT_FROM") String dtFrom, @Path("DT_TO") String dtTo, @Body UsList<CheckOnlineWork> checkOnlineWorkList);

    /**
     * All four filters are query parameters, and Retrofit leaves out any whose value is null. The
     * reply is an untyped JsonArray.
     */
    @GET("fact/download/searchStyle")
    Observable<BaseResponse<JsonArray>> getSearchStyle(@Query("CD_YEAR") String queryCdYear, @Query("CD_SEASON") String queryCdSeason, @Query("DS_SEARCH") String queryDsSearch, @Query("CD_BRAND") String queryCdBrand);

    /**
     * The assort code becomes one path segment and is URL-encoded by Retrofit.
     */
    @GET("common/GetAssortInfo/{assortCode}")
    Observable<BaseResponse<AssortInfo>> getAssortInfo(@Path("assortCode") String assortCode);

    /**
     * Same body-carrying DELETE pattern as the bill deletes, but with PackingBill entries. Each
     * one comes back paired with its Info_Apply.
     */
    @HTTP(path = "/fact/packing/PostDeleteBillList", method = "DELETE", hasBody = true)
    Observable<BaseResponse<UsList<PackingBill<Info_Apply>>>> factPackingDelete(@Body UsList<PackingBill> postBillModel);

    @GET("fact/download/YearAndSeason")
    Observable<BaseResponse<YearAndSeason>> getYearAndSeason();

    /**
     * Deletes takeover bills using the same body and reply types as inventoryDelete.
     */
    @HTTP(path = "/fact/takeover/PostTakeoverDeleteBillList", method = "DELETE", hasBody = true)
    Observable<BaseResponse<UsList<Bill<Info_Apply>>>> factTakeoverDelete(@Body UsList<Bill> postBillModel);

    /**
     * The phone number goes in the path, and the reply is a list of Customer rather than a single
     * record.
     */
    @GET("shop/sale/GetCustomerInfo/{DS_PHONE}")
    Observable<BaseResponse<UsList<Customer>>> getCustomerInfoList(@Path("DS_PHONE") String dsPhone);

    /**
     * Takes no parameters and returns the value as the String inside Apply.
     */
    @GET("cert/killTagNumber")
    Observable<BaseResponse<Apply<String>>> getKillTagCertifyNumber();

    /**
     * CD_STYLE and DS_BOX are optional query filters that Retrofit leaves out when null.
     * fact_packing_getTransList sends the same date range without them.
     */
    @GET("fact/packing/GetTransListWithStyleBox/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<PackingBill>>> factPackingGetTransListWithStyleBox(@Path("DT_FROM") String dtFrom, @Path("DT_TO") String dtTo, @Query("CD_STYLE") String cdStyle, @Query("DS_BOX") String dsBox);

    /**
     * Returns untyped Bill entries for the range, unlike the packing lists, which return
     * PackingBill.
     */
    @GET("fact/takeover/GetTransList/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<Bill>>> fact_takeover_getTransList(@Path("DT_FROM") String from,
                                                         @Path("DT_TO") String to);

    /**
     * Unlike the other PostTrans calls, each Bill in the reply holds a HashMap keyed by String
     * rather than a list, so results are looked up by key. The body nests Uid<String> under Sdcs
     * under Bill.
     */
    @POST("fact/takeover/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>>>>>>
    fact_takeover_postTrans(@Body UsList<Bill<UsList<Sdcs<UsList<Uid<String>>>>>> factTakeoverTransList);

    /**
     * Sends Bill<Info_Apply> entries and gets back a flat list of Info_Apply, one result per
     * checked bill, with the bill wrapper dropped.
     */
    @POST("fact/takeover/checkTransedList")
    Observable<BaseResponse<UsList<Info_Apply>>>
    fact_takeover_checkTransedList(@Body UsList<Bill<Info_Apply>> billsCheckTransed);

    @GET("fact/packing/GetTransList/{DT_FROM}/{DT_TO}")
    Observable<BaseResponse<UsList<PackingBill>>> fact_packing_getTransList(@Path("DT_FROM") String from, @Path("DT_TO") String to);

    /**
     * The body uses the same Sdcs<UsList<Uid<String>>> nesting as fact_takeover_postTrans, but
     * inside PackingBill, and the reply keeps PackingBill in the shared ApplyBill shape.
     */
    @POST("fact/packing/PostTrans")
    Observable<BaseResponse<ApplyBill<UsList<PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
    factPackingTrans(@Body UsList<PackingBill<UsList<Sdcs<UsList<Uid<String>>>>>> factPackingList);

}
