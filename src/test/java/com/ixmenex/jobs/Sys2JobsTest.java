package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import com.ixmenex.Driver;
import com.ixmenex.HostedApp;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.utils.DefConst;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J8, J10, J11, J12, J17: the system actions left from issue 10, through the app as the start runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w400dp-h1000dp")
public class Sys2JobsTest {

    /** Each test is a new process on a new handheld: no local work, no reader connected. */
    @Before
    public void newProcess() {
        WorkDatabase.destroyInstance();
        ScannerHelper.Release(true);
        DefConst.CREATE_TABLES_AND_CHECK_OLD_DATAS = false;
    }

    @Test
    public void j17_aNewerVersionOffersTheUpdateWhichDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        HostedApp.server().setLatestVersion(72, "1.7.1");
        d.tap("시스템");
        d.tap("공지사항");
        assertTrue(d.screen().toString(), d.shows("새 버전이 있습니다. 업데이트하시겠습니까?"));
        d.tap("취소");
        assertTrue(d.screen().toString(), !d.shows("새 버전이 있습니다. 업데이트하시겠습니까?"));
        d.tap("새로고침");
        // the host allows installs from this app
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 1);
        d.find("업데이트").performClick();
        Intent install = null;
        for (int i = 0; i < 100 && (install == null || install.getComponent() != null); i++) {
            Driver.settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        try (ZipInputStream in = new ZipInputStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData()))) {
            in.getNextEntry();
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("versionCode=\"72\""));
        }
    }
}
