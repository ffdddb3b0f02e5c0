/*
 * Lists the form-based submenu entries, each tying a fragment class to a title resource and an
 * icon resource. The enum also implements AbstSubGroup, so each constant can stand as a group of
 * its own. getSubs wraps the constant in a fresh one-entry list, which lets a menu hold these
 * constants either as single items or as groups.
 */
package com.ixmenex.common.app.menu;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstSubMenuFragment;
import com.ixmenex.common.form.Form_Def_Cmn_Download;
import com.ixmenex.common.form.Form_Def_Cmn_Notice;
import com.ixmenex.common.form.Form_Def_Cmn_Trans;
import com.ixmenex.common.form.Form_Def_Cmn_WorkCheck;
import com.ixmenex.common.scanner.option.AbstFormScannerOption;

import java.util.ArrayList;
import java.util.List;

public enum DefSub implements FormSub, AbstSubGroup {

    CMN_NOTICE(
            Form_Def_Cmn_Notice.class,
            R.string.submenu_title_cmn_notice,
            R.drawable.sel_menu_sale
    ),
    CMN_WORK_CHECK(
            Form_Def_Cmn_WorkCheck.class,
            R.string.submenu_title_cmn_work_check,
            R.drawable.sel_menu_rt_out
    ),

    CMN_DOWNLOAD(
            Form_Def_Cmn_Download.class,
            R.string.sub_title_download,
            R.drawable.sel_menu_down
    ),
    CMN_DATA_TRANS(
            Form_Def_Cmn_Trans.class,
            R.string.sub_title_shp_data_trans,
            R.drawable.sel_menu_trans
    );

	Class<? extends AbstSubMenuFragment> mFormCls;
	int mTitleRes;
	/**
	 * Both constructors overwrite this default, since field initializers run before the
	 * constructor body.
	 */
	int mIconRes = R.drawable.sel_menu_down;
	AbstFormScannerOption mOption;	
	String mCd_submenu;
    MenuState state;


    @Override
    public Class getFragmentClass() {
        return mFormCls;
    }

    @Override
    public List<BaseSub> getSubs() {
        // Uses double-brace initialization: an anonymous ArrayList subclass adds the enclosing
        // constant, so each call yields a new list holding exactly that one item.
        return new ArrayList<BaseSub>(){{
            add(DefSub.this);
        }};
    }

    DefSub(Class<? extends AbstSubMenuFragment> cls, int titleRes, int iconRes) {
		this.mFormCls = cls;
		this.mTitleRes = titleRes;
		this.mIconRes = iconRes;
	}	
	
	DefSub(Class<? extends AbstSubMenuFragment> cls, int titleRes, int iconRes, AbstFormScannerOption option) {
		this.mFormCls = cls;
		this.mTitleRes = titleRes;
		this.mIconRes = iconRes;			
		this.mOption = option;
	}

	@Override
	public int getTitleRes() {
		return mTitleRes;
	}	
	
	@Override
	public int getIconRes() {
		return mIconRes;
	}

	@Override
	public AbstFormScannerOption getOption() {
		return mOption;
	}


	@Override
	public String getSubmenu() {
		return mCd_submenu;
	}
	
	@Override
	public MenuState state() {
		return state;
	}		
}
