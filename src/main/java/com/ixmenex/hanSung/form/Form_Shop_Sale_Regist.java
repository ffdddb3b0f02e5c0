/*
 * Runs a sale or return slip entry screen. Scanned RFID tags and product barcodes are grouped into
 * one Product per style, color and size in mProductList, shown in mListView, and saved to the
 * local shop tables as one master row plus one detail row per tag or barcode. refreshLocalBill
 * supplies a new slip number for the chosen date. settingBill reloads an existing local slip and
 * locks its header fields, and the customer popup fills the phone and name fields from a server
 * lookup. The OnlineCheckableLocalWork callbacks feed a transmission screen: they list
 * untransmitted local slips and transmitted server slips, build bills from local details before
 * sending, write each bill's apply result back into the local masters, and delete or prune local
 * slips. onCustomerDepartChanged resets all entry state and requests a fresh slip number.
 */
package com.ixmenex.hanSung.form;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.entities.shop.SaleRegisterDetail;
import com.ixmenex.common.database.room.entities.shop.SaleRegisterMaster;
import com.ixmenex.common.dialog.AbstDialog;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgModify;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.model.Customer;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.Info_UidTid;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.TextProperties;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.views.recycler.model.WorkCheckItem;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.model.BaseResponse;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleMaster;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransStatus;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransTotal;
import com.ixmenex.hanSung.utils.UsCommon;
import com.ixmenex.hanSung.webservice.models.ApplyBill;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

@LayoutById(R.layout.form_shop_sale_regist)
public class Form_Shop_Sale_Regist
        extends AbstAnnotationSubMenuFragment
        implements
        MenuActivity.OnCameraBarcodeScanListener,
        OnlineCheckableLocalWork
{
    /**
     * Holds a CDS whose code is the slip number. A fresh number is shown as "(NEW)"; a reloaded
     * slip shows its own number.
     */
    @ViewById(R.id.et_bill)
    private UsEditText mEtBill;

    /**
     * Slip date. It is used in the new-number query, in the saved master and details, and as the
     * default date of the lookup dialog.
     */
    @ViewById(R.id.dv_sale)
    UsDateView mDvSale;

    @ViewById(R.id.et_barcode)
    private UsEditText mEtBarcode;

    /**
     * Sale or return choice. It is saved as "1" for sale and "2" for return.
     */
    @ViewById(R.id.rg_type)
    private UsRadioGroup mRgType;

    /**
     * Footer count view. onDrawEnd sets its total to the sum of all product quantities.
     */
    @ViewById(R.id.countView)
    UsCountView mCountView;

    @ViewById(R.id.listView)
    UsListView mListView;

    @ViewById(R.id.et_customerTel)    // 고객정보
    private UsEditText mEtCustomerTel;

    @ViewById(R.id.et_customerName)    // 고객정보
    private UsEditText mEtCustomerName;

    /**
     * Holds one Product per style/color/size. qty is that product's total count. INFO.uidTids
     * keeps one entry per tag or distinct barcode, and getCodes keeps the same codes for duplicate
     * checks.
     */
    ProductList<Info_UidTid> mProductList = new ProductList<>();
    /**
     * Its enabled state also serves as the editable flag. It is disabled when a loaded slip was
     * already transmitted; scanCheck then rejects every scan, and saveState stores the state as
     * IS_TRANSED_BILL.
     */
    private Button mBtnSave;

    /**
     * Stores state only when at least one product exists and returns false otherwise. The lock
     * flag is read back from the type group's enabled state, and the product list is stored as a
     * JSON array.
     */
    @Override
    protected boolean saveState(JsonObject outState) {
        if (mProductList.size() > 0) {
            outState.addProperty("DT_BILL", mDvSale.getDateText());
            outState.addProperty("CD_BILL", mEtBill.getCDS().getCode());
            outState.addProperty("DS_CUSTOMER", mEtCustomerName.getText());    // 고객정보
            outState.addProperty("DS_PHONE", mEtCustomerTel.getText());        // 고객정보
            outState.addProperty("TP_BILL", mRgType.getCheckedId() == R.id.rb_type_sale ? "1" : "2");
            outState.addProperty("IS_WORK_LOCK", !mRgType.isEnabled());
            outState.addProperty("IS_TRANSED_BILL", !mBtnSave.isEnabled());
            outState.add("RESTORE_PRODUCT_LIST", mProductList.toJsonArray());
            return true;
        }
        return false;
    }

    /**
     * Reads back the keys written by saveState. A TP_BILL other than "1" selects return. The
     * product field is replaced by a new list, and reDraw rebuilds the rows through onReDrawAll,
     * which iterates the field.
     */
    @Override
    protected void restoreState(JsonObject inState) {
        mDvSale.setDate(DefRest.getString(inState, "DT_BILL"));
        mEtBill.getCDS().setCode(DefRest.getString(inState, "CD_BILL"));
        mEtCustomerName.setText(DefRest.getString(inState, "DS_CUSTOMER"));    // 고객정보
        mEtCustomerTel.setText(DefRest.getString(inState, "DS_PHONE"));        // 고객정보
        mRgType.check(DefRest.getString(inState, "TP_BILL").equals("1") ? R.id.rb_type_sale : R.id.rb_type_return);
        lockComponents(DefRest.getBool(inState, "IS_WORK_LOCK"));
        mBtnSave.setEnabled(!DefRest.getBool(inState, "IS_TRANSED_BILL"));
        mProductList = ProductList.fromJsonArray(inState.getAsJsonArray("RESTORE_PRODUCT_LIST"), Info_UidTid.class);
        mListView.reDraw();
    }

    /**
     * Returns the screen to a blank new slip: it clears the scanner buffer, sets the type to sale,
     * re-enables save, and clears the slip, customer, barcode, count and list data. It then
     * unlocks the header and asks refreshLocalBill for a number for the current date. Here it runs
     * after a successful save and on every date selection.
     */
    @Override
    protected void onCustomerDepartChanged() {
        ScannerHelper.Clear();
        mRgType.check(R.id.rb_type_sale);
        mBtnSave.setEnabled(true);
        mEtBill.setCDS(null);
        mEtCustomerTel.setText("");
        mEtCustomerName.setText("");
        mEtBarcode.setText("");
        mCountView.clear();
        mListView.clear();
        mProductList.clear();
        lockComponents(false);
        refreshLocalBill();
    }

    /**
     * Configures ScannerHelper with the work type option and the project's default filter, then
     * turns on continuous reading and only-new-tag mode. It always returns true.
     */
    @Override
    public boolean initializeScanner(boolean isScannerStart) {
        super.initializeScanner(isScannerStart);
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    /**
     * Wires the bottom buttons, the scanner count view, the date and lookup listeners, and the
     * list adapter. Save first shows a confirmation and runs validateSave only when the user
     * accepts. The clear button is tied to whether any product exists.
     */
    @Override
    protected void onAfterViews(View rootView) {
        //--- 하단 초기화 버튼 설정
        setBottomButtonToClear(() -> mProductList.size() > 0);

        //--- 하단 저장 버튼 설정
        mBtnSave = setBottomButton(R.string.btn_save, view -> toastOrDlgShowWithSound(false, true, R.string.msg_confirm_save, this::validateSave));

        //--- 하단 종료버튼 설정
        setBottomButtonToClose(mProductList);

        //--- 상단 카운트뷰 설정
        setScannerStatusView(mCountView);

        //--- 업무번호 가져오기
        refreshLocalBill();

        //--- 고객정보 입력 설정
        mEtCustomerTel.setAllCaps(true);
        // The phone field's side button opens the server customer search rather than a local
        // lookup.
        mEtCustomerTel.setOnButtonClickListener(v -> openCustomerSearchPopup());

        // Picking the same date just resets the screen. A different date resets immediately when
        // the list is empty, which also fetches a new slip number for that date. When products
        // exist, the user is asked first.
        mDvSale.setOnDateSelectedListener((oldType, oldDate, newDate) -> {
            if (oldDate.equals(newDate)) {
                onCustomerDepartChanged();
            } else if (mProductList.size() > 0) {
                // The confirm dialog decides whether current work is discarded: positive resets,
                // negative puts the old date back.
                UsDlgSimple.build(root, new AbstDialog.OnDialogListener() {
                            @Override
                            public void onPositiveBtnClick() {
                                onCustomerDepartChanged();
                            }

                            @Override
                            public void onNegativeBtnClick() {
                                // Restoring the previous date keeps the scanned products valid for
                                // the slip they were scanned under.
                                mDvSale.setDate(oldDate);
                            }
                        }
                ).setNegativeButton().setMsg("작업중인 데이터가 있습니다.\n일자 변경 시 초기화됩니다.")
                        .show();
            } else {
                onCustomerDepartChanged();
            }
        });

        //--- 판매조회 버튼 설정
        mEtBill.setOnButtonClickListener(v -> UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
            // Created in onLayoutInflated and read by its own side button, so the query always
            // uses the date shown in the dialog.
            UsDateView dateView;

            @Override
            public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                // TEMP0, TEMP1 and YN_TRANS carry the phone, customer name and transmitted flag
                // for each slip. settingBill later reads them from the selected row.
                listView.setAdapter(adapter -> adapter.addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(R.string.common_dt_sale))
                        .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.common_sale_bill).setGravity(Gravity.CENTER))
                        .addHeader(DefHeader.TP_WORK, Properties.build().setTitleRes(R.string.common_tp_sale).setGravity(Gravity.CENTER))
                        .addHeader(DefHeader.QT, Properties.build().setGravity(Gravity.CENTER))
                        .addHeader(DefHeader.TEMP0, Properties.build().setVisible(true))
                        .addHeader(DefHeader.TEMP1, Properties.build().setVisible(true))
                        .addHeader(DefHeader.YN_TRANS, Properties.build().setVisible(true))
                        .isHaveFooter(true).isSelectRow(true)
                );

                // A date filter is added above the list and defaults to the main screen's date.
                dateView = dialog.addView(new UsDateView(getActivity()));
                dateView.setTitle(R.string.common_dt);
                dateView.useSideButton(true);

                dateView.setDate(mDvSale.getDateText());
                // Each press clears the list and queries the local masters for that date on the
                // scheduler from RxUtil.applyScheduler, so results replace earlier ones instead of
                // appending.
                dateView.setOnButtonClickListener(view -> {
                    listView.clear();
                    Observable.fromCallable(
                            () -> WorkDatabase.getWorkDatabase(root, null)
                                    .shopDao().getSaleMaster(
                                            DefSetting.CD_COMPANY
                                            , DefSetting.CD_DEPART
                                            , DefSetting.CD_CUSTOMER
                                            , DefSetting.EQUIP_NUM
                                            , DefSetting.CD_USER
                                            , dateView.getDateText()
                                    )
                    ).compose(RxUtil.applyScheduler())
                            .subscribe(new LocalDbObserver<List<ShopSaleTransStatus>>(root) {
                                @Override
                                protected void onHandleSuccess(List<ShopSaleTransStatus> result) {
                                    // Each master becomes one row. TP_SALE "1" is shown as sale
                                    // text and any other value as return, and the row tag keeps
                                    // the full item.
                                    for (ShopSaleTransStatus item : result) {
                                        Row row = listView.newRow();
                                        row.cell(DefHeader.DT_BILL).setText(item.DT_BILL);
                                        row.cell(DefHeader.CD_BILL).setText(item.CD_BILL);
                                        row.cell(DefHeader.TP_WORK).setText(item.TP_SALE.equals("1") ? "판매" : "반품");
                                        row.cell(DefHeader.QT).setIntText(item.QTY);
                                        row.cell(DefHeader.TEMP0).setText(item.DS_PHONE);
                                        row.cell(DefHeader.TEMP1).setText(item.DS_CUSTOMER);
                                        row.cell(DefHeader.YN_TRANS).setText(item.YN_TRANS);
                                        row.setTag(item);
                                    }
                                    listView.notifyDataSetChanged();
                                }
                            });
                });
            }

            // A row must be selected. Its date, number and the row itself go to settingBill, which
            // also takes the type, customer and transmitted flag from the row's cells.
            @Override
            public void onPositiveBtnClick(UsListView listView) {
                Row row = listView.getSelectedRow();
                if (row == null)
                    UsToast.show(root, R.string.msg_no_selected);
                else
                    settingBill(row.cell(DefHeader.DT_BILL).getText(), row.cell(DefHeader.CD_BILL).getText(), row);
            }
        }).setTitle("판매조회").show());

        //--- 리스트뷰 설정
        mListView.setAdapter(new UsListView.OnProductAdapterInitialize<Info_UidTid>(mProductList, mCountView) {
            // Main list columns are index, product code and quantity. Long press opens either the
            // standard edit dialog or the quantity dialog.
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter
                        .addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD)
                        .addHeader(DefHeader.QTY)
                        .setOnRowLongClickListener(row -> {
                            // The pressed row is selected and redrawn before any dialog opens, so
                            // it stays highlighted while it is edited.
                            mListView.setSelectedRow(row);
                            mListView.notifyDataSetChanged();
                            Product<Info_UidTid> tag = (Product<Info_UidTid>) row.getTag();
                            if (tag == null)
                                return false;
                            // find returns null only when every uidTids code has length 32, so the
                            // standard modify/delete dialog is used for tag-only products. Any
                            // product with a barcode entry gets the custom quantity dialog
                            // instead.
                            if (tag.INFO.uidTids.find(res -> res.CD_UID.length() != 32) == null)
                                DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true);
                            else
                                UsDlgModify.build(root, new UsDlgModify.OnModifyListener() {
                                    // Quantity editor, kept as a field so the show callback and
                                    // the OK callback both reach it.
                                    UsEditText et_qt;

                                    @Override
                                    public void onInitializeModifyViews(UsDlgModify dialog, Context context) {
                                        dialog.newDisplayView(row, DefHeader.CD_PROD);
                                        // The target quantity is displayed only when the row's
                                        // headers include QT_TARGET.
                                        for (Map.Entry entry : row.getHeaders())
                                            if (entry.getKey() == DefHeader.QT_TARGET) {
                                                dialog.newDisplayView(row, DefHeader.QT_TARGET);
                                                break;
                                            }
                                        et_qt = dialog.addModifyView(UsEditText.class, row, DefHeader.QTY);
                                        // Any int is accepted here, including negatives. Zero is
                                        // treated as delete in onOkButtonClick.
                                        et_qt.setMinMaxValue(Integer.MIN_VALUE, Integer.MAX_VALUE);
                                    }

                                    @Override
                                    public void onShowingDailog(AlertDialog dlg, Button pBtn, Button nBtn) {
                                        et_qt.setSelectAll();
                                        et_qt.requestFocusText();
                                    }

                                    @Override
                                    public void onOkButtonClick(UsDlgModify modifyView) {
                                        // A blank entry counts as 0, and 0 goes to the delete
                                        // confirmation instead of updating.
                                        int qty = Integer.parseInt(StringUtils.isBlank(et_qt.getText()) ? "0" : et_qt.getText());
                                        if (qty == 0)
                                            onNeutralButtonClick(modifyView);
                                        else {
                                            // The entered value replaces the total, tags included.
                                            // save writes the barcode row as qty minus the tag
                                            // count. For example, two tags with the value edited
                                            // to 5 give a barcode detail of 3 and two tag details
                                            // of 1.
                                            tag.qty = qty;
                                            if (tag.dm_read <= 0)
                                                tag.dm_read = System.currentTimeMillis();
                                            mListView.displayObject(tag);
                                        }
                                    }

                                    @Override
                                    public void onNeutralButtonClick(UsDlgModify modifyView) {
                                        // Deletion happens only after confirmation. It removes the
                                        // product from the list and its row from the view, then
                                        // redraws so the footer total is recomputed.
                                        UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {
                                            mProductList.remove(tag);
                                            mListView.removeRow(row);
                                            mListView.reDraw();
                                        }).setMsg(R.string.msg_confim_delete).setNegativeButton().show();
                                    }
                                }).setPositiveButtonTitle(R.string.common_modify)
                                        .setNeutralButton(R.string.common_delete).show();
                            // Returning true consumes the long click.
                            return true;
                        }).isSelectRow(true).isHaveFooter(true);
            }

            // Reuses the row bound to the product or creates and tags a new one with the project's
            // display code. It then refreshes qty. A blank color or size marks the row with the
            // error background.
            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_UidTid> product) {
                Row row = adapter.row(product);
                if (row == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener()
                            .displayProduct(Product.Field.PRODUCT_CODE, product));
                    row.setTag(product);
                }
                row.cell(DefHeader.QTY).setIntText(product.qty);
                if (StringUtils.isBlank(product.color) || StringUtils.isBlank(product.size))
                    row.setErrorBackgroundColor();
                else
                    row.setNormalBackgroundColor();
            }

            // Rebuilds every row from the mProductList field after the base redraw, so replacing
            // the field, as restoreState does, is picked up here.
            @Override
            public void onReDrawAll(UsListAdapter adapter) {
                super.onReDrawAll(adapter);
                for (Product<Info_UidTid> product : mProductList)
                    displayProduct(adapter, product);
            }

            // Footer total equals the summed quantities. For example, products with qty 3 and 2
            // show 5.
            @Override
            public void onDrawEnd() {
                mCountView.setTotal(mProductList.sum(product -> product.qty));
            }
        });
    }

    /**
     * Loads a local slip's detail rows on a background scheduler and rebuilds mProductList from
     * them, merging details by style/color/size. It then copies the type, date, number and
     * customer from the lookup row and locks the header fields. It also disables save when the
     * slip was already transmitted.
     */
    final void settingBill(String DT_BILL, String CD_BILL, Row row) {
        Observable.fromCallable(() ->
                WorkDatabase.getWorkDatabase(root, null).shopDao()
                        .getDetailsOfBillNumber(
                                DefSetting.CD_COMPANY
                                , DefSetting.CD_DEPART
                                , DefSetting.CD_CUSTOMER
                                , DefSetting.EQUIP_NUM
                                , DefSetting.CD_USER
                                , DT_BILL
                                , CD_BILL
                        )
        ).compose(RxUtil.applyScheduler())
                .subscribe(new LocalDbObserver<List<ShopSaleTransStatus>>(root) {
                    @Override
                    protected void onHandleSuccess(List<ShopSaleTransStatus> result) {
                        // Clearing first makes the loaded slip replace the current work rather
                        // than merge into it.
                        mListView.clear();
                        mProductList.clear();
                        for (ShopSaleTransStatus shopDetails : result) {
                            // A barcode detail keeps the scanned barcode in DS_TID; DS_BARCODE is style+color+size.
                            String ds_barcode = StringUtils.defaultIfBlank(shopDetails.DS_TID, shopDetails.DS_BARCODE);
                            // A non-blank CD_UID marks a tag detail. A blank one marks a barcode
                            // detail keyed by ds_barcode.
                            String cd_uid = shopDetails.CD_UID;
                            String style = shopDetails.CD_STYLE;
                            String color = shopDetails.CD_COLOR;
                            String size = shopDetails.CD_SIZE;

                            Product<Info_UidTid> tempProd = new Product<>(style, color, size);
                            tempProd.INFO = new Info_UidTid();

                            // The first detail of a style/color/size creates the product, and
                            // later details add to it.
                            Product<Info_UidTid> tempFind = mProductList.find(f -> {
                                return (StringUtils.equals(f.style, tempProd.style)
                                        && StringUtils.equals(f.color, tempProd.color)
                                        && StringUtils.equals(f.size, tempProd.size));
                            });
                            if (tempFind == null) {
                                mProductList.add(tempProd);
                                tempFind = tempProd;
                            }
                            // Each tag uid is added once, and its stored QTY is added. save writes
                            // tag details with quantity 1.
                            if (!StringUtils.isBlank(cd_uid) && !tempFind.getCodes().contains(cd_uid)) {
                                tempFind.addCode(cd_uid);
                                tempFind.qty += shopDetails.QTY;
                                Uid<String> uid = new Uid<>();
                                uid.CD_UID = cd_uid;
                                uid.INFO = shopDetails.DS_TID;
                                tempFind.INFO.uidTids.add(uid);
                            } else if (StringUtils.isBlank(cd_uid) && !StringUtils.isBlank(ds_barcode) && !tempFind.getCodes().contains(ds_barcode)) {
                                tempFind.qty += shopDetails.QTY;
                                tempFind.addCode(ds_barcode);
                                Uid<String> uid = new Uid<>();
                                uid.CD_UID = ds_barcode;
                                uid.INFO = ds_barcode;
                                tempFind.INFO.uidTids.add(uid);
                            }
                        }

                        // The sale or return choice comes from the row's text. Either the Korean
                        // or the English sale label selects sale; anything else selects return.
                        mRgType.check(StringUtils.equalsAny(row.cell(DefHeader.TP_WORK).getText(), "판매", "Sale") ? R.id.rb_type_sale : R.id.rb_type_return);
                        mDvSale.setDate(DT_BILL);
                        // Code and display are both the slip number, so the field no longer shows
                        // "(NEW)".
                        mEtBill.setCDS(new CDS(CD_BILL, CD_BILL));

                        // 조회된 고객정보를 삽입한다.
                        mEtCustomerTel.setText(row.cell(DefHeader.TEMP0).getText());
                        mEtCustomerTel.clearFocus();

                        mEtCustomerName.setText(row.cell(DefHeader.TEMP1).getText());
                        mEtCustomerName.clearFocus();

                        // Locks type, date and slip so that a later save rewrites this same
                        // master.
                        lockComponents(true);

                        // A transmitted slip stays viewable but cannot be saved, and scans are
                        // refused because scanCheck reads mBtnSave.
                        if (row.cell(DefHeader.YN_TRANS).getAsBool()) {
                            mBtnSave.setEnabled(false);
                            toastOrDlgShowWithSound(false, true, "전송완료된 판매전표는 수정할 수 없습니다.");
                        }

                        // Redraw runs after mProductList is rebuilt, so rows and the footer total
                        // reflect the loaded slip.
                        mListView.reDraw();
                    }

                    // After the observer's base error handling, a no-data message is shown.
                    @Override
                    public void onError(Throwable error) {
                        super.onError(error);
                        toastOrDlgShowWithSound(true, false, "조회된 임시판매 자료가 없습니다.");
                    }
                });
    }

    /**
     * The main list's rows are exposed as this screen's collection.
     */
    @Override
    public Collection getCollection() {
        return mListView.rows();
    }

    /**
     * Only type, date and slip number are locked. Barcode entry and customer fields stay editable.
     */
    private void lockComponents(boolean isLock) {
        mRgType.setEnabled(!isLock);
        mDvSale.setEnabled(!isLock);
        mEtBill.setEnabled(!isLock);
    }

    /**
     * Asks the shop DAO for the next local sequence for the current company, depart, customer,
     * user, equipment and date. A result fills the slip field with display "(NEW)". A null result
     * shows a dialog whose only button replaces the screen with the initial fragment.
     */
    private void refreshLocalBill() {
        ShopDao dao = WorkDatabase.getWorkDatabase(root, null).shopDao();
        Observable.fromCallable(() -> dao.getNewLocalSeq(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, mDvSale.getDateText()))
                .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<ShopSaleMaster>(root) {
                    @Override
                    protected void onHandleSuccess(ShopSaleMaster result) {
                        if (result != null)
                            mEtBill.setCDS(new CDS(result.CD_BILL, "(NEW)"));
                        else {
                            UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> root.replaceInitFragment())
                                    .removeNegativeButton().setMsg("작업번호를 불러오지 못했습니다.\n메뉴를 다시 진입해주세요.")
                                    .show();
                        }
                    }
                });
    }

    /**
     * Runs when the save confirmation is accepted. The first failing check, a missing slip number
     * and then an empty product list, is shown with sound and returns false. Otherwise save runs.
     */
    protected boolean validateSave() {
        String msg = null;
        if (mEtBill.getCDS() == null || StringUtils.isBlank(mEtBill.getText()))
            msg = "작업번호가 없습니다.";
        else if (mProductList.size() == 0)
            msg = "작업내역이 없습니다.";
        if (!StringUtils.isBlank(msg)) {
            toastOrDlgShowWithSound(true, true, msg);
            return false;
        } else
            return save();
    }

    /**
     * Builds one master and one detail per uidTids entry, then on a background scheduler deletes
     * any master with the same key and inserts the new rows. It returns true at once; the database
     * result is handled in the observer.
     */
    private boolean save() {
        ShopDao dao = WorkDatabase.getWorkDatabase(root, null).shopDao();
        SaleRegisterMaster master = new SaleRegisterMaster(mDvSale.getDateText(), mEtBill.getCDS().getCode());
        master.TP_SALE = mRgType.getCheckedId() == R.id.rb_type_sale ? "1" : "2";
        master.DM_SAVE = UsCommon.getTodayDate("yyyyMMddHHmmss");

        // 고객정보 삽입
        master.DS_PHONE = (!mEtCustomerTel.getText().isEmpty()) ? mEtCustomerTel.getText() : "";    // 연락처
        // The name is kept only when both phone and name are filled. For example, a name typed
        // without a phone saves an empty name.
        master.DS_CUSTOMER = (mEtCustomerTel.getText().isEmpty() || mEtCustomerName.getText().isEmpty()) ? "" : mEtCustomerName.getText();    // 고객이름
        master.YN_TRANS = "N";

        List<SaleRegisterDetail> arrayDetails = new ArrayList<>();
        int noLine = 1;
        for (Product<Info_UidTid> product : mProductList) {
            // Counts the entries with 32-length codes, which are the ones treated as tags here, so
            // the barcode row can be given the remainder.
            int tagQty = 0;
            for (Uid<String> tagUid : product.INFO.uidTids)
                if (tagUid.CD_UID.length() == 32)
                    tagQty++;
            for (Uid<String> uid : product.INFO.uidTids) {
                SaleRegisterDetail detail = new SaleRegisterDetail();
                detail.DT_BILL = mDvSale.getDateText();
                detail.CD_BILL = mEtBill.getCDS().getCode();
                detail.CD_STYLE = product.style;
                detail.CD_COLOR = product.color;
                detail.CD_SIZE = product.size;
                // DS_BARCODE is always the concatenated style, color and size. CD_UID is kept only
                // for tags. DS_TID holds the scan source for tags and the barcode for barcodes,
                // which settingBill reads back as the barcode key.
                detail.DS_BARCODE = product.style + product.color + product.size;
                detail.CD_UID = uid.CD_UID.length() == 32 ? uid.CD_UID : null;
                detail.DS_TID = uid.INFO;
                // A tag detail always carries quantity 1. A barcode detail carries the product's
                // total quantity less its tag count. For example, one barcode scanned three times and two tags of one
                // product give three detail rows: quantities 3, 1 and 1.
                detail.QTY = uid.CD_UID.length() == 32 ? 1 : product.qty - tagQty;
                detail.NO_LINE = String.valueOf(noLine);
                arrayDetails.add(detail);
                noLine++;
            }
        }

        // Deleting the master first lets a reloaded slip be saved again under the same key.
        // Success needs the master insert id above 0 and a non-empty detail id list.
        Observable.fromCallable(() -> {
                    dao.deleteSaleMaster(master);
                    long cntMaster = dao.insertShopSaleMaster(master);
                    List<Long> cntArrayDetail = dao.insertShopSaleDetails(arrayDetails);
                    return (cntMaster > 0 && (cntArrayDetail.size() > 0));
                }
        ).compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Boolean>(root) {
            @Override
            protected void onHandleSuccess(Boolean result) {
                // On success the screen resets to a new slip. On failure the data stays and the
                // list is redrawn.
                toastOrDlgShowWithSound(!result, false, result ? "저장이 완료 됐습니다." : "저장에 실패 했습니다.");
                if (result)
                    onCustomerDepartChanged();
                else
                    mListView.reDraw();
            }
        });
        return true;
    }

    /**
     * Returns a message only when save is disabled, meaning a transmitted slip is loaded. A null
     * result lets the scan proceed.
     */
    private String scanCheck(String fullCode, ScanType scanType) {
        if (!mBtnSave.isEnabled())
            return "전송완료된 판매전표는 수정할 수 없습니다.";
        else
            return null;
    }

    /**
     * Single-argument callback uses the fixed source label "TEST", which is stored in uid.INFO and
     * saved as DS_TID.
     */
    @Override
    public boolean onScannerRfidcode(String rfidcode) {
        return onScannerRfidcode(rfidcode, "TEST");
    }

    /**
     * Accepts only 32-length codes not yet in the list. The code is converted to style/color/size,
     * then qty is raised by one and the code and source are recorded on the matching or new
     * product. It returns displayObject's result, and false for a rejected or repeated code.
     */
    @Override
    public boolean onScannerRfidcode(String rfidcode, String source) {
        String msg = scanCheck(rfidcode, ScanType.RFID);
        if (!StringUtils.isBlank(msg)) {
            ScannerHelper.Clear();
            toastOrDlgShowWithSound(true, false, msg);
        } else if (rfidcode.length() == 32 && !mProductList.contains(Product.Field.CODE, rfidcode)) {
            Product tag = Product.convert(Product.Type.RFID, rfidcode);
            final Product<Info_UidTid> tempProd = new Product<>(tag.style, tag.color, tag.size);
            Product<Info_UidTid> product = mProductList.find(res -> {
                return StringUtils.equals(res.style, tempProd.style)
                        && StringUtils.equals(res.color, tempProd.color)
                        && StringUtils.equals(res.size, tempProd.size);
            });

            // A new product gets its INFO holder and first-read time before it joins the list.
            if (product == null) {
                product = tempProd;
                product.INFO = new Info_UidTid();
                product.dm_read = System.currentTimeMillis();
                mProductList.add(product);
            }
            product.qty++;
            product.addCode(rfidcode);
            Uid<String> uid = new Uid<>();
            uid.CD_UID = rfidcode;
            uid.INFO = source;
            product.INFO.uidTids.add(uid);
            return mListView.displayObject(product);
        }
        return false;
    }

    /**
     * Rejects scans while a transmitted slip is loaded or while UsAsync is running. A 32-length
     * barcode goes through the tag path with source "QR_SCAN" and sounds a beep or fail. Other
     * barcodes increase an existing product or are looked up in the local product table.
     */
    @Override
    public void onScannerBarcode(String barcode) {
        String msg = scanCheck(barcode, ScanType.BARCODE);
        if (!StringUtils.isBlank(msg)) {
            ScannerHelper.Clear();
            toastOrDlgShowWithSound(true, false, msg);
            return;
        } else if (UsAsync.isRunning()) {
            toastOrDlgShowWithSound(true, false, getString(R.string.msg_searching));
            return;
        }
        if (barcode.length() == 32)
            ScannerHelper.playSound(onScannerRfidcode(barcode, "QR_SCAN") ? SoundHelper.Type.BEEP_BARCODE : SoundHelper.Type.FAIL);
        else {
            // A barcode already in the list only raises qty locally, without a database lookup.
            // Its single uidTids entry is saved once, carrying the barcode quantity.
            Product<Info_UidTid> product = mProductList.find(res -> res.getCodes().contains(barcode));
            // A repeated barcode only raises qty locally. It beeps and returns without a database
            // lookup.
            if (product != null) {
                ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                product.qty++;
                mListView.displayObject(product);
                return;
            } else
                RxLocalDbManager.getInstance(root).getProductByBarcode(barcode).compose(bindToLifecycle())
                        .subscribe(new LocalDbObserver<JsonObject>(root) {
                            @Override
                            protected void onHandleSuccess(JsonObject jsonObject) {
                                // An empty result is reported as an invalid barcode, and a product
                                // flagged YN_RFID is refused because it must be scanned by tag.
                                // Otherwise a new product starts at qty 1 with one entry whose
                                // code and info are both the barcode.
                                if (jsonObject.size() == 0) {
                                    toastOrDlgShowWithSound(true, false, "유효하지 않은 바코드입니다.");
                                } else if (DefRest.getBool(jsonObject, "YN_RFID")) {
                                    toastOrDlgShowWithSound(true, true, "RFID상품은 상품바코드로 등록 할 수 없습니다.");
                                } else {
                                    ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                                    Product<Info_UidTid> product1 = new Product<>(jsonObject);
                                    product1.dm_read = System.currentTimeMillis();
                                    product1.addCode(barcode);
                                    product1.qty++;
                                    product1.INFO = new Info_UidTid();
                                    Uid<String> uid = new Uid<>();
                                    uid.CD_UID = barcode;
                                    uid.INFO = barcode;
                                    product1.INFO.uidTids.add(uid);
                                    mProductList.add(product1);
                                    mListView.displayObject(product1);
                                }
                            }
                        });
        }
    }

    /**
     * Camera scans follow exactly the same checks and paths as hardware barcode scans.
     */
    @Override
    public void onCameraBarcodeScan(String barcode) {
        onScannerBarcode(barcode);
    }

    /**
     * Transmission popup columns. TEMP0, TEMP1 and TEMP2 hold the server slip number, phone and
     * customer name, filled by the redraw methods below.
     */
    @Override
    public void onTransPopupListAdapterInitialize(Context context, UsListAdapter adapter, Boolean isTrans) {
        adapter.addHeader(DefHeader.Check)
                .addHeader(DefHeader.YN_TRANS)
                .addHeader(DefHeader.DT_BILL)
                .addHeader(DefHeader.CD_BILL, Properties.build().setGravity(Gravity.CENTER))
                .addHeader(DefHeader.TEMP0)
                .addHeader(DefHeader.TP_WORK, Properties.build().setWidth(65).setGravity(Gravity.CENTER))
                .addHeader(DefHeader.QT, Properties.build().setGravity(Gravity.CENTER))
                .addHeader(DefHeader.TP_PRODUCT)
                .addHeader(DefHeader.DT_TRANS)
                .addHeader(DefHeader.DS_TRANS)
                .addHeader(DefHeader.TEMP1)
                .addHeader(DefHeader.TEMP2)
                .isHaveFooter(true);
    }

    /**
     * When isTrans is true, both buttons are hidden. When it is false or null, send and local are
     * shown, and local is relabelled delete.
     */
    @Override
    public void onTransTypeChanged(Context context, Boolean isTrans, Boolean isCheckBoxVisible, UsButton btnSend, UsButton btnLocal) {
        if (isTrans != null && isTrans) {
            btnSend.setVisibility(View.GONE);
            btnLocal.setVisibility(View.GONE);
        } else {
            btnSend.setVisibility(View.VISIBLE);
            btnLocal.setVisibility(View.VISIBLE);
            btnLocal.setText(R.string.btn_delete);
        }
    }

    /**
     * Calls the DAO on the caller's thread and returns the transmitted and untransmitted counts
     * for the date range as QT_TRANS_YES and QT_TRANS_NO.
     */
    @Override
    public JsonObject getTransStatus(Context context, String DT_FROM, String DT_TO) {
        ShopSaleTransTotal result = WorkDatabase.getWorkDatabase(context, null).shopDao()
                .getSaleTransTotalList(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.EQUIP_NUM, DefSetting.CD_USER, DT_FROM, DT_TO);
        JsonObject jso = new JsonObject();
        jso.addProperty("QT_TRANS_YES", result.QT_TRANS_YES);
        jso.addProperty("QT_TRANS_NO", result.QT_TRANS_NO);
        return jso;
    }

    /**
     * Online side of the transmission list: server slips for the range from mRxDataManager.
     */
    @Override
    public Observable<BaseResponse<UsList<ShopSaleTransStatus>>> getOnlineRequestRedraw(Context context, UsListView listView, String CD_FROM, String CD_TO) {
        return mRxDataManager.getShopSaleTransList(CD_FROM, CD_TO);
    }

    /**
     * Lists local masters in the range whose transmit flag is "N", one row each. It returns false
     * when there are none. TP_WORK here holds the raw TP_SALE code, not the sale or return text.
     */
    @Override
    public boolean getLocalRequestRedraw(Context context, WorkDatabase workDatabase, UsListView listView, String CD_FROM, String CD_TO) {
        List<ShopSaleTransStatus> result = workDatabase.shopDao().getSaleNotTransStatusList(
                DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.EQUIP_NUM, DefSetting.CD_USER, CD_FROM, CD_TO, "N");
        if (result == null || result.size() == 0)
            return false;
        for (ShopSaleTransStatus data : result) {
            Row row = listView.newRow();
            row.cell(DefHeader.YN_TRANS).setText(data.YN_TRANS);
            row.cell(DefHeader.DT_BILL).setText(data.DT_BILL);
            row.cell(DefHeader.CD_BILL).setText(data.CD_BILL);
            row.cell(DefHeader.TEMP0).setText(data.CD_SERVERBILL);
            row.cell(DefHeader.TP_WORK).setText(data.TP_SALE);
            row.cell(DefHeader.QT).setText(String.valueOf(data.QTY));
            row.cell(DefHeader.TP_PRODUCT).setText(data.TP_PRODUCT);
            row.cell(DefHeader.DT_TRANS).setText(data.DT_TRANS);
            row.cell(DefHeader.DS_TRANS).setText(data.DS_TRANS);
            row.cell(DefHeader.TEMP1).setText(data.DS_PHONE);
            row.cell(DefHeader.TEMP2).setText(data.DS_CUSTOMER);
        }
        return true;
    }

    /**
     * Server results are shown as transmitted with YN_TRANS "Y"; other result types are ignored.
     */
    @Override
    public void onSuccessOnlineRedraw(Context context, UsListView listView, Object result) {
        if (result instanceof UsList) {
            UsList<ShopSaleTransStatus> usList = (UsList<ShopSaleTransStatus>) result;
            if (usList != null)
                for (ShopSaleTransStatus data : usList) {
                    Row row = listView.newRow();
                    row.cell(DefHeader.YN_TRANS).setText("Y");
                    row.cell(DefHeader.DT_BILL).setText(data.DT_BILL);
                    row.cell(DefHeader.CD_BILL).setText(data.CD_BILL);
                    row.cell(DefHeader.TEMP0).setText(data.CD_SERVERBILL);
                    row.cell(DefHeader.TP_WORK).setText(data.TP_SALE);
                    row.cell(DefHeader.QT).setText(String.valueOf(data.QTY));
                    row.cell(DefHeader.TP_PRODUCT).setText(data.TP_PRODUCT);
                    row.cell(DefHeader.DT_TRANS).setText(data.DT_TRANS);
                    row.cell(DefHeader.DS_TRANS).setText(data.DS_TRANS);
                    row.cell(DefHeader.TEMP1).setText(data.DS_PHONE);
                    row.cell(DefHeader.TEMP2).setText(data.DS_CUSTOMER);
                }
        }
    }

    /**
     * For each selected row, reads that slip's detail rows synchronously and wraps them in a Bill
     * keyed by date and number. The returned list is the object passed to onSendButtonClicked.
     */
    @Override
    public Object onPreSendExecLocalDatabase(Context context, RowList rowList, boolean isLocalRetry) {
        UsList<Bill<List<ShopSaleTransStatus>>> usList = new UsList<>();
        ShopDao dao = WorkDatabase.getWorkDatabase(context, null).shopDao();
        for (Row rob : rowList) {
            String DT_BILL = rob.cell(DefHeader.DT_BILL).getText();
            String CD_BILL = rob.cell(DefHeader.CD_BILL).getText();
            Bill<List<ShopSaleTransStatus>> bill = new Bill<>(new ArrayList<>());
            bill.DT_BILL = DT_BILL;
            bill.CD_BILL = CD_BILL;
            bill.INFO = dao.getDetailsOfBillNumber(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.EQUIP_NUM, DefSetting.CD_USER, DT_BILL, CD_BILL);
            usList.add(bill);
        }
        return usList;
    }

    /**
     * Posts the bill list built by onPreSendExecLocalDatabase.
     */
    @Override
    public Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> onSendButtonClicked(Context context, Object object, boolean isLocalRetry) {
        return mRxDataManager.shopSalePostTrans((UsList) object);
    }

    /**
     * Copies each returned bill's apply flag, remark, transmit date, type, customer, phone from
     * TEMP4 and server slip from CD_TARGET into its local master, then updates them in the
     * background. It returns true when every bill applied. Otherwise it shows a result dialog and
     * returns false, and it also returns false for non-ApplyBill input.
     */
    @Override
    public boolean onSendResult(Context context, Object object, boolean isLocalRetry) {
        if (object instanceof ApplyBill) {
            ShopDao dao = WorkDatabase.getWorkDatabase(context, null).shopDao();
            ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>> applyBill = (ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>) object;
            boolean isHaveUnapplied = applyBill.INFO.find(res -> !res.INFO.YN_APPLY) != null;
            List<SaleRegisterMaster> masters = new ArrayList<>();
            for (Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : applyBill.INFO) {
                SaleRegisterMaster master = new SaleRegisterMaster(bill.DT_BILL, bill.CD_BILL);
                master.YN_TRANS = bill.INFO.YN_APPLY ? "Y" : "N";
                master.DS_TRANS = bill.INFO.DS_REMARK;
                master.DT_TRANS = bill.DT_TRANS;
                master.CD_BILL = bill.CD_BILL;
                master.DT_BILL = bill.DT_BILL;
                master.TP_SALE = bill.TP_BILL;
                master.DS_CUSTOMER = bill.DS_CUSTOMER;
                master.DS_PHONE = bill.TEMP4;
                master.CD_SERVERBILL = bill.CD_TARGET;
                masters.add(master);
            }
            // The update runs asynchronously and only logs the count, so the boolean returned
            // below does not wait for it.
            Observable.fromCallable(() -> dao.updateShopSaleMasters(masters))
                    .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Integer>((MenuActivity) context, false) {
                        @Override
                        protected void onHandleSuccess(Integer cnt) {
                            Log.d(TAG, "Shop Sale Insert Updates >> " + cnt);
                        }
                    });
            if (!isHaveUnapplied)
                return true;

            // Top list shows bills. A bottom list with weight 1 fills the remaining height and
            // shows the selected bill's products.
            UsDlgListView.build(context, (dialog, listView) -> {
                UsListView listViewDetails = dialog.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
                listViewDetails.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, 0, 1))
                );
                listViewDetails.setAdapter(adapter -> {
                    adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START))
                            .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(200));
                });
                listView.setAdapter(adapter -> {
                    adapter.addHeader(DefHeader.DT_BILL, R.string.common_dt_sale)
                            .addHeader(DefHeader.CD_BILL, TextProperties.build().setTitleRes(R.string.common_sale_bill).setGravity(Gravity.CENTER))
                            .addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START).setGravity(Gravity.CENTER))
                            .setOnRowSelctedChangeListener((oldRow, newRow) -> {
                                listViewDetails.clear();
                                for (Ds_Product<Info_Remark> product : ((Bill<Info_TransProducts<Ds_Product<Info_Remark>>>) newRow.getTag()).INFO.PRODUCTS) {
                                    Row row = listViewDetails.newRow();
                                    row.cell(DefHeader.DS_REMARK).setText(product.INFO.DS_REMARK);
                                    row.cell(DefHeader.CD_PROD).setText(product.DS_PRODUCT);
                                }
                                listViewDetails.notifyDataSetChanged();
                            }).isSelectRow(true);
                });

                for (Bill<Info_TransProducts<Ds_Product<Info_Remark>>> data : applyBill.INFO) {
                    // TEMP1 and TEMP2 are parsed as the applied and unapplied quantities. For
                    // example, "3" and "1" read "3/1" after the bill remark.
                    String message = "전표결과 [판매반영 수량: " + Integer.parseInt(data.TEMP1) + "/미반영 수량: " + Integer.parseInt(data.TEMP2) + "]";
                    Row row = listView.newRow();
                    row.cell(DefHeader.DT_BILL).setText(data.DT_BILL);
                    row.cell(DefHeader.CD_BILL).setText(data.CD_BILL);
                    row.cell(DefHeader.DS_TRANS).setText(data.INFO.DS_REMARK + "\n" + message);
                    row.setTag(data);
                    // Applied bills get the success background, and the others get the error
                    // background.
                    if (data.INFO.YN_APPLY)
                        row.setSuccessBackgroundColor();
                    else
                        row.setErrorBackgroundColor();
                }
                listView.notifyDataSetChanged();
            }).setTitle(R.string.dlg_title_trans_result).removeNegativeButton().show();
        }
        return false;
    }

    /**
     * Deletes the masters keyed by each row's date and number. It returns true only when the
     * deleted count equals the row count; for example, three rows with two deletions give false.
     */
    @Override
    public boolean onLocalDeleteButtonClicked(WorkDatabase workDatabase, RowList rowList) {
        List<SaleRegisterMaster> masters = new ArrayList<>();
        for (Row row : rowList) {
            masters.add(new SaleRegisterMaster(
                    row.cell(DefHeader.DT_BILL).getText()
                    , row.cell(DefHeader.CD_BILL).getText()));
        }
        return workDatabase.shopDao().deleteSaleMasters(masters) == rowList.size();
    }

    /**
     * A null isTrans passes "%" while true and false pass "Y" and "N", together with the CD_TO
     * cutoff.
     */
    @Override
    public void onDeleteLocalOldDatas(WorkDatabase workDatabase, String CD_TO, Boolean isTrans) {
        workDatabase.shopDao().onOldDataDeleteShopSale(CD_TO, isTrans == null ? "%" : (isTrans ? "Y" : "N"));
    }

    /**
     * Opens a member search dialog. A phone entry of at least 10 characters is sent to the server,
     * and the picked customer fills the name and phone fields.
     */
    public void openCustomerSearchPopup() {
        UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
                    UsEditText etPhoneNumber;

                    @Override
                    public void onLayoutInflated(UsDlgListView dlg, UsListView lv) {
                        // The custom phone entry layout is inflated and added above the dialog's
                        // list.
                        View dialogView = LayoutInflater.from(root).inflate(R.layout.dlg_customer_search, null);
                        etPhoneNumber = dialogView.findViewById(R.id.etPhoneNumber);
                        etPhoneNumber.setInputType(InputType.TYPE_CLASS_NUMBER);

                        etPhoneNumber.setOnButtonClickListener(v -> onSearch(lv));

                        etPhoneNumber.addTextChangedListener(new UsEditText.OnTextChangedListener() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                //전화번호 최대자리수 조건
                                if (s.length() > 13) {
                                    etPhoneNumber.setText(etPhoneNumber.getText().substring(0, 13));
                                    etPhoneNumber.setSelectLast();
                                }
                            }
                        });

                        dlg.addView(dialogView);
                        lv.setAdapter(adapter -> {
                            adapter
                                    .addHeader(
                                            DefHeader.DS_CUSTOMER,
                                            Properties.build()
                                                    .setTitleRes(R.string.common_customerName)
                                                    .setWidth(90)
                                    )
                                    .addHeader(
                                            DefHeader.DS_TARGET,
                                            Properties.build()
                                                    .setTitleRes(R.string.common_tell)
                                                    .setWidth(150)
                                                    .setGravity(Gravity.CENTER)
                                    )
                                    .isSelectRow(true);
                        });
                    }

                    // Returns an empty string when the entry is usable. A blank entry or one under
                    // 10 characters returns a message; for example, a 9-digit entry is refused.
                    private String preSearchCheck() {
                        String msg = "";
                        String phoneNumber = etPhoneNumber.getText();
                        if (StringUtils.isBlank(phoneNumber))
                            msg = "휴대폰 번호를 입력해주세요.";
                        else if (phoneNumber.length() < 10)
                            msg = "휴대폰 번호 10자리 이상을 입력해주세요.";
                        return msg;
                    }

                    // Validates, hides the keyboard, clears old rows and queries the server. A
                    // customer with an empty code or name stops the loop with a no-result toast
                    // before the list is notified.
                    private void onSearch(UsListView lv) {
                        String msg = preSearchCheck();

                        if (!StringUtils.isBlank(msg)) {
                            UsToast.show(root, msg);
                        } else {
                            if (etPhoneNumber.isFocused())
                                etPhoneNumber.hideSoftInputAndClearFocus();
                            lv.clear();
                            mRxDataManager.getCustomerInfoList(
                                    etPhoneNumber.getText()
                            ).subscribe(new NetworkObserver<UsList<Customer>>(root) {
                                @Override
                                protected void onHandleSuccess(UsList<Customer> result) {
                                    for (Customer customer : result) {
                                        if (customer.CD_CUSTOMER.isEmpty() || customer.DS_CUSTOMER.isEmpty()) {
                                            UsToast.show(root, "조회된 고객정보가 없습니다.");
                                            return;
                                        } else {
                                            Row row = lv.newRow();
                                            row.cell(DefHeader.DS_CUSTOMER).setText(customer.DS_CUSTOMER);
                                            // The telephone column holds CD_CUSTOMER, which
                                            // onPositiveBtnClick copies into the phone field.
                                            row.cell(DefHeader.DS_TARGET).setText(customer.CD_CUSTOMER);
                                        }
                                    }
                                    lv.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    // Requires a selected row, then copies its name and telephone cells into the
                    // main screen's customer fields.
                    @Override
                    public void onPositiveBtnClick(UsListView listView) {
                        Row row = listView.getSelectedRow();
                        if (row == null)
                            UsToast.show(root, "선택된 항목이 없습니다.");
                        else {
                            mEtCustomerName.setText(row.cell(DefHeader.DS_CUSTOMER).getText());
                            mEtCustomerTel.setText(row.cell(DefHeader.DS_TARGET).getText());
                        }
                    }
                })
                .setTitle("회원조회")
                .show();
    }

    @Override
    protected void onTouchSubscribeEvent() {

    }

    /**
     * The check object is built only from getBusinessName.
     */
    @Override
    public CheckOnlineWork onGetOnlineWorkCheckBills(Context context, WorkDatabase workDatabase, String CD_OLDEST, String CD_LASTEST) {
        return new CheckOnlineWork(getBusinessName());
    }

    /**
     * Fixed business key for this work type.
     */
    @Override
    public String getBusinessName() {
        return "SHOP_SALE_REGIST";
    }

    @Override
    public int getWorkNameRes() {
        return R.string.scanner_option_title_shop_sale_register;
    }

    /**
     * The local item is returned unchanged.
     */
    @Override
    public WorkCheckItem onApplyOnlineWorkCheck(Context context, WorkDatabase workDatabase, CheckOnlineWork serverTodayData, WorkCheckItem workTodayData, CheckOnlineWork localTodayData) {
        return workTodayData;
    }

    /**
     * Returns null, so no online cancel request is built.
     */
    @Override
    public <T> Observable<BaseResponse<T>> onOnlineCancelButtonClicked(Context context, RowList rowList) {
        return null;
    }

    /**
     * Returns false with no work done.
     */
    @Override
    public boolean onTransSendButtonClicked(Context context, RowList rowList) throws IOException {
        return false;
    }

    /**
     * Returns false with no work done.
     */
    @Override
    public boolean onCancelResult(Context context, Object object) {
        return false;
    }

}
