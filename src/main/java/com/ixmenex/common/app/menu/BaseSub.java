package com.ixmenex.common.app.menu;

/**
 * A submenu entry: a form (FormSub) or an action (ActionableSub).
 */
public interface BaseSub extends MenuType {
	int getIconRes();
}
