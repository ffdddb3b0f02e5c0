package com.ixmenex.common.app.menu;

import java.io.Serializable;

/**
 * A main menu or a submenu entry. It travels in intents and fragment arguments under
 * MenuType.class.getName().
 */
public interface MenuType extends Serializable {
	int getTitleRes();
}
