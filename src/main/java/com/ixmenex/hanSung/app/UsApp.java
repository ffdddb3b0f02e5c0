/*
 * Configures the app at startup: init chains a ProjectManagerBuilder with intro, login and admin
 * layout services, project and scanner listeners, a form listener for the transmission popup and
 * three SQLite helpers, then calls create. At login the server response fills the static
 * DefSetting session fields and the DefPref preferences, and picks a customer department. When the
 * login call completes, the code makes sure master.db is present, downloading it if needed, and
 * then opens either the admin menu or the main menu for the customer type. Later callbacks read
 * that DefSetting state: the menu guard checks the server date, the default scan filter matches
 * CD_DEPART, and the popup queries filter by company, department, customer, user and equipment.
 */
package com.ixmenex.hanSung.app;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonObject;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.ixmenex.R;
import com.ixmenex.common.app.AbstApp;
import com.ixmenex.common.app.AdminMenuActivity;
import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.menu.AbstMain;
import com.ixmenex.common.app.menu.MenuType;
import com.ixmenex.common.database.DefStaticQueryService;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.dialog.AbstDialog;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductConvertException;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.form.Form_Def_Cmn_Trans;
import com.ixmenex.common.model.CustomerDepart;
import com.ixmenex.common.model.Info_Null;
import com.ixmenex.common.model.LoginRequest;
import com.ixmenex.common.model.LoginResponse;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.project.ProjectManagerBuilder;
import com.ixmenex.common.project.db.DbHelper;
import com.ixmenex.common.project.db.DefaultSQLiteHelper;
import com.ixmenex.common.project.db.UsSQLiteHelper;
import com.ixmenex.common.project.listener.OnProjectListener;
import com.ixmenex.common.project.listener.OnScannerSettingListener;
import com.ixmenex.common.project.listener.OnUpdateListener;
import com.ixmenex.common.project.service.DefaultAdminLayoutService;
import com.ixmenex.common.project.service.DefaultIntroLayoutService;
import com.ixmenex.common.project.service.DefaultLoginLayoutService;
import com.ixmenex.common.scanner.EQUIPMENT;
import com.ixmenex.common.scanner.connection.AbstScanner;
import com.ixmenex.common.scanner.option.AbstFormScannerOption;
import com.ixmenex.common.scanner.option.Power;
import com.ixmenex.common.scanner.option.ScannerSetting;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.utils.code.DefBarcodeSpec;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsButton;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.UsSpinner;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.UsRetrofit;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;
import com.ixmenex.hanSung.app.menu.Main;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.hanSung.database.rx.tuple.FactPackingTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransStatus;
import com.ixmenex.hanSung.scanner.FormScannerOption;
import com.ixmenex.hanSung.utils.Setting;
import com.ixmenex.hanSung.utils.UsCommon;
import com.ixmenex.hanSung.webservice.Rest;
import com.ixmenex.hanSung.webservice.models.fact.PackingBill;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.acra.ACRA;
import org.apache.commons.lang3.StringUtils;

import retrofit2.Response;

/**
 * Fills AbstApp's init hook; all behaviour comes from the anonymous services and listeners
 * registered there.
 */
public class UsApp extends AbstApp {
	@Override
	protected void init() {
		// Each setter registers one service, listener or helper on the builder, and create ends
		// the chain after all of them are set.
		new ProjectManagerBuilder(this)
				.setExceptionReportUrl("http://rfid.vendor.example/base/reportError")
				.setIntroLayoutService(new DefaultIntroLayoutService() {
				})
				.setLoginLayoutService(new DefaultLoginLayoutService<Info_Null>() {

					// Clears Setting before the login request is sent.
					@Override
					protected void onBeforLogin() {
						Setting.clear();
					}

					// Ignores loginResponse and reads DefSetting.TP_CUSTOMER, which the login
					// observer assigns first; that is why nextMenu can pass null. Example: a code
					// of 3 gives FACT, while 5, 1 or any unlisted code gives SHOP. A null code
					// also gives SHOP, because String.valueOf turns it into "null".
					@Override
					protected AbstMain getAbstMain(LoginResponse<Info_Null> loginResponse) {
						// a user works in the main menu of its customer type (the admin menu's codes)
						switch (String.valueOf(DefSetting.TP_CUSTOMER)) {
							case "2": return Main.WMS;
							case "3": return Main.FACT;
							case "4": return Main.LABEL;
							case "8": return Main.CS;
						}
						return Main.SHOP;
					}

					// Sends the login request bound to the activity lifecycle. onHandleSuccess
					// stores the session state and sets two flags, and onComplete reads those
					// flags to choose between the download, the admin menu and the main menu.
					@Override
					protected void executeRxLoginResponse(RxAppCompatActivity activity, LoginRequest loginRequest, CheckBox cbSaveId, CheckBox cbAutoLogin) {
						RxDataManager.getInstance().authLogin(loginRequest)
								.compose(activity.bindToLifecycle())
								.subscribe(new NetworkObserver<LoginResponse<Info_Null>>(activity) {

									// Set in onHandleSuccess and read in onComplete; true routes
									// to AdminMenuActivity instead of a main menu.
									boolean IS_NEXT_ADMIN_MENU = false;
									// Stays false when the response is null, or has neither master
									// rights nor assigned departments, so onComplete does nothing
									// and the user stays on the login screen.
									boolean IS_LOGGED_IN = false;
									@Override
									protected void onHandleSuccess(LoginResponse<Info_Null> info_null) {
										if(info_null != null) {
											// A login counts only for master users or for users
											// with at least one assigned department; otherwise a
											// toast is shown and nothing is stored.
											if (info_null.YN_MASTER || info_null.ASSIGNED_CUSTOMER_DEPARTS.size() > 0) {

												IS_LOGGED_IN = true;
												DefSetting.TP_ACCESS = "48534B52";
												DefSetting.TP_KILL = "48534B52";
												WorkDatabase.getWorkDatabase(activity, Main.values());
												DefSetting.IS_ADMIN = info_null.YN_MASTER;
												DefSetting.EQUIP_NUM = info_null.DS_MACHINE;
												DefSetting.TP_CUSTOMER = info_null.TP_CUSTOMER;
												DefSetting.CD_COMPANY = info_null.CD_COMPANY;
												DefSetting.CD_USER = loginRequest.CD_USER;
												DefSetting.DS_USER = info_null.DS_USER;
												DefSetting.ASSIGNED_CUSTOMER_DEPARTS = info_null.ASSIGNED_CUSTOMER_DEPARTS;
												DefSetting.DM_SERVERTIME = info_null.DM_SERVERTIME;

												// 로그인 정보 저장
												DefPref.LAST_LOGIN_ID.set(loginRequest.CD_USER);
												// Stores the password next to the id, and whether
												// the save-id and auto-login boxes were ticked.
												DefPref.LAST_LOGIN_PS.set(loginRequest.DS_PASSWORD);
												DefPref.CHECK_SAVE_ID.set(cbSaveId.isChecked());
												DefPref.CHECK_AUTO_LOGIN.set(cbAutoLogin.isChecked());

												// Master users and customer type 1 skip the
												// department choice: CD_DEPART becomes the fixed
												// code C and the admin menu follows.
												if (info_null.YN_MASTER || info_null.TP_CUSTOMER.equals("1")) {
													DefSetting.CD_DEPART = "C";
													IS_NEXT_ADMIN_MENU = true;
												} else {
													IS_NEXT_ADMIN_MENU = false;
													CustomerDepart lastChoiceDepart = null;

													// 만약 이전에 선택한 기록이 있을 경우, 해당 선택을 로드한다.
													if (DefPref.LAST_LOGIN_CUSTOMER_DEPART.exist()) {
														CustomerDepart lastLoginCustomerDepart = DefPref.LAST_LOGIN_CUSTOMER_DEPART.get();
														// A saved choice is reused only if it still matches
														// an assigned department on both the customer code
														// and the department code; a stale choice leaves
														// lastChoiceDepart null.
														lastChoiceDepart = DefSetting.ASSIGNED_CUSTOMER_DEPARTS.get(assignedCustomerDepart -> {
															return assignedCustomerDepart.CD_CUSTOMER.equals(lastLoginCustomerDepart.CD_CUSTOMER)
																	&& assignedCustomerDepart.CD_DEPART.equals(lastLoginCustomerDepart.CD_DEPART);
														});
													}

													// 이전에 선택한 기록이 없으면 첫번째 데이터로 대체한다.
													if (lastChoiceDepart == null) {
														// Falls back to the first assigned department and
														// saves it. The list cannot be empty here, because
														// this branch is reached only by non-master users,
														// who passed the size check above.
														lastChoiceDepart = DefSetting.ASSIGNED_CUSTOMER_DEPARTS.get(0);
														DefPref.LAST_LOGIN_CUSTOMER_DEPART.set(lastChoiceDepart);
													}

													// These four fields feed the local popup queries,
													// and CD_DEPART also feeds the default scan filter.
													DefSetting.CD_DEPART = lastChoiceDepart.CD_DEPART;
													DefSetting.DS_DEPART = lastChoiceDepart.DS_DEPART;
													DefSetting.CD_CUSTOMER = lastChoiceDepart.CD_CUSTOMER;
													DefSetting.DS_CUSTOMER = lastChoiceDepart.DS_CUSTOMER;

													// Reader connection times and counters in
													// preferences are reset on every non-admin login.
													DefPref.START_READER_CONNECTION_TIME.set("");
													DefPref.END_READER_CONNECTION_TIME.set("");
													DefPref.TRY_CONNECTION_TIMES.set(0);
													DefPref.FAIL_CONNECTION_TIMES.set(0);
													DefPref.DISCONNECT_TIMES.set(0);
												}
											} else {
												// Reached when the user is not master and has no
												// assigned departments.
												UsToast.show(activity, R.string.msg_no_brand_at_login);
											}
										}
									}

									@Override
									public void onComplete() {
										super.onComplete();
										// When defaultDownload returns true, the download's own
										// onComplete opens the menu, so nextMenu must not also run
										// here.
										if(IS_LOGGED_IN && !defaultDownload(activity, IS_NEXT_ADMIN_MENU)) {
											nextMenu(activity, IS_NEXT_ADMIN_MENU);
										}

									}
								});
					}

					// isAdmin picks AdminMenuActivity; otherwise the main menu comes from
					// getAbstMain, which relies on DefSetting alone.
					private void nextMenu(RxAppCompatActivity activity, boolean isAdmin) {
						if(isAdmin) {
							DefCommon.finishAndNextActivity(activity, AdminMenuActivity.class);
						} else {
							DefCommon.finishAndNextMainMenuActivity(activity, getAbstMain(null));
						}
					}

					/** Returns true while the first master.db download runs; it opens the next menu when it ends. */
					private boolean defaultDownload(RxAppCompatActivity activity, boolean isAdmin) {
						// Looks up the helper registered under master.db in setDbHelper. A null
						// result skips both initialization steps and returns false, so the menu
						// opens at once.
						UsSQLiteHelper helper = ProjectManager.dbHelper().findDbByDbName("master.db");
						if(helper != null) {
							if (helper.exist()) {
								// An existing file is only initialized; RfidCodeUtils is then set
								// up, and false lets the caller open the menu.
								helper.initialize();
							} else {
								RxDataManager.getInstance().masterDb()
										.compose(activity.bindToLifecycle())
										.onErrorResumeNext(throwable -> {
											if (ACRA.isInitialised())
												ACRA.getErrorReporter().handleException(throwable);
											return Observable.empty();
										}).subscribe(new NetworkObserver<Response<ResponseBody>>(activity) {
									@Override
									protected void onHandleSuccess(Response<ResponseBody> responseBodyResponse) {
										if (responseBodyResponse != null) {
											try {
												// Writes the response body through the helper; an
												// IOException is handed to the observer's onError.
												helper.rxDownloadStreamResult(responseBodyResponse);
											} catch (IOException e) {
												onError(e);
											}
										}
									}

									@Override
									public void onComplete() {
										super.onComplete();
										// On this path RfidCodeUtils is initialized only after the
										// download stream ends, and the menu opens after it.
										RfidCodeUtils.initialize(activity);
										nextMenu(activity, isAdmin);
									}
								});
								return true;
							}
							RfidCodeUtils.initialize(activity);
						}
						return false;
					}

					@Override
					protected void onLoginSuccess(LoginResponse<Info_Null> loginResponse) {
						// Sets the same two values that the login observer assigns.
						DefSetting.TP_ACCESS = "48534B52";
						DefSetting.TP_KILL = "48534B52";
					}
				})
				.setAdminLayoutService(new DefaultAdminLayoutService() {
					@Override
					protected void setMainMenu(DefaultAdminLayoutService.MenuInitializer menuInitializer) {
						// Each entry pairs a Main menu with a button label and a customer-type
						// code. The codes match getAbstMain's switch, where 5 (SHOP) is reached
						// through the default branch.
						menuInitializer.add(Main.LABEL, R.string.menu_btn_label, "4", "LABEL");
						menuInitializer.add(Main.FACT, R.string.menu_btn_fact, "3", "FACT");
						menuInitializer.add(Main.WMS, R.string.menu_btn_wms, "2", "WMS");
						menuInitializer.add(Main.SHOP, R.string.menu_btn_shop, "5", "SHOP");
						menuInitializer.add(Main.CS, R.string.menu_btn_cs,"8", "CS");
					}
				})
				.setOnProjectListener(new OnProjectListener() {
					@Override
					public void setBrandLogo(Context context, ImageView logoImageView) {
						// A null view is skipped.
						if (logoImageView != null) {
							logoImageView.setImageResource(R.drawable.logo_bot);
						}
					}

					@Override
					public boolean initReadingResource(Context context) {
						return false;
					}

					@Override
					public void onNeedUpdate(final Context context, final UsRetrofit.NeedUpdateException e, final OnUpdateListener onUpdateListener) {
						// Shows an update dialog: the positive button starts the APK update, and
						// the negative button reports a user cancel.
						UsDlgSimple.build(context, new AbstDialog.OnDialogListener() {

							@Override
							public void onPositiveBtnClick() {
								// Casts context to Activity, so this callback needs an Activity
								// context; the download URL comes from the exception.
								DefCommon.updateAPK((Activity) context, e.getUpdateUrl());
							}

							@Override
							public void onNegativeBtnClick() {
								// With no listener, cancelling does nothing.
								if (onUpdateListener != null)
									onUpdateListener.onUserCancel();
							}
						}).setMsg(R.string.msg_update).setPositiveButtonListener(R.string.common_update).setNegativeButton().show();
					}

					@Override
					public boolean confirmReplaceMenu(MenuActivity activity, MenuType menuType) {
						try {

							// A menu change is allowed only if DM_SERVERTIME, stored at login, is
							// a non-blank digit string that is not later than the device date.
							// Both values are yyyyMMdd numbers, so integer order follows date
							// order. A server date ahead of the device date means the device clock
							// is behind, and a dialog asks the user to check the network time
							// settings.
							if (!StringUtils.isBlank(DefSetting.DM_SERVERTIME) && TextUtils.isDigitsOnly(DefSetting.DM_SERVERTIME)) {

								if ((Integer.parseInt(DefSetting.DM_SERVERTIME)) > Integer.parseInt(DefCommon.getTodayDate("yyyyMMdd"))) {
									UsDlgSimple.build(activity)
											.setTitle("PDA 네트워크 시간 설정이 올바르지 않습니다.")
											.setMsg("[설정]-[날짜 및 시간]-네트워크 시간 사용 및 인터넷 시간대 사용 여부를 확인해주세요.")
											.removeNegativeButton().show();
									return false;
								} else {
									return true;
								}
							} else {
								// A blank or non-digit server time blocks the menu change and asks
								// the user to log in again.
								UsDlgSimple.build(activity)
										.setTitle(R.string.common_notify)
										.setMsg("서버의 시간 정보를 확인할 수 없습니다.\n다시 로그인 해주세요.")
										.removeNegativeButton().show();
								return false;
							}
						} catch (Exception e) {
							// Any exception, for example from parseInt on a digit string longer
							// than ten characters, shows only a toast and then falls through to
							// return true.
							UsToast.show(activity, "시스템 시간 확인 중 오류가 발생했습니다.");
						}

						return true;
					}

					@Override
					public void checkOldDatas(Context context) {

					}

					@Override
					public void onExceptionLogging(Exception e) {

					}

				})
				.setOnScannerSettingListener(new OnScannerSettingListener() {
					@Override
					public EQUIPMENT[] useScanner() {
						// Two device types are offered for scanning.
						return new EQUIPMENT[]{
								EQUIPMENT.BLUEBIRD,
								EQUIPMENT.C72
						};
					}

					@Override
					public Class<? extends AbstFormScannerOption> getAbstFormScannerOptionImpl() {
						// Option forms for scanner settings come from FormScannerOption.
						return FormScannerOption.class;
					}

					@Override
					public void onDefaultSetting(AbstScanner abstScanner, ScannerSetting scannerSetting) {
						// Every scanner option gets power level 30, except the RFID UID encode
						// option, which gets 05.
						for(FormScannerOption option : FormScannerOption.values()) {
							if(option.titleRes() == R.string.submenu_title_cmn_rfiduid_encode) {
								scannerSetting.setPower(option, Power.VALUE_05);
							} else {
								scannerSetting.setPower(option, Power.VALUE_30);
							}
						}
					}

					@Override
					public boolean discernDefBarcodeSpec(DefBarcodeSpec defBarcodeSpec, String barcode) {
						// For the PRODUCT spec, a barcode is accepted only if UsCommon.is88Barcode
						// passes it; every other spec accepts any barcode.
						switch (defBarcodeSpec) {
							case PRODUCT:
								return UsCommon.is88Barcode(barcode);
						}
						return true;
					}

					@Override
					public JsonObject onConvertBarcodeToProduct(String barcode) {
						// Looks the barcode up through the static common query service, which also
						// returns the item's RFID flag.
						JsonObject json = DefStaticQueryService.CMN.getProductByConvertedBarcodeWithRFID(barcode).execute();
						if (json != null) {
							// RFID products are refused: the conversion throws
							// ProductConvertException with a message for the user.
							if (Rest.getBool(json, "YN_RFID"))
								throw new ProductConvertException("RFID 상품은 바코드 스캔하여 등록 할 수 없습니다.");
							return json;
						} else {
							// An unknown barcode yields an empty JsonObject, not null.
							return new JsonObject();
						}
					}

					@Override
					public String displayProduct(Product.Field field, Product product) {
						// Builds the label by joining style, color and size with dashes, and
						// appends the degree in parentheses when it is not null. Example: style
						// A1, color BK, size 95 and degree 2 give A1-BK-95(2) for
						// PRODUCT_DEGREE_CODE; with a null degree the result is A1-BK-95.
						switch (field) {
							case STYLE:
								return product.style;
							case STYLE_COLOR:
								return product.style + "-" + product.color;
							case PRODUCT_CODE:
								return product.style + "-" + product.color + "-" + product.size;
							case STYLE_DEGREE:
								return product.style + (product.degree != null ? ("(" + product.degree + ")") : "");
							case STYLE_DEGREE_COLOR:
								return product.style  + "-" + product.color + (product.degree != null ? ("(" + product.degree + ")") : "");
							case PRODUCT_DEGREE_CODE:
								return product.style  + "-" + product.color + "-" + product.size + (product.degree != null ? ("(" + product.degree + ")") : "");
						}
						// Any other field yields null.
						return null;
					}

					@Override
					public AbstScanner.Filter getDefaultFilter() {
						// A scanned code passes when DefCommon.hexToString of its first two
						// characters equals CD_DEPART; substring needs at least two characters.
						return barcodeCode -> StringUtils.equals(DefCommon.hexToString(barcodeCode.substring(0, 2)), DefSetting.CD_DEPART);
					}
				})
				.addDefaultFormListener(new Form_Def_Cmn_Trans.FormListener() {

					// These views are built in onAdditionalDlgListView and kept so that later
					// callbacks can reset or update them. etStyleCode and etBoxnum exist only
					// after a FACT_DELIVERY popup, hence the null checks below.
					UsEditText etTotalBill;
					UsSpinner spnType;
					LinearLayout linearLayout;
					UsEditText etStyleCode;
					UsEditText etBoxnum;
					@Override
					public void onAdditionalDlgListView(Context context, UsListView usListView, UsDlgListView usDlgListView, UsDateView usDateView, Form_Def_Cmn_Trans.TransPopupListener transPopupListener) {
						// self keeps the form listener reachable inside the anonymous observers,
						// where this refers to the observer.
						Form_Def_Cmn_Trans.FormListener self = this;
						etTotalBill = new UsEditText(context);
						etTotalBill.setTitle(R.string.common_total_bill);
						etTotalBill.setTitleWeight(.4f);
						etTotalBill.setStyle(0);
						etTotalBill.setEditEnable(false);
						etTotalBill.useSideButton(false);
						// Zero width with weight 1 lets the total field share the row equally with
						// the spinner when one is added.
						etTotalBill.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
						// The horizontal row is added to the dialog before any business-specific
						// views; other business names get only the total field.
						linearLayout = usDlgListView.addView(LinearLayout.class);
						linearLayout.setOrientation(LinearLayout.HORIZONTAL);
						linearLayout.addView(etTotalBill);

						switch (transPopupListener.mLocalWork.getBusinessName()) {
							case "SHOP_SALE_REGIST":
								spnType = new UsSpinner(context);
								spnType.setTitle(R.string.common_type);
								spnType.setDisplayType(1);
								spnType.setListViewHeight(UsDlgListView.ListViewHeight.WRAP_CONTENT);
								spnType.setSpinnerIconStyle(1);
								spnType.add(new CDS("ALL", context.getString(R.string.common_all)));
								spnType.add(new CDS("1", context.getString(R.string.common_sale)));
								spnType.add(new CDS("2", context.getString(R.string.common_return)));
								spnType.set(0);
								spnType.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
								// Widens the title share once the spinner takes half the row.
								etTotalBill.setTitleWeight(.6f);
								spnType.setOnSpinnerListener(cds -> {
									// Ignores a null selection and one with a blank code or label.
									if (cds != null && !StringUtils.isAnyBlank(cds.getCode(), cds.getDisplay())) {
										String type = cds.getCode();
										// ALL asks the popup to redraw its full list; any other
										// type clears the list and reloads only that sale type.
										if (type.equals("ALL")) {
											transPopupListener.requestReDraw();
										} else {
											usListView.clear();
											WorkDatabase db = WorkDatabase.getWorkDatabase(context, null);
											String sale = "ALL";
											if (spnType.getSelectedCDS() != null) {
												sale = spnType.getSelectedCDS().getCode();
											}
											// Untransmitted records come from the local shop DAO
											// with N as the transmit flag; transmitted records
											// come from the server.
											if (!transPopupListener.YN_TRANS) {
												String finalSale = sale;
												Observable.fromCallable(() ->
														db.shopDao().getSaleNotTransStatusListWithSaleType(DefSetting.CD_COMPANY,
																DefSetting.CD_DEPART,
																DefSetting.CD_CUSTOMER,
																DefSetting.EQUIP_NUM,
																DefSetting.CD_USER,
																usDateView.getFromDateText(),
																usDateView.getToDateText(),
																"N",
																finalSale.equals("All") ? "%" : finalSale
														))
														.compose(RxUtil.applyScheduler())
														.subscribe(new LocalDbObserver<List<ShopSaleTransStatus>>(context) {
															@Override
															protected void onHandleSuccess(List<ShopSaleTransStatus> shopSaleTransStatuses) {
																// Each status becomes one row; after the loop the
																// list is refreshed and the total field recounts
																// through onDlgComponentChangeNotify.
																for (ShopSaleTransStatus statuses : shopSaleTransStatuses) {
																	Row row = usListView.newRow();
																	row.cell(DefHeader.YN_TRANS).setText(statuses.YN_TRANS);
																	row.cell(DefHeader.DT_BILL).setText(statuses.DT_BILL);
																	row.cell(DefHeader.CD_BILL).setText(statuses.CD_BILL);
																	row.cell(DefHeader.TP_WORK).setText(statuses.TP_SALE);
																	row.cell(DefHeader.QT).setText(String.valueOf(statuses.QTY));
																	row.cell(DefHeader.TP_PRODUCT).setText(statuses.TP_PRODUCT);
																	row.cell(DefHeader.DT_TRANS).setText(statuses.DT_TRANS);
																	row.cell(DefHeader.DS_TRANS).setText(statuses.DS_TRANS);
																}
																usListView.notifyDataSetChanged();
																self.onDlgComponentChangeNotify(context, usListView,
																		transPopupListener.YN_TRANS
																);
															}
														});
											} else {
												RxDataManager.getInstance()
														.getShopSaleTransListWithSaleType(usDateView.getFromDateText(),
																usDateView.getToDateText(),
																sale.equals("All") ? "%" : sale
														).subscribe(new NetworkObserver<UsList<ShopSaleTransStatus>>(context) {
													@Override
													protected void onHandleSuccess(UsList<ShopSaleTransStatus> t) {
														// Uses the same column mapping as the local branch,
														// for the server result.
														for (ShopSaleTransStatus statuses : t) {
															Row row = usListView.newRow();
															row.cell(DefHeader.YN_TRANS).setText(statuses.YN_TRANS);
															row.cell(DefHeader.DT_BILL).setText(statuses.DT_BILL);
															row.cell(DefHeader.CD_BILL).setText(statuses.CD_BILL);
															row.cell(DefHeader.TP_WORK).setText(statuses.TP_SALE);
															row.cell(DefHeader.QT).setText(String.valueOf(statuses.QTY));
															row.cell(DefHeader.TP_PRODUCT).setText(statuses.TP_PRODUCT);
															row.cell(DefHeader.DT_TRANS).setText(statuses.DT_TRANS);
															row.cell(DefHeader.DS_TRANS).setText(statuses.DS_TRANS);
														}
														usListView.notifyDataSetChanged();
														self.onDlgComponentChangeNotify(context, usListView,
																transPopupListener.YN_TRANS
														);
													}
												});
											}
										}
									}
								});
								linearLayout.addView(spnType);
								break;
							case "FACT_DELIVERY":
								etStyleCode = usDlgListView.addView(UsEditText.class);
								etStyleCode.setTitle(R.string.common_style);
								etBoxnum = usDlgListView.addView(UsEditText.class);
								etBoxnum.setTitle(R.string.header_cd_boxno);
								// Both fields get a side button that runs onPackingFilter with the
								// current text of both fields.
								for (UsEditText et : new UsEditText[]{etStyleCode, etBoxnum}) {
									et.useSideButton(true);
									et.setOnButtonClickListener(v -> onPackingFilter(transPopupListener, usListView, context, usDateView, v));
								}
								break;
						}
					}

					// Reloads the packing list filtered by style code and box number.
					private void onPackingFilter(Form_Def_Cmn_Trans.TransPopupListener listener, UsListView usListView, Context context, UsDateView usDateView, View view) {
						Form_Def_Cmn_Trans.FormListener self = this;
						// When both filters are blank, the full list is redrawn instead of
						// filtered.
						if(StringUtils.isBlank(etStyleCode.getText()) && StringUtils.isBlank(etBoxnum.getText())) {
							listener.requestReDraw();
						} else {
							usListView.clear();
							if (!listener.YN_TRANS) {
								// Local untransmitted packing rows are queried with N, and with
								// '%' in place of each blank filter.
								Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(context, null).factoryDao().loadPackingNotTransListWithStyleBox(DefSetting.CD_COMPANY, DefSetting.CD_DEPART, DefSetting.CD_CUSTOMER, DefSetting.CD_USER, DefSetting.EQUIP_NUM, usDateView.getFromDateText(), usDateView.getToDateText(), "N", StringUtils.isBlank(etStyleCode.getText()) ? "%" : etStyleCode.getText(), StringUtils.isBlank(etBoxnum.getText()) ? "%" : etBoxnum.getText()))
										.compose(RxUtil.applyScheduler())
										.subscribe(new LocalDbObserver<List<FactPackingTrans>>(context) {
											@Override
											protected void onHandleSuccess(List<FactPackingTrans> factPackingTransList) {
												for (FactPackingTrans statuses : factPackingTransList) {
													Row row = usListView.newRow();
													// Local rows are marked N and server rows Y. Here
													// TEMP0 and TEMP1 hold CD_ORDER and NO_ORDER, while
													// the server branch puts NO_ORDER and NO_ORDER_SEQ
													// there.
													row.cell(DefHeader.YN_TRANS).setText("N");
													row.cell(DefHeader.DT_BILL).setText(statuses.DT_BILL);
													row.cell(DefHeader.DT_TARGET).setText(statuses.DT_ENTER);
													row.cell(DefHeader.CD_BILL).setText(statuses.CD_BILL);
													row.cell(DefHeader.TP_ASSORT).setText(statuses.TP_ASSORT);
													row.cell(DefHeader.QT).setIntText(statuses.QT);
													row.cell(DefHeader.CD_PROD).setText(statuses.CD_PROD);
													row.cell(DefHeader.DT_TRANS).setText(statuses.DT_TRANS);
													row.cell(DefHeader.DS_TRANS).setText(statuses.DS_TRANS);
													row.cell(DefHeader.TEMP0).setText(statuses.CD_ORDER);
													row.cell(DefHeader.TEMP1).setText(statuses.NO_ORDER);
													row.cell(DefHeader.TEMP2).setText(statuses.CD_ASSORT);
													row.cell(DefHeader.TEMP3).setText(statuses.TP_BOX);
												}
												usListView.notifyDataSetChanged();
												self.onDlgComponentChangeNotify(context, usListView,
														listener.YN_TRANS
												);
											}
										});
							} else {
								// The server query receives the raw filter texts, blank ones
								// included, rather than '%'.
								RxDataManager.getInstance()
										.factPackingGetTransListWithStyleBox(usDateView.getFromDateText(),
												usDateView.getToDateText(),
												etStyleCode.getText(),
												etBoxnum.getText()
										).subscribe(new NetworkObserver<UsList<PackingBill>>(context) {
									@Override
									protected void onHandleSuccess(UsList<PackingBill> packingBills) {
										for (PackingBill statuses : packingBills) {
											Row row = usListView.newRow();
											row.cell(DefHeader.YN_TRANS).setText("Y");
											row.cell(DefHeader.DT_BILL).setText(statuses.DT_BILL);
											row.cell(DefHeader.DT_TARGET).setText(statuses.DT_ENTER);
											row.cell(DefHeader.CD_BILL).setText(statuses.CD_BILL);
											row.cell(DefHeader.TP_ASSORT).setText(statuses.TP_ASSORT);
											row.cell(DefHeader.QT).setIntText(statuses.QT);
											row.cell(DefHeader.CD_PROD).setText(statuses.CD_PROD);
											row.cell(DefHeader.DT_TRANS).setText(statuses.DT_TRANS);
											row.cell(DefHeader.DS_TRANS).setText(statuses.DS_TRANS);
											row.cell(DefHeader.TEMP0).setText(statuses.NO_ORDER);
											row.cell(DefHeader.TEMP1).setText(statuses.NO_ORDER_SEQ);
											row.cell(DefHeader.TEMP2).setText(statuses.CD_ASSORT);
											row.cell(DefHeader.TEMP3).setText(statuses.TP_BOX);
										}
										usListView.notifyDataSetChanged();
										self.onDlgComponentChangeNotify(context, usListView,
												listener.YN_TRANS
										);
									}
								});
							}
						}
					}

					@Override
					public void onTransTypeChanged(Context context, Boolean isTrans, UsButton btnSend, UsButton btnDelete) {
						// Switching between transmitted and untransmitted views empties both
						// filters and sets the total to 0.
						if(etStyleCode != null)
							etStyleCode.setText("");
						if(etTotalBill != null)
							etTotalBill.setText("0");
						if(etBoxnum != null)
							etBoxnum.setText("");
					}

					@Override
					public void onDlgComponentChangeNotify(Context context, UsListView usListView, boolean YN_TRANS) {
						// The total is the list's row count, formatted by DefCommon.formatDecimal.
						if(etTotalBill != null)
							etTotalBill.setText(DefCommon.formatDecimal(usListView.getCount()));
					}

					@Override
					public void onDlgListViewScanBarcode(Context context, UsListView usListView, String barcode) {
						// A scan is taken as a box number, and the side button is clicked, which
						// runs onPackingFilter. If no FACT_DELIVERY popup has built etBoxnum, the
						// scan is ignored.
						if(etBoxnum != null) {
							etBoxnum.setText(barcode);
							etBoxnum.performButtonClick();
						}
					}
				})
				.setDbHelper(new DbHelper(this, builder -> {
					// Registers three database helpers by file name; defaultDownload finds
					// master.db by this same name.
					builder.addHelper(new DefaultSQLiteHelper(this, "master.db"))
							.addHelper(new DefaultSQLiteHelper(this, "info.db"))
					.addHelper(new DefaultSQLiteHelper(this, "stylies.db"));
				}))
				.create();
	}
}
