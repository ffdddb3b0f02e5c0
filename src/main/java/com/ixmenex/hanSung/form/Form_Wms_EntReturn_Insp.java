/*
 * Runs a return-inspection screen. The user picks a scheduled return in a dialog that queries the
 * server by inspection state, supplier and date range. setScheduleBill then loads that schedule's
 * lines into mProductList, each with a return target and any codes already recorded. Each RFID
 * scan is matched by style, color and size to one loaded product and added as a code. Both list
 * adapters draw from mProductList and refresh the count view. Sending needs a loaded schedule that
 * is not already processed and every product's code count equal to its nonzero target;
 * onCustomerDepartChanged resets the screen before each load and after each successful send.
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
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.Customer;
import com.ixmenex.common.model.Info_DsStyleQty;
import com.ixmenex.common.model.Info_ListQty;
import com.ixmenex.common.model.Info_Qty;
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
import com.ixmenex.common.views.UsSpinner;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.webservice.models.wms.WmsOtherEntDeli;

import java.util.Collection;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * 업체반품검수
 */
@LayoutById(R.layout.form_wms_entreturn_insp)
public class Form_Wms_EntReturn_Insp extends AbstAnnotationSubMenuFragment {
    /**
     * Shows the loaded schedule's CD_INOUTBILL. Its button opens the schedule selection dialog,
     * and onScannerRfidcode refuses scans while its text is blank.
     */
    @ViewById(R.id.et_scheduled)
    public UsEditText mEtScheduled;
    @ViewById(R.id.et_supplier)
    public UsEditText mEtSupplier;
    /**
     * Reset to today by onCustomerDepartChanged and set from DT_INOUT when a schedule loads. Its
     * text replaces DT_INOUT in the data that trans sends.
     */
    @ViewById(R.id.dv_return)
    public UsDateView mDvReturn;

    /**
     * Receives the totals from notifyCountChange and is passed to both adapters and to the scanner
     * status hookup.
     */
    @ViewById(R.id.countView)
    public UsCountView mCountView;
    @ViewById(R.id.listView)
    public UsListView mListView;

    /**
     * Its checked id picks which of the two adapters registered on mListView is shown.
     */
    @ViewById(R.id.rg_view)
    public UsRadioGroup mRgView;

    /**
     * The loaded schedule detail, assigned only in setScheduleBill. Its YN_EXIST blocks sending
     * and row editing, and trans copies its header fields into the submission.
     */
    private WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>> mWmsOtherEntDeli;
    /**
     * One Product per schedule line: INFO.QTY holds the return target and the codes are the RFID
     * codes read so far. Both adapters, the count view, getCollection and the clear and close
     * buttons all share this list.
     */
    protected ProductList<Info_Qty> mProductList = new ProductList<>();
    /**
     * Assigned in onAfterViews. onCustomerDepartChanged dereferences it, so it relies on
     * onAfterViews having run first.
     */
    private Button btnSave;

    /**
     * Returns the scanner to barcode mode and empties the fields, counts, list and products.
     * setScheduleBill calls it before loading so lines from an earlier schedule do not mix in, and
     * trans calls it after a successful send.
     */
    @Override
    protected void onCustomerDepartChanged() {
        ScannerHelper.Clear();
        ScannerHelper.SetMode(MODE.BARCODE);

        mDvReturn.setToday();
        mEtScheduled.setText("");
        mEtSupplier.setText("");
        mCountView.clear();
        mListView.clear();
        mProductList.clear();

        // Re-enabled on every reset. setScheduleBill disables it again when the loaded schedule
        // has YN_EXIST set.
        btnSave.setEnabled(true);
    }

    @Override
    public Collection getCollection() {
        return mProductList;
    }

    @Override
    protected void onAfterViews(View view) {
        super.onAfterViews(view);

        setScannerStatusView(mCountView);
        // The lambda reports whether there is anything to clear, which is true once a schedule
        // with at least one line is loaded.
        setBottomButtonToClear(() -> mProductList.size() > 0); //초기화 버튼
        btnSave = setBottomButton(R.string.btn_trans, (view1) -> {
            // This gate only needs one product with at least one code; the per-product checks run
            // later in validateTrans. For example, line A with target 2 and no codes plus line B
            // with target 1 and one code passes here but fails there.
            if (mWmsOtherEntDeli == null || mProductList.find((product) -> product.getCodes().size() != 0) == null) {
                toastOrDlgShowWithSound(true, false, R.string.msg_no_work);
            } else if (mWmsOtherEntDeli.YN_EXIST) {
                toastOrDlgShowWithSound(true, false, "\uc774\ubbf8 \uc791\uc5c5\ub41c \uc5c5\uccb4\ubc18\ud488 \uc790\ub8cc\ub294 \uc804\uc1a1\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
            } else {
                // trans runs only after the user confirms this prompt.
                toastOrDlgShowWithSound(false, true, R.string.msg_confirm_trans, this::trans);
            }
        }); //전송 버튼
        setBottomButtonToClose(mProductList); //종료 버튼

        // 현재보기 -> display_style, 총기록 -> display_rfid
        if (mRgView.getVisibility() == View.VISIBLE)
            mRgView.setOnCheckedChangeListener((radioGroup, i) -> mListView.changeAdapter(i)); //RadioGroup 선택에 따라 mListView 어댑터 변경

        // Current view: one row per product, showing its target and its inspected count.
        mListView.setAdapter(R.id.rb_display_style, new UsListView.OnProductAdapterInitialize<Info_Qty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                adapter.addHeader(DefHeader.Index, Properties.build().setWidth(29))
                        .addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.START))
                        .addHeader(DefHeader.QT_TARGET, Properties.build().setTitleRes(R.string.common_return))
                        .addHeader(DefHeader.QTY, Properties.build().setTitleRes(R.string.common_insped))
                        .setOnRowLongClickListener((row) -> {
                            // Editing is offered only for a loaded schedule without YN_EXIST. The
                            // predicate passed in is true for products with a nonzero return
                            // target.
                            if (mWmsOtherEntDeli != null && !mWmsOtherEntDeli.YN_EXIST) //조회된 자료의 YN_EXIST가 거짓일 때
                                DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true, (product) ->
                                        product.INFO != null && product.INFO.QTY != 0);
                            return true;
                        }).isSelectRow(true).isHaveFooter(true);
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Qty> product) {
                // Rows are keyed by the product object, so later redraws update the same row
                // instead of adding one.
                Row row = adapter.row(product); //현재 bartag(product)가 row에 존재하면 row 가져옴
                if (row == null) { //없으면 row 생성 후 제품코드, 반품수량 set
                    row = adapter.newRow();
                    row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                    // The target is written only when the row is created; later scans change only
                    // the QTY cell.
                    row.cell(DefHeader.QT_TARGET).setIntText(product != null ? product.INFO.QTY : 0); //Info_Qty 반품수량
                    row.setTag(product);
                }

                // The inspected count is the number of codes. For example, 3 codes against a
                // target of 5 shows 5 and 3.
                row.cell(DefHeader.QTY).setIntText(product.sizeCodes()); //QTY(검수) = product.getCodes.size()
                if (product.INFO != null && product.INFO.QTY != 0) { //반품 대상 수량이 있으면
                    row.setNormalBackgroundColor();
                } else { //반품 대상 수량이 없으면
                    row.setErrorBackgroundColor();
                }
            }

            @Override
            public void onDrawEnd() {
                // Runs after each draw so the counters match the list.
                notifyCountChange(); //카운트 갱신
            }
        });

        //총 기록
        mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnProductAdapterInitialize<Info_Qty>(mProductList, mCountView) {
            @Override
            public void onInitialize(UsListAdapter adapter) {
                // Full-record view: one row per RFID code. The serial column passes the cell text
                // through replaceSerial for display.
                adapter.addHeader(DefHeader.Index, Properties.build().setWidth(29))
                        .addHeader(DefHeader.CD_PROD)
                        .addHeader(Header.DS_SERIAL, Properties.build()
                                .setWidth(90)
                                .setTextReplaceListener((row, header) ->
                                        OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText()))); //표시용 시리얼 변환
            }

            @Override
            public void displayProduct(UsListAdapter adapter, Product<Info_Qty> product) {
                // Rows are keyed by the code string, so each code gets one row no matter how often
                // the product is redrawn.
                for (String serialCode : product.getCodes()) {
                    Row row = adapter.row(serialCode); //시리얼코드에 해당하는 row 가져옴
                    if (row == null) { //없으면 row 생성 후 CD_PROD, DS_SERIAL set
                        row = adapter.newRow();
                        row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
                        row.cell(Header.DS_SERIAL).setText(serialCode);
                        row.setTag(serialCode);
                    }

                    // Every code row takes the color of its product, so codes under a product with
                    // no target all show as errors.
                    if (product.INFO != null && product.INFO.QTY != 0) { //반품 대상 수량이 있으면, ListView Item Color set
                        row.setNormalBackgroundColor();
                    } else { //반품 대상 수량이 없으면, ListView Item Color set
                        row.setErrorBackgroundColor();
                    }
                }
            }

            @Override
            public void onDrawEnd() {
                notifyCountChange(); //카운트 갱신
            }
        });

        //예정 번호 선택 Dialog set
        mEtScheduled.setOnButtonClickListener((view1) ->
                UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
                    UsSpinner spnSupplier;
                    UsDateView dateView;
                    // Assigned in onLayoutInflated. Its checked id chooses the inspection filter
                    // sent with the query.
                    UsRadioGroup rgType = null; //RadioButton(미검수 : R.id.rb_inspected_n, 전체 : R.id.rb_inspected_any, 그 외 : 검수)

                    @Override
                    public void onLayoutInflated(UsDlgListView view, UsListView listView) {
                        rgType = view.addView(UsRadioGroup.class);
                        rgType.setPreDefine(UsRadioGroup.PreDefine.INSPECTED); //radio button 글자 정의
                        // Changing the filter empties the results, so rows fetched under the old
                        // filter never stay on screen under the new one.
                        rgType.setOnCheckedChangeListener((group, i) -> listView.clear()); //선택 변경 시 목록 초기화

                        listView.setAdapter(new UsListView.OnAdapterInitialize() {
                            @Override
                            public void onInitialize(UsListAdapter adapter) {
                                adapter.addHeader(DefHeader.YN_TRANS) //전송여부 YN_TRANS
                                        .addHeader(DefHeader.CD_CUSTOMER, Properties.build().setVisible(false)) //Hide column
                                        .addHeader(DefHeader.DS_CUSTOMER) //거래처[코드 : 이름]
                                        .addHeader(DefHeader.DT_BILL) //입출고일자
                                        .addHeader(DefHeader.CD_BILL) //예정번호
                                        .addHeader(DefHeader.CD_PROD) //스타일
                                        .addHeader(DefHeader.QT_TARGET) //QT_TARGET(반품예정)
                                        .addHeader(DefHeader.QTY) //QTY(검수)
                                        .addHeader(DefHeader.TEMP0) //비고
                                        .isHaveFooter(true).isSelectRow(true);
                            }
                        });

                        spnSupplier = view.addView(UsSpinner.class); //거래처 UsSpinner
                        spnSupplier.setTitle(R.string.header_ds_supplier); //거래처
                        spnSupplier.setTitleWeight(0.2F);

                        // This first entry is selected by default, so an untouched spinner sends
                        // the code "ALL" as the supplier filter.
                        CDS firstItem = new CDS("ALL", getString(R.string.common_all)); //전체
                        spnSupplier.add(firstItem);
                        spnSupplier.set(0);

                        spnSupplier.setDisplayType(1);
                        spnSupplier.useSideButton(false);
                        spnSupplier.setSpinnerIconStyle(1);
                        //거래처 Spinner 최초 터치 시 거래처 목록 로드
                        spnSupplier.setOnInitializeTouchListener((context, spinner) -> {
                            // Uses Retrofit's blocking execute. On success the listener removes
                            // itself so the list loads once; on failure it returns false and
                            // stays, so the next touch tries again.
                            Response<List<Customer>> response = DefRest.DEF_USUNG_COMMON.getCustomers("FACT").execute();
                            if (response.isSuccessful()) {
                                for (Customer customer : response.body()) {
                                    spnSupplier.add(new CDS(customer.CD_CUSTOMER, customer.DS_CUSTOMER));
                                }
                                spnSupplier.setOnInitializeTouchListener(null);
                                return true;
                            } else {
                                UsToast.showErrorBody(context, response);
                                return false;
                            }
                        });

                        dateView = view.addView(new UsDateView(getActivity()));
                        dateView.setTitleWeight(0.2F);
                        // Range mode supplies both the from and to dates used by the query.
                        dateView.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
                        dateView.setTitle(R.string.common_dt);
                        //조회 버튼
                        dateView.useSideButton(true);
                        dateView.setOnButtonClickListener((v3) -> {
                            String inspectType;
                            listView.clear(); //listView 초기화
                            // Maps the radio choice to a query type. Any other checked id,
                            // including no selection, falls to "INSP".
                            if (rgType.getCheckedId() == R.id.rb_inspected_any) {
                                inspectType = "ALL"; //미검수+검수
                            } else if (rgType.getCheckedId() == R.id.rb_inspected_n) {
                                inspectType = "NOT"; //미검수
                            } else {
                                inspectType = "INSP"; //검수
                            }
                            mRxDataManager.wmsEntReturnList(inspectType, spnSupplier.getSelectedCDS().getCode(), dateView.getFromDateText(), dateView.getToDateText()) //web service
                                    .subscribe(new NetworkObserver<UsList<WmsOtherEntDeli<Info_DsStyleQty>>>(root) {
                                        @Override
                                        protected void onHandleSuccess(UsList<WmsOtherEntDeli<Info_DsStyleQty>> lists) {
                                            for (WmsOtherEntDeli<Info_DsStyleQty> item : lists) {
                                                // Rows are appended in the order the server returns
                                                // them, and each row is tagged with its item.
                                                Row row = listView.newRow();
                                                row.cell(DefHeader.YN_TRANS).setText(item.YN_EXIST); //전송여부
                                                row.cell(DefHeader.CD_CUSTOMER).setText(item.CD_CUSTOMER); //거래처코드(hide)
                                                row.cell(DefHeader.DS_CUSTOMER).setText(item.CD_CUSTOMER + " : " + item.DS_CUSTOMER); //거래처[코드 : 이름]
                                                row.cell(DefHeader.DT_BILL).setText(item.DT_INOUT); //입출고일자
                                                row.cell(DefHeader.CD_BILL).setText(item.CD_INOUTBILL); //예정번호
                                                row.cell(DefHeader.CD_PROD).setText(item.INFO.DS_STYLE); //스타일
                                                row.cell(DefHeader.QT_TARGET).setIntText(item.INFO.QT_TARGET); //QT_TARGET(반품예정)
                                                row.cell(DefHeader.QTY).setIntText(item.INFO.QTY); //QTY(검수)
                                                row.cell(DefHeader.TEMP0).setText(item.DS_ETC); //비고
                                                // setScheduleBill reads this tag back when the row
                                                // is chosen.
                                                row.setTag(item); //item
                                            }
                                            listView.notifyDataSetChanged(); //listView 새로고침
                                        }
                                    });
                        });
                    }

                    @Override
                    public void onPositiveBtnClick(UsListView view) {
                        // Without a selected row the dialog only shows a message; otherwise the
                        // row is loaded.
                        Row row = view.getSelectedRow();
                        if (row == null) {
                            toastOrDlgShowWithSound(false, false, R.string.msg_no_selected);
                        } else {
                            setScheduleBill(row);
                        }
                    }
                }).setTitle(R.string.common_choice_return_scheduled).show())
        ;
    }

    /**
     * 선택된 예정정보로 작업하기 위한 초기 설정 및 작업 상품 추가하기
     *
     * @param row Row
     */
    final void setScheduleBill(Row row) {
        // The tag is the list item stored by the query dialog. It is passed unchanged as the
        // request to wmsEntReturnDet.
        WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>> tag = (WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>>) row.getTag(); //row.getTag()는 WmsOtherEntDeli
        if (tag == null) {
            toastOrDlgShowWithSound(true, true, "\uc694\uccad\ud560 \uae30\ud0c0\uc785\ucd9c\uace0 \uc815\ubcf4\uac00 \ubd80\uc871\ud569\ub2c8\ub2e4.");
        } else {
            // The screen is cleared before the request, so it stays empty if the detail comes back
            // with no lines.
            onCustomerDepartChanged();
            mRxDataManager.wmsEntReturnDet(tag).subscribe(new NetworkObserver<WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>>>(root) {
                @Override
                protected void onHandleSuccess(WmsOtherEntDeli<UsList<Scs<Info_ListQty<String>>>> wmsHqInDeli) {
                    // An empty detail leaves mWmsOtherEntDeli unchanged and only reports the
                    // problem.
                    if (wmsHqInDeli.INFO.size() == 0) {
                        toastOrDlgShowWithSound(true, true, "\uae30\ud0c0\uc785\ucd9c\uace0 \uc0c1\ud488 \uc815\ubcf4 \uc790\ub8cc\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.");
                    } else {
                        mWmsOtherEntDeli = wmsHqInDeli;
                        mEtSupplier.setText(mWmsOtherEntDeli.CD_CUSTOMER + " : " + mWmsOtherEntDeli.DS_CUSTOMER);
                        mEtScheduled.setText(mWmsOtherEntDeli.CD_INOUTBILL);
                        // Each line becomes a product whose target comes from QT_TARGET and whose
                        // codes come from LIST. For example, QT_TARGET 4 with two listed codes
                        // gives a target of 4 and an inspected count of 2.
                        for (Scs<Info_ListQty<String>> item : wmsHqInDeli.INFO) {
                            Product<Info_Qty> product = new Product<>(item);
                            product.INFO = new Info_Qty();
                            ((Info_Qty) product.INFO).QTY = item.INFO.QT_TARGET;
                            product.getCodes().addAll(item.INFO.LIST);
                            product.qty = product.getCodes().size();
                            mProductList.add(product);
                        }
                        // A schedule already processed is loaded for viewing only.
                        btnSave.setEnabled(!mWmsOtherEntDeli.YN_EXIST);
                        mDvReturn.setDate(mWmsOtherEntDeli.DT_INOUT);
                        ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                        // Redraws the list from mProductList, which also refreshes the counts
                        // through onDrawEnd.
                        mListView.reDraw(); //listView re-load
                    }
                }
            });
        }
    }

    /**
     * 전송 유효성 검사
     *
     * @return 전송 유효성 검사 결과
     */
    private boolean validateTrans() {
        // An empty message means the checks passed; the first failing check sets the message
        // shown.
        String message = "";

        if (mWmsOtherEntDeli == null) {
            message = "\uc120\ud0dd\ub41c \uc785\ucd9c\uace0\ubc88\ud638\uac00 \uc5c6\uc2b5\ub2c8\ub2e4. \uc785\ucd9c\uace0\ubc88\ud638\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.";
        } else if (mProductList.sizeOfCode() == 0) {
            message = "\uac80\uc218\ub0b4\uc5ed\uc774 \uc5c6\uc2b5\ub2c8\ub2e4. RFID \uc0c1\ud488\uc744 \ub9ac\ub529\ud574\uc8fc\uc138\uc694.";
        } else if (mProductList.find((product) -> product.INFO == null || product.INFO.QTY == 0) != null) {
            message = "\uc5c5\uccb4\ubc18\ud488 \ub300\uc0c1 \uc0c1\ud488\uc774 \uc544\ub2cc \uc0c1\ud488\uc774 \uc874\uc7ac\ud569\ub2c8\ub2e4.";
        } else if (mProductList.find((product) -> product.getCodes().size() == 0 || product.getCodes().size() != ((product.INFO == null ? 0 : product.INFO.QTY))) != null) {
            message = "\uc5c5\uccb4\ubc18\ud488 \uc608\uc815 \uc218\ub7c9\uacfc \uac80\uc218 \uc218\ub7c9\uc774 \uc0c1\uc774\ud55c \uc0c1\ud488\uc774 \uc874\uc7ac\ud569\ub2c8\ub2e4.";
        }

        if (!StringUtils.isBlank(message)) {
            toastOrDlgShowWithSound(true, true, message);
        }
        return StringUtils.isBlank(message);
    }

    /**
     * 전송
     */
    private void trans() {
        if (!validateTrans()) {
            return;
        }
        // The submission copies the schedule header, takes its date from the date view, and
        // replaces INFO with one flat list of every code from every product.
        WmsOtherEntDeli<UsList<String>> tagToSubmit = new WmsOtherEntDeli<>();
        tagToSubmit.clone(mWmsOtherEntDeli);
        tagToSubmit.DT_INOUT = mDvReturn.getDateText();
        tagToSubmit.INFO = new UsList<>();
        tagToSubmit.INFO.addAll(mProductList.codes());

        mRxDataManager.wmsEntReturnTrans(tagToSubmit).subscribe(new NetworkObserver<Apply<Boolean>>(root) {
            @Override
            protected void onHandleSuccess(Apply<Boolean> apply) {
                // The sound follows YN_APPLY before any message is shown.
                ScannerHelper.playSound(apply.YN_APPLY ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
                if (apply.YN_APPLY) {
                    toastOrDlgShowWithSound(false, false, apply.DS_MSG);
                    // After success the screen resets, ready for the next schedule.
                    onCustomerDepartChanged();
                } else {
                    // On failure the server message appears as a single error row in a dialog that
                    // has no cancel button.
                    UsDlgListView.build(root, (view, v2) -> {
                        v2.setAdapter((adapter) -> adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setWidth(550)));
                        Row row = v2.newRow();
                        row.cell(DefHeader.DS_REMARK).setText(apply.DS_MSG);
                        row.setErrorBackgroundColor();
                        v2.notifyDataSetChanged();
                    }).setTitle("\uc804\uc1a1\uacb0\uacfc").removeNegativeButton().show(); //취소 버튼 숨김
                }
            }
        });
    }

    /**
     * 카운트 뷰의 총 리딩 수량, 반품 예정 수량, 검수 수량 갱신
     */
    private void notifyCountChange() {
        // Total and inspected both use the code count, while desired is the sum of targets, with
        // products lacking INFO counted as 0. For example, targets 2 and 3 with 4 codes give 4, 5
        // and 4.
        mCountView.setTotal(mProductList.sizeOfCode()); //리딩된 코드 수
        mCountView.setDesired(mProductList.sum((product) -> product.INFO == null ? 0 : product.INFO.QTY)); //반품수량
        mCountView.setInsp(mProductList.sizeOfCode()); //검수 수량
    }

    @Override
    public boolean onScannerRfidcode(String rfidcode) {
        // Delegates to the two-argument overload, passing the literal string "null" as the serial.
        return onScannerRfidcode(rfidcode, "null");
    }

    @Override
    public boolean onScannerRfidcode(String rfidcode, String dsSerial) {
        // A scan is handled only when no async work is running and the code is not already in the
        // list. Repeated codes return false without any message.
        if (!UsAsync.isRunning() && !mProductList.contains(Product.Field.CODE, rfidcode)) {
            String message;
            if (UsAsync.isRunning()) {
                message = root.getString(R.string.msg_searching);
            } else if (StringUtils.isBlank(rfidcode)) {
                message = "\ub9ac\ub529\ub41c RFIDCODE\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.";
            } else if (StringUtils.isBlank(mEtScheduled.getText())) {
                message = "\uc785\ucd9c\uace0\ubc88\ud638\ub97c \uc120\ud0dd\ud574\uc8fc\uc138\uc694.";
            } else if (mWmsOtherEntDeli != null && !StringUtils.isBlank(mWmsOtherEntDeli.CD_INOUTBILL)) {
                // With a bill number loaded the message stays empty and the scan goes on to SKU
                // matching.
                message = "";
            } else {
                message = "\uc870\ud68c \ubc0f \uc120\ud0dd\ub41c \uae30\ud0c0\uc785\ucd9c\uace0 \uc815\ubcf4\uac00 \uc5c6\uc2b5\ub2c8\ub2e4.";
            }
            // Any message stops the scanner, so continuous reading does not keep raising the same
            // error.
            if (!StringUtils.isBlank(message)) {
                ScannerHelper.Stop();
                toastOrDlgShowWithSound(true, false, message);
                return false;
            }
            // Converting the RFID code yields the style, color and size used for matching.
            Product scanned = Product.convert(Product.Type.RFID, rfidcode);
            //같은 SKU(스타일, 컬러, 사이즈)의 작업 상품 찾기
            Product<Info_Qty> target = mProductList.find((item) -> StringUtils.equals(item.style, scanned.style)
                    && StringUtils.equals(item.color, scanned.color)
                    && StringUtils.equals(item.size, scanned.size));
            // A code whose SKU matches no loaded line is rejected, and reading stops.
            if (target == null) {
                UsToast.show(root, "\uc791\uc5c5\ud560 \uc0c1\ud488\uacfc \ub2e4\ub978 SKU \uc0c1\ud488\uc740 \ub9ac\ub529\ud560 \uc218 \uc5c6\uc2b5\ub2c8\ub2e4.");
                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                ScannerHelper.Stop();
                return false;
            }
            // Adds the code, raises qty, and redraws only this product; the result of
            // displayObject is returned.
            target.addCode(rfidcode);
            target.qty++;
            return mListView.displayObject(target);
        }
        return false;
    }

    @Override
    protected void restoreState(JsonObject in) {
    }

    @Override
    protected boolean saveState(JsonObject out) {
        return false;
    }

    @Override
    public boolean initializeScanner(boolean usable) {
        super.initializeScanner(usable);
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    @Override
    protected void onTouchSubscribeEvent() {

    }
}
