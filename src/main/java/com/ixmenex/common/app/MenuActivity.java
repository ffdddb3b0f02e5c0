package com.ixmenex.common.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.ixmenex.R;
import com.ixmenex.common.app.menu.AbstMain;
import com.ixmenex.common.app.menu.AbstSubGroup;
import com.ixmenex.common.app.menu.ActionableSub;
import com.ixmenex.common.app.menu.BaseSub;
import com.ixmenex.common.app.menu.FormSub;
import com.ixmenex.common.app.menu.MenuType;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.dialog.UsNoticePopup;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.project.listener.OnProjectListener;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.rx.RxBus;
import com.ixmenex.common.utils.rx.RxTouchDispatchEvent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Shows a main menu (its groups and quick menus) and hosts the forms its entries open.
 */
public class MenuActivity extends RxAppCompatActivity {

	public interface OnReplaceFragmentListener {
		/** The form is being replaced by the given menu. */
		void onReplace(MenuType menuType);

		/** The form is being replaced by the main menu. */
		void onReplaceInitMenuType();
	}

	public interface OnCameraBarcodeScanListener {
		void onCameraBarcodeScan(String barcode);
	}

	private static AbstMain sLastMainMenu;

	private Fragment mFragment;
	private final CompositeDisposable mDisposables = new CompositeDisposable();

	public static AbstMain getLastMainMenu() {
		return sLastMainMenu;
	}

	/**
	 * The main menu shown now.
	 */
	public static MenuType getCurrentMenuType() {
		return sLastMainMenu;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		if (savedInstanceState == null) {
			showMainMenu(getIntent());
		} else {
			AbstMain main = (AbstMain) getIntent().getSerializableExtra(MenuType.class.getName());
			if (main != null) sLastMainMenu = main;
			setTitle(sLastMainMenu.getTitleRes());
			mFragment = getSupportFragmentManager().findFragmentById(R.id.menu_container);
		}

		// Once per login: the project's check of old local data and the notices.
		if (!DefConst.CREATE_TABLES_AND_CHECK_OLD_DATAS) {
			DefConst.CREATE_TABLES_AND_CHECK_OLD_DATAS = true;
			if (ProjectManager.onProjectListener() != null) ProjectManager.onProjectListener().checkOldDatas(this);
			UsNoticePopup.noticePopup(this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		showMainMenu(intent);
	}

	private void showMainMenu(Intent intent) {
		AbstMain main = (AbstMain) intent.getSerializableExtra(MenuType.class.getName());
		if (main != null) sLastMainMenu = main;
		setTitle(sLastMainMenu.getTitleRes());
		replaceInitFragment();
	}

	@Override
	protected void onDestroy() {
		mDisposables.clear();
		super.onDestroy();
	}

	/**
	 * The form shown now, or the main menu's own fragment.
	 */
	public Fragment getFragment() {
		return mFragment;
	}

	/**
	 * Closes the form and shows the main menu again.
	 */
	public void replaceInitFragment() {
		if (mFragment instanceof OnReplaceFragmentListener) {
			((OnReplaceFragmentListener) mFragment).onReplaceInitMenuType();
		}
		replaceFragment(new HomeFragment());
	}

	private void replaceFragment(Fragment fragment) {
		mFragment = fragment;
		getSupportFragmentManager().beginTransaction().replace(R.id.menu_container, fragment).commit();
	}

	/**
	 * Runs an action entry, or opens a form entry with the entry in its arguments.
	 */
	void openMenu(BaseSub sub, View clickedBtn) {
		if (sub instanceof ActionableSub) {
			((ActionableSub) sub).getAction().apply(this, this, sLastMainMenu, clickedBtn);
			return;
		}
		OnProjectListener listener = ProjectManager.onProjectListener();
		if (listener != null && !listener.confirmReplaceMenu(this, sub)) return;
		if (mFragment instanceof OnReplaceFragmentListener) {
			((OnReplaceFragmentListener) mFragment).onReplace(sub);
		}
		Fragment form;
		try {
			form = (Fragment) ((FormSub) sub).getFragmentClass().newInstance();
		} catch (IllegalAccessException | InstantiationException e) {
			throw new IllegalStateException(e);
		}
		Bundle args = new Bundle();
		args.putSerializable(MenuType.class.getName(), sub);
		form.setArguments(args);
		replaceFragment(form);
	}

	/**
	 * A group with one entry opens it; a group with several lets the user pick one.
	 */
	void openGroup(AbstSubGroup group, View clickedBtn) {
		List<BaseSub> subs = group.getSubs();
		if (subs.size() == 1) {
			openMenu(subs.get(0), clickedBtn);
			return;
		}
		CharSequence[] titles = new CharSequence[subs.size()];
		for (int i = 0; i < titles.length; i++) titles[i] = getString(subs.get(i).getTitleRes());
		new AlertDialog.Builder(this)
				.setTitle(group.getTitleRes())
				.setItems(titles, (dialog, which) -> openMenu(subs.get(which), clickedBtn))
				.setNegativeButton(R.string.common_cancel, null)
				.show();
	}

	@Override
	public void onBackPressed() {
		if (mFragment instanceof HomeFragment) {
			DefStaticDlg.logout(this, false);
		} else if (mFragment instanceof ConfirmCloseable) {
			DefStaticDlg.showConfirmClose(this, ((AbstAnnotationSubMenuFragment) mFragment).getCollection(), null);
		} else {
			replaceInitFragment();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		RxBus.getInstance().post(new RxTouchDispatchEvent(ev));
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Disposed when the activity is destroyed.
	 */
	public void addObserverDisposable(Disposable disposable) {
		mDisposables.add(disposable);
	}

	/**
	 * Hides the soft keyboard, or shows it for the focused view.
	 */
	public void hideImplicitKeybarod(boolean hide) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (hide) {
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
		} else if (focus != null) {
			imm.showSoftInput(focus, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	/**
	 * Scans a barcode with the camera and hands it to the form, if it takes camera barcodes.
	 */
	public void requestBarcodeCameraScan() {
		CameraBarcodeScanner.scan(this, barcode -> {
			if (mFragment instanceof OnCameraBarcodeScanListener) {
				((OnCameraBarcodeScanListener) mFragment).onCameraBarcodeScan(barcode);
			}
		});
	}

	/**
	 * The main menu: its title, its groups as a grid and its quick menus as a strip.
	 */
	public static class HomeFragment extends Fragment {
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			MenuActivity activity = (MenuActivity) getActivity();
			AbstMain main = getLastMainMenu();
			View view = inflater.inflate(R.layout.fragment_menu_home, container, false);
			((TextView) view.findViewById(R.id.menu_title)).setText(main.getTitleRes());

			GridLayout groups = view.findViewById(R.id.menu_groups);
			for (AbstSubGroup group : main.getGroups()) {
				Button button = menuButton(inflater, groups, group.getTitleRes(), group.getIconRes());
				button.setOnClickListener(v -> activity.openGroup(group, v));
			}
			LinearLayout quickMenus = view.findViewById(R.id.menu_quick);
			for (BaseSub sub : main.getQuickMenus()) {
				Button button = menuButton(inflater, quickMenus, sub.getTitleRes(), sub.getIconRes());
				button.setOnClickListener(v -> activity.openMenu(sub, v));
			}
			return view;
		}

		private static Button menuButton(LayoutInflater inflater, ViewGroup parent, int titleRes, int iconRes) {
			Button button = (Button) inflater.inflate(R.layout.item_menu_button, parent, false);
			button.setText(titleRes);
			button.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
			parent.addView(button);
			return button;
		}
	}
}
