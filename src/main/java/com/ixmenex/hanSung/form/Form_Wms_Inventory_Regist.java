/*
 * Runs a warehouse inventory-count screen. RFID codes from the scanner, or from loadRfidCodes, go
 * through onScannerRfidcode into mProductList and are shown by one of two list adapters, chosen
 * with a radio group. A dialog on the bill field lists counts already sent for a date, and
 * choosing one calls searchBill, which replaces the list with that bill's details. Transmit and
 * delete send the list or the bill's date and code to the server. onCustomerDepartChanged resets
 * everything to a new bill; it runs at the end of onAfterViews and after each successful transmit
 * or delete.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.ConfirmCloseable;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.Info_Codes;
import com.ixmenex.common.model.Info_Null;
import com.ixmenex.common.model.Scs;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsRadioGroup;
import com.ixmenex.common.views.listview.OnRfidSerialReplaceListener;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

/**
 * WMS-재고실사
 *
 */
@LayoutById(R.layout.form_wms_inventory_regist)
@Deprecated
public class Form_Wms_Inventory_Regist extends AbstAnnotationSubMenuFragment implements ConfirmCloseable {
	@ViewById(R.id.et_bill)
	private UsEditText mEtBill;
	@ViewById(R.id.dt_bill)
	private UsDateView mDvBill;
	@ViewById(R.id.countView)
	private UsCountView mCountView;
	@ViewById(R.id.listView)
	private UsListView mListView;
	@ViewById(R.id.rg_view)
	private UsRadioGroup mRgView;

	/**
	 * Shared state of the screen: getCollection returns it, both adapters and the count view are
	 * built on it, and trans serializes it.
	 */
	private ProductList<Info_Null> mProductList = new ProductList<>();

	@Override
	public Collection getCollection() {
		return mProductList;
	}

	@Override
	public boolean initializeScanner(boolean isResume) {
		super.initializeScanner(isResume);
		// The scanner is set up with this menu's option and the project's default filter, then put
		// in continuous reading with new-tag-only reporting.
		ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
		ScannerHelper.SetContinousReading(true);
		ScannerHelper.SetOnlyNewTag(true);
		return true;
	}

	@Override
	protected void onTouchSubscribeEvent() {
		mEtBill.clearFocus();
	}

	@Override
	protected void onCustomerDepartChanged() {
		// Resets to an unsent bill. The date view is re-enabled because searchBill locks it, and
		// the bill field goes back to the "(NEW)" marker.
		ScannerHelper.Stop();
		ScannerHelper.Clear();

		mDvBill.setEnabled(true);
		mDvBill.setToday();
		mEtBill.setText("(NEW)");

		mProductList.clear();
		mCountView.clear();
		mListView.clear();
		// Only barcode mode is switched to RFID; any other mode is left as it is.
		if (ScannerHelper.getMode() == MODE.BARCODE) {
			ScannerHelper.SetMode(MODE.RFID);
		}
	}

	@Override
	protected void onAfterViews(View view) {
		// The clear button is given a check that is true only while the list holds at least one
		// product.
		setBottomButtonToClear(() -> mProductList.size() > 0);
		setBottomButton(R.string.btn_trans, v -> {
			toastOrDlgShowWithSound(false, true, "전송 하시겠습니까?", () -> trans());
		});
		setBottomButton(R.string.btn_delete, v -> {
			toastOrDlgShowWithSound(false, true, "삭제 하시겠습니까?", () -> delete());
		});
		setBottomButtonToClose(mProductList);

		setScannerStatusView(mCountView);

		// The checked radio id selects the adapter, so the ids used in setAdapter and addAdapter
		// below must match the radio buttons.
		mRgView.setOnCheckedChangeListener((group, checkedId) ->
				mListView.changeAdapter(checkedId));

		mEtBill.setOnButtonClickListener(v ->
				UsDlgListView.build(root, new UsDlgListView.OnLayoutInflateListener() {
					UsDateView dv;
					@Override
					public void onLayoutInflated(UsDlgListView dlg, UsListView view) {
						dv = dlg.addView(UsDateView.class);
						dv.setSelectionMode(UsDateView.SELECTION_MODE_SINGLE);
						dv.setTitle(R.string.header_dt_inventory);
						dv.setTitleWeight(0.3f);
						dv.useSideButton(true);
						// The side button clears the dialog rows, then asks the server for bills
						// sent on the chosen date and adds one row per bill. The warehouse column
						// shows DS_CUSTOMER and the product-info column shows DS_TARGET.
						dv.setOnButtonClickListener(view1 -> {
							view.clear();

							mRxDataManager.wmsInventoryTransedList(dv.getDateText()).subscribe(new NetworkObserver<UsList<Bill>>(root) {
								@Override
								protected void onHandleSuccess(UsList<Bill> list) {
									for(Bill bill : list) {
										Row row = view.newRow();
										row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
										row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
										row.cell(DefHeader.DT_TRANS).setText(bill.DT_TRANS);
										row.cell(DefHeader.DS_WAREHOUSE).setText(bill.DS_CUSTOMER);
										row.cell(DefHeader.DS_PROD_INFO).setText(bill.DS_TARGET);
										row.cell(DefHeader.QT).setIntText(bill.TOTAL_QTY);
									}
									view.notifyDataSetChanged();
								}
							});
						});

						view.setAdapter(adapter ->
							adapter.addHeader(DefHeader.DT_BILL, Properties.build().setTitleRes(R.string.header_dt_inventory))
									.addHeader(DefHeader.CD_BILL, Properties.build().setTitleRes(R.string.header_cd_bill).setWidth(110).setGravity(Gravity.CENTER))
									.addHeader(DefHeader.DT_TRANS)
									.addHeader(DefHeader.DS_WAREHOUSE, Properties.build().setWidth(170))
									.addHeader(DefHeader.DS_PROD_INFO)
									.addHeader(DefHeader.QT, Properties.build().setWidth(60))
									.isHaveFooter(true)
									.isSelectRow(true)
									.setOnRowLongClickListener(row -> {
										searchBill(row.cell(DefHeader.DT_BILL).getText(), row.cell(DefHeader.CD_BILL).getText());
										return true;
									})
						);
					}

					@Override
					public void onPositiveBtnClick(UsListView view) {
						Row selectedRow = view.getSelectedRow();
						// With no row selected, only a message is shown and the dialog does
						// nothing more.
						if(selectedRow == null) {
							toastOrDlgShowWithSound(true, false, R.string.msg_no_selected);
						} else {
							searchBill(selectedRow.cell(DefHeader.DT_BILL).getText(), selectedRow.cell(DefHeader.CD_BILL).getText());
						}
					}
				}).setTitle("실사 전송 리스트").show()
		);


		// Style adapter: one row per product, showing the count of its codes.
		mListView.setAdapter(R.id.rb_display_style, new UsListView.OnProductAdapterInitialize<Info_Null>(mProductList, mCountView) {
			@Override
			public void onInitialize(UsListAdapter adapter) {
				adapter.addHeader(DefHeader.Index)
						.addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
						.addHeader(DefHeader.QT_INSP)
						.setOnRowLongClickListener(row -> {
							// The predicate passed for the modify-or-delete dialog is true only
							// when the product has INFO set and at least one code.
							DefStaticDlg.modifyOrDeleteRowProductTag(root, mListView, row, mProductList, true, p ->
									p.INFO != null && p.getCodes().size() != 0
							);
							return true;
						})
						.isHaveFooter(true)
						.isSelectRow(true);
			}

			@Override
			public void displayProduct(UsListAdapter adapter, Product<Info_Null> product) {
				Row row = adapter.row(product);
				// The row is looked up by its product tag. A new row is created only the first
				// time the product is shown, but the quantity cell is refreshed on every call. For
				// example, a product holding 3 codes shows 3.
				if(row == null) {
					row = adapter.newRow();
					row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
					row.setTag(product);
				}
				row.cell(DefHeader.QT_INSP).setIntText(product.sizeCodes());
			}
		});

		// RFID adapter: one row per code. The serial cell text goes through replaceSerial when it
		// is displayed.
		mListView.addAdapter(R.id.rb_display_rfid, new UsListView.OnProductAdapterInitialize<Info_Null>(mProductList, mCountView) {
			@Override
			public void onInitialize(UsListAdapter adapter) {
				adapter.addHeader(DefHeader.Index)
						.addHeader(DefHeader.CD_PROD, Properties.build().setGravity(Gravity.CENTER).setWidth(120))
						.addHeader(Header.DS_SERIAL, Properties.build().setWidth(90).setTextReplaceListener((row, header) ->
								OnRfidSerialReplaceListener.replaceSerial(row.cell(Header.DS_SERIAL).getText())));
			}

			@Override
			public void displayProduct(UsListAdapter adapter, Product<Info_Null> product) {
				for(String rfidcode : product.getCodes()) {
					// Each row is tagged with its code, so showing the same product again adds
					// rows only for codes not yet listed.
					Row row = adapter.row(rfidcode);
					if(row == null) {
						row = adapter.newRow();
						row.cell(DefHeader.CD_PROD).setText(ProjectManager.onScannerSettingListener().displayProduct(Product.Field.PRODUCT_CODE, product));
						row.cell(Header.DS_SERIAL).setText(rfidcode);
						row.setTag(rfidcode);
					}
				}
			}
		});

		// Puts the screen into the new-bill state before any scan arrives.
		onCustomerDepartChanged();
	}


	private void loadRfidCodes(View view) {
		mRxDataManager.getRfidCodes().subscribe(new NetworkObserver<UsList<String>>(root) {
			@Override
			protected void onHandleSuccess(UsList<String> list) {
				// Each fetched code takes the same path as a scanned or keyed-in code.
				for(String rfidcode : list) {
					onScannerRfidcode(rfidcode);
				}
			}
		});
	}

	final void searchBill(String dateText, String billText) {
		// The date view is disabled so the loaded bill keeps the date it was fetched with; trans
		// and delete then use this date and code.
		mDvBill.setDate(dateText);
		mDvBill.setEnabled(false);

		mEtBill.setText(billText);

		mRxDataManager.wmsInventoryDetails(dateText, billText).subscribe(new NetworkObserver<UsList<Scs<Info_Codes>>>(root) {
			@Override
			protected void onHandleSuccess(UsList<Scs<Info_Codes>> codesList) {
				// The current list is cleared only after the response arrives. Each Scs becomes a
				// Product with an Info_Null and its codes, and the product's qty is the number of
				// codes. The view is redrawn once after the loop.
				mProductList.clear();
				mCountView.clear();
				mListView.clear();
				for(Scs<Info_Codes> scs : codesList) {
					Product<Info_Null> product = new Product<>(scs);
					product.INFO = new Info_Null();
					product.addCodes(scs.INFO.CODES);
					product.qty = scs.INFO.CODES.size();

					mProductList.add(product);
				}
				mListView.reDraw();
			}
		});
	}

	//----------------------------------------------------------------------
	// Action
	//----------------------------------------------------------------------

	private boolean defaultCheck() {
		String errorMsg = "";
		// An empty list is checked before the network, so only the first problem found is shown.
		// The method returns true only when neither check fails.
		if(mProductList.size() == 0) {
			errorMsg = "작업 내역이 없습니다.";
		} else if (!DefCommon.isNetworkConnected(root)) {
			errorMsg = "인터넷 연결 상태를 확인해주세요.";
		}
		boolean isError = StringUtils.isBlank(errorMsg) == false;

		if(isError) {
			toastOrDlgShowWithSound(true, false, errorMsg);
		}
		return !isError;
	}

	private void trans() {
		if(defaultCheck() == false) {
			return;
		}

		Bill bill = new Bill<>();
		// For a new bill this sends the "(NEW)" text as the bill code. Each product becomes an Scs
		// keyed by style, color and size that carries all its codes.
		bill.CD_BILL = mEtBill.getText();
		bill.DT_BILL = mDvBill.getDateText();
		bill.INFO = new UsList<>();
		for(Product<Info_Null> product : mProductList) {
			Scs<Info_Codes> scs = new Scs<>(product.style, product.color, product.size);
			scs.INFO = new Info_Codes();
			scs.INFO.CODES.addAll(product.getCodes());

			((UsList) bill.INFO).add(scs);
		}

		mRxDataManager.wmsInventoryTrans(bill).subscribe(new NetworkObserver<Bill<Apply>>(root) {
			@Override
			protected void onHandleSuccess(Bill<Apply> response) {
				// When the server applies the bill, the screen resets. Otherwise DS_MSG is shown
				// in a one-row error dialog that has no negative button.
				if(response.INFO.YN_APPLY) {
					toastOrDlgShowWithSound(false, false, R.string.msg_trans_success);
					onCustomerDepartChanged();
				} else {
					UsDlgListView.build(root, (dlg, view) -> {
						view.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setWidth(550)));
						Row row = view.newRow();
						row.cell(DefHeader.DS_REMARK).setText(response.INFO.DS_MSG);
						row.setErrorBackgroundColor();
						view.notifyDataSetChanged();
					}).setTitle(R.string.dlg_title_trans_result)
							.removeNegativeButton().show();
				}
			}
		});
	}

	private void delete() {
		if(defaultCheck() == false) {
			return;
		}

		// Delete goes through the same checks as transmit, so it needs a non-empty list and a
		// network connection.
		Bill<Info_Null> bill = new Bill<>(mDvBill.getDateText(), mEtBill.getText());
		mRxDataManager.wmsInventoryDelete(bill).subscribe(new NetworkObserver<Apply>(root) {
			@Override
			protected void onHandleSuccess(Apply apply) {
				// The message is shown with the error flag set when the deletion was not applied,
				// and the screen is reset only when it was applied.
				toastOrDlgShowWithSound(false, !apply.YN_APPLY, apply.DS_MSG);
				if(apply.YN_APPLY) {
					onCustomerDepartChanged();
				}
			}
		});
	}

	//----------------------------------------------------------------------
	// Scanner Event
	//----------------------------------------------------------------------

	@Override
	public boolean onScannerRfidcode(String rfidcode) {
		// Input without a reader name is tagged "KEY-IN" and sent through the two-argument
		// handler.
		return this.onScannerRfidcode(rfidcode, "KEY-IN");
	}

	@Override
	public boolean onScannerRfidcode(String rfidcode, String uhfReaderName) {
		// The object returned by mProductList.add is passed to displayObject, and that call's
		// result is returned to the caller.
		return mListView.displayObject(mProductList.add(Product.Type.RFID, Product.Field.PRODUCT_CODE, rfidcode));
	}

	@Override
	protected boolean saveState(JsonObject object) {
		// Returning false here, with an empty restoreState, means no list state is written to the
		// JsonObject.
		return false;
	}

	@Override
	protected void restoreState(JsonObject object) {
	}
}
