/*
 * Loads label request bills for a date range and an optional product filter, then lets the user
 * match RFID tags against each requested product line and transmit the inspected tags. For the
 * ADMIN user, a typed product barcode plus a 3-digit serial can also be turned into a tag.
 * mBillList is the shared state: searchRequest replaces it, each accepted tag is appended to a
 * line's INSP_UIDS, and the list adapter draws it as one row per bill, product and label type.
 * Transmission posts the whole list. If every bill is applied the screen is reset; otherwise
 * applied bills are dropped and a result dialog lists each returned bill.
 */
package com.ixmenex.hanSung.form;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstAnnotationSubMenuFragment;
import com.ixmenex.common.app.annotation.LayoutById;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.dialog.AbstDialog;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.model.Sdcs;
import com.ixmenex.common.model.Uid;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.listview.AbstHeader;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.TextProperties;
import com.ixmenex.common.views.listview.UsListAdapter;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.hanSung.form.models.Info_LabelType;
import com.ixmenex.hanSung.form.models.LabelReqBill;
import com.ixmenex.hanSung.form.models.SdcsQty;
import com.ixmenex.hanSung.webservice.models.TargetAndInspUids;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;

@LayoutById(R.layout.form_cmn_response_label)
public class Form_Cmn_Response_Label extends AbstAnnotationSubMenuFragment
{
	@ViewById(R.id.btn_search)			private UsButton mBtnSearch;
	@ViewById(R.id.et_serial)			private UsEditText mEtSerial;
	@ViewById(R.id.et_productBarcode) 	private UsEditText mEtProductBarcode;	
	@ViewById(R.id.countView)			private UsCountView mCountView;
	@ViewById(R.id.listView)			private UsListView mListView;
	@ViewById(R.id.et_product) 			UsEditText mEtProduct;
	@ViewById(R.id.dv_request)			UsDateView mDvRequest;
	
	/**
	 * Set in onAfterViews to true only when the current user code is "ADMIN"; it gates manual
	 * barcode/serial entry and barcode scans.
	 */
	private boolean isMenualInspectable = false;
	/**
	 * searchRequest reassigns this field to the server's list; onReDrawAll iterates this field, so
	 * a redraw picks up the new reference.
	 */
	private UsList<LabelReqBill<SdcsQty<TargetAndInspUids>>> mBillList = new UsList<>();
		
    @Override public Collection getCollection() {return mListView.rows();}
    @Override protected void restoreState(JsonObject savedState) {}
	@Override protected boolean saveState(JsonObject outState) {return false;}
		
	@Override protected void onTouchSubscribeEvent()
	{
		// A null date view means the injected views are not set yet, so there is no focus to
		// clear.
		if(mDvRequest == null) return;
		
		if(mEtProduct.isFocused()) mEtProduct.clearFocus();
		if(mEtProductBarcode.isFocused()) mEtProductBarcode.clearFocus();
		if(mEtSerial.isFocused()) mEtSerial.clearFocus();
	}	

	/**
	 * After the base setup the scanner is switched to continuous reading and only-new-tag mode; it
	 * always reports success.
	 */
	@Override public boolean initializeScanner(boolean boot)
	{
		super.initializeScanner(boot);
		ScannerHelper.Initialize(this, getManutype().getOption(), ProjectManager.onScannerSettingListener().getDefaultFilter());
		ScannerHelper.SetContinousReading(true);
		ScannerHelper.SetOnlyNewTag(true);
		return true;
	}
    
    /**
     * Full reset: the scanner buffer, rows, loaded bills, counter and product filter are cleared,
     * and the manual fields only when they are in use. It also runs after a fully successful
     * transmission.
     */
    @Override protected void onCustomerDepartChanged()
    {
    	if(mDvRequest == null) return;
    	
    	ScannerHelper.Clear();
    	mListView.clear();
    	
    	mEtProduct.setText("");
    	mEtProduct.hideSoftInputAndClearFocus();
    	mBillList.clear();
    	mCountView.clear();
    	
    	if(isMenualInspectable)
    	{
			mEtProductBarcode.setText("");
			mEtSerial.setText("");
		}
    }
    
	@Override protected void onAfterViews(View v)
	{		
		// The clear button gets a check that is true only while bills are loaded.
		setBottomButtonToClear(() -> mBillList.size() > 0);
		// Transmit asks for confirmation first, then saves only if validateSave passes.
		setBottomButton(R.string.btn_trans,
			button -> {
				UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener)() -> 
				{
					if(validateSave()) save();
				})
				.setNegativeButton()
				.setTitle("알림")
				.setMsg("전송하시겠습니까?")
				.show();
			});
		setBottomButtonToClose(mBillList);
		setScannerStatusView(mCountView);
		
		mEtProduct.setAllCaps(true);
		
		// With a row selected, the search runs only after the user confirms in a dialog; otherwise
		// it runs at once. A blank product filter is sent as an empty string.
		mBtnSearch.setOnClickListener(button -> 
		{
			if(mListView.getSelectedRow() != null)
			{
				UsDlgSimple
					.build(root, new AbstDialog.OnDialogListener()
					{
						@Override public void onPositiveBtnClick() { searchRequest(mDvRequest.getFromDateText(), mDvRequest.getToDateText(), StringUtils.isBlank(mEtProduct.getText()) ? "" : mEtProduct.getText()); }
						@Override public void onNegativeBtnClick() {}
					})
					.setMsg(R.string.msg_working_data_exist_confirm_search2)
					.setNegativeButton()
					.show();
			}
			else
			{
				searchRequest(mDvRequest.getFromDateText(), mDvRequest.getToDateText(), StringUtils.isBlank(mEtProduct.getText()) ? "" : mEtProduct.getText());
			}
		});
		
		mListView.setAdapter(new UsListView.OnCollectionAdapterInitialize<LabelReqBill<SdcsQty<TargetAndInspUids>>>(mBillList)
			{
				@Override public void onInitialize(UsListAdapter adapter)
				{
					// The request-quantity column is a SUM header and a footer is enabled, so the
					// footer can show totals.
					adapter.addHeader(DefHeader.Index)
							.addHeader(DefHeader.DT_REQUEST)
							.addHeader(DefHeader.CD_PROD, Properties.build().setWidth(200).setGravity(Gravity.CENTER))
							.addHeader(DefHeader.TP_PRODUCT, Properties.build().setTitleRes(R.string.common_tp_label).setWidth(100))
							.addHeader(DefHeader.QT_REQUEST, Properties.build().setHeaderType(AbstHeader.Type.SUM))
							.addHeader(DefHeader.QT_PREENT)
							.addHeader(DefHeader.TP_REQUEST)
							.addHeader(DefHeader.CD_REQUESTNUM)
							.isHaveFooter(true)
							.isSelectRow(true);
				}
				
				// Rows are keyed by bill number plus style-color-size(degree) plus TEMP0. For
				// example, bill "B1" with style "S", color "C", size "M", degree "1" and TEMP0 "A"
				// gives the key "B1S-C-M(1)A". A row that already exists only has its count and
				// colour refreshed.
				@Override public void displayObject(UsListAdapter adapter, LabelReqBill<SdcsQty<TargetAndInspUids>> bill)
				{
					for (SdcsQty<TargetAndInspUids> qty : bill.INFO)
					{
						// One row per request bill and product/label type
						String key = bill.CD_REQUESTBILL + qty.CD_STYLE +"-"+ qty.CD_COLOR +"-"+ qty.CD_SIZE +"("+ qty.DS_DEGREE +")"+ qty.TEMP0;
						Row row = adapter.row(key);
						if(row == null)
						{
							row = adapter.newRow();
							row.cell(DefHeader.DT_REQUEST).setText(bill.DT_REQUEST);
							row.cell(DefHeader.CD_PROD).setText(qty.CD_STYLE +"-"+ qty.CD_COLOR +"-"+ qty.CD_SIZE +"("+ qty.DS_DEGREE +")");
							row.cell(DefHeader.TP_PRODUCT).setText(qty.TEMP0);
							row.cell(DefHeader.QT_REQUEST).setIntText(qty.QTY);
							row.cell(DefHeader.TP_REQUEST).setText(bill.TP_REQUEST);
							row.cell(DefHeader.CD_REQUESTNUM).setText(bill.CD_REQUESTBILL);
							row.setTag(key);
						}
						// The present count is the number of inspected UIDs. The row is marked as
						// an error until that count equals the requested QTY.
						row.cell(DefHeader.QT_PREENT).setIntText(qty.INFO.INSP_UIDS.size());
						
						if(qty.QTY != qty.INFO.INSP_UIDS.size()) row.setErrorBackgroundColor();
						else row.setNormalBackgroundColor();
					}
				}
				
				@Override public void onDrawEnd()
				{
					// The counter total is the sum of inspected UIDs over every line of every
					// bill.
					mCountView.setTotal(mBillList.sum(b -> b.INFO.sum(i -> i.INFO.INSP_UIDS.size())));
				}
				
				@Override public void onReDrawAll(UsListAdapter adapter)
				{
					super.onReDrawAll(adapter);
					// After the base redraw, every bill in the current list is drawn again.
					for(LabelReqBill bill : mBillList)
					{
						displayObject(adapter, bill);
					}
				}
			});
		
		isMenualInspectable = DefSetting.CD_USER.equals("ADMIN");
		if(isMenualInspectable)
		{
			mEtProductBarcode.setVisibility(View.VISIBLE);
			mEtSerial.setVisibility(View.VISIBLE);
			mEtProductBarcode.setAllCaps(true);
			mEtSerial.setAllCaps(true);
			
			// Enter in either field and the serial field's button all run the same manual-input
			// check.
			mEtProductBarcode.setOnKeyEnterDownListener(value -> applyMenualInput());
			mEtSerial.setOnKeyEnterDownListener(value -> applyMenualInput());
			mEtSerial.setOnButtonClickListener(button -> applyMenualInput());
		}
	}
	
	/**
	 * The checks run in order and the first failing one supplies the message, played with a fail
	 * sound. If all pass, the server resolves barcode plus serial to tag UIDs, and the first UID
	 * is fed through onScannerRfidcode as if scanned. The inputs are cleared only when that tag is
	 * accepted.
	 */
	private void applyMenualInput()
	{
		mEtSerial.hideSoftInputAndClearFocus();
		String barcode = mEtProductBarcode.getText(), serial = mEtSerial.getText();
		
		String msg = null;
		if(!isMenualInspectable) msg ="관리자만 사용가능합니다.";
		else if(mBillList.size() == 0) msg="신청내역을 조회해주세요.";
		else if(!DefCommon.isNetworkConnected(root)) msg = "인터넷 연결상태를 확인해주세요.";
		else if(StringUtils.isBlank(barcode)) msg = "상품바코드가 입력되지 않았습니다.";
		else if(StringUtils.isBlank(serial)) msg = "일련번호가 입력되지 않았습니다.";
		else if(serial.length() != 3) msg = "일련번호 3자리를 입력해주세요.";
		
		if(!StringUtils.isBlank(msg))
		{
			ScannerHelper.playSound(SoundHelper.Type.FAIL);
			UsToast.show(root, msg);
		}
		else
		{
			onTouchSubscribeEvent();

			mRxDataManager.getRfidCodeInfo(barcode, serial)
						.subscribe(new NetworkObserver<Sdcs<UsList<Uid<Info_LabelType>>>>(root)
						{
							@Override protected void onHandleSuccess(Sdcs<UsList<Uid<Info_LabelType>>> sdcs)
							{
								// An empty lookup keeps the typed values so the user can correct
								// them.
								if(sdcs.INFO.size() == 0)
								{
									ScannerHelper.playSound(SoundHelper.Type.FAIL);
									return;
								}
								String uid = sdcs.INFO.get(0).CD_UID;
								if(onScannerRfidcode(uid, "MenualInput"))
								{
									mEtProductBarcode.setText("");
									mEtSerial.setText("");
								}
							}
						});
		}
	}
	
	/**
	 * The list and rows are cleared before the request, so a failed request leaves the screen
	 * empty. On success a beep plays, the list is replaced and all rows are redrawn.
	 */
	final void searchRequest(String fromDate, String toDate, String productCode)
	{
		mBillList.clear();
		mListView.clear();
		
		mEtProduct.hideSoftInputAndClearFocus();
		
		if(isMenualInspectable)
		{
			mEtProductBarcode.setText("");
			mEtSerial.setText("");
			// Because of the else-if chain, at most one of these fields has its focus cleared.
			if(mEtProductBarcode.isFocused()) mEtProductBarcode.clearFocus();
			else if(mEtProduct.isFocused()) mEtProduct.clearFocus();
			else if(mEtSerial.isFocused()) mEtSerial.clearFocus();
		}
		
		mRxDataManager.getRequestedLabelList(fromDate, toDate, productCode)
				.subscribe(new NetworkObserver<UsList<LabelReqBill<SdcsQty<TargetAndInspUids>>>>(root)
				{
					@Override protected void onHandleSuccess(UsList<LabelReqBill<SdcsQty<TargetAndInspUids>>> list)
					{
						ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
						mBillList = list;
						mListView.reDraw();
					}
		});
	}
	
	/**
	 * Valid only when at least one UID is recorded across all lines; otherwise a fail sound and
	 * toast are shown and false is returned.
	 */
	private boolean validateSave()
	{
		String msg = null;
		if(mBillList.sum(b -> b.INFO.sum(i -> i.INFO.INSP_UIDS.size())) == 0) msg = "작업내용이 없습니다.";
		
		if(!StringUtils.isBlank(msg))
		{
			ScannerHelper.playSound(SoundHelper.Type.FAIL);
			UsToast.show(root, msg);
		}
		
		return StringUtils.isBlank(msg);
	}
	
	/**
	 * The entire bill list is posted, including lines with no scanned tags.
	 */
	private void save()
	{
		mRxDataManager.postLabelRespTrans(mBillList)
					.subscribe(new NetworkObserver<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>>(root)
		{
			// Holds the returned bills the server applied; it is filled on success and used to
			// prune the local list.
			UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>> successBills = new UsList<>();
			
			@Override protected void onHandleSuccess(UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>> list)
			{
				// A single returned bill with YN_APPLY false makes the whole result an error.
				boolean isError = list.any(bill -> !bill.INFO.YN_APPLY);
				successBills = list.findAll(bill -> bill.INFO.YN_APPLY);
				
				if(isError)
				{
					// The dialog's upper list shows every returned bill, coloured by whether it
					// was applied. Selecting one fills the lower list with that bill's products
					// and remarks.
					UsDlgListView.build(root, 
						(contentView, billListView) ->{
							
							UsListView productListView = contentView.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
							// Zero height with weight 1 lets the product list take the remaining
							// space of the dialog.
							productListView.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1)));
							productListView.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START))
																.addHeader(DefHeader.CD_PROD));
							
							billListView.setAdapter(adapter -> adapter.addHeader(DefHeader.DT_BILL, R.string.common_tp_requestDate)
																		.addHeader(DefHeader.CD_BILL, TextProperties.build().setTitleRes(R.string.common_cd_requestNum))
																		.addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START))
																		.setOnRowSelctedChangeListener((preRow, selRow) -> {
																			productListView.clear();
																			for(Ds_Product<Info_Remark> product : ((Info_TransProducts<Ds_Product<Info_Remark>>)((Bill<Info_TransProducts<Ds_Product<Info_Remark>>>) selRow.getTag()).INFO).PRODUCTS)
																			{
																				Row row = productListView.newRow();
																				row.cell(DefHeader.DS_REMARK).setText(product.INFO.DS_REMARK);
																				row.cell(DefHeader.CD_PROD).setText(product.DS_PRODUCT);
																			}
																			productListView.notifyDataSetChanged();
																		})
																		.isSelectRow(true));
							for(Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : list)
							{
								Row row = billListView.newRow();
								row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
								row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
								row.cell(DefHeader.DS_TRANS).setText(bill.INFO.DS_REMARK);
								row.setTag(bill);
								
								if(bill.INFO.YN_APPLY) row.setSuccessBackgroundColor();
								else row.setErrorBackgroundColor();
							}
							billListView.notifyDataSetChanged();
						})
						.setTitle(R.string.dlg_title_trans_result)
						.removeNegativeButton()
						.show();
				}
				
				if(isError)
				{
					if(successBills.size() != 0)
					{
						mListView.clear();
						// Local bills are matched to applied ones by request date against DT_BILL
						// and request number against CD_BILL. Matches are removed and unapplied
						// bills stay for another attempt.
						mBillList.removeAll(b -> successBills.contains(b2 -> StringUtils.equals(b.DT_REQUEST, b2.DT_BILL) && StringUtils.equals(b.CD_REQUESTBILL, b2.CD_BILL)));
						mListView.reDraw();
					}
				}
				else
				{					
					// Every bill was applied: a success message is shown and the screen is fully
					// reset.
					toastOrDlgShowWithSound(false, false, R.string.msg_trans_success);
					onCustomerDepartChanged();
				}
			}
		});
	}
	
	/**
	 * Only the manual-input user gets barcode scans. The barcode is copied into the product
	 * barcode field, which requires loaded bills first.
	 */
	@Override public void onScannerBarcode(String barcode)
	{
		if(isMenualInspectable)
		{
			if(mBillList.size() == 0)
			{
				ScannerHelper.playSound(SoundHelper.Type.FAIL);
				UsToast.show(root, "신청내역을 조회해주세요.");
			}
			else
			{
				ScannerHelper.playSound(SoundHelper.Type.BEEP_BARCODE);
				mEtProductBarcode.setText(barcode);
			}
		}
	}
	
	/**
	 * Hardware scans go through the two-argument method with the data "Non-field".
	 */
	@Override public boolean onScannerRfidcode(String rfidCode) { return onScannerRfidcode(rfidCode, "Non-field"); }
	/**
	 * Returns false while an async task runs, when the code is not a product, when no open line
	 * matches, or when the UID is already recorded. Otherwise it records the UID and returns the
	 * redraw result.
	 */
	@Override public boolean onScannerRfidcode(String rfidCode, String data)
	{
		if(UsAsync.isRunning()) return false;
		
		Product product = Product.convert(Product.Type.RFID, rfidCode);
		if(product == null) return false;
		
		// Picks the first bill with a line for this style, color and size that still needs tags
		// (QTY differs from the inspected count). For example, a line with QTY 2 and two UIDs is
		// full, so a third matching tag goes to the next bill with an open line. Degree and TEMP0
		// are not compared.
		LabelReqBill<SdcsQty<TargetAndInspUids>> bill = mBillList.find(b -> b.INFO.contains(i -> StringUtils.equals(i.CD_STYLE, product.style) && StringUtils.equals(i.CD_COLOR, product.color) && StringUtils.equals(i.CD_SIZE, product.size) && i.QTY != i.INFO.INSP_UIDS.size()));
		if(bill == null) return false;

		// The same test is applied again inside the chosen bill to pick the line itself.
		SdcsQty<TargetAndInspUids> sdcsqty = bill.INFO.find(i -> StringUtils.equals(i.CD_STYLE, product.style) && StringUtils.equals(i.CD_COLOR, product.color) && StringUtils.equals(i.CD_SIZE, product.size) && i.QTY != i.INFO.INSP_UIDS.size());
		if(sdcsqty == null) return false;
		
		// Ignore tags that were already inspected
		if(mBillList.contains(b -> b.INFO.contains(i -> i.INFO.INSP_UIDS.contains(rfidCode)))) return false;
		sdcsqty.INFO.INSP_UIDS.add(rfidCode);
		
		// Only this bill's rows are redrawn, refreshing their present counts and colours.
		return mListView.displayObject(bill);
	}
}
