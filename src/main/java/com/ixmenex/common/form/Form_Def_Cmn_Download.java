/*
 * Fetches the master and info databases at the same time and writes each response into the
 * database file of its helper. Once both are written, it initialises the RFID code tables and
 * records the download in preferences. The subscription is bound to the fragment's lifecycle. A
 * failed table setup or a null response deletes both database files and clears the download flag.
 */
package com.ixmenex.common.form;

import android.view.LayoutInflater;
import android.view.View;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstSubMenuFragment;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.project.db.UsSQLiteHelper;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.common.webservice.rx.NetworkObserver;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * Downloads the master and info data, then prepares the RFID code tables from them.
 */
public class Form_Def_Cmn_Download extends AbstSubMenuFragment {

	@Override
	public View getContentView(LayoutInflater inflater) {
		return inflater.inflate(R.layout.layout_cmn_download, null, false);
	}

	@Override
	protected void onAfterViews(View view) {
		setBottomButton(R.string.btn_download, v -> download());
		setBottomButton(R.string.btn_close, v -> root.replaceInitFragment());
	}

	@Override
	protected void onTouchSubscribeEvent() {
	}

	@Override
	protected void onCustomerDepartChanged() {
	}

	/**
	 * Both files are written as they arrive; the download counts as done only when both are written
	 * and the RFID code tables are ready. Any failure removes both files.
	 */
	private void download() {
		UsSQLiteHelper masterHelper = ProjectManager.dbHelper().findDbByDbName(DefConst.DB_MASTER);
		UsSQLiteHelper infoHelper = ProjectManager.dbHelper().findDbByDbName(DefConst.DB_INFO);
		// merge subscribes to both requests together, so responses can arrive in either order; the
		// URL path tells them apart.
		Observable.merge(mRxDataManager.masterDb(), mRxDataManager.infoDb(-1))
				.compose(bindToLifecycle())
				.subscribe(new NetworkObserver<Response<ResponseBody>>(root) {
					// Counts the written responses. Each download call creates a new observer, so
					// the count starts at zero every time.
					int written;

					@Override
					protected void onHandleSuccess(Response<ResponseBody> response) {
						if (response == null) {
							onHandleError("");
							return;
						}
						try {
							// A path ending in masterDb, in any letter case, goes to the master
							// helper; every other response is written by the info helper.
							boolean isMaster = StringUtils.endsWithIgnoreCase(response.raw().request().url().uri().getPath(), "masterDb");
							(isMaster ? masterHelper : infoHelper).rxDownloadStreamResult(response);
						} catch (IOException e) {
							onError(e);
							return;
						}
						// Only the second written response triggers the table setup, so one
						// response alone never marks the download as done.
						if (++written == 2) {
							if (RfidCodeUtils.initialize(root)) {
								DefPref.setDownload();
								UsToast.show(root, R.string.msg_download_completed);
							} else {
								onHandleError(root.getString(R.string.msg_base_init_is_fail));
							}
						}
					}

					@Override
					protected void onHandleError(String msg) {
						// Both files are deleted, even when one of them was already written, so a
						// half-finished pair is never left behind.
						FileUtils.deleteQuietly(new File(masterHelper.getPath()));
						FileUtils.deleteQuietly(new File(infoHelper.getPath()));
						DefPref.removeDownload();
						UsToast.show(root, R.string.msg_failed_download);
					}
				});
	}
}
