package com.ixmenex.jobs;

import static org.junit.Assert.assertTrue;

import com.ixmenex.Driver;
import com.ixmenex.HostedApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J1–J4: the app's start, login, the admin menu and the main menu, through the app as the start runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class ShellJobsTest {

    @Test
    public void j2_shopUserLogsInToTheShopMenu() throws Exception {
        Driver d = new Driver().start();
        d.login("shop1", "1234");
        assertTrue(d.screen().toString(), d.isShowing("MenuActivity"));
    }
}
