/*
 * Confirms the factory takeover of RFID-tagged goods for one order. An order picked in a search
 * dialog has its expected RFID codes loaded from the local database into mProductList and
 * mTargetListSet, and each scanned EPC and its TID are matched against them. Each accepted read
 * goes into the matching product's INFO list and into mEpcMap. The two list adapters use these to
 * colour rows, and save() uses mEpcMap to report an EPC read with several TIDs. Saving replaces
 * the order's local rows by a delete followed by an insert. The OnlineCheckableLocalWork methods
 * then list, send, cancel and cross-check those local rows, identifying each order in their list
 * rows by the four-part text DS_DEGREE-CD_STYLE-DT_ORDER-CD_ORDERSEQ.
 */
package com.ixmenex.hanSung.form;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.FactoryDao;
import com.ixmenex.common.database.room.entities.factory.FactTakeover;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.Function;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Apply;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.model.Sdcs;
import com.ixmenex.common.model.Ssdcs;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.views.recycler.model.WorkCheckItem;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.model.BaseResponse;
import com.ixmenex.hanSung.database.StaticQueryService;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.hanSung.database.rx.tuple.FactTakeoverTrans;
import com.ixmenex.hanSung.webservice.Rest;
import com.ixmenex.hanSung.webservice.models.ApplyBill;
import com.ixmenex.hanSung.webservice.models.fact.Info_Takeover;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;

/**
 * The layout named by LayoutById supplies the views bound to the ViewById fields below, which
 * onAfterViews then configures.
 */
@LayoutById(R.layout.form_fact_takeover)
public class Form_Fact_Takeover_Confirm extends AbstAnnotationSubMenuFragment implements OnlineCheckableLocalWork {

    /**
     * Holds the selected order as DS_DEGREE-CD_STYLE-DT_ORDER-CD_ORDERSEQ. delete() and save()
     * split this text on "-" and read four parts, so none of those values may contain a dash.
     * While the text is empty, onScannerRfidcode rejects every read.
     */
    @ViewById(R.id.et_product)
    UsEditText mEtProduct;

    /**
     * Switches the main list between the per-product adapter (rb_tp_style) and the per-tag adapter
     * (rb_tp_rfid); the checked id is passed straight to changeAdapter.
     */
    @ViewById(R.id.rg_tp_view)
    private UsRadioGroup mRgView;

    /**
     * Date written as DT_CONFIRM into every row save() builds.
     */
    @ViewById(R.id.dt_confirm)
    private UsDateView mDvConfirm;

    @ViewById(R.id.listView)
    UsListView mListView;

    /**
     * Shows read totals; setDrawEnd recomputes its total and success values after each redraw of
     * either adapter.
     */
    @ViewById(R.id.countView)
    private UsCountView mCountView;

    /**
     * Holds one Product per colour/size group of the chosen order. Its codes are the expected RFID
     * codes, and INFO collects the Uid pairs (EPC, TID) actually read.
     */
    ProductList<LinkedList<Uid<String>>> mProductList = new ProductList<>();
    /**
     * Order chosen in the search dialog; while it is null every scan is rejected.
     */
    Info_Takeover mTargetTakeover;
    /**
     * Union of all expected codes of the chosen order, used to drop reads of tags that don't
     * belong to it before any other bookkeeping.
     */
    Set<String> mTargetListSet = new HashSet<>();

    /**
     * Maps each accepted EPC to the TIDs seen with it. An entry marks the tag as read in the
     * per-tag list. A list longer than one means the same EPC was read from physically different
     * tags, which save() reports.
     */
    Map<String, List<String>> mEpcMap = new HashMap<>();

    @Override
    protected void onTouchSubscribeEvent() {
        mEtProduct.clearFocus();
    }

    @Override
    public boolean onScannerRfidcode(String rfidcode, String checker) {

        // Scans only make sense once an order is chosen and its text shown; otherwise the scanner
        // is stopped and a fail sound plays.
        String alert = null;
        if (mTargetTakeover == null || StringUtils.isEmpty(mEtProduct.getText())) {
            alert = root.getString(R.string.msg_takeover_please_select_order_style);
        }
        if (alert != null) {
            UsToast.show(root, alert);
            ScannerHelper.Stop();
            ScannerHelper.playSound(SoundHelper.Type.FAIL);
            return false;
        }

        // Reads of tags outside the chosen order are ignored without a toast or sound.
        if (!mTargetListSet.contains(rfidcode)) {
            return false;
        }

        // The first TID for an EPC creates the map entry and counts as a new read. Example: EPC A
        // with TID t1 stores [t1] and continues. A with t1 again returns at the contains check. A
        // with t2 makes [t1, t2] and returns as a duplicate, so the product count stays the same,
        // but save() later lists A as "[2 pcs]".
        boolean isDuplicate = true;
        List<String> tids = mEpcMap.get(rfidcode);

        if (tids == null) {
            tids = new ArrayList<>();
            isDuplicate = false;
            mEpcMap.put(rfidcode, tids);
        }
        if (tids.contains(checker)) {
            return false;
        }
        tids.add(checker);

        if (isDuplicate) {
            return false;
        }

        // The product is looked up by the style, colour and size that Product.convert derives from
        // the EPC, concatenated in that order as the product code. A read whose decoded product
        // isn't in the list returns false, while its map entry stays.
        Product product = Product.convert(Product.Type.RFID, rfidcode);
        Product<LinkedList<Uid<String>>> productTag = mProductList.find(Product.Field.PRODUCT_CODE, product.style + product.color + product.size);
        if (productTag != null) {
            // Only this line raises a product's read count; the per-tag colours depend on mEpcMap
            // alone.
            productTag.INFO.add(new Uid<>(rfidcode, checker));
            return mListView.displayObject(productTag);
        }

        return false;
    }

    /**
     * Reads without a TID all share the checker "TID", so for them only the first read of each EPC
     * counts and a second TID is never recorded.
     */
    @Override
    public boolean onScannerRfidcode(String rfidcode) {
        return onScannerRfidcode(rfidcode, "TID");
    }

    /**
     * The scanner is initialized with the configured default filter and then set to continuous
     * reading that reports only new tags; the result is always true.
     */
    @Override
    public boolean initializeScanner(boolean ignore) {
        super.initializeScanner(ignore);
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    /**
     * No view state is restored or saved for this screen; saveState reports false.
     */
    @Override
    protected void restoreState(JsonObject beforeView) {

    }

    @Override
    protected boolean saveState(JsonObject beforeView) {
        return false;
    }

    /**
     * Wires the bottom buttons, the order search dialog and both list adapters. It then resets all
     * scan state through onCustomerDepartChanged, so the screen starts with no order.
     */
    @Override
    protected void onAfterViews(View view) {
        super.onAfterViews(view);
        setScannerStatusView(mCountView);

        // The clear button receives a check that reports whether any products are loaded.
        setBottomButtonToClear(() -> mProductList.size() > 0);
        // Save and delete each ask for confirmation first; the dialog's positive action runs
        // validateSave or validateDelete.
        setBottomButton(R.string.btn_save, v -> UsDlgSimple.build(root, this::validateSave)
                .setNegativeButton()
                .setMsg(R.string.msg_confirm_save)
                .show());

        setBottomButton(R.string.btn_delete, v -> UsDlgSimple.build(root, this::validateDelete)
                .setNegativeButton()
                .setTitle(R.string.common_notify)
                .setMsg(R.string.msg_confim_delete)
                .show());

        // Closing asks for confirmation only when an order's products are loaded; otherwise it
        // returns to the initial fragment at once.
        setBottomButton(R.string.btn_close, v -> {
            if (mProductList.size() > 0) {
                UsDlgSimple.build(root, root::replaceInitFragment)
                        .setMsg(R.string.msg_close_yn)
                        .setNegativeButton()
                        .show();
            } else {
                root.replaceInitFragment();
            }
        });

        mRgView.setOnCheckedChangeListener((g, id) -> mListView.changeAdapter(id));

        mEtProduct.setAllCaps(true);
        // The product field's button opens the order search dialog. The dialog's inner fields keep
        // its date range, style input and last search result between callbacks.
        mEtProduct.setOnButtonClickListener(v -> UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {

            UsDateView dateView;
            UsEditText etStyle;
            UsList<Info_Takeover> targets;

            @Override
            public void onLayoutInflated(UsDlgListView dialog, UsListView view) {

                dateView = dialog.addView(UsDateView.class);
                dateView.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
                dateView.setTitle(R.string.common_dt_order);
                dateView.setTitleWeight(0.3f);

                etStyle = dialog.addView(UsEditText.class);
                etStyle.setTitle(R.string.header_cd_prod);
                etStyle.setTitleWeight(0.3f);
                // A style code shorter than four characters is rejected with a toast naming the
                // minimum; for example "AB1" fails and "AB12" passes. The toast appears only when
                // a context is supplied.
                etStyle.setValidater((context, text) -> {
                    boolean isValid = text.length() >= 4;
                    if (!isValid && context != null) {
                        UsToast.show(context, R.string.msg_default_input_upper_length, 4);
                    }
                    return isValid;
                });
                etStyle.setAllCaps(true);
                etStyle.useSideButton(true);
                // Both the Enter key and the side button run the same search on the dialog's list.
                etStyle.setOnKeyEnterDownListener(text -> searchTargetList(view));
                etStyle.setOnButtonClickListener(v1 -> searchTargetList(view));

                view.setAdapter(adapter -> adapter
                        .addHeader(DefHeader.CD_BILL, Properties.build().setWidth(150).setTitleRes(R.string.order_number).setGravity(Gravity.CENTER))
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setWidth(50).setGravity(Gravity.CENTER).setTitleRes(R.string.qty_order))
                        .addHeader(DefHeader.QTY, Properties.build().setWidth(50).setGravity(Gravity.CENTER).setTitleRes(R.string.qty_takeover1))
                        .isHaveFooter(true)
                        .isSelectRow(true));
            }

            // Queries target orders by the dialog's date range and style text. It replaces the
            // dialog rows with one row per order and tags each row with its Info_Takeover.
            // bindToLifecycle ties the query to the fragment's lifecycle.
            private void searchTargetList(UsListView view) {
                RxLocalDbManager.getInstance(root)
                        .getTakeoverTargetMaster(dateView.getFromDateText(), dateView.getToDateText(), etStyle.getText())
                        .compose(bindToLifecycle())
                        .subscribe(new LocalDbObserver<JsonArray>(root) {
                            @Override
                            protected void onHandleSuccess(JsonArray array) {
                                view.clear();
                                // An empty result leaves the dialog list cleared and shows a
                                // notice with a sound.
                                if (array.size() == 0) {
                                    toastOrDlgShowWithSound(true, false, root.getString(R.string.msg_empty_found));
                                } else {
                                    // A fresh list is built per search, and each target starts
                                    // with empty DETAILS that settingTargetProducts fills later.
                                    targets = new UsList<>();
                                    for (JsonElement je : array) {
                                        Info_Takeover target = new Info_Takeover();
                                        target.YN_CONFIRM = Rest.getString(je, "YN_CONFIRM");
                                        target.DT_ORDER = Rest.getString(je, "DT_ORDER");
                                        target.CD_STYLE = Rest.getString(je, "CD_STYLE");
                                        target.CD_ORDERSEQ = Rest.getString(je, "CD_ORDERSEQ");
                                        target.DS_DEGREE = Rest.getString(je, "DS_DEGREE");
                                        target.TARGET_QTY = Rest.getInt(je, "QT_TARGET");
                                        target.QTY = Rest.getInt(je, "QTY");
                                        target.DETAILS = new UsList<>();
                                        targets.add(target);
                                    }

                                    for (Info_Takeover target : targets) {
                                        Row row = view.newRow();
                                        // This joined text uses the same four-part format later
                                        // written to mEtProduct and split by delete() and save().
                                        row.cell(DefHeader.CD_BILL).setText(target.DS_DEGREE + "-" + target.CD_STYLE + "-" + target.DT_ORDER + "-" + target.CD_ORDERSEQ);
                                        row.cell(DefHeader.QT_TARGET).setIntText(target.TARGET_QTY);
                                        row.cell(DefHeader.QTY).setIntText(target.QTY);
                                        // The tag is what onPositiveBtnClick casts back to
                                        // Info_Takeover when the user confirms.
                                        row.setTag(target);
                                    }

                                    view.notifyDataSetChanged();
                                }
                            }
                        });
            }

            // Requires a selected row; confirming with nothing selected only shows a toast.
            @Override
            public void onPositiveBtnClick(UsListView listView) {
                Row selectedRow = listView.getSelectedRow();
                if (selectedRow == null) {
                    UsToast.show(root, R.string.msg_no_selected);
                } else {
                    // An order whose taken-over quantity already equals its order quantity can't
                    // be chosen. For example, QT_TARGET 20 with QTY 20 is refused, while 20 with
                    // 15 is accepted.
                    if (selectedRow.cell(DefHeader.QT_TARGET).getAsInt() == selectedRow.cell(DefHeader.QTY).getAsInt()) {
                        UsToast.show(root, R.string.msg_cannot_get_completed_data);
                    } else {
                        // All state from a previous order is dropped before the new one loads, so
                        // old reads can't match the new order's products.
                        mProductList.clear();
                        mEpcMap.clear();
                        mTargetListSet.clear();
                        mTargetTakeover = (Info_Takeover) selectedRow.getTag();
                        settingTargetProducts(
                                mTargetTakeover.DS_DEGREE,
                                mTargetTakeover.CD_STYLE,
                                mTargetTakeover.DT_ORDER,
                                mTargetTakeover.CD_ORDERSEQ);
                    }
                }
            }

            // Loads the chosen order's detail rows and groups their RFID UIDs into Ssdcs groups
            // stored in DETAILS. Each group becomes a Product. The method then fills the order
            // text and, for an order confirmed earlier, restores its saved reads.
            private void settingTargetProducts(String ds_degree, String cd_style, String dt_order, String cd_orderseq) {
                RxLocalDbManager.getInstance(root)
                        .getTakeoverTargetDetail(ds_degree, cd_style, dt_order, cd_orderseq)
                        .compose(bindToLifecycle())
                        .subscribe(new LocalDbObserver<JsonArray>(root) {

                            @Override
                            protected void onHandleSuccess(JsonArray array) {

                                // The previous row's colour and size are tracked, because a row
                                // only joins an existing group when it directly follows a row of
                                // the same colour and size.
                                String oldColor = "";
                                String oldSize = "";
                                for (JsonElement je : array) {
                                    Ssdcs ssdcs = new Ssdcs<>(je);

                                    Ssdcs findSsdcs = mTargetTakeover.DETAILS.find(ds -> StringUtils.equals(ds.SEQ, ssdcs.SEQ)
                                            && StringUtils.equals(ds.CD_STYLE, ssdcs.CD_STYLE)
                                            && StringUtils.equals(ds.DS_DEGREE, ssdcs.DS_DEGREE)
                                            && StringUtils.equals(ds.CD_COLOR, ssdcs.CD_COLOR)
                                            && StringUtils.equals(ds.CD_SIZE, ssdcs.CD_SIZE));

                                    // A row joins an existing group only if a group with the same
                                    // sequence, style, degree, colour and size exists and the
                                    // previous row had the same colour and size. Example rows
                                    // (red,S,u1), (red,S,u2), (red,M,u3): u1 opens the red/S
                                    // group, u2 joins it, and u3 opens red/M. A later (red,S,u4)
                                    // arriving after red/M opens a second red/S group.
                                    if (findSsdcs == null || !StringUtils.equals(findSsdcs.CD_COLOR, oldColor) || !StringUtils.equals(findSsdcs.CD_SIZE, oldSize)) {
                                        ssdcs.INFO = new UsList<>();
                                        mTargetTakeover.DETAILS.add(ssdcs);
                                        findSsdcs = ssdcs;
                                    }
                                    // Each detail row contributes one UID, read from CD_RFIDUID,
                                    // to its group.
                                    Uid<Object> uid = new Uid<>();
                                    uid.CD_UID = Rest.getString(je, "CD_RFIDUID");
                                    ((UsList) findSsdcs.INFO).add(uid);

                                    oldColor = ssdcs.CD_COLOR;
                                    oldSize = ssdcs.CD_SIZE;
                                }

                                for (Ssdcs ssdcs : mTargetTakeover.DETAILS) {
                                    Product<LinkedList<Uid<String>>> product = new Product<>(ssdcs);
                                    // Duplicate UIDs within a group collapse into one expected
                                    // code through distinct, so a product's expected quantity
                                    // counts unique codes.
                                    product.addCodes(((UsList) ssdcs.INFO).distinct((Function.P1<Uid, String>) uid -> uid.CD_UID));
                                    // Adding every product's codes here is what lets
                                    // onScannerRfidcode accept reads for this order.
                                    mTargetListSet.addAll(product.getCodes());

                                    // INFO starts empty and receives Uid pairs as tags are read or
                                    // restored.
                                    product.INFO = new LinkedList<>();
                                    mProductList.add(product);
                                }

                                // The order text is set only after the products exist, and setting
                                // it is also what unblocks scanning.
                                mEtProduct.setText(mTargetTakeover.DS_DEGREE + "-" + mTargetTakeover.CD_STYLE + "-" + mTargetTakeover.DT_ORDER + "-" + mTargetTakeover.CD_ORDERSEQ);

                                ScannerHelper.Clear();

                                // An order with YN_CONFIRM "Y" was saved before, so its confirmed
                                // reads are loaded and shown; otherwise the list is redrawn with
                                // zero reads.
                                if (StringUtils.equals(mTargetTakeover.YN_CONFIRM, "Y")) {
                                    applyExistsProducts(
                                            mTargetTakeover.DS_DEGREE,
                                            mTargetTakeover.CD_STYLE,
                                            mTargetTakeover.DT_ORDER,
                                            mTargetTakeover.CD_ORDERSEQ
                                    );
                                } else {
                                    mListView.reDraw();
                                }
                            }
                        });
            }

            // Matches each saved detail row to a product by style, degree, colour and size, and
            // restores the read only when the saved UID is one of that product's expected codes.
            // Rows with no matching product or an unknown UID are skipped. One redraw follows the
            // whole batch.
            final void applyExistsProducts(String ds_degree, String cd_style, String dt_order, String cd_orderseq) {
                RxLocalDbManager.getInstance(root)
                        .getTakeoverDetail(ds_degree, cd_style, dt_order, cd_orderseq, "Y")
                        .compose(bindToLifecycle())
                        .subscribe(new LocalDbObserver<JsonArray>(root) {
                            @Override
                            protected void onHandleSuccess(JsonArray array) {
                                for (JsonElement je : array) {
                                    Ssdcs ssdcs = new Ssdcs<>(je);
                                    Product<LinkedList<Uid<String>>> product = mProductList.find(p -> StringUtils.equals(p.style, ssdcs.CD_STYLE)
                                            && StringUtils.equals(p.degree, ssdcs.DS_DEGREE)
                                            && StringUtils.equals(p.color, ssdcs.CD_COLOR)
                                            && StringUtils.equals(p.size, ssdcs.CD_SIZE));
                                    if (product != null) {
                                        String rfid = Rest.getString(je, "CD_RFIDUID");
                                        String tid = Rest.getString(je, "DS_TID");
                                        // Saved UIDs that are no longer among the product's
                                        // expected codes are not restored, neither as reads nor in
                                        // mEpcMap.
                                        if (product.containsCode(rfid)) {
                                            product.INFO.add(new Uid<>(rfid, tid));

                                            // remember the saved TID so the EPC counts as already read
                                            List<String> tids = new ArrayList<>();
                                            tids.add(tid);
                                            mEpcMap.put(rfid, tids);
                                        }
                                    }
                                }
                                mListView.reDraw();
                            }
                        });
            }
        }).setTitle(R.string.common_order_info).show());

        // Per-product adapter: one row per Product, with the expected code count under QT_TARGET
        // and the read count under QT_INSP.
        mListView.setAdapter(R.id.rb_tp_style, new UsListView.OnProductAdapterInitialize<LinkedList<Uid<String>>>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(170))
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.qty_takeover1))
                        .addHeader(DefHeader.QT_INSP)
                        .setOnRowLongClickListener(row -> {

                            // A long press opens the shared modify-or-delete dialog for the row.
                            // It passes a check on the product's expected code count and an action
                            // that empties the product's reads.
                            DefStaticDlg.modifyOrDeleteRowProductTag(
                                    root,
                                    mListView, row,
                                    mProductList,
                                    true,
                                    product -> product.sizeCodes() > 0,
                                    product -> product.INFO.clear()
                            );

                            return true;
                        })
                        .isHaveFooter(true)
                        .isSelectRow(true);
            }

            // Rows are found by their Product tag and created only once; the read count and colour
            // are refreshed on every call. A product shows the normal colour only when its reads
            // equal its expected codes; for example, 10 expected and 9 read shows the error
            // colour.
            @Override
            public void displayProduct(UsListAdapter adapter, Product<LinkedList<Uid<String>>> product) {
                Row row = adapter.row(product);
                if (row == null) {
                    row = adapter.newRow();

                    // The style in the label comes from the selected order rather than from the
                    // product.
                    row.cell(DefHeader.CD_PROD).setText(mTargetTakeover.CD_STYLE + "-" + product.color + "-" + product.size);
                    row.cell(DefHeader.QT_TARGET).setIntText(product.sizeCodes());
                    row.setTag(product);
                }
                row.cell(DefHeader.QT_INSP).setIntText(product.INFO.size());
                if(product.getCodes().size() == product.INFO.size()) {
                    row.setNormalBackgroundColor();
                }else {
                    row.setErrorBackgroundColor();
                }
            }

            @Override
            public void onDrawEnd() {
                setDrawEnd();
            }
        });

        // Per-tag adapter over the same products and count view: one row per expected code, keyed
        // by the code string.
        mListView.addAdapter(R.id.rb_tp_rfid, new UsListView.OnProductAdapterInitialize<LinkedList<Uid<String>>>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(Header.DS_SERIAL, Properties.build().setGravity(Gravity.CENTER).setWidth(200)
                                .setRightHeaderIconClickListener(R.drawable.vector_sort, (context, headerView) -> {
                                    UsAsync.execute(root, new UsAsync.OnExecuteCallback() {

                                        @Override
                                        public Object doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                                            return null;
                                        }

                                        @Override
                                        protected void onPostExecute(Object o) {
                                            // Sorted on the main thread in onPostExecute: by row
                                            // status descending, then by the displayed serial
                                            // ascending. The list is then redrawn.
                                            Collections.sort(mListView.rows(), (o1, o2) -> {
                                                int result = 0;
                                                if (o1.getRowStatus() != o2.getRowStatus()) {
                                                    result = o2.getRowStatus().compareTo(o1.getRowStatus());
                                                }
                                                if (result == 0) {
                                                    String rfid1 = o1.cell(Header.DS_SERIAL).getText();
                                                    String rfid2 = o2.cell(Header.DS_SERIAL).getText();
                                                    result = rfid1.compareTo(rfid2);
                                                }
                                                return result;
                                            });
                                            mListView.notifyDataSetChanged();
                                        }
                                    });
                                }));
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<LinkedList<Uid<String>>> product) {

                // Codes not yet read still get a row, shown in the error colour.
                for (String key : product.getCodes()) {

                    Row row = adapter.row(key);
                    if (row == null) {
                        row = adapter.newRow();
                        // The row displays the serial form of the EPC, while the tag keeps the raw
                        // code used for row lookup.
                        row.cell(Header.DS_SERIAL).setText(OnRfidSerialReplaceListener.replaceSerial(key));
                        row.setTag(key);
                    }

                    // A code counts as read once it has an mEpcMap entry, whether from a live scan
                    // or restored in applyExistsProducts.
                    if (null != mEpcMap.get(key)) {
                        row.setNormalBackgroundColor();
                    } else {
                        row.setErrorBackgroundColor();
                    }
                }
            }

            @Override
            public void onDrawEnd() {
                setDrawEnd();
            }
        });

        // Every time the views are set up, the screen starts with no order and the scanner in
        // barcode mode.
        onCustomerDepartChanged();
    }

    /**
     * Total is the sum of reads over all products, and success is total minus the count view's
     * error count. For example, reads of 7 and 3 with 2 errors give a total of 10 and a success of
     * 8.
     */
    final void setDrawEnd() {
        mCountView.setTotal(mProductList.sum(product -> product.INFO.size()));
        mCountView.setSuccess(mCountView.getTotal() - mCountView.getError());
    }

    /**
     * Resets the screen to no order by clearing products, lists, counters, scan maps and scanner
     * state. mTargetTakeover itself stays set, but clearing mEtProduct is enough for
     * onScannerRfidcode to refuse further reads.
     */
    @Override
    protected void onCustomerDepartChanged() {
        mProductList.clear();
        mListView.clear();
        mCountView.clear();
        ScannerHelper.Clear();
        mEtProduct.setText("");
        mEpcMap.clear();
        mTargetListSet.clear();

        // A scanner in RFID mode is stopped before it is switched back to barcode mode.
        if (ScannerHelper.getMode() == MODE.RFID) {
            ScannerHelper.Stop();
            ScannerHelper.SetMode(MODE.BARCODE);
        }
    }

    /**
     * Deleting needs a loaded order; with no products only a notice is shown.
     */
    private void validateDelete() {

        if (mProductList.size() == 0) {
            String alert = root.getString(R.string.msg_no_work);
            UsDlgSimple.build(root).setMsg(alert).show();
        } else {
            delete();
        }
    }

    /**
     * Deletes this device's local takeover rows for the order in mEtProduct in the background,
     * then resets the screen when at least one row was removed. The key comes from splitting the
     * text; for example "1-AB12-D1-3" gives degree 1, style AB12, order date D1 and sequence 3.
     */
    private void delete() {

        FactoryDao factoryDao = WorkDatabase.getWorkDatabase(root, null).factoryDao();
        String[] splitedTxts = mEtProduct.getText().split("-");

        FactTakeover args = new FactTakeover();
        args.DS_DEGREE = splitedTxts[0];
        args.CD_STYLE = splitedTxts[1];
        args.DT_ORDER = splitedTxts[2];
        args.CD_ORDERSEQ = splitedTxts[3];
        UsAsync.execute(root, new UsAsync.OnExecuteCallback<Boolean>() {
            @Override
            public Boolean doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                // The delete is scoped by the DefSetting company, department, customer, user and
                // equipment values plus the four order parts, and succeeds when more than zero
                // rows were affected.
                return 0 < factoryDao.deleteTakeover(
                        DefSetting.CD_COMPANY,
                        DefSetting.CD_DEPART,
                        DefSetting.CD_CUSTOMER,
                        DefSetting.CD_USER,
                        DefSetting.EQUIP_NUM,
                        splitedTxts[0],
                        splitedTxts[1],
                        splitedTxts[2],
                        splitedTxts[3]
                );
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // On a null result or zero rows, nothing is shown and the screen keeps its state.
                if (aBoolean != null && aBoolean) {
                    toastOrDlgShowWithSound(false, false, root.getString(R.string.msg_deleted));
                    onCustomerDepartChanged();
                }
            }
        });
    }

    /**
     * Compares expected against read totals; a mismatch still allows saving after confirmation.
     * With no products both sums are 0, so the empty case falls through to the no-work notice.
     * Example: 12 expected and 10 read opens the confirmation dialog, while 12 and 12 saves
     * directly.
     */
    private void validateSave() {
        if (mProductList.sum(product -> product.getCodes().size()) != mProductList.sum(product -> product.INFO.size())) {
            String alert = root.getString(R.string.msg_takevoer_check_qty_not_equal);
            UsDlgSimple.build(root, this::save).setNegativeButton().setMsg(alert).show();
        } else if (mProductList.size() == 0) {
            String alert = root.getString(R.string.msg_no_work);
            UsDlgSimple.build(root).setMsg(alert).show();
        } else {
            save();
        }
    }

    /**
     * Reports EPCs read with several TIDs, then builds one FactTakeover row per read and replaces
     * the order's local rows through a delete followed by an insert.
     */
    private void save() {
        UsList<Scs> showSameEpc = new UsList<>();
        Set<Map.Entry<String, List<String>>> entrySet = mEpcMap.entrySet();
        for(Map.Entry<String, List<String>> mapEntry : entrySet) {
            List<String> tids = mapEntry.getValue();
            // An EPC with one TID is normal, while more TIDs mean several tags carry it. The
            // dialog is informational only: saving continues below without waiting for it.
            if(tids.size() > 1) {
                // The product is found by one of its codes; every mEpcMap key was either checked
                // against mTargetListSet or against the product's codes before being stored.
                Product<LinkedList<Uid<String>>> product = mProductList.find(Product.Field.CODE, mapEntry.getKey());
                Scs scs  = new Scs<>(product.style ,product.color, product.size);
                // The remark reads like "<serial>[3 pcs]" for an EPC seen with three TIDs.
                scs.INFO = OnRfidSerialReplaceListener.replaceSerial(mapEntry.getKey()) + "[" + tids.size() +" pcs]";
                showSameEpc.add(scs);
            }
        }
        if(showSameEpc.size() > 0) {
            UsDlgListView.build(root, (dialog, listView) -> {
                listView.setAdapter(adapter -> adapter
                        .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(170))
                        .addHeader(DefHeader.DS_REMARK));

                for(Scs scs : showSameEpc) {
                    Row row = listView.newRow();
                    row.cell(DefHeader.CD_PROD).setText(scs.CD_STYLE + "-" + scs.CD_COLOR + "-" + scs.CD_SIZE);
                    row.cell(DefHeader.DS_REMARK).setText((String) scs.INFO);
                    row.setErrorBackgroundColor();
                }
                listView.notifyDataSetChanged();
            }).setTitle(root.getString(R.string.msg_same_epc_rfidcode))
                    .removeNegativeButton().show();
        }

        FactoryDao dao = WorkDatabase.getWorkDatabase(root, null).factoryDao();
        String[] splitedTxts = mEtProduct.getText().split("-");
        List<FactTakeover> takeovers = new ArrayList<>();
        for (Product<LinkedList<Uid<String>>> product : mProductList) {
            for (Uid<String> uid : product.INFO) {
                FactTakeover takeover = new FactTakeover();

                // Every row carries the same confirm date and order key; only colour, size and the
                // Uid differ.
                takeover.DT_CONFIRM = mDvConfirm.getDateText();
                takeover.DS_DEGREE = splitedTxts[0];
                takeover.CD_STYLE = splitedTxts[1];
                takeover.DT_ORDER = splitedTxts[2];
                takeover.CD_ORDERSEQ = splitedTxts[3];
                takeover.CD_COLOR = product.color;
                takeover.CD_SIZE = product.size;
                // New rows start untransferred ("N") and confirmed ("Y"); the local transfer list
                // in getLocalRequestRedraw asks for rows marked "N".
                takeover.YN_TRANS = "N";
                takeover.CD_RFIDUID = uid.CD_UID;
                takeover.DS_RFIDTID = uid.INFO;
                takeover.YN_CONFIRM = "Y";

                takeovers.add(takeover);
            }
        }

        Observable<?> d = RxLocalDbManager.getInstance(root).factTakeoverDelete(
                dao,
                DefSetting.CD_COMPANY,
                DefSetting.CD_DEPART,
                DefSetting.CD_CUSTOMER,
                DefSetting.CD_USER,
                DefSetting.EQUIP_NUM,
                splitedTxts[0],
                splitedTxts[1],
                splitedTxts[2],
                splitedTxts[3]
        );

        // concat subscribes to the insert only after the delete completes, so the order's old rows
        // are removed before the new ones are written.
        Observable<List<Long>> i = RxLocalDbManager.getInstance(root).takeoverInsert(dao, takeovers);

        Observable.concat(d, i)
                .compose(bindToLifecycle())
                .subscribe(new LocalDbObserver<Object>(root) {

                    // successCnt adds the Long result of the delete and every element of the
                    // insert's List, while finished counts emissions.
                    int successCnt = 0;
                    int finished = 0;

                    @Override
                    protected void onHandleSuccess(Object o) {
                        finished += 1;
                        if (o instanceof List) {
                            for (Long cnt : (List<Long>) o) {
                                successCnt += cnt;
                            }
                        } else {
                            successCnt += (Long) o;
                        }
                    }

                    @Override
                    protected void onHandleFinal() {
                        super.onHandleFinal();
                        // The success toast and the reset happen only when the summed count is
                        // positive and exactly one emission arrived.
                        if (successCnt > 0 && finished == 1) {
                            UsToast.show(root, R.string.msg_save_success);
                            onCustomerDepartChanged();
                        }
                    }
                });
    }

    /**
     * The scanner's collection is every expected code of the loaded order.
     */
    @Override
    public Collection getCollection() {
        return mProductList.codes();
    }

    @Override
    public int getWorkNameRes() {
        return R.string.scanner_option_title_fact_takeover_confirm;
    }

    @Override
    public String getBusinessName() {
        // Business name that onGetOnlineWorkCheckBills builds its CheckOnlineWork with.
        return "FACT_LABEL_TAKEOVER";
    }

    @Override
    public void onDeleteLocalOldDatas(WorkDatabase dao, String date, Boolean trans) {
        // The trans argument maps null to "%", true to "Y" and false to "N" as the transfer flag
        // passed to the DAO.
        dao.factoryDao().onOldDataDeleteTakeover(date, trans == null ? "%" : trans ? "Y" : "N");
    }

    @Override
    public JsonObject getTransStatus(Context context, String startDate, String endDate) {
        return StaticQueryService.FACT_LABEL_TAKEOVER.getTransStatus(startDate, endDate).execute(context);
    }

    @Override
    public void onTransPopupListAdapterInitialize(Context context, UsListAdapter adapter, Boolean trans) {
        adapter.addHeader(DefHeader.Check)
                .addHeader(DefHeader.YN_TRANS)
                .addHeader(DefHeader.CD_ORDER, Properties.build().setTitleRes(R.string.common_product_info).setGravity(Gravity.CENTER).setWidth(210))
                .addHeader(DefHeader.DT_WORK, Properties.build().setTitleRes(R.string.header_dt_confirm))
                .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.qty_takeover1).setWidth(60))
                .addHeader(DefHeader.QTY, Properties.build().setTitleRes(R.string.common_insped).setWidth(60))
                .addHeader(DefHeader.DT_TRANS)
                .addHeader(DefHeader.DS_TRANS);
    }

    /**
     * Requests the online list of transferred takeovers for the date range; onSuccessOnlineRedraw
     * draws it.
     */
    @Override
    public Observable<BaseResponse<UsList<Bill>>> getOnlineRequestRedraw(Context context, UsListView listView, String startDate, String endDate) {
        return mRxDataManager.getTakeoverTransList(startDate, endDate);
    }

    /**
     * Adds one row per local untransferred order. The joined CD_ORDER text is what
     * onLocalDeleteButtonClicked, onPreSendExecLocalDatabase and onOnlineCancelButtonClicked split
     * back into four parts. Returns true regardless of how many rows were added.
     */
    @Override
    public boolean getLocalRequestRedraw(Context context, WorkDatabase dao, UsListView listView, String startDate, String endDate) {
        for (JsonElement je : StaticQueryService.FACT_LABEL_TAKEOVER.getTransList(startDate, endDate, "N").execute(context)) {
            Row row = listView.newRow();
            row.cell(DefHeader.YN_TRANS).setText("N");
            row.cell(DefHeader.CD_ORDER).setText(DefRest.getString(je, "DS_DEGREE") + "-" + DefRest.getString(je, "CD_STYLE")
                    + "-" + DefRest.getString(je, "DT_ORDER") + "-" + DefRest.getString(je, "CD_ORDERSEQ"));
            row.cell(DefHeader.DT_WORK).setText(DefRest.getString(je, "DT_CONFIRM"));
            row.cell(DefHeader.QT_TARGET).setText(DefRest.getString(je, "QT_TARGET"));
            row.cell(DefHeader.QTY).setText(DefRest.getString(je, "QTY"));
            row.cell(DefHeader.DT_TRANS).setText(DefRest.getString(je, "DT_TRANS"));
            row.cell(DefHeader.DS_TRANS).setText(DefRest.getString(je, "DS_TRANS"));
        }
        return true;
    }

    /**
     * Server bills are drawn as transferred rows, with TEMP1 and TEMP2 under the two quantity
     * headers and TEMP0 under the transfer remark. Any object that isn't a UsList adds nothing.
     */
    @Override
    public void onSuccessOnlineRedraw(Context context, UsListView listView, Object object) {
        if (object instanceof UsList) {
            for (Bill bill : (UsList<Bill>) object) {
                Row row = listView.newRow();
                row.cell(DefHeader.YN_TRANS).setText("Y");
                row.cell(DefHeader.CD_ORDER).setText(bill.CD_BILL);
                row.cell(DefHeader.DT_WORK).setText(bill.DT_WORK);
                row.cell(DefHeader.QT_TARGET).setText(bill.TEMP1);
                row.cell(DefHeader.QTY).setText(bill.TEMP2);
                row.cell(DefHeader.DT_TRANS).setText(bill.DT_TRANS);
                row.cell(DefHeader.DS_TRANS).setText(bill.TEMP0);
            }
        }
    }

    /**
     * Deletes each selected order's local rows and returns true only when every row deleted
     * something. For example, three selected rows with two successful deletes return false,
     * although those two stay deleted.
     */
    @Override
    public boolean onLocalDeleteButtonClicked(WorkDatabase dao, RowList rowList) {
        int deleted = 0;
        for (Row row : rowList) {
            String[] splited = row.cell(DefHeader.CD_ORDER).getText().split("-");
            if (dao.factoryDao().deleteTakeover(
                    DefSetting.CD_COMPANY,
                    DefSetting.CD_DEPART,
                    DefSetting.CD_CUSTOMER,
                    DefSetting.CD_USER,
                    DefSetting.EQUIP_NUM,
                    splited[0],
                    splited[1],
                    splited[2],
                    splited[3]
            ) > 0) {
                deleted++;
            }
        }
        return deleted == rowList.size();
    }

    /**
     * Builds one local bill per row returned for the period, mapping confirm date, sequence, order
     * date, style, degree and UID into the fields onApplyOnlineWorkCheck compares. YN_RFID carries
     * whether the row is transferred, so YN_TRANS must be non-null here.
     */
    @Override
    public CheckOnlineWork onGetOnlineWorkCheckBills(Context context, WorkDatabase dao, String finalStart, String finalEnd) {
        CheckOnlineWork checkOnlineWork = new CheckOnlineWork(getBusinessName());
        List<FactTakeoverTrans> takeovers = dao.factoryDao()
                .loadTakeoverNotTransList(
                        DefSetting.CD_COMPANY,
                        DefSetting.CD_DEPART,
                        DefSetting.CD_CUSTOMER,
                        DefSetting.CD_USER,
                        DefSetting.EQUIP_NUM,
                        finalStart, finalEnd,
                        "%"
                );
        for (FactTakeoverTrans takeover : takeovers) {
            Bill<Object> bill = new Bill<>();
            bill.DT_WORK = takeover.DT_CONFIRM;
            bill.CD_BILL = takeover.CD_ORDERSEQ;
            bill.DT_TARGET = takeover.DT_ORDER;
            bill.CD_TARGET = takeover.CD_STYLE;
            bill.TEMP3 = takeover.DS_DEGREE;
            bill.TEMP4 = takeover.CD_RFIDUID;
            bill.YN_RFID = takeover.YN_TRANS.equals("Y");
            checkOnlineWork.LOCAL_BILLS.add(bill);
        }
        return checkOnlineWork;
    }

    /**
     * For each server bill with a local bill matching on all six fields, a differing transfer flag
     * is copied to the local row together with today's date and a fixed remark, and cnt
     * accumulates updated rows across bills. Example: server "Y" against local "N" updates the
     * local row to "Y", while equal flags leave it as is.
     */
    @Override
    public WorkCheckItem onApplyOnlineWorkCheck(Context context, WorkDatabase dao, CheckOnlineWork onlineWork, WorkCheckItem item, CheckOnlineWork localWork) {

        int cnt = 0;
        for (Bill<Object> server : onlineWork.LOCAL_BILLS) {

            // Local and server bills must match on all six fields. An unmatched server bill is
            // skipped.
            Bill<Object> local = localWork.LOCAL_BILLS.find(target -> StringUtils.equals(target.DT_WORK, server.DT_WORK)
                    && StringUtils.equals(target.CD_BILL, server.CD_BILL)
                    && StringUtils.equals(target.DT_TARGET, server.DT_TARGET)
                    && StringUtils.equals(target.CD_TARGET, server.CD_TARGET)
                    && StringUtils.equals(target.TEMP3, server.TEMP3)
                    && StringUtils.equals(target.TEMP4, server.TEMP4)
            );
            if (local == null) {
                continue;
            }

            if (server.YN_RFID != local.YN_RFID) {
                FactTakeover takeover = new FactTakeover(
                        server.TEMP3,
                        server.CD_TARGET,
                        server.DT_TARGET,
                        server.CD_BILL
                );
                takeover.YN_TRANS = server.YN_RFID ? "Y" : "N";
                // The transfer date is today's date formatted as eight digits, year first.
                takeover.DT_TRANS = DefCommon.getTodayDate("yyyyMMdd");
                takeover.DS_TRANS = "업무전송체크를 통한 업데이트";
                takeover.DT_CONFIRM = server.DT_WORK;
                takeover.CD_RFIDUID = server.TEMP4;
                takeover.YN_TRANS.equals("Y");

                // The update is keyed by the company, department, customer, user and machine
                // fields of the takeover object built above, plus its confirm date and UID, rather
                // than by DefSetting values.
                cnt += dao.factoryDao()
                        .updateTakeoverFromOnlineCheck(
                                takeover.CD_COMPANY,
                                takeover.CD_DEPART,
                                takeover.CD_CUSTOMER,
                                takeover.CD_USER,
                                takeover.DS_MACHINE,
                                takeover.DT_CONFIRM,
                                takeover.CD_RFIDUID,
                                takeover.YN_TRANS,
                                takeover.DS_TRANS,
                                takeover.DT_TRANS
                        );

                String oldResultMsg = item.getDsResult();
                item.setDsResult((StringUtils.isBlank(oldResultMsg) ? "" : "\n") + "업데이트 된 UID 수량: " + cnt);

            }
        }

        Log.d(TAG, "takeover onApplyOnlineWorkCheck effected -> " + cnt);
        return item;
    }

    @Override
    public boolean onTransSendButtonClicked(Context context, RowList rowList) throws IOException {
        return false;
    }

    /**
     * Turns each selected row into a send bill: DT_BILL is the confirm date, TEMP0 to TEMP3 are
     * the four order parts, and INFO is a list of Sdcs groups by style, degree, colour and size,
     * each holding distinct UIDs. For example, rows (red,S,u1), (red,S,u1), (red,M,u2) give a
     * red/S group with u1 once and a red/M group with u2.
     */
    @Override
    public Object onPreSendExecLocalDatabase(Context context, RowList rowList, boolean trans) {

        UsList<Bill<UsList<Sdcs<UsList<Uid<Object>>>>>> billsWithChildren = new UsList<>();
        FactoryDao dao = WorkDatabase.getWorkDatabase(context, null).factoryDao();
        for (Row row : rowList) {

            Bill<UsList<Sdcs<UsList<Uid<Object>>>>> currentBill = new Bill<>(new UsList<>());
            String[] splited = row.cell(DefHeader.CD_ORDER).getText().split("-");

            currentBill.DT_BILL = row.cell(DefHeader.DT_WORK).getText();
            currentBill.TEMP0 = splited[0];
            currentBill.TEMP1 = splited[1];
            currentBill.TEMP2 = splited[2];
            currentBill.TEMP3 = splited[3];

            List<FactTakeoverTrans> takeovers = dao.loadTakeoverSendingDetail(
                    DefSetting.CD_COMPANY,
                    DefSetting.CD_DEPART,
                    DefSetting.CD_CUSTOMER,
                    DefSetting.CD_USER,
                    DefSetting.EQUIP_NUM,
                    currentBill.DT_BILL,
                    currentBill.TEMP0,
                    currentBill.TEMP1,
                    currentBill.TEMP2,
                    currentBill.TEMP3
            );

            for (FactTakeoverTrans takeover : takeovers) {
                Sdcs<UsList<Uid<Object>>> currentSdcs = new Sdcs<>(
                        takeover.CD_STYLE,
                        takeover.DS_DEGREE,
                        takeover.CD_COLOR,
                        takeover.CD_SIZE
                );
                Sdcs<UsList<Uid<Object>>> find = ((UsList<Sdcs<UsList<Uid<Object>>>>) currentBill.INFO).find(ds -> StringUtils.equals(ds.CD_STYLE, currentSdcs.CD_STYLE)
                        && StringUtils.equals(ds.DS_DEGREE, currentSdcs.DS_DEGREE)
                        && StringUtils.equals(ds.CD_COLOR, currentSdcs.CD_COLOR)
                        && StringUtils.equals(ds.CD_SIZE, currentSdcs.CD_SIZE));

                if (find == null) {
                    currentSdcs.INFO = new UsList<>();
                    currentBill.INFO.add(currentSdcs);
                    find = currentSdcs;
                }

                // A UID already in its group isn't added again, so repeated rows for one tag send
                // one UID.
                boolean isContains = find.INFO.contains(uid -> uid.CD_UID.equals(takeover.CD_RFIDUID));
                if (!isContains) {
                    Uid<Object> uid = new Uid<>();
                    uid.CD_UID = takeover.CD_RFIDUID;
                    find.INFO.add(uid);
                }
            }

            billsWithChildren.add(currentBill);
        }

        return billsWithChildren;
    }

    /**
     * Posts the bill list built by onPreSendExecLocalDatabase.
     */
    @Override
    public Observable<BaseResponse<ApplyBill<UsList<Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>>>>>> onSendButtonClicked(Context context, Object object, boolean trans) {

        return mRxDataManager.fact_takeover_postTrans((UsList) object);
    }

    /**
     * Applies the server's per-UID result to local rows and shows a result dialog unless
     * everything was applied. Returns true only when the overall apply and every UID succeeded.
     * Otherwise it shows the dialog and returns false, as it also does for any object that isn't
     * an ApplyBill.
     */
    @Override
    public boolean onSendResult(Context context, Object object, boolean trans) {

        if (object instanceof ApplyBill) {

            FactoryDao dao = WorkDatabase.getWorkDatabase(context, null).factoryDao();
            ApplyBill<UsList<Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>>>> applyBill = (ApplyBill<UsList<Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>>>>) object;
            // The dialog is needed if the server refused the whole apply, or, as checked below, if
            // any single UID was refused.
            boolean isShowMsgDialog = !applyBill.YN_APPLY;

            for (Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>> bill : applyBill.INFO) {

                // Each key of bill.INFO is an RFID UID, and its entry supplies the applied flag
                // and remark written to that local row.
                for (String key : bill.INFO.keySet()) {
                    FactTakeover transFect = new FactTakeover();
                    transFect.DT_ORDER = bill.TEMP2;
                    transFect.CD_ORDERSEQ = bill.TEMP3;
                    transFect.CD_STYLE = bill.TEMP1;
                    transFect.DS_DEGREE = bill.TEMP0;
                    transFect.DT_CONFIRM = bill.DT_BILL;

                    transFect.YN_TRANS = Objects.requireNonNull(bill.INFO.get(key)).YN_APPLY ? "Y" : "N";
                    transFect.DS_TRANS = Objects.requireNonNull(bill.INFO.get(key)).DS_REMARK;
                    transFect.DT_TRANS = bill.DT_TRANS;
                    transFect.CD_RFIDUID = key;
                    transFect.YN_CONFIRM = "Y";

                    if (!Objects.requireNonNull(bill.INFO.get(key)).YN_APPLY) {
                        isShowMsgDialog = true;
                    }

                    // Each UID update runs as its own background task. Its observable is
                    // resubscribed up to three times on error and isn't awaited, so this method
                    // can return before the local rows change.
                    UsAsync.execute(context, new UsAsync.OnExecuteCallback() {
                        @Override
                        public Object doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                            RxLocalDbManager.getInstance(root)
                                    .factTakeoverUpdate(
                                            dao,
                                            DefSetting.CD_COMPANY,
                                            DefSetting.CD_DEPART,
                                            DefSetting.CD_CUSTOMER,
                                            DefSetting.CD_USER,
                                            DefSetting.EQUIP_NUM,
                                            transFect.DS_DEGREE,
                                            transFect.CD_STYLE,
                                            transFect.DT_ORDER,
                                            transFect.CD_ORDERSEQ,
                                            transFect.YN_TRANS,
                                            transFect.DT_TRANS,
                                            transFect.DS_TRANS,
                                            transFect.CD_RFIDUID
                                    )
                                    .compose(bindToLifecycle())
                                    .retry(3)
                                    .subscribe();
                            return null;
                        }
                    });
                }
            }

            if (!isShowMsgDialog) {
                return true;
            }

            // The dialog lists one row per bill and UID, coloured by that UID's applied flag.
            // Selecting a row fills the bottom list with the remark and product of every product
            // under all UIDs of that row's bill.
            UsDlgListView.build(context, (dialog, listView) -> {

                UsListView detailListView = dialog.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
                // The bottom list takes full width and zero height with weight 1, so it fills the
                // space left below the main list.
                detailListView.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(-1, 0, 1)));
                detailListView.setAdapter(adapter -> adapter
                        .addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START))
                        .addHeader(DefHeader.CD_PROD));

                listView.setAdapter(adapter -> adapter
                        .addHeader(DefHeader.CD_ORDER, Properties.build().setWidth(150).setTitleRes(R.string.order_number).setGravity(Gravity.CENTER))
                        .addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START).setGravity(Gravity.CENTER))
                        .setOnRowSelctedChangeListener((oldRow, newRow) -> {
                            detailListView.clear();
                            Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>> bill = (Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>>) newRow.getTag();
                            for (String txtBillUid : bill.INFO.keySet()) {
                                for (Ds_Product<Info_Remark> product : Objects.requireNonNull(bill.INFO.get(txtBillUid)).PRODUCTS) {
                                    Row row = detailListView.newRow();
                                    row.cell(DefHeader.DS_REMARK).setText(product.INFO.DS_REMARK);
                                    row.cell(DefHeader.CD_PROD).setText(product.DS_PRODUCT);
                                }
                            }
                            detailListView.notifyDataSetChanged();
                        })
                        .isSelectRow(true));

                for (Bill<HashMap<String, Info_TransProducts<Ds_Product<Info_Remark>>>> bill : applyBill.INFO) {
                    for (String txtBillUid : bill.INFO.keySet()) {
                        Row row = listView.newRow();
                        row.cell(DefHeader.CD_ORDER).setText(bill.TEMP0 + "-" + bill.TEMP1 + "-" + bill.TEMP2 + "-" + bill.TEMP3);
                        row.cell(DefHeader.DS_TRANS).setText(Objects.requireNonNull(bill.INFO.get(txtBillUid)).DS_REMARK);
                        row.setTag(bill);

                        if (Objects.requireNonNull(bill.INFO.get(txtBillUid)).YN_APPLY) {
                            row.setSuccessBackgroundColor();
                        } else {
                            row.setErrorBackgroundColor();
                        }
                    }
                }
                listView.notifyDataSetChanged();
            }).setTitle(R.string.dlg_title_trans_result)
                    .removeNegativeButton()
                    .show();
        }
        return false;
    }

    /**
     * Builds one cancel bill per selected row from its CD_ORDER text and confirm date, then posts
     * the bills for deletion on the server.
     */
    @Override
    public Observable<BaseResponse<UsList<Bill<Info_Apply>>>> onOnlineCancelButtonClicked(Context context, RowList rowList) {
        UsList<Bill> bills = new UsList<>();
        for (Row row : rowList) {
            Bill bill = new Bill<>();

            String[] splited = row.cell(DefHeader.CD_ORDER).getText().split("-");
            bill.CD_BILL = row.cell(DefHeader.CD_ORDER).getText();
            bill.DT_TRANS = row.cell(DefHeader.DT_WORK).getText();
            // One leading "0" is dropped from the degree and the sequence before sending; for
            // example "05" becomes "5" and "007" becomes "07". Style and order date are sent as
            // shown.
            bill.TEMP0 = StringUtils.equals(splited[0].substring(0, 1), "0") ? splited[0].substring(1) : splited[0];
            bill.TEMP1 = splited[1];
            bill.TEMP2 = splited[2];
            bill.TEMP3 = StringUtils.equals(splited[3].substring(0, 1), "0") ? splited[3].substring(1) : splited[3];
            bills.add(bill);
        }

        return mRxDataManager.execFactTakeoverDelete(bills);
    }

    /**
     * Marks each cancelled order's local rows as untransferred, with the server's message and an
     * empty transfer date. Returns true when every bill was applied. If any bill was refused, it
     * shows a dialog of all bills coloured by result and returns false, as it also does for any
     * object that isn't a UsList.
     */
    @Override
    public boolean onCancelResult(Context context, Object object) {

        if (object instanceof UsList) {

            FactoryDao dao = WorkDatabase.getWorkDatabase(context, null).factoryDao();
            UsList<Bill<Info_Apply>> bills = (UsList<Bill<Info_Apply>>) object;
            boolean isShowMsgDialog = false;

            for (Bill<Info_Apply> bill : bills) {
                FactTakeover takeover = new FactTakeover();
                takeover.DT_ORDER = bill.TEMP2;
                takeover.CD_ORDERSEQ = bill.TEMP3;
                takeover.CD_STYLE = bill.TEMP1;
                takeover.DS_DEGREE = bill.TEMP0;
                takeover.YN_TRANS = "N";
                takeover.DS_TRANS = bill.INFO.DS_MSG;
                takeover.DT_TRANS = "";
                takeover.YN_CONFIRM = "Y";

                if (!bill.INFO.YN_APPLY) {
                    isShowMsgDialog = true;
                }

                // As in onSendResult, each update runs in its own background task with up to three
                // retries and isn't awaited.
                UsAsync.execute(context, new UsAsync.OnExecuteCallback() {
                    @Override
                    public Object doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                        RxLocalDbManager.getInstance(root)
                                .factTakeoverCancelUpdate(
                                        dao,
                                        DefSetting.CD_COMPANY,
                                        DefSetting.CD_DEPART,
                                        DefSetting.CD_CUSTOMER,
                                        DefSetting.CD_USER,
                                        DefSetting.EQUIP_NUM,
                                        takeover.DS_DEGREE,
                                        takeover.CD_STYLE,
                                        takeover.DT_ORDER,
                                        takeover.CD_ORDERSEQ,
                                        takeover.YN_TRANS,
                                        takeover.DT_TRANS,
                                        takeover.DS_TRANS
                                )
                                .compose(bindToLifecycle())
                                .retry(3)
                                .subscribe();

                        return null;
                    }
                });
            }

            if (isShowMsgDialog) {

                UsDlgListView.build(context, (dialog, listView) -> {

                    listView.setAdapter(adapter -> adapter
                            .addHeader(DefHeader.DT_WORK, R.string.header_dt_confirm)
                            .addHeader(DefHeader.CD_BILL, Properties.build().setWidth(85).setTitleRes(R.string.order_number).setGravity(Gravity.CENTER))
                            .addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START)));

                    for (Bill<Info_Apply> bill : bills) {
                        Row row = listView.newRow();
                        row.cell(DefHeader.DT_WORK).setText(bill.DT_BILL);
                        row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                        row.cell(DefHeader.DS_REMARK).setText(bill.INFO.DS_MSG);

                        if (bill.INFO.YN_APPLY) {
                            row.setSuccessBackgroundColor();
                        } else {
                            row.setErrorBackgroundColor();
                        }
                    }
                }).setTitle(R.string.dlg_title_delete_result)
                        .removeNegativeButton()
                        .show();

                return false;
            }

            return true;
        }
        return false;
    }
}
