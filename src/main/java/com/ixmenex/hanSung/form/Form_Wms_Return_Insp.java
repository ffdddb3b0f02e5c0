/*
 * A screen for inspecting returned goods. The user first picks a return bill by typing it,
 * scanning its barcode or choosing it from a date-range search dialog. searchBill loads the bill's
 * expected products into mProductList and switches the scanner to RFID mode. Each 32-character
 * RFID EPC that appears in a product's expected LIST is then added to that product's codes, and
 * one of two list adapters draws the result while notifyCount refreshes the counters. Transmitting
 * validates the state, posts every collected code, and on success calls onCustomerDepartChanged,
 * the shared reset that also runs before each new bill is loaded.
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
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.Info_Apply;
import com.ixmenex.common.model.Info_QtyTarget;
import com.ixmenex.common.model.Info_TargetListQty;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.OnRfidUidReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.TextProperties;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.webservice.models.wms.WmsReturn;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

@LayoutById(R.layout.form_wms_return_insp)
public class Form_Wms_Return_Insp extends AbstAnnotationSubMenuFragment {

    @ViewById(R.id.listView)    public UsListView  mListView;
    @ViewById(R.id.countView)   public UsCountView mCountView;
    @ViewById(R.id.dv_bill)     public UsDateView  mDvBill;
    @ViewById(R.id.et_shop)     public UsEditText  mEtShop;
    @ViewById(R.id.et_bill)     public UsEditText  mEtBill;
    @ViewById(R.id.rg_tp_view)  public UsRadioGroup mRgTpView;
    /**
     * Header of the loaded return bill, or null when none is loaded; validateSave refuses to
     * transmit while it is null, and its YN_EXIST flag locks the date, the transmit button and row
     * editing.
     */
    private WmsReturn mWmsReturn;
    /**
     * Assigned in onAfterViews; onCustomerDepartChanged dereferences it, so the reset must not run
     * before the views are set up.
     */
    private Button mBtnSave;
    /**
     * One Product per expected item of the bill, whose getCodes() holds the EPCs read so far; the
     * two adapters, the count view and the clear and close buttons all work on this same list.
     */
    protected ProductList<Info_TargetListQty> mProductList = new ProductList<>();
    /**
     * Chooses the TEMP0 flag in save: false sends "C", true sends "Y"; it becomes true only after
     * the user accepts the forced-confirm prompt and is reset by onCustomerDepartChanged.
     */
    private boolean isConfirm = false;

    @Override
    protected boolean saveState(JsonObject jsonObject) {
        // Nothing is saved and restoreState is empty, so the loaded bill and all reads are lost if
        // the fragment state is recreated.
        return false;
    }

    @Override
    protected void restoreState(JsonObject jsonObject) {

    }

    @Override
    protected void onCustomerDepartChanged() {
        // Clearing the scanner and returning it to barcode mode makes the next scan be read as a
        // box or bill number, not as a tag.
        ScannerHelper.Clear();
        ScannerHelper.SetMode(MODE.BARCODE);
        mEtShop.setText("");
        mEtBill.setText("");
        mProductList.clear();
        mListView.clear();
        mCountView.clear();
        // Re-enables the date view and transmit button, which searchBill disables for a bill whose
        // YN_EXIST is true.
        mDvBill.setEnabled(true);
        mBtnSave.setEnabled(true);
        mWmsReturn = null;
        isConfirm = false;
    }

    @Override
    protected void onTouchSubscribeEvent() {

    }

    @Override
    public boolean initializeScanner(boolean isFirst) {
        super.initializeScanner(isFirst);
        // Continuous reading with only new tags reported; onScannerRfidcode still drops EPCs
        // already held as codes, so a repeated tag never counts twice.
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    @Override
    public Collection getCollection() {
        // Returns the live product list, not a copy.
        return mProductList;
    }

    @Override
    protected void onAfterViews(View view) {
        super.onAfterViews(view);

        setScannerStatusView(mCountView);
        // The clear button gets a condition that is true only while products are loaded.
        setBottomButtonToClear(() -> mProductList.size() > 0);
        // Transmit asks for confirmation first; validateSave then decides whether save runs at
        // all.
        mBtnSave = setBottomButton(R.string.btn_trans, v -> {
            UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {
                if (validateSave())
                    save();
            }).setNegativeButton().setMsg("전송 하시겠습니까?").show();
        });
        setBottomButtonToClose(mProductList);
        // The listener is attached only when the radio group is visible; the checked id selects
        // the adapter registered below under R.id.rb_tp_style or R.id.rb_tp_rfid.
        if (mRgTpView.getVisibility() == View.VISIBLE)
            mRgTpView.setOnCheckedChangeListener((radioGroup, i) -> mListView.changeAdapter(i));

        // 박스번호 검색
        mEtBill.setOnKeyEnterDownListener(StringUtil -> {
            // Blank input is ignored; when products are already loaded, reSearchBill asks before
            // replacing them.
            if (!StringUtils.isEmpty(StringUtil.trim())) {
                if (mProductList.size() > 0)
                    reSearchBill(StringUtil);
                else
                    searchBill(StringUtil);
            }
        });

        // Opens a search dialog with a date-range picker; a chosen row's bill code goes through
        // onScannerBarcode, so it passes the same checks as a scanned barcode.
        mEtBill.setOnButtonClickListener(v -> {
            UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {

                UsDateView dv;

                @Override
                public void onLayoutInflated(UsDlgListView dlg, UsListView listView) {
                    dv = dlg.addView(UsDateView.class);
                    dv.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
                    dv.setTitle(R.string.common_inspect_date);
                    dv.setTitleWeight(0.2F);
                    dv.useSideButton(true);
                    dv.setOnButtonClickListener(v -> {
                        // Fetches the bills in the chosen date range; each success replaces all
                        // rows, and each row keeps its Bill as its tag.
                        mRxDataManager.wms_return_searchBoxList(dv.getFromDateText(), dv.getToDateText())
                                .compose(bindToLifecycle())
                                .subscribe(new NetworkObserver<UsList<Bill<Info_QtyTarget>>>(root) {
                                    @Override
                                    protected void onHandleSuccess(UsList<Bill<Info_QtyTarget>> list) {
                                        listView.clear();
                                        for (Bill<Info_QtyTarget> bill : list) {
                                            Row row = listView.newRow();
                                            row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                                            row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                                            row.cell(DefHeader.CD_CUSTOMER).setText(bill.CD_CUSTOMER);
                                            row.cell(DefHeader.DS_CUSTOMER).setText(bill.DS_CUSTOMER);
                                            row.cell(DefHeader.QT_TARGET).setIntText(bill.INFO.QT_TARGET);
                                            row.cell(DefHeader.QTY).setIntText(bill.INFO.QTY);
                                            row.cell(DefHeader.DS_PROD_INFO).setText(bill.DS_BILL);
                                            row.setTag(bill);
                                        }
                                        listView.notifyDataSetChanged();
                                    }

                                    @Override
                                    protected void onHandleError(String errorMsg) {
                                        super.onHandleError(errorMsg);
                                    }
                                });
                    });
                    listView.setAdapter(adapter -> {
                        adapter.addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(R.string.common_inspect_date))
                                .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.common_return_bill)
                                        .setWidth(145).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL))
                                .addHeader(DefHeader.CD_CUSTOMER, Properties.build().setTitleRes(R.string.common_shop).setWidth(65))
                                .addHeader(DefHeader.DS_CUSTOMER, Properties.build().setTitleRes(R.string.common_shop_name))
                                .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.common_return))
                                .addHeader(DefHeader.QTY, Properties.build().setTitleRes(R.string.common_insped))
                                .addHeader(DefHeader.DS_PROD_INFO, Properties.build().setWidth(210)
                                        .setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL))
                                .setOnRowLongClickListener(row -> {
                                    // The dialog is dismissed before the bill code is handed on,
                                    // so any confirm dialog from scanCheck is not covered by it.
                                    dlg.dismiss();
                                    onScannerBarcode(row.cell(DefHeader.CD_BILL).getText());
                                    return true;
                                }).isSelectRow(true);
                    });
                }

                @Override
                public void onPositiveBtnClick(UsListView listView) {
                    // With no row selected only a toast is shown and no search is made.
                    Row selectedRow = listView.getSelectedRow();
                    if (selectedRow == null)
                        UsToast.show(root, R.string.msg_no_selected);
                    else
                        onScannerBarcode(selectedRow.cell(DefHeader.CD_BILL).getText());
                }

            })
                    .setTitle(R.string.dialog_title_search_insped_items)
                    .show();
        });

        // Product-style view: one row per product, showing the expected (QT_TARGET) and inspected
        // counts.
        mListView.setAdapter(R.id.rb_tp_style, new UsListView.OnProductAdapterInitialize<Info_TargetListQty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter listAdapter) {
                listAdapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD)
                        .addHeader(DefHeader.QT_TARGET, R.string.common_return)
                        .addHeader(DefHeader.QT_INSP, R.string.common_insped)
                        .setOnRowLongClickListener(row -> {
                            // Rows can be edited only while a bill is loaded that does not already
                            // exist on the server; the predicate passed is true for products whose
                            // expected LIST is non-empty.
                            if (mWmsReturn != null && !mWmsReturn.YN_EXIST)
                                DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true, prod -> !(prod.INFO.LIST.size() == 0));
                            return true;
                        }).isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter listAdapter, Product<Info_TargetListQty> productInfo) {
                // An existing row keyed by the product is reused, so redraws only refresh the
                // inspected count and background.
                Row row = listAdapter.row(productInfo);
                if (row == null) {
                    row = listAdapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, productInfo));
                    row.cell(DefHeader.QT_TARGET).setIntText(productInfo.INFO.QT_TARGET);
                    row.setTag(productInfo);
                }
                row.cell(DefHeader.QT_INSP).setIntText(productInfo.getCodes().size());
                // A row is marked as an error when the read count differs from the expected list
                // size (for example 5 expected EPCs and 3 read), or when the product lacks a color
                // or size.
                if (productInfo.INFO.LIST.size() != productInfo.getCodes().size())
                    row.setErrorBackgroundColor();
                else if (StringUtils.isBlank(productInfo.color) || StringUtils.isBlank(productInfo.size))
                    row.setErrorBackgroundColor();
                else
                    row.setNormalBackgroundColor();
            }

            @Override
            public void onDrawEnd() {
                notifyCount();
            }
        });


        // RFID-style view: one row per read EPC, keyed by the EPC string, so a product with three
        // codes fills three rows.
        mListView.addAdapter(R.id.rb_tp_rfid, new UsListView.OnProductAdapterInitialize<Info_TargetListQty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter listAdapter) {
                listAdapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(190))
                        .addHeader(Header.DS_SERIAL, Properties.build().setWidth(80)
                                .setTextReplaceListener((productRow, property) -> OnRfidSerialReplaceListener
                                        .replaceSerial(productRow.cell(Header.DS_SERIAL).getText())))
                        .addHeader(DefHeader.CD_RFIDUID, TextProperties.build().setWidth(220).setReplace(new OnRfidUidReplaceListener()))
                        .isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter listAdapter, Product<Info_TargetListQty> productInfo) {
                for (String serial : productInfo.getCodes()) {
                    Row row = listAdapter.row(serial);
                    if (row == null) {
                        row = listAdapter.newRow();
                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, productInfo));
                        row.cell(Header.DS_SERIAL).setText(serial);
                        row.cell(DefHeader.CD_RFIDUID).setText(serial);
                        row.setTag(serial);
                    }
                    // Each tag row takes its error background from its product's color and size,
                    // not from any count.
                    if (StringUtils.isBlank(productInfo.color) || StringUtils.isBlank(productInfo.size))
                        row.setErrorBackgroundColor();
                    else
                        row.setNormalBackgroundColor();
                }
            }

            @Override
            public void onDrawEnd() {
                notifyCount();
            }
        });
    }

    private void notifyCount() {
        // Total and inspected both use the number of read codes, and errors are the codes held by
        // products whose QT_TARGET is 0. Example: product A with target 3 and 2 codes plus product
        // B with target 0 and 1 code gives total 3, desired 3, inspected 3 and error 1.
        mCountView.setTotal(mProductList.sizeOfCode());
        mCountView.setDesired(mProductList.sum(productInfo -> productInfo.INFO.QT_TARGET));
        mCountView.setInsp(mProductList.sizeOfCode());
        mCountView.setError(mProductList.findAll(productInfo -> productInfo.INFO.QT_TARGET == 0).sum(productInfo -> productInfo.getCodes().size()));
    }

    private void reSearchBill(String StringUtil) {
        // Asks before searching, because searchBill resets all current reads when it succeeds.
        UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> searchBill(StringUtil))
                .setNegativeButton()
                .setMsg(getString(R.string.msg_working_data_exist_confirm_search, StringUtil)).show();
    }

    private void searchBill(String StringUtil) {
        // Loads the bill for the given code; on error the message is shown and the current list
        // and bill stay as they were.
        mRxDataManager.wms_return_searchBox(StringUtil).compose(bindToLifecycle())
                .subscribe(new NetworkObserver<WmsReturn<UsList<Scs<Info_TargetListQty>>>>(root) {
                    @Override
                    protected void onHandleSuccess(WmsReturn<UsList<Scs<Info_TargetListQty>>> wmsReturn) {
                        // The reset runs first so the new bill's products never mix with the
                        // previous ones.
                        onCustomerDepartChanged();

                        mWmsReturn = wmsReturn;
                        for (Scs<Info_TargetListQty> scs : wmsReturn.INFO) {
                            // Each product gets a fresh Info_TargetListQty that copies the
                            // expected and inspected lists and both quantities.
                            Product<Info_TargetListQty> productInfo = new Product<>(scs);
                            productInfo.INFO = new Info_TargetListQty();
                            productInfo.INFO.INSP_LIST.addAll(scs.INFO.INSP_LIST);
                            productInfo.INFO.LIST.addAll(scs.INFO.LIST);
                            productInfo.INFO.QT_TARGET = scs.INFO.QT_TARGET;
                            productInfo.INFO.QTY = scs.INFO.QTY;
                            // Codes already inspected on the server are preloaded as read codes;
                            // with 2 entries in INSP_LIST, qty rises by 2 and the inspected count
                            // starts at 2.
                            if (productInfo.INFO.INSP_LIST.size() > 0) {
                                productInfo.getCodes().addAll(productInfo.INFO.INSP_LIST);
                                productInfo.qty += productInfo.getCodes().size();
                            }
                            mProductList.add(productInfo);
                        }
                        // A bill that already exists shows its stored date, and both the date view
                        // and the transmit button are locked.
                        if (mWmsReturn.YN_EXIST) {
                            mDvBill.setDate(mWmsReturn.DT_RFID);
                            mDvBill.setEnabled(false);
                            mBtnSave.setEnabled(false);
                        }
                        mEtShop.setCDSConlon(new CDS(mWmsReturn.CD_CUSTOMER, mWmsReturn.DS_CUSTOMER));
                        mEtBill.setText(mWmsReturn.CD_BILL);
                        ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                        // From here on, reads are handled as RFID tags through onScannerRfidcode.
                        ScannerHelper.SetMode(MODE.RFID);

                        mListView.reDraw();
                    }

                    @Override
                    protected void onHandleError(String errorMsg) {
                        toastOrDlgShowWithSound(true, false, errorMsg);
                    }
                });
    }

    private boolean validateSave() {
        // The first failing rule supplies the message: no bill loaded, then no codes read. Returns
        // true only when no message was set.
        String message = null;
        if (mWmsReturn == null)
            message = "출고예정 정보가 없습니다. 박스를 재스캔 해주세요.";
        else if (mProductList.sizeOfCode() == 0)
            message = "검수내역이 없습니다. RFID 상품을 리딩해주세요.";
        if (!StringUtils.isEmpty(message))
            toastOrDlgShowWithSound(true, true, message);
        return StringUtils.isEmpty(message);
    }

    private void save() {
        // The bill carries the date, the bill code and the TEMP0 flag, and its INFO list holds
        // every product's codes flattened into a single list.
        Bill bill = new Bill<>(new UsList());
        bill.DT_BILL = mDvBill.getDateText();
        bill.CD_BILL = mEtBill.getText();
        bill.TEMP0 = isConfirm ? "Y" : "C";
        for (Product<Info_TargetListQty> productInfo : mProductList)
            ((UsList) bill.INFO).addAll(productInfo.getCodes());
        mRxDataManager.wms_return_postTrans(bill).compose(bindToLifecycle())
                .subscribe(new NetworkObserver<Bill<Info_Apply>>(root) {
                    @Override
                    protected void onHandleSuccess(Bill<Info_Apply> bill) {
                        // Three outcomes: not applied shows the server message in an error dialog;
                        // applied with DS_MSG "Y" asks for a forced confirm; anything else counts
                        // as success and resets the screen.
                        if (!bill.INFO.YN_APPLY)
                            UsDlgListView.build(root, (dlg, listView) -> {
                                listView.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setWidth(550)));
                                Row row = listView.newRow();
                                row.cell(DefHeader.DS_REMARK).setText(bill.INFO.DS_MSG);
                                row.setErrorBackgroundColor();
                                listView.notifyDataSetChanged();
                            }).setTitle("전송실패")
                                    .removeNegativeButton()
                                    .show();
                        else if (bill.INFO.DS_MSG.equals("Y")) {
                            // Accepting sets isConfirm and resends the same codes with TEMP0 "Y";
                            // declining leaves everything loaded.
                            UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {
                                isConfirm = true;
                                save();
                            }).setNegativeButton().setMsg("반품수량과 검수수량이 다릅니다.\n강제확정 하시겠습니까?").show();
                        } else {
                            // Success plays a sound, shows a toast and clears all state for the
                            // next bill.
                            ScannerHelper.playSound(SoundHelper.Type.SUCCESS);
                            UsToast.show(root, R.string.msg_trans_success);
                            onCustomerDepartChanged();
                        }
                    }
                });
    }

    private String scanCheck(ScanType type, String StringUtil) {
        // 스캔 시 검증에 걸려 진행되지 않을 시 String 값을 리턴하면 취소. null 이면 진행 함.
        switch (type) {
            // A barcode scanned while a bill with products is loaded opens the re-search prompt
            // and returns "", which cancels the scan without a second message.
            case BARCODE:
                if (!StringUtils.isEmpty(mEtBill.getText()) && mProductList.size() > 0) {
                    reSearchBill(StringUtil);
                    return "";
                }
                break;
            case RFID:
                // An RFID read with no shop loaded puts the scanner back into barcode mode and
                // returns the prompt to scan a box number.
                if (StringUtils.isEmpty(mEtShop.getText())) {
                    ScannerHelper.Clear();
                    ScannerHelper.SetMode(MODE.BARCODE);
                    return getString(R.string.msg_plz_scan_box_number);
                } else if (mProductList.size() == 0)
                    return getString(R.string.msg_not_exist_prod_info);
                break;
        }
        return null;
    }

    @Override
    public void onScannerBarcode(String StringUtil) {
        // null means search, an empty string means the scan is dropped silently, and any other
        // text is shown with a sound.
        String message = scanCheck(ScanType.BARCODE, StringUtil);
        if (message != null) {
            if (!StringUtils.isEmpty(message))
                toastOrDlgShowWithSound(true, false, message);
        } else
            searchBill(StringUtil);
    }

    @Override
    public boolean onScannerRfidcode(String EPC) {
        // EPCs that are not 32 characters long are rejected; otherwise the call goes to the
        // two-argument version with a fixed RSSI string, which that method does not read.
        if (EPC.length() != 32)
            return false;
        return onScannerRfidcode(EPC, "TEST");
    }

    @Override
    public boolean onScannerRfidcode(String EPC, String RSSI) {
        if (EPC.length() != 32)
            return false;
        // A failed check stops the scanner so continuous reading does not repeat the same message.
        String message = scanCheck(ScanType.RFID, EPC);
        if (!StringUtils.isEmpty(message)) {
            ScannerHelper.Stop();
            toastOrDlgShowWithSound(true, false, message);
            return false;
        } else if (mProductList.contains(Product.Field.CODE, EPC))
            return false;
        // Only tags found in some product's expected LIST are accepted; any other EPC returns
        // false and changes nothing.
        Product<Info_TargetListQty> productInfo = mProductList.find(product -> product.INFO != null && product.INFO.LIST.contains(EPC));
        if (productInfo != null) {
            // The code list, INFO.QTY and qty each rise by one, and the returned value is the
            // result of redrawing that product.
            productInfo.addCode(EPC);
            productInfo.INFO.QTY++;
            productInfo.qty++;
            return mListView.displayObject(productInfo);
        }
        return false;
    }

    /**
     * Selects which branch of scanCheck applies to a scan.
     */
    enum ScanType {
        RFID,
        BARCODE
    }

}
