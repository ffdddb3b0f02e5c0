/*
 * Runs a shop return registration screen: the user scans or picks a box number, may pick an order
 * target, then scans products by barcode or RFID into mProductList and saves the box as a master
 * row plus detail rows in the local Room database. A box scan goes through reSearchBill and
 * searchBill, which either start a new box or reload a saved one with its details and target
 * lines. Product scans go through defaultCheck and the conversion listener, which ties each
 * product to a target line through getTargetSscs. Saving runs billCheck, list validation, an
 * optional server check and, in RFID mode, a used-UID check, then saveApply replaces any earlier
 * rows for the same date and box. The OnlineCheckableLocalWork methods feed a transfer popup: they
 * list local and server bills, build send and cancel payloads from the popup's hidden columns, and
 * write the server's results back into the local masters.
 */
package com.ixmenex.hanSung.form;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.database.NoSuchTableException;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.entities.shop.ReturnRegistDetail;
import com.ixmenex.common.database.room.entities.shop.ReturnRegistMaster;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.OnConvertListener;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.TpWork;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.domain.WorkType;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Apply;
import com.ixmenex.common.model.Info_Qty;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.Sscs;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefSetting;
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
import com.ixmenex.common.views.recycler.model.WorkCheckItem;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.model.BaseResponse;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.database.StaticQueryService;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnGetMaster;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnTransStatus;
import com.ixmenex.hanSung.webservice.models.ApplyBill;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

/**
 * The scan handlers, dialogs and save steps share two pieces of state: mProductList holds the
 * current box's products and mTargetSscsList holds the chosen target's lines.
 * onCustomerDepartChanged clears both, the products through billClear.
 */
@LayoutById(R.layout.form_shop_return_regist)
public class Form_Shop_Return_Regist extends AbstAnnotationSubMenuFragment implements OnlineCheckableLocalWork {

    @ViewById(R.id.countView) private UsCountView mCountView;
    @ViewById(R.id.et_bill) private UsEditText mEtBill;
    /**
     * mTpTarget holds the return type code the box is saved under, taken from the work-type
     * spinner or a reloaded master. mDtTarget holds the date of the chosen order target. saveApply
     * writes both into the master.
     */
    private String mTpTarget, mDtTarget;
    @ViewById(R.id.dv_bill) private UsDateView mDvBill;
    @ViewById(R.id.spn_workType) UsSpinner mSpnWorkType;
    @ViewById(R.id.spn_workUnit) private UsSpinner mSpnWorkUnit;
    @ViewById(R.id.et_target) UsEditText mEtTarget;
    @ViewById(R.id.rg_work) private UsRadioGroup mRgWork;
    @ViewById(R.id.et_product_barcode) UsEditText mEtProductBarcode;
    @ViewById(R.id.listView) UsListView mListView;
    private Button mBtnSave, mBtnDelete;

    /**
     * onScannerBarcode treats a barcode of 11 or 12 characters as a box number, and defaultCheck
     * builds its box prompt from these same values.
     */
    final private UsList<Integer> BOX_NUMBER_LENGTH = new UsList<Integer>(){{
        add(11); add(12);
    }};   // 박스번호 자리수
    /**
     * Products scanned into the current box. Its conversion and info listeners are set in
     * onAfterViews, and getCollection hands it to the base class.
     */
    ProductList<Info_Qty> mProductList = new ProductList<>();
    /**
     * Lines of the chosen order target. getTargetSscs matches products against them, and saveApply
     * stores each one as a detail row with YN_TARGET set to "Y".
     */
    private UsList<Sscs<Info_Qty>> mTargetSscsList = new UsList<>();

    /**
     * Sets the transfer popup's columns: a check box and the sent flag first, then the shared bill
     * columns from createPopupWorkBillStatus, then the transfer message last.
     */
    @Override
    public void onTransPopupListAdapterInitialize(Context context, UsListAdapter popupListAdapter, Boolean isSendOrDelete) {
        popupListAdapter
                .addHeader(DefHeader.Check)
                .addHeader(DefHeader.YN_TRANS);
        createPopupWorkBillStatus(context, popupListAdapter)
                .addHeader(DefHeader.DS_TRANS);
    }

    /**
     * Asks the server for this work's transfer list in the date range; the rows come back through
     * onSuccessOnlineRedraw.
     */
    @Override
    public Observable<BaseResponse<UsList<ShopReturnTransStatus>>> getOnlineRequestRedraw(Context context, UsListView popupListView, String dtFrom, String dtTo) {
        return mRxDataManager.getShopReturnTransList(dtFrom, dtTo);
    }

    /**
     * Lists local bills in the range, passing "N" as the flag argument, and adds one row each
     * marked "N". Returns false when there are none and true once rows are added.
     */
    @Override
    public boolean getLocalRequestRedraw(Context context, WorkDatabase database, UsListView popupListView, String dtFrom, String dtTo) {
        ShopDao workDao = database.shopDao();
        List<ShopReturnTransStatus> workBills = workDao.getShopReturnTransStatus(
                DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, dtFrom, dtTo, "N");
        if(workBills == null || workBills.size() == 0) return false;
        for(ShopReturnTransStatus status : workBills){
            Row row = popupListView.newRow(); row.cell(DefHeader.YN_TRANS).setText("N");
            displayPopupWorkBillStatus(row, status);
            row.cell(DefHeader.DS_TRANS).setText(status.DS_TRANS);
        }
        return true;
    }

    /**
     * Adds one row per server bill, marked "Y". A result that isn't a UsList is ignored.
     */
    @Override
    public void onSuccessOnlineRedraw(Context context, UsListView popupListView, Object result) {
        if(!(result instanceof UsList)) return;
        UsList<ShopReturnTransStatus> workBills = (UsList<ShopReturnTransStatus>)result;
        if(workBills == null) return ;
        for(ShopReturnTransStatus status : workBills){
            Row row = popupListView.newRow(); row.cell(DefHeader.YN_TRANS).setText("Y");
            displayPopupWorkBillStatus(row, status);
            row.cell(DefHeader.DS_TRANS).setText(status.DS_TRANS);
        }
    }

    @Override
    public JsonObject getTransStatus(Context context, String dtBill, String cdBill) {
        return StaticQueryService.SHOP_RETURN_REGIST.getTransStatus(dtBill, cdBill).execute(context);
    }

    /**
     * Builds the send payload. For each selected row it creates a Bill carrying the row's date,
     * box, hidden type and target columns and, as INFO, its detail lines read from the local
     * database. The list it returns is what onSendButtonClicked posts.
     */
    @Override
    public Object onPreSendExecLocalDatabase(Context context, RowList dataList, boolean isAll) {
        UsList<Bill<List<ShopReturnDetail>>> list = new UsList<>();
        ShopDao dao = WorkDatabase.getWorkDatabase(context, null).shopDao();
        // 전송에 필요한 정보로 배열 만들기 : 반품일자, 반품번호, 마스터, 상세
        for(Row row : dataList){
            String dtBill = row.cell(DefHeader.DT_BILL).getText();
            String cdBill = row.cell(DefHeader.CD_BILL).getText();

            Bill<List<ShopReturnDetail>> bill = new Bill<>(new ArrayList<>());
            bill.DT_BILL = dtBill;
            bill.CD_BILL = cdBill;
            bill.TP_BILL = row.cell(DefHeader.TP).getText();
            bill.TEMP0 = row.cell(DefHeader.TEMP0).getText();
            // TP_PRODUCT holds the raw "Y"/"N" RFID flag; the popup only displays it as "RFID" or
            // "Barcode".
            bill.YN_RFID = row.cell(DefHeader.TP_PRODUCT).getAsBool();
            bill.DT_TARGET = row.cell(DefHeader.DT_TARGET).getText();
            bill.CD_TARGET = row.cell(DefHeader.CD_TARGET).getText();
            bill.DS_TARGET = row.cell(DefHeader.DS_TARGET).getText();
            bill.INFO = dao.getShopReturnDetails(DefSetting.CD_COMPANY,
					DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, dtBill, cdBill);  // 상세정보를 셋팅한다.
            list.add(bill);
        }
        return list;
    }

    /**
     * Posts the list built by onPreSendExecLocalDatabase.
     */
    @Override
    public Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> onSendButtonClicked(Context context, Object result, boolean isSendAll) {
        return mRxDataManager.shopReturnPostTrans((UsList)result);
    }

    /**
     * Writes each bill's server outcome back into its local master: the sent flag from YN_APPLY,
     * the remark and the transfer date. Returns true when every bill was applied. If any bill
     * failed, it shows a result dialog and returns false.
     */
    @Override
    public boolean onSendResult(Context context, Object result, boolean isSendAll) {
        if(!(result instanceof ApplyBill)) return false;
        ShopDao dao = WorkDatabase.getWorkDatabase(context, null).shopDao();
        ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>> requestResult = (ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>)result;
        // True when at least one returned bill has YN_APPLY false.
        boolean existedNotTrans = requestResult.INFO.find(p1 -> !p1.INFO.YN_APPLY) != null;
        List<ReturnRegistMaster> masters = new ArrayList<>();
        for(Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : requestResult.INFO){
            ReturnRegistMaster master = new ReturnRegistMaster(bill.DT_BILL, bill.CD_BILL);
            master.TP_RETURN = bill.TP_BILL;
            master.TP_BOX = bill.TEMP0;
            master.YN_RFID = bill.YN_RFID ? "Y" : "N";
            master.DT_TARGET = bill.DT_TARGET;
            master.CD_TARGET = bill.CD_TARGET;
            master.DS_TARGET = bill.DS_TARGET;
            master.YN_TRANS = bill.INFO.YN_APPLY ? "Y" : "N";
            master.DS_TRANS = bill.INFO.DS_REMARK;
            master.DT_TRANS = bill.DT_TRANS;
            masters.add(master);
        }

		// The master update runs on a background scheduler and is not awaited, so the value
		// returned below does not depend on it.
		Observable.fromCallable(()->dao.updateShopReturnMasters(masters))
				.compose(RxUtil.applyScheduler())
				.subscribe(new LocalDbObserver<Integer>((MenuActivity)context, false) {
					@Override
					protected void onHandleSuccess(Integer integer) {
						Log.d(TAG, "Shop Return Insert Updates >> " + integer);
					}
				});

        if(!existedNotTrans) return true;
        // The dialog lists every bill, coloured by outcome. Selecting a bill fills the bottom list
        // with that bill's per-product remarks from the server.
        UsDlgListView.build(context, (popup, listView) -> {
            UsListView detailListView = popup.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
            // Zero height with weight 1 lets the detail list take the space left under the bill
            // list.
            detailListView.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1)));
			detailListView.setAdapter(p1 -> p1
					.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START))
					.addHeader(DefHeader.CD_PROD, Properties.build().setWidth(200))
			);
			listView.setAdapter(p1 -> p1
					.addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(R.string.common_dt_return))
					.addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.form_def_shop_return_regist_cd_bill).setWidth(220))
					.addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START))

					.setOnRowSelctedChangeListener((prevRow, selectedRow) -> {
						detailListView.clear();
						Info_TransProducts<Ds_Product<Info_Remark>> actualData = ((Bill<Info_TransProducts<Ds_Product<Info_Remark>>>)selectedRow.getTag()).INFO;
						for(Ds_Product<Info_Remark> product : actualData.PRODUCTS){
							Row dRow = detailListView.newRow();
							dRow.cell(DefHeader.DS_REMARK).setText(product.INFO.DS_REMARK);
							dRow.cell(DefHeader.CD_PROD).setText(product.DS_PRODUCT);
						}
						detailListView.notifyDataSetChanged();
					})
					.isSelectRow(true)
			);
            for(Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : requestResult.INFO){
                Row row = listView.newRow();
                row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                row.cell(DefHeader.DS_TRANS).setText(bill.INFO.DS_REMARK);
                // The tag carries the whole server bill so the row-selection listener above can
                // read its products.
                row.setTag(bill);
                if(bill.INFO.YN_APPLY) row.setSuccessBackgroundColor(); else row.setErrorBackgroundColor();
            }
            listView.notifyDataSetChanged();
        }).setTitle(context.getString(R.string.dlg_title_trans_result)).removeNegativeButton().show();
        return false;
    }

    /**
     * Deletes the masters for the selected rows by date and box. Returns true only when the number
     * deleted equals the number selected, so a row that is already gone makes it false.
     */
    @Override
    public boolean onLocalDeleteButtonClicked(WorkDatabase database, RowList selectedRows) {
        List<ReturnRegistMaster> masters = new ArrayList<>();
        for(Row row : selectedRows){
            ReturnRegistMaster master = new ReturnRegistMaster(row.cell(DefHeader.DT_BILL).getText(), row.cell(DefHeader.CD_BILL).getText());
            masters.add(master);
        }
        int effected = database.shopDao().deleteShopReturnMasters(masters);
        return effected == selectedRows.size();
    }

    /**
     * Builds the cancel request from the same row columns used for sending, without detail lines.
     */
    @Override
    public Observable<BaseResponse<UsList<Bill<Info_Apply>>>> onOnlineCancelButtonClicked(Context context, RowList selectedList) {
        UsList<Bill> list = new UsList<>();
        for(Row row : selectedList){
            Bill<Object> bill = new Bill<>(row.cell(DefHeader.DT_BILL).getText(), row.cell(DefHeader.CD_BILL).getText());
            bill.TP_BILL = row.cell(DefHeader.TP).getText();
            bill.TEMP0 = row.cell(DefHeader.TEMP0).getText();
            bill.YN_RFID = row.cell(DefHeader.TP_PRODUCT).getAsBool();
            bill.DT_TARGET = row.cell(DefHeader.DT_TARGET).getText();
            bill.CD_TARGET = row.cell(DefHeader.CD_TARGET).getText();
            bill.DS_TARGET = row.cell(DefHeader.DS_TARGET).getText();
            list.add(bill);
        }
        return mRxDataManager.execShopReturnDelete(list);
    }

    /**
     * Applies cancel results to the local masters. Returns true when every cancel succeeded;
     * otherwise shows a result dialog and returns false.
     */
    @Override
    public boolean onCancelResult(Context context, Object result) {
        if(!(result instanceof UsList)) return false;
        UsList<Bill<Info_Apply>> bills = (UsList<Bill<Info_Apply>>)result;
        List<ReturnRegistMaster> masters = new ArrayList<>();
        boolean existedFailCancel = false;
        for(Bill<Info_Apply> bill : bills){
            ReturnRegistMaster master = new ReturnRegistMaster(bill.DT_BILL, bill.CD_BILL);
            master.TP_RETURN = bill.TP_BILL;
            master.TP_BOX = bill.TEMP0;
            master.YN_RFID = bill.YN_RFID ? "Y" : "N";
            master.DT_TARGET = bill.DT_TARGET;
            master.CD_TARGET = bill.CD_TARGET;
            master.DS_TARGET = bill.DS_TARGET;
            // The flag is inverted here: a successful cancel marks the bill as not sent ("N") and
            // clears DT_TRANS, while a failed cancel keeps it "Y".
            master.YN_TRANS = bill.INFO.YN_APPLY ? "N" : "Y";
            master.DS_TRANS = bill.INFO.DS_MSG;
            master.DT_TRANS = "";
            masters.add(master);
            if(!bill.INFO.YN_APPLY) existedFailCancel = true;
        }

        Observable.fromCallable(()-> WorkDatabase.getWorkDatabase(context, null).shopDao().updateShopReturnMasters(masters))
                .compose(RxUtil.applyScheduler())
                .subscribe(new LocalDbObserver<Integer>((MenuActivity)context, false) {
                    @Override
                    protected void onHandleSuccess(Integer integer) {
                        Log.d(TAG, "Shop Return Insert Updates >> " + integer);
                    }
                });

        if(!existedFailCancel) return true;

        UsDlgListView.build(context, (popup, listView) -> {
            listView.setAdapter(p1 -> p1
                    .addHeader(DefHeader.DT_BILL, R.string.common_dt_return)
                    .addHeader(DefHeader.CD_BILL, Properties.build().setWidth(110).setTitleRes(R.string.header_cd_boxno).setGravity(Gravity.CENTER))
                    .addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START)));
            for(Bill<Info_Apply> bill : bills){
                Row row = listView.newRow();
                row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                row.cell(DefHeader.DS_REMARK).setText(bill.INFO.DS_MSG);
                if(bill.INFO.YN_APPLY) row.setSuccessBackgroundColor(); else row.setErrorBackgroundColor();
            }
        }).setTitle(R.string.dlg_title_delete_result).removeNegativeButton().show();
        return false;
    }

    /**
     * Maps isDelete to the flag argument: null gives "%", true gives "Y" and false gives "N".
     * Masters are removed before details, using the same date and flag.
     */
    @Override
    public void onDeleteLocalOldDatas(WorkDatabase database, String dtTo, Boolean isDelete) {
        ShopDao workDao = database.shopDao();
        workDao.onShopReturnOldDataDeleteMasters(dtTo, isDelete == null ? "%" : (isDelete ? "Y" : "N"));
        workDao.onShopReturnOldDataDeleteDetails(dtTo, isDelete == null ? "%" : (isDelete ? "Y" : "N"));
    }

    /**
     * Collects every local bill in the range, passing "%" rather than the "N" used for the popup.
     * Each bill's sent flag goes in TEMP3 so onApplyOnlineWorkCheck can compare it with the
     * server's list.
     */
    @Override
    public CheckOnlineWork onGetOnlineWorkCheckBills(Context context, WorkDatabase database, String dtFrom, String dtTo) {
        CheckOnlineWork checkOnlineWork = new CheckOnlineWork(getBusinessName());
        ShopDao shopDao = database.shopDao();
        List<ShopReturnTransStatus> localShopReturns = shopDao.getShopReturnTransStatus(
                DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, dtFrom, dtTo, "%");
        for(ShopReturnTransStatus status : localShopReturns){
            Bill<Object> bill = new Bill<>(status.DT_BILL, status.CD_BILL);
            bill.TP_BILL = status.TP_RETURN;
            bill.TEMP0 = status.TP_BOX;
			// YN_RFID is compared with "Y", so any other stored value gives false.
			bill.YN_RFID = status.YN_RFID.equals("Y");
			bill.DT_TARGET = status.DT_TARGET;
			bill.CD_TARGET = status.CD_TARGET;
			bill.DS_TARGET = status.DS_TARGET;
			bill.TEMP3 = status.YN_TRANS;
            checkOnlineWork.LOCAL_BILLS.add(bill);
        }
        return checkOnlineWork;
    }

    /**
     * Matches server bills to local ones by date and box, and rewrites the local master wherever
     * the sent flag differs.
     */
    @Override
    public WorkCheckItem onApplyOnlineWorkCheck(Context context, WorkDatabase database, CheckOnlineWork onlineBills, WorkCheckItem checkItem, CheckOnlineWork localBills) {
		int effected = 0;
		for(Bill<Object> onlineBill : onlineBills.LOCAL_BILLS){
			Bill<Object> localBill = localBills.LOCAL_BILLS.find(bill -> StringUtils.equals(bill.DT_BILL, onlineBill.DT_BILL) && StringUtils.equals(bill.CD_BILL, onlineBill.CD_BILL));
			// Bills with no local counterpart are left untouched, as are bills whose TEMP3 trans
			// flags already agree. Only mismatched bills are rewritten and reported.
			if(localBill == null || StringUtils.equals(onlineBill.TEMP3, localBill.TEMP3)) continue;
			// The master is rebuilt from the server bill, so the server's type, box unit, RFID
			// flag and target fields replace the local ones. DS_TRANS records a timestamped note.
			ReturnRegistMaster master = new ReturnRegistMaster(onlineBill.DT_BILL, onlineBill.CD_BILL);
			master.TP_RETURN = onlineBill.TP_BILL;
			master.TP_BOX = onlineBill.TEMP0;
			master.YN_RFID = onlineBill.YN_RFID ? "Y" : "N";
			master.DT_TARGET = onlineBill.DT_TARGET;
			master.CD_TARGET = onlineBill.CD_TARGET;
			master.DS_TARGET = onlineBill.DS_TARGET;
			master.YN_TRANS = onlineBill.TEMP3;
			master.DS_TRANS = "업무전송체크 통한 업데이트 : " + DefCommon.getTodayDate("yyyyMMdd_HHmmss");
			String display = master.YN_TRANS.equals("Y") ? "미전송에서 전송으로 업데이트" : "전송에서 미전송으로 업데이트";
			// Each changed bill appends one line to the item's result text, separated from any
			// earlier text by a newline.
			checkItem.setDsResult(new StringBuilder()
					.append(StringUtils.isBlank(checkItem.getDsResult()) ? "" : checkItem.getDsResult() + "\n")
					.append("반품일: ").append(master.DT_BILL)
					.append(", 박스번호: ").append(master.CD_BILL).append(" >> ").append(display).toString());
			// effected only feeds the log below; the item returned carries the result text.
			effected += database.shopDao().updateShopReturnMaster(master);
		}
		Log.d(TAG,"common inventory onApplyOnlineWorkCheck effected -> " + effected);
		return checkItem;
    }

    /**
     * Hands the scanned product list to the base class.
     */
    @Override
    public Collection getCollection() {
        return mProductList;
    }

    /**
     * Drops focus from the entry fields on touch. The barcode field is cleared only when it holds
     * focus.
     */
    @Override
    protected void onTouchSubscribeEvent() {
        if(mEtProductBarcode != null && mEtProductBarcode.hasFocus()) mEtProductBarcode.clearFocus();
		if(mEtBill != null) mEtBill.clearFocus();
    }

	/**
	 * After the base setup, applies the default scanner filter, continuous reading and the
	 * only-new-tag option.
	 */
	@Override
	public boolean initializeScanner(boolean firstRunning) {
		super.initializeScanner(firstRunning);
		ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
		ScannerHelper.SetContinousReading(true);
		ScannerHelper.SetOnlyNewTag(true);
		return true;
	}

	/**
	 * Resets the form to an empty box with no target, unlocks the inputs and buttons, and moves
	 * the scanner from RFID back to barcode mode. It does nothing before the views are bound
	 * (mDvBill null). searchTarget and reSearchBill also call it to clear the previous work first.
	 */
	@Override
    protected void onCustomerDepartChanged(){
        if(mDvBill == null) return;
		billClear();
		mTargetSscsList.clear();
		mEtTarget.setCDS(null);
		mTpTarget = mTpTarget == null && mSpnWorkType.getSelectedCDS() != null ? mSpnWorkType.getSelectedCDS().getCode() : null;
		mDtTarget = null;
		lockComponents(false);
        lockBottomButton(false);
        if(ScannerHelper.getMode() == MODE.RFID) ScannerHelper.SetMode(MODE.BARCODE);
    }

    /**
     * Clears the current box but keeps any chosen target. A work type must be selected; with none,
     * it shows a download prompt and clears nothing.
     */
    private void billClear(){
		CDS workType = mSpnWorkType.getSelectedCDS();
        if(workType == null){
			toastOrDlgShowWithSound(false, true, R.string.msg_plz_download_becuase_work_data_is_empty);
			return;
        }
        ScannerHelper.Clear();
		mDvBill.setToday(); mEtBill.setCDS(null); mProductList.clear();
		mCountView.clear(); mListView.clear(); mEtProductBarcode.setText("");
		// Re-firing the work-type listener refreshes the target field's visibility and mTpTarget
		// for the current selection.
		mSpnWorkType.performCdsSelectedListener();
		// The work-mode radio stays locked only while a target is chosen and visible, because
		// searchTarget sets the mode from the target.
		lockComponents(false); mRgWork.setEnabled(mEtTarget.getCDS() != null && mEtTarget.getVisibility() == View.VISIBLE ? false : true);
        lockBottomButton(false);
    }

    /**
     * Wires the bottom buttons, product list listeners, scanner entry points, list columns and
     * spinners. The work-type list is loaded last and its first entry is selected.
     */
    @Override
    protected void onAfterViews(View v) {
		setScannerStatusView(mCountView);
		// Whether the clear button applies depends on the product list holding any products.
		setBottomButtonToClear(()-> mProductList.size() > 0);
		setBottomButton(R.string.dlg_title_stock_select, $v -> {
		    if(mProductList.size() > 0){
				// Looks up stock for the listed products and writes each returned quantity into
				// the product's INFO.QTY, which the QT_STOCK column shows.
				DefStaticRxObservable.getShopStocks(root, "STOCK_SEARCH_OWN", mListView, mProductList, (vo, product, inputQty) -> {
					product.INFO.QTY = inputQty;
				}, null, null);
            } else toastOrDlgShowWithSound(true, false, "재고조회할 상품이 없습니다.");
        });

        // Save and delete ask for confirmation first; validateSave and delete run only when the
        // user confirms.
        mBtnSave = setBottomButton(R.string.btn_save, $v -> {
		    toastOrDlgShowWithSound(false, true, R.string.msg_confirm_save, this::validateSave);
        });
        mBtnDelete = setBottomButton(R.string.btn_delete, $v -> {
			toastOrDlgShowWithSound(false, true, R.string.msg_confim_delete, this::delete);
        });
        setBottomButtonToClose(mProductList);

        // 코드변환, 세팅 후 정상인 경우 리턴, null 값 리턴시 프로세스 중단
        mProductList.setOnConvertListener(new OnConvertListener<Info_Qty>() {
            // Barcode products are checked only when the target field is visible. A product with
            // no target line is refused with a message; otherwise it takes the target line's SEQ.
            @Override
			public Product<Info_Qty> onConvertBarcode(String barcode, JsonObject convertedObject, Product<Info_Qty> product) {
				if(mEtTarget.getVisibility() == View.VISIBLE){
					Sscs<Info_Qty> targetSscs = getTargetSscs(product);
					if(targetSscs == null){
						toastOrDlgShowWithSound(false, false,
								ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product) + " 는 대상 상품이 아닙니다.");
						return null;
					} else product.seq = targetSscs.SEQ;
                }
                return product;
            }
            // RFID products take the matching target line's SEQ when there is one. Without a
            // match, the product is refused only when DefSetting.CD_DEPART is "A"; otherwise it
            // passes with no seq and onScannerRfidcode assigns one.
            @Override
            public Product<Info_Qty> onConvertRfid(String epc, Product<Info_Qty> product) {
				Sscs<Info_Qty> targetSscs = getTargetSscs(product);
				if(targetSscs != null) product.seq = targetSscs.SEQ;
                else if(StringUtils.equals(DefSetting.CD_DEPART, "A")) return null;
                return product;
            }
        });
        // Gives each new product an empty Info_Qty so the stock lookup can write a quantity into
        // it later.
        mProductList.setOnProductInfoCreateListener(product -> {
            product.INFO = new Info_Qty();
        });

        // The barcode field can be typed in only in barcode mode; the perform call applies this
        // rule to the radio's starting state.
        mRgWork.setOnCheckedChangeListener((group, checkedId) -> mEtProductBarcode.setEnabled(checkedId == R.id.rb_work_barcode));
        mRgWork.performCurrentCheckedChange();
        mEtBill.setAllCaps(true);

		//region scanner setting
        mEtProductBarcode.setOnKeyEnterDownListener(this::onScannerBarcode);
        // The search button requires a box first. A product picked in the search popup is
        // converted from its CD_UID off the main thread and handled by ProductScanObserver.
        // Nothing happens when the popup returns exclude codes.
        mEtProductBarcode.setOnButtonClickListener($v->{
            if(mEtBill.getCDS() == null) toastOrDlgShowWithSound(true, false, R.string.msg_please_scan_box_barcode);
            else DefStaticDlg.searchBarcodePopup(root, StringUtils.isEmpty(mEtProductBarcode.getText()) ? null : mEtProductBarcode.getText(), false, Product.Field.PRODUCT_CODE, (vo, excludeCodes)->{
                if(vo != null && excludeCodes == null)
                    Observable.fromCallable(()-> ProjectManager.onScannerSettingListener()
                            .onConvertBarcodeToProduct(DefRest.getString(vo, "CD_UID")))
                            .compose(RxUtil.applyScheduler())
                            .subscribe(new ProductScanObserver(this, root));
            }, true);
        });
        // Enter in the box field runs the same barcode path, so an entered value of 11 or 12
        // characters is handled as a box number.
        mEtBill.setOnKeyEnterDownListener(this::onScannerBarcode);
        // The box and target buttons open pick-list dialogs whose listeners receive this fragment.
        mEtBill.setOnButtonClickListener($v->{
			UsDlgListView.build(root, new WorkBillStatusLayoutListener(this)).setTitle("반품등록 리스트").show();
        });
        mEtTarget.setOnButtonClickListener($v -> UsDlgListView.build(root, new ShopReturnTargetLayoutListener(this)).setTitle("본사지시 리스트").show());

		//endregion

        // Product List
        mListView.setAdapter(new UsListView.OnProductAdapterInitialize<Info_Qty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter listAdapter) {
                listAdapter.addHeader(DefHeader.Index)
                        .addHeader(DefHeader.CD_PROD, Properties.build().setWidth(155).setGravity(Gravity.START))
                        .addHeader(DefHeader.QT_STOCK)
                        .addHeader(DefHeader.QTY, R.string.common_return)
                        .setOnRowLongClickListener((row) -> {
                            DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, mRgWork.getCheckedId() == R.id.rb_work_rfid);
                            return true;
                        })
                        .isSelectRow(true).isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Qty> product) {
                // Reuses the product's existing row if there is one. Otherwise barcode mode
                // inserts the new row at the top and RFID mode appends it at the end.
                Row newRow = adapter.row(product);
                if(newRow == null){
                    newRow = mRgWork.getCheckedId() == R.id.rb_work_barcode ? adapter.newRow(0) : adapter.newRow();
                    newRow.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                    newRow.setTag(product);
                }
                // Every redraw refreshes the stock and scanned quantities. When a target is
                // visible, rows for products outside the target get the error colour.
                newRow.cell(DefHeader.QT_STOCK).setIntText(product.INFO.QTY);
                newRow.cell(DefHeader.QTY).setIntText(product.qty);
                if(mEtTarget.getVisibility() == View.VISIBLE){
                    if(getTargetSscs(product) == null) newRow.setErrorBackgroundColor();
                    else newRow.setNormalBackgroundColor();
                } else newRow.setNormalBackgroundColor();
            }
        });

        // Switching to a different return type drops the chosen target and re-enables the mode
        // radio. The target field shows when the type's TP_WORK is null or ORDER, and mTpTarget
        // follows the selection.
        mSpnWorkType.setOnSpinnerListener(cds -> {
            WorkType workType = (WorkType)cds;
            if(mTpTarget != null && !mTpTarget.equals(workType.getCode())) {
                mTargetSscsList.clear();
                mEtTarget.setCDS(null);
                mRgWork.setEnabled(true);
            }
            mEtTarget.setVisibility(workType.TP_WORK == null || workType.TP_WORK == TpWork.ORDER ? View.VISIBLE : View.GONE);
            mTpTarget = workType.getCode();
        });

        // Work unit codes are "1" and "2". While unit "2" is selected and no box is set,
        // onScannerBarcode treats any barcode as a box number.
        mSpnWorkUnit.add(new CDS("1", "BOX")); mSpnWorkUnit.add(new CDS("2", "행랑"));
        mSpnWorkUnit.set(0);

        // Loads the return types from the server, adds each one to the spinner and selects the
        // first.
        DefStaticRxObservable.getWorkTypeList(root, this, jsonArray -> {
            for(JsonElement je : jsonArray)  mSpnWorkType.add(new WorkType(je));
			mSpnWorkType.set(0);
        });
	}

	/**
	 * Fetches RFID codes from the server and passes each one through onScannerRfidcode, so they
	 * get the same checks and list handling as scanned tags.
	 */
	private void fetchRfidCodes(View $v){
		mRxDataManager.getRfidCodes().compose(bindToLifecycle())
				.subscribe(new NetworkObserver<UsList<String>>(root){
					@Override
					protected void onHandleSuccess(UsList<String> rfidcodes) {
						for(String rfidcode : rfidcodes)
							onScannerRfidcode(rfidcode);
					}
				});
	}

	/**
	 * The hidden columns (box code, type, box unit, target code and date) keep the values that
	 * onPreSendExecLocalDatabase and onOnlineCancelButtonClicked read back when building requests.
	 * TP_PRODUCT holds "Y" or "N" and is displayed as "RFID" for "Y" and "Barcode" for anything
	 * else.
	 */
	final UsListAdapter createPopupWorkBillStatus(Context context, UsListAdapter popupListAdapter){
    	return popupListAdapter.addHeader(DefHeader.DT_BILL, R.string.common_dt_return)
				.addHeader(DefHeader.CD_BILL, Properties.build().setVisible(false))
				.addHeader(DefHeader.DS_BILL, Properties.build(R.string.header_cd_boxno, 120).setGravity(Gravity.CENTER))
				.addHeader(DefHeader.QTY, R.string.common_return)
				.addHeader(DefHeader.TP, Properties.build().setVisible(false))
				.addHeader(DefHeader.DS_WORK, Properties.build().setTitleRes(R.string.common_tp_return).setWidth(80).setGravity(Gravity.CENTER))
				.addHeader(DefHeader.TEMP0, Properties.build().setVisible(false))
				.addHeader(DefHeader.CD_TARGET, Properties.build().setVisible(false))
				.addHeader(DefHeader.DT_TARGET, Properties.build().setVisible(false))
				.addHeader(DefHeader.DS_TARGET, R.string.header_cd_orderbill, 180)
				.addHeader(DefHeader.DS_PROD_INFO, Properties.build().setWidth(180))
				.addHeader(DefHeader.TP_PRODUCT, Properties.build().setTextReplaceListener((row, headerCell) ->
						row.cell(DefHeader.TP_PRODUCT).getText().equals("Y") ? "RFID" : "Barcode"));
	}

    /**
     * Fills the columns defined above from one status record. Both the local and the online list
     * paths use it.
     */
    final void displayPopupWorkBillStatus(Row row, ShopReturnTransStatus status){
		row.cell(DefHeader.DT_BILL).setText(status.DT_BILL);
		row.cell(DefHeader.CD_BILL).setText(status.CD_BILL);
		row.cell(DefHeader.DS_BILL).setText(status.DS_BILL);
		row.cell(DefHeader.QTY).setIntText(status.QTY);
		row.cell(DefHeader.TP).setText(status.TP_RETURN);
		row.cell(DefHeader.DS_WORK).setText(status.DS_RETURN);
		row.cell(DefHeader.TEMP0).setText(status.TP_BOX);
		row.cell(DefHeader.CD_TARGET).setText(status.CD_TARGET);
		row.cell(DefHeader.DT_TARGET).setText(status.DT_TARGET);
		row.cell(DefHeader.DS_TARGET).setText(status.DS_TARGET);
		row.cell(DefHeader.DS_PROD_INFO).setText(status.DS_PRODUCT);
		row.cell(DefHeader.TP_PRODUCT).setText(status.YN_RFID);
	}

	final Sscs<Info_Qty> getTargetSscs(Product<Info_Qty> product){
    	return mTargetSscsList.get(p->
				p.CD_STYLE.equals(product.style)
						&& (p.CD_COLOR.equals("*") || p.CD_COLOR.equals(product.color))
						&& (p.CD_SIZE.equals("*") || p.CD_SIZE.equals(product.size)));
	}

    /**
     * Loads the target picked in a list row. A return type must be selected. If the current box
     * already has scanned quantity, it asks before discarding that work.
     */
    final void reSearchTarget(Row row){
		String errorMsg = null;
		if(mSpnWorkType.getSelectedCDS() == null)  errorMsg = "반품 구분을 선택하세요.";
		if(!StringUtils.isBlank(errorMsg)) {
			toastOrDlgShowWithSound(true, false, errorMsg);
		} else {
			String dtTarget = row.cell(DefHeader.DT_TARGET).getText(),
                cdTarget = row.cell(DefHeader.CD_TARGET).getText(),
                dsTarget = row.cell(DefHeader.DS_TARGET).getText();
			if(mProductList.sizeOfQty() != 0)
				toastOrDlgShowWithSound(false, true, getString(R.string.msg_working_data_exist_confirm_search, dsTarget), () -> {
                    searchTarget(row, dtTarget, cdTarget);
				});
			else searchTarget(row, dtTarget, cdTarget);
		}
	}

	private void searchTarget(Row row, String dtTarget, String cdTarget){
		// Clears the current box and target before the new target is loaded.
		onCustomerDepartChanged();
		// The row tag is the target's JSON, which supplies the type and description passed to the
		// query.
		JsonElement je = (JsonElement)row.getTag();
		String tpTarget = DefRest.getString(je, "TP_TARGET"),
			   dsTarget = DefRest.getString(je, "DS_TARGET");
		RxLocalDbManager.getInstance(root).getShopReturnTargetDetails(dtTarget, cdTarget, tpTarget, dsTarget)
				.subscribe(new LocalDbObserver<JsonArray>(root) {
					@Override
					protected void onHandleSuccess(JsonArray result) {
						// An empty target is reported and leaves the form cleared.
						if(result.size() == 0) {
							toastOrDlgShowWithSound(false, false, dtTarget + "-" + cdTarget + " 지시를 찾을 수 없습니다.");
						} else {
							// The target sets the work mode, return type, date and code, so the
							// inputs are locked afterwards; only the box unit stays editable.
							mRgWork.check(DefRest.getBool(je, "YN_RFID") ? R.id.rb_work_rfid : R.id.rb_work_barcode);
							mSpnWorkType.setByCode(tpTarget);
							mDtTarget = dtTarget;
							mEtTarget.setCDS(cdTarget, dsTarget);
							for(JsonElement jsonObject : result){
								Sscs<Info_Qty> sscs= new Sscs<>(jsonObject);
								sscs.INFO = new Info_Qty();
								sscs.INFO.QTY = DefRest.getInt(jsonObject, "QT_TARGET");
								mTargetSscsList.add(sscs);
							}
							mListView.reDraw();
							lockComponents(true);
							mSpnWorkUnit.setEnabled(true);
						}
					}
        		});
	}

    /**
     * Validates a scanned box number, then loads or starts that box. A box number longer than 6
     * characters must start with DefSetting.CD_CUSTOMER: with customer C01, C0100012345 passes and
     * D0100012345 is refused. Values of 6 characters or fewer skip that check.
     */
    final void reSearchBill(String cdBill){
	    String errorMsg = null;
        if(mSpnWorkType.getSelectedCDS() == null) errorMsg = "반품구분을 선택해 주세요.";
        else if(cdBill.length() > 6 && !StringUtils.startsWith(cdBill, DefSetting.CD_CUSTOMER))
            errorMsg = "타매장 박스라벨은 사용할 수 없습니다.";
        if(!StringUtils.isBlank(errorMsg)){
            toastOrDlgShowWithSound(true, false, errorMsg);
        } else {
            // When the current box has scanned quantity, the user must confirm, and the form is
            // reset before the search. With no scanned quantity, the search runs without a reset.
            if(mProductList.sizeOfQty() != 0)
                toastOrDlgShowWithSound(false, true, root.getString(R.string.msg_working_data_exist_confirm_search, cdBill), () -> {
                    onCustomerDepartChanged();
                    searchBill(cdBill);
                });
            else  searchBill(cdBill);
        }
    }

    /**
     * Loads the local master for the box. A load error yields an empty master, so the box is
     * treated as new.
     */
    private void searchBill(String cdBill){
		ShopDao workDao = WorkDatabase.getWorkDatabase(root, null).shopDao();
		Observable.fromCallable(()-> workDao.getShopReturnMaster(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, cdBill))
				.compose(RxUtil.applyScheduler())
				.onErrorReturn(e-> new ShopReturnGetMaster())
				.subscribe(new LocalDbObserver<ShopReturnGetMaster>(root) {
					@Override
					protected void onHandleSuccess(ShopReturnGetMaster master) {
						// A box that has already been sent ("Y") cannot be edited, so the load
						// stops here.
						if(StringUtils.equals(master.YN_TRANS, "Y")){
							toastOrDlgShowWithSound(true, true, R.string.msg_sent_box);
							return;
						}

						ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
						// Once a box is set, the scanner moves from barcode mode to RFID mode.
						if(ScannerHelper.getMode() == MODE.BARCODE) ScannerHelper.SetMode(MODE.RFID);
						mEtBill.setCDS(new CDS(cdBill, cdBill)); mEtBill.setEditEnable(false);
						// Set from the spinner now so a new box has a type; a saved box overwrites
						// it below.
						mTpTarget = mSpnWorkType.getSelectedCDS().getCode();
						if(StringUtils.isBlank(master.CD_BILL)) return; //신규 요청서
						// A saved box restores its date, type, unit and mode, and those inputs are
						// locked.
						lockComponents(true);

						mTpTarget = master.TP_RETURN;
						mDvBill.setDate(master.DT_BILL);
						mSpnWorkType.setByCode(master.TP_RETURN);
						mSpnWorkUnit.setByCode(master.TP_BOX);
						mRgWork.check(master.YN_RFID.equals("Y") ? R.id.rb_work_rfid : R.id.rb_work_barcode);

						// Details are merged by style, colour and size: each line adds its CD_UID
						// once and its QTY to the product. Two RFID lines for the same item, each
						// with QTY 1, give one product with two codes and qty 2.
						Observable.fromCallable(()-> workDao.getShopReturnDetails(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, master.DT_BILL, master.CD_BILL))
								.compose(RxUtil.applyScheduler())
								.subscribe(new LocalDbObserver<List<ShopReturnDetail>>(root) {
									@Override
									protected void onHandleSuccess(List<ShopReturnDetail> details) {
										for(ShopReturnDetail detail : details){
											Product<Info_Qty> data = mProductList.find(p->
													StringUtils.equals(p.style, detail.CD_STYLE)
															&& StringUtils.equals(p.color, detail.CD_COLOR)
															&& StringUtils.equals(p.size, detail.CD_SIZE));
											if(data == null){
												data = new Product<>(detail.NO_LINE, detail.CD_STYLE, detail.CD_COLOR, detail.CD_SIZE, null);
												data.INFO = new Info_Qty(); mProductList.add(data);
											}
											if(!data.containsCode(detail.CD_UID))
												data.addCode(detail.CD_UID);
											data.qty +=  detail.QTY;
										} mListView.reDraw();
									}
								});

						// A saved box with a target reloads the target lines and locks the target
						// button so the target cannot be changed.
						if(!StringUtils.isBlank(master.CD_TARGET)){
							mDtTarget = master.DT_TARGET;
							mEtTarget.setCDS(new CDS(master.CD_TARGET, master.DS_TARGET));
							mEtTarget.setButtonEnabled(false);
							mTargetSscsList.clear();
							RxLocalDbManager.getInstance(root).getShopReturnTargetDetails(master.DT_TARGET, master.CD_TARGET, master.TP_RETURN, master.DS_TARGET)
									.subscribe(new LocalDbObserver<JsonArray>(root) {
										@Override
										protected void onHandleSuccess(JsonArray result) {
											for(JsonElement jsonObject : result){
												Sscs<Info_Qty> sscs= new Sscs<>(jsonObject);
												sscs.INFO = new Info_Qty();
												sscs.INFO.QTY = DefRest.getInt(jsonObject, "QT_TARGET");
												mTargetSscsList.add(sscs); mListView.reDraw();
											}
										}
									});
							}
					}
				});
    }

    /**
     * Checks, in order, the box, the return type, the target (only when its field is visible) and
     * that at least one product exists. The first failure is shown and the method returns false.
     */
    protected boolean billCheck(){
        String errorMsg = "";
        if(mEtBill.getCDS() == null || StringUtils.isBlank(mEtBill.getText())) errorMsg = "박스번호를 입력해주세요.";
        else if(mSpnWorkType.getSelectedCDS() == null  || mTpTarget == null)  errorMsg = "반품구분이 선택되지 않았습니다.";
        else if(mEtTarget.getVisibility() == View.VISIBLE && (mEtTarget.getCDS() == null || StringUtils.isBlank(mEtTarget.getText()))) errorMsg = "지시를 선택해주세요.";
        else if(mProductList.size() == 0)  errorMsg = "작업 내역이 없습니다.";
        if(!StringUtils.isBlank(errorMsg))  toastOrDlgShowWithSound(true, true, errorMsg);
        return StringUtils.isBlank(errorMsg);
    }

	/**
	 * Asks the server, once per product, whether the product may be returned against this target;
	 * the product code sent is style + colour + size. A failed call becomes an empty response,
	 * which has no message and so does not block. Any messages are shown by CD_PROD and the save
	 * stops; with no messages, onAction runs.
	 */
	private void preSaveOftenTargetCheck(Action.P0 onAction){
		toastOrDlgShowWithSound(false, false, "수시반품 상품을 검증하는중 입니다.");
		List<Observable<JsonObject>> observables = new ArrayList<>();
		UsList<JsonObject> responses = new UsList<>();
		for(Product<Info_Qty> product : mProductList)
			observables.add(Observable.fromCallable(()->StaticQueryService.SHOP_RETURN_REGIST.checkReturnOftenTarget(product.qty, mEtBill.getCDS().getCode(), mDtTarget, mEtTarget.getCDS().getCode(), mTpTarget, (product.style+product.color+product.size))
					.execute(root)).onErrorReturn(throwable -> new JsonObject())
			);
		// zip waits for every per-product call and gathers the responses in order.
		Observable.zip(observables, objects -> {
            for(Object object : objects) responses.add((JsonObject)object);
            return responses;
        }).compose(RxUtil.applyScheduler())
				.subscribe(new LocalDbObserver<UsList<JsonObject>>(root){
					@Override
					protected void onHandleSuccess(UsList<JsonObject> jsonObjects) {
						Map<String, String> productMSg = new HashMap<>();
						for(JsonObject response : jsonObjects){
							String cdProd = DefRest.getString(response, "CD_PROD");
							String dsMsg = DefRest.getString(response, "DS_MSG");
							if(StringUtils.isBlank(dsMsg)) continue;
							// A later message for the same CD_PROD replaces an earlier one.
							productMSg.put(cdProd, dsMsg);
						}
						if(productMSg.size() == 0){
							onAction.apply();
						} else {
							UsDlgListView.build(root, (popUp, listView) -> {
								listView.setAdapter(p-> p.addHeader(DefHeader.CD_PROD).addHeader(DefHeader.DS_REMARK, Properties.build().setWidth(220)));
								for(Map.Entry<String, String> entry : productMSg.entrySet()){
									Row row = listView.newRow();
									row.cell(DefHeader.CD_PROD).setText(entry.getKey());
									row.cell(DefHeader.DS_REMARK).setText(entry.getValue());
									row.setErrorBackgroundColor();
								}
								listView.notifyDataSetChanged();
							}).setTitle("수시반품 검증결과 - 저장할 수 없습니다.").removeNegativeButton().show();
						}
					}
				});
	}

    private void validateSave(){
        // First step of the save: box checks, then per-product validation that rejects products
        // outside a visible target.
        if(!billCheck()) return;
        if(!mProductList.validate(root, mCountView, Product.Field.PRODUCT_CODE, (c, product)->{
            if(mEtTarget.getVisibility() == View.VISIBLE) {
				Sscs<Info_Qty> targetSeq = getTargetSscs(product);
				return targetSeq == null ? (ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product)) + " 는 대상 상품이 아닙니다."
                        : null;
            }
            return null;
        })) return;

        // Only the return type "17" with a visible target goes through the server check first;
        // remainValidate runs once that check passes.
        if(mEtTarget.getVisibility() == View.VISIBLE && mTpTarget.equals("17"))
			preSaveOftenTargetCheck(this::remainValidate);
        else remainValidate();
    }

    private void remainValidate(){
        // Date and box are read once and passed to both the used-UID query and saveApply.
        final String dtBill = mDvBill.getDateText();
        final String cdBill = mEtBill.getCDS().getCode();
        // RFID mode checks that the tags parse and asks whether any UID is already used. Used UIDs
        // are removed from the list, and saving runs only if the check returns true. Barcode mode
        // saves directly.
        if(mRgWork.getCheckedId() == R.id.rb_work_rfid){
			Observable.fromCallable(()-> (mProductList.validateParsing(root, mCountView)
					&& mProductList.validateContainsNotUidsAtQuery(root, R.string.msg_already_used, mCountView,
					new UsedUidsQueryListener(this, dtBill, cdBill),
					(JsonArray jsonArray)-> {
                        for(JsonElement je : jsonArray) {
                            String cdUid = DefRest.getString(je, "CD_UID");
							Product<Info_Qty> data = mProductList.find(Product.Field.CODE, cdUid);
							// A product whose only code was used is dropped. Otherwise the code is
							// removed and qty drops by one, so codes A,B with qty 2 become B with
							// qty 1 when A is used.
							if(data.getCodes().size() == 1) mProductList.remove(data);
							else {
								data.getCodes().remove(cdUid); data.qty--;
                            }
                        }
                        mListView.reDraw();
                    })))
					.compose(RxUtil.applyScheduler())
					.subscribe(new LocalDbObserver<Boolean>(root) {
						@Override
						protected void onHandleSuccess(Boolean result) {
							if(result) saveApply(dtBill, cdBill);
						}
						@Override
						protected void onHandleError(Throwable e, String errorMsg) {
							toastOrDlgShowWithSound(true, true, "저장 검증 중 오류가 발생했습니다.");
							UsRetrofit.handleException((Exception) e);
						}
					});
        } else saveApply(dtBill, cdBill);
    }

    /**
     * Builds the master and detail rows, then replaces the stored box in one background call.
     */
    private void saveApply(String dtBill, String cdBill){
		ShopDao workDao = WorkDatabase.getWorkDatabase(root, null).shopDao();
		ReturnRegistMaster	master = new ReturnRegistMaster(dtBill, cdBill);
		master.TP_RETURN = mTpTarget;
		master.TP_BOX = mSpnWorkUnit.getSelectedCDS().getCode();
		// Target fields are set only when the target field is visible.
		if(mEtTarget.getVisibility() == View.VISIBLE) {
			master.DT_TARGET = mDtTarget;
			master.CD_TARGET = mEtTarget.getCDS().getCode();
			master.DS_TARGET = mEtTarget.getCDS().getDisplay();
		}
		master.YN_RFID = mRgWork.getCheckedId() == R.id.rb_work_rfid ? "Y" : "N";

		List<ReturnRegistDetail> details = new ArrayList<>();
		// Barcode mode writes one detail per product, carrying its total qty and first code. RFID
		// mode writes one detail per code with QTY 1, so a product with three tags gives three
		// rows.
		if(mRgWork.getCheckedId() == R.id.rb_work_barcode){
			for(Product<Info_Qty> product : mProductList) {
				ReturnRegistDetail detail = new ReturnRegistDetail();
				detail.DT_BILL = dtBill;
				detail.CD_BILL = cdBill;
				detail.NO_LINE = product.seq;
				detail.CD_STYLE = product.style;
				detail.CD_COLOR = product.color;
				detail.CD_SIZE = product.size;
				detail.QTY = product.qty;
				detail.CD_UID = product.getCodes().get(0);
				details.add(detail);
			}
		} else { // RFID
			for(Product<Info_Qty> product : mProductList){
				for(String cdUid : product.getCodes()) {
					ReturnRegistDetail detail = new ReturnRegistDetail();
					detail.DT_BILL = dtBill;
					detail.CD_BILL = cdBill;
					detail.NO_LINE = product.seq;
					detail.CD_STYLE = product.style;
					detail.CD_COLOR = product.color;
					detail.CD_SIZE = product.size;
					detail.QTY = 1;
					detail.CD_UID = cdUid;
					details.add(detail);
				}
			}
		}

		// Target lines are stored as extra details with YN_TARGET set to "Y" and a CD_UID built
		// from SEQ, style, colour and size. This loop does not assign QTY.
		if(mEtTarget.getVisibility() == View.VISIBLE){
			for(Sscs<Info_Qty> sscs : mTargetSscsList){
				ReturnRegistDetail detail = new ReturnRegistDetail();
				detail.DT_BILL = dtBill;
				detail.CD_BILL = cdBill;
				detail.NO_LINE = sscs.SEQ;
				detail.CD_STYLE = sscs.CD_STYLE;
				detail.CD_COLOR = sscs.CD_COLOR;
				detail.CD_SIZE = sscs.CD_SIZE;
				detail.CD_UID = sscs.SEQ+sscs.CD_STYLE+sscs.CD_COLOR+sscs.CD_SIZE;
				detail.YN_TARGET = "Y";
				details.add(detail);
			}
		}

		// Deleting first makes a re-save replace the earlier master. Success needs a positive
		// master row id and at least one inserted detail.
		Observable.fromCallable(()->{
            workDao.deleteShopReturnMaster(new ReturnRegistMaster(dtBill, cdBill));
            long effected1 = workDao.insertShopReturnMaster(master);
            List<Long> effected2 = workDao.insertShopReturnDetails(details);
            return effected1 > 0 && effected2.size() > 0;
        }).compose(RxUtil.applyScheduler())
        .subscribe(new LocalDbObserver<Boolean>(root) {
            @Override
            protected void onHandleSuccess(Boolean success) {
                toastOrDlgShowWithSound(!success, false, success ? "저장이 완료 됐습니다." : "저장에 실패 했습니다.");
                // On success the box is cleared for the next one; on failure the data is kept and
                // the list redrawn.
                if(success) billClear();
				else mListView.reDraw();
            }
        });
    }

    /**
     * Deletes the current box's master by date and box after billCheck. Any non-negative count,
     * zero included, reports the deletion and clears the form.
     */
    private void delete(){
        if(!billCheck()) return;
        Observable.fromCallable(()-> {
			ShopDao workDao = WorkDatabase.getWorkDatabase(root, null).shopDao();
			return workDao.deleteShopReturnMaster(new ReturnRegistMaster(mDvBill.getDateText(), mEtBill.getCDS().getCode()));
		}).compose(RxUtil.applyScheduler())
		.subscribe(new LocalDbObserver<Integer>(root) {
			@Override
			protected void onHandleSuccess(Integer deleteCount) {
				if(deleteCount >= 0){
					toastOrDlgShowWithSound(false, false, R.string.msg_deleted);
					billClear();
				}
			}
		});
    }

    /**
     * Returns the first problem found for a scan, or an empty string when the scan may proceed.
     * Return type and unit must be set, and a box must already be set unless the scanned code has
     * a box-number length. The scan kind must match the work mode, and an ORDER type with a box
     * needs a target. When the scan may proceed, it locks the inputs if they are still unlocked.
     */
    private String defaultCheck(ScanType scanType, String cdProduct){
        String msg = "";
        if(mSpnWorkType.getSelectedCDS() == null) msg = "반품구분을 선택해 주세요.";
        else if(mSpnWorkUnit.getSelectedCDS() == null) msg = "단위를 선택해 주세요.";
        else if((mEtBill.getCDS() != null && !StringUtils.isBlank(mEtBill.getText())) || BOX_NUMBER_LENGTH.contains(cdProduct.length())) {
            switch (scanType){
                case BARCODE:
                    if(mRgWork.getCheckedId() == R.id.rb_work_rfid)
                        msg = "바코드 상품은 RFID 작업에서 스캔할 수 없습니다.";
                    break;
                case RFID:
                    if(mRgWork.getCheckedId() == R.id.rb_work_barcode)
                        msg = "RFID모드는 바코드 작업에서 사용할 수 없습니다.";
                    break;
            }
        } else {
            // With lengths 11 and 12, the loop yields "11" and then "11자리 / 12", which the next
            // line wraps into the prompt.
            for(Integer i : BOX_NUMBER_LENGTH) msg += (StringUtils.isEmpty(msg) ? i.toString() : "자리 / " + i.toString());
            msg = "박스번호 " + msg + "자리를 스캔해 주세요.";
        }
        if(StringUtils.isBlank(msg) && ((WorkType)mSpnWorkType.getSelectedCDS()).TP_WORK == TpWork.ORDER &&
            (mEtTarget.getCDS() == null || StringUtils.isBlank(mEtTarget.getText())) && !StringUtils.isBlank(mEtBill.getText()))
            msg = "지시를 선택해주세요.";
        if(!StringUtils.isBlank(msg)) toastOrDlgShowWithSound(true, false, msg);
        else if(mSpnWorkUnit.isEnabled()) lockComponents(true);
        return msg;
    }

	/**
	 * A barcode of box-number length, or any barcode while unit "2" is selected and no box is set,
	 * is handled as a box number. Otherwise, after defaultCheck, a barcode already in the list
	 * adds one to that product, and a new barcode is resolved off the main thread.
	 */
	@Override
	public void onScannerBarcode(String barcode) {
		if(BOX_NUMBER_LENGTH.contains(barcode.length()) || (mSpnWorkUnit.getSelectedCDS().getCode().equals("2") && mEtBill.getCDS() == null)){
			reSearchBill(barcode);
			return ;
		} else {
			if(!StringUtils.isBlank(defaultCheck(ScanType.BARCODE, barcode))) return;
			Product<Info_Qty> product = mProductList.find(Product.Field.CODE, barcode);
			if(product == null){
				Observable.fromCallable(()-> mProductList.add(Product.Type.BARCODE, Product.Field.PRODUCT_CODE, barcode))
						.compose(RxUtil.applyScheduler())
						.onErrorReturn(throwable -> {
                            toastOrDlgShowWithSound(false, false, throwable.getMessage());
							return new Product<>(null, null, null);
						})
						.subscribe(new LocalDbObserver<Product<Info_Qty>>(root){
							@Override
							protected void onHandleSuccess(Product<Info_Qty> product) {
								boolean continueSearch = !StringUtils.isBlank(product.style);
								ScannerHelper.playSound(continueSearch ? SoundHelper.Type.BEEP_BARCODE : SoundHelper.Type.FAIL);
								mEtProductBarcode.setText("");
								if(continueSearch){
									// Without a target the product gets the next sequence; with a
									// target, the conversion listener has already set it from the
									// target line.
									if(mEtTarget.getVisibility() != View.VISIBLE) product.seq = getMaxSeq();
									mListView.displayObject(product);
									mListView.setSelectedAndSmoothScrollTo(row -> Objects.equals(product, row.getTag()));
								}
							}
						});
			} else {
				product.qty += 1;
				mListView.displayObject(product);
				mListView.setSelectedAndSmoothScrollTo(row -> Objects.equals(product, row.getTag()));
			}
		}
	}

	@Override
	public boolean onScannerRfidcode(String cdUid) {
		return onScannerRfidcode(cdUid, "Non-Field");
	}

	/**
	 * A failed check stops the scanner and returns false. A product the conversion listener left
	 * without a seq gets the next sequence. Returns true only when the product was added and
	 * displayed.
	 */
	@Override
	public boolean onScannerRfidcode(String cdUid, String field) {
		if(!StringUtils.isBlank(defaultCheck(ScanType.RFID, cdUid))){
			ScannerHelper.Stop();
			return false;
		}
		Product product = mProductList.add(Product.Type.RFID, Product.Field.PRODUCT_CODE, cdUid);
		if(product != null && StringUtils.isBlank(product.seq)) product.seq = getMaxSeq();
		return product != null && mListView.displayObject(product);
	}

	public String getMaxSeq(){
		try{
            // The next sequence is the largest numeric seq plus one; seqs "1", "2" and "5" give
            // "6". Blank seqs count as 0. An empty list, or any other seq that doesn't parse as an
            // integer, yields "1".
            String seq = String.valueOf(Collections.max(mProductList.distinct(p -> StringUtils.isBlank(p.seq) ? 0 : Integer.parseInt(p.seq))) + 1);
			return seq;
		} catch (NoSuchTableException|NumberFormatException|NoSuchElementException ignore) {}
		return "1";
	}

    /**
     * Locks or unlocks the box setup inputs together. onCustomerDepartChanged and billClear unlock
     * them; defaultCheck, searchBill and searchTarget lock them.
     */
    final void lockComponents(boolean isLock){
		mEtTarget.setButtonEnabled(!isLock);
        mSpnWorkType.setEnabled(!isLock);
        mSpnWorkUnit.setEnabled(!isLock);
		mEtBill.setEditEnable(!isLock);
		mRgWork.setEnabled(!isLock);
    }

    /**
     * Save and delete follow the same lock as the inputs; onCustomerDepartChanged and billClear
     * re-enable them.
     */
    private void lockBottomButton(boolean isLock){
        mBtnSave.setEnabled(!isLock);
        mBtnDelete.setEnabled(!isLock);
    }

	/**
	 * Name passed to CheckOnlineWork in onGetOnlineWorkCheckBills.
	 */
	@Override
	public String getBusinessName() {
		return "SHOP_RETURN_REGIST";
	}

	@Override
	public int getWorkNameRes() {
		return R.string.scanner_option_title_shop_return_regist;
	}

	/**
	 * Stores nothing and returns false; restoreState below is likewise empty.
	 */
	@Override
	protected boolean saveState(JsonObject store) {
		return false;
	}
	@Override
	protected void restoreState(JsonObject store) { }
	/**
	 * Returns false without sending.
	 */
	@Override
	public boolean onTransSendButtonClicked(Context context, RowList selectedRows) throws IOException { return false; }
}
