/*
 * Runs the inspection of a single "other" in/out bill (기타입/출고) and sends it. The search dialog
 * lists bills for a date, and choosing one calls searchBill, which resets the form and fills
 * mProductList from the server detail. Each product gets a target quantity and the RFID codes
 * already recorded for it. RFID reads then go through onScannerRfidcode, which attaches each new
 * code to the product with the same style, color and size. save runs validateSave and posts the
 * flat list of codes. mProductList and mWmsOtherEntDeli are the shared state that both list
 * adapters, the count view and the bottom buttons read.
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
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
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
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.webservice.models.wms.WmsOtherEntDeli;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * 기타입/출고 검수 처리.
 */
@LayoutById(R.layout.form_otherentdeli_inspection)
public class Form_Wms_OtherEntDeli_Inspection extends AbstAnnotationSubMenuFragment {

    /**
     * Shows the total, desired and inspected figures that listViewDrawEnd recomputes after each
     * redraw of either adapter.
     */
    @ViewById(R.id.countView)
    private UsCountView mCountView;

    /**
     * Reset to today on every clear and set to the bill's DT_INOUT after loading; its text becomes
     * DT_INOUT of the payload sent by save.
     */
    @ViewById(R.id.dv_bill)
    private UsDateView mDvBill; // 기타입/출고일자

    @ViewById(R.id.et_customer)
    private UsEditText mEtCustomer; // 거래처정보

    /**
     * Holds the loaded bill number, and defaultCheck refuses RFID reads while its text is blank.
     */
    @ViewById(R.id.et_other_number)
    private UsEditText mEtOtherNumber; // 기타 입출고 번호

    @ViewById(R.id.btn_other_search)
    private UsButton mBtnOtherSearch;

    /**
     * The checked id picks which adapter mListView shows: rb_display_style gives one row per
     * product, rb_display_rfid one row per code.
     */
    @ViewById(R.id.rg_view)
    private UsRadioGroup mRgView;

    @ViewById(R.id.listView)
    private UsListView mListView;

    /**
     * One entry per style/color/size; its codes are the RFID tags read or preloaded. Both
     * adapters, the count view, the send guard and the save payload all read this list.
     */
    private ProductList<Info_Qty> mProductList = new ProductList<>();
    /**
     * The bill loaded by searchBill, or null until a detail request succeeds; its YN_EXIST flag
     * blocks sending and row editing.
     */
    private WmsOtherEntDeli mWmsOtherEntDeli;

    private Button mBtnSave;

    @Override
    public Collection getCollection() {
        return mProductList;
    }

    /**
     * Clears all bill and scan state; it is called on view creation, before each bill load and
     * after a successful send. It returns at once when the views are not yet bound, and it forces
     * barcode mode back to RFID.
     */
    @Override
    protected void onCustomerDepartChanged() {
        if (mDvBill == null) return;
        ScannerHelper.Clear();

        mWmsOtherEntDeli = null;
        mDvBill.setToday();
        mEtCustomer.setText("");
        mEtOtherNumber.setText("");
        mListView.clear();
        mCountView.clear();
        mProductList.clear();

        if (ScannerHelper.getMode() == MODE.BARCODE) {
            ScannerHelper.SetMode(MODE.RFID);
        }
    }

    @Override
    protected void onTouchSubscribeEvent() {
        mEtOtherNumber.clearFocus();
    }

    /**
     * Reads continuously and reports each tag only once, so onScannerRfidcode sees a stream of new
     * codes without the user pressing a trigger per tag.
     */
    @SuppressWarnings("unchecked")
    @Override
    public boolean initializeScanner(boolean isSubscribe) {
        super.initializeScanner(isSubscribe);
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    @Override
    protected void onAfterViews(View inflateView) {
        /*bottomButton*/
        setBottomButtonToClear(() -> mProductList.size() > 0);
        // Shows "no work" when no bill is loaded or no product has a code, and refuses a bill with
        // YN_EXIST. Otherwise it asks for confirmation and only then runs save.
        mBtnSave = setBottomButton(R.string.btn_trans, clickedView -> {
            // find returns the first product holding at least one code, so null means nothing has
            // been read or preloaded yet.
            if (mWmsOtherEntDeli == null || mProductList.find(value -> !(value.getCodes().size() == 0)) == null) {
                toastOrDlgShowWithSound(true, false, R.string.msg_no_work);
            } else if (mWmsOtherEntDeli.YN_EXIST) {
                toastOrDlgShowWithSound(true, false, "이미 작업된 기타입/출고 자료는 전송할 수 없습니다.");
            } else {
                toastOrDlgShowWithSound(false, true, R.string.msg_confirm_trans, this::save);
            }
        });
        setBottomButtonToClose(mProductList);

        // Starts from a cleared form, so the date is today and the lists are empty before any bill
        // is chosen.
        onCustomerDepartChanged();
        setScannerStatusView(mCountView);

        mRgView.setOnCheckedChangeListener((group, checkedId) -> mListView.changeAdapter(checkedId));
        mBtnOtherSearch.setOnClickListener(clickedView -> UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
            UsDateView dateView;

            @Override
            public void onLayoutInflated(UsDlgListView dlgView, UsListView listView) {
                dateView = dlgView.addView(new UsDateView(root));
                dateView.setTitle(R.string.common_dt);
                dateView.useSideButton(true);
                // Each press of the date's side button clears the dialog list first, so repeated
                // searches replace rows instead of appending them.
                dateView.setOnButtonClickListener(view -> {
                    listView.clear();
                    mRxDataManager.wmsOtherDeliList(dateView.getDateText())
                            .subscribe(new NetworkObserver<UsList<WmsOtherEntDeli<Info_DsStyleQty>>>(root) {

                                @Override
                                protected void onHandleSuccess(UsList<WmsOtherEntDeli<Info_DsStyleQty>> data) {
                                    // Each row carries the bill object as its tag, which
                                    // searchBill casts back from row.getTag().
                                    for(WmsOtherEntDeli<Info_DsStyleQty> otherInfo : data) {
                                        Row row = listView.newRow();
                                        row.cell(DefHeader.DT_BILL).setText(otherInfo.DT_INOUT);
                                        row.cell(DefHeader.CD_BILL).setText(otherInfo.CD_INOUTBILL);
                                        row.cell(DefHeader.TP_WORK).setText(otherInfo.DS_INOUT);
                                        row.cell(DefHeader.DS_CUSTOMER).setText(otherInfo.CD_CUSTOMER +" : "+ otherInfo.DS_CUSTOMER);
                                        row.cell(DefHeader.TP_STATUS).setText(otherInfo.TP_INOUTSTATUS);

                                        Info_DsStyleQty info = otherInfo.INFO;
                                        row.cell(DefHeader.CD_PROD).setText(info.DS_STYLE);
                                        row.cell(DefHeader.QT).setIntText(info.QT_TARGET);
                                        row.cell(DefHeader.TEMP0).setText(otherInfo.DS_ETC);
                                        row.setTag(otherInfo);
                                    }
                                    listView.notifyDataSetChanged();
                                }
                            });
                });
                // Long-pressing a row closes the dialog and loads that bill directly, doing the
                // same thing as selecting it and pressing the positive button.
                listView.setAdapter(config -> {
                    config
                            .addHeader(DefHeader.DT_BILL, R.string.common_dt)
                            .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.common_other_number))
                            .addHeader(DefHeader.TP_WORK, Properties.build().setTitleRes(R.string.common_type).setWidth(90))
                            .addHeader(DefHeader.DS_CUSTOMER, Properties.build().setTitleRes(R.string.common_ds_customer).setWidth(160))
                            .addHeader(DefHeader.TP_STATUS)
                            .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(185))
                            .addHeader(DefHeader.QT)
                            .addHeader(DefHeader.TEMP0, Properties.build().setWidth(100).setTitleRes(R.string.common_other_ent_deli_reason))
                            .isSelectRow(true)
                            .isHaveFooter(true)
                            .setOnRowLongClickListener(row -> {
                                dlgView.dismiss();
                                searchBill(row);
                                return true;
                            });
                });
            }

            @Override
            public void onPositiveBtnClick(UsListView listView) {
                // The positive button needs a selected row; without one it only shows a message
                // and the dialog's list stays as it is.
                Row selectedRow = listView.getSelectedRow(); // 선택된 행 정보.
                if (selectedRow == null) {
                    toastOrDlgShowWithSound(false, false, R.string.msg_no_selected);
                } else {
                    searchBill(selectedRow);
                }
            }
        }).setTitle("기타입/출고조회").show());


        mListView.setAdapter(R.id.rb_display_style, new UsListView.OnProductAdapterInitialize<Info_Qty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter config) {
                config
                        .addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.header_qt))
                        .addHeader(DefHeader.QT_INSP)
                        .setOnRowLongClickListener(row -> {
                            // Rows can be modified or deleted only when a bill is loaded and not
                            // already processed. The predicate passed along treats products with a
                            // nonzero target as valid.
                            if (mWmsOtherEntDeli != null && !mWmsOtherEntDeli.YN_EXIST) {
                                DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true, product -> !(product.INFO == null || product.INFO.QTY == 0));
                            }
                            return true;
                        })
                        .isSelectRow(true)
                        .isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Qty> product) {
                // adapter.row(product) finds the row made on an earlier draw, so code and target
                // are written once while the inspected count is refreshed on every draw.
                Row row = adapter.row(product);
                if (row == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                    row.cell(DefHeader.QT_TARGET).setIntText(product.INFO != null ? product.INFO.QTY : 0);
                    row.setTag(product);
                }
                row.cell(DefHeader.QT_INSP).setIntText(product.sizeCodes());
                // A product with no INFO or a target of 0 is not on the bill; it is painted with
                // the error color and also fails validateSave.
                if (product.INFO == null || product.INFO.QTY == 0) {
                    row.setErrorBackgroundColor(); // 에러 배경색으로 설정
                } else {
                    row.setNormalBackgroundColor();
                }
            }

            @Override
            public void onDrawEnd() {
                listViewDrawEnd();
            }
        });

        // The RFID view keys rows by code string, so each tag appears once no matter how often the
        // product is redrawn.
        mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnProductAdapterInitialize<Info_Qty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter config) {
                config
                        .addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
                        .addHeader(Header.DS_SERIAL, Properties.build().setWidth(90).setTextReplaceListener((row, header) -> OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText())));
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Qty> product) {
                // Every code of the product gets its own row, and each row takes the product's
                // error or normal color.
                for (String code : product.getCodes()) {
                    Row row = adapter.row(code);
                    if (row == null) {
                        row = adapter.newRow();
                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                        row.cell(Header.DS_SERIAL).setText(code);
                        row.setTag(code);
                    }
                    if (product.INFO == null || product.INFO.QTY == 0) {
                        row.setErrorBackgroundColor(); // 에러 배경색으로 설정
                    } else {
                        row.setNormalBackgroundColor();
                    }
                }
            }

            @Override
            public void onDrawEnd() {
                listViewDrawEnd();
            }
        });
    }

    /**
     * Fetches codes from the server and feeds each one through onScannerRfidcode, so they go
     * through the same checks and matching as real tag reads.
     */
    private void loadRfidCodes(View view) {
        mRxDataManager.getRfidCodes().subscribe(new NetworkObserver<UsList<String>>(root) {
            @Override
            protected void onHandleSuccess(UsList<String> data) {
                for(String rfidCode : data) {
                    onScannerRfidcode(rfidCode);
                }
            }
        });
    }

    /**
     * Total and inspected both equal the number of codes, and desired sums the targets with
     * missing INFO counted as 0. Example: targets 3 and 2 with 4 reads give total 4, desired 5,
     * inspected 4.
     */
    private void listViewDrawEnd() {
        mCountView.setTotal(mProductList.sizeOfCode()); // 검수수량
        mCountView.setDesired(mProductList.sum(product -> product.INFO == null ? 0 : product.INFO.QTY));
        mCountView.setInsp(mProductList.sizeOfCode()); // 검수수량
    }

    /**
     * 선택된 기타입출고의 상품 상세를 조회하여 목록에 채운다.
     */
    final void searchBill(Row row) {
        // The tag is the WmsOtherEntDeli set on a search-dialog row; a row without one stops here
        // before any request.
        WmsOtherEntDeli otherInfo = (WmsOtherEntDeli) row.getTag();
        if(otherInfo == null) {
            toastOrDlgShowWithSound(true, true, "요청할 기타입출고 정보가 부족합니다.");
            return;
        }

        // Clearing before the request keeps products and codes of the previous bill from mixing
        // into the new one.
        onCustomerDepartChanged();

        mRxDataManager.wmsOtherDeliDetails(otherInfo)
                .subscribe(new NetworkObserver<WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>>>(root) {
                    @Override
                    protected void onHandleSuccess(WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>> data) {
                        // A bill with no product lines only shows a message and leaves the form in
                        // its cleared state.
                        if(data.INFO.size() == 0) {
                            toastOrDlgShowWithSound(true, true, "기타입출고 상품 정보 자료가 없습니다.");
                        } else {
                            mWmsOtherEntDeli = data;
                            mEtCustomer.setText(mWmsOtherEntDeli.CD_CUSTOMER +" : "+ mWmsOtherEntDeli.DS_CUSTOMER); // 거래처정보
                            mEtOtherNumber.setText(mWmsOtherEntDeli.CD_INOUTBILL); // 기타 입출고 번호

                            // Each line becomes a product whose target is QT_TARGET and whose
                            // codes are the already recorded LIST. Example: target 5 with 2 listed
                            // codes gives qty 2, and the row shows 2 inspected against 5.
                            for (Scs<Info_ListQty<String>> scsInfo : data.INFO) {
                                Product<Info_Qty> productInfo = new Product<>(scsInfo);
                                productInfo.INFO = new Info_Qty();
                                productInfo.INFO.QTY = scsInfo.INFO.QT_TARGET; // 요청 수량
                                productInfo.getCodes().addAll(scsInfo.INFO.LIST); // RFID CODE List
                                productInfo.qty = productInfo.getCodes().size();
                                mProductList.add(productInfo);
                            }
                            // Sending stays disabled for a bill the server marks as already
                            // processed.
                            mBtnSave.setEnabled(!mWmsOtherEntDeli.YN_EXIST);
                            mDvBill.setDate(mWmsOtherEntDeli.DT_INOUT);

                            // Sound
                            ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                            mListView.reDraw();
                        }
                    }
                });
    }

    /**
     * Checks run in order and the first failure sets the message, which is shown. The method
     * returns true only when no check failed.
     */
    private boolean validateSave() {
        String validateMsg = "";
        if(mWmsOtherEntDeli == null) {
            validateMsg = "선택된 기타입/출고 자료가 없습니다. 기타입출고 조회로 선택해주세요.";
        } else if(mProductList.sizeOfCode() == 0) {
            validateMsg = "검수내역이 없습니다. RFID 상품을 리딩해주세요.";
        } else if(mProductList.find(product -> (product.INFO == null || product.INFO.QTY == 0)) != null) {
            validateMsg = "기타입/출고 대상 상품이 아닌 상품이 존재합니다."; // 발주수량이 0인 상품
        } else if(mProductList.find(product -> (product.getCodes().size() == 0 || product.getCodes().size() != (product.INFO == null ? 0 : product.INFO.QTY))) != null) {
            validateMsg = "기타입/출고 대비 검수 수량이 상이한 상품이 존재합니다.";
        }

        if(!StringUtils.isBlank(validateMsg)) {
            toastOrDlgShowWithSound(true, true, validateMsg);
        }

        return StringUtils.isBlank(validateMsg);
    }

    /**
     * The payload copies the loaded bill's fields, takes the date from the date view and replaces
     * INFO with every code of every product in one flat list.
     */
    private void save() {
        if(!validateSave()) return;

        WmsOtherEntDeli<UsList<String>> saveInfo = new WmsOtherEntDeli<>();
        saveInfo.clone(mWmsOtherEntDeli);
        saveInfo.DT_INOUT = mDvBill.getDateText();
        saveInfo.INFO = new UsList<>();
        saveInfo.INFO.addAll(mProductList.codes());

        mRxDataManager.wmsOtherDeliPostTrans(saveInfo).subscribe(new NetworkObserver<Apply<Boolean>>(root) {
            @Override
            protected void onHandleSuccess(Apply<Boolean> data) {
                // The sound follows YN_APPLY, so the user hears the outcome before any message
                // appears.
                ScannerHelper.playSound((!data.YN_APPLY) ?
                        SoundHelper.Type.FAIL : SoundHelper.Type.SUCCESS);
                // On success the message is shown and the form is reset for the next bill. On
                // failure DS_MSG is shown as a single error row in a dialog that has no negative
                // button.
                if (data.YN_APPLY) {
                    toastOrDlgShowWithSound(false, false, data.DS_MSG);
                    onCustomerDepartChanged();
                } else {
                    UsDlgListView.build(root, (dlgView, listView) -> {
                        listView.setAdapter(config -> config.addHeader(DefHeader.DS_REMARK, Properties.build().setWidth(550)));
                        Row row = listView.newRow();
                        row.cell(DefHeader.DS_REMARK).setText(data.DS_MSG);
                        row.setErrorBackgroundColor();
                        listView.notifyDataSetChanged();
                    }).setTitle("전송결과").removeNegativeButton().show();
                }
            }
        });
    }

    /**
     * Returns the error text, or an empty string when the value passes, and shows any error. The
     * order is: a request in progress, then a blank value, then for RFID only a blank bill number
     * or no loaded bill.
     */
    private String defaultCheck(AbstAnnotationSubMenuFragment.ScanType type, String value) {
        String errorMsg = "";
        if (UsAsync.isRunning()) {
            errorMsg = root.getString(R.string.msg_searching);
        } else if (StringUtils.isBlank(value)) {
            errorMsg = (type == AbstAnnotationSubMenuFragment.ScanType.RFID ? "리딩된 " : "스캔된 ") + "코드 값이 없습니다.";
        } else {
            switch (type) {
                case RFID:
                    if (StringUtils.isBlank(mEtOtherNumber.getText())) {
                        errorMsg = "기타입출고 지시를 선택해주세요.";
                    } else if(mWmsOtherEntDeli == null || StringUtils.isBlank(mWmsOtherEntDeli.CD_INOUTBILL)) {
                        errorMsg = "조회 및 선택된 기타입출고 정보가 없습니다.";
                    }
                    break;
            }
        }

        if (!StringUtils.isBlank(errorMsg)) {
            toastOrDlgShowWithSound(true, false, errorMsg);
        }
        return errorMsg;
    }

    @Override
    public boolean onScannerRfidcode(String rfidcode) {
        return onScannerRfidcode(rfidcode, "Non-field");
    }

    @Override
    public boolean onScannerRfidcode(String value, String field) {
        // Reads are dropped while a request runs or when the code is already on the list, which
        // keeps a tag from being counted twice.
        if (UsAsync.isRunning() || mProductList.contains(Product.Field.CODE, value)) {
            return false;
        } else {
            String errorMsg = defaultCheck(AbstAnnotationSubMenuFragment.ScanType.RFID, value);
            if (!StringUtils.isBlank(errorMsg)) {
                // Stopping the scanner keeps continuous reading from raising the same error for
                // every following tag.
                ScannerHelper.Stop();
                toastOrDlgShowWithSound(true, false, errorMsg);
                return false;
            }

            // The tag is decoded into style, color and size and matched against existing products.
            // An unmatched tag becomes a new product with no INFO, so it shows as an error row and
            // blocks saving.
            Product scannedProduct = Product.convert(Product.Type.RFID, value);
            Product<Info_Qty> product = mProductList.find(item -> StringUtils.equals(item.style, scannedProduct.style)
                    && StringUtils.equals(item.color, scannedProduct.color)
                    && StringUtils.equals(item.size, scannedProduct.size));

            if (product == null) {
                mProductList.add(scannedProduct);
                product = scannedProduct;
            }
            // Adds the code and raises qty, then redraws the affected rows through whichever
            // adapter is active.
            product.addCode(value);
            product.qty++;
            return mListView.displayObject(product);
        }
    }

    /**
     * Restores nothing, so a recreated fragment starts from the cleared state.
     */
    @Override
    protected void restoreState(JsonObject inState) {
    }

    @Override
    protected boolean saveState(JsonObject outState) {
        // Returning false stores no state for this form.
        return false;
    }

}
