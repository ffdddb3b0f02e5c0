/*
 * Locates items with the scanner. The user picks a search type (single tag, style, style and
 * color, or product with size) and sets a target by typing, picking from a search dialog, scanning
 * a barcode or reading a tag, then starts continuous reading. Targets go to
 * ScannerHelper.setSearch and are mirrored in the target text fields. onScannerFind accepts only
 * reads that match them and counts matches per product code in mProductList, which the list view
 * shows. Locating results drive the progress view, and changing the search type through the radio
 * group's listener resets all of this state.
 */
package com.ixmenex.hanSung.form;

import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.app.menu.MenuType;
import com.ixmenex.common.database.DefStaticQueryService;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Info_Qty;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.utils.code.DefStaticRxObservable;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.usLibrary.views.UsProgressView;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

@LayoutById(R.layout.form_cmn_product_search)
public class Form_Cmn_ProductSearch extends AbstAnnotationSubMenuFragment implements MenuActivity.OnReplaceFragmentListener {

    /**
     * Created in onAfterViews. Their enabled state is switched by the search-type listener, by a
     * successful target set, and by onScannerStart and onScannerStop.
     */
    private Button mBtnClear, mBtnClose, mBtnStart, mBtnStop;
    @ViewById(R.id.rg_type_search)
    private UsRadioGroup mRgTpSearch;
    @ViewById(R.id.et_search)
    private UsEditText mEtSearch;
    @ViewById(R.id.et_search_uid)
    private UsEditText mEtTargetTag;
    @ViewById(R.id.et_search_style)
    private UsEditText mEtTargetStyle;
    @ViewById(R.id.et_search_color)
    private UsEditText mEtTargetColor;
    @ViewById(R.id.et_search_size)
    private UsEditText mEtTargetSize;
    @ViewById(R.id.us_listView)
    private UsListView mListView;
    @ViewById(R.id.us_progress)
    private UsProgressView mProgress;

    /**
     * Reported to the scanner through useRemoveSearch. It is set to true whenever the current
     * search target is dropped: on a search-type change and before a barcode lookup.
     */
    boolean isRemoveSearch = false;
    /**
     * Follows the progress view's toggle and is returned by onScannerUseLocatingInventory; it
     * starts as true.
     */
    boolean useLocInventory = true;

    /**
     * Holds every product found so far, plus stock quantities from searchInventory. The list
     * adapter, getCollection and the close button all work on this same instance, so clearing it
     * also empties what they see.
     */
    ProductList<Info_Qty> mProductList = new ProductList<>();

    @Override
    public Collection getCollection() {
        return mProductList;
    }

    @Override
    public void onReplace(MenuType menuType) {
        // Drops the scanner's search target whenever this screen is replaced, so the filter does
        // not outlive the page.
        ScannerHelper.removeSearch();
    }

    @Override
    public void onReplaceInitMenuType() {
        ScannerHelper.removeSearch();
    }

    @Override
    protected void onCustomerDepartChanged() {
        // Rerunning the checked-change listener resets the targets, the list and the buttons for
        // the current search type.
        mRgTpSearch.performCurrentCheckedChange();
    }

    @Override
    public boolean initializeScanner(boolean tpRecog) {
        super.initializeScanner(tpRecog);
        // Continuous reading with repeats allowed, so the target tag keeps being reported while
        // locating and each read can update the progress.
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(false);
        return true;
    }

    @Override
    protected void onTouchSubscribeEvent() {
    }

    @Override
    protected void restoreState(JsonObject previousState) {

    }

    @Override
    protected boolean saveState(JsonObject outState) {
        return false;
    }

    @Override
    protected void onAfterViews(View view) {
        super.onAfterViews(view);

        mProgress.subscribeToggleStatus(usingInventory -> useLocInventory = usingInventory);

        //Set Bottom Views
        mBtnClear = setBottomButtonToClear(() -> mListView.rows().size() > 0);
        if (StringUtils.equals("SHOP", "SHOP")) {
            setBottomButton(R.string.dlg_title_stock_select, view1 -> {
                // Stock lookup needs a style target; color and size may still hold the "all" text,
                // which searchInventory turns into null.
                if (StringUtils.isBlank(mEtTargetStyle.getText())) {
                    UsToast.show(root, R.string.msg_please_scan_product_barcode);
                } else
                    searchInventory(mEtTargetStyle.getText(), mEtTargetColor.getText(), mEtTargetSize.getText());
            });
        }
        mBtnStart = setBottomButton(R.string.btn_start, view1 -> {
            ScannerHelper.Start();
        });
        // Width 0 with weight 0.9 lets Start and Stop share the bar by weight. The height is 45 dp
        // converted to pixels, for example 90 px at a display density of 2.0.
        mBtnStart.setLayoutParams(new LinearLayout.LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()), 0.9f));
        mBtnStop = setBottomButton(R.string.btn_stop, view1 -> {
            ScannerHelper.Stop();
        });
        mBtnStop.setLayoutParams(new LinearLayout.LayoutParams(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()), 0.9f));
        mBtnClose = setBottomButtonToClose(mProductList);

        //Set Environment Views
        mRgTpSearch.setOnCheckedChangeListener((group, checkedId) -> {
            clearTargets(checkedId);
            mEtSearch.clear();
            mProductList.clear();
            mListView.clear();
            //Init search for remove filter
            isRemoveSearch = true;
            ScannerHelper.removeSearch();
            //view state
            mBtnClear.setEnabled(true);
            mBtnStart.setEnabled(false);
            mBtnStop.setEnabled(false);
            mBtnClose.setEnabled(true);
            // Averaging of the progress result is on for every product-based search and off only
            // for the single-tag search.
            mProgress.setAverageCalculate(checkedId != R.id.rb_search_tag);
        });

        mEtSearch.setAllCaps(true);
        mEtSearch.setOnKeyEnterDownListener(content -> mEtSearch.performButtonClick());
        mEtSearch.setOnButtonClickListener(v -> {
            String search = mEtSearch.getText();
            // The box is emptied before dispatch; the text then goes to the tag search in tag mode
            // or to the product search dialog otherwise.
            mEtSearch.setText("");
            if (mRgTpSearch.getCheckedId() == R.id.rb_search_tag) {
                setTagSearch(search);
            } else
                popupSearchProduct(search);
        });

        mListView.setAdapter(R.id.rb_search_style, new UsListView.OnProductAdapterInitialize<Info_Qty>(mProductList) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.START))
                        .addHeader(DefHeader.QT_STOCK, Properties.build().setVisible(StringUtils.equals("SHOP", "SHOP")))
                        .addHeader(DefHeader.QT_INSP)
                        .isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Qty> product) {
                // Rows are keyed by product code through setTag. The code and stock are written
                // only when the row is first created, while QT_INSP is rewritten on every call
                // with sizeCodes(). For example, three matching reads of one product code yield
                // one row whose QT_INSP is updated each time.
                String code = product.get(Product.Field.PRODUCT_CODE);
                Row row = adapter.row(code);
                if (row == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                    // Products added by onScannerFind have no INFO yet, so their stock shows 0.
                    row.cell(DefHeader.QT_STOCK).setIntText(product.INFO != null ? product.INFO.QTY : 0);
                    row.setTag(code);
                }
                row.cell(DefHeader.QT_INSP).setIntText(product.sizeCodes());
            }
        });
        //set display order list
        mRgTpSearch.performCurrentCheckedChange();

        // On C72 and CK-C72 models the tag search option is hidden. Product targets there are kept
        // only in the text fields and matched in onScannerFind (see setSearch).
        if (StringUtils.equalsAny(Build.MODEL, "C72", "CK-C72")) {
            ((View) mRgTpSearch.findViewById(R.id.rb_search_tag)).setVisibility(View.GONE);
        }
        mEtSearch.getEditText().setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus)
                mEtSearch.hideSoftInputAndClearFocus();

            // While the box has focus the progress components are hidden, whether or not they were
            // visible; losing focus shows them again and hides the keyboard.
            if (hasFocus && mProgress.getComponentsVisibilityState()) {
                mProgress.changeComponentsVisibility(false);
            } else {
                mProgress.changeComponentsVisibility(!hasFocus);
            }
        });
    }

    /**
     * Looks up shop stock for the given style, color and size.
     *
     * @param CD_PROD  style
     * @param VL_COLOR color, or the "all" text for every color
     * @param VL_SIZE  size, or the "all" text for every size
     */
    private void searchInventory(String CD_PROD, String VL_COLOR, String VL_SIZE) {
        // The query is a single product. Color or size equal to the "all" text is sent as null;
        // for example, style "A1", color "all" and size "all" becomes Product("A1", null, null).
        ProductList<Info_Qty> pl = new ProductList<>();

        //parameter setting
        VL_COLOR = StringUtils.equals(VL_COLOR, root.getString(R.string.common_all)) ? null : VL_COLOR;
        VL_SIZE = StringUtils.equals(VL_SIZE, root.getString(R.string.common_all)) ? null : VL_SIZE;

        Product<Info_Qty> product = new Product<>(CD_PROD, VL_COLOR, VL_SIZE);
        product.INFO = new Info_Qty();
        pl.add(product);

        // Called once per returned item. Items lacking a color or size are skipped. The rest are
        // matched in mProductList by style+color+size as the product code: a new product is added
        // with its quantity, while an existing one has its quantity overwritten rather than
        // summed.
        DefStaticRxObservable.getShopStocks(root, "STOCK_SEARCH_OWN", mListView, pl, (shop, item, qty) -> {
            if (StringUtils.isAnyBlank(item.color, item.size)) {
                //color or size is blank -> not display
            } else {
                Product<Info_Qty> temp = mProductList.find(Product.Field.PRODUCT_CODE, item.style + item.color + item.size);
                if (temp == null) {
                    item.INFO = new Info_Qty();
                    item.INFO.QTY = qty;
                    mProductList.add(item);
                } else {
                    if (temp.INFO == null)
                        temp.INFO = new Info_Qty();
                    temp.INFO.QTY = qty;
                }
            }
        }, null, null);
    }

    private void setTagSearch(String search) {
        // Tag targets need at least 12 characters, and only the first 12 are used. For example, a
        // 24-character read becomes its first 12 characters, and 11 characters only shows the
        // length message with 12.
        if (search.length() >= 12) {
            UsAsync.execute(root, new UsAsync.OnExecuteCallback<Boolean>() {
                //only the first 12 characters are used as the search tag
                String tag;

                @Override
                protected void onPreExecute() {
                    tag = search.length() > 12 ? search.substring(0, 12) : search;
                }

                @Override
                public Boolean doInBackground() throws UsRetrofit.ResponseException {
                    return ScannerHelper.setSearch(tag);
                }

                @Override
                protected void onPostExecute(Boolean result) {
                    // A null result counts as failure. On success the tag target is shown and
                    // Start is enabled; the scanner is not started here.
                    if (result != null && result) {
                        mEtSearch.clear();
                        mEtTargetTag.setText(tag);
                        mBtnStart.setEnabled(true);
                    } else
                        UsToast.show(root, R.string.msg_fail_set_search);
                }
            });
        } else {
            UsToast.show(root, R.string.msg_default_input_upper_length, 12);
        }
    }

    private void popupSearchProduct(String search) {
        // Style maps to STYLE and color to STYLE_COLOR. Size, and any other id, maps to
        // PRODUCT_CODE; tag mode does not reach here from the search box.
        Product.Field field = null;
        int radioId = mRgTpSearch.getCheckedId();
        if (radioId == R.id.rb_search_style) {
            field = Product.Field.STYLE;
        } else if (radioId == R.id.rb_search_color) {
            field = Product.Field.STYLE_COLOR;
        } else {
            field = Product.Field.PRODUCT_CODE;
        }

        DefStaticDlg.searchProduct(root, search, field, new DefStaticDlg.OnSearchListener() {
            @Override
            public JsonArray onExecute(Product.Field field, String content) {
                // The query runs on the field the dialog passes in, and any other field yields an
                // empty array so the dialog lists nothing.
                switch (field) {
                    case STYLE:
                        return DefStaticQueryService.CMN.searchStyle(content).execute();
                    case STYLE_COLOR:
                        return DefStaticQueryService.CMN.searchStyleColor(content).execute();
                    case PRODUCT_CODE:
                        return DefStaticQueryService.CMN.searchProductCode(content).execute();
                    default:
                        return new JsonArray();
                }
            }

            @Override
            public void onClick(JsonObject item) {
                setSearch(new Product<>(item));
            }

            @Override
            public void onInitialize(UsDlgListView listView, UsListAdapter adapter) {

            }

            @Override
            public void onDrawRow(Row row, JsonObject item) {

            }
        });
    }

    /**
     * Sets the search target for the checked search type.
     *
     * @param product
     */
    private void setSearch(Product product) {
        // Color becomes part of the target in every mode except style, and size only in size mode;
        // in other modes the fields keep the "all" text from clearTargets. On C72 models only the
        // fields are filled. Elsewhere the fields are filled only after ScannerHelper.setSearch
        // succeeds, with null passed for the unused parts.
        int radioId = mRgTpSearch.getCheckedId();
        try {
            if (StringUtils.equalsAny(Build.MODEL, "C72", "CK-C72")) {
                mEtTargetStyle.setText(product.style);
                if (radioId != R.id.rb_search_style)
                    mEtTargetColor.setText(product.color);
                if (radioId == R.id.rb_search_size)
                    mEtTargetSize.setText(product.size);
                mBtnStart.setEnabled(true);
            } else if (ScannerHelper.setSearch(product.style,
                    radioId != R.id.rb_search_style ? product.color : null,
                    radioId == R.id.rb_search_size ? product.size : null)) {
                mEtTargetStyle.setText(product.style);
                if (radioId != R.id.rb_search_style)
                    mEtTargetColor.setText(product.color);
                if (radioId == R.id.rb_search_size)
                    mEtTargetSize.setText(product.size);

                mBtnStart.setEnabled(true);
            } else
                UsToast.show(root, R.string.msg_fail_set_search);
        } catch (DefConst.MappingListNotFoundException e) {
            // A missing mapping list is reported as a failed base setup rather than a failed
            // search.
            UsDlgSimple.build(root).setMsg(R.string.msg_base_init_is_fail).show();
        }
    }

    /**
     * Resets the target fields for a search type. Style mode shows color and size as "all", color
     * mode shows empty color and "all" size, and size mode empties both. Tag mode hides these
     * fields and shows the empty tag field.
     */
    private void clearTargets(int radioId) {
        if (radioId == R.id.rb_search_tag) {
            mEtTargetStyle.setVisibility(View.INVISIBLE);
            mEtTargetColor.setVisibility(View.INVISIBLE);
            mEtTargetSize.setVisibility(View.INVISIBLE);
            mEtTargetTag.setVisibility(View.VISIBLE);
            mEtTargetTag.setText("");
            mEtSearch.setHint(R.string.msg_input_tag);
        } else {
            mEtTargetStyle.setVisibility(View.VISIBLE);
            mEtTargetColor.setVisibility(View.VISIBLE);
            mEtTargetSize.setVisibility(View.VISIBLE);
            mEtTargetStyle.setText("");
            mEtTargetColor.setText(radioId == R.id.rb_search_style ? getString(R.string.common_all) : "");
            mEtTargetSize.setText(radioId == R.id.rb_search_size ? "" : getString(R.string.common_all));
            mEtTargetTag.setVisibility(View.INVISIBLE);
            mEtSearch.setHint(R.string.msg_input_barcode_or_tag);
        }
    }

    @Override
    public void onScannerStart() {
        // While reading, input, Clear, Start and Close are disabled so the target and the list
        // cannot change mid-scan.
        mEtSearch.setEnabled(false);
        mBtnClear.setEnabled(false);
        mBtnStart.setEnabled(false);
        mBtnStop.setEnabled(true);
        mBtnClose.setEnabled(false);
    }

    @Override
    public void onScannerStop() {
        mEtSearch.setEnabled(true);
        mBtnClear.setEnabled(true);
        mBtnStart.setEnabled(true);
        mBtnStop.setEnabled(false);
        mBtnClose.setEnabled(true);
        // Stopping also resets the progress view.
        mProgress.clearProgress();
    }

    @Override
    public void onScannerBarcode(String barcode) {
        // A barcode arriving while a background task runs, or while in tag mode, is rejected with
        // the fail sound and a message.
        if (UsAsync.isRunning()) {
            ScannerHelper.playSound(SoundHelper.Type.FAIL);
            UsToast.show(root, R.string.msg_searching);
        } else {
            if (mRgTpSearch.getCheckedId() == R.id.rb_search_tag) {
                //have to change search mode product or style
                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                UsToast.show(root, R.string.msg_cant_read_when_tag);
            } else {
                // The old target is dropped and the fields reset before the local lookup, so a
                // barcode with no match leaves no target and Start stays as it was.
                isRemoveSearch = true;
                ScannerHelper.removeSearch();
                clearTargets(mRgTpSearch.getCheckedId());
                RxLocalDbManager.getInstance(root)
                        .getProductByBarcode(barcode)
                        .subscribe(new LocalDbObserver<JsonObject>(root) {
                            @Override
                            protected void onHandleSuccess(JsonObject p) {
                                // Only an entry with a non-null CD_STYLE becomes a target. The
                                // scanner is then stopped and switched to RFID mode when it is not
                                // already, so the next reads locate tags.
                                if (p != null && p.get("CD_STYLE") != null && !p.get("CD_STYLE").isJsonNull())  {
                                    setSearch(new Product<>(p));
                                    ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                                    if(ScannerHelper.getMode() != MODE.RFID) {
                                        ScannerHelper.Stop();
                                        ScannerHelper.SetMode(MODE.RFID);
                                    }
                                } else
                                    ScannerHelper.playSound(SoundHelper.Type.FAIL);
                            }
                        });
            }
        }
    }

    @Override
    public boolean onScannerRfidcode(String serial, String epc) {
        // The EPC is ignored; only the serial is used.
        return onScannerRfidcode(serial);
    }

    @Override
    public boolean onScannerRfidcode(String rfidcode) {
        //on C72 models, ignore reads once a style target is set
        if (!(StringUtils.equalsAny(Build.MODEL, "C72", "CK-C72")
                && !StringUtils.isBlank(mEtTargetStyle.getText()))) {
            ScannerHelper.Stop();
            if (UsAsync.isRunning()) {
                UsToast.show(root, R.string.msg_searching);
            } else {
                if (mRgTpSearch.getCheckedId() == R.id.rb_search_tag) {
                    setTagSearch(rfidcode);
                    // In tag mode the read becomes the tag target and true is returned; every
                    // other path returns false.
                    return true;
                }

                //Convert code to product.
                Product product = Product.convert(Product.Type.RFID, rfidcode);
                // A code that cannot be converted to a product leaves the target unchanged and
                // plays the fail sound.
                if (product != null) {
                    setSearch(product);
                    ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                } else
                    ScannerHelper.playSound(SoundHelper.Type.FAIL);
            }
        }
        return false;
    }

    @Override
    public boolean onScannerFind(String rfidcode) {
        // Tag mode compares the first 12 characters with the tag target. Product mode compares the
        // parsed style and, unless in style mode, the color, plus the size only in size mode. Only
        // a match is added to mProductList under its product code and shown, returning true.
        if (mRgTpSearch.getCheckedId() == R.id.rb_search_tag) {

            //tag scan
            if (!StringUtils.equals(rfidcode.substring(0, 12), (CharSequence) mEtTargetTag.getText()))
                return false;

        } else {

            //based on product scan
            if (!(StringUtils.equals(RfidCodeUtils.parse(Product.Field.STYLE, rfidcode), (CharSequence) mEtTargetStyle.getText()) &&
                    (mRgTpSearch.getCheckedId() == R.id.rb_search_style || StringUtils.equals(RfidCodeUtils.parse(Product.Field.COLOR, rfidcode), (CharSequence) mEtTargetColor.getText())) &&
                    (mRgTpSearch.getCheckedId() != R.id.rb_search_size || StringUtils.equals(RfidCodeUtils.parse(Product.Field.SIZE, rfidcode), (CharSequence) mEtTargetSize.getText()))
            ))
                return false;
        }

        mListView.displayObject(mProductList.add(Product.Type.RFID, Product.Field.PRODUCT_CODE, rfidcode));
        return true;

    }

    @Override
    public boolean useRemoveSearch() {
        // Tells the scanner whether a search target has been dropped (see isRemoveSearch).
        return isRemoveSearch;
    }

    @Override
    public boolean onScannerUseRssiOrLoc() {
        // Locating by signal strength or location is always requested for this screen.
        return true;
    }

    @Override
    public boolean onScannerUseLocatingInventory() {
        return useLocInventory;
    }

    @Override
    public void onRssiOrLocCalculate(double result) {
        // Each locating result is passed straight to the progress view.
        mProgress.updateProgress(result);
    }
}
