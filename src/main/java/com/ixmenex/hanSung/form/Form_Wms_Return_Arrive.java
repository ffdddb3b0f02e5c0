/*
 * Registers return-arrival inspections by scanning box barcodes. Each scan copies the barcode and
 * the current user code into the shared bill and sends it to wmsReturnArrive. The reply becomes
 * one row in the main list, which is coloured and counted as a success or an error according to
 * INFO.YN_APPLY. The success and failed counters live in this fragment and feed the count view. A
 * side button on the bill field opens a dialog that looks up past inspections by date range and
 * box number.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;

import java.util.Collection;

/**
 * 1. 코드명
 * - Form_Wms_Return_Arrive
 *
 * 2. 프로그램 개요
 * - 반품도착 검품 등록
 */

@LayoutById(R.layout.form_wms_return_arrive_regist)
public class Form_Wms_Return_Arrive extends AbstAnnotationSubMenuFragment {

    @ViewById(R.id.listView)
    private UsListView mListView;
    @ViewById(R.id.et_bill)
    private UsEditText mEtBill;
    @ViewById(R.id.dv_bill)
    private UsDateView mDvBill;
    @ViewById(R.id.countView)
    private UsCountView mCountView;

    /**
     * One Bill object is reused for every request, and each scan overwrites its CD_BILL and
     * CD_CUSTOMER before sending it.
     */
    private Bill bill = new Bill<Apply>();

    /**
     * Running totals shown in the count view. They start at zero and are reset only in
     * onCustomerDepartChanged.
     */
    private int success;
    private int failed = 0;

    /**
     * Clears the scanner, both counters, all three count-view figures and the list, so results
     * from the previous customer or department are not mixed with new ones.
     */
    @Override
    protected void onCustomerDepartChanged() {
        ScannerHelper.Clear();

        success = 0;
        failed = 0;
        mCountView.setError(0);
        mCountView.setSuccess(0);
        mCountView.setTotal(0);

        mListView.clear();
    }

    @Override
    protected void onTouchSubscribeEvent() {
        mEtBill.clearFocus();
    }

    @Override
    public boolean initializeScanner(boolean isInitialize) {
        super.initializeScanner(isInitialize);
        // Configures the scanner from the menu type's option and the project's default filter,
        // with continuous reading and only-new-tag reading on. It always reports success.
        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(true);
        return true;
    }

    /**
     * Nothing is saved, so the scanned list and counters are not restored with the screen.
     */
    @Override
    protected boolean saveState(JsonObject outState) {
        return false;
    }

    @Override
    protected void restoreState(JsonObject savedInstanceState) {
    }

    /**
     * Exposes the main list's rows as this screen's collection.
     */
    @Override
    public Collection getCollection() {
        return mListView.rows();
    }

    @Override
    public void onScannerBarcode(String barcode) {
        // Every scanned barcode is treated as a box (bill) number and looked up immediately.
        searchBill(barcode);
    }

    private void searchBill(String barcode) {

        bill.CD_BILL = barcode;
        bill.CD_CUSTOMER = DefSetting.CD_USER;
        mRxDataManager
                .wmsReturnArrive(bill)
                .subscribe(new NetworkObserver<Bill<Apply>>(root) {
                    @Override
                    protected void onHandleSuccess(Bill<Apply> bill) {
                        // Plays the success sound only when the server accepted the box; any other
                        // reply plays the fail sound.
                        ScannerHelper.playSound(bill != null && bill.INFO.YN_APPLY ? SoundHelper.Type.SUCCESS : SoundHelper.Type.FAIL);
                        Row row = mListView.newRow();
                        // Each row stands for one box, so QTY is fixed at 1, while the box's item
                        // total goes into QT.
                        row.cell(DefHeader.QTY).setIntText(1);
                        row.cell(DefHeader.CD_SHOP).setText(bill.DS_CUSTOMER);
                        row.cell(DefHeader.DS_BOXNUM).setText(bill.CD_BILL);
                        row.cell(DefHeader.QT).setIntText(bill.TOTAL_QTY);
                        row.cell(DefHeader.DS_REMARK).setText(bill.INFO.DS_MSG);
                        // The total grows for every reply. For example, two accepted boxes and one
                        // rejected box give total 3, success 2 and error 1. The pre-increments
                        // hand the updated count to the view.
                        mCountView.addTotal(1);
                        if(!bill.INFO.YN_APPLY) {
                            row.setErrorBackgroundColor();
                            mCountView.setError(++failed);
                        } else {
                            row.setSuccessBackgroundColor();
                            mCountView.setSuccess(++success);
                        }

                        // Redraws the list so the newly added row appears.
                        mListView.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onAfterViews(View rootView) {
        mCountView.setToggleButtonVisible(false);
        setScannerStatusView(mCountView);
        // The clear button is given a condition that holds only while the list has rows.
        setBottomButtonToClear(() -> mListView.rows().size() > 0);
        setBottomButton(R.string.btn_close, v -> {
            // Asks for confirmation before leaving only when scanned rows would be lost. With an
            // empty list it returns to the initial fragment directly.
            if(mListView.rows().size() > 0) {
                UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> root.replaceInitFragment())
                        .setMsg(R.string.msg_confirm_close)
                        .setNegativeButton()
                        .show();
            } else {
                root.replaceInitFragment();
            }
        });

        // Opens a lookup dialog of earlier inspections. This has no effect on the main list or the
        // counters.
        mEtBill.setOnButtonClickListener(v -> {
            UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {

                // Kept as fields so searchTransBill can read the date range and box number entered
                // in the dialog.
                UsDateView dateView;
                UsEditText etBill;

                @Override
                public void onLayoutInflated(UsDlgListView listDialog, UsListView listView) {
                    dateView = (UsDateView) listDialog.addView(UsDateView.class);
                    // Range mode supplies both the from and to dates passed to the lookup.
                    dateView.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
                    dateView.setTitle(R.string.common_inspect_date);
                    dateView.setTitleWeight(0.2f);

                    etBill = (UsEditText) listDialog.addView(UsEditText.class);
                    etBill.setEditEnable(true);
                    etBill.setTitle(R.string.header_cd_boxno);
                    etBill.setTitleWeight(0.3f);
                    etBill.setHint("조회할 박스번호를 입력하세요.");
                    etBill.useSideButton(true);
                    etBill.setAllCaps(true);
                    // Pressing the field's side button runs the lookup with the current dialog
                    // inputs.
                    etBill.setOnButtonClickListener(v->{searchTransBill(listView);});

                    listView.setAdapter(adapter -> {
                        adapter.addHeader(DefHeader.DS_BOXNUM)
                                .addHeader(DefHeader.CD_SHOP, Properties.build().setTitleRes(R.string.common_shop_name))
                                .addHeader(DefHeader.QTY, Properties.build().setTitleRes(R.string.common_box_qty).setWidth(65).setGravity(Gravity.CENTER))
                                .addHeader(DefHeader.QT)
                                .addHeader(DefHeader.DT_WORK)
                                .isHaveFooter(true)
                                .isSelectRow(true);
                    });
                }

                private void searchTransBill(UsListView listView) {
                    // Clears earlier results first, so repeated searches replace the rows rather
                    // than append to them. An empty reply leaves the list empty.
                    listView.clear();
                    mRxDataManager.wmsReturnArriveList(dateView.getFromDateText(), dateView.getToDateText(), etBill.getText())
                            .subscribe(new NetworkObserver<UsList<Bill<Apply>>>(root) {
                                @Override
                                protected void onHandleSuccess(UsList<Bill<Apply>> bills) {
                                    // Each returned bill becomes one row with QTY 1, its box
                                    // number, shop, item total and work date.
                                    for(Bill<Apply> b : bills) {
                                        Row row = listView.newRow();
                                        row.cell(DefHeader.QTY).setIntText(1);
                                        row.cell(DefHeader.DS_BOXNUM).setText(b.CD_BILL);
                                        row.cell(DefHeader.CD_SHOP).setText(b.DS_CUSTOMER);
                                        row.cell(DefHeader.QT).setIntText(b.TOTAL_QTY);
                                        row.cell(DefHeader.DT_WORK).setText(b.DT_WORK);

                                    }
                                    listView.notifyDataSetChanged();
                                }
                            });
                }
            })
                    .setTitle("반품도착 검수 내역")
                    .removeNegativeButton()
                    .show();
        });

        // The main list uses the same columns as the dialog, except that DS_REMARK replaces
        // DT_WORK and shows the server's INFO.DS_MSG for each scan.
        mListView.setAdapter(adapter -> {
            adapter.addHeader(DefHeader.DS_BOXNUM)
                    .addHeader(DefHeader.CD_SHOP, Properties.build().setTitleRes(R.string.common_shop_name))
                    .addHeader(DefHeader.QTY, Properties.build().setTitleRes(R.string.common_box_qty).setWidth(65).setGravity(Gravity.CENTER))
                    .addHeader(DefHeader.QT)
                    .addHeader(DefHeader.DS_REMARK)
                    .isHaveFooter(true)
                    .isSelectRow(true);
        });
    }
}
