package com.ixmenex.common.project.service;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.Button;

import com.ixmenex.common.app.menu.AbstMain;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefSetting;

/**
 * The admin screen: one button per main menu the project offers.
 */
public abstract class DefaultAdminLayoutService {

	protected abstract void setMainMenu(MenuInitializer menuInitializer);

	public void addMenuButtons(Activity activity, ViewGroup container) {
		setMainMenu(new MenuInitializer(activity, container));
	}

	public static class MenuInitializer {
		private final Activity activity;
		private final ViewGroup container;

		MenuInitializer(Activity activity, ViewGroup container) {
			this.activity = activity;
			this.container = container;
		}

		/**
		 * A tap works as a customer of type code: it sets the customer type and opens main.
		 */
		public void add(AbstMain main, int titleRes, String code, String name) {
			Button button = new Button(activity);
			button.setText(titleRes);
			button.setOnClickListener(v -> {
				DefSetting.TP_CUSTOMER = code;
				DefCommon.finishAndNextMainMenuActivity(activity, main);
			});
			container.addView(button);
		}
	}
}
