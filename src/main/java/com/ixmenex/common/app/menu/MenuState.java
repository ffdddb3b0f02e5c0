package com.ixmenex.common.app.menu;

/**
 * DEBUG menus show a placeholder instead of their form.
 */
public enum MenuState {
	DEBUG, RELEASE
}
