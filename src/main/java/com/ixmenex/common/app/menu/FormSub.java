package com.ixmenex.common.app.menu;

import com.ixmenex.common.scanner.option.AbstFormScannerOption;

/**
 * A submenu that opens its form fragment in MenuActivity.
 */
public interface FormSub extends BaseSub {
	Class getFragmentClass();

	AbstFormScannerOption getOption();

	String getSubmenu();

	MenuState state();
}
