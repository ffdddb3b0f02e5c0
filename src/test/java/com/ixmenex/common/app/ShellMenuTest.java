/*
 * Builds a MenuActivity for each Main value and opens, one at a time on that activity, every
 * FormSub among its quick menus and group subs via openMenu. After each open and each back press
 * the main looper is idled so the posted work runs before checking. Each form must be shown as a
 * fragment of the sub's class with every @ViewById field set, and back must bring HomeFragment
 * back before the next sub opens.
 */
package com.ixmenex.common.app;

import android.content.Intent;
import android.os.Looper;

import com.ixmenex.HostedApp;
import com.ixmenex.common.app.annotation.ViewById;
import com.ixmenex.common.app.menu.AbstSubGroup;
import com.ixmenex.common.app.menu.BaseSub;
import com.ixmenex.common.app.menu.FormSub;
import com.ixmenex.common.app.menu.MenuType;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.hanSung.app.menu.Main;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every main menu: each form entry of its groups and quick menus opens its form with all its bound views,
 * and back returns to the menu.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class ShellMenuTest {

	@Test
	public void everyFormOfEveryMainMenuOpensWithItsViews() throws Exception {
		// After a login: the server date is today and the once-per-login checks are done.
		DefSetting.DM_SERVERTIME = DefCommon.getTodayDate("yyyyMMdd");
		// HostedApp's onCreate sets this to false, so it is set again here after the application
		// has started.
		DefConst.CREATE_TABLES_AND_CHECK_OLD_DATAS = true;
		for (Main main : Main.values()) {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
					.putExtra(MenuType.class.getName(), main);
			MenuActivity activity = Robolectric.buildActivity(MenuActivity.class, intent).setup().get();
			// A copy, so that adding the groups' subs leaves the menu's own quick-menu list
			// untouched.
			List<BaseSub> subs = new ArrayList<>(main.getQuickMenus());
			for (AbstSubGroup group : main.getGroups()) subs.addAll(group.getSubs());
			for (BaseSub sub : subs) {
				if (!(sub instanceof FormSub)) continue;
				activity.openMenu(sub, null);
				shadowOf(Looper.getMainLooper()).idle();
				String where = main + " / " + sub;
				assertTrue(where, ((FormSub) sub).getFragmentClass().isInstance(activity.getFragment()));
				// getDeclaredFields covers one class only, so superclasses are walked to reach
				// bound fields declared in base fragments.
				for (Class<?> c = activity.getFragment().getClass(); c != null; c = c.getSuperclass()) {
					for (Field f : c.getDeclaredFields()) {
						if (!f.isAnnotationPresent(ViewById.class)) continue;
						f.setAccessible(true);
						assertNotNull(where + ": " + f.getName(), f.get(activity.getFragment()));
					}
				}
				activity.onBackPressed();
				shadowOf(Looper.getMainLooper()).idle();
				// Each form is opened from the home fragment, so this must hold before the loop
				// moves on.
				assertTrue(where, activity.getFragment() instanceof MenuActivity.HomeFragment);
			}
		}
	}
}
