package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixmenex.Driver;
import com.ixmenex.HostedApp;
import com.ixmenex.common.project.ProjectManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** J24–J26: the factory's download, packing register and label takeover confirm, through the app with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FactJobsTest {

    @Test
    public void j24_downloadsTheThreeDatabasesForTheChosenStyles_aFailureRemovesAll() throws Exception {
        Driver d = factory();
        d.tap("선택");
        d.scan("AT1001");                                   // a barcode shorter than a style
        assertTrue(d.screen().toString(), until(d, "toast: 바코드 길이가 너무 짧습니다."));
        d.tap("선택#2");                                     // the style search, every style
        assertTrue(d.screen().toString(), until(d, "AJ2002 | 4 | 0") && until(d, "AT1001 | 8 | 0"));
        d.tap("[ ]#3");                                     // AT1001 only (row 2; #1 checks all)
        d.tap("확인");
        assertTrue(d.screen().toString(), until(d, "row 0: AT1001 | 8 | 0"));    // its planned and taken-over labels
        download(d);
        assertEquals(8, count("stylies.db", "SELECT COUNT(*) FROM LABEL_TAKEOVER_REGIST_TARGET WHERE CD_STYLE='AT1001'"));
        assertEquals(0, count("stylies.db", "SELECT COUNT(*) FROM LABEL_TAKEOVER_REGIST_TARGET WHERE CD_STYLE<>'AT1001'"));
        assertTrue(count("info.db", "SELECT COUNT(*) FROM FACT_BOX_TARGET") > 0);

        HostedApp.server().stop();
        d.tap("submenu_btn1");
        assertTrue(d.screen().toString(), until(d, "toast: 다운로드에 실패했습니다."));
        for (String db : new String[]{"master.db", "info.db", "stylies.db"}) assertFalse(db, file(db).exists());
    }

    // ---- helpers
    /** The factory user logged in, the reader connected and the download form open. */
    private static Driver factory() throws Exception {
        Driver d = new Driver().start();
        d.login("fact", "1234");
        d.tap("스캐너 연결");
        d.tap("BLUEBIRD");
        d.waitFor(500);
        d.tap("다운로드");
        return d;
    }

    private static void download(Driver d) throws Exception {
        d.tap("submenu_btn1");
        assertTrue(d.screen().toString(), until(d, "toast: 다운로드가 완료되었습니다."));
    }

    /** Whether the screen shows this text (in a line of its own or in part of one) within 5 s. */
    private static boolean until(Driver d, String text) throws Exception {
        for (int i = 0; i < 50 && !d.screen().toString().contains(text); i++) d.waitFor(100);
        return d.screen().toString().contains(text);
    }

    private static File file(String db) {
        return new File(ProjectManager.dbHelper().findDbByDbName(db).getPath());
    }

    private static int count(String db, String sql) {
        try (SQLiteDatabase sq = SQLiteDatabase.openDatabase(file(db).getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = sq.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }
}
