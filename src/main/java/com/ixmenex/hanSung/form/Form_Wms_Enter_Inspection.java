/*
 * Drives a warehouse receiving inspection screen. Scanning or typing a box ID (barcode mode) loads
 * that box from the server: the box header goes into mWmsEnter, and its style/color/size lines are
 * merged into mProductList, each holding expected target UIDs and already inspected UIDs. The
 * scanner then switches to RFID, and each new tag is matched against the target UIDs and shown in
 * one of three list layouts chosen by the radio group. The save button posts every inspected code
 * for a box not yet worked, with an optional forced-confirm retry. The delete button removes a box
 * already worked. onCustomerDepartChanged is the single reset path, and it runs before each box
 * load and after a successful save or delete.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.AssortDetailInfo;
import com.ixmenex.common.model.AssortInfo;
import com.ixmenex.common.model.Info_Codes;
import com.ixmenex.common.model.Info_DsStyleQty;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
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
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;
import com.ixmenex.hanSung.webservice.models.TargetAndInspUids;
import com.ixmenex.hanSung.webservice.models.wms.WmsEnter;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

@LayoutById(R.layout.form_wms_enter_inspection)
public class Form_Wms_Enter_Inspection extends AbstAnnotationSubMenuFragment {

    /**
     * Header of the loaded box, or null when no box is loaded. Its YN_EXIST flag decides whether
     * the box can still be sent (false) or only deleted (true), and YN_ASSORT_BOX selects the
     * assort layout.
     */
    private WmsEnter mWmsEnter;
    /**
     * One product per style/color/size. INFO.CODES holds the target UIDs the box should contain,
     * and getCodes() holds the UIDs inspected so far. A product whose INFO.CODES is empty was
     * scanned but is not part of the box.
     */
    private ProductList<Info_Codes> mProductList = new ProductList<>();
    /**
     * Assortment configuration for an assort box. It is null when there is no box, the box is not
     * an assort box, or the server returned an empty CD_ASSORT.
     */
    private AssortInfo mAssortInfo;

    @Override
    public Collection getCollection() {
        return mProductList;
    }

    @Override
    protected void onCustomerDepartChanged() {

        // Returns early when the injected views are not bound yet, because every following step
        // calls methods on those views.
        if (mDvEnter == null) return;

        ScannerHelper.Clear();
        // Clearing the header also resets the save and delete checks, the row colouring and
        // defaultCheck's RFID guard to their "no box" behaviour.
        mWmsEnter = null;
        mDvEnter.setToday();
        mEtSupplier.setText("");
        mEtOrder.setText("");
        mEtBoxId.setText("");

        mCountView.clear();
        mListView.clear();
        mProductList.clear();

        // Passing false enables both buttons, because lockBottomButton enables them when its flag
        // is false.
        lockBottomButton(false);
        lockComponent(false);

        // Barcode mode is restored because a new box must be identified by its box ID before any
        // RFID tags are accepted.
        if (ScannerHelper.getMode() != MODE.BARCODE)
            ScannerHelper.SetMode(MODE.BARCODE);

    }

    @Override
    protected void onTouchSubscribeEvent() {
        mEtBoxId.clearFocus();
    }

    @ViewById(R.id.dv_enter)
    private UsDateView mDvEnter;
    @ViewById(R.id.et_boxId)
    private UsEditText mEtBoxId;
    @ViewById(R.id.et_supplier)
    private UsEditText mEtSupplier;
    @ViewById(R.id.et_order)
    private UsEditText mEtOrder;
    @ViewById(R.id.countView)
    private UsCountView mCountView;
    @ViewById(R.id.listView)
    private UsListView mListView;
    @ViewById(R.id.rg_view)
    private UsRadioGroup mRgView;

    private Button mBtnSave;
    private Button mBtnDelete;

    /**
     * The flag works in reverse: true disables save and delete, and false enables them.
     */
    private void lockBottomButton(boolean isChangeAble) {
        mBtnSave.setEnabled(!isChangeAble);
        mBtnDelete.setEnabled(!isChangeAble);
    }

    /**
     * true makes the box ID field read-only once a box is loaded, and false makes it editable
     * again.
     */
    private void lockComponent(boolean isChangeAble) {
        mEtBoxId.setEditEnable(!isChangeAble);
    }

    @Override
    public boolean initializeScanner(boolean includeChild) {
        super.initializeScanner(includeChild);
        ScannerHelper.Initialize(this,
                getManutype().getOption(),
                ProjectManager.onScannerSettingListener().getDefaultFilter());
        // Continuous reading with new-tags-only means a tag held in range is reported once rather
        // than on every read cycle. This is also why onScannerRfidcode stops the scanner when it
        // rejects a read.
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    @Override
    protected void onAfterViews(View child) {

        // The clear button is offered only while there are products to clear.
        setBottomButtonToClear(() -> mProductList.size() > 0);
        mBtnSave = setBottomButton(R.string.btn_trans, (v) -> {

            // Blocks sending when no box is loaded or when no product has at least one inspected
            // code. A box whose tags have not been scanned yet therefore cannot be sent.
            if (mWmsEnter == null || mProductList.find((p) -> p.getCodes().size() != 0) == null) {
                toastOrDlgShowWithSound(true, false, R.string.msg_no_work);
                return;
            }

            // A box already worked on the server cannot be sent again. Otherwise the user confirms
            // first and save(false) runs, so validateSave is applied.
            if (mWmsEnter.YN_EXIST) {
                toastOrDlgShowWithSound(true, false, "이미 작업된 입고 자료는 전송할 수 없습니다.");
            } else {
                UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> save(false))
                        .setNegativeButton()
                        .setTitle(R.string.common_ok)
                        .setMsg(R.string.msg_confirm_trans)
                        .show();
            }
        });

        mBtnDelete = setBottomButton(R.string.btn_delete, (v) -> {
            // Deletion is allowed only for a loaded box whose YN_EXIST is true, which is the
            // reverse of the save rule.
            if (mWmsEnter != null) {
                if (mWmsEnter.YN_EXIST) {
                    UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> Form_Wms_Enter_Inspection.this.delete())
                            .setNegativeButton()
                            .setTitle(R.string.common_ok)
                            .setMsg(R.string.msg_confim_delete)
                            .show();
                } else {
                    toastOrDlgShowWithSound(true, false, "작업 되지 않은 입고 자료는 삭제할 수 없습니다.");
                }
            } else {
                toastOrDlgShowWithSound(true, false, R.string.msg_no_work);
            }
        });
        setBottomButtonToClose(mProductList);
        setScannerStatusView(mCountView);

        // The RFID layout is used whenever it is chosen. Any other choice falls back to the style
        // layout unless the loaded box is an assort box. The assort layout is chosen even if
        // mAssortInfo is null, in which case its QT_CFG column shows 0.
        mRgView.setOnCheckedChangeListener((group, checkedId) -> {

            if (checkedId == R.id.rb_display_rfid) {
                mListView.changeAdapter(checkedId);

            } else if (mWmsEnter == null) {
                mListView.changeAdapter(R.id.rb_display_style);

            } else if (mWmsEnter.YN_ASSORT_BOX) {
                mListView.changeAdapter(R.id.rb_display_assort);
            } else {
                mListView.changeAdapter(R.id.rb_display_style);
            }

        });

        // Pressing Enter in the box ID field goes through the same path as a scanned barcode,
        // including defaultCheck.
        mEtBoxId.setOnKeyEnterDownListener(this::onScannerBarcode);
        // The side button opens a search of already inspected boxes. Picking one reuses
        // onScannerBarcode with the box ID taken from the CD_BILL cell.
        mEtBoxId.setOnButtonClickListener((v) -> UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {

                    UsDateView dateView;
                    UsEditText boxIdView;

                    @Override
                    public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                        dateView = dialog.addView(UsDateView.class);
                        dateView.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
                        dateView.setTitle(R.string.common_inspect_date);
                        dateView.setTitleWeight(0.2f);

                        boxIdView = dialog.addView(UsEditText.class);
                        boxIdView.setEditEnable(true);
                        boxIdView.setTitle(R.string.header_cd_boxno);
                        boxIdView.setTitleWeight(0.3f);
                        boxIdView.setHint("조회할 박스번호를 입력하세요.");
                        boxIdView.useSideButton(true);
                        // Each search clears the previous rows before the request. An empty or
                        // null response leaves the list empty.
                        boxIdView.setOnButtonClickListener((v) -> {

                            listView.clear();
                            mRxDataManager.wmsEnterInspectedList(dateView.getFromDateText(), dateView.getToDateText(), boxIdView.getText())
                                    .subscribe(new NetworkObserver<UsList<WmsEnter<Info_DsStyleQty>>>(root) {
                                        @Override
                                        protected void onHandleSuccess(UsList<WmsEnter<Info_DsStyleQty>> body) {

                                            if (body == null || body.size() == 0) {
                                                return;
                                            }

                                            for (WmsEnter<Info_DsStyleQty> model : body) {
                                                Row row = listView.newRow();
                                                row.cell(DefHeader.DT_BILL).setText(model.DT_RFIDENT);
                                                // The order cell joins order number and sequence
                                                // with a hyphen, matching the mEtOrder format in
                                                // searchBill.
                                                row.cell(DefHeader.TEMP0).setText(model.NO_ORDER + "-" + model.NO_ORDER_SEQ);
                                                row.cell(DefHeader.CD_BILL).setText(model.BOX_ID);
                                                row.cell(DefHeader.DT_WORK).setText(model.DT_PREENT);
                                                row.cell(DefHeader.DS_SUPPLIER).setText(model.DS_SUPPLIER);
                                                row.cell(DefHeader.DS_PROD_INFO).setText(model.INFO.DS_STYLE);
                                                row.cell(DefHeader.QT).setIntText(model.INFO.QTY);
                                            }
                                            listView.notifyDataSetChanged();
                                        }
                                    });
                        });

                        listView.setAdapter(adapter -> adapter.addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(R.string.common_dt_enter))
                                .addHeader(DefHeader.TEMP0, Properties.build().setTitleRes(R.string.common_order_num_seq).setWidth(170).setGravity(Gravity.CENTER))
                                .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno).setWidth(160).setGravity(Gravity.CENTER))
                                .addHeader(DefHeader.DT_WORK, Properties.build().setTitleRes(R.string.common_dt_packing))
                                .addHeader(DefHeader.DS_SUPPLIER)
                                .addHeader(DefHeader.DS_PROD_INFO)
                                .addHeader(DefHeader.QT)
                                .isHaveFooter(true).isSelectRow(true)
                                .setOnRowLongClickListener((row) -> {
                                    // A long press loads the pressed row's box immediately,
                                    // without the positive button.
                                    onScannerBarcode(row.cell(DefHeader.CD_BILL).getText());
                                    return true;
                                }));
                    }

                    @Override
                    public void onPositiveBtnClick(UsListView listView) {
                        // The positive button requires a selected row and otherwise shows a
                        // "nothing selected" message.
                        Row row = listView.getSelectedRow();
                        if (row == null) {
                            Form_Wms_Enter_Inspection.this.toastOrDlgShowWithSound(true, false, R.string.msg_no_selected);
                        } else {
                            onScannerBarcode(row.cell(DefHeader.CD_BILL).getText());
                        }
                    }
                }).setTitle("입고 검수 내역").show());

        // Style layout: one row per product. The row is created once and tagged with the product,
        // so later scans of the same product only refresh the inspected count and colour.
        mListView.setAdapter(R.id.rb_display_style, new UsListView.OnProductAdapterInitialize<Info_Codes>(mProductList, mCountView) {

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Codes> product) {

                Row row = adapter.row(product);
                if (row == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                    // The target quantity is the number of expected UIDs and is fixed when the row
                    // is first created.
                    row.cell(DefHeader.QT_TARGET).setIntText(product.INFO != null ? product.INFO.CODES.size() : 0);
                    row.setTag(product);
                }

                row.cell(DefHeader.QT_INSP).setIntText(product.sizeCodes());

                // A product with no target UIDs was scanned but is not expected in the box, so it
                // is always marked as an error.
                if (product.INFO == null || product.INFO.CODES.size() == 0) {
                    row.setErrorBackgroundColor();
                } else if (mWmsEnter != null) {

                    // Quantities are compared as displayed text. For example, target "5" with
                    // inspected "0" stays normal, "5" with "3" is an error, and "5" with "5" is a
                    // success. With no box loaded, the colour is left as it is.
                    String targetQty = row.cell(DefHeader.QT_TARGET).getText();
                    String inspectQty = row.cell(DefHeader.QT_INSP).getText();

                    if (inspectQty.equals("0")) {
                        row.setNormalBackgroundColor();
                    } else if (targetQty.equals(inspectQty)) {
                        row.setSuccessBackgroundColor();
                    } else {
                        row.setErrorBackgroundColor();
                    }
                }
            }

            @Override
            public void onInitialize(UsListAdapter adapter) {

                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.common_enter))
                        .addHeader(DefHeader.QT_INSP)
                        .setOnRowLongClickListener((row) -> {
                            // Rows can be edited or removed only while a box is loaded and not yet
                            // worked. The predicate passed along treats products that have target
                            // UIDs as expected items.
                            if (mWmsEnter != null && !mWmsEnter.YN_EXIST) {
                                DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true, (item) -> item.INFO != null && item.INFO.CODES.size() != 0);
                            }
                            return true;
                        })
                        .isHaveFooter(true).isSelectRow(true);
            }
        });

        // Assort layout: the same as the style layout, plus a QT_CFG column with the configured
        // assortment quantity for each product.
        mListView.addAdapter(R.id.rb_display_assort, new UsListView.OnProductAdapterInitialize<Info_Codes>(mProductList, mCountView) {

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Codes> product) {

                Row row = adapter.row(product);
                if (row == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));

                    // The lookup key is style, color and size joined with no separator, and it
                    // must match the keys of assortDetailInfoMap.
                    String key = product.style + product.color + product.size;

                    // QT_CFG shows 0 when there is no box, no assortment info, or no entry for
                    // this product in the assortment.
                    if (mWmsEnter == null || mAssortInfo == null) {
                        row.cell(DefHeader.QT_CFG).setIntText(0);
                    } else {
                        AssortDetailInfo assortDetailInfo = mAssortInfo.assortDetailInfoMap.get(key);
                        if (assortDetailInfo == null) {
                            row.cell(DefHeader.QT_CFG).setIntText(0);
                        } else {
                            row.cell(DefHeader.QT_CFG).setIntText(assortDetailInfo.QT_ASSORT);
                        }
                    }
                    row.cell(DefHeader.QT_TARGET).setIntText(product.INFO != null ? product.INFO.CODES.size() : 0);
                    row.setTag(product);
                }

                row.cell(DefHeader.QT_INSP).setIntText(product.sizeCodes());

                if (product.INFO == null || product.INFO.CODES.size() == 0) {
                    row.setErrorBackgroundColor();
                } else if (mWmsEnter != null) {

                    String targetQty = row.cell(DefHeader.QT_TARGET).getText();
                    String inspectQty = row.cell(DefHeader.QT_INSP).getText();

                    if (inspectQty.equals("0")) {
                        row.setNormalBackgroundColor();
                    } else if (targetQty.equals(inspectQty)) {
                        row.setSuccessBackgroundColor();
                    } else {
                        row.setErrorBackgroundColor();
                    }
                }
            }

            @Override
            public void onInitialize(UsListAdapter adapter) {

                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
                        .addHeader(DefHeader.QT_CFG)
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.common_enter))
                        .addHeader(DefHeader.QT_INSP)
                        .setOnRowLongClickListener((row) -> {
                            if (mWmsEnter != null && !mWmsEnter.YN_EXIST) {
                                DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true, (item) -> item.INFO != null && item.INFO.CODES.size() != 0);
                            }
                            return true;
                        })
                        .isHaveFooter(true).isSelectRow(true);
            }
        });

        // RFID layout: one row per inspected code rather than per product. Each row is tagged with
        // the code itself, so a code already shown is not added twice.
        mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnProductAdapterInitialize<Info_Codes>(mProductList, mCountView) {

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Codes> product) {

                for (String code : product.getCodes()) {

                    Row row = adapter.row(code);

                    if (row == null) {
                        row = adapter.newRow();
                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                        row.cell(Header.DS_SERIAL).setText(code);
                        row.setTag(code);
                    }
                }
            }

            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
                        .addHeader(Header.DS_SERIAL, Properties.build().setWidth(90)
                                .setTextReplaceListener((row, header) -> OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText())));
            }
        });

        mListView.changeAdapter(R.id.rb_display_style);

        if (ScannerHelper.getMode() != MODE.BARCODE)
            ScannerHelper.SetMode(MODE.BARCODE);
    }

    // RFID 가상코드 요청
    private void requestRfidCodes(View view){

        // Each returned code is fed through onScannerRfidcode, exactly like a physical tag read,
        // so the same checks and matching apply.
        mRxDataManager.getRfidCodes().subscribe(new NetworkObserver<UsList<String>>(root) {
            @Override
            protected void onHandleSuccess(UsList<String> codes) {
                for(String code : codes){
                    onScannerRfidcode(code);
                }
            }
        });
    }

    private void delete() {
        // Sends the whole loaded header to the server for deletion. Only the delete button calls
        // this, after its YN_EXIST check.
        mRxDataManager.wmsEnterDelete(mWmsEnter).subscribe(new NetworkObserver<Apply>(root) {
            @Override
            protected void onHandleSuccess(Apply body) {

                // A null body plays the fail sound and then stops without a message or reset.
                ScannerHelper.playSound(body != null && body.YN_APPLY ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
                if (body == null) return;

                // The server message is shown as an error when the delete was not applied. The
                // screen is reset only on success.
                toastOrDlgShowWithSound(false, !body.YN_APPLY, body.DS_MSG);

                if (body.YN_APPLY) {
                    onCustomerDepartChanged();
                }
            }
        });

    }

    /**
     * confirm is false for the user's first send and true for the forced-confirm resend. The
     * resend skips validateSave and marks the request with YN_CONFIRM "Y".
     */
    private void save(boolean confirm) {

        if (!confirm && !validateSave()) return;

        WmsEnter postData = new WmsEnter();
        // The request is a copy of the loaded header whose INFO is replaced by the flat list of
        // every inspected code from all products. mWmsEnter itself is not modified.
        postData.clone(mWmsEnter);
        if (confirm) postData.YN_CONFIRM = "Y";
        postData.INFO = new UsList<>();
        ((UsList) postData.INFO).addAll(mProductList.codes());

        mRxDataManager.wmsEnterPostTrans(postData).subscribe(new NetworkObserver<Apply<WmsEnter<Object>>>(root) {
            @Override
            protected void onHandleSuccess(Apply<WmsEnter<Object>> result) {

                ScannerHelper.playSound(result != null && result.YN_APPLY ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
                if (result == null) return;

                // When the send is not applied but the server's INFO.YN_CONFIRM is "Y", the user
                // may resend with forced confirmation. Declining shows the server message the same
                // way as a plain failure.
                if (!result.YN_APPLY) {
                    if (result.INFO.YN_CONFIRM.equals("Y")) {
                        toastOrDlgShowWithSound(true, true, "강제확정으로 전송 하시겠습니까?", () -> {
                            Form_Wms_Enter_Inspection.this.save(true);
                        }, () -> {
                            toastOrDlgShowWithSound(false, false, "우측으로 스크롤 하세요.");
                            // The failure message goes into a single error-coloured row 550 wide,
                            // so long text is read by scrolling sideways, as the preceding toast
                            // tells the user.
                            UsDlgListView.build(Form_Wms_Enter_Inspection.this.root, (dialog, listView) -> {
                                listView.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setWidth(550)));
                                Row row = listView.newRow();
                                row.cell(DefHeader.DS_REMARK).setText(result.DS_MSG);
                                row.setErrorBackgroundColor();
                                listView.notifyDataSetChanged();
                            }).setTitle(R.string.dlg_title_trans_result).removeNegativeButton().show();
                        });
                    } else {
                        toastOrDlgShowWithSound(false, false, "우측으로 스크롤 하세요.");
                        UsDlgListView.build(Form_Wms_Enter_Inspection.this.root, (dialog, listView) -> {
                            listView.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setWidth(550)));
                            Row row = listView.newRow();
                            row.cell(DefHeader.DS_REMARK).setText(result.DS_MSG);
                            row.setErrorBackgroundColor();
                            listView.notifyDataSetChanged();
                        }).setTitle(R.string.dlg_title_trans_result).removeNegativeButton().show();
                    }
                } else {
                    toastOrDlgShowWithSound(false, false, result.DS_MSG);
                    // After a successful send the screen is reset, ready for the next box.
                    onCustomerDepartChanged();
                }
            }
        });

    }

    /**
     * Loads a box by ID and rebuilds the product list from its target and inspected UIDs. Scanner
     * mode, buttons and layout change only after the request finishes, in onHandleFinal.
     */
    private void searchBill(String boxId) {

        // The reset runs first, so mWmsEnter is null unless onHandleSuccess below sets it.
        // onHandleFinal relies on this to tell success from failure.
        onCustomerDepartChanged();

        RxDataManager.getInstance().wmsEnterGetBox(boxId)
                .retry(3)
                .subscribe(new NetworkObserver<WmsEnter<UsList<Scs<TargetAndInspUids>>>>(root) {
                    @Override
                    protected void onHandleSuccess(WmsEnter<UsList<Scs<TargetAndInspUids>>> result) {

                        // A response with a blank BOX_ID counts as "box not found" and leaves the
                        // screen empty.
                        if (result != null && !StringUtils.isBlank(result.BOX_ID)) {

                            mWmsEnter = result;
                            for (Scs<TargetAndInspUids> scs : result.INFO) {

                                // Lines from the server with the same style, color and size merge
                                // into one product. For example, two lines for the same SKU with 2
                                // and 3 target UIDs give one product with 5 targets.
                                Product<Info_Codes> product = mProductList.find((p) ->
                                        StringUtils.equals(p.style, scs.CD_STYLE)
                                                && StringUtils.equals(p.color, scs.CD_COLOR)
                                                && StringUtils.equals(p.size, scs.CD_SIZE)
                                );

                                // A product seen for the first time gets an empty Info_Codes to
                                // hold its target UIDs.
                                if (product == null) {
                                    product = new Product<>(scs);
                                    product.INFO = new Info_Codes();
                                    mProductList.add(product);
                                }

                                product.getCodes().addAll(scs.INFO.INSP_UIDS);
                                // qty is set from the product's accumulated inspected UID count.
                                product.qty = product.getCodes().size();
                                ((Info_Codes) product.INFO).CODES.addAll(scs.INFO.TARGET_UIDS);
                            }

                            // The supplier field shows code and name joined by " : ".
                            mEtSupplier.setText(mWmsEnter.CD_SUPPLIER + " : " + mWmsEnter.DS_SUPPLIER);
                            mEtOrder.setText(mWmsEnter.NO_ORDER + "-" + mWmsEnter.NO_ORDER_SEQ);
                            mEtBoxId.setText(mWmsEnter.BOX_ID);
                        }
                    }

                    @Override
                    protected void onHandleError(String errMsg) {
                        super.onHandleError(errMsg);
                    }

                    @Override
                    protected void onHandleFinal() {

                        // Success means onHandleSuccess stored a box with a non-blank ID. It plays
                        // the barcode beep on success and the fail sound otherwise.
                        boolean isSuccess = mWmsEnter != null && !StringUtils.isBlank(mWmsEnter.BOX_ID);
                        ScannerHelper.playSound(isSuccess ? SoundHelper.Type.BEEP_BARCODE : SoundHelper.Type.FAIL);

                        if (isSuccess) {
                            if (mWmsEnter.YN_ASSORT_BOX) {
                                // For an assort box the screen stays locked for scanning until the
                                // assortment info arrives. If that request fails, the callback
                                // never runs, and the box stays loaded in barcode mode with the ID
                                // field still editable.
                                getAssortInfo(mWmsEnter.CD_ASSORT, (result) -> {

                                    mAssortInfo = StringUtils.isEmpty(result.CD_ASSORT) ? null : result;
                                    // When the style button is already checked, the adapter is
                                    // switched directly. Otherwise checking the style button lets
                                    // the radio listener pick the layout.
                                    if (mRgView.getCheckedId() == R.id.rb_display_style) {
                                        if (mAssortInfo == null) {
                                            mListView.changeAdapter(R.id.rb_display_style);
                                        } else {
                                            mListView.changeAdapter(R.id.rb_display_assort);
                                        }
                                    } else {
                                        mRgView.check(R.id.rb_display_style);
                                    }

                                    lockComponent(true);
                                    // Save is enabled only for a box not yet worked, and delete
                                    // only for one already worked.
                                    mBtnSave.setEnabled(!mWmsEnter.YN_EXIST);
                                    mBtnDelete.setEnabled(mWmsEnter.YN_EXIST);
                                    mListView.reDraw();
                                    // From here on, scans are RFID tags checked against this box's
                                    // target UIDs.
                                    ScannerHelper.SetMode(MODE.RFID);
                                });
                            } else {

                                // A non-assort box always uses the style layout.
                                if (mRgView.getCheckedId() == R.id.rb_display_style) {
                                    mListView.changeAdapter(R.id.rb_display_style);
                                } else {
                                    mRgView.check(R.id.rb_display_style);
                                }

                                lockComponent(true);
                                mBtnSave.setEnabled(!mWmsEnter.YN_EXIST);
                                mBtnDelete.setEnabled(mWmsEnter.YN_EXIST);
                                mListView.reDraw();
                                ScannerHelper.SetMode(MODE.RFID);
                            }
                        }
                    }
                });
    }

    /**
     * Returns an empty string when the scan may proceed. Any other string blocks it, and that
     * string has already been shown to the user.
     */
    private String defaultCheck(ScanType type, String code) {

        String msg = "";

        // Any scan is refused while an asynchronous request is running.
        if (UsAsync.isRunning()) {
            msg = root.getString(R.string.msg_searching);
        } else {
            switch (type) {
                case RFID:
                    // An RFID tag needs a box ID in the field and a loaded box header.
                    if (StringUtils.isBlank(mEtBoxId.getText())) {
                        msg = root.getString(R.string.msg_plz_scan_box_number);
                    } else if (mWmsEnter == null) {
                        msg = "패킹 박스 정보가 없습니다.\n박스번호를 다시 스캔해주세요.";
                    }
                    break;

                case BARCODE:
                    // Rescanning the box that is already loaded with products is refused.
                    if (mProductList.size() > 0 && StringUtils.equals(mEtBoxId.getText(), code)) {
                        msg = root.getString(R.string.msg_same_already_scanned_box_number);
                    } else if (!StringUtils.isBlank(mEtBoxId.getText()) && mProductList.size() > 0) {
                        msg = root.getString(R.string.msg_working_data_exist_confirm_search, code);
                        UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> searchBill(code))
                                .setNegativeButton()
                                .setTitle(R.string.common_notify)
                                .setMsg(msg)
                                .show();
                        return msg;
                    }
                    break;
            }
        }

        if (!StringUtils.isBlank(msg)) {
            toastOrDlgShowWithSound(true, false, msg);
        }

        return msg;
    }

    @Override
    public void onScannerBarcode(String code) {
        // A box barcode is searched only when defaultCheck passes.
        if (!StringUtils.isBlank(defaultCheck(ScanType.BARCODE, code))) return;
        searchBill(code);
    }

    @Override
    public boolean onScannerRfidcode(String code) {
        // Delegates to the two-argument form, which uses only the code.
        return onScannerRfidcode(code, "Non-Field");
    }

    @Override
    public boolean onScannerRfidcode(String code, String code2) {

        // Busy states and codes already held by any product return false quietly, with no message
        // or sound.
        if (UsAsync.isRunning() || mProductList.contains(Product.Field.CODE, code)
        ) return false;

        String msg = defaultCheck(ScanType.RFID, code);
        if (!StringUtils.isBlank(msg)) {
            // The scanner is stopped when a read is rejected, because continuous reading would
            // otherwise keep reporting tags while the message is shown.
            ScannerHelper.Stop();
            toastOrDlgShowWithSound(true, false, msg);
            return false;
        }

        // 검수 대상 태그면 해당 상품에 추가하고, 대상이 아니면 새 상품으로 등록
        Product<Info_Codes> product =
                mProductList.find((p) -> p.INFO != null && p.INFO.CODES.contains(code));
        // A tag in some product's target list is added to that product's inspected codes, which
        // raises its quantity by one. An unknown tag becomes a new RFID product with no targets,
        // which every layout except RFID shows in error colour.
        if (product != null && mProductList.containsNot((p) -> p.getCodes().contains(code))) {
            product.addCode(code);
            product.qty++;
        } else if (product == null) {
            product = mProductList.add(Product.Type.RFID, Product.Field.PRODUCT_CODE, code);
            product.INFO = new Info_Codes();
        }

        // The result reports whether the list accepted and displayed the product.
        return mListView.displayObject(product);
    }

    /**
     * The callback runs only on a successful response. Errors are left to the NetworkObserver.
     */
    private void getAssortInfo(String assortCode, Action.P1<AssortInfo> callbackOnPostExecute) {

        RxDataManager.getInstance().getAssortInfo(assortCode)
                .subscribe(new NetworkObserver<AssortInfo>(root) {
                    @Override
                    protected void onHandleSuccess(AssortInfo result) {
                        callbackOnPostExecute.apply(result);
                    }
                });
    }

    @Override
    protected boolean saveState(JsonObject state) {
        // Returns false and stores nothing in the state object.
        return false;
    }

    @Override
    protected void restoreState(JsonObject state) {

    }

    private boolean validateSave() {
        return true;
    }
}
