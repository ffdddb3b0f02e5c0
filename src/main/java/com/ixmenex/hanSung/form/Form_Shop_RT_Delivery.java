/*
 * Loads an order's bills from the server, lets the operator count their products by RFID tag or
 * barcode, and sends the counted bills back. The receiving-shop field's button opens a search
 * dialog; picking a row calls getOrderDetail, which resets the form, replaces mSelectedOrders,
 * fills the header views from the first bill and draws one list row per product. Scans arrive at
 * onScannerBarcode, which fills the pouch number, forwards 32-character codes to onScannerRfidcode
 * or converts barcodes, and each accepted scan adds to one product and redraws its bill. The
 * transmit button runs validateSave, a confirmation and then save, which removes the bills the
 * server applied. mSelectedOrders is the state that every path reads and changes, and
 * onCustomerDepartChanged clears it together with the views.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.domain.WorkType;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.RTBill;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.code.DefStaticRxObservable;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.UsSpinner;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.hanSung.utils.UsCommon;
import com.ixmenex.hanSung.webservice.models.ApplyBill;

import io.reactivex.Observable;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

@LayoutById(R.layout.form_shop_rt_delivery)
public class Form_Shop_RT_Delivery extends AbstAnnotationSubMenuFragment {

    /**
     * Receiving shop as display text; getOrderDetail and save send only the part before the first
     * ':'. An empty value blocks scanning and saving and reopens the order dialog.
     */
    @ViewById(R.id.et_tShop) private UsEditText mEtToShop;
    @ViewById(R.id.dt_order) private UsDateView mDvOrder;
    @ViewById(R.id.spn_workType) private UsSpinner mSpnWorkType;
    /**
     * Pouch number; validateSave requires exactly 16 characters. It is filled from a 16-character
     * scan or, in fillViews, from the first loaded bill that has NO_POUCHES.
     */
    @ViewById(R.id.et_bill) private UsEditText mEtBill;
    @ViewById(R.id.listView) private UsListView mListView;
    @ViewById(R.id.countView) private UsCountView mCountView;
    @ViewById(R.id.et_barcode) private UsEditText mEtBarcode;
    @ViewById(R.id.dv_work) private UsDateView mdvWork;
    /**
     * Assigned in onAfterViews; displayObject disables it as soon as any shown bill has YN_TRANS
     * "Y", and only onCustomerDepartChanged enables it again.
     */
    private Button btnTrans;
    /**
     * Reset on each transmit click and set when any row's target and counted quantities disagree,
     * which switches the confirmation to the partial-transfer dialog.
     */
    private boolean isDifferent;

    /**
     * Bills of the loaded order, each holding products whose codes and per-barcode counts are the
     * scan results. getOrderDetail replaces the whole list, save removes the bills the server
     * applied, and the list view draws from it.
     */
    private UsList<RTBill<UsList<Uid<Integer>>>> mSelectedOrders = new UsList<>();

    @Override
    protected void restoreState(JsonObject jsonObject) {
    }

    @Override
    protected boolean saveState(JsonObject jsonObject) {
        return false;
    }

    @Override
    protected void onTouchSubscribeEvent() {

    }

    /**
     * Resets the form to its empty state. getOrderDetail calls it before storing new bills, the
     * clear button calls it after a confirmation, and save calls it once every sent bill was
     * applied.
     */
    @Override
    protected void onCustomerDepartChanged() {
        mListView.clear();
        mSelectedOrders.clear();
        mdvWork.setToday();
        mDvOrder.setToday();
        mEtToShop.setText("");
        mEtBill.setText("");
        mEtBarcode.setText("");
        // Re-enabled here because displayObject disables the button whenever a sent bill is drawn,
        // and nothing else turns it back on.
        btnTrans.setEnabled(true);

        mCountView.clear();
        // Resets the scanner helper along with the form, as the row long-click does after clearing
        // a product's codes.
        ScannerHelper.Clear();
    }

    @Override
    public boolean initializeScanner(boolean initialize) {
        super.initializeScanner(initialize);

        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        // Reads continuously and reports only new tags; onScannerRfidcode still checks whether a
        // tag is already held, so a repeated report is not counted twice.
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    @Override
    protected void onAfterViews(View view) {
        super.onAfterViews(view);

        setSpinner();

        // With no rows and no receiving shop there is nothing to clear, so only a toast and the
        // fail sound follow; otherwise the reset runs after the user confirms.
        setBottomButton(R.string.btn_clear, button -> {
            if (mListView.rows().size() == 0 && StringUtils.isEmpty(mEtToShop.getText())) {
                UsToast.show(root, R.string.msg_no_work);
                ScannerHelper.playSound(SoundHelper.Type.FAIL);
            } else {
                UsDlgSimple.build(root, this::onCustomerDepartChanged).setMsg(R.string.msg_confirm_clear).setNegativeButton().show();
            }
        });

        setBottomButton(R.string.dlg_title_stock_select, button -> {

            // Flattens the products of every loaded bill into one list so the stock lookup covers
            // them all in one call.
            ProductList baseProds = new ProductList();

            for (RTBill<UsList<Uid<Integer>>> bill : mSelectedOrders) {
                for (Product<UsList<Uid<Integer>>> prod : bill.PRODUCTS) {
                    baseProds.add(prod);
                }
            }

            if (mSelectedOrders.size() > 0) {
                // The callback writes the returned stock into each product's degree, which the
                // QT_STOCK column shows; qty stays the ordered quantity.
                DefStaticRxObservable.getShopStocks(root, "STOCK_SEARCH_OWN", mListView, baseProds, (shop, dstProd, degree) -> {
                    dstProd.degree = String.valueOf(degree);
                }, null, null);
            } else {
                toastOrDlgShowWithSound(true, false, "재고조회할 상품이 없습니다.");
            }
        });

        btnTrans = setBottomButton(R.string.btn_trans, button -> {
            isDifferent = false;
            if (validateSave()) {
                for (Row row : mListView.rows()) {
                    // A row counts as different when it is partly counted or not counted at all:
                    // target 5 with 3 counted, or target 5 with 0 counted. Target 3 with 5
                    // counted, or 0 with 0, does not count.
                    if (row.cell(DefHeader.QT_INSP).getAsInt() != 0 && row.cell(DefHeader.QT_TARGET).getAsInt() > row.cell(DefHeader.QT_INSP).getAsInt() || row.cell(DefHeader.QT_TARGET).getAsInt() != 0 && row.cell(DefHeader.QT_INSP).getAsInt() == 0) {
                        isDifferent = true;
                    }
                }

                if (isDifferent) {
                    // SaveDialogListener calls save on the positive button, so a partial transfer
                    // goes through the same save path as a complete one.
                    UsDlgSimple.build(root, new SaveDialogListener(this)).setNegativeButton().setMsg("지시수량과 검수수량이 상이한 제품이 존재합니다.\n부분이행 하시겠습니까?").show();
                } else {
                    UsDlgSimple.build(root, () -> {
                        save();
                    }).setMsg(R.string.msg_confirm_trans).setNegativeButton().show();
                }

            }
        });

        setBottomButton(R.string.btn_close, views -> {
            // Asks for confirmation only when rows exist, since leaving an empty form loses
            // nothing.
            if (mListView.rows().size() != 0) {
                UsDlgSimple.build(root, () -> root.replaceInitFragment()).setMsg(R.string.msg_confirm_close).setNegativeButton().show();
            } else {
                root.replaceInitFragment();
            }
        });

        mEtToShop.setOnButtonClickListener(b -> openRtOrderDialog());
        // Pressing Enter in the pouch field sends its text through onScannerBarcode, so typed
        // input gets the same 16-character check as a scan.
        mEtBill.setOnKeyEnterDownListener(this::onScannerBarcode);
        // The adapter's display callbacks read mSelectedOrders and the field bills, so each redraw
        // reflects the list currently assigned.
        mListView.setAdapter(new UsListView.OnCollectionAdapterInitialize<RTBill<UsList<Uid<Integer>>>>(mSelectedOrders) {

            @Override
            public void onInitialize(UsListAdapter collectionAdapter) {
                collectionAdapter.addHeader(DefHeader.CD_ORDERBILL, Properties.build().setVisible(false))
                        .addHeader(DefHeader.NO_SEQ, Properties.build().setVisible(false))
                        .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(175).setGravity(17))
                        .addHeader(DefHeader.QT_STOCK)
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.header_qt_order))
                        .addHeader(DefHeader.QT_INSP)
                        .addHeader(Header.YN_RFID, Properties.build().setWidth(50).setGravity(17).setVisible(true))
                        .addHeader(DefHeader.YN_TRANS, Properties.build().setVisible(false))
                        .addHeader(DefHeader.NO_SEQ, Properties.build().setVisible(false))
                        .addHeader(DefHeader.CD_BILL, Properties.build().setVisible(false))
                        .addHeader(DefHeader.DT_BILL, Properties.build().setVisible(false))

                        .setOnRowLongClickListener(row -> {
                            if (row.cell(DefHeader.QT_INSP).getAsInt() > 0) {
                                if (row.cell(Header.YN_RFID).getAsBool()) {
                                    if (row.cell(DefHeader.YN_TRANS).getAsBool()) {
                                        UsDlgSimple.build(root).setMsg("전송한 내역은 PDA에서 삭제할 수 없습니다.")
                                                .setNegativeButton().show();
                                    } else {
                                        UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {
                                            ((Product) row.getTag()).getCodes().clear();
                                            ScannerHelper.Clear();
                                            mListView.reDraw();
                                        }).setMsg(R.string.msg_confirm_clear_selected_line).setNegativeButton().show();
                                    }
                                } else {
                                    if (row.cell(DefHeader.YN_TRANS).getAsBool()) {
                                        UsDlgSimple.build(root).setMsg("전송한 내역은 PDA에서 삭제할 수 없습니다.")
                                                .setNegativeButton().show();
                                    }
                                }
                            }
                            return true;
                        })

                        .isHaveFooter(true).isSelectRow(true);
            }

            @Override
            public void onReDrawAll(UsListAdapter collectionAdapter) {
                super.onReDrawAll(collectionAdapter);
                for (RTBill bill : mSelectedOrders)
                    mListView.displayObject(bill);
            }

            @Override
            public void displayObject(UsListAdapter collectionAdapter, RTBill<UsList<Uid<Integer>>> bill) {

                // Builds one row per product, found by the product object. An existing row keeps
                // its identity cells, and only stock, counted quantity and colour are refreshed on
                // each call.
                for (Product<UsList<Uid<Integer>>> prod : bill.PRODUCTS) {

                    Row row = collectionAdapter.row(prod);

                    if (row == null) {
                        row = collectionAdapter.newRow();

                        // Bills of type M3 or M4 also fill the hidden CD_BILL and DT_BILL cells
                        // from CD_REQUEST and DT_REQUEST; all other cells are the same in both
                        // branches.
                        if (!bill.TP_ORDER.equals("M3") && !bill.TP_ORDER.equals("M4")) {
                            row.cell(DefHeader.CD_ORDERBILL).setText(bill.CD_RTBILL);
                            row.cell(DefHeader.NO_SEQ).setText(bill.NO_SEQ);
                            row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, prod));
                            row.cell(DefHeader.QT_TARGET).setIntText(prod.qty);
                            row.cell(DefHeader.YN_TRANS).setText(bill.YN_TRANS);
                            row.cell(Header.YN_RFID).setText(bill.YN_RFID);

                            row.setTag(prod);
                        } else {
                            row.cell(DefHeader.CD_ORDERBILL).setText(bill.CD_RTBILL);
                            row.cell(DefHeader.NO_SEQ).setText(bill.NO_SEQ);
                            row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, prod));
                            row.cell(DefHeader.QT_TARGET).setIntText(prod.qty);
                            row.cell(DefHeader.YN_TRANS).setText(bill.YN_TRANS);
                            row.cell(Header.YN_RFID).setText(bill.YN_RFID);
                            //M3, M4 전용
                            row.cell(DefHeader.CD_BILL).setText(bill.CD_REQUEST);
                            row.cell(DefHeader.DT_BILL).setText(bill.DT_REQUEST);

                            row.setTag(prod);
                        }
                    }
                    row.cell(DefHeader.QT_STOCK).setText(prod.degree);
                    // An RFID row counts its codes, and any other row sums the per-barcode counts
                    // kept in INFO. A barcode scanned three times gives one Uid with INFO 3, so
                    // QT_INSP shows 3.
                    row.cell(DefHeader.QT_INSP).setIntText(row.cell(Header.YN_RFID).getAsBool() ? prod.sizeCodes() : prod.INFO.sum(p -> p.INFO));

                    // Sent bills are shown as success and lock the transmit button. Otherwise a
                    // target equal to the counted quantity (5 and 5) is normal, and any other pair
                    // is an error.
                    if (StringUtils.equals(bill.YN_TRANS, "Y")) {
                        row.setSuccessBackgroundColor();
                        btnTrans.setEnabled(false);
                    } else if (row.cell(DefHeader.QT_TARGET).getAsInt() == row.cell(DefHeader.QT_INSP).getAsInt()) {
                        row.setNormalBackgroundColor();
                    } else {
                        row.setErrorBackgroundColor();
                    }
                }
            }

            @Override
            public void onDrawEnd() {
                // Totals the counted quantity of all bills with the same rule as the rows, but
                // chooses per bill from bill.YN_RFID.
                mCountView.setTotal(mSelectedOrders.sum(bill -> bill.PRODUCTS.sum(prod -> bill.YN_RFID ? prod.sizeCodes() : prod.INFO.sum(p -> p.INFO))));
            }
        });
    }

    /**
     * Fills the work-type spinner from the local database and selects the first entry. If there
     * are no rows it prompts for a data download, which openRtOrderDialog later checks for by the
     * spinner being empty.
     */
    private void setSpinner() {
        if (mEtBill == null) return;

        RxLocalDbManager.getInstance(root).getWorkTypes("SHOP_RT_DELIVERY").subscribe(new LocalDbObserver<JsonArray>(root) {

            @Override
            protected void onHandleSuccess(JsonArray t) {
                if (t.size() > 0) {
                    for (JsonElement jo : t) {
                        mSpnWorkType.add(new WorkType(jo));
                    }
                    mSpnWorkType.set(0);
                } else {
                    UsDlgSimple.build(root).setMsg(R.string.msg_plz_download_becuase_work_data_is_empty).show();
                }
            }

            @Override
            protected void onHandleError(Throwable t, String msg) {

            }
        });
    }

    /**
     * Precondition: mSelectedOrders is not empty, because the order date, shop, work type and
     * default work date all come from its first bill. An empty DT_WORK falls back to today as
     * yyyyMMdd.
     */
    private void fillViews() {
        mDvOrder.setDate(mSelectedOrders.get(0).DT_ORDER);
        mEtToShop.setText(mSelectedOrders.get(0).CD_TSHOP);
        mdvWork.setDate(StringUtils.isEmpty(mSelectedOrders.get(0).DT_WORK) ? UsCommon.getTodayDate("yyyyMMdd") : mSelectedOrders.get(0).DT_WORK);

        for (int i = 0; i < mSelectedOrders.size(); i++) {
            // Takes the first bill that has a pouch number, so one pouch value from any bill fills
            // the field.
            if (!StringUtils.isEmpty(mSelectedOrders.get(i).NO_POUCHES)) {
                mEtBill.setText(mSelectedOrders.get(i).NO_POUCHES);
                break;
            }
        }
        mSpnWorkType.setByCode(mSelectedOrders.get(0).TP_ORDER);
    }

    /**
     * Searching needs the work types, because getOrderDetail and save use the spinner's codes.
     * Without them the dialog is not opened.
     */
    private void openRtOrderDialog() {
        if (mSpnWorkType.getCdsList().size() == 0) {
            UsDlgSimple.build(root).setMsg(R.string.msg_plz_download_becuase_work_data_is_empty).show();
            return;
        }
        UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
            UsDateView dv;
            UsRadioGroup rgType = null;

            @Override
            public void onLayoutInflated(UsDlgListView dialog, UsListView _listView) {
                rgType = (UsRadioGroup) dialog.addView(UsRadioGroup.class);
                rgType.setPreDefine(UsRadioGroup.PreDefine.INSPECTED);
                // Changing the inspection filter empties the results, so rows never mix two
                // filters.
                rgType.setOnCheckedChangeListener((group, checkedId) -> _listView.clear());

                dv = (UsDateView) dialog.addView(UsDateView.class);
                dv.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
                dv.useSideButton(true);
                // Sends "ALL", "NOT" or "INSP" as the search mode, according to the checked radio
                // button, along with the chosen date range.
                dv.setOnButtonClickListener(button -> search(_listView, rgType.getCheckedId() == R.id.rb_inspected_any ? "ALL" : rgType.getCheckedId() == R.id.rb_inspected_n ? "NOT" : "INSP"));

                _listView.setAdapter(collectionAdapter -> collectionAdapter.addHeader(DefHeader.YN_TRANS, Properties.build().setVisible(false))
                        .addHeader(DefHeader.DT_ORDER, Properties.build().setTitleRes(R.string.header_dt_rtorder))
                        .addHeader(DefHeader.TP_RT_ORDER, Properties.build().setWidth(70))
                        .addHeader(DefHeader.TEMP0, Properties.build().setVisible(false))
                        .addHeader(DefHeader.CD_ORDER, Properties.build().setTitleRes(R.string.header_cd_rtorder))
                        .addHeader(DefHeader.CD_TSHOP, Properties.build().setWidth(110))
                        .addHeader(DefHeader.CD_PROD)
                        .addHeader(DefHeader.QT_TARGET)
                        .addHeader(DefHeader.QT_INSP)
                        .isSelectRow(true));
            }

            @Override
            public void onPositiveBtnClick(UsListView listView) {
                Row selectedRow = listView.getSelectedRow();

                if (selectedRow == null) {
                    UsToast.show(root, R.string.msg_no_selected);
                    ScannerHelper.playSound(SoundHelper.Type.FAIL);
                } else {
                    // When a loaded order already has rows, the user must confirm before
                    // getOrderDetail replaces it.
                    if (mListView.rows().size() > 0) {
                        UsDlgSimple.build(root, () -> getOrderDetail(selectedRow))
                                .setMsg("작업중인 데이터가 존재합니다, 새로 조회 하시겠습니까?").setNegativeButton().show();
                    } else {
                        getOrderDetail(selectedRow);
                    }
                }
            }

            private void search(UsListView _listView, String mode) {
                mRxDataManager.getShopRtGetOrder(mode, dv.getFromDateText(), dv.getToDateText()).compose(bindToLifecycle()).subscribe(new NetworkObserver<UsList<RTBill>>(root) {

                    @Override
                    protected void onHandleSuccess(UsList<RTBill> t) {
                        // A null result does nothing, and an empty result gives a toast and the
                        // fail sound; only a non-empty result replaces the rows.
                        if (t != null) {
                            if (t.size() != 0) {
                                _listView.clear();
                                for (RTBill bill : t) {
                                    Row row = _listView.newRow();
                                    row.cell(DefHeader.YN_TRANS).setText(bill.YN_TRANS);
                                    row.cell(DefHeader.DT_ORDER).setText(bill.DT_ORDER);
                                    // The visible TP_RT_ORDER column shows TEMP0, while the hidden
                                    // TEMP0 column keeps TP_ORDER, which getOrderDetail reads back
                                    // as the order type.
                                    row.cell(DefHeader.TP_RT_ORDER).setText(bill.TEMP0);
                                    row.cell(DefHeader.TEMP0).setText(bill.TP_ORDER);
                                    row.cell(DefHeader.CD_ORDER).setText(bill.CD_RTBILL);
                                    row.cell(DefHeader.CD_TSHOP).setText(bill.CD_TSHOP);
                                    row.cell(DefHeader.CD_PROD).setText(bill.CD_STYLE);
                                    row.cell(DefHeader.QT_TARGET).setIntText(bill.QT_REQUEST);
                                    row.cell(DefHeader.QT_INSP).setIntText(bill.QT_RT);
                                    row.setTag(bill);
                                }
                                _listView.notifyDataSetChanged();
                            } else {
                                UsToast.show(root, R.string.msg_empty_found);
                                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                            }
                        }
                    }

                });
            }
        }).setTitle("이동출고 리스트").setNegativeButton().show();
    }

    private void getOrderDetail(Row selectedRow) {
        // The request is keyed by the shop code before ':', the order date, the order type from
        // the hidden TEMP0 cell and the order code, all read from the picked dialog row.
        mRxDataManager.getShopRtGetOrderDetail(selectedRow.cell(DefHeader.CD_TSHOP).getText().split(":")[0], selectedRow.cell(DefHeader.DT_ORDER).getText(), selectedRow.cell(DefHeader.TEMP0).getText(), selectedRow.cell(DefHeader.CD_ORDER).getText()).compose(bindToLifecycle()).subscribe(new NetworkObserver<UsList<RTBill<UsList<Uid<Integer>>>>>(root) {

            @Override
            protected void onHandleSuccess(UsList<RTBill<UsList<Uid<Integer>>>> t) {
                if (t != null) {
                    // An empty result leaves the current order as it is.
                    if (t.size() != 0) {
                        ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                        // The reset must run before the assignment, because it clears
                        // mSelectedOrders; calling it afterwards would empty the bills just
                        // loaded.
                        onCustomerDepartChanged();
                        mSelectedOrders = t;
                        fillViews();
                        mListView.clear();
                        for (RTBill bill : mSelectedOrders)
                            mListView.displayObject(bill);
                    }
                }
            }

        });
    }

    /**
     * Checks in a fixed order and reports only the first failure. A missing shop also reopens the
     * order dialog.
     */
    private boolean validateSave() {
        int msgRes = 0;

        if (StringUtils.isEmpty(mEtToShop.getText())) {
            msgRes = R.string.msg_plz_enter_receipient;
            mEtToShop.performButtonClick();
        } else if (mSelectedOrders.findAll(bill -> {

            // A bill qualifies when it is unsent and at least one code was read; an equal qty
            // total adds nothing. Products with qty 4 and 2 and codes 3 and 0 give 3 > 0, so that
            // bill qualifies.
            return ((bill.PRODUCTS.sum(prod -> prod.qty) == bill.PRODUCTS.sum(Product::sizeCodes) && bill.PRODUCTS.sum(Product::sizeCodes) > 0) || bill.PRODUCTS.sum(Product::sizeCodes) > 0) && StringUtils.equals(bill.YN_TRANS, "N");

        }).size() == 0) {
            msgRes = R.string.msg_no_work;
        } else if (StringUtils.isEmpty(mEtBill.getText())) {
            msgRes = R.string.msg_plz_input_pouch_num;
        } else if (mEtBill.getText().length() != 16) {
            msgRes = R.string.msg_pouchNum_must_be_16_digits;
        }

        if (msgRes != 0) {
            UsToast.show(root, msgRes);
            ScannerHelper.playSound(SoundHelper.Type.FAIL);
            return false;
        }
        return true;
    }

    /**
     * Package-private so SaveDialogListener can call it. It sends only the qualifying bills,
     * selected with the same test as validateSave, after stamping them with the form's values.
     */
    final void save() {
        UsList<RTBill<UsList<Uid<Integer>>>> transBills = mSelectedOrders.findAll(bill -> {

            return ((bill.PRODUCTS.sum(prod -> prod.qty) == bill.PRODUCTS.sum(Product::sizeCodes) && bill.PRODUCTS.sum(Product::sizeCodes) > 0) || bill.PRODUCTS.sum(Product::sizeCodes) > 0) && StringUtils.equals(bill.YN_TRANS, "N");
        });

        for (RTBill<UsList<Uid<Integer>>> bill : transBills) {
            // The code sent is the part of the receiving-shop text before ':', e.g. "S001:Shop"
            // gives "S001".
            bill.CD_TSHOP = mEtToShop.getText().split(":")[0];
            // Concatenating with "" sends the selected work type's code as a string.
            bill.TP_ORDER = "" + mSpnWorkType.getSelectedCDS().getCode();
            bill.DT_WORK = mdvWork.getDateText();
            bill.DT_ORDER = mDvOrder.getDateText();
            bill.NO_POUCHES = mEtBill.getText();
        }

        mRxDataManager.shopRtDeliveryTrans(transBills).subscribe(new NetworkObserver<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>(root) {

            @Override
            protected void onHandleSuccess(ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>> applyBill) {
                // The result dialog lists one row per returned bill, and selecting a row lists
                // that bill's product remarks in a second list below it.
                UsDlgListView.build(root, (dialog, billListView) -> {

                    UsListView prodListView = dialog.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
                    prodListView.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1)));
                    prodListView.setAdapter(collectionAdapter -> collectionAdapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START))
                            .addHeader(DefHeader.CD_PROD));

                    int sucessCount = 0;

                    billListView.setAdapter(collectionAdapter -> collectionAdapter.addHeader(DefHeader.DT_BILL, R.string.common_dt_work)
                            .addHeader(DefHeader.CD_BILL, Properties.build().setGravity(17).setTitleRes(R.string.header_cd_orderbill))
                            .addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START))
                            .setOnRowSelctedChangeListener((pre, cur) -> {

                                prodListView.clear();
                                for (Ds_Product prod : ((RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>) cur.getTag()).INFO.PRODUCTS) {
                                    Row row = prodListView.newRow();
                                    row.cell(DefHeader.DS_REMARK).setText(((Info_Remark) prod.INFO).DS_REMARK);
                                    row.cell(DefHeader.CD_PROD).setText(prod.DS_PRODUCT);
                                }
                                prodListView.notifyDataSetChanged();
                            })
                            .isSelectRow(true));

                    for (RTBill save : applyBill.INFO) {
                        Row row = billListView.newRow();
                        row.cell(DefHeader.DT_BILL).setText(save.DT_WORK);
                        row.cell(DefHeader.CD_BILL).setText(save.CD_RTBILL + "-" + save.NO_SEQ);
                        row.cell(DefHeader.DS_TRANS).setText(((Info_TransProducts) save.INFO).DS_REMARK.trim());
                        row.setTag(save);

                        if (((Info_TransProducts) save.INFO).YN_APPLY) {
                            row.setSuccessBackgroundColor();
                            sucessCount++;
                            // A bill that was applied leaves mSelectedOrders, matched by NO_SEQ
                            // and DT_ORDER, so the redraw keeps only bills still to be sent.
                            mSelectedOrders.remove(bill -> StringUtils.equals(bill.NO_SEQ, save.NO_SEQ) && StringUtils.equals(bill.DT_ORDER, save.DT_ORDER));
                        } else {
                            row.setErrorBackgroundColor();
                        }
                    }

                    // The form resets only when every returned bill was applied. With 3 results of
                    // which 2 were applied, 2 bills are removed and the form keeps the last one
                    // for a retry.
                    if (sucessCount == applyBill.INFO.size()) {
                        onCustomerDepartChanged();
                    }
                    billListView.notifyDataSetChanged();
                    mListView.reDraw();
                }).setTitle(R.string.dlg_title_trans_result).removeNegativeButton().show();
            }
        });
    }

    @Override
    public boolean onScannerRfidcode(String rfid, String rssi) {
        // The signal strength is not used; handling is the same as for a plain tag.
        return onScannerRfidcode(rfid);
    }

    /**
     * Returns true when the tag was accepted without an error message. Checks run in order: length
     * 32, receiving shop, pouch number, then whether the list totals already match (for example
     * target 10 and counted 10), and only then the tag is converted and placed.
     */
    @Override
    public boolean onScannerRfidcode(String rfid) {
        int msgRes = R.string.msg_incorrect_code;
        if (rfid.length() == 32) {
            if (StringUtils.isEmpty(mEtToShop.getText())) {
                msgRes = R.string.msg_plz_enter_receipient;
                ScannerHelper.Stop();
                mEtToShop.performButtonClick();
            } else if (StringUtils.isBlank(mEtBill.getText())) {
                msgRes = R.string.msg_plz_input_pouch_num;
            } else if (mListView.rows().sum(row -> row.cell(DefHeader.QT_TARGET).getAsInt()) == mListView.rows().sum(row -> row.cell(DefHeader.QT_INSP).getAsInt())) {
                msgRes = R.string.msg_satisfy_target_quantities;
            } else {
                Product prod = Product.convert(Product.Type.RFID, rfid);

                // A tag that cannot be converted keeps the incorrect-code message.
                if (prod != null) {
                    if (mSelectedOrders != null && mSelectedOrders.size() != 0) {

                        Product newProd = new Product(prod.style, prod.color, prod.size);
                        newProd.dm_read = System.currentTimeMillis();
                        newProd.degree = "0";

                        // When any unsent bill already holds the tag, nothing is added, no message
                        // is shown and true is returned.
                        if (mSelectedOrders.findAll(bill -> StringUtils.equals(bill.YN_TRANS, "N") && bill.PRODUCTS.find(p -> p.containsCode(rfid)) != null).size() == 0) {

                            // Continues only if some unsent RFID bill has a product that lacks
                            // this tag.
                            UsList<RTBill<UsList<Uid<Integer>>>> rfidBills = mSelectedOrders.findAll(bill -> bill.YN_RFID && StringUtils.equals(bill.YN_TRANS, "N") && bill.PRODUCTS.find(p -> !p.containsCode(rfid)) != null);
                            if (rfidBills != null && rfidBills.size() != 0) {
                                // Candidate bills are the unsent ones that have a product with the
                                // tag's product code.
                                UsList<RTBill<UsList<Uid<Integer>>>> targetBill = mSelectedOrders.findAll(bill -> StringUtils.equals(bill.YN_TRANS, "N") && bill.PRODUCTS.find(p -> StringUtils.equals(p.get(Product.Field.PRODUCT_CODE), newProd.get(Product.Field.PRODUCT_CODE))) != null);

                                if (targetBill.size() != 0) {
                                    // 아직 이 코드를 갖지 않은 첫 번째 미완료 전표에 추가
                                    for (RTBill<UsList<Uid<Integer>>> bill : targetBill.findAll(bill -> StringUtils.equals(bill.YN_TRANS, "N") && bill.PRODUCTS.sum(p -> p.qty) != bill.PRODUCTS.sum(Product::sizeCodes))) {
                                        Product<UsList<Uid<Integer>>> targetProd = bill.PRODUCTS.find(p -> StringUtils.equals(p.get(Product.Field.PRODUCT_CODE), newProd.get(Product.Field.PRODUCT_CODE)));

                                        if (!targetProd.containsCode(rfid)) {
                                            targetProd.addCode(rfid);
                                            mListView.displayObject(bill);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                        msgRes = 0;
                    } else {
                        openRtOrderDialog();
                        msgRes = R.string.msg_select_order_first;
                    }
                }
            }
        }

        // Every rejection shows its message, plays the fail sound and stops the scanner until it
        // is started again.
        if (msgRes != 0) {
            UsToast.show(root, msgRes);
            ScannerHelper.playSound(SoundHelper.Type.FAIL);
            ScannerHelper.Stop();
        }
        return msgRes == 0;
    }

    /**
     * Routes a scan by form state: no shop is an error, a focused or empty pouch field takes the
     * scan as the pouch number, 32 characters go to onScannerRfidcode, and anything else is
     * converted as a product barcode.
     */
    @Override
    public void onScannerBarcode(String barcode) {
        if (mEtToShop.getText().isEmpty()) {
            UsToast.show(root, "받는 매장을 선택해주십시오.");
            ScannerHelper.playSound(SoundHelper.Type.FAIL);
            ScannerHelper.Stop();
        } else if (mEtBill.isFocused() || mEtBill.isEmpty()) {
            // A pouch number must be exactly 16 characters; a scan of another length is rejected
            // and the field keeps its old value.
            if (barcode.length() == 16) {
                mEtBill.setText("");
                mEtBill.setText(barcode);
                ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
            } else {
                UsToast.show(root, "박스번호는 16자리여야합니다.");
                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                ScannerHelper.Stop();
            }
        } else {
            if (barcode.length() == 32) {
                onScannerRfidcode(barcode);
            } else {
                // A conversion error shows its message and yields a product with no style, which
                // the blank-style check then ignores.
                Observable.fromCallable(() -> Product.convert(Product.Type.BARCODE, barcode)).compose(RxUtil.applyScheduler()).onErrorReturn(e -> {
                    toastOrDlgShowWithSound(false, false, e.getMessage());
                    return new Product(null, null, null);
                }).subscribe(new LocalDbObserver<Product<?>>(root) {
                    @Override
                    protected void onHandleSuccess(Product<?> product) {
                        // Continues only if some bill has a product with the scanned product code.
                        if (!StringUtils.isBlank(product.style) && mSelectedOrders.findAll(bill -> bill.PRODUCTS.find(p -> StringUtils.equals(p.get(Product.Field.PRODUCT_CODE), product.get(Product.Field.PRODUCT_CODE))) != null).size() != 0) {
                            // Only unsent non-RFID bills take barcode counts. The first one whose
                            // product qty differs from the converted product's qty receives the
                            // scan.
                            for (RTBill<UsList<Uid<Integer>>> bill : mSelectedOrders.findAll(bill -> StringUtils.equals(bill.YN_TRANS, "N") && bill.PRODUCTS.find(p -> StringUtils.equals(p.get(Product.Field.PRODUCT_CODE), product.get(Product.Field.PRODUCT_CODE))) != null).findAll(bill -> !bill.YN_RFID)) {
                                Product<UsList<Uid<Integer>>> targetProd = bill.PRODUCTS.find(p -> StringUtils.equals(p.get(Product.Field.PRODUCT_CODE), product.get(Product.Field.PRODUCT_CODE)));

                                if (targetProd != null && product.qty != targetProd.qty) {
                                    // Counts are kept per barcode string: the first scan creates a
                                    // Uid with INFO 1, and each later scan of the same barcode
                                    // adds 1.
                                    Uid<Integer> uid = targetProd.INFO.find(x -> x.CD_UID.equals(barcode));

                                    if (!targetProd.containsCode(barcode)) {
                                        targetProd.addCode(barcode);
                                        if (targetProd.INFO == null) {
                                            targetProd.INFO = new UsList<Uid<Integer>>();
                                        }
                                    }

                                    if (uid == null) {
                                        uid = new Uid<Integer>();
                                        uid.CD_UID = barcode;
                                        uid.INFO = 1;
                                        targetProd.INFO.add(uid);
                                    } else {
                                        uid.INFO++;
                                    }

                                    mListView.displayObject(bill);
                                    mListView.notifyDataSetChanged();
                                    // A scan is counted into one bill only, even if several bills
                                    // hold the product.
                                    break;
                                }
                            }
                        }
                    }
                });
            }

        }
    }

    @Override
    public Collection getCollection() {
        return null;
    }
}
