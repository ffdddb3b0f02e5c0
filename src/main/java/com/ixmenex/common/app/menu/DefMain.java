/*
 * Defines the main menu entries as enum constants. Each constant bundles a title resource, a list
 * of submenu groups and a list of quick-menu items, which callers read through the AbstMain
 * getters.
 */
package com.ixmenex.common.app.menu;

import com.ixmenex.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public enum DefMain implements AbstMain {

	TEST(
    		R.string.menu_ixmenex, 
	    	new AbstSubGroup[] {},
	        	
	    	new BaseSub[] { DefSub.CMN_DOWNLOAD, DefaultActionSub.CMN_OPTIONS, DefaultActionSub.CMN_SCANNER_CONNECT }
		);

	int titleRes;
	ArrayList<AbstSubGroup> mAryGroup;
	ArrayList<BaseSub> mAryQuickMenu;
	String mMenuType;
	
	/**
	 * Copies each array into a new ArrayList. The getters hand out these same lists, so a caller
	 * that edits one changes it for every later user of that constant.
	 */
	DefMain(int titleRes, AbstSubGroup[] AbstSubGroups, BaseSub[] quickMenus) {
		this.titleRes = titleRes;
		mAryGroup = new ArrayList<AbstSubGroup>(Arrays.asList(AbstSubGroups));
		mAryQuickMenu = new ArrayList<BaseSub>(Arrays.asList(quickMenus));
	}

	@Override
	public int getTitleRes() {
		return titleRes;
	}
	
	@Override
	public String getMenuType() {
		return mMenuType;
	}
	
	@Override
	public List<AbstSubGroup> getGroups() {
		return mAryGroup;
	}

	@Override
	public List<BaseSub> getQuickMenus() {
		return mAryQuickMenu;
	}
}
