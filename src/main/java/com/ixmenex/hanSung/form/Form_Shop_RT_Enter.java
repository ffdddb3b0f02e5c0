/*
 * Receives returned goods at a shop against a pouch number and checks them against what was sent
 * before posting the result to the server. A pouch number, scanned or picked from a lookup dialog,
 * loads its return bills into mRtBills. That shared list feeds both list adapters, the count view
 * and the transmit step. Barcode scans and RFID reads are then matched against those bills:
 * barcode hits raise per-barcode counts, and RFID hits add tag codes to the product. trans() sends
 * the bills only when every product's received amount equals its sent amount, then drops the bills
 * the server reports as applied.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_ListQty;
import com.ixmenex.common.model.Info_QtyTarget;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.RTBill;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.webservice.models.ApplyBill;

import io.reactivex.Observable;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * Views are bound from the annotated layout ids. onCustomerDepartChanged returns early while
 * mDvEnter is still null, so a reset before the views exist does nothing.
 */
@LayoutById(R.layout.form_shop_rt_enter)
public class  Form_Shop_RT_Enter extends AbstAnnotationSubMenuFragment {
    @ViewById(R.id.dv_enter)
    private UsDateView mDvEnter;

    @ViewById(R.id.et_product_barcode)
    private UsEditText mEtProductBarcode;

    @ViewById(R.id.et_pouchnum)
    UsEditText mEtPouchNum;

    @ViewById(R.id.et_fshop)
    private UsEditText mEtFromShop;


    @ViewById(R.id.listView)
    private UsListView mListView;

    @ViewById(R.id.rg_display)
    private UsRadioGroup mRgDisplay;

    @ViewById(R.id.countView)
    private UsCountView mCountView;

    private Button mBtnTrans;

    /**
     * Bills of the currently loaded pouch. In an RFID bill, each Uid in a product's INFO is one
     * expected tag and the product's codes collect the tags read. In a barcode bill, each Uid's
     * INFO counts scans of the barcode in its CD_UID, and product.qty is the sent quantity.
     */
    private UsList<RTBill<UsList<Uid<Integer>>>> mRtBills = new UsList<>();

    private final int POUCH_NUM_LENGTH = 16;

    /**
     * Hands the live bill list to the base class, so it sees additions and removals as they
     * happen.
     */
    @Override
    public Collection<?> getCollection() {
        return mRtBills;
    }

    /**
     * Turns on continuous reading and only-new-tag filtering. The reset paths call
     * ScannerHelper.Clear when they clear collected codes.
     */
    @Override
    public boolean initializeScanner(boolean isBackground) {
        super.initializeScanner(isBackground);
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    /**
     * Focus matters because onScannerBarcode treats any scan as a pouch number while mEtPouchNum
     * has focus; dropping focus on touch sends later scans to product matching.
     */
    @Override
    protected void onTouchSubscribeEvent() {
        if (mEtProductBarcode != null && mEtProductBarcode.isFocused())
            mEtProductBarcode.clearFocus();

        if (mEtPouchNum != null && mEtPouchNum.isFocused())
            mEtPouchNum.clearFocus();
    }


    /**
     * Resets the whole screen to its empty state. searchBill calls it before loading a pouch, and
     * the transmit result calls it once no bills remain.
     */
    @Override
    protected void onCustomerDepartChanged() {
        if (mDvEnter == null) {
            return;
        }

        ScannerHelper.Clear();
        mDvEnter.setToday();
        mEtPouchNum.setText("");
        mEtFromShop.setText("");
        mEtProductBarcode.setText("");
        mCountView.clear();

        mRtBills.clear();
        mListView.clear();

        // searchBill disables transmit when a loaded bill is already marked transmitted, so a
        // reset must turn it back on.
        if (!mBtnTrans.isEnabled()) {
            mBtnTrans.setEnabled(true);
        }

        // Unlocks the pouch field that searchBill locked after a successful load.
        lockComponents(false);
    }


    @Override
    protected void onAfterViews(View result) {
        setScannerStatusView(mCountView);
        // The clear button gets a check that is true only while bills are loaded.
        setBottomButtonToClear(() -> mRtBills.size() > 0);
        // Transmit asks for confirmation before calling trans. The button is kept in a field so
        // that reset and search can toggle it.
        mBtnTrans = setBottomButton(R.string.btn_trans,
                v -> toastOrDlgShowWithSound(false, true, R.string.msg_confirm_trans, this::trans));
        setBottomButtonToClose(mRtBills);

        // The checked radio id picks the adapter registered under the same id: rb_display_style
        // for per-product rows, rb_display_rfid for per-tag rows.
        mRgDisplay.setOnCheckedChangeListener((radioGroup, i) -> mListView.changeAdapter(i));

        // Pressing Enter in the product field goes through the same routing as a hardware scan.
        mEtProductBarcode.setOnKeyEnterDownListener(this::onScannerBarcode);

        // The product search popup is refused until a pouch number is present, because products
        // are only matched against loaded bills.
        mEtProductBarcode.setOnButtonClickListener(view ->{
            if (StringUtils.isBlank(mEtPouchNum.getText())) {
                toastOrDlgShowWithSound(true, false, R.string.msg_plz_input_pouch_num);
                return;
            } else {
                DefStaticDlg.searchBarcodePopup(
                        root, StringUtils.isEmpty(mEtProductBarcode.getText()) ? null :
                                mEtProductBarcode.getText(), false, Product.Field.PRODUCT_CODE,
                        (selected, modify) -> {
                            // Only a plain selection, with no modify value, is converted. The
                            // local lookup of the selected CD_UID runs through
                            // RxUtil.applyScheduler.
                            if (selected != null && modify == null) {
                                Observable.fromCallable(
                                        () -> ProjectManager.onScannerSettingListener().onConvertBarcodeToProduct(DefRest.getString(selected, "CD_UID")))
                                        .compose(RxUtil.applyScheduler())
                                        .subscribe(new LocalDbObserver<JsonObject>(root) {
                                                       @Override
                                                       protected void onHandleSuccess(JsonObject data) {


                                                           ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);

                                                           Product<Info_ListQty<Uid<Integer>>> pro = new Product(data);

                                                           // A blank style means the lookup found no product,
                                                           // so the handler stops there.
                                                           if (StringUtils.isBlank(pro.style))
                                                               return;

                                                           pro.INFO = new Info_ListQty<>();
                                                           pro.qty += 1;
                                                       }
                                                   }
                                        );
                            }
                        }, true);
            }

        });

        /***************************************
         * Pouch 번호 버튼 처리
         * **************************************/
        mEtPouchNum.setAllCaps(true);

        // Enter here also goes to onScannerBarcode. There a focused or empty pouch field makes the
        // text a pouch search.
        mEtPouchNum.setOnKeyEnterDownListener(this::onScannerBarcode);

        // Opens a lookup of return bills filtered by inspection state, delivery date range and
        // pouch number text. A long press or the positive button loads the chosen pouch.
        mEtPouchNum.setOnButtonClickListener(v -> UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
            UsRadioGroup rgType = null;
            UsDateView dv;
            UsEditText etPouchNum;

            @Override
            public void onLayoutInflated(UsDlgListView listView, UsListView listView2) {
                rgType = listView.addView(UsRadioGroup.class);
                rgType.setPreDefine(UsRadioGroup.PreDefine.INSPECTED);
                // Switching the inspection filter clears the results, since they belong to the
                // previous filter.
                rgType.setOnCheckedChangeListener((group, checkedId) -> listView2.clear());

                dv = listView.addView(UsDateView.class);
                // Range mode provides the from and to dates passed to getShopRtEnterList.
                dv.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
                dv.setTitle(R.string.header_delivery_dt);
                dv.setTitleWeight(0.3f);

                etPouchNum = listView.addView(UsEditText.class);
                etPouchNum.setTitle(R.string.common_pouch_num);
                etPouchNum.setTitleWeight(0.3f);
                etPouchNum.setAllCaps(true);
                etPouchNum.useSideButton(true);

                etPouchNum.setOnButtonClickListener(view -> {
                    listView2.clear();

                    String state = "";

                    // Maps the checked radio to the state sent to the server: rb_inspected_any
                    // gives "ALL", rb_inspected_n gives "NOT", and any other choice gives "INSP".
                    if (rgType.getCheckedId() == R.id.rb_inspected_any) {
                        state = "ALL";
                    } else if (rgType.getCheckedId() == R.id.rb_inspected_n) {
                        state = "NOT";
                    } else {
                        state = "INSP";
                    }

                    mRxDataManager.getShopRtEnterList(
                            state,
                            dv.getFromDateText(),
                            dv.getToDateText(),
                            etPouchNum.getText())
                            .subscribe(new NetworkObserver<UsList<Bill<Info_QtyTarget>>>(root) {
                                @Override
                                protected void onHandleSuccess(UsList<Bill<Info_QtyTarget>> bills) {

                                    // Each successful query empties the main pouch field, so the
                                    // next scan on the main screen is treated as a pouch number
                                    // again.
                                    mEtPouchNum.setText("");


                                    // One row per bill. The hidden CD_FSHOP column keeps the bare
                                    // customer code, while DS_SHOP shows "code:name", for example
                                    // "S01:Main".
                                    for (Bill<Info_QtyTarget> bill : bills) {
                                        final Row row = listView2.newRow();
                                        row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                                        row.cell(DefHeader.DT_WORK).setText(bill.DT_WORK);
                                        row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                                        row.cell(DefHeader.CD_FSHOP).setText(bill.CD_CUSTOMER);
                                        row.cell(DefHeader.DS_SHOP).setText(bill.CD_CUSTOMER + ":" + bill.DS_CUSTOMER);
                                        row.cell(DefHeader.QT_TARGET).setIntText(bill.INFO.QT_TARGET);
                                        row.cell(DefHeader.QTY).setIntText(bill.INFO.QTY);
                                        row.cell(DefHeader.DS_PROD_INFO).setText(bill.DS_BILL);
                                    }
                                    listView2.notifyDataSetChanged();
                                }
                            });
                });

                // The CD_BILL column holds the pouch number that both selection paths pass to
                // reSearchBill.
                listView2.setAdapter(adapter -> adapter
                        .addHeader(DefHeader.DT_BILL, Properties.build().setWidth(85).setTitleRes(R.string.header_delivery_dt))
                        .addHeader(DefHeader.DT_WORK, Properties.build().setTitleRes(R.string.common_dt_fixed))
                        .addHeader(DefHeader.CD_BILL, Properties.build().setWidth(155).setTitleRes(R.string.common_pouch_num))
                        .addHeader(DefHeader.CD_FSHOP, Properties.build().setWidth(85).setVisible(false))
                        .addHeader(DefHeader.DS_SHOP, Properties.build().setTitleRes(R.string.header_cd_fshop).setWidth(120))
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.common_delivery).setWidth(50))
                        .addHeader(DefHeader.QTY, Properties.build().setWidth(50))
                        .addHeader(DefHeader.DS_PROD_INFO)
                        .setOnRowLongClickListener(row -> {
                            // A long press closes the dialog and loads that row's pouch at once,
                            // without needing the row to be selected first.
                            listView.dismiss();

                            reSearchBill(row.cell(DefHeader.CD_BILL).getText());
                            return true;
                        })
                        .isSelectRow(true).isHaveFooter(true));
            }

            @Override
            public void onPositiveBtnClick(UsListView v) {
                // The positive button needs a selected row. Without one it only shows the
                // no-selection message and the dialog stays as it is.
                final Row selectedRow = v.getSelectedRow();
                if (selectedRow == null) {
                    toastOrDlgShowWithSound(false, false, R.string.msg_no_selected);
                } else {
                    reSearchBill(selectedRow.cell(DefHeader.CD_BILL).getText());
                }

            }
        }).setTitle("행랑번호 리스트").show());

        // Per-product view: one row per product of every loaded bill, keyed by the product object
        // through row tags.
        mListView.setAdapter(R.id.rb_display_style, new UsListView.OnCollectionAdapterInitialize<RTBill<UsList<Uid<Integer>>>>(mRtBills) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD)
                        .addHeader(DefHeader.QT_DELI, Properties.build().setWidth(50).setTitleRes(R.string.common_qt_send))
                        .addHeader(DefHeader.QTY, Properties.build().setWidth(50).setTitleRes(R.string.common_qt_recv))
                        .addHeader(DefHeader.TEMP0, Properties.build().setWidth(40).setTitleRes(R.string.common_rfid))
                        .isSelectRow(true)
                        .setOnRowLongClickListener(row -> {
                            // A long press resets one product's barcode count. The owning bill is
                            // found by object identity. RFID bills, and products with no codes
                            // yet, are left untouched.
                            Product<?> product = (Product<?>) row.getTag();
                            RTBill<UsList<Uid<Integer>>> bill = mRtBills.find(b -> b.PRODUCTS.find(p -> p == product) != null);
                            if (bill.YN_RFID || product.sizeCodes() == 0)
                                return true;

                            toastOrDlgShowWithSound(false, true, "선택한 라인의 검수 수량을 초기화 하시겠습니까?", () -> {
                                // Confirming clears the product's codes and sets every Uid count
                                // to zero. The bill is then redrawn so the received column and row
                                // colour update.
                                product.getCodes().clear();
                                for (Uid<Integer> uid : bill.PRODUCTS.find(p -> p == product).INFO)
                                    uid.INFO = 0;

                                mListView.displayObject(mRtBills.find(b -> b.PRODUCTS.find(p -> p == product) != null));

                                ScannerHelper.Clear();
                            });
                            return true;
                        }).isHaveFooter(true);
            }

            // Rows are created once per product, and the sent column is fixed at that moment. For
            // an RFID bill it is the number of expected tags; otherwise it is product.qty.
            @Override
            public void displayObject(UsListAdapter adapter, RTBill<UsList<Uid<Integer>>> bill) {
                for (Product<UsList<Uid<Integer>>> product : bill.PRODUCTS) {
                    Row row = mListView.row(product);
                    if (row == null) {
                        row = mListView.newRow();
                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                        row.cell(DefHeader.QT_DELI).setIntText(bill.YN_RFID ? product.INFO.size() : product.qty);
                        row.cell(DefHeader.TEMP0).setText(bill.YN_RFID);
                        row.setTag(product);
                    }

                    // The received value is recomputed on every call: the number of read codes for
                    // an RFID bill, or the sum of scan counts otherwise. For example, qty 3 with
                    // counts 2 and 1 gives 3 and a normal row, while counts 2 and 0 give 2 and an
                    // error row.
                    row.cell(DefHeader.QTY).setIntText(bill.YN_RFID ? product.getCodes().size() : product.INFO.sum(i -> i.INFO));
                    if ((bill.YN_RFID && product.INFO.size() == product.getCodes().size()) ||
                            (!bill.YN_RFID && product.qty == product.INFO.sum(i -> i.INFO))) {
                        row.setNormalBackgroundColor();
                    } else {
                        row.setErrorBackgroundColor();
                    }
                }
            }

            @Override
            public void onDrawEnd() {
                // The count view total adds read tag codes for RFID bills and scan counts for
                // barcode bills, across all loaded bills.
                mCountView.setTotal(mRtBills.sum(b -> b.PRODUCTS.sum(p -> b.YN_RFID ? p.sizeCodes() : p.INFO.sum(i -> i.INFO))));
            }

            // After the base redraw, every bill is displayed again so rows are rebuilt from
            // mRtBills.
            @Override
            public void onReDrawAll(UsListAdapter adapter) {
                super.onReDrawAll(adapter);
                for (RTBill<UsList<Uid<Integer>>> bill : mRtBills) {
                    mListView.displayObject(bill);
                }
            }
        });

        // Per-tag view: one row per Uid entry of every product, keyed by the Uid object. The
        // serial cell is shown through replaceSerial.
        mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnCollectionAdapterInitialize<RTBill<UsList<Uid<Integer>>>>(mRtBills) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(150))
                        .addHeader(Header.DS_SERIAL, Properties.build().setWidth(90).setTextReplaceListener((row, pty) -> OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText())));
            }

            @Override
            public void displayObject(UsListAdapter adapter, RTBill<UsList<Uid<Integer>>> bill) {
                for (Product<UsList<Uid<Integer>>> product : bill.PRODUCTS) {
                    for (Uid<Integer> uid : product.INFO) {
                        Row row = adapter.row(uid);
                        if (row == null) {
                            row = adapter.newRow();
                            row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                            row.cell(Header.DS_SERIAL).setText(uid.CD_UID);
                            row.setTag(uid);
                        }

                        // A row is normal once its CD_UID is among the product's codes and stays
                        // in the error colour until then. Barcode scans add their barcode to the
                        // codes too, so barcode entries turn normal after their first scan.
                        if (product.getCodes().contains(uid.CD_UID)) {
                            row.setNormalBackgroundColor();
                        } else {
                            row.setErrorBackgroundColor();
                        }
                    }
                }
            }

            @Override
            public void onDrawEnd() {
                mCountView.setTotal(mRtBills.sum(b -> b.PRODUCTS.sum(p -> b.YN_RFID ? p.sizeCodes() : p.INFO.sum(i -> i.INFO))));
            }

            @Override
            public void onReDrawAll(UsListAdapter adapter) {
                super.onReDrawAll(adapter);
                for (RTBill<UsList<Uid<Integer>>> bill : mRtBills) {
                    mListView.displayObject(bill);
                }
            }
        });
    }

    private void loadRfidCodes(View view) {
        mRxDataManager.getRfidCodes()
                .compose(bindToLifecycle())
                .subscribe(new NetworkObserver<UsList<String>>(root) {
                    @Override
                    protected void onHandleSuccess(UsList<String> rfids) {
                        for (String rfid : rfids) {
                            onScannerRfidcode(rfid);
                        }
                    }
                });
    }

    /**
     * Checks run in a fixed order, and the first failure sets the message: a pouch number is
     * needed, then a sending shop, then some received amount, then no product may have a
     * sent/received mismatch. Any message is shown with sound, and nothing is posted.
     */
    private void trans() {
        String err = "";
        if (StringUtils.isBlank(mEtPouchNum.getText())) {
            err = "행랑번호를 스캔하여 작업 후 진행해주세요.";
        } else if (StringUtils.isBlank(mEtFromShop.getText())) {
            err = "보낸매장 정보를 찾을 수 없습니다.";
        } else if (mRtBills.sum(b -> b.YN_RFID ? b.PRODUCTS.sizeOfCode() : b.PRODUCTS.sum(p -> p.INFO.sum(i -> i.INFO))) == 0) {
            err = "검수 내역이 없습니다.";
        } else {
            // Stops at the first mismatching product; the flag also breaks the outer bill loop.
            boolean dif = false;
            for (RTBill<UsList<Uid<Integer>>> bill : mRtBills) {
                for (Product<UsList<Uid<Integer>>> product : bill.PRODUCTS) {
                    if ((bill.YN_RFID && product.INFO.size() != product.getCodes().size()) ||
                            (!bill.YN_RFID && product.qty != product.INFO.sum(i -> i.INFO))) {
                        dif = true;
                        break;
                    }
                }

                if (dif)
                    break;
            }

            if (dif)
                err = "보낸수량 대비 받은수량이 일치하지 않은 상품이 있습니다.";
        }

        if (!StringUtils.isBlank(err)) {
            toastOrDlgShowWithSound(true, true, err);
            return;
        }


        // Only bills with some read codes or scan counts are sent, and each is stamped with the
        // date from mDvEnter as DT_WORK.
        final String workDate = mDvEnter.getDateText();
        final UsList<RTBill<UsList<Uid<Integer>>>> list = mRtBills.findAll(b -> b.PRODUCTS.sum(Product::sizeCodes) > 0 || b.PRODUCTS.sum(p -> p.INFO.sum(i -> i.INFO)) > 0);

        for (RTBill<UsList<Uid<Integer>>> bill : list) {
            bill.DT_WORK = workDate;
        }

        // The result dialog lists one row per returned bill at the top. Selecting a row fills the
        // bottom list with that bill's product remarks.
        mRxDataManager.shopRtEnterPostTrans(list)
                .subscribe(new NetworkObserver<ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>(root) {
                    @Override
                    protected void onHandleSuccess(ApplyBill<UsList<RTBill<Info_TransProducts<Ds_Product<Info_Remark>>>>> apply) {

                        UsDlgListView.build(root, (UsDlgListView.OnLayoutInflateListener) (dlg, listView1) -> {

                            final UsListView listView2 = dlg.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
                            // A height of 0 with weight 1 makes the bottom list take the remaining
                            // dialog space.
                            listView2.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f)));

                            listView2.setAdapter(adapter -> {
                                adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START))
                                        .addHeader(DefHeader.CD_PROD);
                            });

                            listView1.setAdapter(adapter -> {
                                adapter.addHeader(DefHeader.DT_BILL, Properties.build().setWidth(85).setTitleRes(R.string.header_delivery_dt))
                                        .addHeader(DefHeader.CD_BILL, Properties.build().setWidth(155).setTitleRes(R.string.common_pouch_num))
                                        .addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START))
                                        .setOnRowSelctedChangeListener((r, pr) -> {
                                            listView2.clear();

                                            // The tag is the returned bill set on each top row
                                            // further down.
                                            RTBill<Info_TransProducts<Ds_Product<Info_Remark>>> bill = (RTBill) pr.getTag();

                                            for (Ds_Product<Info_Remark> dsproduct : bill.INFO.PRODUCTS) {
                                                final Row row = listView2.newRow();
                                                row.cell(DefHeader.DS_REMARK).setText(dsproduct.INFO.DS_REMARK);
                                                row.cell(DefHeader.CD_PROD).setText(dsproduct.DS_PRODUCT);
                                            }
                                            listView2.notifyDataSetChanged();

                                        })
                                        .isSelectRow(true);
                            });

                            for (RTBill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : apply.INFO) {
                                final Row row = listView1.newRow();
                                row.cell(DefHeader.DT_BILL).setText(bill.DT_ORDER);
                                row.cell(DefHeader.CD_BILL).setText(bill.NO_POUCHES);
                                row.cell(DefHeader.DS_TRANS).setText(bill.INFO.DS_REMARK.trim());
                                row.setTag(bill);

                                // Applied bills turn the row to the success colour and are removed
                                // from mRtBills, matched on DT_ORDER and CD_RTBILL. Bills that
                                // were not applied stay loaded and can be sent again.
                                if (bill.INFO.YN_APPLY) {
                                    row.setSuccessBackgroundColor();
                                    mRtBills.remove(b -> StringUtils.equals(b.DT_ORDER, bill.DT_ORDER) && StringUtils.equals(b.CD_RTBILL, bill.CD_RTBILL));
                                } else {
                                    row.setErrorBackgroundColor();
                                }
                            }

                            // When every bill was applied, the screen is reset completely.
                            if (mRtBills.size() == 0) {
                                onCustomerDepartChanged();
                            }

                            listView1.notifyDataSetChanged();
                            // Redraws the main list so removed bills disappear from it.
                            mListView.reDraw();

                        }).setTitle(R.string.dlg_title_trans_result).removeNegativeButton().show();

                    }
                });
    }

    /**
     * Asks before replacing loaded work: confirmation is needed only when a pouch number is shown
     * and bills are loaded. Otherwise the search runs straight away.
     */
    final void reSearchBill(String pouchNum) {
        if (!StringUtils.isBlank(mEtPouchNum.getText()) && mRtBills.size() > 0) {
            toastOrDlgShowWithSound(false, true,
                    getString(R.string.msg_working_data_exist_confirm_search, "행랑번호 " +
                            pouchNum), () -> searchBill(pouchNum));
        } else {
            searchBill(pouchNum);
        }
    }

    /**
     * Resets first, so a new pouch always replaces the previous one. The pouch and sending-shop
     * fields come from the first returned bill, and the pouch field is locked.
     */
    private void searchBill(String pouchNum) {
        onCustomerDepartChanged();

        mRxDataManager.getShopRtEnterPouchInfo(pouchNum).subscribe(new NetworkObserver<UsList<RTBill<UsList<Uid<Integer>>>>>(root) {
            @Override
            protected void onHandleSuccess(UsList<RTBill<UsList<Uid<Integer>>>> list) {
                if (list.size() > 0) {
                    ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);

                    mRtBills.addAll(list);

                    RTBill<UsList<Uid<Integer>>> bill = mRtBills.get(0);
                    mEtPouchNum.setText(bill.NO_POUCHES);
                    mEtFromShop.setText(bill.CD_TSHOP + ":" + bill.DS_SHOP);

                    lockComponents(true);
                    for (RTBill<UsList<Uid<Integer>>> b : mRtBills)
                        mListView.displayObject(b);

                    // If any loaded bill has YN_TRANS "Y", transmit stays disabled until the next
                    // reset.
                    if (mRtBills.find(b -> b.YN_TRANS.equals("Y")) != null) {
                        mBtnTrans.setEnabled(false);
                    }

                }
            }

            @Override
            protected void onHandleError(String error) {
                super.onHandleError(error);
                ScannerHelper.playSound(SoundHelper.Type.FAIL);
            }
        });
    }


    /**
     * Returns an empty string when the code is accepted, and otherwise a message that has already
     * been shown. A blank code gives an error worded for scan or read. A barcode equal to the
     * current pouch number, with bills loaded, is rejected as a repeated pouch scan.
     */
    private String defaultScanCheck(ScanType type, String code) {
        String errMsg = "";

        if (StringUtils.isBlank(code)) {
            errMsg = ((type == ScanType.BARCODE) ? "스캔" : "리딩") + "된 코드 자릿수 오류입니다.";
        } else if (type == ScanType.BARCODE && StringUtils.equals(code, mEtPouchNum.getText()) && mRtBills.size() != 0) {
            errMsg = "이미 스캔된 같은 행랑번호를 스캔했습니다.";
        }

        if (!StringUtils.isBlank(errMsg))
            toastOrDlgShowWithSound(true, false, errMsg);

        return errMsg;
    }


    /**
     * Routing: rejected codes stop here. With no pouch number, or with the pouch field focused,
     * the code is taken as a pouch number. Any other code is converted to a product and matched
     * against barcode bills.
     */
    @Override
    public void onScannerBarcode(String barcode) {
        if (!StringUtils.isBlank(defaultScanCheck(ScanType.BARCODE, barcode))) {
            return;
        } else if (StringUtils.isEmpty(mEtPouchNum.getText()) || mEtPouchNum.isFocused()) {//포치 없거나 포치가 포커싱된 경우에는 포치 스캔으로 인식
            reSearchBill(barcode);
            return;
        }


        Observable.fromCallable(() -> Product.convert(Product.Type.BARCODE, barcode))
                .compose(RxUtil.applyScheduler())
                .onErrorReturn(r -> {
                    toastOrDlgShowWithSound(false, false, r.getMessage());
                    return new Product<Object>(null, null, null);
                })
                .subscribe(new LocalDbObserver<Product<?>>(root) {
                    @Override
                    protected void onHandleSuccess(Product<?> product) {
                        boolean isExistFactory = !StringUtils.isBlank(product.style);
                        mEtProductBarcode.setText("");

                        if (isExistFactory) {
                            // Looks for the first non-RFID bill that has a product with the same
                            // product code.
                            RTBill<UsList<Uid<Integer>>> bill = mRtBills.find(b -> !b.YN_RFID && b.PRODUCTS.find(p -> StringUtils.equals(p.get(Product.Field.PRODUCT_CODE), product.get(Product.Field.PRODUCT_CODE))) != null);

                            if (bill != null) {
                                // A scan counts only while the bill's total sent quantity differs
                                // from its total scan count. For example, products with qty 2 and
                                // 1 and counts adding up to 3 make further scans of that bill
                                // silently ignored.
                                if(bill.PRODUCTS.sum(p -> p.qty) != bill.PRODUCTS.sum(p -> p.INFO.sum(u -> u.INFO))){
                                    ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);

                                    Product<UsList<Uid<Integer>>> pro = bill.PRODUCTS.find(p -> StringUtils.equals(p.get(Product.Field.PRODUCT_CODE), product.get(Product.Field.PRODUCT_CODE)));
                                    if (pro != null) {
                                        // The barcode is added to the codes once, and the Uid
                                        // whose CD_UID equals the barcode gets its count raised.
                                        // When no Uid matches, only the code is recorded.
                                        if (!pro.getCodes().contains(barcode))
                                            pro.addCode(barcode);

                                        Uid<Integer> uid = pro.INFO.find(i -> i.CD_UID.equals(barcode));
                                        if (uid != null) uid.INFO++;
                                    }

                                    mListView.displayObject(bill);
                                }

                            } else {
                                toastOrDlgShowWithSound(true, false, "대상 상품이 아닙니다.");
                            }

                        } else {
                            ScannerHelper.playSound(SoundHelper.Type.FAIL);
                        }
                    }
                });
    }


    @Override
    public boolean onScannerRfidcode(String rfidcode) {
        // Reads without an antenna source are labelled "Non-field".
        return onScannerRfidcode(rfidcode, "Non-field");
    }

    @Override
    public boolean onScannerRfidcode(String rfidcode, String antenna) {
        // A rejected read stops the scanner and reports false.
        if (!StringUtils.isBlank(defaultScanCheck(ScanType.RFID, rfidcode))) {
            ScannerHelper.Stop();
            return false;
        }


        // Matches the first RFID bill with a product that expects this tag and has not read it
        // yet; the same test then picks the product. A repeated or unexpected tag finds nothing,
        // and the method returns false.
        final RTBill<UsList<Uid<Integer>>> bill = mRtBills.find(by -> by.YN_RFID &&
                by.PRODUCTS.find(p -> !p.containsCode(rfidcode) &&
                        p.INFO.find(i -> StringUtils.equals(i.CD_UID, rfidcode)) != null) != null);
        if (bill != null) {
            Product<UsList<Uid<Integer>>> product = bill.PRODUCTS.find(p -> !p.containsCode(rfidcode) && p.INFO.find(i -> StringUtils.equals(i.CD_UID, rfidcode)) != null);

            if (product != null) {
                product.addCode(rfidcode);
                // Returns the display result for the updated bill as the read's outcome.
                return mListView.displayObject(bill);
            }
        }

        return false;
    }

    private void lockComponents(boolean isLock) {
        // Only the pouch field is locked, so product scans and the other inputs stay usable while
        // a pouch is loaded.
        mEtPouchNum.setEnabled(!isLock);
    }

    @Override
    protected boolean saveState(JsonObject saveInstanceState) {
        return false;
    }

    @Override
    protected void restoreState(JsonObject saveInstanceState) {

    }


}
