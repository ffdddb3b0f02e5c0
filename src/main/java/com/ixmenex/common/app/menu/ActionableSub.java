package com.ixmenex.common.app.menu;

import android.content.Context;
import android.view.View;

import com.ixmenex.common.app.MenuActivity;

/**
 * A submenu that runs an action instead of opening a form.
 */
public interface ActionableSub extends BaseSub {
	Action getAction();

	interface Action {
		void apply(Context context, MenuActivity activity, MenuType menu, View clickedBtn);
	}
}
