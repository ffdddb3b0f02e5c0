/*
 * Looks up a scanned product's stock by shop and lists color, size and quantity rows, either for
 * the user's own shop or for other shops, as chosen by the radio group. A scan from the hardware
 * scanner, the camera or Enter in the barcode field resolves the barcode in the local database,
 * stores the style in CD_STYLE and fills the header fields. It also loads every color/size pair
 * for the barcode into mColorSizeJArray, which feeds the color spinner and, through that spinner's
 * listener, the size spinner. The search button needs the stored style: it seeds mProductList with
 * one query product built from the spinner choices, and DefStaticRxObservable.getShopStocks then
 * appends one row per shop result. Both list adapters, the quantity sort and the clear action
 * share mProductList, so the mode switch, the clear action and each search empty it before it is
 * refilled.
 */
package com.ixmenex.hanSung.form;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.database.DefStaticQueryService;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Info_Qty;
import com.ixmenex.common.model.Shop;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.Order;
import com.ixmenex.common.utils.code.DefStaticRxObservable;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsImageButton;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.UsSpinner;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.TextProperties;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.Collections;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * 매장재고조회
 */
@LayoutById(R.layout.form_shop_product_inquiry)
public class Form_Shop_Product_Inquiry extends AbstAnnotationSubMenuFragment implements MenuActivity.OnCameraBarcodeScanListener {

    @ViewById(R.id.et_barcode) private UsEditText mEtBarcode;
    @ViewById(R.id.btn_barcode) private UsImageButton mBtnBarcode;

    @ViewById(R.id.et_productCode) private UsEditText mEtProductCode;
    @ViewById(R.id.et_productName) private UsEditText mEtProductName;


    @ViewById(R.id.spn_color) private UsSpinner mSpnColor;
    @ViewById(R.id.spn_size) private UsSpinner mSpnSize;

    @ViewById(R.id.et_unTag) private UsEditText mEtUnTag;
    @ViewById(R.id.et_unCurrent) private UsEditText mEtUnCurrent;

    @ViewById(R.id.rg_type) private UsRadioGroup mRgType;
    @ViewById(R.id.listView) private UsListView mListView;

    /**
     * Style of the last successful scan. It is set to null when a scan starts and on clear, and
     * searchStock refuses to run while it is blank.
     */
    private String CD_STYLE;
    /**
     * Every color/size pair returned for the last scanned barcode, as elements with CD_COLOR and
     * CD_SIZE. The background query in onScannerBarcode writes it, and the color spinner listener
     * reads it to build the size list. It stays null until the first scan.
     */
    private JsonArray mColorSizeJArray;

    @Override
    public Collection getCollection() {
        return mProductList;
    }

    @Override
    protected void onTouchSubscribeEvent() {
        if (mEtBarcode != null && mEtBarcode.isFocused())
            mEtBarcode.clearFocus();
    }

    @Override
    public boolean initializeScanner(boolean force) {
        // Runs the base setup first, then configures the scanner with the menu type's option and
        // the project's default filter. It turns on continuous reading that reports only tags not
        // read before, and always returns true.
        super.initializeScanner(force);

        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    @Override
    protected void restoreState(JsonObject jFormState) {

    }

    /**
     * Nothing is saved, so restoreState has nothing to read back.
     */
    @Override
    protected boolean saveState(JsonObject jFormState) {
        return false;
    }

    @Override
    protected void onCustomerDepartChanged() {
        // The base class may call this before the views are bound, so the null check on the
        // barcode field guards every reset below. The Clear button reuses this method as its
        // handler.
        if(mEtBarcode == null) return;

        // Clearing the style blocks searchStock until the next successful scan.
        CD_STYLE = null;
        mEtBarcode.setText("");
        mEtProductCode.setText("");
        mEtProductName.setText("");
        mEtUnTag.setText("");
        mEtUnCurrent.setText("");

        mSpnColor.clear();
        mSpnSize.clear();

        mProductList.clear();
        mListView.clear();
    }

    @Override protected void onAfterViews(View view) {
        setBottomButton(R.string.btn_clear, v -> onCustomerDepartChanged());
        setBottomButton(R.string.btn_search, v -> searchStock());
        setBottomButton(R.string.btn_close, v -> root.replaceInitFragment());

        // Switching modes discards the current rows before swapping to the adapter registered
        // under the checked radio id. Those ids must match the ones used in setAdapter and
        // addAdapter below.
        mRgType.setOnCheckedChangeListener((group, checkedId) -> {
            mListView.clear();
            mProductList.clear();
            mListView.changeAdapter(checkedId);
        });

        mEtBarcode.setOnKeyEnterDownListener(this::onScannerBarcode);
        mBtnBarcode.setOnClickListener(v -> root.requestBarcodeCameraScan());

        // Rebuilds the size list for the chosen color: first an "all" entry with a null code, then
        // each distinct CD_SIZE paired with that color in mColorSizeJArray. It then selects index
        // 0, so the size resets to all. Example: the pairs (A,90), (A,95) and (B,90) give all, 90
        // and 95 when A is picked.
        mSpnColor.setOnSpinnerListener(color -> {
            if (color == null) return;

            mSpnSize.clear();
            mSpnSize.add(new CDS(null, getString(R.string.common_all)));

            if (mColorSizeJArray != null) {
                for (JsonElement element : mColorSizeJArray) {
                    if (StringUtils.equals(color.getCode(), DefRest.getString(element, "CD_COLOR")) && !mSpnSize.contains(CDS.Type.CODE, DefRest.getString(element, "CD_SIZE")))
                        mSpnSize.add(new CDS(DefRest.getString(element, "CD_SIZE"), DefRest.getString(element, "CD_SIZE")));
                }
            }
            mSpnSize.set(0);
        });

        // Own-shop mode shows color, size and stock quantity, plus a footer row.
        mListView.setAdapter(R.id.rb_type_own, new UsListView.OnProductAdapterInitialize<Shop<Info_Qty>>(mProductList) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.CD_COLOR, Properties.build().setWidth(60))
                        .addHeader(DefHeader.CD_SIZE, Properties.build().setWidth(60))
                        .addHeader(DefHeader.QT_STOCK, Properties.build().setWidth(65)
                                .setHeaderClickListener(R.drawable.vector_sort, new Properties.OnHeaderClickListener() {
                                    // Direction of the next click. It starts at DESC and flips
                                    // after every sort, so successive clicks alternate.
                                    Order order = Order.DESC;
                                    @Override
                                    public void onHeaderClick(Context context, UsListView listView) {
                                        // Sorts the shared list in place. Example: with quantities
                                        // 3, 0 and 7, the first click (DESC) gives 0, 7, 3,
                                        // because zero is ranked above every non-zero value. The
                                        // second click (ASC) gives 3, 7, 0.
                                        Collections.sort(mProductList, (t1, t2) -> {
                                            int qty1 = ((Shop<Info_Qty>) t1.INFO).INFO.QTY, qty2 = ((Shop<Info_Qty>) t2.INFO).INFO.QTY;
                                            int result;
                                            // a zero quantity compares inverted against a non-zero one
                                            if ((qty1 == 0 && qty2 != 0) || (qty1 != 0 && qty2 == 0))
                                                result = Integer.compare(qty1, qty2) * -1;
                                            else if (qty1 != qty2)
                                                result = Integer.compare(qty1, qty2);
                                            else
                                                result = 0;
                                            return order == Order.DESC ? result * -1 : result;
                                        });

                                        order = (order == Order.DESC ? Order.ASC : Order.DESC);
                                        // The list was reordered in place, so the view is redrawn
                                        // to show the new order.
                                        mListView.reDraw();
                                    }
                                }))
                        .isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Shop<Info_Qty>> product) {
                Row row;
                // A product that already has a row is not drawn again, so repeated redraws never
                // duplicate rows.
                if ((row = adapter.row(product)) == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_COLOR).setText(product.color);
                    row.cell(DefHeader.CD_SIZE).setText(product.size);
                    row.cell(DefHeader.QT_STOCK).setIntText(product.INFO.INFO.QTY);

                    // The tag ties the row back to its product.
                    row.setTag(product);
                }
            }

            @Override
            public void onReDrawAll(UsListAdapter adapter) {
                // Drops the query product that searchStock builds with the "*" wildcard, so it
                // never appears as a row. The base redraw runs afterwards.
                mProductList.removeAll(item -> StringUtils.equals(item.color, "*") || StringUtils.equals(item.size, "*"));
                super.onReDrawAll(adapter);
            }
        });

        // Other-shop mode uses the same columns and alternating quantity sort as own-shop mode. It
        // adds the shop name and a phone column and has no footer.
        mListView.addAdapter(R.id.rb_type_other, new UsListView.OnProductAdapterInitialize<Shop<Info_Qty>>(mProductList) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.CD_COLOR, Properties.build().setWidth(60))
                        .addHeader(DefHeader.CD_SIZE, Properties.build().setWidth(60))
                        .addHeader(DefHeader.QT_STOCK, Properties.build().setWidth(65)
                                .setHeaderClickListener(R.drawable.vector_sort, new Properties.OnHeaderClickListener() {
                                    Order order = Order.DESC;
                                    @Override
                                    public void onHeaderClick(Context context, UsListView listView) {
                                        Collections.sort(mProductList, (t1, t2) -> {
                                            int qty1 = ((Shop<Info_Qty>) t1.INFO).INFO.QTY, qty2 = ((Shop<Info_Qty>) t2.INFO).INFO.QTY;
                                            int result;
                                            // a zero quantity compares inverted against a non-zero one
                                            if ((qty1 == 0 && qty2 != 0) || (qty1 != 0 && qty2 == 0))
                                                result = Integer.compare(qty1, qty2) * -1;
                                            else if (qty1 != qty2)
                                                result = Integer.compare(qty1, qty2);
                                            else
                                                result = 0;
                                            return order == Order.DESC ? result * -1 : result;
                                        });

                                        order = (order == Order.DESC ? Order.ASC : Order.DESC);
                                        mListView.reDraw();
                                    }
                                }))
                        .addHeader(DefHeader.DS_SHOP, Properties.build().setWidth(150))
                        .addHeader(DefHeader.TEMP0, TextProperties.build(R.string.common_tell, 200).setGravity(Gravity.START).setReplace(new TextProperties.OnReplaceListener.Telephone()));
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Shop<Info_Qty>> product) {
                Row row;
                if ((row = adapter.row(product)) == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_COLOR).setText(product.color);
                    row.cell(DefHeader.CD_SIZE).setText(product.size);
                    row.cell(DefHeader.QT_STOCK).setIntText(product.INFO.INFO.QTY);
                    row.cell(DefHeader.DS_SHOP).setText(product.INFO.DS_SHOP);
                    row.cell(DefHeader.TEMP0).setText(product.INFO.DS_TELL);
                    row.cell(DefHeader.TEMP0).setColor(Color.BLUE);

                    row.setTag(product);
                }
            }

            @Override
            public void onReDrawAll(UsListAdapter adapter) {
                // Same wildcard cleanup as the own-shop adapter.
                mProductList.removeAll(item -> StringUtils.equals(item.color, "*") || StringUtils.equals(item.size, "*"));

                super.onReDrawAll(adapter);
            }
        });
    }

    /**
     * Holds the query product while a search is running and the per-shop rows afterwards. Both
     * adapters, the sort comparators and searchStock share this list.
     */
    private ProductList<Shop<Info_Qty>> mProductList = new ProductList<>();

    /**
     * Builds one query product from the stored style and the spinner choices, then asks
     * getShopStocks for per-shop results in the selected mode. The results arrive through three
     * callbacks: one per shop row, one for the header value, and one on completion.
     */
    private void searchStock() {
        // A product code and style are kept only after a successful scan, so a search without one
        // stops here.
        if (StringUtils.isBlank(mEtProductCode.getText()) || StringUtils.isBlank(CD_STYLE)) {
            toastOrDlgShowWithSound(true, false, R.string.msg_please_scan_product_barcode);
            return;
        }

        // Old results and the header value are cleared first, because the second callback writes
        // the value only while the field is blank.
        mProductList.clear();
        mListView.clear();
        mEtUnCurrent.setText("");

        Product<Shop<Info_Qty>> product;
        try {
            // A blank code, such as the null code of an "all" entry, becomes the wildcard "*".
            // Example: color A with size all gives the product (style, A, *).
            String color = mSpnColor.getSelectedBy(CDS.Type.CODE), size = mSpnSize.getSelectedBy(CDS.Type.CODE);

            product = new Product<Shop<Info_Qty>>(CD_STYLE, StringUtils.isBlank(color) ? "*" : color, StringUtils.isBlank(size) ? "*" : size);
            product.INFO = new Shop<>();
            product.INFO.INFO = new Info_Qty();
        } catch (Exception e) {
            // Any failure while building the query product is passed to UsRetrofit.handleException
            // and ends the search with a generic message.
            UsRetrofit.handleException(e);
            toastOrDlgShowWithSound(true, false,"알 수 없는 오류로 조회할 수 없습니다.");
            return;
        }

        // The query product is the only entry in the list handed to getShopStocks.
        mProductList.add(product);

        // The radio selection decides which query name is sent: own shop or other shops.
        DefStaticRxObservable.getShopStocks(root, mRgType.getCheckedId() == R.id.rb_type_own ? "STOCK_SEARCH_OWN" : "STOCK_SEARCH_OTHER",
                mListView, mProductList, (shop, p, qty) -> {
                    // Called per shop result. A row is added unless one with the same style,
                    // color, size and shop name already exists, so a repeated report from one shop
                    // is dropped. The new row copies the shop code, name, phone and quantity.
                    if (p.INFO == null) p.INFO = new Shop<>();
                    if (mProductList.find(search -> {
                        return StringUtils.equals(search.style, p.style)
                                && StringUtils.equals(search.color, p.color)
                                && StringUtils.equals(search.size, p.size)
                                && StringUtils.equals(search.INFO.DS_SHOP, shop.DS_SHOP);
                    }) == null) {
                        Product<Shop<Info_Qty>> item = new Product<>(p.style, p.color, p.size);
                        item.INFO = new Shop<>();
                        item.INFO.CD_SHOP = shop.CD_SHOP;
                        item.INFO.DS_SHOP = shop.DS_SHOP;
                        item.INFO.DS_TELL = shop.DS_TELL;
                        item.INFO.INFO = new Info_Qty();
                        item.INFO.INFO.QTY = qty;
                        mProductList.add(item);
                    }
                }, (shop, p, qty) -> {
                    // Only the first reported value is shown, since later calls find the field
                    // filled. Example: 12345 shows as "12,345".
                    if (StringUtils.isBlank(mEtUnCurrent.getText())) mEtUnCurrent.setText(String.format(Locale.KOREA, "%,d", qty));
                }, () -> {
                    // On completion, entries without a shop code are dropped, including the seeded
                    // query product, whose Shop has none. The list is then redrawn.
                    mProductList.remove(item -> item.INFO == null || StringUtils.isBlank(item.INFO.CD_SHOP));
                    mListView.reDraw();
                });
    }

    @Override
    public void onCameraBarcodeScan(String barcode) {
        onScannerBarcode(barcode);
    }

    @Override
    public void onScannerBarcode(String barcode) {
        // Clearing the field and the style before the lookup means a failed or non-product scan
        // leaves searching blocked.
        mEtBarcode.setText("");
        CD_STYLE = null;
        RxLocalDbManager.getInstance(root).getProductByBarcode(barcode).subscribe(new LocalDbObserver<JsonObject>(root){
            @Override
            protected void onHandleSuccess(JsonObject jObject) {
                Product<JsonObject> product = new Product<>(jObject);

                // A record without a style counts as a failed scan: the fail sound plays and the
                // fields stay as they were.
                boolean isProductScan = !StringUtils.isBlank(product.style);
                ScannerHelper.playSound(isProductScan ? SoundHelper.Type.BEEP_BARCODE : SoundHelper.Type.FAIL);
                if (isProductScan) {
                    mSpnColor.clear();
                    mSpnSize.clear();

                    CD_STYLE = product.style;
                    // Shows the product code as style-color-size, and the tag value with thousands
                    // grouping.
                    mEtProductCode.setText(product.style + "-" + product.color + "-" + product.size);
                    mEtProductName.setText(DefRest.getString(jObject, "DS_STYLE"));
                    mEtUnTag.setText(String.format(Locale.KOREA, "%,d", DefRest.getInt(jObject, "UN_TAG")));

                    // Loads the color/size pairs for the barcode under RxUtil.applyScheduler. The
                    // callable stores them in mColorSizeJArray, and the success handler below
                    // reads that field.
                    Observable.fromCallable(() -> {
                        mColorSizeJArray = DefStaticQueryService.CMN.getAllStyleColorSize(barcode).execute(root);
                        return mColorSizeJArray.size() != 0;
                    }).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Boolean>(root) {
                        @Override
                        protected void onHandleSuccess(Boolean hasColorSize) {
                            // The color list gets "all" first, then each distinct CD_COLOR in the
                            // order returned.
                            mSpnColor.add(new CDS(null, getString(R.string.common_all)));
                            for (JsonElement element : mColorSizeJArray) {
                                if (!mSpnColor.contains(CDS.Type.CODE, DefRest.getString(element, "CD_COLOR")))
                                    mSpnColor.add(new CDS(DefRest.getString(element, "CD_COLOR"), DefRest.getString(element, "CD_COLOR")));
                            }

                            // Selects the scanned color and size. The size entries come only from
                            // the color listener, so the color is set first.
                            mSpnColor.setByCode(product.color);
                            mSpnSize.setByCode(product.size);
                        }
                    });
                }
            }
        });
    }
}
