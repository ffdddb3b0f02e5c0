/*
 * Builds an RFID tag encoding page. The user scans or types a product barcode and a
 * three-character serial, and the server returns the tag UID, which is kept as a list row tagged
 * with that UID. The encoding button opens a bottom dialog that works through a snapshot of the
 * NORMAL and ERROR rows, one row at a time. For each row a blank tag must first be read to capture
 * its TID. A chain of scanner callbacks then writes the tag, the access password, the kill
 * password and the lock, and each step is started by the success callback of the step before. A
 * successful lock marks the row and moves on to the next.
 */
package com.ixmenex.hanSung.form;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstPageFragment;
import com.ixmenex.common.app.Page;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Sdcs;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.scanner.connection.AbstScanner;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.rx.RxBus;
import com.ixmenex.common.utils.rx.RxTouchDispatchEvent;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;

import io.reactivex.disposables.Disposable;

import org.apache.commons.lang3.StringUtils;

@Page(titleRes = R.string.submenu_title_cmn_rfiduid_encode)
@LayoutById(R.layout.form_cmn_rfidtag_encode)
public class Form_Cmn_RfidTag_Encode extends AbstPageFragment<Form_Cmn_Rfid_Encode> {

    /**
     * Receives codes longer than three characters from onReadBarcode, and is emptied after each
     * successful lookup.
     */
    @ViewById(R.id.et_product_barcode) private UsEditText mEtProductBarcode;
    /**
     * Receives exactly three-character codes from onReadBarcode; its button starts the UID lookup.
     */
    @ViewById(R.id.et_serial) private UsEditText mEtSerial;
    /**
     * Each row's tag holds the CD_UID string, and the dialog callbacks use it to find the row
     * being encoded.
     */
    @ViewById(R.id.listView) UsListView mListView;

    /**
     * Puts the reader in continuous tag-encode mode with no filter and with tags already seen
     * still reported, so a blank tag resting on the reader keeps arriving at onScanRfidTid until
     * reading is stopped.
     */
    @Override
    public boolean onInitializeScanner(boolean isScanDisabled) {
        ScannerHelper.SetContinousReading(true);
        ScannerHelper.SetOnlyNewTag(false);
        ScannerHelper.SetTagEncode(true);
        ScannerHelper.SetFilter(null);
        return true;
    }

    /**
     * Wires the parent container's bottom buttons: a clear button gated by the supplied row-count
     * check, the encoding button that opens the encode dialog, and a close button that confirms
     * before leaving, given the current rows.
     */
    @Override
    public void onInitRootFragment() {
        ((Form_Cmn_Rfid_Encode) mRootFrag).setBottomButtonToClear(() -> mListView.rows().size() > 1);
        mRootFrag.setBottomButton(R.string.btn_encoding, v -> {
            Row selectedRow = mListView.getSelectedRow();
            // With no selected row this shows a toast and stops; otherwise it builds a read-only
            // product and UID panel above a result line, then shows the encode dialog, which
            // listens to the scanner.
            UsToast.showIfError(root,
                    c -> selectedRow == null ? c.getString(R.string.msg_no_selected) : null,
                    c -> {
                        LinearLayout rLayout = new LinearLayout(c);
                        rLayout.setOrientation(LinearLayout.VERTICAL);
                        UsEditText etProductInfo = new UsEditText(c);
                        etProductInfo.setTitleWeight(0.35f);
                        etProductInfo.setReadOnly(true);
                        etProductInfo.setTitle(DefHeader.DS_PROD_INFO.getTitleRes());
                        UsEditText etRfiduid = new UsEditText(c);
                        etRfiduid.setTitleWeight(0.35f);
                        etRfiduid.setTitle(Header.DS_SERIAL.getTitleRes());
                        etRfiduid.setReadOnly(true);
                        TextView etResult = new TextView(c);
                        etResult.setGravity(Gravity.CENTER);
                        rLayout.addView(etProductInfo);
                        rLayout.addView(etRfiduid);
                        rLayout.addView(etResult);
                        UsDlgSimple.build(c, new AbstListenDialog.OnListenDialogListener() {
                            // State shared by the dialog callbacks. rows is the snapshot taken
                            // when the dialog appears and currentRowIdx indexes into it. TID is
                            // the tag id captured for the current row and is cleared each time a
                            // new row is drawn.
                            Row currentRow;
                            AlertDialog encodeStartDlg;
                            Button btnEncoding;
                            Button btnClose;
                            int currentRowIdx = 0;
                            UsList<Row> rows;
                            String TID = null;
                            boolean encodingSuccess;

                            // Loads rows[currentRowIdx] into the panel, selects and scrolls to it
                            // in the list, clears the result line and re-enables encoding. If the
                            // index is past the end, neither branch runs: with two rows, the index
                            // is 2 after both lock, so the encode button stays disabled as apply
                            // left it. An empty snapshot shows a toast and closes the dialog
                            // instead.
                            private void reDrawTo(Row row) {
                                TID = null;
                                if (rows != null && rows.size() != 0 && rows.size() > currentRowIdx) {
                                    currentRow = rows.get(currentRowIdx);
                                    String barcode = (String) currentRow.getTag();
                                    mListView.setSelectedAndSmoothScrollTo(currentRow);
                                    etProductInfo.setText(currentRow.cell(DefHeader.DS_PROD_INFO).getText());
                                    // The row tag is the CD_UID set at lookup. setCDS stores it as
                                    // the code that WriteTag writes and that every callback uses
                                    // to find the matching row.
                                    etRfiduid.setCDS(barcode, currentRow.cell(Header.DS_SERIAL).getText());
                                    etResult.setBackgroundColor(Color.TRANSPARENT);
                                    etResult.setText("");
                                    encodingSuccess = false;
                                    btnEncoding.setEnabled(true);
                                } else if (rows == null || rows.size() == 0) {
                                    UsToast.show(c, R.string.msg_no_work);
                                    btnClose.performClick();
                                }
                            }

                            // First step of an encode: records the blank tag's TID, stops reading
                            // and starts the write. If a TID was already captured for this row and
                            // a different one arrives, reading stops without a write, so a swapped
                            // tag never receives this row's UID.
                            @Override
                            public boolean onScanRfidTid(String barcode, String new_tid) {
                                // Every row in the snapshot is already encoded, so no write starts.
                                if (rows == null || rows.size() <= currentRowIdx) {
                                    ScannerHelper.Stop();
                                    return false;
                                }
                                if (!StringUtils.isEmpty(TID) && !StringUtils.equals(TID, new_tid)) {
                                    UsToast.show(root, "TID 값이 달라졌습니다.\n인코딩할 태그가 올바르게 놓여있는지 확인하세요.");
                                    ScannerHelper.Stop();
                                    return false;
                                }
                                TID = new_tid;
                                // Stopped before the write because continuous reading would
                                // otherwise keep reporting the same tag here.
                                ScannerHelper.Stop();
                                etResult.setText("RFID TID : " + TID);
                                etResult.setBackgroundColor(Color.parseColor("#a6c9ff"));
                                onPositiveBtnClick();
                                return true;
                            }

                            // On success this starts the access password write, whose result
                            // arrives in onTagWriteAccessPw. On failure the row whose tag equals
                            // the panel's code is marked as an error, encoding is re-enabled and
                            // the progress dialog closes. TID is kept, so the encoding button can
                            // retry with the same tag without a new read.
                            @Override
                            public boolean onTagWrite(boolean success, String tid) {
                                if (success) {
                                    etResult.setText("Write 성공, AccessPw 시작..");
                                    ScannerHelper.writeAccessPassword("00000000", DefSetting.TP_ACCESS);
                                    return true;
                                }
                                String tCub = "WriteTagID : " + tid;
                                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                                etResult.setBackgroundColor(Color.parseColor("#F25E5E"));
                                etResult.setText(tCub);
                                mListView.row(row -> StringUtils.equals(etRfiduid.getCDS().getCode(), (String) row.getTag())).setErrorBackgroundColor();
                                btnEncoding.setEnabled(true);
                                mListView.notifyDataSetChanged();
                                if (encodeStartDlg != null && encodeStartDlg.isShowing()) {
                                    encodeStartDlg.dismiss();
                                }
                                return true;
                            }

                            // Second step: once the access password is written, starts the kill
                            // password write, which uses the access password, and its result
                            // arrives in onTagWriteKillPw. Failure is handled as in onTagWrite.
                            @Override
                            public boolean onTagWriteAccessPw(boolean success, String tid) {
                                if (success) {
                                    etResult.setText("AccessPw 성공, KillPw 시작..");
                                    ScannerHelper.writeKillPassword(DefSetting.TP_ACCESS, DefSetting.TP_KILL);
                                    return true;
                                }
                                String tCub = "WriteAccessPw : " + tid;
                                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                                etResult.setBackgroundColor(Color.parseColor("#F25E5E"));
                                etResult.setText(tCub);
                                mListView.row(row -> StringUtils.equals(etRfiduid.getCDS().getCode(), (String) row.getTag())).setErrorBackgroundColor();
                                btnEncoding.setEnabled(true);
                                mListView.notifyDataSetChanged();
                                if (encodeStartDlg != null && encodeStartDlg.isShowing()) {
                                    encodeStartDlg.dismiss();
                                }
                                return false;
                            }

                            // Third step: starts the tag lock with the access password, and its
                            // result arrives in onTagLock. Failure is handled as in onTagWrite.
                            @Override
                            public boolean onTagWriteKillPw(boolean success, String tid) {
                                if (success) {
                                    etResult.setText("KillPw 성공, TagLock 시작..");
                                    ScannerHelper.tagLock("0030", "0020", DefSetting.TP_ACCESS);
                                    return true;
                                }
                                String tCub = "WriteKillPw : " + tid;
                                ScannerHelper.playSound(SoundHelper.Type.FAIL);
                                etResult.setBackgroundColor(Color.parseColor("#F25E5E"));
                                etResult.setText(tCub);
                                mListView.row(row -> StringUtils.equals(etRfiduid.getCDS().getCode(), (String) row.getTag())).setErrorBackgroundColor();
                                btnEncoding.setEnabled(true);
                                mListView.notifyDataSetChanged();
                                if (encodeStartDlg != null && encodeStartDlg.isShowing()) {
                                    encodeStartDlg.dismiss();
                                }
                                return false;
                            }

                            // Final step. The progress dialog closes either way. On success the
                            // matching row is marked, currentRowIdx advances and apply draws the
                            // next snapshot row, which clears TID so the next blank tag must be
                            // read. On failure the row is marked as an error and encoding is
                            // re-enabled, and the index stays on the same row.
                            @Override
                            public boolean onTagLock(boolean success, String tid) {
                                ScannerHelper.playSound(success ? SoundHelper.Type.BEEP_BARCODE : SoundHelper.Type.FAIL);
                                etResult.setBackgroundColor(Color.parseColor(success ? "#a6c9ff" : "#F25E5E"));
                                etResult.setText("Tag Lock : " + tid);
                                if (encodeStartDlg != null && encodeStartDlg.isShowing()) {
                                    encodeStartDlg.dismiss();
                                }
                                if (success) {
                                    btnEncoding.setEnabled(false);
                                    Row row = mListView.row(r -> StringUtils.equals(etRfiduid.getCDS().getCode(), (String) r.getTag()));
                                    row.setSuccessBackgroundColor();
                                    currentRowIdx += 1;
                                    // Once the index reaches the snapshot size, encoding stays
                                    // disabled, because reDrawTo then finds no row to show and
                                    // leaves the button alone.
                                    if (rows != null && rows.size() == currentRowIdx) {
                                        btnEncoding.setEnabled(false);
                                    }
                                    apply(etRfiduid.getCDS().getCode(), row);
                                    mListView.notifyDataSetChanged();
                                    return true;
                                }
                                mListView.row(r -> StringUtils.equals(etRfiduid.getCDS().getCode(), (String) r.getTag())).setErrorBackgroundColor();
                                btnEncoding.setEnabled(true);
                                mListView.notifyDataSetChanged();
                                return false;
                            }

                            // Starts the write for the current row and is reached both from
                            // onScanRfidTid and from the encoding button. Without a captured TID
                            // it refuses with a failure sound, so no write begins until a blank
                            // tag has been read. The button stays disabled until a failing
                            // callback re-enables it or the next row is drawn.
                            @Override
                            public void onPositiveBtnClick() {
                                if (StringUtils.isEmpty(TID)) {
                                    etResult.setBackgroundColor(Color.parseColor("#F25E5E"));
                                    etResult.setText("인코딩 시작 전에는 공태그를 한 번 리딩을 해야합니다.");
                                    ScannerHelper.playSound(SoundHelper.Type.FAIL);
                                    return;
                                }
                                UsToast.show(c, "인코딩을 시작합니다..");
                                if (encodeStartDlg != null) {
                                    this.encodeStartDlg.show();
                                }
                                btnEncoding.setEnabled(false);
                                // Writes the panel's code, behind a fixed prefix, into the tag;
                                // the result arrives in onTagWrite.
                                ScannerHelper.WriteTag("00000000", "4000" + etRfiduid.getCDS().getCode());
                            }

                            // Disables encoding before the redraw, so the button is re-enabled
                            // only if reDrawTo finds another row.
                            private void apply(String rfidCode, Row row) {
                                btnEncoding.setEnabled(false);
                                reDrawTo(row);
                            }

                            // Runs when the dialog appears. It clears the scanner, prepares the
                            // non-cancelable progress dialog with a transparent background, takes
                            // over the neutral and negative buttons, snapshots the rows still to
                            // encode and draws the first one.
                            @Override
                            public void onShowingDailog(AlertDialog dialog, Button positiveButton, Button negativeButton) {
                                ScannerHelper.Clear();
                                encodeStartDlg = new AlertDialog.Builder(c)
                                        .setView(new ProgressBar(c))
                                        .setCancelable(false)
                                        .create();
                                encodeStartDlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                this.btnEncoding = dialog.getButton(AlertDialog.BUTTON_NEUTRAL);
                                // Setting the listener on the button itself replaces the dialog's
                                // default handling, so a click starts encoding without closing the
                                // dialog.
                                this.btnEncoding.setOnClickListener(view -> onPositiveBtnClick());
                                this.btnClose = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                                this.btnClose.setOnClickListener(view -> dlgDismiss(dialog));
                                // Rows in ERROR status are included, so rows that failed earlier
                                // are encoded again.
                                rows = mListView.rows().findAll(r -> r.getRowStatus() == Row.Status.NORMAL || r.getRowStatus() == Row.Status.ERROR);
                                // Draws the snapshot row at index 0 first.
                                reDrawTo(selectedRow);
                            }

                            private void dlgDismiss(AlertDialog dialog) {
                                dialog.dismiss();
                            }
                        }).setView(rLayout).removePositiveButton().setNeutralButton(R.string.btn_encoding).setNegativeButton().listenScanner().setGravity(Gravity.BOTTOM).setTitle(R.string.btn_re_encoding).show();
                        return true;
                    });
        });
        // Hands the current rows to the close confirmation.
        mRootFrag.setBottomButton(R.string.btn_close, v -> DefStaticDlg.showConfirmClose(root, mListView.rows(), null));

    }

    /**
     * Uses the project's default scanner filter for this page.
     */
    @Override
    public AbstScanner.Filter usingFilter() {
        return ProjectManager.onScannerSettingListener().getDefaultFilter();
    }

    /**
     * Resets the scanner, returns it to barcode mode and empties both inputs and the list. It also
     * runs once when the views are ready.
     */
    @Override
    protected void clear() {
        ScannerHelper.Clear();
        ScannerHelper.SetMode(MODE.BARCODE);
        mEtProductBarcode.setText("");
        mEtSerial.setText("");
        mListView.clear();
    }

    /**
     * Wires both inputs to onReadBarcode on Enter and the serial button to the lookup, and defines
     * three list columns.
     */
    @Override
    protected void onAfterViews() {
        super.onAfterViews();
        clear();
        mEtProductBarcode.setOnKeyEnterDownListener(this::onReadBarcode);
        mEtSerial.setOnKeyEnterDownListener(this::onReadBarcode);
        mEtSerial.setOnButtonClickListener(v -> searchRfidCode());

        // Any dispatched touch clears focus from whichever input holds it. The subscription is
        // bound to the page lifecycle and also registered with root.
        Disposable disposable = RxBus.getInstance()
                .filteredObservable(RxTouchDispatchEvent.class)
                .compose(root.bindToLifecycle())
                .subscribe(touchEvent -> {
                    if (mEtProductBarcode.isFocused()) {
                        mEtProductBarcode.clearFocus();
                    } else if (mEtSerial.isFocused()) {
                        mEtSerial.clearFocus();
                    }
                });
        root.addObserverDisposable(disposable);
        // Product info is 190 wide and the serial is 90 wide, shown through replaceSerial. The UID
        // column is hidden, and row selection is enabled so the encoding button has a selected row
        // to check.
        mListView.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_PROD_INFO, Properties.build().setWidth(190))
                .addHeader(Header.DS_SERIAL, Properties.build().setWidth(90).setTextReplaceListener((row, header) -> OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText())))
                .addHeader(DefHeader.CD_RFIDUID, Properties.build().setVisible(false))
                .isSelectRow(true));
    }

    /**
     * Looks up the tag UID for the typed barcode and serial. Both must be non-blank, and the
     * product field is checked first; a blank field gets a notice dialog. On success one row is
     * appended with product info as style-color-size(degree), the serial and the hidden UID. The
     * UID is also set as the row tag, and both inputs are emptied for the next item.
     */
    private void searchRfidCode() {
        final String error = StringUtils.isBlank(mEtProductBarcode.getText()) ? root.getString(R.string.msg_please_scan_product_barcode) :
                StringUtils.isBlank(mEtSerial.getText()) ? root.getString(R.string.msg_please_scan_serial) : "";
        if (!StringUtils.isBlank(error)) {
            ScannerHelper.playSound(SoundHelper.Type.FAIL);
            UsDlgSimple.build(root).removeNegativeButton().setTitle(R.string.common_notify).setMsg(error).show();
            return;
        }
        RxDataManager
                .getInstance().getRfidCodeFromBarcodeSerial(mEtProductBarcode.getText(), mEtSerial.getText())
                .subscribe(new NetworkObserver<Sdcs<Uid<String>>>(root) {
                    @Override
                    protected void onHandleSuccess(Sdcs<Uid<String>> result) {
                        ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
                        Row row = mListView.newRow();
                        row.cell(DefHeader.DS_PROD_INFO).setText(result.CD_STYLE + "-" + result.CD_COLOR + "-" + result.CD_SIZE + "(" + result.DS_DEGREE + ")");
                        row.cell(Header.DS_SERIAL).setText(result.INFO.INFO);
                        row.cell(DefHeader.CD_RFIDUID).setText(result.INFO.CD_UID);
                        row.setTag(result.INFO.CD_UID);
                        mListView.notifyDataSetChanged();
                        mEtProductBarcode.setText("");
                        mEtSerial.setText("");
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Runs the base error handling first, then plays the failure sound.
                        super.onError(ex);
                        ScannerHelper.playSound(SoundHelper.Type.FAIL);
                    }
                });
    }

    /**
     * Routes a scanned or typed code by which fields are filled. With the product field empty, a
     * 13-character code is rejected and a 14-character one is accepted. With the product filled
     * and the serial empty, only a 3-character code passes. With both filled, nothing is rejected.
     */
    @Override
    public void onReadBarcode(String code) {
        final String error;
        if (StringUtils.isBlank(mEtProductBarcode.getText()) && code.length() < 14) {
            error = root.getString(R.string.msg_please_scan_product_barcode_on_15);
        } else if (!StringUtils.isBlank(mEtProductBarcode.getText()) && StringUtils.isBlank(mEtSerial.getText()) && code.length() != 3) {
            error = root.getString(R.string.msg_only_can_serial_3);
        } else {
            error = "";
        }
        if (!StringUtils.isBlank(error)) {
            ScannerHelper.playSound(SoundHelper.Type.FAIL);
            UsDlgSimple.build(root).removeNegativeButton().setTitle(R.string.common_notify).setMsg(error).show();
        } else {
            ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
            // A passing code longer than three characters replaces the product barcode, and one of
            // exactly three replaces the serial; a shorter code only beeps.
            if (code.length() > 3) {
                mEtProductBarcode.setText(code);
            } else if (code.length() == 3) {
                mEtSerial.setText(code);
            }
        }
    }

}
