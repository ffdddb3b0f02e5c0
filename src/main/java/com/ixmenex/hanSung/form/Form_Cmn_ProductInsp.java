/*
 * Tabbed host for product inspection that holds a multi-read page and a single-read page.
 */
package com.ixmenex.hanSung.form;

import com.google.android.material.tabs.TabLayout;
import com.ixmenex.common.app.AbstPagingableSubMenuFragment;
import com.ixmenex.common.views.UsViewPager;

/**
 * (공통)제품실사
 */
public class Form_Cmn_ProductInsp extends AbstPagingableSubMenuFragment {

    @Override
    protected void settingPages(TabLayout tabLayout, UsViewPager uvp) {
        // Each page gets this host as its root fragment, which is where the pages install their
        // bottom buttons and scanner status view.
        uvp.add(new Form_Cmn_ProductInsp_ByMulti().setRootFrag(this));
        uvp.add(new Form_Cmn_ProductInsp_BySingle().setRootFrag(this));
    }
}
