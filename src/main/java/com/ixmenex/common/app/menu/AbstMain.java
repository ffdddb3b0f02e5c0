package com.ixmenex.common.app.menu;

import java.util.List;

/**
 * A main menu: its groups and its quick menus.
 */
public interface AbstMain extends MenuType {
	List<AbstSubGroup> getGroups();

	List<BaseSub> getQuickMenus();

	default String getMenuType() {
		return null;
	}
}
