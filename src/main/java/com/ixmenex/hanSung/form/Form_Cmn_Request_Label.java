/*
 * Builds and sends a label request for either of two request types chosen by a radio group. In the
 * lost type, a product found by barcode scan, camera scan or code search fills the label type and
 * degree spinners, and Apply adds the entered quantity to a row merged by product and label type.
 * In the other (bad) type, a product barcode and a serial, scanned together or separately, resolve
 * to an RFID code; each code becomes its own row. The search popup loads an already transmitted
 * bill into mProductList, locks the form and enables cancel. onCustomerDepartChanged is the single
 * reset used before loading and after a successful send or cancel.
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
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.Info_CodesWithTidQty;
import com.ixmenex.common.model.Sdcs;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsImageButton;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.UsSpinner;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.DefRest;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.RxLocalDbManager;
import com.ixmenex.hanSung.form.models.Info_LabelType;
import com.ixmenex.hanSung.form.models.Info_LabelTypeCodes;

import java.util.Collection;
import java.util.HashMap;

import org.apache.commons.lang3.StringUtils;

@LayoutById(R.layout.form_cmn_request_label)
public class Form_Cmn_Request_Label extends AbstAnnotationSubMenuFragment implements MenuActivity.OnCameraBarcodeScanListener {

	@ViewById(R.id.listView)				private UsListView mListView;
	@ViewById(R.id.countView)				private UsCountView mCountView;
	@ViewById(R.id.btn_lost_apply)			private UsButton mBtnLostApply;
	@ViewById(R.id.btn_barcode)				private UsImageButton mBtnBarcode;
	@ViewById(R.id.dv_bill)					private UsDateView mDvBill;
	@ViewById(R.id.rg_request_type)			private UsRadioGroup mRgRequestType;
	@ViewById(R.id.et_product_input)		private UsEditText mEtProductInput; // 스캔 눌러서 바코드읽음
	@ViewById(R.id.et_product_info)			private UsEditText mEtProductInfo; // 읽은 정보가 등록

	@ViewById(R.id.spn_labelType)			private UsSpinner mSpnLabelType;
	@ViewById(R.id.et_qt)					private UsEditText mEtQt;
	@ViewById(R.id.spn_degree)				private UsSpinner mSpnDegree; // 차수

	private Button mBtnTrans, mBtnCancel;

	/**
	 * Backs the list view and count view; each Product is keyed by style, degree, color, size and
	 * label type, and its qty is the count that is shown, summed and sent.
	 */
	private ProductList<Info_UidTid> mProductList = new ProductList<>();
	/**
	 * Maps a label type code to the degree text (Info_LabelType.TEMP0) from the last product
	 * lookup; the label spinner listener reads it to fill the degree spinner.
	 */
	private HashMap<String, String> mLabelMap = new HashMap<>();

	/**
	 * SERIAL and PRODUCT_BARCODE collect the two halves of a bad-type scan across separate reads;
	 * the two TRANSED fields are set only when a sent bill is loaded, and cancel needs both.
	 */
	private String SERIAL, PRODUCT_BARCODE, TRANSED_CD_REQUESTBILL, TRANSED_DT_REQUEST;

	/**
	 * Adds the label type to each product; TEMP0 holds LOST or BAD, and displayProduct picks the
	 * row layout from it.
	 */
	private static class Info_UidTid extends com.ixmenex.common.model.Info_UidTid {
		public Info_LabelType INFO; // TEMP0 ==> LOST, BAD
	}

	@Override public Collection getCollection() {
		return mListView.rows();
	}

	/**
	 * Drops focus from the quantity field so the soft input stops taking scanner or touch input.
	 */
	@Override protected void onTouchSubscribeEvent() {
		if (mEtQt != null && mEtQt.isFocused()) {
			mEtQt.clearFocus();
		}
	}

	@Override protected void onCustomerDepartChanged() {
		// Views are bound later, so a call before binding returns early instead of touching null
		// fields.
		if (mEtQt == null) {
			// bindViews 전에 호출된 경우
			return;
		}
		ScannerHelper.Clear();
		mProductList.clear();
		mListView.clear();
		mCountView.clear();
		prodInfoClear();
		mDvBill.setEnabled(true);
		mDvBill.setToday();
		mBtnCancel.setEnabled(false);
		mBtnTrans.setEnabled(true);
		lockComponents(false);

		// Clearing these makes validateCancel fail until another sent bill is loaded.
		TRANSED_DT_REQUEST = null;
		TRANSED_CD_REQUESTBILL = null;

		PRODUCT_BARCODE = null;
		SERIAL = null;
	}

	@Override public boolean initializeScanner(boolean onResume) {
		super.initializeScanner(onResume);

		// Continuous reading with only new tags means the same tag is not reported twice while
		// scanning.
		ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
		ScannerHelper.SetContinousReading(true);
		ScannerHelper.SetOnlyNewTag(true);
		return true;
	}

	private void prodInfoClear() {
		mEtProductInput.setText("");
		mEtProductInfo.setText("");
		mEtProductInfo.setTag(null);
		mEtQt.setText("");

		// The listener is detached before clearing, and only the next successful product lookup
		// attaches a new one.
		mSpnLabelType.setOnSpinnerListener(null);
		mSpnDegree.clear();
		mSpnLabelType.clear();
	}

	/**
	 * True enables the lost-only inputs (degree, label type, quantity, Apply, search button);
	 * false disables them for the bad type.
	 */
	private void useableComponents(boolean lost) {
		mSpnDegree.setEnabled(lost);
		mSpnLabelType.setEnabled(lost);
		mEtQt.setEnabled(lost);
		mBtnLostApply.setEnabled(lost);
		mEtProductInput.setButtonEnabled(lost);
	}

	/**
	 * Locking the request type keeps rows of one type in the list; it is unlocked only by
	 * onCustomerDepartChanged.
	 */
	private void lockComponents(boolean lock) {
		mRgRequestType.setEnabled(!lock);
	}

	@Override protected void onAfterViews(View v) {
		setBottomButtonToClear(() -> mProductList.size() > 0);
		setBottomButton(R.string.btn_search, v1 -> showSearchTransedListPopup());
		// Asks for confirmation first; validateTrans then runs, and trans runs only if it passes.
		mBtnTrans = setBottomButton(R.string.btn_trans, v1 -> UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {
			if (validateTrans()) {
				trans();
			}
		}).setNegativeButton()
				.setTitle("알림")
				.setMsg(R.string.msg_confirm_trans)
				.show());

		// The message is built at click time, so it shows the currently loaded bill code, or ERR
		// when none is loaded.
		mBtnCancel = setBottomButton(R.string.btn_request_cancel, v1 -> UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {
			if (validateCancel()) {
				cancel();
			}
		}).setNegativeButton()
				.setTitle("알림")
				.setMsg("현재 전송된 신청전표를 취소하시겠습니까?\n[신청전표: " + (StringUtils.isBlank(TRANSED_CD_REQUESTBILL) ? "ERR" : TRANSED_CD_REQUESTBILL) + "]")
				.show()
		);

		setBottomButtonToClose(mProductList);

		// Camera Barcode Scan Button
		mBtnBarcode.setOnClickListener(v1 -> root.requestBarcodeCameraScan());

		setScannerStatusView(mCountView);

		mEtProductInput.setOnButtonClickListener(v1 -> {
			// Prefills the search with the typed text or null; the callback joins style, color and
			// size into the code that searchProducts expects.
			DefStaticDlg.searchBarcodePopup(root, StringUtils.isEmpty(mEtProductInput.getText()) ? null : mEtProductInput.getText(), false, Product.Field.PRODUCT_CODE, (pair, json) -> {
				// 상품검색(코드직접입력) 콜백
				searchProducts(DefRest.getString(pair, "CD_STYLE") + DefRest.getString(pair, "CD_COLOR") + DefRest.getString(pair, "CD_SIZE"));
			}, true);
		});

		// Both request types read barcodes here, so an RFID scanner mode is switched back to
		// barcode on any type change.
		mRgRequestType.setOnCheckedChangeListener((group, checkedId) -> {
			useableComponents(checkedId == R.id.rb_request_type_lost);
			if (ScannerHelper.getMode() == MODE.RFID) {
				// rfid scan mode 인 경우 바코드 모드로 변경.
				ScannerHelper.SetMode(MODE.BARCODE);
			}
		});

		// 현재 선택된 신청유형 적용
		mRgRequestType.performCurrentCheckedChange();

		// Caps the quantity at three digits, so 999 is the largest value; typing 1000 is cut back
		// to 100 with a warning.
		mEtQt.setTextChangedListener(new UsEditText.OnTextChangedListener() {
			@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (s.length() > 3) {
					mEtQt.setText(mEtQt.getText().substring(0, 3));
					toastOrDlgShowWithSound(true, false, "수량은 999개를 초과할 수 없습니다.");
					mEtQt.setSelectLast();
				}
			}
		});

		mBtnLostApply.setOnClickListener(v1 -> {
			mEtQt.hideSoftInputAndClearFocus();

			Sdcs sdcs = (Sdcs) mEtProductInfo.getTag();
			// A blank field counts as 0, which the checks below reject.
			int qt_request = Integer.parseInt(StringUtils.isBlank(mEtQt.getText()) ? "0" : mEtQt.getText());
			CDS degree = mSpnDegree.getSelectedCDS();

			String errMsg = null;
			if (StringUtils.isBlank(mEtProductInfo.getText())) {
				errMsg = "상품 바코드스캔 또는 상품을 선택하고 적용해주세요.";
			} else if (sdcs == null) {
				errMsg = "설정된 상품정보가 없습니다.";
			} else if (qt_request == 0) {
				errMsg = "수량을 입력해주세요.";
			} else if (mSpnLabelType.size() == 0 || mSpnLabelType.getSelectedCDS() == null) {
				errMsg = "라벨타입을 확인해주세요.";
			}

			if (!StringUtils.isBlank(errMsg)) {
				toastOrDlgShowWithSound(true, false, errMsg);
			} else if (sdcs != null && degree != null) {
				String cd_labeltype = mSpnLabelType.getSelectedCDS().getCode();
				// Merges into an existing product only when style, degree, color, size and label
				// type all match; a different label type makes a separate row.
				Product<Info_UidTid> find = mProductList.find(p -> {
					return StringUtils.equals(p.style, sdcs.CD_STYLE)
							&& StringUtils.equals(p.degree, degree.getDisplay())
							&& StringUtils.equals(p.color, sdcs.CD_COLOR)
							&& StringUtils.equals(p.size, sdcs.CD_SIZE)
							&& StringUtils.equals(p.INFO.INFO.CD_LABELTYPE, cd_labeltype);
				});

				if (find == null) {
					find = new Product<>(sdcs);
					find.degree = degree.getDisplay();
					find.INFO = new Info_UidTid();
					find.INFO.TEMP0 = "LOST";
					find.INFO.INFO = new Info_LabelType();
					find.INFO.INFO.CD_LABELTYPE = cd_labeltype;
					find.INFO.INFO.DS_LABELTYPE = mSpnLabelType.getSelectedCDS().getDisplay();
					mProductList.add(find);
				}

				// Both counters grow, so applying 5 and then 3 to the same key gives one row
				// showing 8.
				find.qty += qt_request;
				find.INFO.QTY += qt_request;

				// The form is cleared only when the list view reports that it displayed the
				// product.
				if (mListView.displayObject(find)) {
					ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
					prodInfoClear();
					onTouchSubscribeEvent();
				}
			}
		});

		// Returning false keeps the label spinner closed until a product lookup has filled it.
		mSpnLabelType.setOnSpinnerBeforeOpenListener(() -> {
			if (StringUtils.isBlank(mEtProductInfo.getText()) || mSpnLabelType.getCdsList().size() == 0) {
				toastOrDlgShowWithSound(false, false, "상품바코드 스캔 또는 상품을 선택하여 조회해주세요.");
				return false;
			}
			return true;
		});

		mListView.setAdapter(new UsListView.OnProductAdapterInitialize<Info_UidTid>(mProductList, mCountView) {
			@Override
			public void onInitialize(UsListAdapter adapter) {
				adapter.addHeader(DefHeader.Index)
						.addHeader(DefHeader.CD_PROD)
						.addHeader(DefHeader.QTY)
						.addHeader(Header.DS_SERIAL, Properties.build().setWidth(80).setTextReplaceListener((row, header) -> OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText())))
						.addHeader(DefHeader.TP_PRODUCT, Properties.build().setTitleRes(R.string.common_tp_label).setWidth(100))
						.setOnRowLongClickListener(row -> {
							mListView.setSelectedRow(row);
							mListView.notifyDataSetChanged();
							return true;
						})
						.isSelectRow(true)
						.isHaveFooter(true);
			}

			// A LOST product gets one row tagged with the product and has its quantity refreshed
			// on each redraw. A BAD product gets one row per RFID code, tagged with the code
			// string, so codes that already have a row are skipped and each row shows 1.
			@Override public void displayProduct(UsListAdapter adapter, Product<Info_UidTid> product) {
				if (product.INFO.TEMP0.equals("LOST")) {
					Row row = adapter.row(product);
					if (row == null) {
						row = adapter.newRow();
						row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_DEGREE_CODE, product));
						row.cell(DefHeader.TP_PRODUCT).setText(product.INFO.INFO.DS_LABELTYPE);
						row.setTag(product);
					}
					row.cell(DefHeader.QTY).setIntText(product.qty);
				} else {
					// BAD
					for (String s : product.getCodes()) {
						if (adapter.row(s) == null) {
							Row row = adapter.newRow();
							row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_DEGREE_CODE, product));
							row.cell(DefHeader.QTY).setIntText(1);
							row.cell(Header.DS_SERIAL).setText(s);
							row.cell(DefHeader.TP_PRODUCT).setText(product.INFO.INFO.DS_LABELTYPE);
							row.setTag(s);
						}
					}
				}
			}

			// The footer total is the sum of qty across all products, not the number of rows.
			@Override public void onDrawEnd() {
				mCountView.setTotal(mProductList.sum(p -> p.qty));
			}
		});

		prodInfoClear();
		// Cancel stays off until a sent bill is loaded through the search popup.
		mBtnCancel.setEnabled(false);
	}

	private void showSearchTransedListPopup() {
		UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
			UsDateView dateView;

			@Override
			public void onLayoutInflated(UsDlgListView dialog, UsListView listView) {
				listView.setAdapter(adapter -> {
					adapter.addHeader(	DefHeader.DT_BILL,		Properties.build().setTitleRes(R.string.common_dt_confirm))
							.addHeader(	DefHeader.CD_BILL,		Properties.build().setTitleRes(R.string.common_cd_requestBill).setGravity(Gravity.CENTER))
							.addHeader(	DefHeader.TP_WORK,		Properties.build().setTitleRes(R.string.common_tp_request).setWidth(70).setGravity(Gravity.CENTER))
							.addHeader(	DefHeader.QT,			Properties.build().setGravity(Gravity.CENTER))
							.addHeader(	DefHeader.TP_PRODUCT,	Properties.build().setTitleRes(R.string.common_tp_label).setWidth(100))
							.addHeader(	DefHeader.DS_PROD_INFO,	Properties.build().setWidth(180).setGravity(Gravity.CENTER))
							.isHaveFooter(true)
							.isSelectRow(true);
				});

				dateView = dialog.addView(new UsDateView(getActivity()));
				dateView.setTitle(R.string.common_dt_confirm);
				dateView.setTitleWeight(0.4f);
				dateView.setSelectionMode(UsDateView.SELECTION_MODE_RANGE);
				dateView.useSideButton(true);
				// Each search clears the popup list and fills one row per returned request for the
				// chosen date range, with the raw JSON as each row's tag.
				dateView.setOnButtonClickListener(v -> {
					mRxDataManager.getRequestLabelTransList(dateView.getFromDateText(), dateView.getToDateText())
							.subscribe(new NetworkObserver<JsonArray>(root) {
								@Override protected void onHandleSuccess(JsonArray value) {
									listView.clear();

									for (JsonElement element : value) {
										Row row = listView.newRow();
										row.cell(DefHeader.DT_BILL).setText(element, "DT_REQUEST");
										row.cell(DefHeader.CD_BILL).setText(element, "CD_REQUESTBILL");
										row.cell(DefHeader.TP_WORK).setText(element, "TP_REQUEST");
										row.cell(DefHeader.QT).setText(element, "QTY");
										row.cell(DefHeader.TP_PRODUCT).setText(element, "DS_LABELTYPE");
										row.cell(DefHeader.DS_PROD_INFO).setText(element, "DS_PRODUCT");
										row.setTag(element);
									}
									listView.notifyDataSetChanged();
								}
							});
				});
			}

			@Override
			public void onPositiveBtnClick(UsListView listView) {
				// The selected row supplies the date, bill code and request-type text that
				// searchTransedDetail needs.
				Row row = listView.getSelectedRow();
				if (row == null) {
					UsToast.show(root, R.string.msg_no_selected);
				} else {
					confirmSearchTransedBill(	row.cell(DefHeader.DT_BILL).getText(),
												row.cell(DefHeader.CD_BILL).getText(),
												row.cell(DefHeader.TP_WORK).getText());
				}
			}
		}).setTitle("라벨신청 리스트").show();
	}

	final void confirmSearchTransedBill(final String dt_request, final String cd_requestbill, final String tpWork) {
		// Loading a bill resets the screen, so unsent work is discarded only after the user
		// confirms.
		if (mProductList.size() > 0) {
			UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> searchTransedDetail(dt_request, cd_requestbill, tpWork))
					.setNegativeButton()
					.setTitle("알림")
					.setMsg("작업중인 데이터가 있습니다.\n초기화 후 재조회 하시겠습니까?")
					.show();
		} else {
			searchTransedDetail(dt_request, cd_requestbill, tpWork);
		}
	}

	private void searchTransedDetail(final String dt_request, final String cd_requestbill, String tpWork) {
		// Only the one request-type text compared here maps to LOST; any other text maps to BAD.
		final String TP_REQUEST = tpWork.equals("분실") ? "LOST" : "BAD";

		// The reset runs before the request, so an empty response leaves an empty, unlocked screen
		// with no bill loaded.
		onCustomerDepartChanged();

		mRxDataManager.getRequestLabelDetails(dt_request, cd_requestbill)
				.subscribe(new NetworkObserver<JsonArray>(root) {
					@Override protected void onHandleSuccess(JsonArray value) {
						ScannerHelper.playSound(value == null || value.size() <= 0 ? SoundHelper.Type.FAIL : SoundHelper.Type.BEEP_BARCODE);
						if (value.size() > 0) {
							TRANSED_DT_REQUEST = dt_request;
							TRANSED_CD_REQUESTBILL = cd_requestbill;

							for (JsonElement element : value) {
								Sdcs sdcs = new Sdcs(element);
								String cd_labeltype = DefRest.getString(element, "CD_LABELTYPE");

								// Unlike the other lookups, this match also compares the request
								// type stored in TEMP0.
								Product<Info_UidTid> find = mProductList.find(p -> StringUtils.equals(p.style, sdcs.CD_STYLE) && StringUtils.equals(p.degree, sdcs.DS_DEGREE)
										&& StringUtils.equals(p.color, sdcs.CD_COLOR) && StringUtils.equals(p.size, sdcs.CD_SIZE) && StringUtils.equals(p.INFO.TEMP0, TP_REQUEST) && StringUtils.equals(p.INFO.INFO.CD_LABELTYPE, cd_labeltype));

								if (find == null) {
									find = new Product<>(sdcs);
									find.INFO = new Info_UidTid();
									find.INFO.TEMP0 = TP_REQUEST;
									find.INFO.INFO = new Info_LabelType();
									find.INFO.INFO.CD_LABELTYPE = cd_labeltype;
									find.INFO.INFO.DS_LABELTYPE = DefRest.getString(element, "DS_LABELTYPE");
									mProductList.add(find);
								}

								// Quantity always accumulates, but a code is recorded only when
								// CD_RFIDUID is exactly 32 characters, together with its TID from
								// DS_RFIDTID.
								find.qty += DefRest.getInt(element, "QT_REQUEST");
								String cdUid = DefRest.getString(element, "CD_RFIDUID");
								if (cdUid.length() == 32) {
									find.addCode(cdUid);

									Uid<String> uid = new Uid<>();
									uid.CD_UID = cdUid;
									uid.INFO = DefRest.getString(element, "DS_RFIDTID");
									find.INFO.uidTids.add(uid);
								}
							}

							// Shows the loaded type, locks it, blocks resending, enables cancel
							// and fixes the bill date to the request date.
							mRgRequestType.check(TP_REQUEST.equals("LOST") ? R.id.rb_request_type_lost : R.id.rb_request_type_bad);
							lockComponents(true);
							mBtnTrans.setEnabled(false);
							mBtnCancel.setEnabled(true);
							mDvBill.setDate(dt_request);
							mDvBill.setEnabled(false);
							mListView.reDraw();
						}
					}
				});
	}

	/**
	 * Cancel needs both a non-empty list and a loaded bill; a failure plays the fail sound and
	 * shows a single-button dialog.
	 */
	private boolean validateCancel() {
		String errMsg = null;
		if (mProductList.size() == 0) {
			errMsg = "작업된 내용이 없습니다.";
		} else if (StringUtils.isBlank(TRANSED_DT_REQUEST) || StringUtils.isBlank(TRANSED_CD_REQUESTBILL)) {
			errMsg = "현재 조회된 신청전표가 없습니다.";
		}

		if (!StringUtils.isBlank(errMsg)) {
			ScannerHelper.playSound(SoundHelper.Type.FAIL);
			UsDlgSimple.build(root).removeNegativeButton().setTitle("알림").setMsg(errMsg).show();
		}
		return StringUtils.isBlank(errMsg);
	}

	/**
	 * Deletes the loaded bill by date and code; the outcome arrives asynchronously, and success
	 * resets the screen.
	 */
	private boolean cancel() {
		Bill<String> bill = new Bill<>();
		bill.DT_BILL = TRANSED_DT_REQUEST;
		bill.CD_BILL = TRANSED_CD_REQUESTBILL;

		mRxDataManager.deleteRequestCancel(bill).subscribe(new NetworkObserver<Bill>(root) {
			@Override
			protected void onHandleSuccess(Bill value) {
				toastOrDlgShowWithSound(false, false, R.string.msg_trans_canceled);
				onCustomerDepartChanged();
			}
		});

		return false;
	}

	/**
	 * Only an empty list blocks sending; the bill date and type are not checked here.
	 */
	private boolean validateTrans() {
		String errMsg = null;
		if (mProductList.size() == 0) {
			errMsg = "작업내용이 없습니다.";
		}
		if (!StringUtils.isBlank(errMsg)) {
			ScannerHelper.playSound(SoundHelper.Type.FAIL);
			UsDlgSimple.build(root).removeNegativeButton().setTitle("알림").setMsg(errMsg).show();
		}
		return StringUtils.isBlank(errMsg);
	}

	private void trans() {
		Bill<UsList<Sdcs<Info_LabelTypeCodes>>> bill = new Bill<>();
		bill.DT_BILL = mDvBill.getDateText();
		// The lost type is sent as A and any other checked type as B.
		bill.TP_BILL = mRgRequestType.getCheckedId() == R.id.rb_request_type_lost ? "A" : "B";

		bill.INFO = new UsList<>();
		// Each product becomes one entry carrying its style, degree, color, size, label type, qty
		// and recorded codes; lost products built through Apply carry no codes.
		for (Product<Info_UidTid> product : mProductList) {
			Sdcs<Info_LabelTypeCodes> sdcs = new Sdcs<>(new Info_LabelTypeCodes());
			sdcs.CD_STYLE = product.style;
			sdcs.DS_DEGREE = product.degree;
			sdcs.CD_COLOR = product.color;
			sdcs.CD_SIZE = product.size;
			sdcs.INFO.CD_LABELTYPE = product.INFO.INFO.CD_LABELTYPE;
			sdcs.INFO.INFO = new Info_CodesWithTidQty();
			sdcs.INFO.INFO.QTY = product.qty;
			// Copies each recorded code and TID into new Uid objects for the request body.
			for (Uid<String> uidTid : product.INFO.uidTids) {
				Uid<String> add = new Uid<>();
				add.CD_UID = uidTid.CD_UID;
				add.INFO = uidTid.INFO;
				sdcs.INFO.INFO.CODES.add(add);
			}

			bill.INFO.add(sdcs);
		}

		mRxDataManager.postRequestLabelTrans(bill).subscribe(new NetworkObserver<Bill<UsList<Uid<String>>>>(root) {
			@Override
			protected void onHandleSuccess(Bill<UsList<Uid<String>>> response) {
				// The response lists the codes that failed; an empty list means success and resets
				// the screen, while failures are shown in red rows and the work is kept.
				if (response.INFO.size() == 0) {
					onCustomerDepartChanged();
					toastOrDlgShowWithSound(false, false, R.string.msg_trans_success);
				} else {
					UsDlgListView.build(root, (dialog, listView) -> {
						listView.setAdapter(adapter -> {
							adapter.addHeader(DefHeader.CD_PROD, Properties.build().setWidth(210))
									.addHeader(DefHeader.DS_REMARK);
						});

						for (Uid<String> uid : response.INFO) {
							Row row = listView.newRow();
							row.cell(DefHeader.CD_PROD).setText(uid.CD_UID);
							row.cell(DefHeader.DS_REMARK).setText(uid.INFO);
							row.setTag(uid);
							row.setErrorBackgroundColor();
						}
						listView.notifyDataSetChanged();
					})
					.setTitle("전송실패")
					.removeNegativeButton()
					.show();
				}
			}
		});
	}

	private void searchProducts(String code) {
		// The lost type always looks up; the bad type looks up only when the code is not already
		// in the list.
		if (mRgRequestType.getCheckedId() == R.id.rb_request_type_lost || !mProductList.contains(Product.Field.CODE, code)) {
			prodInfoClear();

			mRxDataManager.getProductsByCode(code)
					.subscribe(new NetworkObserver<UsList<Sdcs<UsList<Info_LabelType>>>>(root) {
						@Override protected void onHandleSuccess(UsList<Sdcs<UsList<Info_LabelType>>> value) {
							ScannerHelper.playSound(value.size() > 0 ? SoundHelper.Type.BEEP_BARCODE : SoundHelper.Type.FAIL);
							if (value.size() > 0) {
								String errMsg = null;

								// Only the first result is checked for a blank style, color or
								// size or for missing label types, but label types from every
								// result are added below.
								Sdcs sdcs1 = value.get(0);
								if (StringUtils.isAnyBlank(sdcs1.CD_STYLE, sdcs1.CD_COLOR, sdcs1.CD_SIZE)) {
									errMsg = "조회된 상품정보 결과가 없습니다.";
								} else if (sdcs1.INFO == null || ((UsList) sdcs1.INFO).size() == 0){
									errMsg = "조회된 상품의 라벨타입 정보가 없습니다.";
								}

								if (!StringUtils.isBlank(errMsg)) {
									toastOrDlgShowWithSound(false, false, errMsg);
								} else {
									mEtProductInfo.setText(sdcs1.CD_STYLE + "-" + sdcs1.CD_COLOR + "-" + sdcs1.CD_SIZE);
									mEtProductInfo.setTag(sdcs1);
									mEtQt.setText("");

									mSpnLabelType.clear();
									mLabelMap.clear();

									// Selecting a label type replaces the degree spinner with the
									// single degree mapped for that code and selects it.
									mSpnLabelType.setOnSpinnerListener(cds -> {
										String dsDegree = mLabelMap.get(cds.getCode());
										mSpnDegree.clear();
										mSpnDegree.add(new CDS(dsDegree));
										mSpnDegree.set(0);
									});

									for  (Sdcs<UsList<Info_LabelType>> sdcs : value) {
										for (Info_LabelType labelType : sdcs.INFO) {
											String key = labelType.CD_LABELTYPE;
											mSpnLabelType.add(new CDS(key, labelType.DS_LABELTYPE));
											// When results repeat a label code, the spinner gets
											// duplicate entries and the map keeps the last degree.
											mLabelMap.put(key, labelType.TEMP0);
										}

										// Sums the distinct label codes in each result; a total of
										// exactly 1 selects the first entry. For example, one
										// result listing the same code twice gives 1, while two
										// results with one code each give 2.
										if (value.sum(v -> {
											return (int) v.INFO.distinct(c -> {
												return ((Info_LabelType) c).CD_LABELTYPE;
											}).size();
										}) == 1) {
											// 라벨타입이 하나뿐이면 첫 항목을 선택
											mSpnLabelType.set(0);
										}
									}

									// A successful lookup locks the request type until the next
									// reset.
									lockComponents(true);
								}
							}
						}
					});
		}
	}

	@Override public void onCameraBarcodeScan(String barcode) {
		onScannerBarcode(barcode);
	}

	@Override public void onScannerBarcode(String barcode) {
		if (mRgRequestType.getCheckedId() == R.id.rb_request_type_lost) {
			// The lost type resolves the barcode from the local database; a missing style plays
			// the fail sound, otherwise style, color and size become the lookup code.
			RxLocalDbManager.getInstance(root).getProductByBarcode(barcode)
					.subscribe(new LocalDbObserver<JsonObject>(root) {
						@Override protected void onHandleSuccess(JsonObject value) {
							if (value == null || value.get("CD_STYLE") == null || value.get("CD_STYLE").isJsonNull()) {
								ScannerHelper.playSound(SoundHelper.Type.FAIL);
							} else {
								Product product = new Product(value);
								searchProducts(product.style + product.color + product.size);
							}
						}
					});
		} else {
			// A 3-character read is a serial, a 15-character read is a product barcode, and an
			// 18-character read splits into characters 0 to 14 and 15 to 17. Other lengths change
			// nothing but still beep.
			if (barcode.length() == 3) {
				SERIAL = barcode;
			} else if (barcode.length() == 15) {
				PRODUCT_BARCODE = barcode;
			} else if (barcode.length() == 18) {
				PRODUCT_BARCODE = barcode.substring(0, 15);
				SERIAL = barcode.substring(15, 18);
			}
			ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
			// Shows the parts read so far, for example the barcode followed by an empty serial
			// slot.
			mEtProductInput.setText( (StringUtils.isBlank(PRODUCT_BARCODE) ? "" : PRODUCT_BARCODE) +
							" / " + (!StringUtils.isBlank(SERIAL) ? SERIAL : ""));

			// The RFID lookup runs only once both parts are known; onHandleFinal clears them
			// whether the lookup succeeds or fails.
			if (!StringUtils.isAnyBlank(PRODUCT_BARCODE, SERIAL)) {
				mRxDataManager.getRfidCodeInfo(PRODUCT_BARCODE, SERIAL)
						.subscribe(new NetworkObserver<Sdcs<UsList<Uid<Info_LabelType>>>>(root) {
							@Override protected void onHandleSuccess(Sdcs<UsList<Uid<Info_LabelType>>> sdcs) {
								// Only the first returned UID is checked against codes already in
								// the list.
								if (mProductList.contains(Product.Field.CODE, sdcs.INFO.get(0).CD_UID)) {
									toastOrDlgShowWithSound(true, false, "이미 포함된 RFID 코드입니다.");
								} else {
									// More than one label type asks the user to choose; a single
									// one is applied directly.
									if (sdcs.INFO.size() > 1) {
										selectBadRfidLabelType(sdcs);
									} else {
										Sdcs<Uid<Info_LabelType>> add = new Sdcs<>(sdcs.CD_STYLE, sdcs.DS_DEGREE, sdcs.CD_COLOR, sdcs.CD_SIZE);
										add.INFO = sdcs.INFO.get(0);
										badRfidApply(add);
									}
								}
							}

							@Override protected void onHandleFinal() {
								mEtProductInput.setText("");
								SERIAL = null;
								PRODUCT_BARCODE = null;
							}
						});
			}
		}
	}

	/**
	 * Builds a spinner in code and opens it immediately; the chosen label type is paired with the
	 * first returned UID and applied.
	 */
	private void selectBadRfidLabelType(Sdcs<UsList<Uid<Info_LabelType>>> sdcs) {
		final UsSpinner spinner = new UsSpinner(root);
		spinner.setHeaderDisplayTitleRes(R.string.common_tp_label);
		spinner.setDisplayType(1);
		spinner.setListViewHeight(UsDlgListView.ListViewHeight.WRAP_CONTENT);
		spinner.setSpinnerIconStyle(1);
		for (Uid<Info_LabelType> uid : sdcs.INFO) {
			spinner.add(new CDS(uid.INFO.CD_LABELTYPE, uid.INFO.DS_LABELTYPE));
		}
		spinner.setOnSpinnerListener(cds -> {
			Sdcs<Uid<Info_LabelType>> add = new Sdcs<>(sdcs.CD_STYLE, sdcs.DS_DEGREE, sdcs.CD_COLOR, sdcs.CD_SIZE);
			Info_LabelType labelType = new Info_LabelType();
			labelType.CD_LABELTYPE = cds.getCode();
			labelType.DS_LABELTYPE = cds.getDisplay();
			add.INFO = new Uid<>(sdcs.INFO.get(0).CD_UID, labelType);
			badRfidApply(add);
		});

		spinner.performClick();
		toastOrDlgShowWithSound(false, true, "해당 RFID 상품의 라벨 유형을 선택해주세요.");
	}

	/**
	 * Each call adds one unit and one code to the product matched by style, degree, color, size
	 * and label type, creating a BAD product if none matches.
	 */
	private void badRfidApply(Sdcs<Uid<Info_LabelType>> sdcs) {
		ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
		Product<Info_UidTid> find = mProductList.find(p -> StringUtils.equals(p.style, sdcs.CD_STYLE) && StringUtils.equals(p.degree, sdcs.DS_DEGREE)
				&& StringUtils.equals(p.color, sdcs.CD_COLOR) && StringUtils.equals(p.size, sdcs.CD_SIZE) && StringUtils.equals(p.INFO.INFO.CD_LABELTYPE, sdcs.INFO.INFO.CD_LABELTYPE));

		if (find == null) {
			find = new Product<>(sdcs);
			find.INFO = new Info_UidTid();
			find.INFO.TEMP0 = "BAD";
			find.INFO.INFO = new Info_LabelType();
			find.INFO.INFO.CD_LABELTYPE = sdcs.INFO.INFO.CD_LABELTYPE;
			find.INFO.INFO.DS_LABELTYPE = sdcs.INFO.INFO.DS_LABELTYPE;
			mProductList.add(find);
		}

		find.qty++;
		find.addCode(sdcs.INFO.CD_UID);

		Uid<String> tid = new Uid<>();
		tid.CD_UID = sdcs.INFO.CD_UID;
		// The TID sent for these codes is this fixed text rather than a read value.
		tid.INFO = "PROD_SERIAL";
		find.INFO.uidTids.add(tid);

		// Locks the request type once a code is shown, then clears the partial scan so the next
		// barcode and serial start fresh.
		if (mListView.displayObject(find)) {
			prodInfoClear();
			lockComponents(true);
		}
		mEtProductInput.setText("");
		SERIAL = null;
		PRODUCT_BARCODE = null;
	}

	/**
	 * Screen state is not saved, and restoring does nothing.
	 */
	@Override protected boolean saveState(JsonObject json) {return false;}
	@Override protected void restoreState(JsonObject json) {}
}
