/*
 * Abstract base fragment for submenu screens. It inflates a shared frame with a top bar of
 * customer and brand titles, a scroll area filled by the subclass's getContentView, and a bottom
 * row of buttons that subclasses add through the setBottomButton helpers. Each lifecycle callback
 * is pushed into a BehaviorSubject, so RxLifecycle transformers can end streams at the matching
 * event. The fragment reads and writes shared static settings such as DS_SUBMENU, the DS_* title
 * names and TOTAL_READ_TIMES, and turns scanner callbacks into status-view updates and connection
 * preferences. Call order matters: onAttach sets root and onCreate sets mManutype, and
 * onCreateView needs both.
 */
package com.ixmenex.common.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.trello.rxlifecycle3.android.RxLifecycleAndroid;
import com.ixmenex.R;
import com.ixmenex.common.app.menu.FormSub;
import com.ixmenex.common.app.menu.MenuType;
import com.ixmenex.common.dialog.AbstListenDialog;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.Function;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.model.Apply;
import com.ixmenex.common.model.Bill;
import com.ixmenex.common.model.CustomerDepart;
import com.ixmenex.common.model.Ds_Product;
import com.ixmenex.common.model.Info_Remark;
import com.ixmenex.common.model.Info_TransProducts;
import com.ixmenex.common.scanner.MODE;
import com.ixmenex.common.scanner.OnScannerListener;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.utils.UsAsync;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.common.utils.rx.RxBus;
import com.ixmenex.common.utils.rx.RxTouchDispatchEvent;
import com.ixmenex.common.views.UsCountTextView;
import com.ixmenex.common.views.UsCountView;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.TextProperties;
import com.ixmenex.common.views.listview.UsListView;
import com.ixmenex.common.webservice.rx.RxDataManager;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;
import static com.ixmenex.common.app.menu.MenuState.DEBUG;
import static com.ixmenex.common.utils.DefSetting.ASSIGNED_CUSTOMER_DEPARTS;
import static com.ixmenex.common.utils.DefSetting.DS_BRAND;
import static com.ixmenex.common.utils.DefSetting.DS_CUSTOMER;
import static com.ixmenex.common.utils.DefSetting.DS_DEPART;
import static com.ixmenex.common.utils.DefSetting.DS_MAINMENU;
import static com.ixmenex.common.utils.DefSetting.DS_SHOP;
import static com.ixmenex.common.utils.DefSetting.DS_SUBMENU;
import static com.ixmenex.common.utils.DefSetting.DS_SUPPLIER_WH;
import static com.ixmenex.common.utils.DefSetting.DS_USER;
import static com.ixmenex.common.utils.DefSetting.TOTAL_READ_TIMES;
import static com.ixmenex.common.utils.DefSetting.TP_CUSTOMER;
import static com.ixmenex.common.utils.preference.DefPref.FAIL_CONNECTION_TIMES;
import static com.ixmenex.common.utils.preference.DefPref.START_READER_CONNECTION_TIME;
import static org.apache.commons.lang3.StringUtils.startsWithAny;

/**
 * The host activity must be a MenuActivity, because onAttach casts to it without a check and a
 * different host throws ClassCastException.
 */
public abstract class AbstSubMenuFragment extends Fragment implements View.OnClickListener, OnScannerListener, LifecycleProvider<FragmentEvent> {
	protected final String TAG = this.getClass().getSimpleName();

	/**
	 * A BehaviorSubject replays the latest event to new subscribers, so bindToLifecycle can choose
	 * the right end event even when it subscribes late.
	 */
	private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
	protected TextView mTvTopBrand;
	protected TextView mTvTopCustomer;
	private View      mTopBar;
	protected View mBaseView;

	protected LinearLayout mBottomButtonLayout;
	private FormSub mManutype;
	/**
	 * Holds the RxBus touch subscription; it is disposed once in onDestroy, which ends that stream
	 * even if DESTROY_VIEW never arrived.
	 */
	private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
	/**
	 * Null until onAttach runs, which is why onScannerLost checks it before showing a toast.
	 */
	public  MenuActivity        root;
	public  RxDataManager mRxDataManager = RxDataManager.getInstance();

	@NonNull
	@Override
	public final Observable<FragmentEvent> lifecycle() {
		// hide() gives callers only an Observable, so they cannot cast it back and emit lifecycle
		// events themselves.
		return lifecycleSubject.hide();
	}

	@Nullable
	@Override
	public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull FragmentEvent event) {
		return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
	}

	/**
	 * Binds the given source to the Fragment lifecycle.
	 *
	 * @param <T> the observable type
	 * @return a reusable {@link LifecycleTransformer} that unsubscribes the source during the Fragment lifecycle
	 */
	@NonNull
	@Override
	public final <T> LifecycleTransformer<T> bindToLifecycle() {
		// RxLifecycleAndroid pairs each event with its opposite, for example CREATE with DESTROY,
		// START with STOP and RESUME with PAUSE, so a stream bound after START ends at STOP.
		return RxLifecycleAndroid.bindFragment(lifecycleSubject);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored as the context for every toast and dialog this class shows.
		root = (MenuActivity) activity;
		lifecycleSubject.onNext(FragmentEvent.ATTACH);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must hold a FormSub under the MenuType class name; missing arguments throw
		// here. DS_SUBMENU is a shared static, so the fragment created last sets it.
		mManutype = (FormSub) getArguments().getSerializable(MenuType.class.getName());
		DS_SUBMENU = mManutype.getSubmenu();
		lifecycleSubject.onNext(FragmentEvent.CREATE);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
	}

	@Override
	public void onResume() {
		super.onResume();
		lifecycleSubject.onNext(FragmentEvent.RESUME);
	}

	@Override
	public void onPause() {
		// Teardown events are emitted before super so that bound streams end while the fragment is
		// still in its earlier state.
		lifecycleSubject.onNext(FragmentEvent.PAUSE);
		super.onPause();
	}

	@Override
	public void onStop() {
		lifecycleSubject.onNext(FragmentEvent.STOP);
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		if (!mCompositeDisposable.isDisposed()) mCompositeDisposable.dispose();
		lifecycleSubject.onNext(FragmentEvent.DESTROY);
		super.onDestroy();
	}

	@Override
	public void onDetach() {
		lifecycleSubject.onNext(FragmentEvent.DETACH);
		super.onDetach();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A DefaultForm whose onDefault() returns null gets a toast and no view. No other setup
		// runs, so the top-bar fields stay unset.
		if(this instanceof DefaultForm && ((DefaultForm) this).onDefault() == null) {
			UsToast.show(root,"DefaultFormListener is null.");
			return null;
		}

		mBaseView = inflater.inflate(R.layout.fragment_base_submenu, container, false);
		mBottomButtonLayout = mBaseView.findViewById(R.id.submenu_bottom_btn_layout);
		mTopBar = mBaseView.findViewById(R.id.include);

		// Any exception from getContentView or from adding its view is printed and swallowed; the
		// frame is still built, with an empty scroll area.
		try {
			View contentView;
			// In DEBUG state a placeholder layout is shown and the subclass's getContentView is
			// never called.
			if (mManutype.state() == DEBUG) {
				contentView = inflater.inflate(R.layout.sub_not_releaseed, null, false);
			} else {
				contentView = getContentView(inflater); // 각각의 자식 클래스에서 구현한 getContentView 호출
			}
			if (contentView != null) {
				((ScrollView) mBaseView.findViewById(R.id.submenu_content)).addView(contentView);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mTvTopCustomer = mBaseView.findViewById(R.id.top_store_title); // 거래처명 표시
		mTvTopBrand = mBaseView.findViewById(R.id.top_brand_title);  // 브랜드(지점)명 표시

		// Title pickers are installed only when the assigned list is null or has two or more
		// entries. TP_CUSTOMER "2" gets separate depart and customer pickers; any other value gets
		// one brand picker with a null type.
		if (ASSIGNED_CUSTOMER_DEPARTS == null || ASSIGNED_CUSTOMER_DEPARTS.size() > 1) {
			if ("2".equals(TP_CUSTOMER)) {
				// mTvTopBrand 지점(Depart)를 변경하는 버튼
				mTvTopBrand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.selector_us_date_view, 0);
				// After a pick, the titles are refreshed before the subclass is told, so
				// onCustomerDepartChanged already sees the new names on screen.
				mTvTopBrand.setOnClickListener(v -> DefStaticDlg.changeCustomerDepart(root, CustomerDepart.Type.DEPART, () -> {
					updateTopbar();
					onCustomerDepartChanged();
				}));

				// mTvTopCustomer 거래처(Customer)를 변경하는 버튼
				mTvTopCustomer.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.selector_us_date_view, 0);
				mTvTopCustomer.setOnClickListener(v -> DefStaticDlg.changeCustomerDepart(root, CustomerDepart.Type.CUSTOMER, () -> {
					updateTopbar();
					onCustomerDepartChanged();
				}));
			} else {
				mTvTopBrand.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.selector_us_date_view, 0);
				mTvTopBrand.setOnClickListener(v -> DefStaticDlg.changeCustomerDepart(root, null, () -> {
					updateTopbar();
					onCustomerDepartChanged();
				}));
			}
		}
		// Titles are set on every view creation, whether the bar stays visible or not.
		updateTopbar();
		// With a null list both checks pass, so pickers are installed but the bar is hidden. With
		// one entry the bar is hidden and there are no pickers. With an empty list the bar is
		// visible and has no pickers.
		if (ASSIGNED_CUSTOMER_DEPARTS == null || ASSIGNED_CUSTOMER_DEPARTS.size() == 1) {
			useTopbar(false);
		}

		// Errors from the subclass hook are printed and swallowed so the view is still returned.
		try { onAfterViews(mBaseView); } catch (Exception e) { e.printStackTrace(); }

		alertPdaOperationHour();

		// This subscribes before onViewCreated emits CREATE_VIEW, so the stream is bound explicitly
		// to DESTROY_VIEW and each re-created view has only its own subscription.
		mCompositeDisposable.add(
				RxBus.getInstance().filteredObservable(RxTouchDispatchEvent.class)
						.compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
						.subscribe(event -> {
							onTouchSubscribeEvent();
						}));

		return mBaseView;
	}

	/**
	 * Called for each RxTouchDispatchEvent posted on RxBus while this fragment's view exists.
	 */
	protected abstract void onTouchSubscribeEvent() ;

	@Override
	public void onClick(View v) {}

	/**
	 * EF4, EF5 계열 PDA 의 가동시간이 400시간을 넘으면 경고 메시지를 보여준다.
	 */
	protected final void alertPdaOperationHour() {
		// SystemClock.uptimeMillis does not count deep sleep, so this measures awake time since
		// boot. toHours truncates, so 400 h 59 min gives 400 and no warning, while 1,444,000,000
		// ms gives 401 and a warning.
		int hours = (int) TimeUnit.MILLISECONDS.toHours(SystemClock.uptimeMillis());
		if (hours > 400 && startsWithAny(Build.MODEL, "EF4", "EF5")) {
			// The listener is empty, so the dialog only informs; nothing runs when it is
			// dismissed.
			UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {}).setMsg(getString(R.string.msg_warning_operate_hour, hours)).show();
		}
	}

	protected void useTopbar(boolean isUse) {
		// GONE rather than INVISIBLE, so the hidden bar frees its space for the content.
		mTopBar.setVisibility(isUse? View.VISIBLE : View.GONE);
	}

	public abstract View getContentView(LayoutInflater inflater);

	protected abstract void onCustomerDepartChanged();

	@Override
	public void onStart() {
		super.onStart();
		// The status view is reset to not reading on every start. If a scanner is connected it is
		// initialized; if not, the last scanner is reconnected unless none is stored or its
		// display name is "KDC280".
		isScannerReading(false);
		if (ScannerHelper.IsConnected()) {
		    initializeScanner(true);
		} else if (DefPref.LAST_CONNECTED_SCANNER.get() != null && !DefPref.LAST_CONNECTED_SCANNER.get().getDisplay().equals("KDC280")) {
			ScannerHelper.requestConnectLastScanner();
		}
		// START comes before onStartView, so streams bound there with bindToLifecycle end at STOP.
		lifecycleSubject.onNext(FragmentEvent.START);
		onStartView();
	}

	protected void onStartView() {}

	protected void onAfterViews(View contentView) {}
	protected void clear() {}

	public FormSub getManutype(){
		return mManutype;
	}

	public void updateTopbar() {
		String brandText;
		// With DS_MAINMENU empty, the customer title is DS_CUSTOMER, or DS_USER when that is
		// empty. "S" gives DS_SUPPLIER_WH, "M" gives DS_SHOP, and any other value gives DS_USER.
		// The brand title falls back to DS_DEPART when DS_BRAND is empty.
		if (StringUtils.isEmpty(DS_MAINMENU)) {
			brandText = !StringUtils.isEmpty(DS_CUSTOMER) ? DS_CUSTOMER : DS_USER;
		} else {
			switch (DS_MAINMENU) {
				case "S": brandText = DS_SUPPLIER_WH; break;
				case "M": brandText = DS_SHOP; break;
				default: brandText = DS_USER;
			}
		}
		mTvTopCustomer.setText(brandText);
		mTvTopBrand.setText(StringUtils.isEmpty(DS_BRAND)? DS_DEPART : DS_BRAND);
	}

	@Deprecated
	public Button findBottomBtn(int btnId) {
		// Searches the whole base view, not only the bottom layout, so it can return a button from
		// the content area.
		return mBaseView.findViewById(btnId);
	}

	@Deprecated
	public Button setBtnTitle(Integer btnId, int strId){
		return setBtnTitle(btnId, strId, this);
	}

	@Deprecated
	public Button setBtnTitle(Integer btnId, int strId, View.OnClickListener listener) {
		// An existing button with this id in the bottom layout is reused, so a second call with
		// the same id only changes its text and listener. A null id always creates a new button.
		Button below_btn = null;
		if (btnId != null) {
            below_btn = mBottomButtonLayout.findViewById(btnId);
        }
		if (below_btn == null) {
			below_btn = new Button(getActivity());
			if (btnId != null) {
                below_btn.setId(btnId);
            }
			below_btn.setBackgroundResource(R.drawable.sel_bottom_background);
			below_btn.setTextColor(getResources().getColorStateList(R.color.below_button_text_color));
			below_btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_kor_size_def) * 0.8f);
			below_btn.setGravity(Gravity.CENTER);
			// Width 0 with weight 1 makes every bottom button share the row equally; the height is
			// 45 dp converted to pixels, and the text is 0.8 of the default font size.
			below_btn.setLayoutParams(new LinearLayout.LayoutParams(
					0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45, getResources().getDisplayMetrics()), 1f));
			mBottomButtonLayout.addView(below_btn);
		}
		below_btn.setText(strId);
		below_btn.setOnClickListener(listener);
		return below_btn;
	}

	public Button setBottomButton(int titleId, View.OnClickListener listener) {
		// Passing a null id means every call adds another button, even with the same title.
		return setBtnTitle(null, titleId, listener);
	}

	public Button setBottomButtonWithApplyProductCall(int titleId, Function.P1<Context, String> errorMessage, UsAsync.OnCall<Apply<List<Ds_Product<Info_Remark>>>> call) {
		// The click runs the call through UsAsync.executeRest. On YN_APPLY the subclass clear()
		// runs and DS_MSG is toasted; otherwise a dialog titled DS_MSG lists the remark and
		// product of each returned item.
		return setBottomButton(titleId, v -> UsToast.showIfError(root, errorMessage, context -> {
			UsAsync.executeRest(context, call, result -> {
				if (result.YN_APPLY) {
					clear();
					UsToast.show(context, result.DS_MSG);
				} else {
					UsDlgListView.build(context, (dlg, view) -> {
						view.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START)).addHeader(DefHeader.CD_PROD));
						// Every listed item gets the error background, since this branch only runs
						// when the apply failed.
						for (Ds_Product<Info_Remark> item : result.INFO) {
							Row row = view.newRow();
							row.cell(DefHeader.DS_REMARK).setText(item.INFO.DS_REMARK);
							row.cell(DefHeader.CD_PROD).setText(item.DS_PRODUCT);
							row.setErrorBackgroundColor();
						}
						view.notifyDataSetChanged();
					}).setTitle(result.DS_MSG).removeNegativeButton().show();
				}
			});
			return true;

		}));
	}

	public Button setBottomButtonWithMultiBill(int titleId, Function.P1<Context, String> errorMessage, UsAsync.OnCall<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>> call) {
		return setBottomButtonWithMultiBill(titleId, errorMessage, call, null, false);
	}

	public Button setBottomButtonWithMultiBill(int titleId, Function.P1<Context, String> errorMessage, UsAsync.OnCall<UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>> call, Action.P2<Context, UsList<Bill<Info_TransProducts<Ds_Product<Info_Remark>>>>> onBeforeCheck, boolean notDetailed) {
		return setBottomButton(titleId, v -> UsToast.showIfError(root, errorMessage, context -> {
			UsAsync.executeRest(context, call, result -> {
				// onBeforeCheck sees each result, including fully applied ones, before the failure
				// check.
				if (onBeforeCheck != null) onBeforeCheck.apply(context, result);
				// A dialog appears only if at least one bill has YN_APPLY false; when all bills
				// succeeded, this method shows nothing.
				if (result.contains(it -> !it.INFO.YN_APPLY)) {
					if (notDetailed) {
						// The short form lists one row per bill, green for applied and red for
						// failed, and doubles each newline in the remark to space the lines apart.
						UsDlgListView.build(root, (dlg, view) -> {
							view.setAdapter(adapter -> adapter
									.addHeader(DefHeader.DT_BILL, R.string.common_dt_work)
									.addHeader(DefHeader.CD_BILL, TextProperties.build().setTitleRes(R.string.form_def_shop_return_regist_cd_bill).setGravity(Gravity.CENTER))
									.addHeader(DefHeader.TP_PRODUCT, TextProperties.build().setReplace(new TextProperties.OnReplaceListener.YN_RFID(context)))
									.addHeader(DefHeader.DS_TRANS));
							for (Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : result) {
								Row row = view.newRow();
								row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
								row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
								row.cell(DefHeader.TP_PRODUCT).setText(bill.YN_RFID);
								row.cell(DefHeader.DS_TRANS).setText(bill.INFO.DS_REMARK.replaceAll("\n", "\n\n"));
								row.setTag(bill);
								if (bill.INFO.YN_APPLY) row.setSuccessBackgroundColor(); else row.setErrorBackgroundColor();
							}
							view.notifyDataSetChanged();
						}).setTitle(R.string.dlg_title_trans_result).removeNegativeButton().show();
					} else {
						// The detailed form adds a second list at the bottom with weight 1, which
						// fills with a bill's products when its row is selected.
						UsDlgListView.build(context, (dlg, view) -> {
							UsListView detail = dlg.addView(UsDlgListView.ContentLayoutType.BOTTOM, UsListView.class);
							detail.setLayoutParams(new LinearLayout.LayoutParams(new LinearLayout.LayoutParams(MATCH_PARENT, 0, 1)));
							detail.setAdapter(adapter -> adapter.addHeader(DefHeader.DS_REMARK, Properties.build().setGravity(Gravity.START)).addHeader(DefHeader.CD_PROD));
							view.setAdapter(adapter -> adapter
									.addHeader(DefHeader.DT_BILL, R.string.common_dt_work)
									.addHeader(DefHeader.CD_BILL, TextProperties.build().setTitleRes(R.string.form_def_shop_return_regist_cd_bill))
									.addHeader(DefHeader.TP_PRODUCT, TextProperties.build().setReplace(new TextProperties.OnReplaceListener.YN_RFID(context)))
									.addHeader(DefHeader.DS_TRANS, Properties.build().setGravity(Gravity.START))
									.setOnRowSelctedChangeListener((oldItem, newItem) -> {
										detail.clear();
										// The tag is the bill set while the rows were built, so
										// the cast matches what was stored.
										Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill = (Bill<Info_TransProducts<Ds_Product<Info_Remark>>>) newItem.getTag();
										for (Ds_Product<Info_Remark> product : bill.INFO.PRODUCTS) {
											Row row = detail.newRow();
											row.cell(DefHeader.DS_REMARK).setText(product.INFO.DS_REMARK);
											row.cell(DefHeader.CD_PROD).setText(product.DS_PRODUCT);
										}
										detail.notifyDataSetChanged();
									})
									.isSelectRow(true));
							for (Bill<Info_TransProducts<Ds_Product<Info_Remark>>> bill : result) {
								Row row = view.newRow();
								row.cell(DefHeader.DT_BILL).setText(bill.DT_BILL);
								row.cell(DefHeader.CD_BILL).setText(bill.CD_BILL);
								row.cell(DefHeader.TP_PRODUCT).setText(bill.YN_RFID);
								row.cell(DefHeader.DS_TRANS).setText(bill.INFO.DS_REMARK);
								row.setTag(bill);
								if (bill.INFO.YN_APPLY) row.setSuccessBackgroundColor(); else row.setErrorBackgroundColor();
							}
							view.notifyDataSetChanged();
						}).setTitle(R.string.dlg_title_trans_result).removeNegativeButton().show();
					}
				}
			});
			return true;
		}));
	}

	public Button setBottomButtonToClear(Function.P0<Boolean> canClear) {
		return setBottomButtonToClear(canClear, null);
	}
	public Button setBottomButtonToClear(Function.P0<Boolean> canClear, Action.P0 onCleared) {
		return setBottomButton(R.string.btn_clear, view -> {
			// The confirm dialog appears only when canClear is non-null and returns true;
			// otherwise clearing happens at once. Clearing means calling onCustomerDepartChanged
			// and then the optional onCleared.
			if (canClear != null && canClear.apply()) {
				UsDlgSimple.build(root, (AbstListenDialog.OnListenDialogListener) () -> {
					onCustomerDepartChanged();
					if (onCleared != null) onCleared.apply();
				}).setMsg(R.string.msg_confirm_clear).setNegativeButton().show();
			} else {
				onCustomerDepartChanged();
				if (onCleared != null) onCleared.apply();
			}
		});
	}
	public Button setBottomButtonToClose(Collection notClearedList) {
		// No save listener is passed; the two-argument overload supplies one.
		return setBottomButton(R.string.btn_close, v -> DefStaticDlg.showConfirmClose(root, notClearedList, null));
	}
	public Button setBottomButtonToClose(Collection notClearedList, DefStaticDlg.OnSave listener) {
		return setBottomButton(R.string.btn_close, v -> DefStaticDlg.showConfirmClose(root, notClearedList, listener));
	}

	public void clearBottomBtnAll() {
		// Removes every bottom button, including those with fixed ids, so a later setBtnTitle with
		// such an id builds a new button.
		mBottomButtonLayout.removeAllViews();
	}


	/**
	 * Set by subclasses; while it is null, scanner reading state is not shown anywhere.
	 */
	private View mStatusView;

	public void setScannerStatusView(View statusView) {
		mStatusView = statusView;
	}

	/**
	 * Count views get their own isReading; any other view shows reading through its selected
	 * state.
	 */
	private void isScannerReading(boolean isReading) {
		if (mStatusView != null) {
			if (mStatusView instanceof UsCountView) {
				((UsCountView) mStatusView).isReading(isReading);
			} else if (mStatusView instanceof UsCountTextView) {
				((UsCountTextView) mStatusView).isReading(isReading);
			} else {
				mStatusView.setSelected(isReading);
			}
		}
	}


	@Override
	public void onInitialize() {
		isScannerReading(false);
		initializeScanner(true);
	}

	/**
	 * The default does nothing and returns false; subclasses override it to set up the scanner for
	 * their screen.
	 */
	public boolean initializeScanner(boolean isResumed) {
		return false;
	}
	@Override
	public void onScannerStart() {
		isScannerReading(true);
	}
	@Override
	public void onScannerStop() {
		isScannerReading(false);
	}
	@Override
	public void onScannerConnect(Context context, boolean is_success) {
		if (is_success) {
			// 연결 후 사용자 설정을 다시 적용한다.
			ScannerHelper.applyCustomSettings();

			// The connect time is stored as a formatted local timestamp, and the shared read
			// counter starts again from zero.
			START_READER_CONNECTION_TIME.set(new SimpleDateFormat("yyyy년 MM월 dd일 HH시mm분ss초").format(new Date()));
			TOTAL_READ_TIMES = 0;
			UsToast.show(context, R.string.msg_scan_connected);
			onInitialize();
		} else {
			// The failure toast is skipped when the activity is finishing, but the failure count
			// goes up either way.
			if (context instanceof Activity && !((Activity) context).isFinishing()) {
				UsToast.show(context, R.string.msg_scan_conn_failed);
			}
			FAIL_CONNECTION_TIMES.set(FAIL_CONNECTION_TIMES.get()+1);
		}
	}
	@Override
	public void onScannerLost() {
		isScannerReading(false);
		if (root != null) UsToast.show(root, R.string.msg_scan_disconnected);
	}
	@Override
	public void onScannerWrite(boolean isSuccess, String value) {
	}
	@Override
	public void onScannerBarcode(String data) {
	}
	@Override
	public void onScannerMode(MODE mode) {
    }
	@Override
	public void onScannerClear() {
	}
	public void onScannerStartStop(View view) {
		// The view's selected state decides the action: selected stops reading, unselected starts
		// it.
		if (view.isSelected()) {
			ScannerHelper.Stop();
		} else {
			ScannerHelper.Start();
		}
	}
}
