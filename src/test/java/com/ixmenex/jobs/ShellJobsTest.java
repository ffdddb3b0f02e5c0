/*
 * Drives the whole app through Driver under Robolectric with HostedApp as the application: the
 * intro handing over to the login, the crash-report address, a refused login followed by a
 * saved-id login that repeats by itself on relaunch, the admin entering each main menu, and the
 * main menu's groups, quick menus and logout. Each test starts its own Driver and logs in from the
 * first screen. Menus and forms are identified by activity name, by view id or by the Korean text
 * shown.
 */
package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixmenex.Driver;
import com.ixmenex.HostedApp;
import com.ixmenex.common.project.ProjectManager;

import org.acra.ACRA;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's start, login, the admin menu and the main menu, through the app as the start runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class ShellJobsTest {

    @Test
    public void startsOnTheIntroThenTheLoginWithCrashReportsToTheServer() throws Exception {
        Driver d = new Driver().start();
        assertTrue(d.isShowing("IntroActivity"));
        assertTrue(ACRA.isInitialised());
        // The crash report form address must point at the loopback host on some port; the message
        // shows the actual address if it does not.
        assertTrue(ACRA.getConfig().formUri(), ACRA.getConfig().formUri().startsWith("http://127.0.0.1:"));
        // The intro stays up for a while; after 1.5 s the login screen must have replaced it.
        d.waitFor(1500);
        assertTrue(d.isShowing("LoginActivity"));
    }

    @Test
    public void wrongPasswordIsRefusedThenTheIdIsSavedAndTheNextStartLogsInByItself() throws Exception {
        Driver d = new Driver().start();
        d.login("shop1", "9999");
        assertTrue(d.isShowing("LoginActivity"));
        assertTrue(d.screen().toString(), d.shows("아이디 또는 비밀번호가 올바르지 않습니다."));
        d.tap("확인");

        // Both boxes are ticked before the correct login, so the relaunch below has a saved id and
        // password to log in with.
        d.tap("cb_save_id");
        d.tap("cb_auto_login");
        d.login("shop1", "1234");
        assertTrue(d.screen().toString(), d.isShowing("MenuActivity") && d.shows("매장"));
        assertTrue(ProjectManager.dbHelper().findDbByDbName("master.db").exist());

        // the app starts again: the saved id and password log in with no typing
        d.relaunch();
        // Polls up to 30 times at 100 ms, so the automatic login gets about 3 s before the
        // assertion.
        for (int i = 0; i < 30 && !d.isShowing("MenuActivity"); i++) d.waitFor(100);
        assertTrue(d.screen().toString(), d.isShowing("MenuActivity"));
        assertTrue(ProjectManager.dbHelper().findDbByDbName("master.db").exist());
    }

    @Test
    public void theAdminPicksEachMainMenu() throws Exception {
        Driver d = new Driver().start();
        String[][] menus = {{"라벨 메뉴", "라벨"}, {"공장 메뉴", "공장"}, {"물류 메뉴", "물류센터"}, {"매장 메뉴", "매장"}, {"CS 메뉴", "CS"}};
        for (String[] menu : menus) {
            d.login("admin", "1234");
            assertTrue(d.screen().toString(), d.isShowing("AdminMenuActivity"));
            d.tap(menu[0]);
            // Notice popups can follow a menu choice; each pass taps 닫기 if present, otherwise 다음,
            // for at most 20 passes while 공지사항 is still found.
            for (int i = 0; i < 20 && d.find("공지사항") != null; i++) d.tap(d.find("닫기") != null ? "닫기" : "다음");
            assertTrue(menu[0], d.isShowing("MenuActivity"));
            assertEquals(menu[1], ((android.widget.TextView) d.find("menu_title")).getText().toString());
            // Back on the main menu asks first; confirming returns to the login, so the next pass
            // of the loop can log in again.
            d.back();
            d.tap("확인");
            assertTrue(d.isShowing("LoginActivity"));
        }
    }

    @Test
    public void theMainMenuOpensGroupsAndQuickMenusAndBackLogsOut() throws Exception {
        Driver d = new Driver().start();
        d.login("shop1", "1234");
        // a group with several entries lists them; picking one opens its form
        d.tap("조회");
        assertTrue(d.screen().toString(), d.find("매장재고조회") != null);
        d.tap("매장재고조회");
        assertTrue(d.find("menu_groups") == null);
        d.back();
        assertTrue(d.find("menu_groups") != null);
        // a quick menu opens its form
        d.tap("제품찾기");
        assertTrue(d.find("menu_groups") == null);
        d.back();
        // back on the menu asks, then logs out
        d.back();
        d.tap("확인");
        assertTrue(d.isShowing("LoginActivity"));
    }

    @Test
    public void anOpenFormStaysOpenWhenTheScreenTurns() throws Exception {
        Driver d = new Driver().start();
        d.login("shop1", "1234");
        d.tap("조회");
        d.tap("매장재고조회");
        // Recreating the activity, as a screen turn does, must keep the open form rather than fall
        // back to the group list.
        d.current().recreate();
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.isShowing("MenuActivity") && d.find("menu_groups") == null);
    }
}
