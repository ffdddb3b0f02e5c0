/*
 * Shop inbound waybill inquiry screen: it queries waybills by delivery date range, inspected or
 * not-inspected type, style and waybill number, shows them in a checkable list, and lets the user
 * mark checked waybills as returned or cancel that return. onAfterViews wires the bottom buttons,
 * inputs and list adapter. search() fills mBillList from the JSON reply, and the adapter's
 * displayObject turns each ShopEnterBill into a row that keeps the object as its tag. commonCheck
 * validates the checked rows before returnTrans sends one Bill per delivery date and waybill, then
 * writes the new status back into both the rows and their tagged objects. A scanned barcode goes
 * through the same search button path as a typed waybill.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.views.AbstView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.webservice.Rest;
import com.ixmenex.hanSung.webservice.models.shop.ShopEnterBill;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * 매장 입고조회
 */
@LayoutById(R.layout.form_shop_enter_inquiry)
public class Form_Shop_Enter_Inquiry extends AbstAnnotationSubMenuFragment {

    /**
     * Supplies the from/to delivery dates sent with each query.
     */
    @ViewById(R.id.dv_bill) private UsDateView mDvBill;
    /**
     * The checked button picks the inspection flag sent to the server and, through its listener,
     * whether the return buttons are enabled.
     */
    @ViewById(R.id.rg_enter_type) private UsRadioGroup mRgEnterType;
    @ViewById(R.id.et_style) private UsEditText mEtStyle;
    @ViewById(R.id.et_waybill) private UsEditText mEtWaybill;
    @ViewById(R.id.listView) private UsListView mListView;
    private Button mBtnSearch;
    private Button mBtnReturn;
    private Button mBtnReturnCancel;
    /**
     * Backing collection of the list adapter. search() refills it, onCustomerDepartChanged empties
     * it, and its size decides whether a new search must be confirmed first.
     */
    private UsList<ShopEnterBill> mBillList = new UsList<>();

    /**
     * Sets up single reads that may repeat an already seen tag, using the manutype option and the
     * project's default filter, and reports success with true.
     */
    @Override public boolean initializeScanner(boolean pInitAction) {
        super.initializeScanner(pInitAction);

        ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
        ScannerHelper.SetContinousReading(false);
        ScannerHelper.SetOnlyNewTag(false);

        return true;
    }

    /**
     * Clears the filters, the data and the rows together so the adapter never shows rows whose
     * objects are gone. The radio listener also calls this, so switching type discards loaded
     * results.
     */
    @Override protected void onCustomerDepartChanged() {
        mEtStyle.setText("");
        mEtWaybill.setText("");
        mBillList.clear();
        mListView.clear();
    }

    @Override protected void onTouchSubscribeEvent() {
    }

    @Override protected void onAfterViews(View pRoot) {
        super.onAfterViews(pRoot);

        // The supplier tells the clear button whether any row is present.
        setBottomButtonToClear(() -> mListView.rows().size() > 0);
        mBtnSearch = setBottomButton(R.string.btn_search, v -> {
            // Connectivity is checked first. If data is already loaded, search() runs only after
            // confirmation, because it clears mBillList.
            if (!DefCommon.isNetworkConnected(root)) {
                UsToast.show(root, "인터넷 연결상태를 확인해주세요.");
            } else if (mBillList.size() > 0) {
                UsDlgSimple.build(root,
                    () -> search()
                ).setNegativeButton().setTitle("알림")
                    .setMsg(R.string.msg_working_data_exist_confirm_search2).show();
            } else {
                search();
            }
        });
        mBtnReturn = setBottomButton(R.string.common_tp_enter_return, v -> {
            // commonCheck returns null or blank when the selection is valid. Otherwise the fail
            // sound plays and the message is shown instead of the confirm dialog.
            String errorMsg = commonCheck(ProcessType.RETURN);

            if (!StringUtils.isBlank(errorMsg)) {
                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                UsToast.show(root, errorMsg);
            } else {
                UsDlgSimple.build(root,
                    () -> returnTrans(ProcessType.RETURN)
                ).setNegativeButton().setTitle("알림")
                    .setMsg("선택된 운송장에 대해 반송처리 하시겠습니까?").show();
            }
        });
        mBtnReturnCancel = setBottomButton(R.string.common_tp_enter_return_cancel, v -> {
            String errorMsg = commonCheck(ProcessType.RETURN_CANCEL);

            if (!StringUtils.isBlank(errorMsg)) {
                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                UsToast.show(root, errorMsg);
            } else {
                UsDlgSimple.build(root,
                    () -> returnTrans(ProcessType.RETURN_CANCEL)
                ).setNegativeButton().setTitle("알림")
                    .setMsg("선택된 운송장에 대해 반송취소 처리 하시겠습니까?").show();
            }
        });
        setBottomButtonToClose(mBillList);

        mEtStyle.setAllCaps(true);
        mEtStyle.setValidater(AbstView.Validater.DefaultLength);
        // Enter in the style field moves to the waybill field, and Enter there clicks search,
        // giving a keyboard-only path from style to query.
        mEtStyle.setOnKeyEnterDownListener(pString -> mEtWaybill.requestFocusText());
        mEtWaybill.setAllCaps(true);
        mEtWaybill.setOnKeyEnterDownListener(pString -> mBtnSearch.performClick());

        mRgEnterType.setOnCheckedChangeListener((pRadioGroup, pId) -> {
            onCustomerDepartChanged();

            // Return and cancel return are enabled only for the inspected view.
            mBtnReturn.setEnabled(pId == R.id.rb_insepct);
            mBtnReturnCancel.setEnabled(pId == R.id.rb_insepct);
        });
        // Runs the listener once for the current selection so the button states match the initial
        // radio choice.
        mRgEnterType.performCurrentCheckedChange();

        // 리스트
        mListView.setAdapter(new UsListView.OnCollectionAdapterInitialize<ShopEnterBill>(mBillList) {
            @Override
            public void onInitialize(UsListAdapter pAdapter) {
                pAdapter.addHeader(DefHeader.Index, Properties.build().setWidth(40))
                    .addHeader(DefHeader.Check, Properties.build().setRelativeCheckBoxCheckedListener((pRow, pIsChecked) -> {
                        if (pRow != null && pIsChecked != null) {
                            String cdBill = pRow.cell(DefHeader.CD_BILL).getText();
                            RowList rows = mListView.rows(pSourceRow -> StringUtils.equals(cdBill, pSourceRow.cell(DefHeader.CD_BILL).getText()) && pRow.getTag() != pSourceRow.getTag());

                            for (Row row : rows) {
                                row.cell(DefHeader.Check).setText(pIsChecked ? "T" : "F");
                            }

                            mListView.notifyDataSetChanged();
                        }
                    }))
                    .addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_ds_waybill).setGravity(Gravity.CENTER))
                    .addHeader(DefHeader.QT_DELI, Properties.build().setTitleRes(R.string.header_qt_delivery))
                    .addHeader(DefHeader.QT_INSP, Properties.build().setTitleRes(R.string.common_ok))
                    .addHeader(DefHeader.TP, Properties.build().setTitleRes(R.string.common_tp_enter_return_status).setWidth(75))
                    .addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(R.string.common_dt_delivery))
                    .addHeader(DefHeader.DT_WORK, Properties.build().setTitleRes(R.string.common_dt_enter_confirm).setWidth(95))
                    .addHeader(DefHeader.DS_PROD_INFO, Properties.build().setGravity(Gravity.CENTER).setWidth(170))
                    .addHeader(DefHeader.TP_PRODUCT, Properties.build().setTitleRes(R.string.header_tp_product).setWidth(85))
                    .isHaveFooter(true);
            }

            @Override
            public void displayObject(UsListAdapter pAdapter, ShopEnterBill pData) {
                // A row is created only when none exists for this object, so repeated redraws do
                // not duplicate rows.
                if (pAdapter.row(pData) == null) {
                    Row row = pAdapter.newRow();
                    row.cell(DefHeader.CD_BILL).setText(pData.NO_WAYBILL);
                    row.cell(DefHeader.QT_DELI).setIntText(pData.QT_DELIVERY);
                    row.cell(DefHeader.QT_INSP).setIntText(pData.QT_CHECK);
                    row.cell(DefHeader.TP).setText(pData.TP_RETURN_STATUS);
                    row.cell(DefHeader.DT_BILL).setText(pData.DT_DELIVERY);
                    row.cell(DefHeader.DT_WORK).setText(pData.DT_ENTER);
                    row.cell(DefHeader.DS_PROD_INFO).setText(pData.CD_PROD);
                    row.cell(DefHeader.TP_PRODUCT).setText(pData.TP_PRODUCT);
                    // The tag keeps the source object so returnTrans can cast it back and update
                    // its status.
                    row.setTag(pData);
                }
            }
        });
    }

    /**
     * 설정조건대로 운송장 데이터를 조회한다.
     */
    private void search() {
        // Filters are read before the list is cleared.
        String style = mEtStyle.getText();
        String waybill = mEtWaybill.getText();

        mBillList.clear();
        mListView.clear();

        // The flag is "N" for the not-inspected button and "Y" for any other selection.
        mRxDataManager.getShopEnterInquiryList(
            mDvBill.getFromDateText(), mDvBill.getToDateText(),
            (mRgEnterType.getCheckedId() == R.id.rb_not_inspect) ? "N" : "Y", style, waybill
        ).subscribe(new NetworkObserver<JsonArray>(root) {
            @Override
            protected void onHandleSuccess(JsonArray pData) {
                // An empty reply leaves the list cleared and only shows a toast.
                if (pData.size() == 0) {
                    UsToast.show(root, "조회된 자료가 없습니다.");
                } else {
                    for (JsonElement je : pData) {
                        ShopEnterBill data = new ShopEnterBill();
                        data.DT_DELIVERY = Rest.getString(je, "DT_DELIVERY");
                        data.DT_ENTER = Rest.getString(je, "DT_ENTER");
                        data.NO_WAYBILL = Rest.getString(je, "NO_WAYBILL");
                        data.CD_PROD = Rest.getString(je, "CD_PROD");
                        data.TP_PRODUCT = Rest.getString(je, "TP_PRODUCT");
                        data.TP_RETURN_STATUS = Rest.getString(je, "TP_RETURN_STATUS");
                        data.QT_DELIVERY = Rest.getInt(je, "QT_DELIVERY");
                        data.QT_CHECK = Rest.getInt(je, "QT_CHECK");
                        mBillList.add(data);
                    }

                    // 입고확인일자가 없는 항목은 같은 운송장의 RFID 품목 입고일자로 채운다.
                    if (mRgEnterType.getCheckedId() == R.id.rb_insepct) {
                        // Only in the inspected view, rows with a blank DT_ENTER take the DT_ENTER
                        // of the first row with the same NO_WAYBILL and TP_PRODUCT "RFID". For
                        // example, non-RFID row X of waybill W gets the RFID row's date. If that
                        // RFID row's own date is blank, the blank is copied.
                        UsList<ShopEnterBill> searchList = mBillList.findAll(pBill -> StringUtils.isBlank(pBill.DT_ENTER));

                        if (searchList.size() > 0) {
                            searchList.loop(pBill -> {
                                ShopEnterBill rfidBill = mBillList.find(
                                    pSBill -> StringUtils.equals(pBill.NO_WAYBILL, pSBill.NO_WAYBILL)
                                        && StringUtils.equals(pSBill.TP_PRODUCT, "RFID")
                                );

                                if (rfidBill != null) {
                                    pBill.DT_ENTER = rfidBill.DT_ENTER;
                                }
                            });
                        }
                    }

                    // Redraw runs displayObject for each item in mBillList.
                    mListView.reDraw();
                }

                // The keyboard is hidden only on success; the error path just shows the message.
                mEtStyle.hideSoftInputAndClearFocus();
                mEtWaybill.hideSoftInputAndClearFocus();
            }

            @Override
            protected void onHandleError(String pMsg) {
                UsToast.show(root, pMsg);
            }
        });
    }

    /**
     * 반송/반송취소 처리 전 선택된 운송장을 검증한다.
     *
     * @param pTp 실행유형
     * @return 검증결과 메시지
     */
    private String commonCheck(ProcessType pTp) {
        String message = null;

        // Checks run in order: no data, then no checked row, then the type-specific status test,
        // and the first failure wins.
        if (mBillList.size() == 0) {
            message = "작업내용이 없습니다.";
        } else if (mListView.getCheckedRow().size() == 0) {
            message = "선택된 운송장이 없습니다.";
        }

        // 실제 데이타검증
        if (StringUtils.isBlank(message)) {
            RowList checkedRows = mListView.getCheckedRow();

            // RETURN rejects any checked row whose status cell is "Y", and RETURN_CANCEL rejects
            // any that is "N". Rows with any other status text pass both checks.
            switch (pTp) {
                case RETURN:
                    if (checkedRows.find(pRow -> StringUtils.equals(pRow.cell(DefHeader.TP).getText(), "Y")) != null) {
                        message = "반송처리된 운송장이 선택되었습니다. 체크해제 해주세요.";
                    }
                    break;
                case RETURN_CANCEL:
                    if (checkedRows.find(pRow -> StringUtils.equals(pRow.cell(DefHeader.TP).getText(), "N")) != null) {
                        message = "반송상태가 아닌 운송장이 선택되었습니다. 체크해제 해주세요.";
                    }
                    break;
            }
        }

        return message;
    }

    /**
     * 반송 및 반송취소 처리
     *
     * @param pTp 실행유형
     */
    private void returnTrans(ProcessType pTp) {
        RowList checkedRows = mListView.getCheckedRow();
        // Reduces the checked rows to their distinct tagged ShopEnterBill objects.
        UsList<ShopEnterBill> billList = checkedRows.distinct(pRow -> (ShopEnterBill) pRow.getTag());
        UsList<Bill> billData = new UsList<>();

        for (ShopEnterBill bill : billList) {
            // Deduplicates by delivery date plus waybill. Two product rows of waybill W on the
            // same date yield one Bill, while the same waybill on two dates yields two.
            if (billData.contains(pSource -> StringUtils.equals(pSource.DT_BILL, bill.DT_DELIVERY) && StringUtils.equals(pSource.CD_BILL, bill.NO_WAYBILL))) {
                continue;
            }

            Bill newBill = new Bill<>(bill.DT_DELIVERY, bill.NO_WAYBILL);
            // The enum name, "RETURN" or "RETURN_CANCEL", tells the server which action to apply.
            newBill.TP_BILL = pTp.name();
            billData.add(newBill);
        }

        mRxDataManager.shopEnterInquiryReturnTrans(billData).subscribe(new NetworkObserver<Apply<UsList<Bill>>>(root) {
            @Override
            protected void onHandleSuccess(Apply<UsList<Bill>> pData) {
                // 처리메시지 표시
                if (!pData.YN_APPLY) {
                    UsDlgListView.build(root, (pDialog, pListView) -> {
                        pListView.setAdapter(pAdapter -> {
                            pAdapter.addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_ds_waybill).setGravity(Gravity.CENTER));
                            pAdapter.addHeader(DefHeader.DS_REMARK);
                        });

                        // A null INFO is treated as an empty list, so the dialog still opens with
                        // no rows.
                        for (Bill info : (pData.INFO != null) ? pData.INFO : new UsList<Bill>()) {
                            if (StringUtils.isBlank(info.TEMP0)) {
                                continue;
                            }

                            Row row = pListView.newRow();
                            row.cell(DefHeader.CD_BILL).setText(info.CD_BILL);
                            row.cell(DefHeader.DS_REMARK).setText(info.TEMP0);
                        }
                    }).removeNegativeButton().setTitle(pData.DS_MSG).show();
                }

                // 테이블 반영처리
                UsList<Bill> successBills = pData.INFO;
                // Unchecks all rows; checkedRows was captured before this call, so matching below
                // still uses the user's selection.
                mListView.setCheckedAll(false);

                // Entries with a blank TEMP0 count as successes even when YN_APPLY is false. Each
                // is matched to the selected rows by date and waybill cells, and those rows get
                // the new status in both the cell and the tagged object.
                if (successBills != null) {
                    int successCount = 0;

                    for (Bill success : successBills) {
                        if (!StringUtils.isBlank(success.TEMP0)) {
                            continue;
                        }

                        RowList rows = checkedRows.findAll(pRow -> {
                            return StringUtils.equals(success.DT_BILL, pRow.cell(DefHeader.DT_BILL).getText())
                                && StringUtils.equals(success.CD_BILL, pRow.cell(DefHeader.CD_BILL).getText());
                        });

                        rows.loop(pRow -> {
                            ((ShopEnterBill) pRow.getTag()).TP_RETURN_STATUS = (pTp == ProcessType.RETURN) ? "Y" : "N";
                            pRow.cell(DefHeader.TP).setText((pTp == ProcessType.RETURN) ? "Y" : "N");
                        });

                        // Counts successful waybill entries, not rows. One successful waybill with
                        // three product rows updates three rows but adds 1.
                        successCount++;
                    }

                    mListView.notifyDataSetChanged();
                    // The toast appears only when INFO is non-null, and it reports the success
                    // count with the action name.
                    UsToast.show(root, (successCount + "개의 운송장이 " + ((pTp == ProcessType.RETURN) ? "반송" : "반송취소") + " 처리 되었습니다."));
                }
            }
        });
    }

    /**
     * A scan replaces the waybill text and clicks search, so it passes the same connectivity and
     * confirmation checks.
     */
    @Override public void onScannerBarcode(String pBarcode) {
        mEtWaybill.setText(pBarcode);
        mBtnSearch.performClick();
    }

    /**
     * Exposes the list rows as the collection for the base fragment.
     */
    @Override public Collection getCollection() {
        return mListView.rows();
    }

    @Override protected void restoreState(JsonObject pJson) {
    }

    /**
     * No screen state is written, and restoreState reads nothing.
     */
    @Override protected boolean saveState(JsonObject pJson) {
        return false;
    }

    /**
     * 실행유형
     */
    enum ProcessType {
        /**
         * 반송
         */
        RETURN,
        /**
         * 반송취소
         */
        RETURN_CANCEL
    }
}
