/*
 * Hosts the RFID encoding page as the single page of a paged sub-menu with the tab strip hidden.
 * It also supplies the form's option listener, whose defaults turn both options on.
 */
package com.ixmenex.hanSung.form;

import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.ixmenex.common.app.AbstPagingableSubMenuFragment;
import com.ixmenex.common.app.DefaultForm;
import com.ixmenex.common.form.DefaultFormListener;
import com.ixmenex.common.views.UsViewPager;

public class Form_Cmn_Rfid_Encode extends AbstPagingableSubMenuFragment implements DefaultForm<Form_Cmn_Rfid_Encode.FormListener> {

    @Override
    public FormListener getDefaultInstatnt() {
        return new FormListener() {};
    }

    @Override
    public Class<FormListener> getDefaultFormListenerClass() {
        return FormListener.class;
    }

    /**
     * When the useExist option is off, the encoding page's tab is disabled.
     */
    @Override
    protected void onAfterViews(View view) {
        if (!onDefault().useExist()) {
            setEnableTab(Form_Cmn_RfidTag_Encode.class, false);
        }
    }

    @Override
    protected void settingPages(TabLayout tabLayout, UsViewPager viewPager) {
        tabLayout.setVisibility(View.GONE);
        viewPager.add(new Form_Cmn_RfidTag_Encode().setRootFrag(this));
    }

    /**
     * Options read by the form; each returns true unless overridden.
     */
    public interface FormListener extends DefaultFormListener {
        default boolean useExist() {
            return true;
        }
        default boolean useDiscard() {
            return true;
        }
    }

}
