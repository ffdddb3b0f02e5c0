/*
 * Lets the user choose product styles through a search dialog, lists them with enterable and
 * workable quantities plus a planned total, and then downloads three database files in one go. The
 * dialog loads brands, years and seasons when it opens. It searches styles by those filters or by
 * a scanned barcode, and copies the checked rows into the main list in place of the previous
 * selection. The download merges three requests into one observer, which routes each response to a
 * helper by request path and counts the responses handled. After the third, it initializes RFID
 * code conversion and sets the download flag. A failure deletes the downloaded files and clears
 * the flag.
 */
package com.ixmenex.hanSung.form;

import android.app.AlertDialog;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstSubMenuFragment;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.project.db.UsSQLiteHelper;
import com.ixmenex.common.model.YearAndSeason;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsSpinner;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;

import io.reactivex.Observable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

public class Form_Fact_Download extends AbstSubMenuFragment {
	protected UsListView mListView;
	protected UsEditText mTvTotalCount;

	@Override
	public View getContentView(LayoutInflater inflater) {
		useTopbar(true);

		View view = inflater.inflate(R.layout.form_fact_download, null, false);
		// The close button returns the host activity to its initial fragment without downloading
		// anything.
		setBtnTitle(R.id.submenu_btn1, R.string.btn_download, v -> download());
		setBtnTitle(R.id.submenu_btn2, R.string.btn_close, v -> {
			root.replaceInitFragment();
		});

		mListView = view.findViewById(R.id.lstList);
		// Column order here matches the dialog's result list minus its check column, so rows can
		// be copied cell by cell by header.
		mListView.setAdapter(adapter -> {
			adapter.addHeader(DefHeader.CD_STYLE)
					.addHeader(DefHeader.QT, Properties.build().setTitleRes(R.string.common_qt_enterable))
					.addHeader(DefHeader.QT_INSP, Properties.build().setTitleRes(R.string.common_qt_workable))
					.isHaveFooter(true);
		});

		mTvTotalCount = view.findViewById(R.id.et_qt_total);
		mTvTotalCount.setTitle(root.getString(R.string.common_plan) + " " + mTvTotalCount.getTitle());
		// The side button on the total field is the only way to open the style search dialog.
		mTvTotalCount.setOnButtonClickListener(v -> popupShowSearchDp());
		return view;
	}

	@Override
	protected void onTouchSubscribeEvent() {
	}

	@Override
	protected void onCustomerDepartChanged() {
		// Besides reacting to a customer or department change, this also runs before a new dialog
		// selection is copied in, so each selection replaces the list rather than appending to it.
		mListView.clear();
		mTvTotalCount.setText("0");
	}

	private void download() {
		Observable masterObservable = mRxDataManager.masterDb();
		Observable infoObservable = mRxDataManager.infoDb(-1);
		// With an empty main list the style request is still made, with an empty code list.
		List<String> list = new ArrayList<>();
		if (mListView.rows().size() > 0) {
			for(Row row : mListView.rows()) {
				list.add(row.cell(DefHeader.CD_STYLE).getText());
			}
		}

		Observable styleObservable = mRxDataManager.getUidDbByStyles(list);
		// All three requests run at once, so responses can arrive in any order; each is routed by
		// its URL path, not by its position.
		Observable.merge(masterObservable
				, infoObservable
				, styleObservable)
				.compose(bindToLifecycle())
				.subscribe(new NetworkObserver<Response<ResponseBody>>(root) {
					// The counter starts at 1 and is checked before it is incremented: the first
					// response raises it to 2, the second to 3, and the third finds 3 and finishes
					// the download.
					int successCnt = 1;
					UsSQLiteHelper masterHelper = ProjectManager.dbHelper().findDbByDbName("master.db");
					UsSQLiteHelper infoHelper = ProjectManager.dbHelper().findDbByDbName("info.db");
					UsSQLiteHelper styliesHelper = ProjectManager.dbHelper().findDbByDbName("stylies.db");

					@Override
					protected void onHandleSuccess(Response<ResponseBody> t) {
						if (t == null) {
							onHandleError("");
							return;
						}
						try {
							// The match is case-insensitive on the path end; any path other than
							// masterDb or infoDb is treated as the style database.
							if (StringUtils.endsWithIgnoreCase(t.raw().request().url().uri().getPath(), "masterDb")) {
								masterHelper.rxDownloadStreamResult(t);
							} else if (StringUtils.endsWithIgnoreCase(t.raw().request().url().uri().getPath(), "infoDb")) {
								infoHelper.rxDownloadStreamResult(t);
							} else {
								try {
									// An IllegalStateException from the style helper counts as a
									// failed download and returns before the counter moves.
									styliesHelper.rxDownloadStreamResult(t);
								} catch (IllegalStateException e) {
									onHandleError("");
									return;
								}
							}
							// The RFID step needs all three files in place, which is why it waits
							// for the third response.
							if (successCnt == 3){
								// RFID 코드변환을 위한 데이터 초기화
								if (!RfidCodeUtils.initialize(Form_Fact_Download.this.root)) {
									onHandleError("RFID 코드변환에 필요한 데이터 초기화 중 오류가 발생했습니다.\n다시 다운로드 해주세요.");
								}else {
									DefPref.setDownload();
									UsToast.show(Form_Fact_Download.this.root, R.string.msg_download_completed);
								}
							} else {
								successCnt ++;
							}
						} catch (IOException e) {
							onError(e);
						}
					}

					@Override
					protected void onHandleError(String s) {
						// Deleting the files of every helper found and clearing the flag keeps a
						// partial download from being treated as complete.
						FileUtils.deleteQuietly(new File(masterHelper.getPath()));

						if (infoHelper != null){
							FileUtils.deleteQuietly(new File(infoHelper.getPath()));
						}

						if (styliesHelper != null){
							FileUtils.deleteQuietly(new File(styliesHelper.getPath()));
						}
						DefPref.removeDownload();
						UsToast.show(Form_Fact_Download.this.root, R.string.msg_failed_download);
					}
				});
	}

	private void popupShowSearchDp() {
		UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
			private UsSpinner spnBrand;
			private UsSpinner spnYear;
			private UsEditText etSeason;
			private UsEditText etStyle;
			// Until the year and season request returns this list is empty, so the season picker
			// shows no rows.
			private UsList<CDS> SEASON_CDS = new UsList<>();

			@Override
			public boolean onScanBarcode(String msg) {
				// Codes shorter than 9 characters are rejected. Longer ones keep only their first
				// 9 characters, for example "ABCD123456789" becomes "ABCD12345", and then the
				// search runs as if its button were pressed.
				if (msg.length() < 9) {
					UsToast.show(root, R.string.msg_barcode_length_too_short);
				} else {
					msg = msg.substring(0, 9);
					etStyle.setText(msg);
					etStyle.performButtonClick();
				}
				return true;
			}

			private void initSpinner(UsSpinner spn) {
				// Each spinner begins with an "all" entry whose code is null, selected at index 0.
				spn.add(new CDS(null, getString(R.string.common_all)));
				spn.set(0);
				spn.setDisplayType(1);
				spn.useSideButton(false);
				spn.setSpinnerIconStyle(1);
			}

			@Override
			public void onLayoutInflated(UsDlgListView self, UsListView lv) {
				self.listenScanner();

				spnBrand = self.addView(UsSpinner.class);
				spnBrand.setTitle(R.string.common_brand);
				initSpinner(spnBrand);

				spnYear = self.addView(UsSpinner.class);
				spnYear.setTitle(R.string.header_year);
				initSpinner(spnYear);

				etSeason = self.addView(UsEditText.class);
				etSeason.setTitle(R.string.header_season);
				etSeason.setStyle(5);
				etSeason.useSideButton(true);
				etSeason.setEditEnable(false);
				// The season starts as "all" with a null code, the same as the spinners' default.
				etSeason.setCDS(new CDS(null, getString(R.string.common_all)));
				etSeason.setOnButtonClickListener(v ->
				{
					UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
						@Override
						public void onLayoutInflated(UsDlgListView self, UsListView lv) {
							lv.setAdapter(adapter -> {
								adapter.addHeader(DefHeader.Check)
										.addHeader(DefHeader.SEASON)
										.addHeader(DefHeader.TEMP0, Properties.build().setVisible(false));
							});
							for (CDS cds : SEASON_CDS) {
								Row row = lv.newRow();
								row.cell(DefHeader.SEASON).setText(cds.getDisplay());
								row.cell(DefHeader.TEMP0).setText(cds.getCode());
							}
							lv.notifyDataSetChanged();
						}

						@Override
						public void onPositiveBtnClick(UsListView lv) {
							StringBuilder SeasonCds = new StringBuilder();
							StringBuilder Season = new StringBuilder();
							RowList rows = lv.getCheckedRow();
							if (rows.size() == 0) {
								UsToast.show(root, R.string.msg_no_selected);
								return;
							}
							// "All" may only be chosen on its own; mixing it with specific seasons
							// is rejected.
							if (rows.size() > 1 && rows.contains(row -> StringUtils.equals(row.cell(DefHeader.SEASON).getText(), getString(R.string.common_all)))) {
								UsToast.show(root, R.string.msg_wrong_select_season);
								return;
							}

							// Codes and names are joined with commas in check order, so seasons
							// with codes S1 and S2 give "S1,S2".
							for (Row r : rows) {
								if (SeasonCds.toString().isEmpty()) {
									SeasonCds.append(r.cell(DefHeader.TEMP0).getText());
									Season.append(r.cell(DefHeader.SEASON).getText());
								}else {
									SeasonCds.append(",");
									SeasonCds.append(r.cell(DefHeader.TEMP0).getText());
									Season.append(",");
									Season.append(r.cell(DefHeader.SEASON).getText());
								}
							}
							// When only "all" is selected the code stays null, so the style search
							// gets no season filter.
							etSeason.setCDS(
									new CDS(Season.toString().equals(getString(R.string.common_all)) ? null : SeasonCds.toString(), Season.toString())
							);
						}
					}).show();
				});

				etStyle = self.addView(UsEditText.class);
				etStyle.setTitle(R.string.common_product);
				etStyle.useSideButton(true);
				etStyle.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
				etStyle.setOnButtonClickListener(v -> {
					// The style field is disabled during the request and re-enabled and cleared in
					// the final handler, whether the request succeeds or fails.
					lv.clear();
					etStyle.setEnabled(false);
					// Arguments go in the order year code, season code or codes, style text, brand
					// code; a spinner left on "all" supplies its null code.
					RxDataManager.getInstance().getSearchStyle(
							spnYear.getSelectedBy(CDS.Type.CODE),
							etSeason.getCDS().getCode(),
							etStyle.getText(),
							spnBrand.getSelectedBy(CDS.Type.CODE)
					).compose(bindToLifecycle())
							.subscribe(new NetworkObserver<JsonArray>(root) {
								@Override
								protected void onHandleSuccess(JsonArray array) {
									for (JsonElement e : array) {
										lv.displayObject(e);
									}
								}

								@Override
								protected void onHandleFinal() {
									etStyle.setEnabled(true);
									etStyle.setText("");
								}
							});

				});

				lv.setAdapter(new UsListView.OnAdapterInitialize<JsonObject>() {
					@Override
					public void onInitialize(UsListAdapter adapter) {
						adapter.addHeader(DefHeader.Check)
								.addHeader(DefHeader.CD_STYLE)
								.addHeader(DefHeader.QT, Properties.build().setTitleRes(R.string.common_qt_enterable))
								.addHeader(DefHeader.QT_INSP, Properties.build().setTitleRes(R.string.common_qt_workable))
								.isHaveFooter(true);
					}

					@Override
					public void onNewDisplay(UsListAdapter adapter, JsonObject j) {
						Row row = adapter.newRow();
						// The JSON keys CD_STYLE, QTY and QT_INSP fill the style, enterable and
						// workable columns.
						row.cell(DefHeader.CD_STYLE).setText(DefRest.getString(j, "CD_STYLE"));
						row.cell(DefHeader.QT).setIntText(DefRest.getInt(j, "QTY"));
						row.cell(DefHeader.QT_INSP).setIntText(DefRest.getInt(j, "QT_INSP"));
					}
				});
			}

			@Override
			public void onPositiveBtnClick(UsListView lv) {
				// Only checked rows are copied. If nothing is checked, a toast appears and the
				// main list is left untouched.
				List<Row> rows = lv.getCheckedRow();
				int qty = 0;
				if (rows.size() > 0) {
					onCustomerDepartChanged();
					for (Row row : rows) {
						Row nRow = mListView.newRow();
						nRow.cell(DefHeader.CD_STYLE).setText(row.cell(DefHeader.CD_STYLE).getText());

						int rQTY = row.cell(DefHeader.QT).getAsInt();
						nRow.cell(DefHeader.QT).setIntText(rQTY);
						nRow.cell(DefHeader.QT_INSP).setIntText(row.cell(DefHeader.QT_INSP).getAsInt());
						// The total adds only the enterable quantities: rows with 10 and 5 give
						// 15, which is then formatted for display.
						qty += rQTY;
					}
					mListView.notifyDataSetChanged();
					mTvTotalCount.setText(DefCommon.formatDecimal(qty));
				} else {
					UsToast.show(root, R.string.msg_no_selected);
				}
			}

			@Override
			public void onShowingDailog(AlertDialog dlg, Button positive, Button negative) {
				// Brands, years and seasons are fetched each time the dialog is shown. Their
				// results fill the spinners and the season list, and "all" is inserted at the head
				// of the seasons.
				RxDataManager.getInstance().getYearAndSeason().compose(bindToLifecycle()).subscribe(new NetworkObserver<YearAndSeason>(root) {
					@Override
					protected void onHandleSuccess(YearAndSeason result) {
						SEASON_CDS = result.seasons;
						SEASON_CDS.add(0, new CDS(null, getString(R.string.common_all)));

						spnBrand.addAll(result.brand);
						spnYear.addAll(result.years);

						spnBrand.setOnInitializeTouchListener(null);
						spnYear.setOnInitializeTouchListener(null);
					}
				});
			}
		}).setTitle(R.string.common_choice_product_code).show();
	}
}
