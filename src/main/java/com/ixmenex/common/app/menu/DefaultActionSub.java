/*
 * Defines the menu entries that run an action directly instead of opening a form fragment. Each
 * constant stores a title resource, an icon resource and an Action lambda that receives the
 * context, the hosting activity, the menu it was chosen from and the pressed button. Most actions
 * chain dialogs built with UsDlgSimple, where a listener's positive callback opens the next step.
 * Database and upload work goes through UsAsync, and server requests go through an Rx
 * subscription. The getters only expose the three stored values.
 */
package com.ixmenex.common.app.menu;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixmenex.R;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.PdaReaderStatusReport;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.project.db.LocalWorkSQLiteHelper;
import com.ixmenex.common.project.db.UsSQLiteHelper;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;
import com.ixmenex.hanSung.app.menu.Main;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

public enum DefaultActionSub implements ActionableSub {

    CMN_READER_STATUS_REPORT(
            R.string.submenu_title_cmn_reader_report,
            R.drawable.sel_menu_swing_conn,
            (context, activity, menu, clickedBtn) -> {
                // The report runs only when Build.MODEL starts with one of these four prefixes. On
                // any other device the action does nothing and shows no message.
                if(StringUtils.startsWithAny(Build.MODEL, "EF4", "EF5", "CK", "C72")) {
                    PdaReaderStatusReport pdaReaderStatusReport = DefCommon.sendReaderStatusReportToServer(context, "READER_REPORT");
                    // Builds a multi-line text of label and value pairs; String.format with %s
                    // prints a null field as "null". The last line compares reader_context with
                    // current_context through StringUtils.equals, which gives true when both are
                    // null and false when only one is.
                    String s = String.format("os_version: %s", pdaReaderStatusReport.os_version) + "\n"
                            + String.format("pda_operate_hour: %s", pdaReaderStatusReport.pda_operate_hour) + "\n"
                            + String.format("device_model: %s", pdaReaderStatusReport.device_model) + "\n"
                            + String.format("bluebird_reader_serial: %s", pdaReaderStatusReport.bluebird_reader_serial) + "\n"
                            + String.format("connect_status: %s", pdaReaderStatusReport.connect_status) + "\n"
                            + String.format("keyguard_restricted_mode: %s", pdaReaderStatusReport.keyguard_restricted_mode) + "\n"
                            + String.format("listener_status: %s", pdaReaderStatusReport.listener_status) + "\n"
                            + String.format("start_variable_value: %s", pdaReaderStatusReport.start_variable_value) + "\n"
                            + String.format("last_barcode_info: %s", pdaReaderStatusReport.last_barcode_info) + "\n"
                            + String.format("current_mode: %s", pdaReaderStatusReport.current_mode) + "\n"
                            + String.format("reader_context: %s", pdaReaderStatusReport.reader_context) + "\n"
                            + String.format("current_context: %s", pdaReaderStatusReport.current_context) + "\n"
                            + String.format("yn_same_context: %s", StringUtils.equals(pdaReaderStatusReport.reader_context, pdaReaderStatusReport.current_context));
                    // The report was sent above (tag READER_REPORT); the dialog shows it.
                    UsDlgSimple.build(context).setMsg(s).show();
                }
            }
    ),

    CMN_PDA_OPERATION_TIME(
            R.string.submenu_title_cmn_pda_operation_time,
            R.drawable.sel_menu_swing_conn,
            (context, activity, menu, clickedBtn) -> {
                // Uses the same model check as the reader report, so the operation-hour dialog
                // opens only on matching devices.
                if(StringUtils.startsWithAny(Build.MODEL, "EF4", "EF5", "CK", "C72")) {
                    DefStaticDlg.viewOperationHour(context, true);
                }
            }
    ),

	CMN_DELETE_OLD_DATA(
			R.string.submenu_title_cmn_delete_olddata,
			R.drawable.sel_menu_swing_conn,
			(context, activity, menu, clickedBtn) -> {
				// Builds the filter form in code: a horizontal radio group configured with the
				// TRANS_ALL preset and a date field without side buttons, stacked vertically.
				LinearLayout rootLayout = new LinearLayout(context);
				rootLayout.setOrientation(LinearLayout.VERTICAL);
				
				UsRadioGroup rgTrans = new UsRadioGroup(context);
				rgTrans.setOrientation(LinearLayout.HORIZONTAL);
				rgTrans.setPreDefine(UsRadioGroup.PreDefine.TRANS_ALL);
				UsDateView dvBaseDate = new UsDateView(context);
				dvBaseDate.useSideButton(false);
				dvBaseDate.setTitle(R.string.common_dt);
				dvBaseDate.setTitleWeight(0.3f);
				
				rootLayout.addView(rgTrans);
				rootLayout.addView(dvBaseDate);
				
		    	// Chains two dialogs. The first shows the filter form, and its positive callback
		    	// opens a confirmation whose message repeats the chosen date and transfer filter.
		    	// Only the confirmation's positive callback starts the deletion. Both the message
		    	// and the deletion read the radio group and the date view directly rather than a
		    	// saved copy.
		    	UsDlgSimple.build(context, (AbstListenDialog.OnListenDialogListener) () -> 
					UsDlgSimple.build(context, (AbstListenDialog.OnListenDialogListener) () -> {

						UsAsync.execute(context, new UsAsync.OnExecuteCallback<Boolean>() {

								@Override
								public Boolean doInBackground()
										throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
									LocalWorkSQLiteHelper localWorkSQLiteHelper = (LocalWorkSQLiteHelper) ProjectManager.dbHelper().findDbByDbName("data.db");
									// 전송 여부: 전체는 null
									Boolean isTrans = null;
									// Maps the checked radio id to the filter passed below:
									// rb_trans_no gives false, rb_trans_yes gives true, and any
									// other id leaves the value null.
									switch (rgTrans.getCheckedId()) {
										case R.id.rb_trans_no:
											isTrans = false;
											break;
										case R.id.rb_trans_yes:
											isTrans = true;
											break;
										default:
											break;
									}
	 								// Deletes work data through the WorkDatabase built with the
	 								// Main menu values, passing the picker's date text and the
	 								// transfer filter; the Boolean it returns decides whether the
	 								// toast below is shown.
	 								return WorkDatabase.getWorkDatabase(context, Main.values()).onDeleteAllWorkData(context, dvBaseDate.getDateText(), isTrans);
	 							}
	 							
	 							@Override
	 							protected void onPostExecute(Boolean isSuccess) {
	 								// The null check guards the unboxing, so a null or false
	 								// result ends silently and only true shows the deleted
	 								// message.
	 								if(isSuccess != null && isSuccess) {
	 									UsToast.show(context, R.string.msg_deleted);
	 								}
	 							}
	 					});
					}
					).setMsg(R.string.msg_confirm_delete_old_data, dvBaseDate.getDateText(), context.getString(rgTrans.getCheckedId() == R.id.rb_trans_all ? R.string.common_all : rgTrans.getCheckedId() == R.id.rb_trans_yes ? R.string.common_trans: R.string.common_trans_not))
					.setNegativeButton().show()
		    ).setView(rootLayout).setUnRegistAutoCloseDialog(true).setMsg(R.string.dlg_title_delete_old_data).setNegativeButton().show();
			}
	),

    /**
     * Hands control straight to ScannerHelper.SelectEquipMent and uses none of the lambda
     * arguments.
     */
    CMN_SCANNER_CONNECT(
            R.string.submenu_title_shp_scanner_connect,
            R.drawable.sel_menu_swing_conn,
            (context, activity, menu, clickedBtn) -> ScannerHelper.SelectEquipMent()
    ),

    CMN_OPTIONS(
            R.string.submenu_title_shp_scanner_option,
            R.drawable.sel_menu_swing_ant,
            (context, activity, menu, clickedBtn) -> {
                // When the action is launched from anything other than an AbstMain, the click is
                // ignored. From a main menu, it passes the menu and the clicked button to
                // ShowScannerOption only while a scanner is connected; otherwise it shows the
                // no-scanner toast.
                if(menu instanceof AbstMain) {
                    if(ScannerHelper.IsConnected()) {
                        ScannerHelper.ShowScannerOption((AbstMain) menu, clickedBtn);
                    } else {
                        UsToast.show(context, R.string.msg_scanner_none_scanner);
                    }
                }
            }
    ),

    CMN_KILL_TAG(
            R.string.submenu_title_cmn_kill_tag,
            R.drawable.menu_delivery_insp,
            (context, activity, menu, clickedBtn) -> {
                // Runs in two stages. A certification dialog collects a six-part number that must
                // equal a value fetched from the server, and only after a match does a second
                // dialog take the access and kill passwords and start the tag kill.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // Inflates the layout with a null parent because the view is handed to the dialog
                // through setView rather than attached here.
                View view = inflater.inflate(R.layout.dlg_kill_tag_certify, null);
                EditText et1 = view.findViewById(R.id.et_number_one);
                EditText et2 = view.findViewById(R.id.et_number_two);
                EditText et3 = view.findViewById(R.id.et_number_three);
                EditText et4 = view.findViewById(R.id.et_number_four);
                EditText et5 = view.findViewById(R.id.et_number_five);
                EditText et6 = view.findViewById(R.id.et_number_six);

                UsDlgSimple.build(context, new AbstListenDialog.OnListenDialogListener() {
                    // Holds the server-issued certification number. It stays empty until the
                    // request in onShowingDailog succeeds, so any six-character entry made before
                    // then fails the comparison.
                    String PASSWORD = "";
                    Button btnClose;
                    Button btnConfirm;
                    AlertDialog alertDialog;
                    // All six fields share one watcher, so each callback works out the active
                    // field from focus rather than from its arguments.
                    TextWatcher textWatcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Re-evaluates the confirm button on every change. The watcher is
                            // attached only after btnConfirm is assigned in onShowingDailog, so
                            // the button exists by the time these callbacks run.
                            btnConfirm.setEnabled(validCombineSuccess());
                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            btnConfirm.setEnabled(validCombineSuccess());
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            String  inputValue = editable.toString();

                            // Moves focus forward once the focused field holds one character; for
                            // example, typing 7 into the first field moves focus to the second.
                            // When all six fields are already filled, focus stays put, so editing
                            // one field of a complete entry does not jump away.
                            if(et1.isFocused()) {
                                if(inputValue.length() == 1 && !validCombineSuccess()) {
                                    et2.requestFocus();
                                }
                            } else if(et2.isFocused()) {
                                if(inputValue.length() == 1 && !validCombineSuccess()) {
                                    et3.requestFocus();
                                }
                            } else if(et3.isFocused()) {
                                if(inputValue.length() == 1 && !validCombineSuccess()) {
                                    et4.requestFocus();
                                }
                            } else if(et4.isFocused()) {
                                if(inputValue.length() == 1 && !validCombineSuccess()) {
                                    et5.requestFocus();
                                }
                            } else if(et5.isFocused()) {
                                if(inputValue.length() == 1 && !validCombineSuccess()) {
                                    et6.requestFocus();
                                }
                            } else if(et6.isFocused()) {
                                // The last field does not advance focus. Instead it calls
                                // hideImplicitKeybarod(true) and re-evaluates the confirm button.
                                if(inputValue.length() == 1) {
                                    activity.hideImplicitKeybarod(true);
                                    btnConfirm.setEnabled(validCombineSuccess());
                                }
                            }
                        }

                        private boolean validCombineSuccess() {
                            // isNoneBlank is true only when all six texts contain a non-whitespace
                            // character, so the button enables only once every field holds
                            // something.
                            return StringUtils.isNoneBlank(et1.getText().toString(), et2.getText().toString(), et3.getText().toString(), et4.getText().toString(), et5.getText().toString(), et6.getText().toString());
                        }
                    };

                    @Override
                    public void onShowingDailog(AlertDialog dialog, Button btnPositive, Button btnNegative) {
                        alertDialog = dialog;

                        // Puts the confirm handler on the negative-slot button and the close
                        // handler on the positive-slot button. Setting these click listeners
                        // replaces the dialog's default dismissing handlers, so the dialog stays
                        // open when the confirm check fails.
                        btnConfirm = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                        btnConfirm.setOnClickListener(v -> onPositiveBtnClick());
                        // Starts disabled; the text watcher enables it once validCombineSuccess
                        // holds.
                        btnConfirm.setEnabled(false);

                        btnClose = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        btnClose.setOnClickListener(v -> dlgDismiss(alertDialog));

                        // The neutral button clears all six fields and returns focus to the first
                        // so the number can be retyped.
                        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
                            et1.setText("");
                            et2.setText("");
                            et3.setText("");
                            et4.setText("");
                            et5.setText("");
                            et6.setText("");
                            et1.requestFocus();

                            activity.hideImplicitKeybarod(false);
                        });

                        et1.addTextChangedListener(textWatcher);
                        et2.addTextChangedListener(textWatcher);
                        et3.addTextChangedListener(textWatcher);
                        et4.addTextChangedListener(textWatcher);
                        et5.addTextChangedListener(textWatcher);
                        et6.addTextChangedListener(textWatcher);
                        et1.requestFocus();

                        activity.hideImplicitKeybarod(false);

                        // Requests the certification number when the dialog appears. On success
                        // its INFO value is stored in PASSWORD. On error, after the observer's
                        // default handling, the dialog is closed, so a failed fetch ends this
                        // stage.
                        RxDataManager.getInstance().getKillTagCertifyNumber()
                                .subscribe(new NetworkObserver<Apply<String>>(context) {
                                    @Override
                                    protected void onHandleSuccess(Apply<String> certifyNumber) {
                                        PASSWORD = certifyNumber.INFO;
                                    }

                                    @Override
                                    protected void onHandleError(String errMsg) {
                                        super.onHandleError(errMsg);

                                        dlgDismiss(alertDialog);
                                    }
                                });
                    }

                    @Override
                    public void onPositiveBtnClick() {
                        // Joins the six field texts in order, so fields holding 1, 2, 3, 4, 5 and
                        // 6 give "123456". The length check applies to this joined text, not to
                        // each field.
                        String combineNumber = et1.getText().toString() + et2.getText().toString() + et3.getText().toString() + et4.getText().toString() + et5.getText().toString() + et6.getText().toString();
                        String errMsg = null;

                        if(combineNumber.length() != 6) {
                            errMsg = "인증번호 6자리가 입력되지 않았습니다.";
                        } else {
                            // Compares the joined text with PASSWORD exactly. A wrong number, or
                            // one entered before the fetch succeeded, leads to the mismatch
                            // message.
                            if(StringUtils.equals(PASSWORD, combineNumber)) {
                                errMsg = null;
                            } else {
                                errMsg = "인증번호가 일치하지 않습니다.";
                            }
                        }

                        // On any error, plays the fail sound and shows a toast while the
                        // certification dialog stays open for another try. On success, closes that
                        // dialog before building the second one.
                        if(StringUtils.isNotBlank(errMsg)) {
                            ScannerHelper.playSound(SoundHelper.Type.FAIL);
                            UsToast.show(context, errMsg);
                        } else {
                            dlgDismiss(alertDialog);

                            LinearLayout llContainer = new LinearLayout(context);
                            llContainer.setOrientation(LinearLayout.VERTICAL);

                            // Builds the second stage's form: two titled inputs for the access
                            // password and the kill password, stacked vertically.
                            UsEditText etPwAccess = new UsEditText(context);
                            etPwAccess.setTitle("PW ACCESS");
                            etPwAccess.setTitleWeight(0.5f);

                            UsEditText etPwKill = new UsEditText(context);
                            etPwKill.setTitle("PW KILL");
                            etPwKill.setTitleWeight(0.5f);

                            llContainer.addView(etPwAccess);
                            llContainer.addView(etPwKill);

                            UsDlgSimple.build(context, new AbstListenDialog.OnListenDialogListener() {
                                        AlertDialog mKillTagDlg;
                                        @Override
                                        public void onShowingDailog(AlertDialog dialog, Button btnPositive, Button btnNegative) {
                                            mKillTagDlg = dialog;

                                            // The neutral button, labelled with the kill-tag
                                            // title, does the work. Both inputs must be exactly 8
                                            // characters; otherwise a toast is shown and nothing
                                            // is sent. With valid input it shows a start toast and
                                            // passes both strings to ScannerHelper.killTag.
                                            dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
                                                String pwAccessStr = etPwAccess.getText();
                                                String pwKillStr = etPwKill.getText();

                                                if(pwAccessStr.length() != 8 || pwKillStr.length() != 8) {
                                                    UsToast.show(context, "8자리를 입력하세요.");
                                                } else {
                                                    UsToast.show(context, "킬태그를 시작합니다.");

                                                    ScannerHelper.killTag(pwAccessStr, pwKillStr);
                                                }
                                            });

                                            // Calls SetOnlyNewTag(false) each time this dialog is
                                            // shown, before any scan reaches it.
                                            ScannerHelper.SetOnlyNewTag(false);
                                        }
                                        
                                        @Override
                                        public void onPositiveBtnClick() {}

                                        @Override
                                        public boolean onScanRfidTid(String epc, String tid) {
                                            // The dialog listens to the scanner, so a tag read
                                            // while it is showing stops the scanner and clicks the
                                            // neutral button, running the same 8-character check
                                            // and kill as a manual press. It returns true to
                                            // report the scan as handled. Before the dialog has
                                            // been shown, nothing happens and it returns false.
                                            if(mKillTagDlg != null) {
                                                ScannerHelper.Stop();
                                                mKillTagDlg.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
                                                return true;
                                            }
                                            return false;
                                        }

                                        @Override
                                        public void onNeutralBtnClick() {}
                                    })
                                    .listenScanner()
                                    .setView(llContainer)
                                    .removePositiveButton()
                                    .setNegativeButton()
                                    .setNeutralButton(R.string.submenu_title_cmn_kill_tag)
                                    .show();
                        }
                    }

                    @Override
                    public void onNeutralBtnClick() {

                    }

                    // Does nothing when the dialog reference is null.
                    private void dlgDismiss(AlertDialog alertDialog) {
                        if(alertDialog != null) {
                            alertDialog.dismiss();
                        }
                    }
                }).setView(view).setTitle("인증").setNegativeButton().setUnRegistAutoCloseDialog(true).setNeutralButton(R.string.btn_clear).show();
            }
    ),

    CMN_UploadDb(
            R.string.submenu_title_cmn_upload_db,
            R.drawable.vector_upload,
            (context, activity, menu, clickedBtn) -> {
                // Shows a confirmation dialog first. Its positive callback runs the collect, zip,
                // upload and clean-up steps through UsAsync.
                UsDlgSimple.build(context, (AbstListenDialog.OnListenDialogListener) () -> {

                    UsAsync.execute(context, new UsAsync.OnExecuteCallback() {
                                // Sets both the copy buffer length and the input stream buffer
                                // size used by zip.
                                int BUFFER_SIZE = 8192;
                                File[] dbFiles;
                                // Records the archive of the current run so that onException can
                                // remove it if a later step throws.
                                File zipFile;

                                @Override
                                public Object doInBackground() throws IOException, UsRetrofit.ResponseException, DefConst.MappingListNotFoundException {
                                    // The filter keeps names ending in .db, .db-shm or .db-wal,
                                    // compared in lower case. It drops master.db once its size
                                    // reaches 5 * 1024 * 1024 = 5,242,880 bytes, so a master.db of
                                    // 5,242,879 bytes is still included.
                                    String path = UsSQLiteHelper.getDbRootPath(context);
                                    // master.db는 5MB 이상이면 제외
                                    File[] fileLists =
                                            new File(path).listFiles((dir, name) ->
                                                    (name.toLowerCase().endsWith(".db")
                                                            || name.toLowerCase().endsWith(".db-shm")
                                                            || name.toLowerCase().endsWith(".db-wal"))
                                                            && !(name.toLowerCase().equals("master.db") && new File(dir.getPath() + File.separator + name).length() >= (1024*1024) * 5)
                                            );
                                    // When no file matches, only a toast is shown and nothing is
                                    // zipped or uploaded.
                                    if(fileLists.length == 0) {
                                        UsToast.show(context, R.string.msg_not_exist_db);
                                    } else {
                                        this.dbFiles = fileLists;
                                        // Writes the archive into the same directory, named from
                                        // DefSetting.CD_USER, an underscore and the current time
                                        // in yyyyMMdd_HHmmss form. Its .zip ending keeps it out of
                                        // the filter above.
                                        String zipFilePath = path + File.separator + DefSetting.CD_USER + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime()) + ".zip";
                                        // If zipping fails, shows a toast and returns null without
                                        // uploading.
                                        try {
                                            zip(fileLists, zipFilePath);
                                            this.zipFile = new File(zipFilePath);
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                            UsToast.show(context, R.string.msg_fail_zip);
                                            return null;
                                        }

                                        // Sends the archive as a multipart part named
                                        // uploaded_file carrying its file name. execute() blocks
                                        // until the response arrives.
                                        RequestBody mCreateRequestBody = RequestBody.create(MediaType.parse("multipart/form-data"), zipFile);
                                        MultipartBody.Part mFilePart = MultipartBody.Part.createFormData("uploaded_file", zipFile.getName(), mCreateRequestBody);
                                        Response<String> execute = DefRest.USUNG_BASE.uploadDb(mFilePart).execute();
                                        // On success, the response body text becomes the toast;
                                        // otherwise showErrorBody reports the failure. Either way,
                                        // the archive is deleted afterwards.
                                        if (execute.isSuccessful()) {
                                            UsToast.show(context, execute.body());
                                        } else {
                                            UsToast.showErrorBody(context, execute);
                                        }
                                        zipFile.delete();
                                    }
                                    return null;
                                }

                                @Override
                                public boolean onException(Context context, Exception e) {
                                    // Removes the archive if it was already created, then leaves
                                    // the rest of the handling to the default implementation.
                                    if(zipFile != null) zipFile.delete();
                                    return super.onException(context, e);
                                }

                                /**
                                 * 여러개의 파일을 하나의 zip파일로 압축한다.
                                 * @param file
                                 * @param outPathName
                                 * @throws IOException
                                 */
                                public void zip(File[] file, String outPathName) throws IOException {
                                    // Writes each given file as one entry of a new archive at
                                    // outPathName, copying through the BUFFER_SIZE buffer. The
                                    // finally blocks close each input file and the archive even
                                    // when a read or write throws.
                                    ZipOutputStream zos = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outPathName)));
                                    try {
                                        byte data[] = new byte[BUFFER_SIZE];
                                        int count;
                                        for (int i = 0; i < file.length; i++) {
                                            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file[i]), BUFFER_SIZE);
                                            try {
                                                String temp = file[i].getPath();
                                                // Keeps only the part after the last '/', so entries
                                                // carry plain names; for example, a path ending in
                                                // /databases/work.db-wal becomes work.db-wal.
                                                temp = temp.substring(temp.lastIndexOf("/") + 1);
                                                ZipEntry zipEntry = new ZipEntry(temp);
                                                zos.putNextEntry(zipEntry);
                                                // read returns -1 at end of file, and each pass
                                                // writes exactly the count just read, which can be
                                                // less than the buffer length.
                                                while ((count = bis.read(data, 0, BUFFER_SIZE)) != -1) {
                                                    zos.write(data, 0, count);
                                                }
                                            } finally {
                                                if (bis != null) bis.close();
                                            }
                                        }
                                    } finally {
                                        if (zos != null) zos.close();
                                    }
                                }
                            }
                    );
                }).setMsg(R.string.msg_confim_upload_db).setNegativeButton().show();
            }
    );

	int mTitleRes;
	int mIconRes;
	Action mAction;

	@Override
	public int getTitleRes() {
		return mTitleRes;
	}

	@Override
	public int getIconRes() {
		return mIconRes;
	}

	@Override
	public Action getAction() {
		return mAction;
	}

	/**
	 * Each constant passes its title, icon and action here; afterwards these values are only read
	 * back through the getters.
	 */
	DefaultActionSub(int titleRes, int iconRes, Action action) {
		this.mTitleRes = titleRes;
		this.mIconRes = iconRes;
		this.mAction = action;
	}
}
