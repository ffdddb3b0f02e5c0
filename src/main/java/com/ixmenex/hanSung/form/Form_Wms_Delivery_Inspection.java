/*
 * Runs a delivery inspection screen. Scanning a 12-character waybill barcode loads the planned
 * delivery from the server into mProductList: each product's target quantity and any RFID codes
 * already recorded. The scanner then switches to RFID, and each tag read is grouped by style,
 * color and size into that same list. Two list adapters draw the one list, either per product with
 * target and inspected counts or one row per RFID code. Transfer checks that every product has
 * exactly its target number of codes and posts the codes with an optional 16-character pouch
 * number, while delete removes an inspection that is already recorded. mWmsDelivery is the shared
 * state: null means nothing is loaded, and its YN_EXIST flag decides whether save or delete is
 * allowed.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.Info_DsStyleQty;
import com.ixmenex.common.model.Info_ListQty;
import com.ixmenex.common.model.Info_Qty;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.webservice.models.wms.WmsDelivery;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * <pre>
 * {@code @description} : [출고검수] 출고검수
 * </pre>
 */
@LayoutById(R.layout.form_wms_delivery_inspection)
public class Form_Wms_Delivery_Inspection extends AbstAnnotationSubMenuFragment {
    /**
     * Set to today on every reset, and to the recorded DT_RFID when a loaded waybill already
     * exists on the server.
     */
    @ViewById(R.id.dv_delivery)
    private UsDateView mDvDelivery;

    /**
     * Holds the loaded waybill number; editing is locked after a successful search, so a different
     * waybill can only come in through a new scan or the history dialog.
     */
    @ViewById(R.id.et_waybill)
    private UsEditText mEtWaybill;

    @ViewById(R.id.et_shop)
    private UsEditText mEtShop;

    /**
     * Gates 16-character barcodes: defaultCheck accepts them as pouch numbers only while this is
     * checked and the pouch field is visible.
     */
    @ViewById(R.id.chk_pouch)
    private CheckBox mChkPouch;

    @ViewById(R.id.et_pouch)
    private UsEditText mEtPouch;

    @ViewById(R.id.rg_view)
    private RadioGroup mRgView;

    @ViewById(R.id.listView)
    private UsListView mListView;

    @ViewById(R.id.countView)
    private UsCountView mCountView;

    /**
     * Enabled only when the loaded delivery carries a non-blank ERRMSG, which its click handler
     * shows in the error popup.
     */
    @ViewById(R.id.btn_error)
    private UsButton mBtnError;

    /**
     * Assigned in onAfterViews before its call to onCustomerDepartChanged, which enables both
     * buttons through lockBottomButton.
     */
    private Button mBtnSave;
    private Button mBtnDelete;

    /**
     * Products of the loaded waybill; INFO.QTY is the planned target quantity and the codes are
     * the inspected RFID serials, with qty kept equal to the code count.
     */
    private ProductList<Info_Qty> mProductList = new ProductList<>();

    private WmsDelivery mWmsDelivery;            //조회한 내역의 출고지시(검수) 정보

    @Override
    public Collection getCollection() {
        return mProductList;
    }

    @Override
    protected void onTouchSubscribeEvent() {
        mEtWaybill.clearFocus();
    }

    @Override
    public boolean initializeScanner(boolean showMessageBox) {
        super.initializeScanner(showMessageBox);
        ScannerHelper.Initialize(this, getManutype().getOption(),
                ProjectManager.onScannerSettingListener().getDefaultFilter());

        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    @Override
    protected void onCustomerDepartChanged() {
        // Returns early when the views are not bound yet, since every step below touches a view
        // field.
        if (mDvDelivery == null) return;

        // Clears the scanner's buffered tags before the list is emptied, so tags from the previous
        // waybill are not reported against the next one.
        ScannerHelper.Clear();

        mWmsDelivery = null;
        mBtnError.setEnabled(false);

        mDvDelivery.setToday();
        mChkPouch.setChecked(false);
        mEtPouch.setText("");
        mEtShop.setText("");
        mEtWaybill.setText("");
        mCountView.clear();
        mListView.clear();
        mProductList.clear();

        // Re-enables save, delete and waybill editing; a later successful search narrows the
        // buttons again according to YN_EXIST.
        lockBottomButton(false);
        lockComponent(false);

        // Goes back to barcode mode so the next scan is read as a waybill or pouch; searchBill
        // switches to RFID once a waybill is loaded.
        if (ScannerHelper.getMode() != com.ixmenex.common.scanner.MODE.BARCODE)
            ScannerHelper.SetMode(MODE.BARCODE);
    }

    private void lockBottomButton(boolean lock) {
        mBtnSave.setEnabled(!lock);
        mBtnDelete.setEnabled(!lock);
    }

    private void lockComponent(boolean lock) {
        mEtWaybill.setEditEnable(!lock);
    }

    /**
     * Shows the message as a single error-colored row in a list dialog with only the positive
     * button; used for the delivery's ERRMSG and for a failed transfer.
     */
    protected void showErrorPopup(String title, String errorMessage) {
        UsDlgListView.build(root, (dialog, listView) -> {
            listView.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_REMARK
                    , com.ixmenex.common.views.listview.Properties.build().setWidth(550)
            ));

            Row row = listView.newRow();
            row.cell(DefHeader.DS_REMARK).setText(errorMessage);
            row.setErrorBackgroundColor();
            listView.notifyDataSetChanged();
        }).setTitle(title).removeNegativeButton().show();
    }

    @Override
    protected void onAfterViews(final View view) {
        // The clear button is given a check that is true while the list holds any product.
        setBottomButtonToClear(() -> mProductList.size() > 0);

        mBtnSave = setBottomButton(R.string.btn_trans, (v) -> {
            // A first check only needs a loaded delivery and one product with codes; the full
            // checks run in validateSave after the user confirms.
            if (mWmsDelivery == null || mProductList.find(c -> c.getCodes().size() != 0) == null) {
                toastOrDlgShowWithSound(true, false, R.string.msg_no_work);
                return;
            }
            // A delivery already recorded on the server cannot be sent again; it can only be
            // deleted.
            if (mWmsDelivery.YN_EXIST) {
                toastOrDlgShowWithSound(true, false, "이미 작업된 출고 자료는 전송할 수 없습니다.");
                return;
            }
            toastOrDlgShowWithSound(false, true, R.string.msg_confirm_trans, () -> save());
        });

        mBtnDelete = setBottomButton(R.string.btn_delete, (v) -> {
            if (mWmsDelivery == null) {
                toastOrDlgShowWithSound(true, false, R.string.msg_no_work);
                return;
            }
            // Delete is the mirror rule: only recorded deliveries can be deleted, and only after
            // confirmation.
            if (mWmsDelivery.YN_EXIST) {
                toastOrDlgShowWithSound(false, true, R.string.msg_confim_delete, () -> delete());
                return;
            }
            toastOrDlgShowWithSound(true, false, "작업 되지 않은 출고 자료는 삭제할 수 없습니다.");
        });

        setBottomButtonToClose(mProductList);
        onCustomerDepartChanged();
        setScannerStatusView(mCountView);

        // The checked radio id is used as the adapter key, matching rb_display_style and
        // rb_display_rfid registered below.
        mRgView.setOnCheckedChangeListener((group, checkedId) -> mListView.changeAdapter(checkedId));
        mChkPouch.setOnCheckedChangeListener((group, checked) -> mEtPouch.setVisibility(checked ? View.VISIBLE : View.GONE));

        mBtnError.setOnClickListener((source) -> {
            if (mWmsDelivery != null)
                showErrorPopup("오류내역", mWmsDelivery.ERRMSG);
        });

        // Pressing enter in the waybill field goes through the same path as a scanned barcode,
        // including defaultCheck.
        mEtWaybill.setOnKeyEnterDownListener(this::onScannerBarcode);
        // Opens a history dialog: the user picks an inspection date, lists the inspections of that
        // day, and picks one row to reload its waybill.
        mEtWaybill.setOnButtonClickListener(v -> {
            UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
                UsDateView dv;

                @Override
                public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                    dv = dialog.addView(UsDateView.class);
                    dv.setSelectionMode(UsDateView.SELECTION_MODE_SINGLE);
                    dv.setTitle("검수일자");
                    dv.setTitleWeight(0.3f);

                    dv.useSideButton(true);
                    // Each search empties the list first, so results from different dates do not
                    // pile up.
                    dv.setOnButtonClickListener((button) -> {
                        listView.clear();
                        String date = dv.getDateText();

                        mRxDataManager.wmsDeliveryInspectedList(date)
                                .subscribe(new NetworkObserver<UsList<WmsDelivery<Info_DsStyleQty>>>(root) {
                                    @Override
                                    protected void onHandleSuccess(UsList<WmsDelivery<Info_DsStyleQty>> results) {
                                        for (WmsDelivery<Info_DsStyleQty> item : results) {
                                            Row row = listView.newRow();

                                            row.cell(DefHeader.DT_BILL).setText(item.DT_RFID);
                                            row.cell(DefHeader.CD_BILL).setText(item.NO_WAYBILL);
                                            row.cell(DefHeader.CD_CUSTOMER).setText(item.CD_SHOP);
                                            row.cell(DefHeader.DS_CUSTOMER).setText(item.DS_SHOP);
                                            row.cell(DefHeader.QT_TARGET).setIntText(item.INFO.QT_TARGET);
                                            row.cell(DefHeader.QTY).setIntText(item.INFO.QTY);
                                            row.cell(DefHeader.DS_PROD_INFO).setText(item.INFO.DS_STYLE);

                                            // The whole record is tagged on the row, though
                                            // reloading only reads the waybill number from the
                                            // CD_BILL cell.
                                            row.setTag(item);
                                        }
                                        listView.notifyDataSetChanged();
                                    }
                                });
                    });

                    listView.setAdapter((adapter) -> adapter
                            .addHeader(DefHeader.DT_BILL, com.ixmenex.common.views.listview.Properties.build().setTitleRes(R.string.common_inspect_date))
                            .addHeader(DefHeader.CD_BILL, com.ixmenex.common.views.listview.Properties.build().setTitleRes(R.string.common_waybill_number).setWidth(125))
                            .addHeader(DefHeader.CD_CUSTOMER, com.ixmenex.common.views.listview.Properties.build().setTitleRes(R.string.common_shop).setWidth(85))
                            .addHeader(DefHeader.DS_CUSTOMER, com.ixmenex.common.views.listview.Properties.build().setTitleRes(R.string.common_shop_name).setWidth(110))
                            .addHeader(DefHeader.QT_TARGET, com.ixmenex.common.views.listview.Properties.build().setTitleRes(R.string.common_delivery))
                            .addHeader(DefHeader.QTY, com.ixmenex.common.views.listview.Properties.build().setTitleRes(R.string.common_insped))
                            .addHeader(DefHeader.DS_PROD_INFO, com.ixmenex.common.views.listview.Properties.build().setWidth(210))
                            .setOnRowLongClickListener((row) -> {
                                // Dismisses the dialog before loading, then sends the waybill
                                // number through onScannerBarcode so it gets the same checks as a
                                // scan.
                                dialog.dismiss();
                                onScannerBarcode(row.cell(DefHeader.CD_BILL).getText());
                                return true;
                            }).isSelectRow(true)
                    );
                }

                @Override
                public void onPositiveBtnClick(UsListView listView) {
                    // The positive button needs a selected row; without one it only shows a
                    // message.
                    Row row = listView.getSelectedRow();
                    if (row == null) {
                        Form_Wms_Delivery_Inspection.this.toastOrDlgShowWithSound(false, false, R.string.msg_no_selected);
                        return;
                    }
                    Form_Wms_Delivery_Inspection.this.onScannerBarcode(row.cell(DefHeader.CD_BILL).getText());
                }
            }).setTitle("출고 검수 내역").show();
        });

        // Per-product view: one row per product with its target quantity and the number of codes
        // read so far.
        mListView.setAdapter(R.id.rb_display_style, new UsListView.OnProductAdapterInitialize<Info_Qty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD
                                , com.ixmenex.common.views.listview.Properties.build().setGravity(Gravity.CENTER).setWidth(120)
                        )
                        .addHeader(DefHeader.QT_TARGET
                                , com.ixmenex.common.views.listview.Properties.build().setTitleRes(R.string.common_delivery)
                        )
                        .addHeader(DefHeader.QT_INSP)
                        .setOnRowLongClickListener(row -> {
                            // Editing or deleting by long press is refused while nothing is loaded
                            // or the delivery is already recorded; the predicate given is true for
                            // products with a non-zero target.
                            if (mWmsDelivery == null || mWmsDelivery.YN_EXIST) return true;
                            DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true, p -> p.INFO != null && p.INFO.QTY != 0);
                            return true;
                        })
                        .isSelectRow(true)
                        .isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Qty> product) {
                // Rows are found by product, so code and target are written once and later calls
                // only refresh the inspected count.
                Row row = adapter.row(product);
                if (null == row) {
                    row = adapter.newRow();

                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                    // Products without INFO show a target of 0.
                    row.cell(DefHeader.QT_TARGET).setIntText(product.INFO != null ? product.INFO.QTY : 0);

                    row.setTag(product);
                }
                row.cell(DefHeader.QT_INSP).setIntText(product.sizeCodes());

                // Rows without a non-zero target are colored as errors, which flags tags read for
                // products outside the plan.
                if (product.INFO != null && product.INFO.QTY != 0)
                    row.setNormalBackgroundColor();
                else
                    row.setErrorBackgroundColor();
            }

            @Override
            public void onDrawEnd() {
                listViewDrawEnd();
            }
        });

        // Per-code view: one row per RFID code, keyed by the code string.
        mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnProductAdapterInitialize<Info_Qty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD
                                , com.ixmenex.common.views.listview.Properties.build().setGravity(Gravity.CENTER).setWidth(120)
                        )
                        .addHeader(Header.DS_SERIAL, com.ixmenex.common.views.listview.Properties.build().setWidth(90)
                                .setTextReplaceListener((row, header) -> OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText())));
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Qty> product) {
                Row row;
                // Each code gets its own row, and every row takes its color from the target of the
                // product that owns it.
                for (String code : product.getCodes()) {
                    row = adapter.row(code);
                    if (null == row) {
                        row = adapter.newRow();

                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                        row.cell(Header.DS_SERIAL).setText(code);

                        row.setTag(code);
                    }
                    if (product.INFO != null && product.INFO.QTY != 0)
                        row.setNormalBackgroundColor();
                    else
                        row.setErrorBackgroundColor();
                }
            }

            @Override
            public void onDrawEnd() {
                listViewDrawEnd();
            }
        });
    }

    /**
     * Feeds each code returned by the server through onScannerRfidcode, as if the tag had been
     * read.
     */
    private void requestRfidCodes(View view) {
        mRxDataManager.getRfidCodes().subscribe(new NetworkObserver<UsList<String>>(root) {
            @Override
            protected void onHandleSuccess(UsList<String> codes) {
                for (String code : codes) {
                    onScannerRfidcode(code);
                }
            }
        });
    }

    /**
     * Total and inspected both count codes, while desired sums the targets; for example, targets
     * A=3 and B=2 with 3 and 1 codes give total 4, desired 5 and inspected 4.
     */
    private void listViewDrawEnd() {
        mCountView.setTotal(mProductList.sizeOfCode());
        mCountView.setDesired(mProductList.sum(c -> c.INFO == null ? 0 : c.INFO.QTY));
        mCountView.setInsp(mProductList.sizeOfCode());
    }

    /**
     * On success, plays the success sound, shows the server message and resets the screen; on
     * failure it plays the fail sound and the screen keeps its data.
     */
    private void delete() {
        mRxDataManager.wmsDeliveryDelete(mWmsDelivery).subscribe(new NetworkObserver<Apply>(root) {
            @Override
            protected void onHandleSuccess(Apply apply) {
                ScannerHelper.playSound(apply.YN_APPLY ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
                toastOrDlgShowWithSound(false, !apply.YN_APPLY, apply.DS_MSG);
                if (apply.YN_APPLY) onCustomerDepartChanged();
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure, whose message is shown with sound;
     * it returns true only when the message stays blank.
     */
    private boolean validateSave() {
        String msg = "";
        if (mWmsDelivery == null) {
            msg = "출고예정 정보가 없습니다. 운송장 박스를 재스캔 해주세요.";
        } else if (mProductList.sizeOfCode() == 0) {
            msg = "검수내역이 없습니다. RFID 상품을 리딩해주세요.";
        } else if (mProductList.find(p -> p.INFO == null || p.INFO.QTY == 0) != null) {
            msg = "출고 대상 상품이 아닌 상품이 존재합니다.";
        } else if (mProductList.find(p -> p.getCodes().size() == 0 || p.getCodes().size() != (p.INFO == null ? 0 : p.INFO.QTY)) != null) {
            msg = "출고 대비 검수 수량이 상이한 상품이 존재합니다.";
        } else if (mChkPouch.isChecked() && StringUtils.isBlank(mEtPouch.getText())) {
            msg = "행낭출고가 선택되어 있지만 스캔되지 않았습니다.";
        }

        if (!StringUtils.isBlank(msg))
            toastOrDlgShowWithSound(true, true, msg);
        return StringUtils.isBlank(msg);
    }

    private void save() {
        if (!validateSave()) return;

        // Sends a copy of the loaded delivery with INFO replaced by the flat list of all inspected
        // codes.
        WmsDelivery<UsList<String>> wmsDelivery = new WmsDelivery<>();
        wmsDelivery.clone(mWmsDelivery);

        // A blank pouch field is sent as an empty string.
        wmsDelivery.NO_POUCHES = StringUtils.isBlank(mEtPouch.getText()) ? "" : mEtPouch.getText();
        wmsDelivery.INFO = new UsList<>();
        wmsDelivery.INFO.addAll(mProductList.codes());

        mRxDataManager.wmsDeliveryPostTrans(wmsDelivery)
                .subscribe(new NetworkObserver<Apply<Boolean>>(root) {
                    @Override
                    protected void onHandleSuccess(Apply<Boolean> apply) {
                        // A failure opens the error popup and keeps the screen so it can be fixed;
                        // a success shows the message and resets for the next waybill.
                        ScannerHelper.playSound(apply.YN_APPLY ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
                        if (!apply.YN_APPLY) {
                            showErrorPopup("전송실패", apply.DS_MSG);
                            return;
                        } else {
                            toastOrDlgShowWithSound(false, false, apply.DS_MSG);
                        }

                        onCustomerDepartChanged();
                    }
                });
    }

    /**
     * <pre>
     * {@code @description} : 신규 운송장 바코드 리딩 후 운송장 재조회 요청 확인 메시지
     * {@code @param} waybillNo: 재조회 하고자 하는 운송장
     * </pre>
     */
    private void reSearchBill(String waybillNo) {
        toastOrDlgShowWithSound(false, true, getString(R.string.msg_working_data_exist_confirm_search, waybillNo), () -> searchBill(waybillNo));
    }

    /**
     * <pre>
     * {@code @description} : 운송장에 대해 출고예정 정보를 조회한다.
     * {@code @param} waybillNo: 조회한 운송장
     * </pre>
     */
    private void searchBill(String waybillNo) {
        // The pouch number is read before the reset, which clears it, and is then restored; a
        // pouch scanned before the waybill therefore survives.
        String pouchNo = mEtPouch.getText();

        onCustomerDepartChanged();
        if (!StringUtils.isBlank(pouchNo)) {
            mChkPouch.setChecked(true);
            mEtPouch.setText(pouchNo);
        }

        // retry(3) subscribes again up to three more times if the request errors.
        mRxDataManager.wmsDeliveryGetWaybill(waybillNo).retry(3)
                .subscribe(new NetworkObserver<WmsDelivery<UsList<Scs<Info_ListQty<String>>>>>(root) {
                    @Override
                    protected void onHandleSuccess(WmsDelivery<UsList<Scs<Info_ListQty<String>>>> wmsDelivery) {
                        // A blank waybill means no delivery was found; the screen stays reset and
                        // mWmsDelivery stays null.
                        if (StringUtils.isBlank(wmsDelivery.NO_WAYBILL)) return;

                        mWmsDelivery = wmsDelivery;
                        for (Scs<Info_ListQty<String>> item : wmsDelivery.INFO) {
                            // Each server item becomes a product with its target quantity and the
                            // codes already recorded, and qty mirrors the code count.
                            Product<Info_Qty> product = new Product<>((Scs) item);

                            product.INFO = new Info_Qty();
                            product.INFO.QTY = item.INFO.QT_TARGET;

                            product.getCodes().addAll(item.INFO.LIST);
                            product.qty = product.getCodes().size();

                            mProductList.add(product);
                        }

                        // A recorded delivery allows only delete; a new one allows only save.
                        mBtnSave.setEnabled(!mWmsDelivery.YN_EXIST);
                        mBtnDelete.setEnabled(mWmsDelivery.YN_EXIST);
                        if (mWmsDelivery.YN_EXIST)
                            mDvDelivery.setDate(mWmsDelivery.DT_RFID);

                        mBtnError.setEnabled(!StringUtils.isBlank(mWmsDelivery.ERRMSG));

                        mEtWaybill.setText(mWmsDelivery.NO_WAYBILL);
                        lockComponent(true);

                        mEtShop.setCDSConlon(new CDS(mWmsDelivery.CD_SHOP, mWmsDelivery.DS_SHOP));
                        // A pouch number stored with the delivery replaces the one kept from
                        // before the search.
                        if (!StringUtils.isBlank(mWmsDelivery.NO_POUCHES)) {
                            mChkPouch.setChecked(true);
                            mEtPouch.setText(mWmsDelivery.NO_POUCHES);
                        }

                        ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                        // From here on, tag reads are handled by onScannerRfidcode against the
                        // loaded plan.
                        if (ScannerHelper.getMode() == MODE.BARCODE) ScannerHelper.SetMode(MODE.RFID);

                        mListView.reDraw();
                    }
                });
    }

    /**
     * <pre>
     * {@code @description} : 운송장/행낭번호 등 바코드 및 RFID 리딩 전에 조건 체크
     * {@code @return} : 에러메시지 String, 이미 처리된 경우 "X" / 통과 시 빈 문자열 ("")
     * </pre>
     */
    private String defaultCheck(ScanType type, String code) {
        // Returns an empty string when the scan may go on, "X" when it was already handled here,
        // or any other text when it is rejected; callers stop on any non-blank result.
        String msg = "";

        if (UsAsync.isRunning())
            msg = root.getString(R.string.msg_searching);
        else if (StringUtils.isBlank(code))
            msg = (type == ScanType.RFID ? "리딩된 " : "스캔된 ") + "코드 값이 없습니다.";
        else
            switch (type) {
                case RFID:
                    // RFID reads need both a waybill in the field and a loaded delivery with a
                    // waybill number.
                    if (StringUtils.isBlank(mEtWaybill.getText()))
                        msg = root.getString(R.string.msg_plz_scan_waybill_number);
                    else if (mWmsDelivery == null || StringUtils.isBlank(mWmsDelivery.NO_WAYBILL))
                        msg = "조회된 출고자료 정보가 없습니다.";
                    break;

                case BARCODE:
                    // A 16-character barcode is taken as a pouch number, never as a waybill.
                    if (code.length() == 16) {
                        if (!mChkPouch.isChecked() || mEtPouch.getVisibility() == View.GONE)
                            msg = "행낭출고 체크박스를 체크해주세요.";
                        else if (!StringUtils.isBlank(mEtPouch.getText())) {
                            msg = "스캔된 행낭번호가 있습니다.\n" + code + " 로 바꾸시겠습니까?";
                            // Replacing an existing pouch number asks for confirmation; returning
                            // here skips the toast below, since the dialog already shows the
                            // message.
                            toastOrDlgShowWithSound(false, true, msg, () -> mEtPouch.setText(code));
                            return msg;
                        } else {
                            ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                            mEtPouch.setText(code);
                            // The pouch is stored directly; "X" makes the caller stop without a
                            // message or a search.
                            return "X";
                        }
                    } else if (code.length() == 12) {
                        // The waybill already loaded is refused; a different waybill while
                        // products are loaded asks to confirm the reload through reSearchBill;
                        // otherwise an empty result lets the caller search.
                        if (mProductList.size() > 0 && StringUtils.equals(mEtWaybill.getText(), code))
                            msg = root.getString(R.string.msg_same_already_scanned_waybill_number);
                        else if (!StringUtils.isBlank(mEtWaybill.getText()) && mProductList.size() > 0) {
                            reSearchBill(code);
                            return "X";
                        }
                    } else
                        msg = "스캔한 바코드를 확인해주세요.[" + code + "] - " + code.length() + " 자리";
                    break;
            }

        if (!StringUtils.isBlank(msg))
            toastOrDlgShowWithSound(true, false, msg);
        return msg;
    }

    @Override
    public void onScannerBarcode(String code) {
        // Only a blank result from defaultCheck leads to a search.
        if (!StringUtils.isBlank(defaultCheck(ScanType.BARCODE, code))) return;
        searchBill(code);
    }

    @Override
    public boolean onScannerRfidcode(String code) {
        return onScannerRfidcode(code, "Non-Field");
    }

    @Override
    public boolean onScannerRfidcode(String code, String location) {
        // Tags already in the list, and reads during a running request, are ignored silently and
        // return false.
        if (UsAsync.isRunning() || mProductList.contains(Product.Field.CODE, code))
            return false;

        String msg = defaultCheck(ScanType.RFID, code);
        if (!StringUtils.isBlank(msg)) {
            // Stops the scanner so continuous reading does not keep raising the same rejection.
            ScannerHelper.Stop();
            toastOrDlgShowWithSound(true, false, msg);
            return false;
        }

        Product<Info_Qty> product = Product.convert(Product.Type.RFID, code);
        final Product<Info_Qty> scanned = product;
        // Tags are grouped by style, color and size: a tag matching an existing product joins it,
        // and any other tag becomes a new product with no planned quantity.
        Product<Info_Qty> temp = mProductList.find(i -> StringUtils.equals(i.style, scanned.style) && StringUtils.equals(i.color, scanned.color) && StringUtils.equals(i.size, scanned.size));

        if (temp == null)
            mProductList.add(product);
        else
            product = temp;

        // Adds the code and increments qty together, which keeps qty equal to the code count as
        // searchBill set it.
        product.addCode(code);
        product.qty++;

        // Returns the list view's result of displaying the updated product.
        return mListView.displayObject(product);
    }

    @Override
    protected void restoreState(JsonObject objState) {

    }

    @Override
    protected boolean saveState(JsonObject objState) {
        return false;
    }
}
