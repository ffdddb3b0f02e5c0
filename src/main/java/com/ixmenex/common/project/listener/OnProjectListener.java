package com.ixmenex.common.project.listener;

import android.content.Context;
import android.widget.ImageView;

import com.ixmenex.common.app.MenuActivity;
import com.ixmenex.common.app.menu.MenuType;
import com.ixmenex.common.model.CustomerDepart;
import com.ixmenex.common.webservice.UsRetrofit;

/**
 * The project's hooks into the shell: logo, update, menu guard, old data, exception logging.
 */
public interface OnProjectListener {
	void setBrandLogo(Context context, ImageView logoImageView);

	boolean initReadingResource(Context context);

	void onNeedUpdate(Context context, UsRetrofit.NeedUpdateException e, OnUpdateListener onUpdateListener);

	/**
	 * False keeps the current screen instead of opening the menu.
	 */
	boolean confirmReplaceMenu(MenuActivity activity, MenuType menuType);

	/**
	 * Runs once on the first main menu after a login.
	 */
	void checkOldDatas(Context context);

	void onExceptionLogging(Exception e);

	default void onCustomerDepartsChanged(CustomerDepart customerDepart) {}
}
