package com.ixmenex.common.app.menu;

import java.util.List;

/**
 * A group of submenus shown as one entry of a main menu.
 */
public interface AbstSubGroup {
	List<BaseSub> getSubs();

	int getTitleRes();

	int getIconRes();
}
