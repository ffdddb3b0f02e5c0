/*
 * Runs a factory packing screen. A scanned box barcode loads that box's target products from the
 * local database, and RFID reads that carry a TID are grouped into mProductList by style, color
 * and size. The box is then validated and stored locally as one PackingMaster with one
 * PackingDetail per UID. The fragment also supplies the callbacks of a shared transfer screen: it
 * turns stored boxes into PackingBill lists for sending or cancelling and writes each server
 * result back into the local masters. Scanning, validation and saving all share mProductList, the
 * assort fields and DT_WORK, and onCustomerDepartChanged resets every one of them. The expected
 * order is a box barcode first (searchBill), then RFID reads, then the save button, which runs
 * validateSave inside UsAsync's doInBackground before save.
 */
package com.ixmenex.hanSung.form;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.database.SelectExecuter;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.FactoryDao;
import com.ixmenex.common.database.room.entities.factory.PackingDetail;
import com.ixmenex.common.database.room.entities.factory.PackingMaster;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.form.ExceptionHandleable;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Apply;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.Sdcs;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.UsAsync;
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
import com.ixmenex.common.views.recycler.model.WorkCheckItem;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.model.BaseResponse;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;
import com.ixmenex.hanSung.database.StaticQueryService;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.hanSung.database.rx.tuple.FactPackingTrans;
import com.ixmenex.hanSung.database.rx.tuple.SdcsUidTid;
import com.ixmenex.hanSung.form.models.DegreeTID;
import com.ixmenex.hanSung.webservice.models.ApplyBill;
import com.ixmenex.hanSung.webservice.models.fact.PackingBill;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.acra.ACRA;
import org.apache.commons.lang3.StringUtils;

@LayoutById(R.layout.form_fact_packing_regist)
public class Form_Fact_Packing_Regist extends AbstAnnotationSubMenuFragment implements
        OnlineCheckableLocalWork, ExceptionHandleable {

    /**
     * Shows the scanner status. It also shows the scanned-UID total that both list adapters write
     * in onDrawEnd, and searchBill sets its success count when a saved box is reloaded.
     */
    @ViewById(R.id.countView)
    UsCountView mCountView;
    @ViewById(R.id.rg_view)
    private UsRadioGroup mRgView;
    @ViewById(R.id.et_box_id)
    private UsEditText mEtBoxId;
    @ViewById(R.id.dv_enter)
    private UsDateView mDvEnter;
    @ViewById(R.id.et_cd_order)
    private UsEditText mEtCdOrder;
    @ViewById(R.id.et_no_order)
    private UsEditText mEtNoOrder;
    /**
     * Holds two adapters, one row per product or one row per UID. mRgView switches between them,
     * and both read mProductList.
     */
    @ViewById(R.id.listView)
    UsListView mListView;

    /**
     * Working state of the box being packed. Each Product is one style/color/size, qty is its
     * target quantity summed from QT_PCS in searchBill, seq is "QT_PACK/QT_ASSORT" for assort
     * boxes, and INFO is the list of scanned UIDs with their TID and, once validateSave has
     * queried it, their DS_DEGREE.
     */
    ProductList<UsList<Uid<DegreeTID>>> mProductList = new ProductList<>();
    /**
     * Copied from the first target row of the loaded box and reset to null by
     * onCustomerDepartChanged. validateSave refuses to save while TP_ASSORT or CD_ASSORT is null,
     * and it branches on TP_ASSORT being "S" or "A".
     */
    private String CD_ASSORT, TP_ASSORT, TP_BOX;
    /**
     * Bill date used as DT_BILL by save, delete and the used-UID query. It starts as today and is
     * reset to today on every reset, but searchBill replaces it with the stored DT_BILL when the
     * box was already saved, so re-saving keeps the original date.
     */
    private String DT_WORK = DefCommon.getTodayDate("yyyyMMdd");

    /**
     * Returns mProductList itself rather than a copy, so the caller sees the live scan state.
     */
    @Override
    public Collection getCollection() {
        return mProductList;
    }

    @Override
    public void onTransPopupListAdapterInitialize(Context context, UsListAdapter adapter, Boolean myDialog) {
        // Columns of the transfer list. The hidden TEMP0 to TEMP3 cells carry the order number,
        // order sequence, CD_ASSORT and TP_BOX, which onPreSendExecLocalDatabase and
        // onOnlineCancelButtonClicked read back when building PackingBills.
        adapter.addHeader(DefHeader.Check)
                .addHeader(DefHeader.YN_TRANS)
                .addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(R.string.common_dt_packing))
                .addHeader(DefHeader.DT_TARGET, Properties.build().setTitleRes(R.string.common_incoming_plan_date))
                .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno).setWidth(220).setGravity(Gravity.CENTER))
                .addHeader(DefHeader.TP_ASSORT, Properties.build().setTitleRes(R.string.common_tp_assort).setTextReplaceListener((row, header) -> {
                    // Shows the assort type as a flag: "A" displays as "Y", while a blank value or
                    // any other value such as "S" displays as "N".
                    if (StringUtils.isBlank(row.cell(DefHeader.TP_ASSORT).getText()))
                        return "N";
                    if (row.cell(DefHeader.TP_ASSORT).getText().equals("A")) return "Y";
                    return "N";
                }))
                .addHeader(DefHeader.QT, Properties.build().setGravity(Gravity.CENTER))
                .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER))
                .addHeader(DefHeader.DT_TRANS)
                .addHeader(DefHeader.DS_TRANS)
                .addHeader(DefHeader.TEMP0, Properties.build().setVisible(false))
                .addHeader(DefHeader.TEMP1, Properties.build().setVisible(false))
                .addHeader(DefHeader.TEMP2, Properties.build().setVisible(false))
                .addHeader(DefHeader.TEMP3, Properties.build().setVisible(false));
    }

    /**
     * Server-side list of sent packings for the date range. onSuccessOnlineRedraw turns the
     * response into rows marked "Y".
     */
    @Override
    public Observable<BaseResponse<UsList<PackingBill>>> getOnlineRequestRedraw(Context context, UsListView listView, String fromDate, String toDate) {
        return RxDataManager.getInstance().getFactPackingTransList(fromDate, toDate);
    }

    /**
     * Fills the list from local packings still marked as not sent (the "N" filter). It returns
     * false when the query yields null or no rows, and true after adding at least one row.
     */
    @Override
    public boolean getLocalRequestRedraw(Context context, WorkDatabase workDatabase, UsListView listView, String fromDate, String toDate) {
        List<FactPackingTrans> list = workDatabase.factoryDao().loadPackingNotTransList(
                DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER,
                DefSetting.CD_USER, DefSetting.EQUIP_NUM, fromDate, toDate, "N");
        if (list == null || list.size() == 0) return false;
        for (FactPackingTrans master: list) {
            Row row = listView.newRow();
            row.cell(DefHeader.YN_TRANS).setText("N");
            row.cell(DefHeader.DT_BILL).setText(master.DT_BILL);
            row.cell(DefHeader.DT_TARGET).setText(master.DT_ENTER);
            row.cell(DefHeader.CD_BILL).setText(master.CD_BILL);
            row.cell(DefHeader.TP_ASSORT).setText(master.TP_ASSORT);
            row.cell(DefHeader.QT).setIntText(master.QT);
            row.cell(DefHeader.CD_PROD).setText(master.CD_PROD);
            row.cell(DefHeader.DT_TRANS).setText(master.DT_TRANS);
            row.cell(DefHeader.DS_TRANS).setText(master.DS_TRANS);
            // Local rows put CD_ORDER in TEMP0 and NO_ORDER in TEMP1. Online rows put the server's
            // NO_ORDER and NO_ORDER_SEQ in the same columns, so the send and cancel code read both
            // sources the same way.
            row.cell(DefHeader.TEMP0).setText(master.CD_ORDER);
            row.cell(DefHeader.TEMP1).setText(master.NO_ORDER);
            row.cell(DefHeader.TEMP2).setText(master.CD_ASSORT);
            row.cell(DefHeader.TEMP3).setText(master.TP_BOX);
        }
        return true;
    }

    @Override
    public void onSuccessOnlineRedraw(Context context, UsListView listView, Object usList) {
        // The instanceof check is what guards the unchecked cast. Any other payload leaves the
        // list untouched.
        if (usList instanceof UsList) {
            UsList<PackingBill> listBill = (UsList<PackingBill>) usList;
            if (listBill != null) {
                for (PackingBill bill: listBill) {
                    Row row = listView.newRow();
                    row.cell(DefHeader.YN_TRANS).setText("Y");
                    row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                    row.cell(DefHeader.DT_TARGET).setText(bill.DT_ENTER);
                    row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                    row.cell(DefHeader.TP_ASSORT).setText(bill.TP_ASSORT);
                    row.cell(DefHeader.QT).setIntText(bill.QT);
                    row.cell(DefHeader.CD_PROD).setText(bill.CD_PROD);
                    row.cell(DefHeader.DT_TRANS).setText(bill.DT_TRANS);
                    row.cell(DefHeader.DS_TRANS).setText(bill.DS_TRANS);
                    // The server's NO_ORDER and NO_ORDER_SEQ map to TEMP0 and TEMP1, matching
                    // where local rows keep CD_ORDER and NO_ORDER.
                    row.cell(DefHeader.TEMP0).setText(bill.NO_ORDER);
                    row.cell(DefHeader.TEMP1).setText(bill.NO_ORDER_SEQ);
                    row.cell(DefHeader.TEMP2).setText(bill.CD_ASSORT);
                    row.cell(DefHeader.TEMP3).setText(bill.TP_BOX);
                }
            }
        }
    }

    @Override
    public JsonObject getTransStatus(Context context, String fromDate, String toDate) {
        // Delegates the transfer-status query for the date range to the static query service and
        // returns its JSON result as is.
        return StaticQueryService.FACT_PACKING_REGIST.getTransStatus(fromDate, toDate).execute(context);
    }

    /**
     * Builds one PackingBill per selected row. The header fields are read from the visible and
     * hidden cells, and INFO is filled from the stored detail rows of that box, grouped by style,
     * degree, color and size.
     */
    @Override
    public Object onPreSendExecLocalDatabase(Context context, RowList selectedRows, boolean isLocalData) {
        UsList<PackingBill<UsList<Sdcs<UsList<Uid<String>>>>>> selectRowMaster = new UsList<>();
        FactoryDao dao = WorkDatabase.getWorkDatabase(context, null).factoryDao();
        for (Row row : selectedRows) {
            String DT_BILL = row.cell(DefHeader.DT_BILL).getText();
            String DT_TARGET = row.cell(DefHeader.DT_TARGET).getText();
            String CD_BILL = row.cell(DefHeader.CD_BILL).getText();
            String TP_ASSORT = row.cell(DefHeader.TP_ASSORT).getText();
            String CD_ORDER = row.cell(DefHeader.TEMP0).getText();
            String NO_ORDER = row.cell(DefHeader.TEMP1).getText();
            String CD_ASSORT = row.cell(DefHeader.TEMP2).getText();
            String TP_BOX = row.cell(DefHeader.TEMP3).getText();
            // The bill starts with an empty INFO list, so a box with no stored details is still
            // sent, with an empty group list.
            PackingBill<UsList<Sdcs<UsList<Uid<String>>>>> masterBill = new PackingBill<>(new UsList<>());
            masterBill.DT_BILL = DT_BILL;
            masterBill.CD_BILL = CD_BILL;
            masterBill.DT_ENTER = DT_TARGET;
            masterBill.TP_ASSORT = TP_ASSORT;
            masterBill.CD_ASSORT = CD_ASSORT;
            // Local CD_ORDER becomes the bill's NO_ORDER and local NO_ORDER becomes NO_ORDER_SEQ.
            // onSendResult and onCancelResult map them back the other way.
            masterBill.NO_ORDER = CD_ORDER;
            masterBill.NO_ORDER_SEQ = NO_ORDER;
            masterBill.TP_BOX = TP_BOX;
            //NOTE divide by style,degree,color,size
            List<SdcsUidTid> detailList = dao.loadPackingSendingDetails(DefSetting.CD_COMPANY, DefSetting.CD_DEPART,
                    DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, DT_TARGET, DT_BILL, CD_BILL, CD_ORDER
            );
            // Example: detail rows (S1,D1,red,M,U1), (S1,D1,red,M,U1) and (S1,D1,red,M,U2) give
            // one Sdcs group whose INFO holds U1 and U2. The repeated U1 is skipped by the
            // contains check below.
            for (SdcsUidTid entity : detailList) {
                Sdcs<UsList<Uid<String>>> sdcs = new Sdcs<>(entity.CD_STYLE, entity.DS_DEGREE, entity.CD_COLOR, entity.CD_SIZE);
                // An effectively final copy for the lambda, because sdcs itself is reassigned when
                // an existing group is found.
                Sdcs<UsList<Uid<String>>> newSdcs = sdcs;
                Sdcs<UsList<Uid<String>>> sdcsInList = masterBill.INFO.find(sdc ->
                        StringUtils.equals(sdc.CD_STYLE, newSdcs.CD_STYLE) &&
                                StringUtils.equals(sdc.DS_DEGREE, newSdcs.DS_DEGREE) &&
                                StringUtils.equals(sdc.CD_COLOR, newSdcs.CD_COLOR) &&
                                StringUtils.equals(sdc.CD_SIZE, newSdcs.CD_SIZE));
                // A new group gets an empty UID list before it is added; otherwise the existing
                // group collects this UID.
                if (sdcsInList == null) {
                    sdcs.INFO = new UsList<>();
                    masterBill.INFO.add(sdcs);
                } else {
                    sdcs = sdcsInList;
                }

                // Compares with CD_UID.equals, so a null CD_UID already stored in the group would
                // throw here.
                boolean isContains = sdcs.INFO.contains(uid -> uid.CD_UID.equals(entity.CD_UID));
                if (!isContains) {
                    Uid<String> uid = new Uid<>();
                    uid.CD_UID = entity.CD_UID;
                    uid.INFO = entity.DS_TID;
                    sdcs.INFO.add(uid);
                }
            }

            selectRowMaster.add(masterBill);
        }
        return selectRowMaster;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<BaseResponse<ApplyBill<UsList<PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> onSendButtonClicked(
            Context context, Object dataList, boolean isLocalData) {
        // The unchecked cast relies on dataList being the list built by
        // onPreSendExecLocalDatabase.
        return RxDataManager.getInstance().execFactPackingTrans((UsList<PackingBill<UsList<Sdcs<UsList<Uid<String>>>>>>) dataList);
    }

    /**
     * Writes each box's send result into the local masters. It returns true only when everything
     * applied, and otherwise shows a per-box result dialog and returns false.
     */
    @Override
    public boolean onSendResult(Context context, Object instance, boolean isLocalData) {
        if (instance instanceof ApplyBill) {
            FactoryDao dao = WorkDatabase.getWorkDatabase(context, null).factoryDao();
            ApplyBill<UsList<PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>>>> bills =
                    (ApplyBill<UsList<PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>>>>) instance;
            // Starts as the inverse of the overall YN_APPLY and is forced to true by any failed
            // box. Example: overall YN_APPLY true with three boxes all applied leaves it false,
            // and the method returns true without a dialog.
            boolean ynApply = !bills.YN_APPLY;
            // Box counts for the dialog title. Example: 5 boxes with 1 failure gives total 5,
            // success 4, fail 1.
            int boxCount = bills.INFO.size();
            List<PackingMaster> list = new ArrayList<>();
            int successBoxCount = 0;
            int failBoxCount = 0;
            for (PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>> details : bills.INFO) {
                PackingMaster master = new PackingMaster();
                master.DT_BILL = details.DT_BILL;
                master.CD_BILL = details.CD_BILL;
                master.DT_ENTER = details.DT_ENTER;
                master.CD_ORDER = details.NO_ORDER;
                master.NO_ORDER = details.NO_ORDER_SEQ;
                master.TP_ASSORT = details.TP_ASSORT;
                master.TP_BOX = details.TP_BOX;
                master.CD_ASSORT = details.CD_ASSORT;
                // A box is marked as sent only when its own INFO.YN_APPLY is true. Failed boxes
                // stay "N" and remain in the not-sent list.
                master.YN_TRANS = details.INFO.YN_APPLY ? "Y" : "N";
                master.DS_TRANS = details.DS_TRANS;
                master.DT_TRANS = details.DT_TRANS;
                if (!details.INFO.YN_APPLY) {
                    ynApply = true;
                    failBoxCount += 1;
                } else {
                    successBoxCount +=1;
                }
                list.add(master);
            }

            ((MenuActivity)context).addObserverDisposable(Observable
                    .fromCallable(() -> dao.updateMaster(list))
                    .compose(RxUtil.applyScheduler())
                    .retry(3)
                    .subscribe(rst -> {
                        // updateMaster runs on the scheduler from RxUtil.applyScheduler and is
                        // retried up to three times. A final error is swallowed by the empty
                        // handler, and the dialog below does not wait for the update.
                        Log.d(TAG, "Insert Updates >> " + String.valueOf(rst));
                    }, err -> {

                    }, () -> {
                        Log.d(TAG, "Insert Callable is dispose");
                    })
            );

            // Reached only after the update is queued, so the local masters change whether or not
            // the dialog is shown.
            if (!ynApply) return true;

            // Two-pane dialog: the upper list has one row per box, and selecting a row fills the
            // lower list with that box's product remarks.
            UsDlgListView.build(context, (dialog, listView) -> {
                UsListView listViewForString = dialog.addView(UsDlgListView.ContentLayoutType.BOTTOM,
                        UsListView.class);
                // A height of 0 with weight 1 makes the lower list take the remaining height of
                // the dialog.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                0,
                                1
                        ));
                listViewForString.setLayoutParams(layoutParams);

                listViewForString.setAdapter(adapter -> {
                    adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START))
                            .addHeader(DefHeader.CD_PROD,Properties.build().setWidth(200));
                });

                listView.setAdapter(adapter -> {
                    adapter.addHeader(DefHeader.DT_BILL)
                            .addHeader(DefHeader.CD_BILL, Properties.build()
                                    .setTitleRes(R.string.form_def_shop_return_regist_cd_bill)
                                    .setWidth(220))
                            .addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START))
                            .setOnRowSelctedChangeListener((oldRow, newRow) -> {
                                // Each selection clears the product list first, so rows from a
                                // previously selected box never accumulate.
                                listViewForString.clear();
                                // The row tag is the PackingBill set when the rows were built
                                // below; that tag supplies the product list.
                                PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>> bill = (PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>>) newRow.getTag();
                                for (Ds_Product<Info_Remark> product : bill.INFO.PRODUCTS) {
                                    Row row = listViewForString.newRow();
                                    row.cell(DefHeader.DS_REMARK).setText(product.INFO.DS_REMARK);
                                    row.cell(DefHeader.CD_PROD).setText(product.DS_PRODUCT);
                                }
                                listViewForString.notifyDataSetChanged();
                            })
                            .isSelectRow(true);
                });
                for (PackingBill<Info_TransProducts<Ds_Product<Info_Remark>>> di : bills.INFO) {
                    Row row = listView.newRow();
                    row.cell(DefHeader.DT_BILL).setText(di.DT_BILL);
                    row.cell(DefHeader.CD_BILL).setText(di.CD_BILL);
                    row.cell(DefHeader.DS_TRANS).setText(di.INFO.DS_REMARK);
                    row.setTag(di);
                    // The green or red background follows each box's own YN_APPLY, matching the
                    // counts in the title.
                    if (di.INFO.YN_APPLY) {
                        row.setSuccessBackgroundColor();
                    } else {
                        row.setErrorBackgroundColor();
                    }
                }
                listView.notifyDataSetChanged();
            }).setTitle(context.getString(R.string.dlg_title_trans_result)
                    + " [총박스: " + boxCount
                    + ", 성공: " + successBoxCount
                    + ", 실패: " + failBoxCount + "]"
            )
            .removeNegativeButton().show();
        }
        return false;
    }

    /**
     * Deletes local masters keyed only by DT_BILL and CD_BILL. It reports success only when the
     * deleted count equals the number of selected rows, so a partial delete returns false.
     */
    @Override
    public boolean onLocalDeleteButtonClicked(WorkDatabase workDatabase, RowList selectedRows) {
        List<PackingMaster> list = new ArrayList<>();
        for (Row row : selectedRows) {
            PackingMaster master = new PackingMaster();
            master.DT_BILL = row.cell(DefHeader.DT_BILL).getText();
            master.CD_BILL = row.cell(DefHeader.CD_BILL).getText();
            list.add(master);
        }
        int effected = workDatabase.factoryDao().deleteMasters(list);
        Log.d(TAG, "effected -> " + effected);
        return effected == selectedRows.size();
    }

    /**
     * Rebuilds a PackingBill from each selected row's visible and hidden cells and asks the server
     * to delete them.
     */
    @Override
    public Observable<BaseResponse<UsList<PackingBill<Info_Apply>>>> onOnlineCancelButtonClicked(
            Context context, RowList selectedRows) {
        UsList<PackingBill> bills = new UsList<>();
        for (Row row : selectedRows) {
            PackingBill<Info_Apply> bill = new PackingBill<>();
            bill.DT_BILL = row.cell(DefHeader.DT_BILL).getText();
            bill.DT_ENTER = row.cell(DefHeader.DT_TARGET).getText();
            bill.CD_BILL = row.cell(DefHeader.CD_BILL).getText();
            bill.TP_ASSORT = row.cell(DefHeader.TP_ASSORT).getText();
            bill.NO_ORDER = row.cell(DefHeader.TEMP0).getText();
            bill.NO_ORDER_SEQ = row.cell(DefHeader.TEMP1).getText();
            bill.CD_ASSORT = row.cell(DefHeader.TEMP2).getText();
            bill.TP_BOX = row.cell(DefHeader.TEMP3).getText();
            bills.add(bill);
        }
        return mRxDataManager.execFactPackingDelete(bills);
    }

    /**
     * Applies server cancel results to the local masters. It returns true when every bill was
     * cancelled, and otherwise shows a result dialog and returns false.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onCancelResult(Context context, Object results) {
        if (results instanceof UsList) {
            UsList<PackingBill<Info_Apply>> listBill = (UsList<PackingBill<Info_Apply>>) results;
            List<PackingMaster> list = new ArrayList<>();
            boolean isError = false;
            for (PackingBill<Info_Apply> resultBill: listBill) {
                PackingMaster master = new PackingMaster();
                master.DT_BILL = resultBill.DT_BILL;
                master.CD_BILL = resultBill.CD_BILL;
                master.DT_ENTER = resultBill.DT_ENTER;
                master.CD_ORDER = resultBill.NO_ORDER;
                master.NO_ORDER = resultBill.NO_ORDER_SEQ;
                master.TP_ASSORT = resultBill.TP_ASSORT;
                master.TP_BOX = resultBill.TP_BOX;
                master.CD_ASSORT = resultBill.CD_ASSORT;
                // The flag is the inverse of the send case: an applied cancel marks the box as not
                // sent, and a failed cancel leaves it marked "Y".
                master.YN_TRANS = resultBill.INFO.YN_APPLY ? "N" : "Y";
                master.DS_TRANS = resultBill.INFO.DS_MSG;
                // DT_TRANS is blanked for every bill, including those whose cancel failed, and
                // DS_TRANS takes the server message.
                master.DT_TRANS = "";
                if (!resultBill.INFO.YN_APPLY) {
                    isError = true;
                }
                list.add(master);
            }

            ((MenuActivity)context).addObserverDisposable(Observable
                    .fromCallable(() -> WorkDatabase.getWorkDatabase(context, null)
                            .factoryDao().updateMaster(list))
                    .compose(RxUtil.applyScheduler())
                    .retry(3)
                    .subscribe(rst -> {
                        // Same pattern as the send path: the update runs asynchronously with three
                        // retries, and errors are dropped.
                        Log.d(TAG, "Cancel Updates >> " + String.valueOf(rst));
                    }, err -> {

                    }, () -> {
                        Log.d(TAG, "Cancel Callable is dispose");
                    })
            );

            if (!isError) {
                return true;
            }

            // Lists every bill with its server message, colored by whether its cancel applied; no
            // per-row detail view is attached.
            UsDlgListView.build(context, (dialog, listView) -> {
                listView.setAdapter(adapter -> {
                    adapter.addHeader(DefHeader.DT_BILL)
                            .addHeader(DefHeader.CD_BILL, Properties.build()
                                    .setTitleRes(R.string.form_def_shop_return_regist_cd_bill)
                                    .setWidth(220))
                            .addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START));
                });

                for (PackingBill<Info_Apply> resultBill: listBill) {
                    Row row = listView.newRow();
                    row.cell(DefHeader.DT_BILL).setText(resultBill.DT_BILL);
                    row.cell(DefHeader.CD_BILL).setText(resultBill.CD_BILL);
                    row.cell(DefHeader.DS_REMARK).setText(resultBill.INFO.DS_MSG);
                    if (resultBill.INFO.YN_APPLY) {
                        row.setSuccessBackgroundColor();
                    } else {
                        row.setErrorBackgroundColor();
                    }
                }
            }).setTitle(R.string.dlg_title_delete_result)
                    .removeNegativeButton().show();
        }
        return false;
    }

    /**
     * When isTrans is null, "%" is passed, so deletion is not filtered by transfer state;
     * otherwise "Y" or "N" is passed. Targets are removed first, then details, then masters.
     */
    @Override
    public void onDeleteLocalOldDatas(WorkDatabase workDatabase, String fromDate, Boolean isTrans) {
        FactoryDao dao = workDatabase.factoryDao();
        dao.onOldDataDeleteTargets(fromDate, isTrans == null ? "%" : (isTrans ? "Y" : "N"));
        dao.onOldDataDeleteDetails(fromDate, isTrans == null ? "%" : (isTrans ? "Y" : "N"));
        dao.onOldDataDeleteMasters(fromDate, isTrans == null ? "%" : (isTrans ? "Y" : "N"));
    }

    /**
     * Collects every local packing in the range, whatever its transfer state ("%" filter), as
     * Bills for the online work check. YN_RFID carries whether the box is marked as sent.
     */
    @Override
    public CheckOnlineWork onGetOnlineWorkCheckBills(Context context, WorkDatabase workDatabase, String fromDate, String toDate) {
        CheckOnlineWork work = new CheckOnlineWork(getBusinessName());
        List<FactPackingTrans> transList = workDatabase.factoryDao().loadPackingNotTransList(
            DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER,
            DefSetting.CD_USER, DefSetting.EQUIP_NUM, fromDate, toDate, "%");
        for (FactPackingTrans recv : transList) {
            Bill<String> bill = new Bill<>();
            bill.DT_BILL = recv.DT_BILL;
            bill.CD_BILL = recv.CD_BILL;
            bill.DT_TARGET = recv.DT_ENTER;
            // CD_TARGET carries CD_ASSORT, and TEMP0 and TEMP1 carry the order number and
            // sequence.
            bill.CD_TARGET = recv.CD_ASSORT;
            // Compares with YN_TRANS.equals, so a row with a null YN_TRANS would throw here.
            bill.YN_RFID = recv.YN_TRANS.equals("Y");
            bill.TEMP0 = recv.CD_ORDER;
            bill.TEMP1 = recv.NO_ORDER;
            work.LOCAL_BILLS.add(bill);
        }
        return work;
    }
    /**
     * For each bill reported online that also exists locally with the same DT_BILL and CD_BILL, a
     * differing sent flag overwrites the local transfer state and adds a line to the check item's
     * result text.
     */
    @Override
    public WorkCheckItem onApplyOnlineWorkCheck(Context context, WorkDatabase workDatabase,
        CheckOnlineWork onlineWorkCheck, WorkCheckItem item, CheckOnlineWork localWorksDefine) {
        int changedCount = 0;
        // The bills reported by the online check arrive in onlineWorkCheck.LOCAL_BILLS and are
        // matched against localWorksDefine.LOCAL_BILLS.
        for (Bill<String> online : onlineWorkCheck.LOCAL_BILLS) {
            Bill<String> local = localWorksDefine.LOCAL_BILLS.find(p ->
                    StringUtils.equals(p.DT_BILL, online.DT_BILL) &&
                            StringUtils.equals(p.CD_BILL, online.CD_BILL));
            // Online bills with no entry of the same DT_BILL and CD_BILL among the local bills are
            // left alone.
            if (local == null) continue;
            // Only a mismatch in the sent flag triggers an update; equal flags leave the local row
            // untouched.
            if (online.YN_RFID != local.YN_RFID) {
                PackingMaster master = new PackingMaster(online.DT_BILL, online.CD_BILL);
                master.YN_TRANS = online.YN_RFID ? "Y" : "N";
                // DT_TRANS records the moment of this correction in yyyyMMdd_HHmmss format, and
                // DS_TRANS holds a fixed Korean note.
                master.DT_TRANS = DefCommon.getTodayDate("yyyyMMdd_HHmmss");
                master.DS_TRANS = "업무전송체크 통한 업데이트";
                String updateMsg = (master.YN_TRANS.equals("Y")
                        ? "미전송에서 전송으로 업데이트"
                        : "전송에서 미전송으로 업데이트");
                // Appends a new line to any result text already present, so several corrected
                // boxes are reported in one item.
                item.setDsResult((StringUtils.isBlank(item.getDsResult())
                        ? "" : item.getDsResult() + "\n")
                        + "패킹일: " + master.DT_BILL
                        + ", 박스번호: " + master.CD_BILL
                        + " >> " + updateMsg);
                // The key fields other than DT_BILL and CD_BILL come from whatever the
                // two-argument PackingMaster constructor sets. The returned counts are summed only
                // for the log line.
                changedCount += workDatabase.factoryDao().updatePackingFromOnlineCheck(
                        master.CD_COMPANY, master.CD_DEPART, master.CD_CUSTOMER,
                        master.CD_USER, master.DS_MACHINE, master.DT_BILL,
                        master.CD_BILL, master.YN_TRANS, master.DS_TRANS, master.DT_TRANS
                );
            }
        }
        Log.d(TAG, "fact packing onApplyOnlineWorkCheck effected -> " + changedCount);
        return item;
    }



    //-------- Others
    @Override
    public boolean initializeScanner(boolean initialized) {
        super.initializeScanner(initialized);
        // Continuous reading with only-new-tags means each tag is reported once per session. The
        // scan handlers still reject UIDs that are already in mProductList.
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    /**
     * Resets the screen to the state before any box was scanned. It is also used after save, after
     * delete, at the start of searchBill and as the callback of several error messages.
     */
    @Override
    protected void onCustomerDepartChanged() {
        // Clearing the scanner lets tags that were already reported be read again for the next
        // box.
        ScannerHelper.Clear();
        CD_ASSORT = TP_ASSORT = TP_BOX = null;
        mEtBoxId.setText("");
        mEtCdOrder.setText("");
        mEtNoOrder.setText("");
        mCountView.clear();
        mListView.clear();
        mProductList.clear();
        //bc mode change
        if (ScannerHelper.getMode() != MODE.BARCODE) {
            // Switches back to barcode mode, because the next expected scan is a box number;
            // searchBill switches to RFID once a box has loaded.
            ScannerHelper.SetMode(MODE.BARCODE);
        }
        // DT_WORK goes back to today, undoing the stored date that searchBill sets for a
        // previously saved box.
        DT_WORK = DefCommon.getTodayDate("yyyyMMdd");
    }

    @Override
    protected void onTouchSubscribeEvent() {
        mEtBoxId.clearFocus();
    }

    @Override
    protected void onAfterViews(View view) {
        super.onAfterViews(view);
        setScannerStatusView(mCountView);
        // The clear button is enabled only while at least one product is in the working list.
        setBottomButtonToClear(() -> mProductList.size() > 0);


        // Save asks for confirmation, then runs validateSave in the background; the local write
        // happens only in onPostExecute when validation returned true.
        setBottomButton(R.string.btn_save, v -> UsDlgSimple
                .build(root, () -> UsAsync.execute(root, new UsAsync.OnExecuteCallback<Boolean>() {
                    @Override
                    public Boolean doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                        return validateSave();
                    }

                    @Override
                    protected void onPostExecute(Boolean result) {
                        // A null result is ignored, so neither save nor redraw runs.
                        if (result != null) {
                            if (result) {
                                save();
                            } else {
                                // Redraws after a failed validation, because the used-UID check
                                // may have removed UIDs from mProductList.
                                mListView.reDraw();
                            }
                        }
                    }

                    @Override
                    public boolean onException(Context context, Exception e) {
                        // SQLite errors get a dialog whose report button sends the exception
                        // silently through ACRA when ACRA is initialised. The method returns true
                        // for them and false for any other exception.
                        if (e instanceof SQLiteException) {
                            // offers to report the database error
                            UsDlgSimple.build(root, () -> {
                                if (ACRA.isInitialised()) {
                                    ACRA.getErrorReporter().handleSilentException(e);
                                }
                            }).setMsg(R.string.msg_occured_saving)
                                    .setPositiveButtonListener(R.string.btn_report)
                                    .setNegativeButton(R.string.common_ok)
                                    .show();
                            return true;
                        }
                        return false;
                    }
                }))
                .setNegativeButton()
                .setTitle(R.string.common_notify)
                .setMsg(R.string.msg_confirm_save)
                .show()
        );

        // Delete asks for confirmation, then removes the local master for DT_WORK and the current
        // box number.
        setBottomButton(R.string.btn_delete, (v) -> UsDlgSimple
                .build(root, () -> delete())
                .setNegativeButton()
                .setTitle(R.string.common_notify)
                .setMsg(R.string.msg_confim_delete)
                .show()
        );

        setBottomButtonToClose(mProductList);

        // The radio button id is also the id under which each adapter was registered, so checking
        // a button switches the list layout.
        mRgView.setOnCheckedChangeListener((group, checkedId) -> mListView.changeAdapter(checkedId));

        // The box number cannot be typed in; it is filled by a barcode scan or by picking from the
        // packing list dialog.
        mEtBoxId.setEditEnable(false);
        mEtBoxId.setAllCaps(true);
        // The field's button opens a dialog listing local packings, sent or not, within a chosen
        // work-date range. Picking one loads it through searchBill.
        mEtBoxId.setOnButtonClickListener( v -> UsDlgListView
                .build(root, new UsDlgListView.OnLayoutInflateListener() {
                    // Kept as a field of the listener so the button callback can read the range
                    // chosen in the same dialog.
                    UsDateView dv;
                    @Override
                    public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
                        dv = dialog.addView(UsDateView.class);
                        dv.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
                        dv.setTitle(R.string.common_dt_work);
                        dv.setTitleWeight(0.2f);
                        dv.useSideButton(true);
                        dv.setOnButtonClickListener(btnView -> {
                            listView.clear();
                            // Each search clears the list and reloads it on the scheduler from
                            // RxUtil.applyScheduler. onHandleFinal refreshes the list and shows a
                            // not-found message when no rows came back.
                            Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(root, null)
                                            .factoryDao().loadPackingNotTransList(
                                                    DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER,
                                                    DefSetting.CD_USER, DefSetting.EQUIP_NUM,
                                                    dv.getFromDateText(),
                                                    dv.getToDateText(), "%"
                                            )
                                    ).compose(RxUtil.applyScheduler())
                                    .subscribe(new LocalDbObserver<List<FactPackingTrans>>(root) {
                                        @Override
                                        protected void onHandleSuccess(List<FactPackingTrans> list) {
                                            if (list != null) {
                                                for (FactPackingTrans trans : list) {
                                                    Row row = listView.newRow();
                                                    row.cell(DefHeader.DT_BILL).setText(trans.DT_BILL);
                                                    row.cell(DefHeader.DT_TARGET).setText(trans.DT_ENTER);
                                                    row.cell(DefHeader.CD_BILL).setText(trans.CD_BILL);
                                                    row.cell(DefHeader.TP_ASSORT).setText(trans.TP_ASSORT);
                                                    row.cell(DefHeader.QT).setIntText(trans.QT);
                                                    row.cell(DefHeader.CD_PROD).setText(trans.CD_PROD);
                                                }
                                            }
                                        }

                                        @Override
                                        protected void onHandleFinal() {
                                            super.onHandleFinal();
                                            listView.notifyDataSetChanged();
                                            // Checked after notifyDataSetChanged, so the message
                                            // reflects the rows actually added by this search.
                                            if (listView.rows().size() == 0) {
                                                toastOrDlgShowWithSound(false, false, root.getString(R.string.msg_empty_found));
                                            }
                                        }
                                    });
                        });
                        listView.setAdapter(adapter -> {
                            adapter.addHeader(DefHeader.DT_BILL,
                                    Properties.build().setTitleRes(R.string.common_dt_packing))
                                    .addHeader(DefHeader.DT_TARGET,
                                            Properties.build().setTitleRes(R.string.common_incoming_plan_date))
                                    .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno).setWidth(220).setGravity(Gravity.CENTER))
                                    .addHeader(DefHeader.TP_ASSORT, Properties.build().setTitleRes(R.string.common_tp_assort).setTextReplaceListener((row, header) -> {
                                        if (StringUtils.isBlank(row.cell(DefHeader.TP_ASSORT).getText()))
                                            return "N";
                                        if (row.cell(DefHeader.TP_ASSORT).getText().equals("A")) return "Y";
                                        return "N";
                                    }))
                                    .addHeader(DefHeader.QT, Properties.build().setGravity(Gravity.CENTER))
                                    .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER))
                                    .setOnRowLongClickListener(row -> {
                                        // A long press closes the dialog and loads the box at
                                        // once, skipping the positive button.
                                        dialog.dismiss();
                                        searchBill(row.cell(DefHeader.CD_BILL).getText());
                                        return true;
                                    })
                                    .isHaveFooter(true)
                                    .isSelectRow(true);
                        });
                    }

                    @Override
                    public void onPositiveBtnClick(UsListView listView) {
                        // The positive button needs a selected row; without one it shows a message
                        // and leaves the dialog open.
                        Row selectedRow = listView.getSelectedRow();
                        if (selectedRow == null) {
                            toastOrDlgShowWithSound(false, false, root.getString(R.string.msg_no_selected));
                            return;
                        }
                        searchBill(selectedRow.cell(DefHeader.CD_BILL).getText());
                    }



                })
                .setTitle(R.string.common_packing_list)
                .show()
        );

        // Product-level view: one row per style/color/size. QT_TARGET shows the target qty and
        // QT_INSP the number of scanned UIDs.
        mListView.setAdapter(R.id.rb_display_style, new UsListView.OnProductAdapterInitialize<UsList<Uid<DegreeTID>>>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.common_qt_config))
                        .addHeader(DefHeader.QT_INSP)
                        .setOnRowLongClickListener(row -> {
                            // A long press offers clearing this product's scans or clearing all
                            // scans. Products whose target qty is 0 are removed entirely, and
                            // products with a target stay as rows with no scans.
                            UsDlgSimple.build(root).setItems(new UsDlgSimple.OnItemClickListener() {
                                @Override
                                protected int[] res() {
                                    return new int[]{R.string.common_clear_it, R.string.common_clear_all};
                                }

                                @Override
                                protected Object[] getTitleResArgs(int strRes) {
                                    switch (strRes) {
                                        case R.string.common_clear_it:
                                            return new Object[]{row.cell(DefHeader.CD_PROD).getText()};
                                        default:
                                            return null;
                                    }
                                }

                                @Override
                                protected void onItemClick(int strRes, String selectedItem) {
                                    switch (strRes) {
                                        case R.string.common_clear_it:
                                            // The row tag is the Product set in displayProduct, so
                                            // clearing it clears the object inside mProductList.
                                            Product<UsList<Uid<DegreeTID>>> product = (Product<UsList<Uid<DegreeTID>>>) row.getTag();
                                            if (product != null) {
                                                product.INFO.clear();
                                                if (product.qty == 0) {
                                                    mProductList.remove(product);
                                                }
                                            }
                                            break;
                                        case R.string.common_clear_all:
                                            // forEachIterator supplies the iterator so products
                                            // can be removed while walking the list.
                                            mProductList.forEachIterator((iter, productInList) -> {
                                                productInList.INFO.clear();
                                                if (productInList.qty == 0) {
                                                    iter.remove();
                                                }
                                            });
                                            break;
                                    }

                                    // The scanner is cleared so the removed tags can be reported
                                    // again, then the list is redrawn from the changed
                                    // mProductList.
                                    ScannerHelper.Clear();
                                    mListView.reDraw();
                                }
                            }).setNegativeButton().show();

                            return true;
                        })
                        .isHaveFooter(true)
                        .isSelectRow(true);
            }

            // Reuses the row tagged with this product when there is one. The scanned count and
            // background are refreshed on every call, while the code and target qty are written
            // only when the row is first created.
            @Override
            public void displayProduct(UsListAdapter adapter, Product<UsList<Uid<DegreeTID>>> product) {
                Row row = adapter.row(product);
                if (row == null) {
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                    row.cell(DefHeader.QT_TARGET).setIntText(product.qty);
                    row.setTag(product);
                }
                row.cell(DefHeader.QT_INSP).setIntText(product.INFO.size());
                // Red when the product has no target qty, meaning it is not in the loaded box, or
                // when its color or size is blank; otherwise normal.
                if (product.qty == 0) { // 입고수량없음
                    row.setErrorBackgroundColor();
                } else if (StringUtils.isBlank(product.color) || StringUtils.isBlank(product.size)) {
                    row.setErrorBackgroundColor();
                } else {
                    row.setNormalBackgroundColor();
                }
            }

            // The total is the count of all scanned UIDs, not the sum of target quantities.
            @Override
            public void onDrawEnd() {
                int sumQt = 0;
                for (Product<UsList<Uid<DegreeTID>>> product : mProductList) {
                    sumQt += product.INFO.size();
                }
                mCountView.setTotal(sumQt);
            }
        });

        // UID-level view: one row per scanned tag, tagged with the Uid object itself so repeated
        // draws reuse the row.
        mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnProductAdapterInitialize<UsList<Uid<DegreeTID>>>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
                        .addHeader(Header.DS_SERIAL, Properties.build().setWidth(90).setTextReplaceListener((row, header) -> {
                            return OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText());
                        }));
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<UsList<Uid<DegreeTID>>> product) {
                // Background follows the product's color and size only; the target qty does not
                // affect this view.
                for (Uid<DegreeTID> uid : product.INFO) {
                    Row row = adapter.row(uid);
                    if (row == null) {
                        row = adapter.newRow();
                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                        row.cell(Header.DS_SERIAL).setText(uid.CD_UID);
                        row.setTag(uid);
                    }

                    if (StringUtils.isBlank(product.color) || StringUtils.isBlank(product.size)) { //컬러사이즈 정보없음
                        row.setErrorBackgroundColor();
                    } else {
                        row.setNormalBackgroundColor();
                    }
                }
            }

            @Override
            public void onDrawEnd() {
                int sumQt = 0;
                for (Product<UsList<Uid<DegreeTID>>> product : mProductList) {
                    sumQt += product.INFO.size();
                }
                mCountView.setTotal(sumQt);
            }
        });

        // Without a device date the screen cannot work, so it reports the problem and returns to
        // the initial fragment.
        if (StringUtils.isBlank(DT_WORK)) {
            toastOrDlgShowWithSound(true, true, "단말기의 날짜 정보를 불러올 수 없습니다.",
                    () -> root.replaceInitFragment());
        }

        // Starts from the reset state, which also puts the scanner into barcode mode.
        onCustomerDepartChanged();
    }

    /**
     * Passes each code from the server to the one-argument onScannerRfidcode, the handler for
     * reads without a TID.
     */
    private void loadRfidCodes(View view) {
        mRxDataManager.getRfidCodes().compose(bindToLifecycle())
                .subscribe(new NetworkObserver<UsList<String>>(root) {
                    @Override
                    protected void onHandleSuccess(UsList<String> usList) {
                        for (String rfid : usList) {
                            onScannerRfidcode(rfid);
                        }
                    }
                });
    }

    /**
     * Runs in UsAsync's doInBackground and returns true only when the box may be saved. It fills
     * each scanned UID's DS_DEGREE from a query, and in the used-UID case it can remove UIDs from
     * mProductList.
     */
    final boolean validateSave() {
        String errorMsg = null;
        // Checks run in order and the first failure wins: box number, products outside the target,
        // missing assort data or order fields, then products with no scans.
        if (StringUtils.isBlank(mEtBoxId.getText())) {
            errorMsg = root.getString(R.string.msg_plz_scan_box_number);
        } else if (mProductList.find(i -> i.qty == 0) != null) {
            errorMsg = root.getString(R.string.msg_not_target_packing_product);
        } else if (TP_ASSORT == null || CD_ASSORT == null
                || StringUtils.isBlank(mEtCdOrder.getText())
                || StringUtils.isBlank(mEtNoOrder.getText())) {
            errorMsg = root.getString(R.string.msg_no_distinction_assort_solid);
        } else if (mProductList.any(i -> i.INFO.size() == 0)) {
            errorMsg = root.getString(R.string.msg_not_been_inspected_products);
        }
        if (!StringUtils.isBlank(errorMsg)) {
            toastOrDlgShowWithSound(true,true, errorMsg);
            return false;
        }

        // errorArray only collects the query rows; it is not read later in this method.
        JsonArray errorArray = new JsonArray();
        ProductList<String> productErrorList = new ProductList<String>();
        UsList<String> flatList = new UsList<>();
        // Builds one flat list of the distinct CD_UIDs of every product to pass to the target
        // query.
        for (Product<UsList<Uid<DegreeTID>>> product : mProductList) {
            flatList.addAll(product.INFO.distinct(p -> p.CD_UID));
        }
        // Each row returned by the query names a CD_UID and its DS_DEGREE, and the degree is
        // written into the matching Uid. UIDs with no returned row keep a blank degree and are
        // reported below.
        mProductList.queryToCodes(
                StaticQueryService.FACT_PACKING_REGIST::checkIsExistAtTarget, flatList, element -> {
            errorArray.add(element);
            String CD_UID = DefRest.getString(element, "CD_UID");
            // The match uses CD_UID.equals on the returned value, so a null CD_UID in a returned
            // row would throw here.
            Product<UsList<Uid<DegreeTID>>> product =
                    mProductList.find(p -> p.INFO.find(i -> i.CD_UID.equals(CD_UID)) != null);
            if (product != null) {
                for (Uid<DegreeTID> uidInList : product.INFO) {
                    if (CD_UID.equals(uidInList.CD_UID)) {
                        uidInList.INFO.DS_DEGREE = DefRest.getString(element, "DS_DEGREE");
                        break;
                    }
                }
            }
        });

        String DS_DEGREE = "";
        //check product order match

        //product order (e.g. 1001 1000 1001 1000 1000 >> 1000)
        Map<String, Integer> degreeMaxMap = new HashMap<>();
        // Example: degrees 1001, 1000, 1001, 1000, 1000 give counts 1001→2 and 1000→3; the maximum
        // is 3, so DS_DEGREE becomes 1000. On a tie, the first tied key in HashMap iteration order
        // is used.
        UsList<String> degreeList = mProductList.selectMany(product -> product.INFO.select(uid -> uid.INFO.DS_DEGREE));
        for (String degree : degreeList) {
            degreeMaxMap.put(degree, Collections.frequency(degreeList, degree));
        }
        // Collections.max throws on an empty collection, so this relies on at least one scanned
        // UID.
        int maxValue = Collections.max(degreeMaxMap.values());
        for (Map.Entry<String, Integer> entry : degreeMaxMap.entrySet()) {
            if (entry.getValue() != null && maxValue == entry.getValue()) {
                DS_DEGREE = entry.getKey();
                break;
            }
        }
        // An effectively final copy for the lambdas below.
        String currentDegree = DS_DEGREE;

        //NOTE - 차수가 다른 상품이 존재하는 경우, 상품포장 불가
        //check wrong degree;
        if (mProductList.contains(product -> product.INFO.contains(uid ->
                StringUtils.isBlank(uid.INFO.DS_DEGREE))) ||
                mProductList.contains(product -> product.INFO.contains(uid ->
                        !StringUtils.equals(uid.INFO.DS_DEGREE, currentDegree)))
        ) {
            // Builds one error entry per UID whose degree is blank or differs from the majority
            // degree. A UID that matches the majority adds nothing.
            for (Product<UsList<Uid<DegreeTID>>> product : mProductList) {
                for (Uid<DegreeTID> uid : product.INFO) {
                    Product<String> item = new Product<>(product.style, product.color, product.size);
                    if (StringUtils.isBlank(uid.INFO.DS_DEGREE)) {
                        item.INFO = root.getString(R.string.msg_not_found_production_order_or_check_the_RFID_status);
                    } else if (!StringUtils.equals(DS_DEGREE, uid.INFO.DS_DEGREE)) {
                        item.INFO = root.getString(R.string.msg_product_wrong_degree_product)
                        + "\n[현재 생산 차수: " + DS_DEGREE + ", RFID: " + uid.INFO.DS_DEGREE + "]";
                    }

                    if (!StringUtils.isBlank(item.INFO)) {
                        // The entry's code line shows the text DefCommon.hexToString makes from
                        // characters 25 to 30 of CD_UID. A CD_UID shorter than 31 characters would
                        // throw here.
                        item.addCode("일련번호[" + DefCommon.hexToString(uid.CD_UID.substring(25, 31)) + "]");
                        productErrorList.add(item);
                    }
                }
            }
        }

        // Any degree error shows the list dialog and stops validation before the quantity checks.
        if (productErrorList.size() != 0) {

            UsDlgListView.build(root, (dialog, listView) -> {
                listView.setAdapter(adapter -> {
                    adapter.addHeader(DefHeader.CD_PROD, Properties.build().setWidth(120))
                            .addHeader(DefHeader.DS_REMARK);
                });

                // The row's remark is the error text followed by each code on its own line.
                for (Product product : productErrorList) {
                    Row row = listView.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener()
                            .displayProduct(Product.Field.PRODUCT_CODE, product));
                    StringBuilder sb = new StringBuilder();
                    sb.append(product.INFO);
                    for (Object c : product.getCodes()) {
                        String code = (String) c;
                        sb.append("\n");
                        sb.append(code);
                    }

                    row.cell(DefHeader.DS_REMARK).setText(sb.toString());
                    row.setErrorBackgroundColor();
                }
                listView.notifyDataSetChanged();
            }).setTitle(root.getString(R.string.dlg_title_validate_fail) + "-"
                    + root.getString(R.string.msg_factory_product_order_error))
            .removeNegativeButton().show();
            return false;
        }

        String errorBox = "";
        // Solid ("S") boxes need every product's scanned count to equal its target qty. The
        // message set here is shown at the end of the method.
        if (TP_ASSORT.equals("S") && mProductList.find(product -> product.qty != product.INFO.size()) != null) {
            errorMsg = root.getString(R.string.msg_solid_product_qty_not_match);
        } else if (TP_ASSORT.equals("A") && mProductList.find(product -> product.qty != product.INFO.size()) != null) {
            errorMsg = root.getString(R.string.msg_assort_product_qty_not_match);
        } else if (TP_ASSORT.equals("A")) {
            // Assort boxes with matching counts check that every product fills the same number of
            // packs, where packs = scanned / (QT_PACK × QT_ASSORT) and seq holds
            // "QT_PACK/QT_ASSORT".
            int firstAdjustPackCount = -1;
            boolean isDiff = false;
            for (Product<UsList<Uid<DegreeTID>>> product : mProductList) {
                if (product.INFO.size() == 0) {
                    isDiff = true;
                    break;
                }
                // seq comes from searchBill, so a product without seq would make split fail here.
                int bundleQt = Integer.parseInt(product.seq.split("/")[0]);
                int packQt = Integer.parseInt(product.seq.split("/")[1]);
                int realQt = product.INFO.size();
                if (firstAdjustPackCount == -1) {
                    // Example: seq "2/3" with 12 UIDs gives 12 / (2×3) = 2 packs, and each later
                    // product must also give 2.
                    firstAdjustPackCount = realQt / (bundleQt * packQt);
                } else if (firstAdjustPackCount != realQt / (bundleQt * packQt)) {
                    isDiff = true;
                    errorBox += "\n" + firstAdjustPackCount + "pack/[" +
                            ProjectManager.onScannerSettingListener().displayProduct(
                                    Product.Field.PRODUCT_CODE, product) +
                            "]-" + (realQt / (bundleQt * packQt)) + " pack";
                    break;
                }
                // The scanned count must be an exact multiple of one pack. Example: 14 UIDs with
                // "2/3" leaves 14 % 6 = 2, so the check fails.
                if (realQt % (bundleQt * packQt) != 0) {
                    isDiff = true;
                    errorBox += "\n[" + ProjectManager.onScannerSettingListener()
                            .displayProduct(Product.Field.PRODUCT_CODE, product) +
                            "]" + root.getString(R.string.msg_assort_product_qty_not_match_of_product);
                    break;
                }

                // Compares scanned / QT_ASSORT with every other product. Example: 12 UIDs with
                // "2/3" gives 4; another product with 6 UIDs and "1/3" gives 2, so the check
                // fails.
                if (mProductList.find(p -> !(StringUtils.equals(p.style, product.style) &&
                        StringUtils.equals(p.color, product.color) &&
                        StringUtils.equals(p.size, product.size)) &&
                        (realQt / packQt != p.INFO.size() / Integer.parseInt(p.seq.split("/")[1]))
                ) != null) {
                    isDiff = true;
                    errorBox += "\n[" + ProjectManager.onScannerSettingListener()
                            .displayProduct(Product.Field.PRODUCT_CODE, product) +
                            "]" + root.getString(R.string.msg_assort_product_qty_not_match_of_product_othersize);
                    break;
                }
            }

            // The first mismatch stops the loop, so errorBox names at most one product.
            if (isDiff) {
                toastOrDlgShowWithSound(true,true,
                        getString(R.string.msg_assort_product_qty_not_match) +
                        (!StringUtils.isBlank(errorBox) ? errorBox : ""));
                return false;
            }
        } else if (!mProductList.validateContainsNotUidsAtQuery(root, R.string.msg_already_used, mCountView,
                new ProductList.OnContainsUidsAtQueryListener() {
                    @Override
                    public void onInitialize(UsListAdapter adapter) {
                        adapter.addHeader(DefHeader.DT_BILL)
                                .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_boxno));
                    }

                    @Override
                    public void onNewDisplay(Row newRow, JsonElement response) {
                        newRow.cell(DefHeader.DT_BILL).setText(response, "DT_BILL");
                        newRow.cell(DefHeader.CD_BILL).setText(response, "CD_BILL");
                    }

                    @Override
                    public SelectExecuter.RetArray onExecute(List<String> dbColumnBinder) {
                        return StaticQueryService.FACT_PACKING_REGIST.checkIsUsedUids(
                                DT_WORK, mEtBoxId.getText(), dbColumnBinder);
                    }
                }, results -> {
                    // Each already-used UID is dropped from its product, and a product that would
                    // be left empty is removed, before the list is redrawn.
                    for (JsonElement result: results) {
                        String CD_UID = DefRest.getString(result, "CD_UID");
                        Product<UsList<Uid<DegreeTID>>> product =
                                mProductList.find(p -> p.INFO.find(uid -> uid.CD_UID.equals(CD_UID)) != null);
                        if (product.INFO.size() == 1) {
                            mProductList.remove(product);
                        } else {
                            product.INFO.remove(uid -> uid.CD_UID.equals(CD_UID));
                        }
                    }
                    mListView.reDraw();
                })
        ) {
            return false;
        }

        // Shows the solid or assort count message chosen above, if any.
        if (!StringUtils.isBlank(errorMsg)) {
            toastOrDlgShowWithSound(true, true, errorMsg);
        }

        // True only when no count message was set.
        return StringUtils.isBlank(errorMsg);
    }

    /**
     * Writes the box as one master marked not sent plus one detail per scanned UID, all keyed by
     * DT_WORK and the box id.
     */
    final void save() {
        String CD_BILL = mEtBoxId.getText();
        String CD_ORDER = mEtCdOrder.getText();
        String NO_ORDER = mEtNoOrder.getText();
        String DT_ENTER = mDvEnter.getDateText();

        FactoryDao dao = WorkDatabase.getWorkDatabase(root, null).factoryDao();

        PackingMaster master = new PackingMaster();
        master.DT_BILL = DT_WORK;
        master.CD_BILL = CD_BILL;
        master.DT_ENTER = DT_ENTER;
        master.CD_ORDER = CD_ORDER;
        master.NO_ORDER = NO_ORDER;
        master.TP_BOX = TP_BOX;
        master.TP_ASSORT = TP_ASSORT;
        master.CD_ASSORT = CD_ASSORT;
        master.YN_TRANS = "N";

        // One detail per UID carries the product's style, color and size together with the UID's
        // own degree and TID.
        List<PackingDetail> list = new ArrayList<>();
        for (Product<UsList<Uid<DegreeTID>>> product: mProductList) {
            for (Uid<DegreeTID> uid : product.INFO) {
                PackingDetail detail = new PackingDetail();
                detail.DT_BILL = DT_WORK;
                detail.CD_BILL = CD_BILL;
                detail.DT_ENTER = DT_ENTER;
                detail.CD_ORDER = CD_ORDER;
                detail.NO_ORDER = NO_ORDER;
                detail.CD_STYLE = product.style;
                detail.DS_DEGREE = uid.INFO.DS_DEGREE;
                detail.CD_COLOR = product.color;
                detail.CD_SIZE = product.size;
                detail.CD_UID = uid.CD_UID;
                detail.DS_TID = uid.INFO.DS_TID;
                list.add(detail);
            }
        }

        // concat runs the streams in order: the master already stored for this DT_WORK and box is
        // deleted before the new master and details are inserted, so saving the same box again
        // replaces it.
        Observable.concat(
                RxLocalDbManager.getInstance(root).factPackingDeleteMaster(dao, new PackingMaster(DT_WORK, CD_BILL)),
                RxLocalDbManager.getInstance(root).factPackingInsertMaster(dao, master),
                RxLocalDbManager.getInstance(root).factPackingInsertDetail(dao, list)
        ).compose(bindToLifecycle())
        .subscribe(new LocalDbObserver<Object>(root) {
            // Counters shared across the emissions of the concatenated streams. successCnt sums
            // the returned row counts and finished counts the emissions.
            int successCnt = 0, finished = 0;
            @Override
            @SuppressWarnings("unchecked")
            protected void onHandleSuccess(Object o) {
                finished++;
                // A list emission holds one row count per inserted detail; any other emission is
                // cast to a single long count.
                if (o instanceof List) {
                    List<Long> results = (List<Long>) o;
                    for (long cnt : results) successCnt += cnt;
                } else {
                    successCnt += (long) o;
                }
            }

            @Override
            protected void onHandleFinal() {
                super.onHandleFinal();
                // The toast and the reset happen only when the summed count is positive and
                // exactly two emissions arrived.
                if (successCnt > 0 && finished == 2) {
                    UsToast.show(root, R.string.msg_save_success);
                    onCustomerDepartChanged();
                }
            }
        });
    }

    private void delete() {
        FactoryDao dao = WorkDatabase.getWorkDatabase(root, null).factoryDao();

        PackingMaster master = new PackingMaster();
        master.DT_BILL = DT_WORK;
        master.CD_BILL = mEtBoxId.getText();

        // Merging with Observable.empty() adds no items; the final callback runs whatever the
        // delete returned.
        Observable.merge(
                RxLocalDbManager.getInstance(root).factPackingDeleteMaster(dao, master),
                Observable.empty()
        ).compose(bindToLifecycle())
        .subscribe(new LocalDbObserver<Void>(root) {
            @Override
            protected void onHandleFinal() {
                super.onHandleFinal();
                // The deleted message and the reset follow in every case, since onHandleFinal does
                // not check the result.
                toastOrDlgShowWithSound(false, false, root.getString(R.string.msg_deleted));
                onCustomerDepartChanged();
            }
        });
    }

    /**
     * Loads a box by number. It resets the screen, reads the box's target rows and fills the
     * header fields and target products. For saved boxes or assort boxes it then loads stored UIDs
     * and assort pack sizes in the background.
     */
    final void searchBill(final String boxId) {
        onCustomerDepartChanged();
        RxLocalDbManager.getInstance(root)
                .getFactPackingTarget(boxId)
                .compose(bindToLifecycle())
                .subscribe(new LocalDbObserver<JsonArray>(root) {
                    // Shared by onHandleSuccess and onHandleFinal to decide whether the redraw
                    // waits for the background task.
                    boolean isSaved = false;
                    @Override
                    protected void onHandleSuccess(JsonArray details) {
                        // The first row decides the whole box: no rows, an error flag, or a box
                        // already sent each stop loading with a message.
                        if (details.size() == 0) { //박스없음
                            toastOrDlgShowWithSound(true, false, root.getString(R.string.msg_empty_found));
                            return;
                        } else if (DefRest.getBool(details.get(0), "YN_ERROR")) {
                            onComplete();
                            toastOrDlgShowWithSound(true, true, root.getString(R.string.msg_wrong_config_qty_assort));
                            return;
                        } else if (StringUtils.equals(DefRest.getString(details.get(0), "YN_TRANS"), "Y")) {//전송완료
                            toastOrDlgShowWithSound(true, true, root.getString(R.string.msg_sent_box));
                            return;
                        }

                        // The header fields come from the first row only; later rows add products.
                        String saveState = DefRest.getString(details.get(0), "YN_SAVE");
                        mDvEnter.setDate(DefRest.getString(details.get(0), "DT_ENTER"));
                        mEtCdOrder.setText(DefRest.getString(details.get(0), "NO_ORDER"));
                        mEtNoOrder.setText(DefRest.getString(details.get(0), "NO_ORDER_SEQ"));
                        mEtBoxId.setText(boxId);
                        CD_ASSORT = DefRest.getString(details.get(0), "CD_ASSORT");
                        TP_ASSORT = DefRest.getString(details.get(0), "TP_ASSORT");
                        // TP_BOX is trimmed, and a null value there would throw.
                        TP_BOX = DefRest.getString(details.get(0), "TP_BOX").trim();
                        String dtBill = DefRest.getStringIfNotNull(details.get(0), "DT_BILL");
                        // A blank YN_SAVE or "N" means the box has never been saved locally; any
                        // other value loads its stored details below.
                        isSaved = !StringUtils.isBlank(saveState) && !saveState.equals("N");
                        for (JsonElement obj : details) {
                            Product<UsList<Uid<DegreeTID>>> column = new Product<>(obj);
                            Product<UsList<Uid<DegreeTID>>> newColumn = column;
                            // Rows with the same style, color and size merge into one product.
                            // Example: two rows with QT_PCS 3 and 2 give one product with qty 5.
                            Product<UsList<Uid<DegreeTID>>> product =
                                    mProductList.find(p -> StringUtils.equals(p.style, newColumn.style) &&
                                            StringUtils.equals(p.color, newColumn.color) &&
                                            StringUtils.equals(p.size, newColumn.size));
                            if (product == null) {
                                column.INFO = new UsList<>();
                                mProductList.add(column);
                            } else {
                                column = product;
                            }

                            column.qty += DefRest.getInt(obj, "QT_PCS");
                        }

                        // Background work is needed only for saved boxes, to restore their UIDs,
                        // and for assort boxes, to get pack sizes.
                        if (isSaved || !StringUtils.isBlank(TP_ASSORT) && TP_ASSORT.equals("A")) {
                            UsAsync.execute(root, new UsAsync.OnExecuteCallback<Boolean>() {
                                @Override
                                public Boolean doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                                    if (isSaved) {
                                        // Keeps the stored bill date so a later save or delete
                                        // hits the same master instead of today's date.
                                        Form_Fact_Packing_Regist.this.DT_WORK = dtBill;
                                        // Each stored detail becomes a Uid with its degree and
                                        // TID, added to the target product with the same style,
                                        // color and size.
                                        JsonArray array = StaticQueryService.FACT_PACKING_REGIST
                                                .getDetails(mDvEnter.getDateText(), mEtBoxId.getText(), CD_ASSORT)
                                                .execute(root);
                                        for (JsonElement info : array) {
                                            Product<UsList<Uid<DegreeTID>>> column = new Product<>(info);
                                            Product<UsList<Uid<DegreeTID>>> product = mProductList.find(p -> StringUtils.equals(p.style, column.style) &&
                                                    StringUtils.equals(p.color, column.color) &&
                                                    StringUtils.equals(p.size, column.size));
                                            Uid<DegreeTID> uid = new Uid<>();
                                            uid.CD_UID = DefRest.getString(info, "CD_UID");
                                            uid.INFO = new DegreeTID();
                                            uid.INFO.DS_DEGREE = DefRest.getString(info, "DS_DEGREE");
                                            uid.INFO.DS_TID = DefRest.getString(info, "DS_TID");
                                            (product != null ? product : column).INFO.add(uid);
                                        }
                                    }

                                    // Sets each product's seq to "QT_PACK/QT_ASSORT" from the
                                    // assort info. Example: QT_PACK 2 and QT_ASSORT 3 give "2/3",
                                    // which validateSave later splits.
                                    if (!StringUtils.isBlank(TP_ASSORT) && TP_ASSORT.equals("A")) {
                                        int NOT_FOUND = 0;
                                        JsonArray array = StaticQueryService.FACT_PACKING_REGIST
                                                .getAssortInfo(CD_ASSORT)
                                                .execute();
                                        for (JsonElement product : array) {
                                            Product<String> column = new Product<>(product);
                                            Product<UsList<Uid<DegreeTID>>> find = mProductList
                                                    .find(p -> StringUtils.equals(p.style, column.style)
                                                            && StringUtils.equals(p.color, column.color)
                                                            && StringUtils.equals(p.size, column.size));
                                            if (find == null) {
                                                NOT_FOUND++;
                                                continue;
                                            }
                                            find.seq = DefRest.getInt(product, "QT_PACK") + "/" + DefRest.getInt(product, "QT_ASSORT");
                                        }

                                        // Errors in order: assort entries with no matching product
                                        // (their count goes into the message), products left
                                        // without seq, then a zero pack size. Each error resets
                                        // the screen.
                                        String errorMsg = null;
                                        if (NOT_FOUND != 0) {
                                            errorMsg = root.getString(R.string.msg_product_number_differ_assort_product_number, NOT_FOUND);
                                        } else if (mProductList.find(product -> product.seq == null) != null) {
                                            errorMsg = root.getString(R.string.msg_article_number_no_info);
                                        } else if (mProductList.find(product -> Integer.parseInt(product.seq.split("/")[0]) == 0
                                                || Integer.parseInt(product.seq.split("/")[1]) == 0) != null) {
                                            errorMsg = root.getString(R.string.msg_article_number_zero_assorted_qty);
                                        }
                                        if (errorMsg != null) {
                                            toastOrDlgShowWithSound(true, true, errorMsg,
                                                    Form_Fact_Packing_Regist.this::onCustomerDepartChanged);
                                            return false;
                                        }
                                    }
                                    return true;
                                }

                                @Override
                                protected void onPostExecute(Boolean result) {
                                    // Redraws once the stored UIDs or pack sizes are in place, and
                                    // for saved boxes shows the restored UID count as the success
                                    // count.
                                    if (result != null && result) {
                                        mListView.reDraw();
                                        if (isSaved) {
                                            int sumCount = 0;
                                            for (Product<UsList<Uid<DegreeTID>>> p : mProductList) {
                                                sumCount += p.INFO.size();
                                            }
                                            mCountView.setSuccess(sumCount);
                                        }
                                    }
                                }
                            });
                        }

                        onComplete();
                    }

                    @Override
                    protected void onHandleFinal() {
                        super.onHandleFinal();
                        // The box number is set only on a successful load, so the beep and the
                        // switch to RFID reading happen only then.
                        if (!StringUtils.isBlank(mEtBoxId.getText())) {
                            ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                            ScannerHelper.SetMode(MODE.RFID);
                        }
                        // A box that is unsaved, or a solid box, is redrawn here; a saved assort
                        // box waits for the redraw in onPostExecute.
                        if (!isSaved || !StringUtils.isBlank(TP_ASSORT) && TP_ASSORT.equals("S")) {
                            mListView.reDraw();
                        }
                    }
                });
    }

    /**
     * Fetches assort pack sizes through the local database manager and sets each matching
     * product's seq to "QT_PACK/QT_ASSORT". A missing assort list, unmatched entries or a zero
     * size show a message that resets the screen.
     */
    private void execGetAssortInfo() {
        RxLocalDbManager.getInstance(root)
                .getFactPackingAssortInfo(CD_ASSORT)
                .compose(bindToLifecycle())
                .subscribe(new LocalDbObserver<JsonArray>(root) {
                    @Override
                    protected void onHandleSuccess(JsonArray array) {
                        String errorMsg = null;
                        if (array == null || array.size() == 0) {
                            toastOrDlgShowWithSound(true, true,
                                    root.getString(R.string.msg_cannot_find_assort_info),
                                    () -> onCustomerDepartChanged());
                        } else {
                            int NOT_FOUND = 0;

                            for (JsonElement element: array) {
                                Product<String> product = new Product<String>(element);
                                Product<UsList<Uid<DegreeTID>>> find = mProductList
                                        .find(p -> StringUtils.equals(p.style, product.style)
                                                && StringUtils.equals(p.color, product.color)
                                                && StringUtils.equals(p.size, product.size));
                                if (find == null) {
                                    NOT_FOUND++;
                                    continue;
                                }
                                find.seq = DefRest.getInt(element, "QT_PACK") + "/" + DefRest.getInt(element, "QT_ASSORT");
                            }

                            if (NOT_FOUND != 0) {
                                errorMsg = root.getString(R.string.msg_product_number_differ_assort_product_number, NOT_FOUND);
                            } else if (mProductList.find(product -> Integer.parseInt(product.seq.split("/")[0]) == 0
                                    || Integer.parseInt(product.seq.split("/")[1]) == 0) != null) {
                                errorMsg = root.getString(R.string.msg_article_number_zero_assorted_qty);
                            }

                            if (errorMsg != null) {
                                toastOrDlgShowWithSound(true, true, errorMsg,
                                        () -> onCustomerDepartChanged());
                            }
                        }
                    }
                });
    }


    /**
     * Gatekeeper for scans. It returns an empty string when the scan may proceed, or a message
     * when it must be ignored; most messages are also shown here.
     */
    private String defaultCheck(ScanType type, String value) {
        String msg = "";
        // No scan is taken while a UsAsync task runs, so a search or validation is never
        // interleaved with new data.
        if (UsAsync.isRunning()) {
            msg = root.getString(R.string.msg_searching);
        } else {
            switch (type) {
                case BARCODE:
                    // Rescanning the box that is already loaded, with products present, is
                    // refused.
                    if (mProductList.size() > 0 && StringUtils.equals(mEtBoxId.getText(), value)) {
                        msg = root.getString(R.string.msg_same_already_scanned_box_number);
                    } else if (!StringUtils.isBlank(mEtBoxId.getText()) && mProductList.size() > 0) {
                        msg = root.getString(R.string.msg_working_data_exist_confirm_search, value);
                        String finalMsg = msg;
                        // Scanning a different box while work exists asks before loading it.
                        // Returning the message makes the caller skip the search, and the early
                        // return also skips the toast below.
                        UsDlgSimple.build(root, () -> searchBill(value))
                                .setNegativeButton()
                                .setTitle(R.string.common_notify)
                                .setMsg(finalMsg)
                                .show();
                        return msg;
                    }
                    break;
                case RFID:
                    // RFID reads are refused until a box number has been loaded.
                    if (StringUtils.isBlank(mEtBoxId.getText())) {
                        msg = root.getString(R.string.msg_plz_scan_box_number);
                    }
                    break;
                default:
                    break;
            }
        }

        if (!StringUtils.isBlank(msg)) {
            toastOrDlgShowWithSound(true, false, msg);
        }
        return msg;
    }

    @Override
    public void onScannerBarcode(String value) {
        // A blank result from defaultCheck means the barcode is a box number to load.
        if (!StringUtils.isBlank(defaultCheck(ScanType.BARCODE, value))) return;
        searchBill(value);
    }

    /**
     * Reads without a TID stop the scanner and show a fixed warning. Returning false means such
     * reads are never added to the box.
     */
    @Override
    public boolean onScannerRfidcode(String rfid) {
        ScannerHelper.Stop();
        toastOrDlgShowWithSound(false, true,
                "TID를 읽을 수 있는 기능이 아닙니다.\n리더기를 다시 연결해주세요.");
        return false;
    }

    @Override
    public boolean onScannerRfidcode(String rfid, String tid) {
        // Reads that arrive while a background task runs, or for a UID already in the box, are
        // ignored silently before any message can be shown.
        if (UsAsync.isRunning()) return false;
        boolean isHave = mProductList.contains(p -> p.INFO.contains(u -> u.CD_UID.equals(rfid)));
        if (isHave) return false;

        // On a refused read the scanner is stopped so the same error is not raised for every
        // following tag.
        String errorMsg = defaultCheck(ScanType.RFID, rfid);
        if (!StringUtils.isBlank(errorMsg)) {
            ScannerHelper.Stop();
            toastOrDlgShowWithSound(true, false, errorMsg);
            return false;
        }

        // Reads that Product.convert cannot turn into a product are dropped.
        Product<UsList<Uid<DegreeTID>>> product = Product.convert(Product.Type.RFID, rfid);
        if (product == null) return false;

        // Finds the product with the same style, color and size, or adds the converted product
        // with a fresh UID list.
        Product<UsList<Uid<DegreeTID>>> column =
                mProductList.find(p -> StringUtils.equals(p.style, product.style) &&
                        StringUtils.equals(p.color, product.color) &&
                        StringUtils.equals(p.size, product.size));
        Uid<DegreeTID> uid = new Uid<>();
        uid.CD_UID = rfid;
        // DS_DEGREE stays unset here; validateSave fills it from the target query before saving.
        uid.INFO = new DegreeTID();
        uid.INFO.DS_TID = tid;
        if (column == null) {
            product.INFO = new UsList<>();
            column = product;
            mProductList.add(column);
        }

        column.INFO.add(uid);
        // Returns whatever the list reports for displaying the updated product.
        return mListView.displayObject(column);
    }

    /**
     * Returns false for this screen's RSSI-or-location option.
     */
    @Override
    public boolean onScannerUseRssiOrLoc() {
        return false;
    }

    /**
     * Used as the name of the CheckOnlineWork built in onGetOnlineWorkCheckBills.
     */
    @Override
    public String getBusinessName() {
        return "FACT_DELIVERY";
    }

    @Override
    public int getWorkNameRes() {
        return R.string.scanner_option_title_fact_packing_regist;
    }

    /**
     * Returns false without sending anything.
     */
    @Override
    public boolean onTransSendButtonClicked(Context context, RowList selectedRows) throws IOException {
        return false;
    }

    @Override
    public void onExceptionAction(Context context, Object o) {

    }

    @Override
    protected void restoreState(JsonObject bundle) {
    }

    /**
     * Returns false and writes nothing into the bundle.
     */
    @Override
    protected boolean saveState(JsonObject bundle) {
        return false;
    }
}
