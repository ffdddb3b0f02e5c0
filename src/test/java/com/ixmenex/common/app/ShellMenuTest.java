package com.ixmenex.common.app;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.app.menu.MenuType;
import com.ixmenex.common.form.Form_Def_Cmn_Download;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.hanSung.app.menu.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main menu: a form opens from a group and back returns to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ShellMenuTest {

	@Test
	public void opensAFormFromAGroupAndComesBack() {
		// After a login: the server date is today and the once-per-login checks are done.
		DefSetting.DM_SERVERTIME = DefCommon.getTodayDate("yyyyMMdd");
		DefConst.CREATE_TABLES_AND_CHECK_OLD_DATAS = true;
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
				.putExtra(MenuType.class.getName(), Main.SHOP);
		MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
		assertEquals(activity.getString(R.string.menu_shop), ((TextView) activity.findViewById(R.id.menu_title)).getText().toString());

		viewWithText(activity.findViewById(R.id.menu_groups), activity.getString(R.string.sub_title_download)).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getFragment() instanceof Form_Def_Cmn_Download);
		assertTrue(activity.getFragment().isResumed());

		activity.onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getFragment() instanceof MenuActivity.HomeFragment);
		assertTrue(activity.findViewById(R.id.menu_groups).isShown());
	}

	private static View viewWithText(View root, String text) {
		ArrayList<View> found = new ArrayList<>();
		root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found.get(0);
	}
}
