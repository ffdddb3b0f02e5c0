/*
 * Runs a store stock-count screen. The user picks a count date and a local work number, optionally
 * an order from the server, then scans RFID tags or barcodes that are matched to style-color-size
 * items and saved as local master and detail rows. Each scan goes through validAndDisplayProduct,
 * which checks the product against downloaded order or target stock on a background thread, then
 * updates mItems, mReadedRfidCodeMap and the count view before the paged list redraws the row. The
 * OnlineCheckableLocalWork callbacks build send, confirm, cancel and work-check requests from the
 * local database and write server results back into the inventory masters. The work number "(NEW)"
 * marks unsaved work; its master is created on lookup and deleted on clear, search or view
 * destruction.
 */
package com.ixmenex.hanSung.form;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.lifecycle.LiveData;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.entities.shop.InventoryDetail;
import com.ixmenex.common.database.room.entities.shop.InventoryMaster;
import com.ixmenex.common.database.room.entities.shop.ViewIfRfidSaStockShop;
import com.ixmenex.common.database.room.entities.shop.ViewRfidStockScs;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.rx.ProgressEvent;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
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
import com.ixmenex.common.model.StyleColorSize;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.utils.rx.RxBus;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.UsSpinner;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.views.recycler.model.InventoryStockItem;
import com.ixmenex.common.views.recycler.model.WorkCheckItem;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.model.BaseResponse;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;
import com.ixmenex.hanSung.app.menu.Main;
import com.ixmenex.hanSung.database.StaticQueryService;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryDetail;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryFindTypeZ;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventorySeqMaster;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryTrans;
import com.ixmenex.hanSung.webservice.models.ApplyBill;
import com.ixmenex.hanSung.webservice.models.InventoryRequest;
import com.ixmenex.hanSung.webservice.models.ViewRfidStockOrder;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.acra.ACRA;
import org.apache.commons.lang3.StringUtils;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Fragment bound to the inventory form layout through the annotation; it supplies both the
 * scanning screen and the local and online work callbacks declared by OnlineCheckableLocalWork.
 */
@LayoutById(R.layout.form_shop_inventory_regist)
public class Form_Shop_Inventory_Regist extends AbstAnnotationSubMenuFragment implements OnlineCheckableLocalWork
{
    /* 실사일자 */
    @ViewById(R.id.dv_inventory) UsDateView mDvInventory;
    /* 작업번호 */
    @ViewById(R.id.et_workNumber) UsEditText mEtWorkNumber;
    /* 지시번호 */
    @ViewById(R.id.et_orderNumber) UsEditText mEtOrderNumber;
    /* 지시일자 */
    @ViewById(R.id.et_orderDate) UsEditText mEtOrderDate;
    /* 조사구분 */
    @ViewById(R.id.et_inspType) UsEditText mEtInspType;

    /* 실사유형 */
    @ViewById(R.id.spn_inventory) UsSpinner mSpnInventory;
    /* 실사 라디오 그룹 */
    @ViewById(R.id.rg_inventory) private UsRadioGroup mRgInventory;
    /* 실사 상품 찾기 버튼 */
    @ViewById(R.id.btn_searchProduct) private UsButton mBtnSearchProduct;

    /* 필터 라디오그룹 */
    @ViewById(R.id.rg_filter) private UsRadioGroup mRgFilter;

    /* RFID 코드 갯수 레이아웃 */
    @ViewById(R.id.countView) UsCountView mCountView;
    /* 데이터 리스트 */
    @ViewById(R.id.listView) UsListView mListView;

    /* 버튼 객체들 */
    private Button mBtnSave;
    /**
     * Kept so lockBottomButton can disable save and delete while the scanner runs; both are
     * assigned in onAfterViews before onCustomerDepartChanged first calls lockBottomButton there.
     */
    private Button mBtnDelete;

    /* 현재 작업의 실사일자와 작업번호 */
    private String DT_INVENTORY;
    /**
     * These mirror the date and work number last loaded by callSearchBill or reset by
     * onCustomerDepartChanged. The scan check reads them, so scanning is refused while
     * CD_WORK_BILL still holds the "(NEW)" placeholder or the date is blank, and target-product
     * checks use this pair as their key.
     */
    private String CD_WORK_BILL;

    /* 현재 작업번호로 조회 된 실사 품목 데이터를 Observe 하기 위한 LiveData 객체 */
    LiveData<List<InventoryStockItem>> mLiveDetailData;

    /* 전체 상품데이터 */
    UsList<InventoryStockItem> mItems = new UsList<>();
    /* 불일치 필터된 상품데이터 */
    UsList<InventoryStockItem> mFilteredItems = new UsList<>();

    /* 실사 상품 정보별 상품라인을 자동 생성하여 삽입하기 위한 임시 변수  */
    Map<String, Integer> mProductNoLineMaps = new HashMap<>();

    /* 중복코드 인식을 막기위한 Map 변수 */
    Map<String, HashSet<String>> mReadedRfidCodeMap = new HashMap<>();

    /* 신규 작업 상태 체크 변수 */
    boolean mIsNewWork = false;

    /* 상품 스캐닝 중 중복처리를 피하기 위한 스캔 상태 변수 */
    private boolean mIsReading = false;

    /* Number of queued scan reads that have not finished yet */
    private int mPendingReadCnt = 0;

    /* Subscription to download progress events */
    private Disposable mProgressBusDisposable;

    /* 스캔 처리 중 중복읽기 방지를 위한 다이얼로그 */
    private AlertDialog mProgressDlg;

    /**
     * Set when the scanner stops and cleared when it starts or when the wait dialog closes;
     * together with mIsReading it tells the last finishing read to dismiss mProgressDlg.
     */
    private boolean mIsScannerStop = false;

    /* 대상상품 목록 */
    private UsList<StyleColorSize> mTargetScsList = new UsList<>();

    /* 다운로드 진행 다이얼로그 */
    ProgressDialog mDownloadProgress;

    /* 페이징 관련 선언 */
    private int pageSize = 200; // 한 번에 로딩할 리스트 개수
    /**
     * Number of pages already drawn. getPageItems starts reading at currentPage times pageSize, so
     * any reset to 0 must come with mListView.clear() or rows would be drawn twice.
     */
    int currentPage = 0; // 현재까지 로딩된 페이지
    /**
     * Raised in loadNextPage and lowered 50 ms after the page is drawn, or at once when no page is
     * left.
     */
    private boolean isPaging = false; // 데이터 로딩이 중복적으로 진행되는 것을 막기 위해 현재 로딩중인지 상태를 나타내는 변수
    /**
     * While false, both scan handlers stop the reader and reject the read, so mItems does not grow
     * while loadNextPage is walking a page of it.
     */
    private boolean allowDataAdd = true;  // 데이터(Row) 추가 허용 On/Off. 동시성 문제에 따른 충돌로 데이터가 추가되는 오류를 대응하기 위한 변수
    /**
     * Set true through mListView.post after the first page, so the bottom-reached listener ignores
     * scroll events raised by the initial fill.
     */
    boolean initialLoadDone = false; // 필터링 변경 시 초기 이벤트 무시용

    /**
     * Returns the live item list itself, so later changes to mItems are seen by the caller.
     */
    @Override
    public Collection getCollection() {
        return mItems;
    }

    /**
     * 신규 작업 중인 실사일자/작업번호 상태 저장
     *
     * @return 저장할 상태가 있으면 true
     */
    @Override
    protected boolean saveState(JsonObject object)
    {
        // State is saved only for unsaved new work that already has product lines;
        // mProductNoLineMaps gains an entry for each scanned or downloaded product, so an empty
        // map means there is nothing worth restoring.
        if(mIsNewWork && !mProductNoLineMaps.isEmpty())
        {
            object.addProperty("DT_BILL", mDvInventory.getDateText());
            object.addProperty("CD_BILL", mEtWorkNumber.getCDS().getCode());
            return true;
        }

        return false;
    }

    /**
     * 백그라운드에서 저장된 상태 복원 작업
     *
     * @param object 백그라운드 진입 직전 저장된 객체
     */
    @Override
    protected void restoreState(JsonObject object)
    {
        Log.d(getClass().getSimpleName(), "restoreState !");
        String DT_BILL = DefRest.getString(object, "DT_BILL");
        String CD_BILL = DefRest.getString(object, "CD_BILL");
        
        // Both values must be non-blank. mIsNewWork is cleared first so searchBill does not run a
        // second workDelete; the workDelete here removes the current placeholder master (with no
        // items it deletes uninspected masters for the shown date) before the saved work is
        // loaded.
        if(StringUtils.isNoneBlank(DT_BILL, CD_BILL)) {
            mIsNewWork = false;
            workDelete(null, () -> searchBill(DT_BILL, CD_BILL));
        }
    }

    @Override
    protected void cancelRestoreState(JsonObject object) {
        String DT_BILL = DefRest.getString(object, "DT_BILL");
        String CD_BILL = DefRest.getString(object, "CD_BILL");

        // Both saved values must be non-blank. workDelete reads the date and work number from the
        // views, so the views are pointed at the saved work first and the previous values are put
        // back in the completion callback.
        if(StringUtils.isNoneBlank(DT_BILL, CD_BILL)) {
            // 복원을 취소한 경우 저장되었던 작업을 삭제하고
            // 현재 일자와 작업번호를 다시 되돌린다.

            String beforeDate = mDvInventory.getDateText();
            CDS beforeCDS = mEtWorkNumber.getCDS();
            mDvInventory.setDate(DT_BILL);
            mEtWorkNumber.setCDS(CD_BILL, CD_BILL);

            workDelete(null, () -> {
                // 이전 일자와 작업번호로 되돌림
                mDvInventory.setDate(beforeDate);
                mEtWorkNumber.setCDS(beforeCDS);
            });
        }
    }

    /**
     * 전송보내기 조회 유형에 따른 전송/삭제 버튼 처리
     */
    @Override
    public void onTransTypeChanged(Context context, Boolean isOnline, Boolean isLocalConfirmed, UsButton trans, UsButton delete)
    {
        // A non-null isLocalConfirmed means the confirm view: unconfirmed lists show only the send
        // button with a fixed confirm-send label, confirmed lists only the delete button
        // relabelled as confirm-cancel. With null, the online flag chooses between a cancel-send
        // button alone and the send plus delete buttons.
        if(isLocalConfirmed != null) {
            delete.setVisibility(View.GONE);

            if(!isLocalConfirmed) {
                // 미확정 리스트조회
                trans.setText("마감전송");
                trans.setVisibility(View.VISIBLE);
            }
            else {
                // 확정된 리스트조회
                trans.setVisibility(View.GONE);
                delete.setVisibility(View.VISIBLE);
                delete.setText(R.string.btn_confirm_cancel);

            }
        }
        else {
            if (isOnline != null && isOnline) {
                trans.setVisibility(View.GONE);
                delete.setText(R.string.btn_trans_cancel);
            } else {
                trans.setVisibility(View.VISIBLE);
                delete.setText(R.string.btn_delete);
            }
        }
    }

    @Override
    public void onTransPopupListAdapterInitialize(Context context, UsListAdapter transGroup, Boolean isLocalConfirmed)
    {
        // The default mode (null) nests YN_TRANS, the work-bill columns from
        // createPopupWorkBillStatus and DS_TRANS under the check column. Any non-null mode instead
        // shows order date, order number, inspection type and a quantity column with a footer.
        // onOnlineCancelButtonClicked tells the two apart by whether a row has a DS_TARGET cell.
        UsListAdapter header = transGroup.addHeader(DefHeader.Check);

        // 작업 번호 공통 정보 생성
        if(isLocalConfirmed == null) {
            header.addHeader(DefHeader.YN_TRANS);
            // Default 리스트 조회
            UsListAdapter workBillStatus = createPopupWorkBillStatus(context, header);
            workBillStatus.addHeader(DefHeader.DS_TRANS);
        }
        else{
            // 온라인상태 조회/확정조회
            header.addHeader(DefHeader.DT_TARGET).addHeader(DefHeader.CD_TARGET, Properties.build().setTitleRes(R.string.header_cd_orderbill));
            header.addHeader(DefHeader.DS_TARGET, Properties.build().setTitleRes(R.string.text_insp_type_name));
            header.addHeader(DefHeader.QT, Properties.build().setWidth(80)).isHaveFooter(true);
        }
    }

    /**
     * 실시간전송 버튼 클릭 시 온라인으로부터 데이터를 리드로우 시키기 위한 콜백 메소드
     *
     * @param context Context
     * @param parentView 전송보내기 화면의 리스트
     * @param DT_TRANS_FROM 조회 시작 일자
     * @param DT_TRANS_TO 조회 종료일자
     *
     * @return 전송 내역 조회 Observable
     */
    @Override
    public Observable<BaseResponse<UsList<CmnInventoryTrans>>> getOnlineRequestRedraw(Context context, UsListView parentView, String DT_TRANS_FROM, String DT_TRANS_TO)
    {
        // 조사작업 전용 리스트 조회 메소드
        return mRxDataManager.getInventoryTransList(DT_TRANS_FROM, DT_TRANS_TO);
    }


    /**
     * 마감전송 버튼 클릭 시 온라인으로부터 데이터를 리드로우 시키기 위한 콜백 메소드
     *
     * @param context Context
     * @param parentView 전송보내기 화면의 리스트
     * @param DT_TRANS_FROM 조회 시작 일자
     * @param DT_TRANS_TO 조회 종료일자
     *
     * @return 마감 내역 조회 Observable
     */
    @Override
    public Observable<BaseResponse<UsList<CmnInventoryTrans>>> getConfirmRequestRedraw(Context context, UsListView parentView, String DT_TRANS_FROM, String DT_TRANS_TO, boolean isConfirmed)
    {
        // The flag is sent as "Y" or "N" to ask for confirmed or unconfirmed orders.
        return mRxDataManager.getInventoryConfirmList(DT_TRANS_FROM, DT_TRANS_TO, isConfirmed ? "Y" : "N");
    }

    /**
     * 마감전송 조회 결과를 리스트에 표시하기 위한 콜백 메소드
     * @param parentView 온라인으로 조회 된 정보를 전송보내기 화면에 표시해야 하는 리스트뷰
     * @param onlineResult 온라인으로 부터 전송받은 객체
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onSuccessConfirmRedraw(Context context, UsListView parentView, Object onlineResult, boolean isConfirmed)
    {
        // Anything other than a UsList is ignored. Each record becomes one row keyed by DT_TARGET,
        // CD_TARGET and DS_TARGET, the same cells the confirm branch of onPreSendExecLocalDatabase
        // and onOnlineCancelButtonClicked read back.
        if(onlineResult instanceof UsList) {
            UsList<CmnInventoryTrans> inventories = (UsList<CmnInventoryTrans>) onlineResult;

            if (inventories != null) {
                for (CmnInventoryTrans one : inventories) {
                    Row row = parentView.newRow();
                    row.cell(DefHeader.DT_TARGET).setText(one.DT_ORDER); // 지시일자
                    row.cell(DefHeader.CD_TARGET).setText(one.CD_ORDER); // 지시번호
                    row.cell(DefHeader.DS_TARGET).setText(one.TP_ORDER); // 조사구분
                    row.cell(DefHeader.QT).setIntText(one.QTY); // 수량
                }
            }
        }
    }

    /**
     * 로컬작업 미전송 리스트 조회
     * @param context Context 정보
     * @param localDatabase 로컬 디비 접근을 위한 WorkDatabase 객체
     * @param parentView 로컬작업 리스트를 표시할 부모 리스트뷰
     * @param minDate 조회 최소 일자
     * @param maxDate 조회 최대 일자
     *
     * @return Boolean 표시해야하는 작업 존재 유무
     */
    // 주의 : Return 은 데이터가 존재하면 True / 존재하지 않으면 false 를 반환해야한다.
    @Override
    public boolean getLocalRequestRedraw(Context context, WorkDatabase localDatabase, UsListView parentView, String minDate, String maxDate)
    {
        // Queries local work for the configured company, department, customer, user and device
        // between the two dates; the last two arguments, here "N" and the "%" wildcard, are filter
        // values passed straight to the DAO.
        List<CmnInventoryTrans> status = localDatabase.shopDao().getInventoryTransStatus(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, minDate, maxDate, "N", "%");

        // A null or empty result returns false so the caller knows nothing was drawn. Otherwise
        // every record fills each work-bill column plus DS_TRANS, and YN_TRANS is written as "N"
        // whatever the record's own flag.
        if(status != null && !status.isEmpty()) {
            for (CmnInventoryTrans one : status) {
                Row row = parentView.newRow();
                row.cell(DefHeader.YN_TRANS).setText("N");  // 미전송 "N" 표시
                row.cell(DefHeader.DT_BILL).setText(one.DT_BILL); // 실사일자
                row.cell(DefHeader.CD_BILL).setText(one.CD_BILL); // 실사번호
                row.cell(DefHeader.DT_ORDER).setText(one.DT_ORDER); // 지시일자
                row.cell(DefHeader.CD_ORDER).setText(one.CD_ORDER); // 지시번호
                row.cell(DefHeader.TP_REQUEST).setText(one.TP_ORDER); // 조사구분
                row.cell(DefHeader.CD_TARGET).setText(one.CD_SERVERBILL); // 서버실사번호
                row.cell(DefHeader.TP_WORK).setText(one.TP_BILL); // 조사유형
                row.cell(DefHeader.TP_INVENTORY).setText(one.TP_INVENTORY); // 실사유형
                row.cell(DefHeader.DS_PROD_INFO).setText(one.DS_PRODUCT); // 상품정보
                row.cell(DefHeader.QTY).setIntText(one.QTY); // 수량
                row.cell(DefHeader.DS_TRANS).setText(one.DS_TRANS); // 전송처리결과메세지
            }

            return true;
        }

        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onSuccessOnlineRedraw(Context context, UsListView parentView, Object onlineResult)
    {
        // Same column mapping as the local list, but YN_TRANS is fixed to "Y" because these rows
        // come from the server's sent list; results that are not a UsList are ignored.
        if(onlineResult instanceof UsList) {
            UsList<CmnInventoryTrans> inventories = (UsList<CmnInventoryTrans>) onlineResult;

            if (inventories != null) {
                for (CmnInventoryTrans one : inventories) {
                    Row row = parentView.newRow();
                    row.cell(DefHeader.YN_TRANS).setText("Y"); // 실시간조회 결과는 전송완료
                    row.cell(DefHeader.DT_BILL).setText(one.DT_BILL); // 실사일자
                    row.cell(DefHeader.CD_BILL).setText(one.CD_BILL); // 실사번호
                    row.cell(DefHeader.DT_ORDER).setText(one.DT_ORDER); // 지시일자
                    row.cell(DefHeader.CD_ORDER).setText(one.CD_ORDER); // 지시번호
                    row.cell(DefHeader.TP_REQUEST).setText(one.TP_ORDER); // 조사구분
                    row.cell(DefHeader.CD_TARGET).setText(one.CD_SERVERBILL); // 서버실사번호
                    row.cell(DefHeader.TP_WORK).setText(one.TP_BILL); // 조사유형
                    row.cell(DefHeader.TP_INVENTORY).setText(one.TP_INVENTORY); // 실사유형
                    row.cell(DefHeader.DS_PROD_INFO).setText(one.DS_PRODUCT); // 상품정보
                    row.cell(DefHeader.QTY).setIntText(one.QTY); // 수량
                    row.cell(DefHeader.DS_TRANS).setText(one.DS_TRANS); // 전송처리결과메세지
                }
            }
        }
    }

    @Override
    public JsonObject getTransStatus(Context context, String minDate, String maxDate)
    {
        // 로컬작업 전송 상태 조회 SQL 실행
         return StaticQueryService.CMN_INVENTORY_REGIST.getTransStatus(minDate, maxDate).execute(context);
    }


    @Override
    public Object onPreSendExecLocalDatabase(Context context, RowList checkedList, boolean isConfirm)
    {
        // The export object depends on the mode. A plain send returns a list of InventoryRequest,
        // each with the bill header, every local detail line and the order's SCS rows. A confirm
        // returns a list of CmnInventoryTrans carrying only order date, number and type.
        // onSendButtonClicked forwards it as a raw UsList.
        if(!isConfirm)
        {
            UsList<InventoryRequest> requests = new UsList<>();
            ShopDao shopDao = WorkDatabase.getWorkDatabase(context, null).shopDao();

            for(Row item : checkedList)
            {
                String DT_BILL = item.cell(DefHeader.DT_BILL).getText();
                String CD_BILL = item.cell(DefHeader.CD_BILL).getText();

                InventoryRequest request = new InventoryRequest();
                request.BILL.DT_BILL = DT_BILL;
                request.BILL.CD_BILL = CD_BILL;

                // Order date, order number and inspection type travel in the generic TEMP0, TEMP1
                // and TEMP2 slots; onSendResult and onCancelResult read them back from the same
                // slots into the master.
                request.BILL.TEMP0 = item.cell(DefHeader.DT_ORDER).getText(); // 지시일자
                request.BILL.TEMP1 = item.cell(DefHeader.CD_ORDER).getText(); // 지시번호
                request.BILL.TEMP2 = item.cell(DefHeader.TP_REQUEST).getText(); // 조사구분코드

                request.BILL.TP_BILL = item.cell(DefHeader.TP_INVENTORY).getText();   // 실사구분코드

                // 조사작업 정보 생성
                List<CmnInventoryDetail> details = shopDao.getInventoryDetailsAll(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, DT_BILL, CD_BILL);

                // 지시 SCS 정보 조회
                List<ViewRfidStockScs> scsList = shopDao.getScsDetails(request.BILL.TEMP0, request.BILL.TEMP1, DefSetting.CD_DEPART);

                // One request is built per checked row, with its detail lines and the SCS rows for
                // the order held in TEMP0 and TEMP1.
                request.BILL.INFO = details;
                request.SCS_LIST = scsList;

                requests.add(request);
            }

            return requests;
        }
        else
        {
            // Confirm rows come from the confirm header, so only the order fields in the target
            // columns exist to copy.
            UsList<CmnInventoryTrans> transList = new UsList<>();

            for(Row row : checkedList) {
                CmnInventoryTrans trans = new CmnInventoryTrans();
                trans.DT_ORDER = row.cell(DefHeader.DT_TARGET).getText();
                trans.CD_ORDER = row.cell(DefHeader.CD_TARGET).getText();
                trans.TP_ORDER = row.cell(DefHeader.DS_TARGET).getText();

                transList.add(trans);
            }

            return transList;
        }
    }

    @Override
    public Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>>
        onSendButtonClicked(Context context, Object exportObject, boolean isConfirm)
    {
        // 서버에 전송
        RxDataManager dataManager = mRxDataManager;
        // The raw cast matches whichever list onPreSendExecLocalDatabase built for the same
        // isConfirm value, so both calls must receive the same flag.
        UsList list = (UsList) exportObject;

        // API 통신 로직 수행
        return isConfirm ?
                dataManager.inventoryPostConfirm(list) :
                dataManager.inventoryPostTrans(list);
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean onSendResult(Context context, Object exportObject, boolean isConfirm)
    {
        // 전송 작업 이력 발생여부 반환
        if(exportObject instanceof ApplyBill)
        {
            // A result that is not an ApplyBill returns false. isShowResultDialog starts true when
            // the overall apply flag is false and becomes true when any bill fails; the method
            // returns true only when no dialog opens, which the caller treats as the signal to
            // refresh.
            ShopDao shopDao = WorkDatabase.getWorkDatabase(context, null).shopDao();

            ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>> head = (ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>) exportObject;

            // 결과메세지 OPEN 플래그
            boolean isShowResultDialog = !head.YN_APPLY;

            // 실시간전송일 경우 로컬작업데이터 업데이트
            if(!isConfirm)
            {
                // For a live send, every returned bill rewrites its master's order fields, the
                // server bill number (empty when blank), the transfer flag from that bill's own
                // apply result and DS_TRANS from the bill's DT_TRANS value.
                List<InventoryMaster> masters = new ArrayList<>();

                for(Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : head.INFO)
                {
                    InventoryMaster master = new InventoryMaster();
                    master.DT_BILL = bill.DT_BILL;
                    master.CD_BILL = bill.CD_BILL;
                    master.DT_ORDER = bill.TEMP0;
                    master.CD_ORDER = bill.TEMP1;
                    master.TP_ORDER = bill.TEMP2;
                    master.TP_INVENTORY = bill.TP_BILL;
                    master.CD_SERVERBILL = StringUtils.isBlank(bill.CD_TARGET) ? "" : bill.CD_TARGET; // 전송 성공되어 반환주는 서버실사번호
                    master.YN_TRANS = bill.INFO.YN_APPLY ? "Y" : "N";
                    master.DS_TRANS = bill.DT_TRANS;

                    if(!bill.INFO.YN_APPLY)
                        isShowResultDialog = true; // 전송 결과 실패 하나라도 존재할 경우 결과창 오픈

                    masters.add(master);
                }

                ((MenuActivity)context).addObserverDisposable(
                        Observable.fromCallable(() -> shopDao.updateInventoryMasters(masters))
                                .compose(RxUtil.applyScheduler())
                                .retry(3)
                                .subscribe(integer -> {
                                    // Logs the count from updateInventoryMasters. The update runs
                                    // through the RxUtil scheduler and is resubscribed up to three
                                    // times on error, after which the error is dropped. The
                                    // disposable goes to the activity, so context must be a
                                    // MenuActivity.
                                    Log.d(TAG, "Insert Updates >> " + String.valueOf(integer));
                                }, throwable -> {}, () -> Log.d(TAG, "Insert Callable is dispose"))
                );
            }

            // 결과 메세지 Alert 창 출력
            if(isShowResultDialog)
            {
                // The result dialog has a bill list on top and a detail list below. Selecting a
                // bill reads the Bill tagged on its row and lists that bill's products with their
                // remarks.
                UsDlgListView.build(context, (detailDialog, parentView) -> {
                    // 하단 상세 리스트 추가
                    UsListView lvDetail = detailDialog.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
                    // Height 0 with weight 1 lets the detail list take whatever space remains
                    // below the bill list.
                    lvDetail.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1)));

                    lvDetail.setAdapter((adapter) -> {
                        adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START));
                        adapter.addHeader(DefHeader.CD_PROD, Properties.build().setWidth(200));
                    });


                    parentView.setAdapter((adapter) -> {
                        // Titles switch with isConfirm because confirm results carry order dates
                        // and numbers rather than work dates and numbers.
                        adapter.addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(isConfirm ? R.string.header_dt_order : R.string.header_dt));
                        adapter.addHeader(DefHeader.CD_BILL, Properties.build().setWidth(95).setTitleRes(isConfirm ? R.string.header_cd_orderbill : R.string.common_work_number).setGravity(Gravity.CENTER));
                        adapter.addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START));

                        adapter.setOnRowSelctedChangeListener((headerRow, row) -> {
                            // Row Tag Casting
                            Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill = (Bill<Info_TransProducts<Ds_Product<Info_Remark>>>)row.getTag();
                            // Cleared before each fill so switching the selection does not append
                            // to the previous bill's products.
                            lvDetail.clear();

                            // 실패 사유를 담고있는 상품리스트 표시
                            for(Ds_Product<Info_Remark> product : bill.INFO.PRODUCTS) {
                                Row productRow = lvDetail.newRow();
                                productRow.cell(DefHeader.DS_REMARK).setText(product.INFO.DS_REMARK);
                                productRow.cell(DefHeader.CD_PROD).setText(product.DS_PRODUCT);
                            }

                            lvDetail.notifyDataSetChanged();
                        }).isSelectRow(true);
                    });

                    // 결과창 Row Binding
                    for(Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : head.INFO) {
                        Row row = parentView.newRow();

                        row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                        row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                        row.cell(DefHeader.DS_TRANS).setText(bill.INFO.DS_REMARK);

                        // The tag is what the selection listener casts back to a Bill; without it
                        // that listener would get null.
                        row.setTag(bill); // Row 에 Bill 객체 태깅

                        // Green for bills the server applied and red for failures, so failed bills
                        // stand out in the list.
                        if(bill.INFO.YN_APPLY)
                            row.setSuccessBackgroundColor();
                        else
                            row.setErrorBackgroundColor();
                    }

                    parentView.notifyDataSetChanged();

                }).setTitle(context.getString(R.string.dlg_title_trans_result)).removeNegativeButton().show();
            }

            // Returning true tells the caller every bill succeeded and the list should be
            // refreshed.
            return !isShowResultDialog; // 결과창이 열리지 않으면 작업이 모두 정상처리되었으므로 Refresh 필요
        }

        return false;
    }

    /**
     * 로컬작업 전송보내기 체크박스에서 삭제버튼 클릭 시
     *
     * @param checkedList 체크된 로컬작업 리스트
     */
    @Override
    public boolean onLocalDeleteButtonClicked(WorkDatabase database, RowList checkedList)
    {
        // Only date and bill number are set on each InventoryMaster. Success requires the DAO's
        // affected count to equal the number of checked rows, so one row already missing locally
        // makes the call return false.
        List<InventoryMaster> masters = new ArrayList<>();

        for(Row row : checkedList)
        {
            InventoryMaster master = new InventoryMaster();
            master.DT_BILL = row.cell(DefHeader.DT_BILL).getText();
            master.CD_BILL = row.cell(DefHeader.CD_BILL).getText();
            masters.add(master);
        }

        return database.shopDao().deleteInventoryMasters(masters) == checkedList.size();
    }

    /**
     * 전송취소/확정취소 요청
     * 실시간전송 리스트는 삭제, 마감전송 리스트는 확정취소 요청을 보낸다.
     *
     * @param checkedList 체크된 온라인작업 리스트
     * @return 취소 요청 Observable
     */
    @Override
    public Observable<BaseResponse<UsList<Bill<Info_Apply>>>> onOnlineCancelButtonClicked(Context context, RowList checkedList)
    {
        // The mode is taken from the first checked row alone: rows drawn under the confirm header
        // have a DS_TARGET cell, rows from the default header do not. At least one row must be
        // checked, and all rows are read with that one mode.
        UsList<Bill> targets = new UsList<>();
        int check_mode = 0; // 보내기 모드

        // if RowList targets input type is Online GetInquire or Confirm
        // this row has DS_TARGET column
        if(checkedList.get(0).cell(DefHeader.DS_TARGET) != null)
            check_mode = 1;
        else
            check_mode = 0;

        for(Row row : checkedList)
        {
            Bill target = new Bill();

            // Rows from the sent list carry everything that identifies the server bill, including
            // the server number in CD_TARGET and the order data in TEMP0 to TEMP2.
            if(check_mode == 0) {
                // getOnline
                target.DT_BILL = row.cell(DefHeader.DT_BILL).getText();
                target.CD_BILL = row.cell(DefHeader.CD_BILL).getText();
                target.TEMP0 = row.cell(DefHeader.DT_ORDER).getText();
                target.TEMP1 = row.cell(DefHeader.CD_ORDER).getText();
                target.TEMP2 = row.cell(DefHeader.TP_REQUEST).getText();
                target.CD_TARGET = row.cell(DefHeader.CD_TARGET).getText();
                target.TP_BILL = row.cell(DefHeader.TP_INVENTORY).getText();
            }
            else {
                // getConfirmRequestRedraw
                target.DT_BILL = row.cell(DefHeader.DT_TARGET).getText();
                target.CD_BILL = row.cell(DefHeader.CD_TARGET).getText();
                // 조사구분
                target.TP_BILL = row.cell(DefHeader.DS_TARGET).getText();
            }

            targets.add(target);
        }


        // 실시간전송 삭제 or 확정취소
        return check_mode == 0 ? mRxDataManager.execInventoryDelete(targets) : mRxDataManager.execInventoryCancelConfirm(targets);
    }

    /**
     * 삭제/취소 요청 결과 처리
     * 결과를 로컬작업 마스터에 반영하고, 실패가 있을 경우 결과창을 출력한다.
     *
     * @param cancelResult 서버에서 반환된 결과 리스트
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean onCancelResult(Context context, Object cancelResult)
    {
        // Results that are not a UsList return false. The dialog flag starts false here and is set
        // only by a failed bill.
        if(cancelResult instanceof UsList)
        {
            UsList<Bill<Info_Apply>> head = (UsList<Bill<Info_Apply>>) cancelResult;

            // 결과 메세지 Alert 창 출력 필요 여부
            boolean isShowResultDialog = false;


            // Local Data Update
            List<InventoryMaster> masters = new ArrayList<>();

            for(Bill<Info_Apply> bill : head)
            {
                // Only results with a TP_BILL or DT_TARGET value update a local master; the others
                // still appear in the result dialog.
                if(StringUtils.isNotBlank(bill.TP_BILL) || StringUtils.isNotBlank(bill.DT_TARGET)) {
                    InventoryMaster master = new InventoryMaster();
                    master.DT_BILL = bill.DT_BILL;
                    master.CD_BILL = bill.CD_BILL;

                    master.DT_ORDER = bill.TEMP0;
                    master.CD_ORDER = bill.TEMP1;
                    master.TP_ORDER = bill.TEMP2;
                    master.CD_SERVERBILL = bill.CD_TARGET; // 서버실사번호
                    master.TP_INVENTORY = bill.TP_BILL; // 실사구분


                    // 취소 성공 시 전송여부 N
                    master.YN_TRANS = bill.INFO.YN_APPLY ? "N" : "Y";
                    master.DS_TRANS = bill.INFO.DS_MSG;

                    // The transfer flag is the reverse of a send: a successful cancel sets
                    // YN_TRANS to "N" so the work can be sent again, and a failure leaves it "Y".
                    if (!bill.INFO.YN_APPLY) {
                        isShowResultDialog = true;
                    }

                    masters.add(master);
                }
            }


            // Skipped when no result qualified. Unlike the send update it is not retried, and
            // errors are swallowed.
            if(!masters.isEmpty())
            {
                ((MenuActivity) context).addObserverDisposable(
                        Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(context, null).shopDao().updateInventoryMasters(masters))
                                .compose(RxUtil.applyScheduler())
                                .subscribe(
                                        data -> Log.d(TAG, "Cancel Updates >> " + data),
                                        throwable -> {},
                                        () -> Log.d(TAG, "Cancel Callable is dispose"))
                );
            }

            // 결과 메세지 Alert 창 출력
            if(isShowResultDialog)
            {
                // Lists every returned bill, including those that did not update a master,
                // coloured by its own success flag.
                UsDlgListView.build(context, (detailDialog, parentView) -> {
                    parentView.setAdapter((adapter) -> {
                        adapter.addHeader(DefHeader.DT_BILL);
                        adapter.addHeader(DefHeader.CD_BILL, Properties.build().setWidth(95).setTitleRes(R.string.common_work_number).setGravity(Gravity.CENTER));
                        adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START));
                    });

                    // 결과창 Row Binding
                    for(Bill<Info_Apply> bill : head) {
                        Row row = parentView.newRow();

                        row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                        row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                        row.cell(DefHeader.DS_REMARK).setText(bill.INFO.DS_MSG);

                        if(bill.INFO.YN_APPLY)
                            row.setSuccessBackgroundColor();
                        else
                            row.setErrorBackgroundColor();
                    }
                }).setTitle(R.string.dlg_title_delete_result).removeNegativeButton().show();
            }

            // Returning true when nothing failed tells the caller to refresh.
            return !isShowResultDialog; // 실패가 없으면 Refresh 필요
        }

        return false;
    }

    @Override
    public void onDeleteLocalOldDatas(WorkDatabase database, String dateBefore, Boolean TP_WORK)
    {
        // TP_WORK becomes the DAO filter: null maps to the "%" wildcard, true to "Y" and false to
        // "N". Masters are deleted before details using the same date and filter.
        ShopDao shopDao = database.shopDao();

        shopDao.onShopInventoryOldDataDeleteMasters(dateBefore, TP_WORK == null ? "%" : TP_WORK ? "Y" : "N");
        shopDao.onShopInventoryOldDataDeleteDetails(dateBefore, TP_WORK == null ? "%" : TP_WORK ? "Y" : "N");
    }

    /**
     * @param database Room Database
     * @param minDate 작업조회 시작시간
     * @param maxDate 작업조회 종료시간
     *
     * @return 작업체크 리스폰스 객체
     */
    @Override
    public CheckOnlineWork onGetOnlineWorkCheckBills(Context context, WorkDatabase database, String minDate, String maxDate)
    {
        // 업무전송체크를 위한 로컬DB 정보조회
        CheckOnlineWork work = new CheckOnlineWork(getBusinessName());

        ShopDao shopDao = database.shopDao();

        // Each local bill is reported with its server number. YN_RFID carries whether YN_TRANS is
        // "Y", and onApplyOnlineWorkCheck compares it against the server's copy, so YN_TRANS is
        // dereferenced here for every record.
        List<CmnInventoryTrans> trans = shopDao.getInventoryTransStatus(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, minDate, maxDate, "%", "1");

        if(!trans.isEmpty())
        {
            for(CmnInventoryTrans one : trans)
            {
                Bill bill = new Bill();
                bill.DT_BILL = one.DT_BILL;
                bill.CD_BILL = one.CD_BILL;
                bill.CD_TARGET = one.CD_SERVERBILL; // 서버실사번호
                bill.TP_BILL = one.TP_INVENTORY;
                bill.YN_RFID = one.YN_TRANS.equals("Y");
                work.LOCAL_BILLS.add(bill);
            }
        }

        return work;
    }

    @Override
    public WorkCheckItem onApplyOnlineWorkCheck(Context context, WorkDatabase database, CheckOnlineWork onlineWork, WorkCheckItem workCheckItem, CheckOnlineWork localWork)
    {
        // 업무전송체크를 위한 작업 데이터 업데이트 (로컬)
        int effectRows = 0;


        // Server bills are matched to local ones by date and bill number; unmatched bills are
        // skipped. The effect count is only logged.
        for(Bill one : onlineWork.LOCAL_BILLS)
        {
            Bill target = localWork.LOCAL_BILLS.find(bill -> {
                boolean result = StringUtils.equals(bill.DT_BILL, one.DT_BILL);
                result = result && StringUtils.equals(bill.CD_BILL, one.CD_BILL);

                return result;
            });

            if(target != null) {
                // Bills without a local match, or with equal flags, are left untouched.
                if (one.YN_RFID != target.YN_RFID) {
                    InventoryMaster master = new InventoryMaster(one.DT_BILL, one.CD_BILL);
                    master.YN_TRANS = one.YN_RFID ? "Y" : "N";
                    master.DS_TRANS = "업무전송체크 통한 업데이트 : " + DefCommon.getTodayDate("yyyyMMdd_HHmmss");
                    String messageDetail = master.YN_TRANS.equals("Y") ? "미전송에서 전송으로 업데이트" : "전송에서 미전송으로 업데이트";
                    workCheckItem.setDsResult(((StringUtils.isBlank(workCheckItem.getDsResult()) ? "" : workCheckItem.getDsResult() + "\n") + "실사일: " + master.DT_BILL + ", 로컬전표번호: " + master.CD_BILL + " >> " + messageDetail));

                    effectRows += database.shopDao().updateInventoryFromOnlineCheck(master.CD_COMPANY, master.CD_DEPART, master.CD_CUSTOMER, master.CD_USER, master.DS_MACHINE, master.DT_BILL, master.CD_BILL, master.YN_TRANS, master.DS_TRANS);
                }
            }
        }

        Log.d(TAG, "common inventory onApplyOnlineWorkCheck effected -> " + effectRows);

        return workCheckItem;
    }

    /**
     * 기본 설정 for Scanners
     */
    @Override public boolean initializeScanner(boolean isCreate)
    {
        // Continuous reading with repeated tags accepted makes the reader report every sighting;
        // repeated 32-character codes are dropped by validAndDisplayProduct through
        // mReadedRfidCodeMap instead.
        super.initializeScanner(isCreate);
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());

        // 연속 읽기 설정
        ScannerHelper.SetContinousReading(true);
        // 중복코드를 제거 하지 않고 받아들임
        ScannerHelper.SetOnlyNewTag(false);

        return true;
    }

    @Override
    protected void onCustomerDepartChanged()
    {
        // Returns early until views are bound. After that every piece of work state is reset: scan
        // flags, order fields, filter, both maps, target SCS list, scanner buffer, item lists and
        // views. Today's date and the "(NEW)" placeholder are then set, and mIsNewWork is raised
        // so a later workDelete or onDestroyView treats the current master as disposable.
        if(mDvInventory == null) {
            return;
        }

        // 작업번호 신규값으로 리셋
        mIsNewWork = true;
        mIsReading = false;
        mIsScannerStop = false;
        mEtOrderDate.setText("");
        mEtOrderNumber.setText("");
        mEtInspType.setCDS(null);

        mRgFilter.setEnabled(true);
        mRgFilter.check(R.id.rb_filter_all);

        // Emptying both maps here is what lets preSearchBillCheck run the next search without
        // asking.
        mProductNoLineMaps.clear();

        mReadedRfidCodeMap.clear();

        mTargetScsList.clear();

        ScannerHelper.Clear();

        // 상단 UI 화면 값 클리어
        mDvInventory.setToday();

        DT_INVENTORY = mDvInventory.getDateText();
        mEtWorkNumber.setCDS("(NEW)", "(NEW)");
        CD_WORK_BILL = "(NEW)";

        mItems.clear();
        mFilteredItems.clear();

        mListView.clear();
        mCountView.clear();

        // UI 상 현재 잠겨있는 컴포넌트들 reset
        lockComponents(false);

        lockBottomButton(false);

        // 현재 선택값으로 리스너 재실행
        mSpnInventory.performCdsSelectedListener();
        // Re-running the radio listener re-applies the target-search enablement, which
        // lockComponents(false) just forced on regardless of the checked option.
        mRgInventory.performCurrentCheckedChange();
    }

    /**
     * Sets up the screen in order: bottom buttons, state reset, count-type spinner, date and radio
     * listeners, target-product search, work-number and order pickers, filter, list adapter with
     * paging, the progress event subscription, and finally the first lookup for the current date
     * and placeholder work number.
     */
    @Override
    protected void onAfterViews(View v)
    {
        // =============================================================================================================
        // 버튼 셋업
        // =============================================================================================================
        setBottomButton(R.string.btn_clear, view -> {
            // 초기화 작업 수행

            // 작업중인 정보가 존재하면 확인 메세지 출력
            if(mItems.isEmpty()) {
                // With no items the reset is immediate. Otherwise the user confirms first, and new
                // work has its master deleted before the reset so no empty placeholder stays in
                // the local database.
                clearAndRefreshWorkBill();
            }
            else {
                toastOrDlgShowWithSound(false, true, Integer.valueOf(R.string.msg_confirm_clear), () -> {
                    // 신규작업이면 작업번호 삭제 후 초기화
                    if(mIsNewWork) {
                        workDelete(null, this::clearAndRefreshWorkBill);
                    }
                    else {
                        clearAndRefreshWorkBill();
                    }
                });
            }
        });

        // Save and delete both go through a confirmation before save or delete run.
        mBtnSave = setBottomButton(R.string.btn_save, (view) -> {
            toastOrDlgShowWithSound(false, true, Integer.valueOf(R.string.msg_confirm_save), this::save);
        });

        mBtnDelete = setBottomButton(R.string.btn_delete, (view) -> {
            toastOrDlgShowWithSound(false, true, Integer.valueOf(R.string.msg_confim_delete), this::delete);
        });

        // The bottom close button is given the live item list.
        setBottomButtonToClose(mItems);


        // =============================================================================================================
        // ComboBox Setting
        // =============================================================================================================
        onCustomerDepartChanged();

        // Code "1" is the ordered count, which requires an order to be picked; code "2" is the
        // store's own count. validAndDisplayProduct, save and the long-click undo all branch on
        // code "1".
        mSpnInventory.add(new CDS("1", "지시실사"));
        mSpnInventory.add(new CDS("2", "매장자체(임의)"));

        // For code "1" the order date, order number and inspection type fields show and the
        // inventory radio group is disabled; for "2" they are hidden and the radio group is
        // enabled.
        mSpnInventory.setOnSpinnerListener((cds) -> {
            // 지시실사(true)
            boolean isInventoveID = cds.getCode().equals("1");

            mRgInventory.setEnabled(!isInventoveID);
            mEtOrderDate.setVisibility(isInventoveID ? View.VISIBLE : View.GONE);
            mEtOrderNumber.setVisibility(isInventoveID ? View.VISIBLE : View.GONE);

            mEtInspType.setVisibility(!isInventoveID ? View.GONE : View.VISIBLE);
            mEtInspType.setButtonEnabled(!isInventoveID);

        });

        // =============================================================================================================
        // Header Date 선택 및 지시실사 선택 라디오

        // Spinner 초기값 선택
        mSpnInventory.set(0);

        // A real date change while items are loaded asks first through
        // InventoryDateChangeDialogListener, which is given fromDate; any other change resets and
        // reloads at once.
        mDvInventory.setOnDateSelectedListener((tp, fromDate, toDate) -> {
            // 일자가 변경되었으면서, 작업데이터를 가져온 상태일 경우에만
            if(!fromDate.equals(toDate) && !mItems.isEmpty()) {
                UsDlgSimple.build(root, new InventoryDateChangeDialogListener(this, fromDate)).setNegativeButton().setTitle("알림").setMsg("작업중인 데이터가 있습니다.\n일자 변경 시 초기화됩니다.").show();
            }
            else{
                clearAndRefreshWorkBill();
            }
        });

        // 토글 선택 시 이벤트 작동
        mRgInventory.setOnCheckedChangeListener((radioGroup, viewId) -> {
            // 임의작업 시 대상 상품 검색 활성화
            mBtnSearchProduct.setEnabled(viewId == R.id.rb_inventory_part);
        });

        // Applies the current radio option so the target-product button starts in the matching
        // state.
        mRgInventory.performCurrentCheckedChange();

        // =============================================================================================================
        // 대상상품 검색 버튼
        // =============================================================================================================

        mDownloadProgress = new ProgressDialog(root);

        // The popup fills mTargetScsList. Without network the selection is dropped, so scans are
        // never checked against targets whose stock was not fetched. The stock request uses the
        // shown date and work number, the same pair that validAndDisplayProduct checks target
        // products against.
        mBtnSearchProduct.setOnClickListener(view -> {
            DefStaticDlg.showPopupSearchProduct(root, mTargetScsList, true, false, (result) -> {
                // 대상상품 선택이 취소된 경우 처리하지 않음
                if(!result)
                    return;

                if (!DefCommon.isNetworkConnected(root)) {
                    toastOrDlgShowWithSound(true, false, Integer.valueOf(R.string.msg_network_isnt_connected));
                    mTargetScsList.clear();
                    return;
                }

                // 대상상품의 서버 재고 SCS 조회
                mRxDataManager.inventoryOwnStockScs(mDvInventory.getDateText(), mEtWorkNumber.getCDS().getCode(), mTargetScsList)
                        .subscribe(new InventoryStockDownloadObserver(this, root));
            });
        });

        // =============================================================================================================
        // 리스트 뷰
        // =============================================================================================================
        setScannerStatusView(mCountView);

        // =============================================================================================================
        // 버튼 이벤트 삽입
        // =============================================================================================================

        // 작업번호 리스트 보기
        mEtWorkNumber.setOnButtonClickListener(v1 -> UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
            @Override
            public void onLayoutInflated(UsDlgListView customDialog, UsListView listView) {
                // Lists every local work for the chosen date with "%" for both DAO filters.
                // Confirming loads the selected work through searchBill, which may first ask to
                // discard work in progress.
                listView.setAdapter((adapter) -> adapter.addHeader(DefHeader.DT_BILL)
                        .addHeader(DefHeader.CD_BILL, Properties.build().setWidth(95).setTitleRes(R.string.common_work_number))
                        .addHeader(DefHeader.DS_PROD_INFO).isSelectRow(true));

                // 선택 일자의 로컬 실사 작업 목록 조회
                String date = mDvInventory.getDateText();

                Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(root, null).shopDao()
                        .getInventoryTransStatus(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER,
                                DefSetting.CD_USER, DefSetting.EQUIP_NUM, date, date, "%", "%"))
                        .compose(RxUtil.applyScheduler())
                        .subscribe(new LocalDbObserver<List<CmnInventoryTrans>>(root) {
                            @Override
                            protected void onHandleSuccess(List<CmnInventoryTrans> bills) {
                                for(CmnInventoryTrans one : bills) {
                                    Row row = listView.newRow();
                                    row.cell(DefHeader.DT_BILL).setText(one.DT_BILL);
                                    row.cell(DefHeader.CD_BILL).setText(one.CD_BILL);
                                    row.cell(DefHeader.DS_PROD_INFO).setText(one.DS_PRODUCT);
                                }

                                listView.notifyDataSetChanged();
                            }
                        });

            }

            @Override
            public void onPositiveBtnClick(UsListView listView) {
                Row row = listView.getSelectedRow();

                if(row == null)
                    toastOrDlgShowWithSound(false, false, Integer.valueOf(R.string.msg_no_selected));
                else
                    searchBill(row.cell(DefHeader.DT_BILL).getText(), row.cell(DefHeader.CD_BILL).getText());
            }
        }).setTitle("실사 작업 리스트").show());

        // 지시일자 지시번호 리스트
        mEtOrderDate.setOnButtonClickListener(v1 -> {
            // Orders can be picked only while the work number still shows "(NEW)"; once a work is
            // loaded its order date and inspection type are fixed.
            if (StringUtils.equals(mEtWorkNumber.getText(), "(NEW)"))
                popupViewRfidStockOrders();
            else
                toastOrDlgShowWithSound(false, true, "지시일자는 변경할 수 없습니다.");
        });

        mEtInspType.setOnButtonClickListener(v1 -> {
            if (StringUtils.equals(mEtWorkNumber.getText(), "(NEW)"))
                popupViewRfidStockOrders();
            else
                toastOrDlgShowWithSound(false, true, "조사구분은 변경할 수 없습니다.");
        });

        // 필터 라디오그룹 선택 이벤트 설정(일치, 불일치 필터)
        mRgFilter.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            // Ignored while the scan-wait dialog is up, so the list is not rebuilt while queued
            // reads are still applying. Choosing the mismatch option snapshots items whose
            // YnCorrect is "N" into mFilteredItems; the snapshot is taken again only when the
            // filter changes. Paging then restarts from page 0.
            if(mProgressDlg == null || !mProgressDlg.isShowing()) {
                // Filter by InCorrect
                if (checkedId == R.id.rb_filter_inconsistency)
                    mFilteredItems = mItems.findAll(item -> StringUtils.equals(item.getYnCorrect(), "N"));

                currentPage = 0;
                initialLoadDone = false;

                // 리스트가 변경되므로, 기존 뷰 삭제
                mListView.clear();

                loadNextPage();

                // Posting delays initialLoadDone until after the first page is laid out, so scroll
                // events from that layout do not call loadNextPage.
                mListView.post(() -> initialLoadDone = true);
                mListView.notifyDataSetChanged();
            }
        });


        // =============================================================================================================
        // 실사 상품 리스트 헤더 및 표시 설정
        mListView.setAdapter(new UsListView.OnCollectionAdapterInitialize<InventoryStockItem>(mItems) {
            // Binds the adapter to mItems. The undo key below is built as style-color-size, the
            // same form save and callApplyOrderTargets use.
            @Override
            public void onInitialize(UsListAdapter adapter) {
                // Data Column 및 Title 정의
                adapter.addHeader(DefHeader.CD_STYLE, Properties.build().setWidth(85).setTitleRes(R.string.header_cd_style))
                        .addHeader(DefHeader.CD_COLOR, Properties.build().setWidth(30).setTitleRes(R.string.header_cd_color))
                        .addHeader(DefHeader.CD_SIZE, Properties.build().setTitleRes(R.string.header_cd_size))
                        .addHeader(DefHeader.QT_STOCK, Properties.build().setTitleRes(R.string.common_qt_enterprise_stock))
                        .addHeader(DefHeader.QTY, Properties.build().setWidth(35).setTitleRes(R.string.common_qt_readed))
                        .addHeader(DefHeader.QT_DIFF, Properties.build().setWidth(30).setTitleRes(R.string.c_header_qt_diff))
                        .setOnRowLongClickListener(selectedRow -> {

                            // 셀 아이템이 등록되었던 라인을 취소시키도록 제거한다.
                            InventoryStockItem stockItem = (InventoryStockItem) selectedRow.getTag();
                            // Only rows with reads can be undone. Confirming clears that product's
                            // read codes, lowers the reading count by the row's quantity and
                            // raises the diff count by it. For example, a row with 5 reads lowers
                            // the reading count by 5 and raises the diff count by 5.
                            if(stockItem != null && stockItem.getQty() > 0) {
                                UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {

                                    // 상품 리딩 정보 초기화
                                    String key_name = stockItem.getCdStyle() + "-" + stockItem.getCdColor() + "-" + stockItem.getCdSize();

                                    HashSet<String> codes = mReadedRfidCodeMap.get(key_name);

                                    if(codes != null)
                                        codes.clear();

                                    // 리딩 숫자 만큼 재고수를 복구한다.
                                    mCountView.incrementReadingCnt(stockItem.getQty() * -1);
                                    mCountView.decrementDiffCnt(stockItem.getQty() * -1);

                                    // 지시실사 또는 대상상품이 있는 경우 수량만 초기화
                                    if (mSpnInventory.getSelectedCDS().getCode().equals("1") || !mTargetScsList.isEmpty()) {
                                        stockItem.setQty(0);
                                        // With quantity 0 the row counts as correct only when its
                                        // stock is also 0.
                                        stockItem.setYnCorrect(stockItem.getQty() == stockItem.getQtStock() ? "Y" : "N");

                                        mListView.displayObject(stockItem);
                                    }
                                    else {
                                        // 임의실사는 목록에서 제거
                                        mItems.remove(stockItem);
                                        // Free counts without targets drop the row entirely,
                                        // because those rows exist only through scans.
                                        mListView.reDraw();
                                    }

                                    // Clears the reader's buffer so the undone tags can be read
                                    // again.
                                    ScannerHelper.Clear();

                                }).setMsg(R.string.msg_confirm_clear_selected_line).setNegativeButton().show();
                            }

                            return true;

                        })
                        .isHaveFooter(false);
            }
            // Rows are found by item through adapter.row(item). A row is created and tagged only
            // on first display, and later calls refresh only the stock, read and difference cells.
            // For example, stock 4 with 6 reads shows a difference of -2 on the error background,
            // since YnCorrect is "N".
            @Override
            public void displayObject(UsListAdapter adapter, InventoryStockItem item) {
                // 1. STYLE, COLOR, SIZE 동일 Row 개체가 존재할 경우 QTY 정보만 갱신한다.
                Row row = adapter.row(item);

                // 2. 존재하지 않을 경우 새로 추가한다.
                if(row == null) {
                    row = adapter.newRow();

                    // UI 데이터 SETTING
                    row.cell(DefHeader.CD_STYLE).setText(item.getCdStyle());
                    row.cell(DefHeader.CD_COLOR).setText(item.getCdColor());
                    row.cell(DefHeader.CD_SIZE).setText(item.getCdSize());

                    // 현재 상품의 오브젝트를 태깅하여 이후 재사용 할 수 있도록 한다.
                    row.setTag(item);
                }

                int qtStock = item.getQtStock();
                int qty = item.getQty();

                row.cell(DefHeader.QT_STOCK).setIntText(qtStock);
                row.cell(DefHeader.QTY).setIntText(qty);
                row.cell(DefHeader.QT_DIFF).setIntText(qtStock - qty);

                // 불일치일 경우 레이아웃 배경색 변경
                if(StringUtils.equals(item.getYnCorrect(), "N"))
                    row.setErrorBackgroundColor();
                else
                    row.setNormalBackgroundColor();

            }
        });

        // 페이징스크롤 연결
        mListView.enablePagingScrollListener();

        // Scroll paging waits for the initial fill and never overlaps a page already loading.
        mListView.setOnBottomReachedListener(() -> {
            // initialLoadDone == false : 초기 리스트 세팅 중에는 페이징하지 않음
            if(!initialLoadDone) return;

            // 이미 페이징이 실행되고 있는 동안 신규 페이징이 들어가지 않도록 막음
            if(isPaging) return;

            loadNextPage();
        });


        // =============================================================================================================
        // 다운로드 진행률 이벤트 구독
        RxBus.getInstance().filteredObservable(ProgressEvent.class).subscribe(new Observer<ProgressEvent>() {
            @Override
            public void onSubscribe(Disposable d) {
                // The disposable is kept so onDestroyView can end the bus subscription; each event
                // is forwarded to mDownloadProgressObserver, which moves the download bar.
                mProgressBusDisposable = d;

            }

            @Override
            public void onNext(ProgressEvent progressEvent) {
                mDownloadProgressObserver.onNext(progressEvent);
            }

            @Override
            public void onError(Throwable e) {
                mDownloadProgressObserver.onError(e);
            }

            @Override
            public void onComplete() {
                mDownloadProgressObserver.onComplete();
            }
        });

        // Loads the current date and the placeholder work number set by onCustomerDepartChanged.
        searchBill();
    }

    private void loadRfidCodes(View v)
    {
        // Feeds each code from the server list through the normal RFID handler, as if it had been
        // scanned.
        mRxDataManager.getRfidCodes().compose(bindToLifecycle())
                .subscribe(new NetworkObserver<UsList<String>>(root) {
                    @Override
                    protected void onHandleSuccess(UsList<String> codes) {
                        for(String code : codes) {
                            onScannerRfidcode(code);
                        }
                    }
                });
    }

    /**
     * 상품 데이터를 리스트에 페이징하기 위한 메소드
     */
    final void loadNextPage() {
        // Both flags are raised before reading the page, so scans and scroll paging stay out while
        // rows are displayed. The local list named currentPage hides the field, which is why the
        // counter is advanced through this.currentPage. For example, with 450 items three calls
        // draw 200, 200 and 50 rows, and a fourth finds nothing and unlocks at once.
        isPaging = true;
        allowDataAdd = false;

        // 필터 된 데이터이거나, 전체 데이터일 경우에 따라 로직을 분리
        List<InventoryStockItem> currentPage = getPageItems(mRgFilter.getCheckedId() == R.id.rb_filter_inconsistency);


        if (currentPage.isEmpty()) {
            isPaging = false;
            allowDataAdd = true;
            return;
        }


        for(InventoryStockItem item : currentPage) {
            mListView.displayObject(item);
        }

        this.currentPage++;

        // 렌더링 후 잠금 해제
        mListView.postDelayed(() -> {
            // The 50 ms delay leaves time for the drawn rows to render before scans and scroll
            // paging are allowed again.
            isPaging = false; // paging unlock
            allowDataAdd = true; // 스캐너 데이터 추가 허용
        }, 50);
    }

    /**
     * 현재 페이지에 해당하는 항목 목록 반환
     * @param useFilteredItems 불일치 필터 목록 사용 여부
     * @return 현재 페이지 항목, 남은 항목이 없으면 빈 목록
     */
    private List<InventoryStockItem> getPageItems(boolean useFilteredItems) {
        // Reads from mFilteredItems or mItems depending on the flag. Past the end an empty list is
        // returned; otherwise up to pageSize items. For example, page 2 of 450 items covers
        // indexes 400 to 449.
        int start = currentPage * pageSize;

        if (useFilteredItems) {
            if (start >= mFilteredItems.size()) return Collections.emptyList();
            int end = Math.min(start + pageSize, mFilteredItems.size());
            return mFilteredItems.subList(start, end);
        } else {
            if (start >= mItems.size()) return Collections.emptyList();
            int end = Math.min(start + pageSize, mItems.size());
            return mItems.subList(start, end);
        }
    }

    /**
     * 서버로부터 실사 지시 목록 조회 후 선택
     */
    private void popupViewRfidStockOrders()
    {
        UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
            @Override
            public void onLayoutInflated(UsDlgListView customDialog, UsListView listView) {
                // Cells are read back by position, so the column order must stay: 0 order date, 1
                // order number, 5 inspection type code, 6 its name. Shop type, goods type and type
                // code are kept but hidden.
                listView.setAdapter((adapter) -> adapter.addHeader(Header.COL01, Properties.build(R.string.text_orddate, 100))
                        .addHeader(Header.COL02, Properties.build(R.string.text_ordnum, 80))
                        .addHeader(Header.COL03, Properties.build(R.string.text_username, 100))
                        .addHeader(Header.COL04, Properties.build(R.string.text_type_shop, 0).setVisible(false))
                        .addHeader(Header.COL05, Properties.build(R.string.text_type_goods, 0).setVisible(false))
                        .addHeader(Header.COL06, Properties.build(R.string.text_insp_type, 0).setVisible(false))
                        .addHeader(Header.COL07, Properties.build(R.string.text_insp_type_name, 120))
                        .addHeader(Header.COL08, Properties.build(R.string.text_date_from, 100))
                        .addHeader(Header.COL09, Properties.build(R.string.text_date_to, 100)).isHaveFooter(true)
                        .isSelectRow(true));

                mRxDataManager.getInventoryStockOrders().subscribe(new NetworkObserver<UsList<ViewRfidStockOrder>>(root) {
                    @Override
                    protected void onHandleSuccess(UsList<ViewRfidStockOrder> orders) {
                        // 조회된 지시 목록 표시
                        for(ViewRfidStockOrder one : orders){
                            Row row = listView.newRow();

                            row.cell(0).setText(one.DT_ORDER);
                            row.cell(1).setText(one.CD_ORDER);
                            row.cell(2).setText(one.DS_USERNAME);
                            row.cell(3).setText(one.TP_SHOP);
                            row.cell(4).setText(one.TP_SKU);
                            row.cell(5).setText(one.TP_INSP);
                            row.cell(6).setText(one.DS_TYPE_NAME);
                            row.cell(7).setText(one.DT_FROM);
                            row.cell(8).setText(one.DT_TO);
                        }

                        listView.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer handles the error, the dialog is closed because
                        // there is nothing to pick from.
                        super.onError(e);
                        customDialog.dismiss();
                    }
                });
            }

            @Override
            public void onPositiveBtnClick(UsListView listView) {
                // 선택된 지시 가져오기
                Row row = listView.getSelectedRow();

                // Picking an order fills the three order fields and starts
                // loadOrderWorkBillPreDownStocks, which reloads any local work for that order
                // before its stock is downloaded.
                if(row == null) {
                    toastOrDlgShowWithSound(false, false, Integer.valueOf(R.string.msg_no_selected));
                }
                else {
                    // 지시일자 지시번호 값 변경
                    mEtOrderDate.setText(row.cell(0).getText()); // 지시일자
                    mEtOrderNumber.setText(row.cell(1).getText()); // 지시번호


                    mEtInspType.setCDS(new CDS(row.cell(5).getText(), row.cell(6).getText()));

                    // 서버로부터 미리 가져오기 요청 수행
                    loadOrderWorkBillPreDownStocks();
                }
            }
        }).setNegativeButton().setTitle("지시 선택").show();
    }

    /**
     * 선택된 지시의 로컬 작업 조회 후 재고 다운로드
     */
    final void loadOrderWorkBillPreDownStocks() {
        // A DAO error is replaced by a fresh InventoryMaster so the observer still runs; only a
        // master with both date and number takes the existing-work path.
        ShopDao dao = WorkDatabase.getWorkDatabase(root, null).shopDao();
        String DT_ORDER = mEtOrderDate.getText();
        String CD_ORDER = mEtOrderNumber.getText();

        Observable.fromCallable(() -> dao.getOrderWorkBill(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER,
                DefSetting.CD_USER, DefSetting.EQUIP_NUM, DT_ORDER, CD_ORDER))
            .compose(RxUtil.applyScheduler()).onErrorReturn(err -> new InventoryMaster())
            .subscribe(new LocalDbObserver<InventoryMaster>(root, true) {
                @Override
                protected void onHandleSuccess(InventoryMaster master) {
                    // 해당 지시번호에 해당하는 작업내역이 로컬에 존재하면 기존작업 조회 후 다운로드
                    if(!StringUtils.isAnyBlank(master.DT_BILL, master.CD_BILL)) {
                        // The download is handed to callSearchBill as its completion action, so it
                        // is passed on with the existing work's details instead of starting at
                        // once.
                        callSearchBill(master.DT_BILL, master.CD_BILL, () -> downloadStocks());
                    }
                    else {
                        // 신규작업일 경우 바로 다운로드 수행
                        downloadStocks();
                    }
                }
        });
    }

    /**
     * 지시 재고 다운로드 수행
     */
    private void downloadStocks()
    {
        // 지시일자, 지시번호 저장
        String DT_ORDER = mEtOrderDate.getText();
        // Chain: fetch the order's shop stock, then its SCS list, then run two local jobs side by
        // side. One replaces the order's SCS rows; the other clears shop stock and inserts each
        // row, posting a progress event per success. When every insert succeeded and the bar
        // reached the row count, the order targets are applied.
        String CD_ORDER = mEtOrderNumber.getText();

        mRxDataManager.getInventoryStockSkus(DT_ORDER, CD_ORDER).subscribe(new NetworkObserver<UsList<ViewIfRfidSaStockShop>>(root) {
            @Override
            protected void onHandleError(String errorMessage)
            {
                // On a failed stock request the order selection is cleared, so the screen does not
                // keep an order whose stock was not fetched.
                super.onHandleError(errorMessage);
                mEtOrderDate.setText("");
                mEtOrderNumber.setText("");
                mEtInspType.setCDS(null);
            }

            @Override
            protected void onHandleSuccess(UsList<ViewIfRfidSaStockShop> result) {
                mRxDataManager.getInventoryOrderSkus(DT_ORDER, CD_ORDER).subscribe(new NetworkObserver<UsList<ViewRfidStockScs>>(root) {
                    @Override
                    protected void onHandleSuccess(UsList<ViewRfidStockScs> scsList) {
                        // 다운로드 할 갯수만큼 진행률 표시
                        showDownloadProgress(result.size());

                        // Both local jobs below start together; neither waits for the other.
                        ShopDao shopDao = WorkDatabase.getWorkDatabase(root, null).shopDao();

                        // Holds the nested SCS insert subscription started after the delete
                        // finishes.
                        CompositeDisposable disposable = new CompositeDisposable();

                        // 1단계
                        // 지시 SCS 정보 삭제 후 재입력
                        Observable.fromCallable(() -> shopDao.deleteInventoryStockScs(DT_ORDER, CD_ORDER))
                                .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Integer>(root, false) {
                                    @Override
                                    protected void onHandleSuccess(Integer integer) {
                                        Log.d(Form_Shop_Inventory_Regist.this.getClass().getSimpleName(), "delete order scs effected Rows >> " + integer);
                                        // The order's SCS rows are inserted only after the old
                                        // ones for this order are deleted.
                                        disposable.add(
                                                Observable.fromCallable(() -> shopDao.insertInventoryStockScsList(scsList))
                                                .compose(RxUtil.applyScheduler()).subscribe()
                                        );
                                    }
                                });

                        // 2단계
                        // 매장 재고 삭제 후 재입력, 입력마다 진행률 이벤트 발생
                        Observable.fromCallable(shopDao::deleteInventoryStockShop)
                                .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Integer>(root, false) {
                                    @Override
                                    protected void onHandleSuccess(Integer integer) {

                                        Log.d(Form_Shop_Inventory_Regist.this.getClass().getSimpleName(), "delete order stock shop effected Rows >> " + integer);

                                        Observable.fromCallable(() -> {
                                                    // Stays true only while every insert affected a row;
                                                    // any zero result makes it false, but the loop still
                                                    // goes through the remaining rows.
                                                    boolean singleton = true;

                                                    for (ViewIfRfidSaStockShop each : result) {
                                                        // Brand 정보 적용
                                                        each.BRAND = DefSetting.CD_DEPART;
                                                        // Every stock row is stamped with the configured
                                                        // department and customer before insert.
                                                        each.CD_SHOP = DefSetting.CD_CUSTOMER;

                                                        if (shopDao.insertInventoryStockShop(each) > 0) {
                                                            // Each success posts the bar's current value plus
                                                            // one, and mDownloadProgressObserver applies it, so
                                                            // the bar counts successful inserts.
                                                            RxBus.getInstance().post(new ProgressEvent(mDownloadProgress.getProgress() + 1));
                                                        } else {
                                                            if (singleton)
                                                                singleton = false;
                                                        }
                                                    }

                                                    return singleton;
                                                }).compose(RxUtil.applyScheduler())
                                                .subscribe(new LocalDbObserver<Boolean>(root, false) {
                                                    @Override
                                                    protected void onHandleSuccess(Boolean success) {
                                                        if (disposable.isDisposed())
                                                            disposable.dispose();

                                                        mDownloadProgress.dismiss();

                                                        // Completion is judged by the bar value: for
                                                        // example, 120 stock rows with 118 successful
                                                        // inserts leave the bar at 118, so the failure
                                                        // message shows and the targets are not applied.
                                                        String ljustMsg = result.size() == mDownloadProgress.getProgress() ?
                                                                root.getString(R.string.msg_download_completed) :
                                                                "다운로드에 실패 했습니다.";

                                                        toastOrDlgShowWithSound(false, true, ljustMsg);

                                                        // 모두 다운로드된 경우 지시 재고를 목록에 반영
                                                        if(success && (result.size() == mDownloadProgress.getProgress())) {
                                                            callApplyOrderTargets(mEtOrderDate.getText(), mEtOrderNumber.getText());
                                                        }
                                                    }
                                                });
                                    }
                                });
                    }
                });
            }
        });
    }

    /**
     * 로컬에 다운로드된 지시 재고를 조회하여 상품 목록과 재고수에 반영
     */
    final void callApplyOrderTargets(String DT_ORDER, String CD_ORDER) {
        // Merges the order's stock into mItems: existing items keep their read quantity and get a
        // new stock and correctness flag, and missing ones are added with quantity 0 and flag "N".
        // Line numbers are assigned in result order and stored in mProductNoLineMaps under
        // style-color-size keys, where save reads them.
        Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(root, null).shopDao().getInventoryFindAllTypeZ(DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DT_ORDER, CD_ORDER))
                .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<List<CmnInventoryFindTypeZ>>(root) {
            @Override
            protected void onHandleSuccess(List<CmnInventoryFindTypeZ> types) {
                // Line numbers start at 1 for every call.
                int lineNumber = 1;

                // 기존 목록이 있으면 기존 항목과 병합
                boolean isAppend = !mItems.isEmpty();

                int invenQty = 0;

                for(CmnInventoryFindTypeZ scs : types)
                {
                    // 기존 데이터에 StyleColorSize 가 존재하는지 체크한다.
                    InventoryStockItem stockItem = null;

                    // A match is searched only when items already existed. If the match already
                    // holds the current line number, that number is skipped. For example, with
                    // lineNumber 3 and a match whose noLine is "3", the map gets 4 and the next
                    // product starts at 5. noLine must parse as an integer.
                    if(isAppend) {
                        stockItem = mItems.find(item -> StringUtils.equals(item.getCdStyle(), scs.CD_STYLE) &&
                                StringUtils.equals(item.getCdColor(), scs.CD_COLOR) &&
                                StringUtils.equals(item.getCdSize(), scs.CD_SIZE));

                        // 조회된 상품의 라인넘버가 현재 라인넘버와 동일하다면 라인 증가
                        if (stockItem != null && Integer.parseInt(stockItem.getNoLine()) == lineNumber)
                            lineNumber++;
                    }

                    mProductNoLineMaps.put(
                            scs.CD_STYLE + "-" + scs.CD_COLOR + "-" + scs.CD_SIZE,
                            lineNumber++
                    );

                    // 상품 리스트에 없으면 객체를 새로 생성해준다.
                    if(stockItem == null) {
                        stockItem = new InventoryStockItem();
                        // Downloaded lines start with line "0"; the number used on save comes from
                        // mProductNoLineMaps.
                        stockItem.setNoLine("0");
                        stockItem.setCdStyle(scs.CD_STYLE);
                        stockItem.setCdColor(scs.CD_COLOR);
                        stockItem.setCdSize(scs.CD_SIZE);
                        stockItem.setYnCorrect("N");
                        mItems.add(stockItem);
                    }
                    else {
                        // 기존 항목은 일치여부만 갱신
                        stockItem.setYnCorrect(stockItem.getQty() == scs.QT_STOCK ? "Y" : "N");
                    }

                    // The stock is taken from the order even for existing items.
                    stockItem.setQtStock(scs.QT_STOCK);

                    // invenQty sums stock over every result row and becomes the count view's
                    // inventory total.
                    invenQty += scs.QT_STOCK;
                }


                // 재고수를 측정한다.
                mCountView.setInventoryCnt(invenQty);
                // The diff count is the total stock less the reads. For example, stocks of 4 and 6
                // with 3 reads give an inventory count of 10 and a diff count of 7.
                mCountView.setDiffCnt(invenQty - mItems.sum(InventoryStockItem::getQty));


                // The page counter and view are reset because the list contents changed.
                currentPage = 0;
                initialLoadDone = false;

                // 리스트가 변경되므로, 기존 뷰 삭제
                mListView.clear();

                loadNextPage();
                mListView.post(() -> initialLoadDone = true);
            }
        });
    }

    /**
     * 다운로드 진행 다이얼로그 표시
     * 서버에서 다운로드 받을 개수를 총량으로 한다.
     */
    final void showDownloadProgress(int downloadCount)
    {
        // A fresh dialog replaces the one made in onAfterViews on each download, so progress
        // events always move the latest bar.
        mDownloadProgress = new ProgressDialog(root);
        mDownloadProgress.setCancelable(false); // 다운로드 중 멈출수 없도록 다이얼로그를 처리한다.
        mDownloadProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mDownloadProgress.setProgressDrawable(root.getDrawable(R.drawable.view_progress_horizontal_states));
        mDownloadProgress.setMessage(root.getString(R.string.msg_downloading));

        // Max 값은 다운로드 카운팅(result.size) 과 일치해야 한다.
        mDownloadProgress.setMax(downloadCount);
        // Shown before the inserts start, so the first progress event finds the dialog on screen.
        mDownloadProgress.show();
    }

    /**
     * 로컬작업내역 리스트 헤더 구성
     * @param context Context
     * @param header Local Header Group
     *
     * @return 헤더가 추가된 어댑터
     */
    final UsListAdapter createPopupWorkBillStatus(Context context, UsListAdapter header)
    {
        // Redraw callbacks fill cells by key, not position. The hidden TP_REQUEST, CD_TARGET and
        // TP_INVENTORY columns still carry values that onPreSendExecLocalDatabase and
        // onOnlineCancelButtonClicked read back.
        header.addHeader(DefHeader.DT_BILL)
                .addHeader(DefHeader.CD_BILL, Properties.build().setWidth(95).setTitleRes(R.string.common_work_number).setGravity(Gravity.CENTER))
                .addHeader(DefHeader.DT_ORDER)
                .addHeader(DefHeader.CD_ORDER, R.string.header_cd_orderbill)
                .addHeader(DefHeader.TP_REQUEST, Properties.build().setVisible(false))
                .addHeader(DefHeader.CD_TARGET, Properties.build().setVisible(false))
                .addHeader(DefHeader.TP_WORK, Properties.build().setTitleRes(R.string.common_taking_type).setWidth(95).setGravity(Gravity.CENTER))
                .addHeader(DefHeader.TP_INVENTORY, Properties.build().setVisible(false))
                .addHeader(DefHeader.DS_PROD_INFO, Properties.build().setWidth(190))
                .addHeader(DefHeader.QTY, Properties.build().setWidth(70));

        return header;
    }

    /**
     * 저장/삭제 전 작업번호와 실사유형, 지시 선택 여부 확인
     */
    private boolean defaultCheck()
    {
        // Requires a loaded work number and a selected count type, and for type "1" both order
        // date and number. The failure found is shown, and the method returns true only when there
        // is none.
        String errorMessage = StringUtils.EMPTY;

        // 지시실사의 경우 지시일자, 지시번호 같이 필요
        if(mEtWorkNumber.getCDS() != null && !StringUtils.isBlank(mEtWorkNumber.getText())) {
            if(mSpnInventory.getSelectedCDS() == null)
                errorMessage = "실사유형이 선택되지 않았습니다.";
            else {
                if(mSpnInventory.getSelectedCDS().getCode().equals("1") && StringUtils.isAnyBlank(mEtOrderDate.getText(), mEtOrderNumber.getText()))
                    errorMessage = "지시가 선택되지 않았습니다.";
            }
        }
        else {
            errorMessage = "작업 번호가 로드되지 않았습니다.";
        }

        if(!StringUtils.isBlank(errorMessage))
            toastOrDlgShowWithSound(true, true, errorMessage);

        return StringUtils.isBlank(errorMessage);
    }

    /**
     * Resets all state and looks up the placeholder work for today; with both maps empty after the
     * reset, the search runs without asking.
     */
    final void clearAndRefreshWorkBill() {
        onCustomerDepartChanged();
        searchBill();
    }

    private void save()
    {
        // Default Check
        if(!defaultCheck())
            return;

        ShopDao shopDao = WorkDatabase.getWorkDatabase(root, null).shopDao();

        // The master is rebuilt from the screen: transfer flag "N", count type from the spinner,
        // and order date and number falling back to the work's own date and number when no order
        // is chosen. The inspection type is left empty when none is set.
        InventoryMaster master = new InventoryMaster(mDvInventory.getDateText(), mEtWorkNumber.getCDS().getCode());

        // 작업전송여부 N 지정
        master.YN_TRANS = "N";
        master.TP_INVENTORY = mSpnInventory.getSelectedCDS().getCode();
        master.DT_ORDER = StringUtils.isBlank(mEtOrderDate.getText()) ? master.DT_BILL : mEtOrderDate.getText();
        master.CD_ORDER = StringUtils.isBlank(mEtOrderNumber.getText()) ? master.CD_BILL : mEtOrderNumber.getText();
        master.TP_ORDER = StringUtils.isBlank(mEtInspType.getText()) ? "" : mEtInspType.getCDS().getCode();


        // Delete, insert, then update replaces any stored master for this date and work number;
        // the observer gets the update's affected count.
        Observable.fromCallable(() -> {
            // 기존 마스터 삭제 후 재입력
            shopDao.deleteInventoryMaster(master);
            shopDao.insertInventoryMaster(master);
            return shopDao.updateInventoryMaster(master);
        })
        .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Integer>(root) {
            @Override
            protected void onHandleSuccess(Integer integer) {

                Log.d(getClass().getSimpleName() ,"master updated >> " + integer + " rows");

                // 작업 저장
                List<InventoryDetail> details = new ArrayList<>();

                // 읽은 코드별 상세 생성
               for(InventoryStockItem item : mItems) {

                    // Details are built per item from its read-code set. Items never scanned have
                    // no set and are skipped, so download-only stock lines are not saved.
                    String key_name = item.getCdStyle() + "-" + item.getCdColor() + "-" + item.getCdSize();

                    HashSet<String> readedCodes = mReadedRfidCodeMap.get(key_name);

                    // 읽히지 않은 제품은 null 이므로 Continue 처리함
                    if(readedCodes == null)
                        continue;

                    // Counts the 32-character codes in the set, so the remaining quantity can be
                    // given to the one non-RFID code.
                    int rfidCnt = 0;
                    for(String code : readedCodes) {
                        if(code.length() == 32)
                            rfidCnt++;
                    }

                    for(String uid : readedCodes) {
                        InventoryDetail detail = new InventoryDetail();

                        // InventoryMaster
                        detail.DT_BILL = master.DT_BILL;
                        detail.CD_BILL = master.CD_BILL;
                        // The line number comes from mProductNoLineMaps, or "1" when the product
                        // has none.
                        detail.NO_LINE = mProductNoLineMaps.get(key_name) == null ? "1" : String.valueOf(mProductNoLineMaps.get(key_name));

                        detail.CD_STYLE = item.getCdStyle();
                        detail.CD_COLOR = item.getCdColor();
                        detail.CD_SIZE = item.getCdSize();

                        // 재고수량은 저장하지 않음
                        detail.QT_STOCK = 0;

                        // 32자리 RFID 코드는 1건, 그 외 코드는 상품 수량
                        detail.CD_UID = uid;
                        // Each 32-character code becomes its own detail row with quantity 1. Any
                        // other code carries the read quantity not covered by 32-character codes.
                        // For example, a barcode scanned 4 times leaves one code in the set and
                        // one detail row with QTY 4.
                        detail.QTY = uid.length() == 32 ? 1 : item.getQty() - rfidCnt;


                        details.add(detail);
                    }
               }

                // After the details are inserted, success is shown and the screen resets to a
                // fresh placeholder work.
                Observable.fromCallable(() -> shopDao.insertInventoryDetails(details))
                        .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<List<Long>>(root) {
                            @Override
                            protected void onHandleSuccess(List<Long> rowIds) {
                                // Data Save Complete
                                toastOrDlgShowWithSound(false, false, Integer.valueOf(R.string.msg_save_success));

                                // 화면 초기화 후 재조회
                                clearAndRefreshWorkBill();
                            }
                });
            }
        });
    }

    /**
     * 로컬전표번호 삭제 수행
     */
    private void delete() {
        // The same checks as save must pass; workDelete then removes the master in the views, or
        // uninspected masters for the date when no items are loaded.
        if(!defaultCheck())
            return;

        workDelete(null, () -> {
            toastOrDlgShowWithSound(false, false, Integer.valueOf(R.string.msg_deleted));
            clearAndRefreshWorkBill();
        });
    }


    /**
     * 현재 일자/작업번호로 조회
     */
    private void searchBill() {
        // Uses the date and work number currently shown in the views.
        searchBill(mDvInventory.getDateText(), mEtWorkNumber.getCDS().getCode());
    }

    /**
     * 작업중인 데이터가 있으면 확인 후 초기화하고 재조회
     *
     * @param DT_BILL 기준일자
     * @param CD_BILL 전표번호
     *
     * @return 바로 조회를 진행할 수 있으면 true
     */
    private boolean preSearchBillCheck(String DT_BILL, String CD_BILL) {
        // 로컬작업에 진행중인 데이터가 존재 할 경우
        // 사용자가 확인하지 않는 이상 조회하지 않는다.
        boolean action = mProductNoLineMaps.isEmpty() && mReadedRfidCodeMap.isEmpty();

        // Any line number or read code counts as work in progress. The user must then confirm;
        // state is reset, new work is deleted, and the search is entered again with empty maps, so
        // this check passes the second time. In that case this call returns false and the caller
        // does nothing more.
        if(!action) {
            toastOrDlgShowWithSound(false, true, getString(R.string.msg_working_data_exist_confirm_search, CD_BILL), () -> {
                onCustomerDepartChanged();

                Action.P0 lambda = () -> searchBill(DT_BILL, CD_BILL);

                // 현재 작업데이터가 신규일 경우 작업 삭제 후 조회
                if(mIsNewWork)
                    workDelete(null, lambda);
                else
                    lambda.apply();
            });
        }

        // 작업 정보가 없을 경우에만 조회 수행
        return action;
    }

    /**
     * 작업번호 변경 시 조회되는 기능
     * @param DT_INVENTORY 기준일자
     * @param CD_WORK_BILL 작업번호
     */
    final void searchBill(String DT_INVENTORY, String CD_WORK_BILL)
    {
        // New work is deleted before loading, so leaving an unsaved placeholder does not leave its
        // master behind.
        if(preSearchBillCheck(DT_INVENTORY, CD_WORK_BILL)) {
            if (mIsNewWork)
                workDelete(null, () -> callSearchBill(DT_INVENTORY, CD_WORK_BILL, null));
            else
                callSearchBill(DT_INVENTORY, CD_WORK_BILL, null);
        }
    }

    /**
     * 작업 마스터 조회 후 화면에 반영
     *
     * @param DT_INVENTORY 기준일자
     * @param CD_WORK_BILL 작업번호
     * @param complete 상세 조회 후 실행할 동작
     */
    private void callSearchBill(String DT_INVENTORY, String CD_WORK_BILL, Action.P0 complete)
    {
        // Loads the master for the date and work number, or the placeholder the DAO returns for
        // them, and applies it to the screen.
        ShopDao shopDao = WorkDatabase.getWorkDatabase(root, null).shopDao();

        Observable<CmnInventorySeqMaster> actionOnValueAvailable =
                Observable.fromCallable(() -> shopDao.getInventorySeqMaster(
                    DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, DT_INVENTORY, CD_WORK_BILL));

        actionOnValueAvailable.compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<CmnInventorySeqMaster>(root) {
            @Override
            protected void onHandleSuccess(CmnInventorySeqMaster master)
            {
                // The reader is stopped before the screen switches to the loaded work.
                ScannerHelper.Stop();

                mDvInventory.setDate(master.DT_BILL);
                mEtWorkNumber.setCDS(master.CD_BILL, master.DS_BILL);

                // The radio group is forced to the full option, so the target-product search is
                // off for the loaded work.
                mRgInventory.check(R.id.rb_inventory_all);
                if(!StringUtils.isBlank(master.TP_INVENTORY)) {
                    mSpnInventory.setByCode(master.TP_INVENTORY);
                    mSpnInventory.performCdsSelectedListener();
                }

                if(!StringUtils.isBlank(master.DT_ORDER)) {
                    mEtOrderDate.setText(master.DT_ORDER);
                    mEtOrderNumber.setText(master.CD_ORDER);
                    mEtInspType.setCDS(new CDS(master.TP_ORDER, master.DS_ORDER));
                }

                // The scan check reads these fields, so scanning is allowed only from here on.
                Form_Shop_Inventory_Regist.this.DT_INVENTORY = master.DT_BILL;
                Form_Shop_Inventory_Regist.this.CD_WORK_BILL = master.CD_BILL;

                // 조회된 작업번호가 (NEW) 이면 신규작업
                mIsNewWork = mEtWorkNumber.getCDS().getDisplay().equals("(NEW)");

                // A "(NEW)" display means a placeholder; a master row is inserted for it, and
                // complete is not run. Otherwise the stored details are observed, and complete is
                // passed on to the detail observer.
                if(mIsNewWork)
                    newWorkCreate();
                else {
                    // 기존 작업의 상세 정보 조회
                    applyDetailsObserve(shopDao, master.DT_BILL, master.CD_BILL, true, complete);
                }
            }
        });
    }

    private void applyDetailsObserve(ShopDao shopDao, String DT_INVENTORY, String CD_WORK_BILL, boolean isFilterYn, Action.P0 complete)
    {
        // Observers on the previous work's LiveData are removed first, so its updates cannot
        // overwrite the current list.
        if(mLiveDetailData != null)
            mLiveDetailData.removeObservers(this);

        Observable<LiveData<List<InventoryStockItem>>> actionOnValueAvailable =
                Observable.fromCallable(() -> shopDao.getInventoryDetails(
                DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM,
                DT_INVENTORY, CD_WORK_BILL));

        actionOnValueAvailable.compose(RxUtil.applyScheduler())
                .subscribe(new InventoryDetailLiveDataObserver(this, root, isFilterYn, shopDao, DT_INVENTORY, CD_WORK_BILL, isFilterYn, complete));
    }

    /**
     * 신규 작업 마스터 생성
     */
    private void newWorkCreate()
    {
        // Uses the date and work number in the views when the callable runs; the master is created
        // as an ordered count with transfer flag "N". mIsNewWork is set only when the insert
        // returns a nonzero id.
        Observable.fromCallable(() -> {
            ShopDao shopDao = WorkDatabase.getWorkDatabase(root, null).shopDao();

            InventoryMaster master = new InventoryMaster(mDvInventory.getDateText(), mEtWorkNumber.getCDS().getCode());

            // 생성 시 조사방식은 지시실사, 전송여부 N
            master.TP_INVENTORY = "1";
            master.YN_TRANS = "N";

            return shopDao.insertInventoryMaster(master);
        })
        .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Long>(root) {
            @Override
            protected void onHandleSuccess(Long insertId) {
                // 실제 InventoryMaster 데이터베이스에 신규 Row 가 생성되어야만 됨
                if(insertId != 0)
                    mIsNewWork = true;
            }
        });
    }

    final void workDelete(String DT_BILL, Action.P0 complete)
    {
        // With no items, every uninspected master for the date is deleted, with DT_BILL taking the
        // place of the shown date when given; otherwise only the master for the shown date and
        // work number is deleted. complete runs after success and may be null.
        Observable.fromCallable(() -> {
            ShopDao shopDao = WorkDatabase.getWorkDatabase(root, Main.values()).shopDao();

            // 상품 작업이 전혀 없을 경우 검수되지 않은 마스터 삭제
            if(mItems.isEmpty()) {
                return shopDao.deleteInventoryMastersNotInspected(DefSetting.CD_COMPANY, DefSetting.CD_DEPART,
                        DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM,
                        StringUtils.isBlank(DT_BILL) ? mDvInventory.getDateText() : DT_BILL);
            }
            else
                return shopDao.deleteInventoryMaster(new InventoryMaster(mDvInventory.getDateText(), mEtWorkNumber.getCDS().getCode()));
        })
        .compose(RxUtil.applyScheduler()).subscribe(new LocalDbObserver<Integer>(root) {
            @Override
            protected void onHandleSuccess(Integer workEffected) {
                Log.d(getClass().getSimpleName() ,"workDelete deleted >>> " + workEffected);
                if(complete != null)
                    complete.apply();
            }
        });
    }

    @Override
    public void onDestroyView()
    {
        // Ends the progress subscription and deletes the master of unsaved new work so no
        // placeholder stays in the local database.
        super.onDestroyView();

        if(mProgressBusDisposable != null)
            mProgressBusDisposable.dispose();

        // 신규작업일 경우 작업번호를 삭제한다.
        if(mIsNewWork) {
            workDelete(null, null);
        }
    }

    private String defaultCheck(AbstAnnotationSubMenuFragment.ScanType scanType, String data)
    {
        // Returns an empty string when the scan may go on, otherwise the message already shown.
        // Checks run in order: a running UsAsync task, blank count date, placeholder work number,
        // blank work number field, then a partial count with no target products. The first scan
        // that passes locks the header controls.
        String ljustMsg = "";

        if(UsAsync.isRunning()) {
            // 실행중일 경우 블록
            ljustMsg = root.getString(R.string.msg_searching);
        }
        else {
            if (StringUtils.isBlank(DT_INVENTORY))
                ljustMsg = "실사 일자 데이터를 불러오지 못했습니다.";
            else if (StringUtils.equals(CD_WORK_BILL, "(NEW)"))
                ljustMsg = "작업번호를 로드하지 못했습니다.";
            else if (StringUtils.isBlank(mEtWorkNumber.getText()))
                ljustMsg = "작업번호가 로드되지 않았습니다.\n초기화 버튼을 눌러주세요.";
            else{
                // 임의작업
                if(mRgInventory.getCheckedId() == R.id.rb_inventory_part && mTargetScsList.isEmpty())
                    ljustMsg = "특정상품을 선택해 주세요.";
            }
        }

        if(!StringUtils.isBlank(ljustMsg))
            toastOrDlgShowWithSound(true, false, ljustMsg);
        else {
            // 최초 스캔 시 상단 컴포넌트 잠금
            if(mSpnInventory.isEnabled())
                lockComponents(true);
        }

        return ljustMsg;
    }

    /**
     * 재고조사 BAR / RFID 스캐닝
     */
    @Override
    public void onScannerBarcode(String data)
    {
        // Barcode parsing runs on a background scheduler. A parse error shows its message and
        // becomes an empty Product, which the blank-style check then drops.
        if(!StringUtils.isBlank(defaultCheck(AbstAnnotationSubMenuFragment.ScanType.BARCODE, data)))
            return;

        // 리스트 추가 중이면 Return
        if(!allowDataAdd) {
            toastOrDlgShowWithSound(true, false, "페이징 처리 중입니다.");
            ScannerHelper.Stop();
            return;
        }

        Observable<Product> observable = Observable.fromCallable(() -> {
            Product product = Product.convert(Product.Type.BARCODE, data);

            return product;
        });

        observable.compose(RxUtil.applyScheduler()).onErrorReturn(throwable -> {
            toastOrDlgShowWithSound(true, false, throwable.getMessage());
            return new Product(null, null, null);
        })
        .subscribe(new LocalDbObserver<Product>(root) {
            @Override
            protected void onHandleSuccess(Product product) {
                // Only a parsed style lets the barcode go on to the shared check-and-display path.
                if(!StringUtils.isBlank(product.style)) {
                    validAndDisplayProduct(data, product);
                }
            }
        });
    }

    @Override
    public boolean onScannerRfidcode(String code) {
        // Plain scans use the "NORMAL" option.
        return onScannerRfidcode(code, "NORMAL");
    }

    @Override
    public boolean onScannerRfidcode(String code, String option)
    {
        // Every path returns false. Failed checks and codes with no product also stop the reader,
        // while a parsed code goes to validAndDisplayProduct.
        String errorMsg = defaultCheck(AbstAnnotationSubMenuFragment.ScanType.RFID, code);

        // 작업 조건이 갖춰지지 않은 상태의 스캐닝
        if(!StringUtils.isBlank(errorMsg)) {
            ScannerHelper.Stop();
            return false;
        }

        // 리스트 추가 중이면 Return
        if(!allowDataAdd) {
            toastOrDlgShowWithSound(true, false, "페이징 처리 중입니다.");
            ScannerHelper.Stop();
            return false;
        }

        Product product = Product.convert(Product.Type.RFID, code);

        // RFID 코드에서 상품 정보를 파싱할 수 있는지 체크
        if (product != null && !StringUtils.isBlank(product.style)) {
            validAndDisplayProduct(code, product);
            return false;
        }
        else {
            ScannerHelper.Stop();
            toastOrDlgShowWithSound(true, false, "유효하지 않은 RFID코드 입니다.\n리더기 동작이 멈춥니다.");
            return false;
        }
    }

    /* Reading RFID Code Check */
    private void validAndDisplayProduct(String data, Product<?> product)
    {
        String productCode = ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product);
        // productCode, built by the project's scanner settings, is the key for both maps here. A
        // 32-character code already in its set is dropped at once; other codes such as barcodes
        // are never dropped here, so each scan counts.
        HashSet<String> readedCodes = mReadedRfidCodeMap.get(productCode);

        // 이미 읽혀진 32자리 코드일 경우 처리하지 않음
        if(data.length() == 32 && readedCodes != null && readedCodes.contains(data))
            return;

        // 상품 라인번호 할당
        final int lineNumber = mProductNoLineMaps.get(productCode) == null ? mProductNoLineMaps.size() + 1 : mProductNoLineMaps.get(productCode);
        // A new product gets the map's size plus one, so with 3 products mapped the fourth gets 4.
        // The number is reserved before the stock check, so a rejected product still keeps its
        // entry.
        if (mProductNoLineMaps.get(productCode) == null)
            mProductNoLineMaps.put(productCode, lineNumber);

        // Year and season are read from the scanned data and are both required for the stock
        // check.
        final String CD_YEAR = RfidCodeUtils.getRfidUidOption("CD_YEAR", data);
        final String CD_ST_SEASON = RfidCodeUtils.getRfidUidOption("CD_ST_SEASON", data);

        if(!StringUtils.isAnyBlank(CD_YEAR, CD_ST_SEASON)) {
            // Results are {item, 2L} for a new item, {item, 1L} for an updated one, and {null,
            // -2L} when the product falls outside the order or target SCS. The code is recorded
            // and the item quantity changed on the main thread, before the row is displayed.
            Observable<Object[]> observable = Observable.fromCallable(() -> {
                // Runs off the main thread and reads the view fields there. Ordered counts check
                // the product against the order's SCS; free counts with targets check it against
                // SCS stored under the date and work number. A rejection returns -2 and an
                // acceptance 0.
                ShopDao shopDao = WorkDatabase.getWorkDatabase(root, null).shopDao();

                // 지시실사는 지시 SCS 에 포함된 상품만 허용
                if (mSpnInventory.getSelectedCDS().getCode().equals("1")) {
                    String inventoryCheck = shopDao.checkViewRfidStockScs(DefSetting.CD_DEPART, mEtOrderDate.getText(), mEtOrderNumber.getText(),
                            CD_YEAR, CD_ST_SEASON, product.style, product.color, product.size);

                    if(StringUtils.isBlank(inventoryCheck))
                        return new Object[] {null, -2L};
                } else {
                    // 임의실사에서 대상상품이 지정된 경우 대상 여부 확인
                    if (!mTargetScsList.isEmpty()) {
                        String inventoryCheck = shopDao.checkViewRfidStockScs(DefSetting.CD_DEPART, DT_INVENTORY, CD_WORK_BILL,
                                CD_YEAR, CD_ST_SEASON, product.style, product.color, product.size);

                        if(StringUtils.isBlank(inventoryCheck))
                            return new Object[] {null, -2L};
                    }
                }

                return new Object[] {null, 0L};
            });

            // Accepted reads update the shared lists and maps on the main thread.
            Observable<Object[]> applied = observable.compose(RxUtil.applyScheduler()).map(checked -> {
                // Rejections pass through untouched, so they never create a read-code set or an
                // item.
                if ((long) checked[1] == -2L)
                    return checked;

                // 로컬 중복스캔 처리된 목록 삽입
                if(mReadedRfidCodeMap.get(productCode) == null)
                    mReadedRfidCodeMap.put(productCode, new HashSet<>());

                HashSet<String> set = mReadedRfidCodeMap.get(productCode);
                // A 32-character code queued twice before the first read was applied adds nothing.
                if(!set.add(data) && data.length() == 32)
                    return new Object[] {null, -1L};

                // 2: 신규 항목, 1: 기존 항목 갱신
                Long isUpdate = 2L;

                // Items are matched on style, color and size; a new item gets the reserved line
                // number, zero stock and flag "N".
                InventoryStockItem stockItem = mItems.find(item ->
                        StringUtils.equals(item.getCdStyle(), product.style) &&
                            StringUtils.equals(item.getCdColor(), product.color) &&
                                StringUtils.equals(item.getCdSize(), product.size));

                if(stockItem == null) {
                    // 신규 데이터 객체 생성
                    stockItem = new InventoryStockItem();
                    stockItem.setCdStyle(product.style);
                    stockItem.setCdColor(product.color);
                    stockItem.setCdSize(product.size);
                    stockItem.setNoLine(String.valueOf(lineNumber));

                    stockItem.setQtStock(0);
                    stockItem.setQty(0);
                    stockItem.setYnCorrect("N");
                    mItems.add(stockItem);
                } else {
                    isUpdate = 1L;
                }

                // Each new 32-character code and each barcode scan adds one. For example, three
                // distinct tags give 3, and a barcode scanned three times also reaches 3 while its
                // set holds a single code.
                stockItem.setQty(stockItem.getQty() + 1);
                // The row is correct only when reads equal stock; for example, stock 3 becomes "Y"
                // on the third read and "N" again on the fourth.
                stockItem.setYnCorrect(stockItem.getQty() == stockItem.getQtStock() ? "Y" : "N");

                return new Object[]{ stockItem, isUpdate };
            });

            // Counted from the moment the read is queued until it finishes.
            mPendingReadCnt++;
            mIsReading = true;
            // The subscription starts the background check. mIsReading stays true until the last
            // pending read finishes.
            applied.subscribe(new LocalDbObserver<Object[]>(root, false) {
                @Override
                protected void onHandleSuccess(Object[] data) {

                    // Only accepted new or updated items count; rejections (-2) and late
                    // duplicates (-1) change nothing. Each accepted read raises the reading count
                    // and lowers the difference by one, beeps and redraws the row.
                    if(data[0] != null && ((long)data[1] != -2L) && ((long)data[1] != -1L)) {
                        mCountView.incrementReadingCnt(1);
                        mCountView.decrementDiffCnt(1);

                        ScannerHelper.playSound(SoundHelper.Type.BEEP_RFID);
                        mListView.displayObject((InventoryStockItem) data[0]);
                    }
                }

                @Override
                protected void onHandleFinal() {
                    // Runs for every queued read, so the pending count returns to zero once the
                    // queue drains.
                    mPendingReadCnt--;
                    mIsReading = mPendingReadCnt > 0;

                    // Closes the waiting dialog opened by onScannerStop once every pending read
                    // has finished.
                    if(!mIsReading && mIsScannerStop && mProgressDlg != null && mProgressDlg.isShowing()) {
                        mProgressDlg.dismiss();
                        mProgressDlg = null;

                        mIsScannerStop = false;
                    }
                }
            });
        }
        else {
            ScannerHelper.Stop();
            toastOrDlgShowWithSound(true, true, "RFID 코드에서 년도 혹은 시즌을 파싱할 수 없습니다.\n리더기가 멈춥니다.");
        }
    }

    /**
     * Subscribe DownloadProgress Observer
     */
    private Subscriber<ProgressEvent> mDownloadProgressObserver = new Subscriber<ProgressEvent>() {
        @Override
        public void onSubscribe(Subscription subscription) {

        }

        @Override
        public void onNext(ProgressEvent event) {
            // Moves the current download bar to the posted value; nothing happens before a dialog
            // exists.
            if(mDownloadProgress != null)
                mDownloadProgress.setProgress(event.getProgress());
        }

        @Override
        public void onError(Throwable throwable) {
            // Errors are reported silently when ACRA is initialised and dropped otherwise.
            if(ACRA.isInitialised())
                ACRA.getErrorReporter().handleSilentException(throwable);
        }

        @Override
        public void onComplete() {

        }
    };

    // ============================================================================================
    // Lock Components
    // ============================================================================================
    final void lockComponents(boolean isBusy) {
        // Only header inputs are toggled. They are locked after the first scan that passes the
        // checks and unlocked on reset, where the radio listener then sets the search button
        // again.
        mSpnInventory.setEnabled(!isBusy);
        mRgInventory.setEnabled(!isBusy);
        mDvInventory.setEnabled(!isBusy);
        mBtnSearchProduct.setEnabled(!isBusy);
    }

    // Bottom Button
    private void lockBottomButton(boolean isBusy) {
        // Save and delete are locked while the reader runs and unlocked when it stops or the
        // screen resets.
        mBtnSave.setEnabled(!isBusy);
        mBtnDelete.setEnabled(!isBusy);
    }

    // ============================================================================================
    // Scanner Event
    // ============================================================================================
    @Override
    public void onScannerStart()
    {
        // Clears the stop flag and locks save and delete, so the work cannot be saved or deleted
        // mid-scan.
        super.onScannerStart();

        mIsScannerStop = false;

        // 스캔 중 하단 버튼 잠금
        lockBottomButton(true);
    }

    @Override
    public void onScannerStop()
    {
        super.onScannerStop();

        // If reads are still pending, a non-cancellable spinner blocks the screen until the last
        // read dismisses it in onHandleFinal. The bottom buttons are unlocked right away either
        // way.
        mIsScannerStop = true;

        // 현재 Reading 중일 경우 처리 완료까지 대기 다이얼로그 표시
        if(mIsReading) {
            toastOrDlgShowWithSound(false, false, "데이터를 처리 중 입니다. 잠시만 기다려주세요.");
            createAndShowProgress();
        }

        lockBottomButton(false);
    }

    private void createAndShowProgress()
    {
        // 처리 중 대기 다이얼로그
        mProgressDlg = new AlertDialog.Builder(root)
                .setView(new ProgressBar(root)).setCancelable(false).create();
        // A transparent window leaves only the spinner visible over the screen.
        mProgressDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mProgressDlg.show();
    }

    @Override
    public String getBusinessName() {
        // Passed as the business name to CheckOnlineWork in onGetOnlineWorkCheckBills.
        return "INVENTORY";
    }

    @Override
    public int getWorkNameRes() {
        // Resource id of this work's title in the scanner options.
        return R.string.scanner_option_title_wms_inventory_inquiry;
    }

    @Override
    protected void onTouchSubscribeEvent() {}

    @Override
    public boolean onTransSendButtonClicked(Context context, RowList checkedList) throws IOException
    {
        // Always returns false; the send screen's own send button path is not used by this work.
        return false;
    }
}
