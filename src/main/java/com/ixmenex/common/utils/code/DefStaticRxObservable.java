/*
 * Loads work types from the local database and stock quantities and prices from the server, then
 * applies them to products through caller-supplied actions. getWorkTypeList and getShopStocks
 * subscribe to Rx sources: one from the local-database manager and one from the network data
 * manager. The two deprecated methods run synchronous REST calls through UsAsync and fill or
 * update a product list directly. Every server lookup matches results back to products by the
 * product code, which is style, color and size joined together.
 */
package com.ixmenex.common.utils.code;

import android.content.Context;

import com.google.gson.JsonArray;
import com.ixmenex.R;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.model.Info_Qty;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.model.Shop;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.hanSung.webservice.StockSalePrice;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

@SuppressWarnings("all")
public class DefStaticRxObservable {

    /**
     * Marks a String parameter as one of the two search-type constants below; it is source-only
     * and is not checked at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StockSearchTypes {
    }

    public static final String STOCK_SEARCH_OWN = "STOCK_SEARCH_OWN";
    public static final String STOCK_SEARCH_OTHER = "STOCK_SEARCH_OTHER";


    /**
     * The work types are looked up by the business name of the given work.
     */
    public static void getWorkTypeList(final Context context, OnlineCheckableLocalWork onlineCheckableLocalWork,
                                       Action.P1<JsonArray> onComplete) {

        RxLocalDbManager.getInstance(context).<JsonArray>getWorkTypes(onlineCheckableLocalWork.getBusinessName())
                .subscribe(new LocalDbObserver<JsonArray>(context) {
                    @Override
                    protected void onHandleSuccess(JsonArray jsonArray) {

                        // An empty array means no work data has been downloaded yet, so a toast is
                        // shown and onComplete is not called.
                        if (jsonArray.size() > 0)
                            onComplete.apply(jsonArray);
                        else
                            UsToast.show(context, R.string.msg_plz_download_becuase_work_data_is_empty);

                    }

                    // Errors are ignored here, so onComplete never runs on failure.
                    @Override
                    protected void onHandleError(Throwable throwable, String s) {
                    }
                });

    }


    public static <T> void getShopStocks(final Context context, @StockSearchTypes final String type,
                                         UsListView listView,
                                         ProductList<T> products, Action.P3<Shop, Product<T>, Integer> stockQt,
                                         Action.P3<Shop, Product<T>, Integer> unPrice, Action.P0 whenComplete) {

        // Builds one style/color/size key per product to send to the server.
        UsList<Scs> scsList = products.select(product -> new Scs<>(product.style, product.color, product.size));

        // The server takes "Y" for STOCK_SEARCH_OWN and "N" for any other type string, including
        // STOCK_SEARCH_OTHER.
        RxDataManager.getInstance().getShopStocks(type.equals(STOCK_SEARCH_OWN) ? "Y" : "N", scsList)
                .subscribe(new NetworkObserver<UsList<UsList<Shop<UsList<Scs<StockSalePrice>>>>>>(context) {
                    @Override
                    protected void onHandleSuccess(UsList<UsList<Shop<UsList<Scs<StockSalePrice>>>>> shopsKeepStocks) {


                        // The result is expected to be two lists: index 0 holds per-shop stock and
                        // index 1 holds per-shop prices. Fewer than two lists is treated as
                        // nothing found.
                        if (shopsKeepStocks.size() < 2) {

                            UsToast.show(context, R.string.msg_empty_found);
                            return;
                        }


                        // 재고 수량에 알맞게
                        for (Shop<UsList<Scs<StockSalePrice>>> shop : shopsKeepStocks.get(0))
                            for (Scs<StockSalePrice> shopDetail : shop.INFO)
                                applyStock(shop, shopDetail);

                        // 매장별 가격에 알맞게
                        for (Shop<UsList<Scs<StockSalePrice>>> shop : shopsKeepStocks.get(1))
                            for (Scs<StockSalePrice> shopDetail : shop.INFO)
                                applyPrice(shop, shopDetail);

                    }

                    @Override
                    protected void onHandleFinal() {

                        if (listView != null)
                            listView.reDraw();

                        if (whenComplete != null)
                            whenComplete.apply();
                    }


                    // The lookup key joins the codes, so style "A1", color "BK" and size "95" look
                    // up "A1BK95". When no product matches, a new Product is built for the action
                    // but is not added to products.
                    private void applyStock(Shop<UsList<Scs<StockSalePrice>>> shop, Scs<StockSalePrice> shopDetail) {

                        Product<T> product = products.find(Product.Field.PRODUCT_CODE,
                                shopDetail.CD_STYLE + shopDetail.CD_COLOR + shopDetail.CD_SIZE);

                        if (product == null) {

                            product = new Product<>(shopDetail.CD_STYLE, shopDetail.CD_COLOR, shopDetail.CD_SIZE);
                        }

                        if (stockQt != null)
                            stockQt.onAction(shop, product, shopDetail.INFO.QT_STOCK);

                    }

                    // Same matching as applyStock, but it passes the shop's unit price instead of
                    // the stock quantity.
                    private void applyPrice(Shop<UsList<Scs<StockSalePrice>>> shop, Scs<StockSalePrice> shopDetail) {

                        Product<T> product = products.find(Product.Field.PRODUCT_CODE,
                                shopDetail.CD_STYLE + shopDetail.CD_COLOR + shopDetail.CD_SIZE);

                        if (product == null) {

                            product = new Product<>(shopDetail.CD_STYLE, shopDetail.CD_COLOR, shopDetail.CD_SIZE);
                        }

                        if (unPrice != null)
                            unPrice.onAction(shop, product, shopDetail.INFO.UN_PRICE);
                    }


                });


    }

    @Deprecated
    public static <T> void setStockQty(final Context context, final UsListView listView,
                                       ProductList<T> productList,
                                       final Action.P2<Product<T>, Integer> action) {

        // A null result, meaning the request threw and UsAsync handled it, is treated like failure
        // in onPostExecute.
        UsAsync.execute(context, new UsAsync.OnExecuteCallback<Boolean>() {

            @Override
            public Boolean doInBackground() throws IOException, UsRetrofit.ResponseException {

                // 재고 조회 위한 객체 생성
                List<Scs> productsToSearchStock = new ArrayList<>();

                // Sends one request entry for each product in the list, in list order.
                for (Product<T> product : productList) {

                    Scs scs = new Scs<>();
                    scs.CD_STYLE = product.style;
                    scs.CD_COLOR = product.color;
                    scs.CD_SIZE = product.size;

                    productsToSearchStock.add(scs);
                }

                Response<List<Scs<Integer>>> response = DefRest.DEF_USUNG_COMMON
                        .postStockQty(productsToSearchStock).execute();

                boolean isSuccess;
                if ((isSuccess = response.isSuccessful())) {
                    // 해당 상품에 알맞게 재고 수량 적용
                    for (Scs<Integer> stockInfo : response.body()) {

                        // Results with no matching product are skipped, so the action is called
                        // only for products already in the list.
                        Product<T> product = productList.find(Product.Field.PRODUCT_CODE,
                                stockInfo.CD_STYLE + stockInfo.CD_COLOR + stockInfo.CD_SIZE);

                        if (product != null) {

                            action.apply(product, stockInfo.INFO);
                        }
                    }

                } else {
                    // Shows the server's raw error body as the message.
                    UsToast.show(context, response.errorBody().string());
                }

                return isSuccess;
            }

            @Override
            protected void onPostExecute(Boolean result) {

                if (result != null && result) {

                    UsToast.show(context, R.string.msg_search_stock_success);
                    // Redraws only after a successful response, so the list is not refreshed after
                    // a failure.
                    listView.reDraw();

                }
            }

        });
    }

    /**
     * 상품재고조회 (서버)
     */
    @Deprecated
    public static void getInventoryStock(final Context context, final UsListView mListView,
                                         final ProductList<Info_Qty> mProductList, final String style,
                                         final String color, final String size) {

        // 재고 조회 진행~
        UsAsync.execute(context, new UsAsync.OnExecuteCallback<Boolean>() {

            @Override
            public Boolean doInBackground() throws IOException, UsRetrofit.ResponseException,
                    DefConst.MappingListNotFoundException {

                List<Scs> productsToSearchStock = new ArrayList<Scs>();

                Scs scs = new Scs<>();
                scs.CD_STYLE = style;

                // If color equals the localized "all" label, CD_COLOR stays unset, so the search
                // covers every color; size below is handled the same way.
                if (!color.equals(context.getString(R.string.common_all))) {

                    scs.CD_COLOR = color;

                }
                if (!size.equals(context.getString(R.string.common_all))) {

                    scs.CD_SIZE = size;

                }

                productsToSearchStock.add(scs);

                Call<List<Scs<Integer>>> call = DefRest.DEF_USUNG_COMMON
                        .stockQtyByProductSearch(productsToSearchStock);
                Response<List<Scs<Integer>>> response = call.execute();

                if (response.isSuccessful()) {

                    List<Scs<Integer>> stockQtys = response.body();

                    // If the list is empty, every result is appended. Otherwise each result
                    // updates the matching product, or is appended if no product matches, so
                    // repeated searches do not create duplicates.
                    if(mProductList.size() == 0) {
                        // 검색이 처음 완료되었을 때

                        for (Scs<Integer> stockQty : stockQtys) {

                            Product<Info_Qty> product = new Product<>(stockQty);

                            // INFO may be null after construction, so it is created before QTY is
                            // set.
                            if(product.INFO == null)
                                product.INFO = new Info_Qty();

                            product.INFO.QTY = stockQty.INFO;
                            mProductList.add(product);

                        }

                    } else {

                        for (Scs<Integer> stockQty : stockQtys) {

                            Product<Info_Qty> product = mProductList.find(Product.Field.PRODUCT_CODE,
                                    stockQty.CD_STYLE + stockQty.CD_COLOR + stockQty.CD_SIZE);

                            if(product != null) {
                                // 이미 존재하는 바라면 값만 변경

                                if (product.INFO == null)
                                    product.INFO = new Info_Qty();

                                product.INFO.QTY = stockQty.INFO;

                            } else {

                                // 신규 상품이면 목록에 추가

                                Product<Info_Qty> temp = new Product<>(stockQty);

                                if(temp.INFO == null)
                                    temp.INFO = new Info_Qty();

                                temp.INFO.QTY = stockQty.INFO;
                                mProductList.add(temp);
                            }
                        }
                    }
                } else {
                    UsToast.show(context, response.errorBody().string());
                }
                // Returns false when the response was unsuccessful, so the success toast and
                // redraw are skipped.
                return response.isSuccessful();
            }

            @Override
            protected void onPostExecute(Boolean result) {

                if (result != null && result) {

                    UsToast.show(context, R.string.msg_search_stock_success);
                    // Calls notifyDataSetChanged because products may have been added to
                    // mProductList, not just updated, before the list is redrawn.
                    mListView.notifyDataSetChanged();
                    mListView.reDraw();

                }

            }

        });
    }


}
