/*
 * Runs a store inbound-inspection screen: a lookup dialog loads boxes by waybill number from the
 * local database into product entries that list each box's expected codes, and the chosen boxes
 * are copied into the work list shown in the main list view. Scanned tag codes are then matched
 * against those expected codes. Saving writes one master row per box plus detail rows for read and
 * unread codes. The transfer callbacks turn unsent local rows into bills, post them, write the
 * server's verdict back, and reconcile sent flags during the online work check. Boxes must be
 * loaded before any scan is counted, and the dialog list and the work list share the same product
 * entries.
 */
package com.ixmenex.hanSung.form;

import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.common.base.Strings;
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
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.entities.shop.EnterInspDetail;
import com.ixmenex.common.database.room.entities.shop.EnterInspMaster;
import com.ixmenex.common.dialog.AbstDialog;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.Function;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.CheckOnlineWork;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info;
import com.ixmenex.common.model.Info_DsStyleQty;
import com.ixmenex.common.model.Info_ListQty;
import com.ixmenex.common.model.Info_QtyTarget;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.Sscs;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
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
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEnterTrans;
import com.ixmenex.hanSung.webservice.models.ApplyBill;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.acra.ACRA;
import org.apache.commons.lang3.StringUtils;

/**
 * 매장 입고검품 클래스
 */
@LayoutById(R.layout.form_shop_enter_insp)
public class Form_Shop_Enter_Insp extends AbstAnnotationSubMenuFragment implements OnlineCheckableLocalWork {
    /**
     * 선택 받은 날짜
     */
    @ViewById(R.id.dv_bill) private UsDateView mDvBill;
    /**
     * 스캐너 코드 수량을 표시할 뷰
     */
    @ViewById(R.id.countView) UsCountView mCountView;
    /**
     * 작업내역을 표시할 리스트뷰
     */
    @ViewById(R.id.listView) UsListView mListView;
    /**
     * 작업내역을 저장할 필드
     */
    ProductList<Info_Products> mProductList = new ProductList<>();
    /**
     * 다이얼로그에서 조회한 작업내역을 저장할 필드
     */
    ProductList<Info_Products> mProductList_Dlg = new ProductList<>();

    /**
     * Payload carried by each product entry: DT_BILL and NO_LINE come from the box lookup, and
     * PRODUCTS is the set of codes expected for that style/color/size within one box. Display and
     * save compare PRODUCTS with the product's read codes to get target and inspected counts.
     * Entries with YN_APPLY set are skipped by scan matching and by save, and are painted in the
     * success colour.
     */
    class Info_Products implements Info {
        public String DT_BILL;
        public String NO_LINE;
        public boolean YN_APPLY;
        /**
         * 박스에 포함된 코드
         */
        public List<String> PRODUCTS = new ArrayList<>();
    }

    /**
     * [Fragment LifyCycle] 상태를 저장한다.
     */
    @Override
    protected boolean saveState(JsonObject jo) {
        // State is stored only while the work list has entries, and the return value reports
        // whether anything was written to jo, so an empty screen stores nothing.
        if (mProductList.size() > 0) {
            // The date is written with getToDateText and read back with setDate in restoreState,
            // so both methods must keep the key "DT_BILL" in step.
            jo.addProperty("DT_BILL", mDvBill.getToDateText());
            jo.add("RESTORE_PRODUCT_LIST", mProductList.toJsonArray());
            return true;
        }
        return false;
    }

    /**
     * [Fragment LifyCycle] 이전 저장된 상태를 복원한다.
     */
    @Override
    protected void restoreState(JsonObject jo) {
        mDvBill.setDate(DefRest.getString(jo, "DT_BILL"));
        // The work list is rebuilt from the JSON array with Info_Products as the payload class,
        // and the redraw then repaints every restored entry through onReDrawAll.
        mProductList = ProductList.fromJsonArray(jo.getAsJsonArray("RESTORE_PRODUCT_LIST"), Info_Products.class);
        mListView.reDraw();
    }

    /**
     * 거래처/부서가 변경되었을때 처리한다.
     */
    @Override
    protected void onCustomerDepartChanged() {
        // Resets the scanner buffer, both product lists and both views. save also calls this after
        // a successful store, so it doubles as the post-save reset.
        ScannerHelper.Clear();
        mListView.clear();
        mCountView.clear();
        mProductList.clear();
        // The dialog list is cleared as well, so the next lookup dialog starts without boxes from
        // the previous customer or department.
        mProductList_Dlg.clear();
        mListView.reDraw();
    }

    /**
     * @see OnlineCheckableLocalWork#getCollection()
     */
    @Override
    public Collection getCollection() {
        // Returns the live work list itself rather than a snapshot, so callers see entries added
        // by later scans.
        return mProductList;
    }

    /**
     * 스캐너를 켜기 전에 초기화를 한다.
     *
     * @param is_recreated 저장된 상태에서 복원되었는지 여부
     * @return 사용여부
     * @see {@link ScannerHelper}
     */
    @Override
    public boolean initializeScanner(boolean is_recreated) {
        // The base initialization runs first, then the helper is bound to this fragment with the
        // menu option and the project's default filter.
        super.initializeScanner(is_recreated);
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        // Continuous reading with only-new-tag mode is enabled. The form calls ScannerHelper.Clear
        // before loading boxes and on reset, so reads from an earlier session are not carried into
        // a new one.
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    /**
     * Intentionally empty: this screen subscribes to no touch events.
     */
    @Override protected void onTouchSubscribeEvent() {
    }

    /**
     * [Fragment LifyCycle] ViewById 와 연결이 완료후 UI 초기화
     *
     * @param view 루트 레이어
     */
    @Override
    protected void onAfterViews(View view) {
        super.onAfterViews(view);
        // The count view doubles as the scanner status display, so scan counters appear in the
        // same widget.
        setScannerStatusView(mCountView);
        // Manual date picking is turned off. The date view's side button instead opens the box
        // lookup dialog registered below, and its date is written as DT_WORK on save.
        mDvBill.setDateEnabled(false);

        /**
         * 하단 초기화
         */
        setBottomButtonToClear(() -> mProductList.size() > 0);

        /**
         * 하단 저장
         */
        setBottomButton(R.string.btn_save, (view1) -> UsDlgSimple.build(root, () -> UsAsync.execute(root, new UsAsync.OnExecuteCallback<Boolean>() {
            // Runs after the user confirms the save prompt: validateSave runs in the background,
            // and onPostExecute decides on the UI thread whether to save directly or ask again
            // about quantity mismatches.
            @Override
            public Boolean doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                // Validation runs off the UI thread because it may query whether the read codes
                // are already used elsewhere.
                return validateSave();
            }

            /**
             * 백그라운드에서 작업이 완료되고 UI Thread 에서 callback 을 받는다.
             * @param object 리턴 값
             */
            @Override protected void onPostExecute(Boolean object) {
                // A null result is ignored. true moves on to the quantity check, and false only
                // redraws the list.
                if (object != null) {
                    if (object) {
                        boolean is_save = true;
                        // Compares each row's delivery quantity text with its inspected quantity
                        // text. For example, a row showing 5 and 3 clears is_save, and any single
                        // mismatch is enough to trigger the confirmation.
                        for (Row row : mListView.rows()) {
                            if (!StringUtils.equals(row.cell(DefHeader.QT_TARGET).getText(), row.cell(DefHeader.QTY).getText())) {
                                is_save = false;
                            }
                        }

                        if (!is_save) {
                            // With mismatched rows the user must confirm again: positive saves
                            // anyway, and negative just redraws the work list.
                            UsDlgSimple.build(root, new AbstDialog.OnDialogListener() {
                                @Override public void onPositiveBtnClick() {
                                    save();
                                }


                                @Override public void onNegativeBtnClick() {
                                    mListView.reDraw();
                                }
                            }).setNegativeButton().setMsg("출고수량과 검수수량이 상이한 박스가 존재합니다.\n저장하시겠습니까?").show();
                        } else save();


                    } else mListView.reDraw();
                }
            }

            // The exception is rethrown so it can be dispatched by type. A SQLiteException shows
            // an error dialog and returns true as handled, and every other type returns false to
            // fall back to default handling.
            @Override
            public boolean onException(Context context, Exception e) {
                try {
                    throw e;
                } catch (SQLiteException ee) {
                    UsDlgSimple.build(root, () -> {
                        // The report button sends the exception silently, and only when the ACRA
                        // reporter has been initialised.
                        if (ACRA.isInitialised()) {
                            ACRA.getErrorReporter().handleSilentException(e);
                        }
                    }).setMsg(R.string.msg_occured_saving).setPositiveButtonListener(R.string.btn_report).setNegativeButton(R.string.common_ok).show();
                    return true;
                } catch (Exception ignore) {
                }
                return false;

            }
        })).setNegativeButton().setTitle(R.string.common_notify).setMsg(R.string.msg_confirm_save).show());
        // The close button is given the work list, so it can take the pending entries into
        // account.
        setBottomButtonToClose(mProductList);

        // The date view's button opens the box lookup dialog. The anonymous listener keeps the
        // dialog's waybill field and list view as fields so searchBoxNumber and deleteSelection
        // can reach them.
        mDvBill.setOnButtonClickListener((view2) -> {
            UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
                UsEditText etBill;
                UsListView listView;

                // Barcodes scanned while the dialog is open follow the same search path as typed
                // waybill numbers.
                @Override
                public boolean onScanBarcode(String code) {
                    searchBoxNumber(code);
                    return true;
                }

                @Override
                public void onLayoutInflated(UsDlgListView frgDlgListView, UsListView listView) {
                    // Adds the waybill input field to the dialog, with a side button and
                    // upper-case input.
                    etBill = frgDlgListView.addView(UsEditText.class);
                    etBill.setTitle(R.string.common_waybill_num);
                    etBill.useSideButton(true);
                    etBill.setAllCaps(true);

                    // The Enter key presses the side button, so keyboard entry and button clicks
                    // share one handler.
                    etBill.setOnKeyEnterDownListener(v -> etBill.performButtonClick());
                    etBill.setOnButtonClickListener(view -> {
                        // Empty input only shows a toast. Otherwise the box is searched and the
                        // field is cleared for the next entry.
                        if (Strings.isNullOrEmpty(etBill.getText())) {
                            UsToast.show(root, R.string.msg_please_scan_box_barcode);
                        } else {
                            searchBoxNumber(etBill.getText());
                            etBill.setText("");
                        }
                    });

                    /**
                     * 생성된 다이얼로그의 리스트뷰사용이 가능하도록 멤버필드에 저장
                     */
                    this.listView = listView;
                    /**
                     * 다이얼로그 리스트뷰 초기화
                     */
                    listView.setAdapter((header) -> header.addHeader(DefHeader.Check).addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.common_waybill_num).setWidth(180).setGravity(Gravity.CENTER)).addHeader(DefHeader.QT_TARGET).addHeader(DefHeader.QT_INSP));

                    /**
                     * 이전 데이터를 복사한다.
                     */
                    if (0 != mProductList.size()) {
                        // When the work list has entries, the dialog list is reset to those same
                        // entries so already loaded boxes reappear. When the work list is empty,
                        // whatever the dialog held before is kept.
                        mProductList_Dlg.clear();
                        mProductList_Dlg.addAll(mProductList);
                    }

                    /**
                     * 이전 데이터를 리스트뷰를 만든다.
                     */
                    for (String seq : mProductList_Dlg.distinct(Product.Field.SEQ)) {
                        // Rows are rebuilt one per distinct box number (the product seq), grouping
                        // every entry of that box.
                        ProductList<Info_Products> ps = mProductList_Dlg.findAll(Product.Field.SEQ, seq);
                        Row row = listView.newRow();
                        row.cell(DefHeader.CD_BILL).setText(seq);

                        /**
                         * 출고수량과 검수수량
                         */
                        int qt_target = ps.size((Function.P1<Product<Info_Products>, Integer>) object -> object.INFO.PRODUCTS.size());
                        // Target is the total number of expected codes across the box's entries,
                        // and inspected is the total number of read codes. For example, entries
                        // expecting 3 and 2 codes with 4 read give 5 against 4 and the error
                        // colour.
                        int qt_insp = ps.sizeOfCode();

                        row.cell(DefHeader.QT_TARGET).setIntText(qt_target);
                        row.cell(DefHeader.QT_INSP).setIntText(qt_insp);

                        // Colour precedence: any applied entry in the box gives success, otherwise
                        // equal counts give normal, otherwise error.
                        if (ps.find((Function.P1<Product<Info_Products>, Boolean>) object -> object.INFO.YN_APPLY) != null) {
                            row.setSuccessBackgroundColor();
                        } else if (qt_target == qt_insp) {
                            row.setNormalBackgroundColor();
                        } else {
                            row.setErrorBackgroundColor();
                        }
                    }

                    // One notify after all rows are added repaints the dialog list once.
                    listView.notifyDataSetChanged();
                }

                /**
                 * 박스번호를 검색한다.
                 * @param code 박스번호
                 */
                private void searchBoxNumber(String code) {
                    // The dialog holds at most 10 boxes, matching the limit shown in its title; an
                    // eleventh search is refused with a fail sound.
                    if (listView.rows().size() >= 10) {
                        UsToast.show(root, R.string.msg_warning_max_insp, 10);
                        ScannerHelper.playSound(SoundHelper.Type.FAIL);
                    } else if (listView.row(DefHeader.CD_BILL, code) != null) {
                        UsToast.show(root, R.string.msg_already_added_box_it, code);
                    } else {
                        // A two-stage lookup: the box master is fetched first, and its detail
                        // lines are fetched only when the master exists. Both subscriptions are
                        // bound to the fragment lifecycle.
                        RxLocalDbManager.getInstance(root).getEnterTarget(code).compose(bindToLifecycle()).subscribe(new LocalDbObserver<JsonObject>(root) {
                            String dt_bill;
                            // errorRes is shared by both stages; it stays null while no error has
                            // been found, and dt_bill carries the master's date into the detail
                            // stage.
                            Integer errorRes = null;

                            /**
                             * @param master 조회된 박스 정보
                             */
                            @Override
                            protected void onHandleSuccess(JsonObject master) {
                                // An empty JSON object means the local database has no such box.
                                if (master.size() == 0) {
                                    errorRes = R.string.msg_not_found_box_number_it;
                                } else {
                                    dt_bill = DefRest.getString(master, "DT_BILL");
                                }

                                if (errorRes == null) {
                                    // The detail stage inherits dt_bill and errorRes from the
                                    // enclosing observer.
                                    RxLocalDbManager.getInstance(root).getTargetDetail(code).compose(bindToLifecycle()).subscribe(new LocalDbObserver<JsonArray>(root) {
                                        /**
                                         * RFID 가 아닌 품목 수량
                                         */
                                        int notRfidQty = 0;
                                        int qt_target = 0;

                                        /**
                                         * @param details 박스 상세품목
                                         */
                                        @Override
                                        protected void onHandleSuccess(JsonArray details) {
                                            // First pass validates only. Lines with a blank CD_UID
                                            // or without the YN_RFID flag are counted in
                                            // notRfidQty and skipped, and the pass stops at the
                                            // first UID already present in the dialog list, which
                                            // means another loaded box contains it.
                                            for (JsonElement jdetail : details) {
                                                if (StringUtils.isBlank(DefRest.getString(jdetail, "CD_UID")) || !DefRest.getBool(jdetail, "YN_RFID")) {
                                                    notRfidQty ++;
                                                    continue;
                                                }

                                                if (mProductList_Dlg.find(Product.Field.CODE, DefRest.getString(jdetail, "CD_UID")) != null) {
                                                    errorRes = R.string.msg_already_contains_is_at;
                                                    break;
                                                }
                                            }

                                            // Sound feedback is chosen once from the validation
                                            // result, before anything is added.
                                            ScannerHelper.playSound(errorRes != null ? SoundHelper.Type.FAIL : SoundHelper.Type.BEEP_BARCODE);

                                            if (errorRes != null) {
                                                UsToast.show(root, errorRes, code);
                                            } else {
                                                // Second pass builds product entries from every
                                                // detail line, including lines skipped during
                                                // validation.
                                                for (JsonElement jdetail : details) {
                                                    String rfid_code = DefRest.getString(jdetail, "CD_UID");

                                                    // A line without a UID is keyed by style, color and
                                                    // size joined together. That key's length, not 32,
                                                    // later routes it to the branch where the delivery
                                                    // quantity counts as inspected.
                                                    if (rfid_code == null || rfid_code.isEmpty()) {
                                                        rfid_code = DefRest.getString(jdetail, "CD_STYLE") + DefRest.getString(jdetail, "CD_COLOR") + DefRest.getString(jdetail, "CD_SIZE");
                                                    }

                                                    /**
                                                     * 새로운 상품객체를 만든다.
                                                     */
                                                    Product<Info_Products> product = new Product<>(DefRest.getString(jdetail, "CD_STYLE"), DefRest.getString(jdetail, "CD_COLOR"), DefRest.getString(jdetail, "CD_SIZE"));
                                                    // seq ties the entry to its box number, and dm_read
                                                    // 0 means no tag has been read for it yet.
                                                    product.seq = code;
                                                    product.dm_read = 0;

                                                    // The box target sums QT_TARGET over every line,
                                                    // whatever kind of code the line has.
                                                    qt_target += DefRest.getLong(jdetail, "QT_TARGET");
                                                    /**
                                                     * 기존 데이터에 존재하는지 검사한다.
                                                     */
                                                    Product<Info_Products> eof = mProductList_Dlg.find(Product.Field.SEQ_PRODUCT_CODE, product.get(Product.Field.SEQ_PRODUCT_CODE));
                                                    // Entries are unique per box and product code. A
                                                    // later line for the same box and product only adds
                                                    // its code to the existing entry's expected set, and
                                                    // that existing entry is then used below.
                                                    if (eof == null) {
                                                        /**
                                                         * 멤버객체를 생성한다.
                                                         * 바코드 상품은 출고수량을 수량으로 사용한다.
                                                         */
                                                        if (rfid_code.length() != 32) {
                                                            // For codes whose length is not 32, qty is set to
                                                            // the line's delivery quantity up front, so these
                                                            // entries show fully inspected without any scan.
                                                            product.INFO = new Info_Products();
                                                            product.INFO.DT_BILL = dt_bill;
                                                            product.INFO.NO_LINE = DefRest.getString(jdetail, "NO_LINE");
                                                            product.INFO.PRODUCTS.add(rfid_code);
                                                            product.qty = DefRest.getInt(jdetail, "QT_TARGET");
                                                            /**
                                                             * 리스트에 추가한다.
                                                             */
                                                            mProductList_Dlg.add(product);
                                                        } else {
                                                            // For length-32 codes qty is left at its initial
                                                            // value and grows only from prior inspection below
                                                            // or from later scans.
                                                            product.INFO = new Info_Products();
                                                            product.INFO.DT_BILL = dt_bill;
                                                            product.INFO.NO_LINE = DefRest.getString(jdetail, "NO_LINE");
                                                            product.INFO.PRODUCTS.add(rfid_code);
                                                            /**
                                                             * 리스트에 추가한다.
                                                             */
                                                            mProductList_Dlg.add(product);
                                                        }
                                                    } else {
                                                        // The contains check keeps the expected set free of
                                                        // duplicate codes when several lines map to one
                                                        // entry.
                                                        if (!eof.INFO.PRODUCTS.contains(rfid_code)) {
                                                            eof.INFO.PRODUCTS.add(rfid_code);
                                                        }
                                                        product = eof;
                                                    }

                                                    /**
                                                     * 이미 검수된 RFID 코드
                                                     */
                                                    if (DefRest.getInt(jdetail, "QTY") != 0 && rfid_code.length() == 32) {
                                                        // A length-32 code whose line already has a nonzero
                                                        // QTY counts as read, so a box inspected earlier
                                                        // shows its previous progress.
                                                        product.qty ++;
                                                        /**
                                                         * 검수된 코드를 추가한다.
                                                         */
                                                        product.addCode(rfid_code);
                                                    } else {
                                                        if (rfid_code.length() != 32) {
                                                            // Codes whose length is not 32 are marked as read
                                                            // immediately, which is why these items cannot be
                                                            // edited later.
                                                            product.addCode(rfid_code);
                                                        }
                                                    }
                                                }

                                                /**
                                                 * 리스트에 표시한다.
                                                 */
                                                Row row = listView.newRow();
                                                // The row tag is the box number here, unlike the
                                                // main list where the tag is the product.
                                                row.setTag(code);
                                                row.cell(DefHeader.CD_BILL).setText(code);
                                                row.cell(DefHeader.QT_TARGET).setIntText(qt_target);
                                                // Inspected quantity sums qty over the box's
                                                // entries. For example, a barcode line with target 3
                                                // gives 3 and 3, and a tag line with target 2 and
                                                // one prior read gives 2 and 1, so the row shows 5
                                                // against 4.
                                                row.cell(DefHeader.QT_INSP).setIntText(mProductList_Dlg.findAll(Product.Field.SEQ, code).sizeOfQty());

                                                // Success colour only when the two displayed numbers
                                                // are the same text.
                                                if (StringUtils.equals(row.cell(DefHeader.QT_TARGET).getText(), row.cell(DefHeader.QT_INSP).getText())) {
                                                    row.setSuccessBackgroundColor();
                                                } else {
                                                    row.setErrorBackgroundColor();
                                                }

                                                listView.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } else {
                                    // Reached only when the master lookup found nothing.
                                    UsToast.show(root, errorRes, code);
                                    ScannerHelper.playSound(SoundHelper.Type.FAIL);
                                }
                            }
                        });
                    }
                }

                /**
                 * 선택된 품목을 삭제한다.
                 */
                private void deleteSelection() {
                    // Deletion needs at least one checked row and a confirmation. It then removes
                    // each checked row and every dialog entry whose box number matches that row.
                    RowList rows = listView.getCheckedRow();
                    if (rows.size() == 0) {
                        UsToast.show(root, R.string.msg_no_selected);
                    } else {
                        UsDlgSimple.build(root, () -> {
                            for (Row row : rows) {
                                listView.removeRow(row);
                                mProductList_Dlg.removeAll(Product.Field.SEQ, row.cell(DefHeader.CD_BILL).getText());
                            }
                            listView.notifyDataSetChanged();
                        }).setMsg(R.string.msg_confirm_delete_selected).setNegativeButton().show();
                    }
                }

                @Override
                public void onShowingDailog(AlertDialog dialog, Button btnPostive, Button btnNegative) {
                    // The click listener is set directly on the shown dialog's neutral button, so
                    // deleting rows does not close the dialog as a standard dialog button would.
                    dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(view -> deleteSelection());
                }

                @Override
                public void onPositiveBtnClick(UsListView listView) {
                    // Scanner reads and counters are cleared before boxes are moved into the work
                    // list, so earlier reads are not counted against the new boxes.
                    ScannerHelper.Clear();
                    mCountView.clear();

                    RowList rows = listView.getCheckedRow();
                    // Nothing checked means nothing to load, and the fail sound is played.
                    if (rows == null || rows.size() == 0) {
                        UsToast.show(root, R.string.msg_no_selected);
                        ScannerHelper.playSound(SoundHelper.Type.FAIL);
                    } else {
                        if (rows.size() > 0) {
                            // Existing work prompts for replacement: confirming clears the work
                            // list and loads the checked boxes, and cancelling leaves the current
                            // work untouched.
                            if (mListView.rows().size() > 0) {
                                UsDlgSimple.build(root, () -> {
                                    mListView.clear();
                                    mProductList.clear();

                                    for (Row row : rows) {
                                        // Copies every dialog entry whose seq equals the checked
                                        // row's box number into the work list, then redraws after
                                        // each box.
                                        mProductList.addAll(mProductList_Dlg.findAll(object -> StringUtils.equals(object.seq, row.cell(DefHeader.CD_BILL).getText())));
                                        mListView.reDraw();
                                    }
                                }).setMsg("작업중인 데이터가 존재합니다, 새로 조회 하시겠습니까?").setNegativeButton().show();
                            } else {
                                // Same loading as the confirmed path, done without a prompt
                                // because the work list is empty.
                                for (Row row : rows) {
                                    mProductList.addAll(mProductList_Dlg.findAll(object -> StringUtils.equals(object.seq, row.cell(DefHeader.CD_BILL).getText())));
                                    mListView.reDraw();
                                }
                            }
                        }
                    }
                }
            }).setTitle(getString(R.string.enter_insp) + " " + getString(R.string.common_list) + " (10박스 까지 가능)").setNeutralButton(R.string.btn_delete_selection).removeNegativeButton().listenScanner().show();
        });

        /**
         * 스캔작업리스트뷰 초기화
         */
        mListView.setAdapter(new UsListView.OnProductAdapterInitialize<Info_Products>(mProductList, mCountView) {
            /**
             * 스캔작업 리스트뷰의 헤더를 초기화한다.
             */
            @Override
            public void onInitialize(UsListAdapter adapter) {
                // Main list columns are box, product, delivery quantity and inspected quantity. A
                // long press is handled by the listener below, and the footer presumably totals
                // the rows.
                adapter.addHeader(DefHeader.CD_BILL, R.string.common_waybill_number, 90).addHeader(DefHeader.CD_PROD, Properties.build().setWidth(145)).addHeader(DefHeader.QT_TARGET, R.string.header_qt_delivery, 40).addHeader(DefHeader.QTY, R.string.common_insped, 40).setOnRowLongClickListener(row -> {
                    // The row tag is the Product set in displayProduct.
                    Product<Info_Products> product = (Product<Info_Products>) row.getTag();

                    // The length of the first expected code picks the behaviour. Length-32 entries
                    // open the modify/delete dialog, whose validator requires an INFO payload,
                    // while other entries only show a message that barcode items cannot be edited.
                    if (product.INFO.PRODUCTS.get(0).length() == 32) {
                        DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true, onRowLongClickValidater -> onRowLongClickValidater.INFO != null);
                    } else {
                        UsDlgSimple.build(root).setMsg("바코드 상품은 자동 검수되며 수량 수정이 불가능합니다.").show();
                    }
                    return true;
                }).isSelectRow(true).isHaveFooter(true);
            }


            /**
             * 객체가 추가될때 발생되는 이벤트
             * @param adapter 필드포함된 리스트
             * @param product 추가될 작업객체
             */
            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Products> product) {
                // Rows are looked up by product so repeated scans update the same row instead of
                // adding new ones.
                Row row = adapter.row(product);
                if (row == null) {
                    row = adapter.newRow();
                    row.setTag(product);
                    row.cell(DefHeader.CD_BILL).setText(product.seq);
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                    row.setTag(product);
                }

                // For entries whose first code is not 32 long, both columns show qty. For
                // length-32 entries, target is the number of expected codes and inspected is the
                // number of read codes, so 4 expected and 3 read show 4 and 3.
                if (product.INFO.PRODUCTS.get(0).length() != 32) {
                    row.cell(DefHeader.QT_TARGET).setIntText(product.qty);
                    row.cell(DefHeader.QTY).setIntText(product.qty);
                } else {
                    row.cell(DefHeader.QT_TARGET).setIntText(product.INFO.PRODUCTS.size());
                    row.cell(DefHeader.QTY).setIntText(product.sizeCodes());
                }

                // An applied entry is green. Otherwise the entry is normal only when every
                // expected code has been read; for example, 4 expected with 3 read gives the error
                // colour.
                if (product.INFO.YN_APPLY) {
                    row.setSuccessBackgroundColor();
                } else if (product.INFO.PRODUCTS.size() == product.sizeCodes()) {
                    row.setNormalBackgroundColor();
                } else {
                    row.setErrorBackgroundColor();
                }
            }

            /**
             * 리스트 전체를 새로고침 시킨다.
             */
            @Override
            public void onReDrawAll(UsListAdapter adapter) {
                // The base redraw runs first, then every work-list entry is pushed through
                // displayProduct again.
                super.onReDrawAll(adapter);
                for (Product<Info_Products> product : mProductList) {
                    displayProduct(adapter, product);
                }
            }
        });
    }

    /**
     * Fetches a list of codes through mRxDataManager and feeds each one into the same
     * single-argument handler that scanner reads use.
     */
    private void subscribeRfidCodes(View view) {
        mRxDataManager.getRfidCodes().compose(bindToLifecycle()).subscribe(new NetworkObserver<UsList<String>>(root) {
            @Override
            protected void onHandleSuccess(UsList<String> results) {
                for (String rfid : results) {
                    onScannerRfidcode(rfid);
                }
            }
        });
    }

    /**
     * 저장가능여부를 검사하고 저장할 수 없으면 대화상자를 표시한다.
     *
     * @return 저장가능여부
     */
    final boolean validateSave() {
        // A single-element holder for the message. A blank value means the work list passed all
        // checks.
        String noti_msg[] = {null};

        /**
         * 작업내역 저장가능여부 검사한다.
         */
        if (mProductList.size() < 1) {
            // An empty work list cannot be saved, and the message is shown below.
            noti_msg[0] = "저장 가능한 작업내역이 없습니다.";
        } else if (!mProductList.validateContainsNotUidsAtQuery(root, R.string.msg_already_used, mCountView, new ProductList.OnContainsUidsAtQueryListener() {
            /**
             * 이미 사용된 UID 목록의 헤더를 초기화한다.
             * @param adapter 리스트 어댑터
             */
            @Override
            public void onInitialize(UsListAdapter adapter) {
                // Column setup for the dialog listing codes that are already used: the box holding
                // the code, plus the bill date and bill number where it was used.
                adapter.addHeader(DefHeader.TEMP0, Properties.build(R.string.common_waybill_number, 115).setGravity(Gravity.START))
                        .addHeader(DefHeader.DT_BILL, R.string.common_include_dt_bill)
                        .addHeader(DefHeader.CD_BILL, R.string.common_include_cd_bill);
            }

            /**
             * 조회된 UID 데이터를 row 에 표시한다.
             * @param row 매칭될 row
             * @param jdata 조회된 데이터
             */
            @Override
            public void onNewDisplay(Row row, JsonElement jdata) {
                // Looks up which loaded box contains the used code. The cell is left empty if no
                // entry holds it.
                Product product = mProductList.find(Product.Field.CODE, DefRest.getString(jdata, "CD_UID"));
                row.cell(DefHeader.TEMP0).setText(product != null ? product.seq : null);
                row.cell(DefHeader.DT_BILL).setText(jdata, "DT_BILL");
                row.cell(DefHeader.CD_BILL).setText(jdata, "CD_BILL");
            }

            /**
             * UID 사용여부를 조회한다.
             * @return RetArray 객체
             */
            @Override
            public SelectExecuter.RetArray onExecute(List<String> codes) {
                // Asks the local query service whether the collected codes are already used.
                return StaticQueryService.SHOP_ENTER_INSPECTION.checkIsUsedUids(null, null, codes);
            }
        })) {
            // When used codes are reported, validation fails here without the message dialog
            // below.
            return false;
        }

        // Fail sound plus a notice dialog, and the caller then just redraws.
        if (!StringUtils.isBlank(noti_msg[0])) {
            ScannerHelper.playSound(SoundHelper.Type.FAIL);
            UsDlgSimple.build(root).setTitle("알림").setMsg(noti_msg[0]).removeNegativeButton().show();
            return false;
        }

        // Reached only with a blank message, so this returns true.
        return StringUtils.isBlank(noti_msg[0]);
    }

    /**
     * 저장한다.
     */
    final void save() {
        // For each box in the work list, save builds one master and its details and replaces any
        // stored copy of that box.
        ShopDao dao = WorkDatabase.getWorkDatabase(root, null).shopDao();

        // Boxes are processed one at a time, and each gets its own database chain.
        for (String seq : mProductList.distinct(Product.Field.SEQ)) {
            EnterInspMaster master = new EnterInspMaster();

            // Applied entries are excluded from what is stored.
            UsList<Product<Info_Products>> products = mProductList.findAll((product) -> product.seq.equals(seq) && !product.INFO.YN_APPLY);
            String dt_bill = products.get(0).INFO.DT_BILL;
            // Boxes with no unapplied entries, or with no read codes at all, are skipped. For
            // example, a box whose tags were never read is not saved.
            if (products.size() == 0 || products.sum((product) -> product.getCodes().size()) == 0) {
                continue;
            }

            // The master is keyed by bill date and box number; DT_WORK comes from the date view,
            // and YN_TRANS "N" marks it as not yet sent.
            master.DT_BILL = dt_bill;
            master.CD_BILL = seq;
            master.DT_WORK = mDvBill.getDateText();
            master.YN_TRANS = "N";
            // Details are gathered for the whole box before the insert chain starts.
            List<EnterInspDetail> details = new ArrayList<>();

            // Each entry produces one detail per read code, then one per expected code that was
            // not read, so read and missing items are both stored.
            for (Product<Info_Products> product : products) {
                /**
                 * 바코드 항목 (스캐닝된 항목)
                 * product.getCodes()
                 */
                for (String code : product.getCodes()) {
                    // A detail row for a code that was read.
                    EnterInspDetail detail = new EnterInspDetail();
                    detail.DT_BILL = dt_bill;
                    detail.CD_BILL = seq;
                    detail.NO_LINE = product.INFO.NO_LINE;
                    detail.CD_STYLE = product.style;
                    detail.CD_COLOR = product.color;
                    detail.CD_SIZE = product.size;
                    detail.CD_UID = code;
                    // Length-32 entries store 1 and 1 per code, while other entries store their
                    // qty in both columns. For example, a barcode entry with qty 3 stores target 3
                    // and quantity 3.
                    detail.QT_TARGET = product.INFO.PRODUCTS.get(0).length() == 32 ? "1" : Integer.toString(product.qty);
                    detail.QTY = product.INFO.PRODUCTS.get(0).length() == 32 ? "1" : Integer.toString(product.qty);
                    // DM_READ is the first read time in milliseconds, or 0 when nothing was read
                    // by scanning.
                    detail.DM_READ = Long.toString(product.dm_read);
                    details.add(detail);
                }

                /**
                 * 미스캔 항목 (대상에만 존재하는 항목)
                 * product.INFO.PRODUCTS
                 */
                for (String code : product.INFO.PRODUCTS) {
                    // Expected codes that were not read are stored with target 1 and quantity 0,
                    // keeping the shortfall visible to the transfer step.
                    if (!product.containsCode(code)) {
                        EnterInspDetail detail = new EnterInspDetail();
                        detail.DT_BILL = dt_bill;
                        detail.CD_BILL = seq;
                        detail.NO_LINE = product.INFO.NO_LINE;
                        detail.CD_STYLE = product.style;
                        detail.CD_COLOR = product.color;
                        detail.CD_SIZE = product.size;
                        detail.CD_UID = code;
                        detail.QT_TARGET = "1";
                        detail.QTY = "0";
                        // The entry's first read time is kept when it is positive, otherwise "0".
                        detail.DM_READ = product.dm_read > 0 ? Long.toString(product.dm_read) : "0";
                        details.add(detail);
                    }
                }
            }

            /**
             * 기존 마스터를 삭제한 후 마스터와 상세를 순서대로 저장한다.
             */
            Observable.concat(
                    RxLocalDbManager.getInstance(root).shopEnterDeleteMaster(dao, new EnterInspMaster(dt_bill, seq)),

                Observable.concat(
                    RxLocalDbManager.getInstance(root).shopEnterInsertMaster(dao, master),
                    RxLocalDbManager.getInstance(root).shopEnterInsertDetail(dao, details)
                )
            ).compose(bindToLifecycle()).subscribe(new LocalDbObserver(root) {
                // successCnt adds up the numeric values emitted by the insert steps, and finished
                // counts the emissions.
                int successCnt = 0;

                int finished = 0;

                /**
                 * @param insertCount count
                 */
                @Override protected void onHandleSuccess(Object insertCount) {
                    // A List payload is summed element by element, and any other payload is cast
                    // to long and added.
                    finished ++;

                    if (insertCount instanceof List) {
                        for (Long d : (List<Long>) insertCount) {
                            successCnt += d;
                        }
                    } else {
                        successCnt += (long) insertCount;
                    }
                }

                @Override protected void onHandleFinal() {
                    super.onHandleFinal();
                    // The success toast and the screen reset happen only when something was
                    // counted and exactly two emissions arrived from this box's chain.
                    if (successCnt > 0 && finished == 2) {
                        UsToast.show(root, R.string.msg_save_success);
                        onCustomerDepartChanged();
                    }
                }
            });
        }
    }

    /**
     * @param adapter 필드포함된 리스트
     * @param is_resultView 처리 후 결과를 조회하는 여부
     */
    @Override public void onTransPopupListAdapterInitialize(Context context, UsListAdapter adapter, Boolean is_resultView) {
        // Columns of the transfer popup, covering send state, bill identity, quantities, work
        // date, product summary and transfer result.
        adapter.addHeader(DefHeader.Check)
                .addHeader(DefHeader.YN_TRANS)
                .addHeader(DefHeader.DT_BILL, R.string.common_dt_enter)
                .addHeader(DefHeader.CD_BILL, R.string.common_waybill_num, 130)
                .addHeader(DefHeader.QT_TARGET, R.string.header_qt_delivery)
                .addHeader(DefHeader.QT, R.string.common_insped)
                .addHeader(DefHeader.DT_WORK)
                .addHeader(DefHeader.DS_PROD_INFO)
                .addHeader(DefHeader.DT_TRANS)
                .addHeader(DefHeader.DS_TRANS)
                .isHaveFooter(true);
    }

    /**
     * @param checkedAll 체크올 여부
     * @param is_resultView 처리 후 결과를 조회하는 여부
     * @param sendButton 전송버튼
     * @param deleteButton 삭제버튼
     */
    @Override public void onTransTypeChanged(Context context, Boolean checkedAll, Boolean is_resultView, UsButton sendButton, UsButton deleteButton) {

        // Only an explicit true hides both buttons; null or false shows them and relabels the
        // delete button.
        if (checkedAll != null && checkedAll) {
            sendButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else {
            sendButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setText(R.string.btn_delete);
        }
    }

    /**
     * @param dt_bill 전표일자
     * @param cd_bill 전표번호
     * @return 전송상태
     */
    @Override public JsonObject getTransStatus(Context context, String dt_bill, String cd_bill) {
        // Reads the transfer status of one bill from the local query service.
        return StaticQueryService.SHOP_ENTER_INSPECTION.getTransStatus(dt_bill, cd_bill).execute(context);
    }

    /**
     * @param dt_bill
     * @param cd_bill
     */
    @Override public Observable<BaseResponse<UsList<Bill<Info_DsStyleQty>>>> getOnlineRequestRedraw(Context context, UsListView listView, String dt_bill, String cd_bill) {
        // Sent bills are fetched from the server for the online half of the popup.
        return mRxDataManager.getShopEnterTransList(dt_bill, cd_bill);
    }

    /**
     * @param dt_bill
     * @param cd_bill
     */
    @Override
    public boolean getLocalRequestRedraw(Context context, WorkDatabase workDB, UsListView listView, String dt_bill, String cd_bill) {
        // Unsent local bills are loaded asynchronously, so the method returns true at once and
        // rows arrive later. Every row is marked "N".
        RxLocalDbManager.getInstance(context).getShopEnterNotTransList(dt_bill, cd_bill, "N", "Y").compose(((MenuActivity) context).bindToLifecycle()).subscribe(new LocalDbObserver<JsonArray>((MenuActivity) context, false) {
            /**
             * @param objects
             */
            @Override protected void onHandleSuccess(JsonArray objects) {
                // A null or empty result adds no rows and skips the notify.
                if (objects != null && objects.size() != 0) {
                    for (JsonElement jbill : objects) {
                        Row row = listView.newRow();
                        row.cell(DefHeader.YN_TRANS).setText("N");
                        row.cell(DefHeader.DT_BILL).setText(jbill, "DT_BILL");
                        row.cell(DefHeader.CD_BILL).setText(jbill, "CD_BILL");
                        row.cell(DefHeader.QT_TARGET).setText(jbill, "QT_TARGET");
                        row.cell(DefHeader.QT).setText(jbill, "QTY");
                        row.cell(DefHeader.DT_WORK).setText(jbill, "DT_WORK");
                        int qt_style = DefRest.getInt(jbill, "QT_STYLE");
                        String ds_style = DefRest.getString(jbill, "DS_STYLE");
                        // With QT_STYLE 0 only the style text is shown; otherwise the formatted
                        // resource combines the style text with the count.
                        row.cell(DefHeader.DS_PROD_INFO).setText(qt_style == 0 ? ds_style : context.getString(R.string.msg_single_and_others, ds_style, qt_style));
                        row.cell(DefHeader.DT_TRANS).setText(jbill, "DT_TRANS");
                        row.cell(DefHeader.DS_TRANS).setText(jbill, "DS_TRANS");
                    }

                    listView.notifyDataSetChanged();
                }
            }
        });
        // Always reports that local loading was started.
        return true;
    }

    /**
     * @param listView 결과를 표시할 리스트뷰
     * @param callback_data 서버에서 조회된 전표 목록
     */
    @Override public void onSuccessOnlineRedraw(Context context, UsListView listView, Object callback_data) {
        // Server bills are shown as sent ("Y") with an empty transfer remark.
        if (callback_data instanceof UsList) {
            UsList<Bill<Info_DsStyleQty>> o = (UsList<Bill<Info_DsStyleQty>>) callback_data;

            if (o != null) {
                for (Bill<Info_DsStyleQty> bill : o) {
                    Row row = listView.newRow();
                    row.cell(DefHeader.YN_TRANS).setText("Y");
                    row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                    row.cell(DefHeader.DT_WORK).setText(bill.DT_WORK);
                    row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                    row.cell(DefHeader.QT_TARGET).setIntText(bill.INFO.QT_TARGET);
                    row.cell(DefHeader.QT).setIntText(bill.INFO.QTY);
                    row.cell(DefHeader.DS_PROD_INFO).setText(bill.INFO.DS_STYLE);
                    row.cell(DefHeader.DT_TRANS).setText(bill.DT_TRANS);
                    row.cell(DefHeader.DS_TRANS).setText("");
                }
            }


        }
    }

    /**
     * @param checkedTrans 전송을 체크한 VO
     * @param is_resultView 처리 후 결과를 조회하는 여부
     * @return 전송할 전표 목록
     */
    @Override public Object onPreSendExecLocalDatabase(Context context, RowList checkedTrans, boolean is_resultView) {
        // Builds one bill per checked row. Detail rows of that box are merged into one entry per
        // line number and style/color/size, with quantities summed and each UID listed.
        UsList<Bill> bills = new UsList<>();
        ShopDao dao = WorkDatabase.getWorkDatabase(context, null).shopDao();

        for (Row row : checkedTrans) {
            String dt_bill = row.cell(DefHeader.DT_BILL).getText();
            String cd_bill = row.cell(DefHeader.CD_BILL).getText();
            Bill<UsList<Sscs<Info_ListQty>>> bill = new Bill<>(new UsList<>());
            bill.DT_BILL = dt_bill;
            bill.CD_BILL = cd_bill;
            bill.DT_WORK = row.cell(DefHeader.DT_WORK).getText();

            // Reads the box's unsent details, filtered by the current company, department,
            // customer, user and device settings.
            for (ShopEnterTrans data : dao.getEnterNotTrans(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, cd_bill, "Y")) {
                Sscs<Info_ListQty> ssc = new Sscs<>(data.NO_LINE, data.CD_STYLE, data.CD_COLOR, data.CD_SIZE);

                // A final copy is needed because ssc is reassigned below and a lambda may only
                // capture effectively final variables.
                final Sscs<Info_ListQty> ssc_ = ssc;
                // Merge key: line number, style, color and size must all match.
                Sscs<Info_ListQty> eof = bill.INFO.find((object) -> StringUtils.equals(object.SEQ, ssc_.SEQ) && StringUtils.equals(object.CD_STYLE, ssc_.CD_STYLE) && StringUtils.equals(object.CD_COLOR, ssc_.CD_COLOR) && StringUtils.equals(object.CD_SIZE, ssc_.CD_SIZE));
                if (eof == null) {
                    ssc.INFO = new Info_ListQty<>();
                    bill.INFO.add(ssc);
                } else {
                    ssc = eof;
                }

                // Quantities are stored as strings, and parseInt throws on non-numeric text. save
                // writes only numeric strings.
                int qt_target = Integer.parseInt(data.QT_TARGET);
                int qty = Integer.parseInt(data.QTY);

                // Example: two rows of one line, 1/1 and 1/0, merge into target 2 and quantity 1
                // with two UID entries.
                ssc.INFO.QT_TARGET += qt_target;
                ssc.INFO.QTY += qty;

                // Rows with an empty UID add quantity only, with no UID entry.
                if (!data.CD_UID.isEmpty()) {
                    ssc.INFO.LIST.add(new Uid(data.CD_UID, new Info_QtyTarget(qt_target, qty)));
                }
            }
            bills.add(bill);
        }

        return bills;
    }

    /**
     * 실질적인 전송하는 이벤트 (Retrofit 과 같은 네트워크를 호출하는 메소드)
     * @param jobj onPreSendExecLocalDatabase 에서 리턴된 객체
     * @param is_resultView 처리 후 결과를 조회하는 여부
     * @return 전송 결과
     */
    @Override public Observable<BaseResponse<ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>>> onSendButtonClicked(Context context, Object jobj, boolean is_resultView) {
        // Posts the bill list built by onPreSendExecLocalDatabase.
        return RxDataManager.getInstance().shopEnterPostTrans((UsList) jobj);
    }

    /**
     *
     * @param transResult 전송 결과 데이터
     */
    @Override public boolean onSendResult(Context context, Object transResult, boolean is_resultView) {

        // Only an ApplyBill result is processed; any other result falls through to false.
        if (transResult instanceof ApplyBill) {
            ShopDao dao = WorkDatabase.getWorkDatabase(context, null).shopDao();

            ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>> applyBill = (ApplyBill<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>) transResult;

            /**
             * 성공건수와 실패건수 계산
             */
            int objCnt, approveCnt, disapproveCnt;
            // isProcessed starts true when the overall apply flag is false, and any rejected bill
            // also sets it. It decides whether the result dialog is shown.
            boolean isProcessed = !applyBill.YN_APPLY;
            objCnt = applyBill.INFO.size();
            approveCnt = disapproveCnt = 0;

            List<EnterInspMaster> masters = new ArrayList<>();

            for (Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : applyBill.INFO) {
                EnterInspMaster master = new EnterInspMaster();
                // Each bill's verdict, transfer time and remark are written back to its local
                // master by DT_BILL and CD_BILL.
                master.YN_TRANS = bill.INFO.YN_APPLY ? "Y" : "N";
                master.DT_TRANS = bill.DT_TRANS;
                master.DS_TRANS = bill.INFO.DS_REMARK;
                master.DT_BILL = bill.DT_BILL;
                master.CD_BILL = bill.CD_BILL;
                master.DT_WORK = bill.DT_WORK;

                if (!bill.INFO.YN_APPLY) {
                    isProcessed = true;
                    disapproveCnt ++;
                } else {
                    approveCnt ++;
                }

                masters.add(master);
            }

            ((MenuActivity) context).addObserverDisposable(Observable.fromCallable(() -> dao.updateMaster(masters))
                .compose(RxUtil.applyScheduler())
                .retry(3L)
                .subscribe(i -> Log.d(TAG, "Insert Updates >> " + String.valueOf(i)),
                        e -> {},
                        () -> Log.d(TAG, "Insert Callable is dispose")));

            // The master update runs asynchronously with up to 3 retries and ignores errors. When
            // every bill was applied, the method returns true without showing a dialog.
            if (!isProcessed) return true;

            // The result dialog lists bills on top and, below them, the product remarks of the
            // selected bill; the title carries the total, success and failure counts.
            UsDlgListView.build(context, (frgDlgListView, subView) -> {

                UsListView productLv = (UsListView)frgDlgListView.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
                // Weight 1 with zero height lets the product list fill the remaining dialog space.
                productLv.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1)));
                productLv.setAdapter(header -> header.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START)).addHeader(DefHeader.CD_PROD));

                subView.setAdapter((header) -> header.addHeader(DefHeader.DT_BILL, R.string.common_dt_enter)
                        .addHeader(DefHeader.CD_BILL, R.string.common_waybill_number)
                        .addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START))
                        .setOnRowSelctedChangeListener((oldSelection, newSelection) -> {
                    // Changing selection repopulates the product list from the bill stored in the
                    // row's tag.
                    productLv.clear();

                    for (Ds_Product<Info_Remark> product : ((Bill<Info_TransProducts<Ds_Product<Info_Remark>>>)newSelection.getTag()).INFO.PRODUCTS) {
                        Row row_ = productLv.newRow();
                        row_.cell(DefHeader.DS_REMARK).setText(product.INFO.DS_REMARK);
                        row_.cell(DefHeader.CD_PROD).setText(product.DS_PRODUCT);
                    }

                    productLv.notifyDataSetChanged();
                }).isSelectRow(true));

                // Each bill row carries the bill as its tag for the selection handler and is
                // coloured by its apply flag.
                for (Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : applyBill.INFO) {
                    Row row = subView.newRow();
                    row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
                    row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
                    row.cell(DefHeader.DS_TRANS).setText(bill.INFO.DS_REMARK);
                    row.setTag(bill);

                    if (bill.INFO.YN_APPLY) {
                        row.setSuccessBackgroundColor();
                    } else {
                        row.setErrorBackgroundColor();
                    }
                }

                subView.notifyDataSetChanged();
            }).setTitle(context.getString(R.string.dlg_title_trans_result) + " [총박스: " + objCnt + ", 성공: " + approveCnt + ", 실패: " + disapproveCnt + "]").removeNegativeButton().show();

        }

        // Reached after the result dialog is shown or for a non-ApplyBill result.
        return false;
    }

    /**
     * @param checkedTrans 전송을 체크한 VO
     */
    @Override public boolean onLocalDeleteButtonClicked(WorkDatabase workDatabase, RowList checkedTrans) {
        // Masters are deleted by bill date and box number taken from the checked rows.
        List<EnterInspMaster> masters = new ArrayList<>();

        for (Row row : checkedTrans) {
            EnterInspMaster master = new EnterInspMaster();
            master.DT_BILL = row.cell(DefHeader.DT_BILL).getText();
            master.CD_BILL = row.cell(DefHeader.CD_BILL).getText();
            masters.add(master);
        }

        int effected = workDatabase.shopDao().deleteMasters(masters);
        Log.d(TAG, "effected -> " + effected);
        // Success only when every checked row was deleted; for example, 3 checked and 2 deleted
        // gives false.
        return effected == checkedTrans.size();
    }


    /**
     * RFID 태그 스캐닝이 감지될 때  발생되는 이벤트
     * @param rfid_code RFID 코드
     * @return 인식 여부
     */
    @Override public boolean onScannerRfidcode(String rfid_code) {
        // Delegates with a fixed second argument, which the two-argument version does not read.
        return onScannerRfidcode(rfid_code, "TEST");
    }

    /**
     * RFID 태그 스캐닝이 감지될 때  발생되는 이벤트
     *
     * @param rfid_code   RFID 코드
     * @param code  1차원 코드
     * @return 인식 여부
     */
    @Override
    public boolean onScannerRfidcode(String rfid_code, String code) {
        // With no boxes loaded, no read can be matched, so the scan is not recognized.
        if (0 == mProductList.size()) {
            return false;
        }

        boolean is_recognize = false;

        /**
         * 적용되지 않은 항목 중 해당 코드를 포함하고 아직 인식되지 않은 항목을 검색
         */
        final Product<Info_Products> product = mProductList.find(object -> !object.INFO.YN_APPLY && object.INFO.PRODUCTS.contains(rfid_code) && !object.getCodes().contains(rfid_code));

        // The first unapplied entry that expects this code and has not read it yet takes the code.
        // A repeated read or a code outside every loaded box returns false.
        if (product != null) {
            /**
             * 인식된 코드를 추가한다.
             */
            product.addCode(rfid_code);
            /**
             * 스캐닝된 수량
             */
            product.qty ++;
            /**
             * 최초 인식시간 기록
             */
            if (product.dm_read <= 0) {
                // Only the first read sets dm_read; save writes it as DM_READ.
                product.dm_read = System.currentTimeMillis();
            }

            // Redraws just this product's row, with updated counts and colour.
            mListView.displayObject(product);
            is_recognize = true;
        }

        return is_recognize;
    }

    /**
     * 오래된 데이터를 삭제하는 메서드
     *
     * @param workDatabase Room Database 객체
     * @param expire_dt 삭제 기준일, 이전 데이터가 삭제된다.
     * @param yn_trans 전송여부
     */
    @Override
    public void onDeleteLocalOldDatas(WorkDatabase workDatabase, String expire_dt, Boolean yn_trans) {
        // A null flag is passed as "%", false as "N" and true as "Y".
        workDatabase.shopDao().onOldDataDeleteTakeover(expire_dt, yn_trans == null ? "%" : !yn_trans ? "N" : "Y");
    }

    @Override
    public CheckOnlineWork onGetOnlineWorkCheckBills(Context context, WorkDatabase workDatabase, String dt_work_from, String dt_work_to) {
        // Collects local bills in the work-date range and stores each one's sent state in the
        // YN_RFID field.
        CheckOnlineWork checkOnlineWork = new CheckOnlineWork(getBusinessName());

        for (ShopEnterTrans trans : workDatabase.shopDao().loadEnterNotTransList(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, dt_work_from, dt_work_to, "%")) {
            Bill bill = new Bill<>();
            bill.DT_BILL = trans.DT_BILL;
            bill.CD_BILL = trans.CD_BILL;
            bill.YN_RFID = trans.YN_TRANS.equals("Y");

            checkOnlineWork.LOCAL_BILLS.add(bill);
        }

        return checkOnlineWork;
    }

    @Override
    public WorkCheckItem onApplyOnlineWorkCheck(Context context, WorkDatabase workDatabase, CheckOnlineWork serverCheckWork, WorkCheckItem workCheckItem, CheckOnlineWork localCheckWork) {
        int effected = 0;

        // Server and local bills are compared by bill date and box number. When their sent flags
        // differ, the local master takes the server's flag with the current timestamp and a
        // remark, and a line is appended to the check result.
        for (Bill server_bill : serverCheckWork.LOCAL_BILLS) {
            final Bill server_bill_ = server_bill;
            // Local and server bills are matched by DT_BILL and CD_BILL. Server bills missing
            // locally are left alone.
            Bill local_bill = localCheckWork.LOCAL_BILLS.find((bill) -> StringUtils.equals(bill.DT_BILL, server_bill_.DT_BILL) && StringUtils.equals(bill.CD_BILL, server_bill_.CD_BILL));

            if (local_bill != null) {
                if (server_bill.YN_RFID != local_bill.YN_RFID) {
                    EnterInspMaster master = new EnterInspMaster(server_bill.DT_BILL, server_bill.CD_BILL);
                    master.YN_TRANS = server_bill.YN_RFID ? "Y" : "N";
                    master.DT_TRANS = DefCommon.getTodayDate("yyyyMMdd_HHmmss");
                    master.DS_TRANS = "업무전송체크 통한 업데이트";

                    String msg = master.YN_TRANS.equals("Y") ? "미전송에서 전송으로 업데이트" : "전송에서 미전송으로 업데이트";
                    // Each changed bill adds one line to the accumulated result text, separated by
                    // a newline from earlier lines.
                    workCheckItem.setDsResult((StringUtils.isBlank(workCheckItem.getDsResult()) ? "" : workCheckItem.getDsResult() + "\n") + "물류출고일: " + master.DT_BILL + ", 박스번호: " + master.CD_BILL + " >> " + msg);

                    // Sums the rows changed by the update, for the log only.
                    effected += workDatabase.shopDao().updateEnterInspFromOnlineCheck(master.CD_COMPANY, master.CD_DEPART, master.CD_CUSTOMER, master.CD_USER, master.DS_MACHINE, master.DT_BILL, master.CD_BILL, master.YN_TRANS, master.DS_TRANS, master.DT_TRANS);
                }
            }
        }

        Log.d(TAG, "shop enter inspected onApplyOnlineWorkCheck effected -> " + effected);
        return workCheckItem;
    }

    /**
     * 업무 이름을 반환한다.
     *
     * @return 업무 이름
     */
    @Override
    public String getBusinessName() {
        // This name is also passed to CheckOnlineWork in onGetOnlineWorkCheckBills.
        return "SHOP_ENTER_INSPECTION";
    }

    /**
     * 업무일 경우 포함된 업무의 문자열 리소스를 반환한다.
     *
     * @return 업무이름
     */
    @Override
    public int getWorkNameRes() {
        return R.string.enter_insp;
    }

    /**
     * 사용되지 않는다.
     */
    @Override
    public boolean onCancelResult(Context context, Object transResult) {
        return false;
    }

    /**
     * @param checkedTrans 전송을 체크한 VO
     */
    @Override public <T> Observable<BaseResponse<T>> onOnlineCancelButtonClicked(Context context, RowList checkedTrans) {
        return null;
    }

    /**
     * @param originalDatas 전송데이터
     */
    @Override public boolean onTransSendButtonClicked(Context context, RowList originalDatas) throws IOException {
        return false;
    }
}
