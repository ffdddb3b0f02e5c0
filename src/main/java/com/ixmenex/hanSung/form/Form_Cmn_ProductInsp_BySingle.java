/*
 * Shows the recorded history of one scanned tag or barcode. Each read clears the form and asks
 * RxDataManager for that code's UID history. On success it fills the product, serial and remark
 * fields and adds one list row per history entry. The request is bound to the root
 * Form_Cmn_ProductInsp fragment's lifecycle, and the list is redrawn only after the stream
 * completes.
 */
package com.ixmenex.hanSung.form;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstPageFragment;
import com.ixmenex.common.app.Page;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_RfidHistory;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.scanner.connection.AbstScanner;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;

import java.util.List;

@Page(titleRes = R.string.common_insp_single)
@LayoutById(R.layout.form_cmn_product_insp_by_single)
public class Form_Cmn_ProductInsp_BySingle extends AbstPageFragment<Form_Cmn_ProductInsp> {

    @ViewById(R.id.us_listView)
    protected UsListView mListView;

    @ViewById(R.id.et_serial)
    protected UsEditText mEtRfidSerial;

    @ViewById(R.id.et_product)
    protected UsEditText mEtProduct;

    @ViewById(R.id.et_message)
    protected UsEditText mEtMessage;

    @Override
    public boolean onInitializeScanner(boolean tpRecog) {
        // Single reads rather than continuous ones, and a tag already seen is still reported, so
        // rescanning the same item reruns the lookup.
        ScannerHelper.SetContinousReading(false);
        ScannerHelper.SetOnlyNewTag(false);
        return true;
    }

    @Override
    public AbstScanner.Filter usingFilter() {
        return ProjectManager.onScannerSettingListener().getDefaultFilter();
    }

    @Override
    protected void onAfterViews() {
        // onHandleSuccess writes cells by these same DefHeader keys, so a key changed here must be
        // changed there as well.
        mListView.setAdapter(adapter ->
                        adapter.addHeader(DefHeader.TEMP0)
                                .addHeader(DefHeader.TEMP0, R.string.form_def_cmn_rfiduid_history_inquiry_ds_history,  70)
                                .addHeader(DefHeader.DT_BILL, R.string.form_def_cmn_rfiduid_history_inquiry_dt_bill)
                                .addHeader(DefHeader.CD_BILL, R.string.form_def_cmn_rfiduid_history_inquiry_cd_bill, 140)
                                .addHeader(DefHeader.DS_CUSTOMER, R.string.form_def_cmn_rfiduid_history_inquiry_ds_customer)
                                .addHeader(DefHeader.TEMP9, R.string.form_def_cmn_rfiduid_history_inquiry_dm_regist, 160)
        );
    }

    @Override
    public void onInitRootFragment() {
        mRootFrag.setBottomButton(R.string.btn_clear, view -> clear());
        // Close leaves this page by asking the root to restore its initial fragment; it does not
        // clear the fields first.
        mRootFrag.setBottomButton(R.string.btn_close, view -> root.replaceInitFragment());
    }

    @Override
    protected void clear() {
        mEtRfidSerial.setText("");
        mEtProduct.setText("");
        mEtMessage.setText("");
        mListView.clear();
    }

    @Override
    public void onReadBarcode(String barcode) {
        searchRfiduidHistory(barcode);
    }

    @Override
    public boolean onReadRfid(String rfidCode) {
        searchRfiduidHistory(rfidCode);
        // Every RFID read starts the same lookup as a barcode, and this method reports false for
        // all of them.
        return false;
    }

    protected void searchRfiduidHistory(String code) {
        // Cleared before the request, so results for the previous code are gone while the new one
        // loads and stay gone if it fails.
        clear();

        RxDataManager
                .getInstance()
                .getSingleUidHistory(code)
                .compose(((Form_Cmn_ProductInsp) mRootFrag).bindToLifecycle())
                .subscribe(new NetworkObserver<Uid<Info_Remark<List<Info_RfidHistory>>>>(root){

                    @Override
                    protected void onHandleSuccess(Uid<Info_Remark<List<Info_RfidHistory>>> uid) {
                        ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);

                        // The product text comes from converting CD_UID as an RFID code and
                        // formatting its PRODUCT_DEGREE_CODE field through the project's scanner
                        // settings. The serial field shows CD_UID after replaceSerial.
                        mEtProduct.setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_DEGREE_CODE, Product.convert(Product.Type.RFID, uid.CD_UID)));
                        mEtRfidSerial.setText(OnRfidSerialReplaceListener.replaceSerial(uid.CD_UID));
                        mEtMessage.setText(uid.INFO.DS_REMARK);

                        // uid.INFO carries both the remark and the history list; each history
                        // entry becomes one row, in list order.
                        for (Info_RfidHistory vo : uid.INFO.INFO) {
                            Row row = mListView.newRow();
                            row.cell(DefHeader.TEMP0).setText(vo.DS_HISTORY);
                            row.cell(DefHeader.DT_BILL).setText(vo.DT_BILL);
                            row.cell(DefHeader.CD_BILL).setText(vo.CD_BILL);
                            row.cell(DefHeader.DS_CUSTOMER).setText(vo.DS_CUSTOMER);
                            row.cell(DefHeader.TEMP9).setText(vo.DM_REGISTER);
                        }

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        // Rows are only added in onHandleSuccess, so the list is refreshed once
                        // here, after super.onComplete, rather than once per row.
                        mListView.notifyDataSetChanged();
                    }
                });
    }
}
