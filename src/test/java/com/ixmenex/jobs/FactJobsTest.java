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
import java.util.List;
import java.util.stream.Collectors;

/** The factory's download, packing register and label takeover confirm, through the app with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FactJobsTest {
    /** Labels of takeover order 001 (AT1001): serial 11 and 12 of each color and size, with a TID each. */
    private static final String BK90_11 = "413000000011415431303031424B3930:E2000000000000B1", BK90_12 = "413000000012415431303031424B3930:E2000000000000B2",
            WH90_11 = "41300000001141543130303157483930:E2000000000000W1", WH95_11 = "41300000001141543130303157483935:E2000000000000W2",
            AJ_21 = "413000000021414A32303032424B3930:E2000000000000A1";
    private static final String TODAY = new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());

    @Test
    public void downloadsTheThreeDatabasesForTheChosenStyles_aFailureRemovesAll() throws Exception {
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


    @Test
    public void packsABoxSavesItAndSendsItThroughTheTransferScreen() throws Exception {
        Driver d = downloaded();
        d.tap("포장등록");
        d.scan("PKA0001");                                  // solid box: AT1001 BK-90 x2
        assertTrue(d.screen().toString(), until(d, "row 0: 1 | AT1001-BK-90 | 2 | 0"));
        d.read(BK90_11, WH90_11);                           // WH-90 is not in this box
        assertTrue(d.screen().toString(), until(d, "row 1: 2 | AT1001-WH-90 | 0 | 1"));
        save(d);
        assertTrue(d.screen().toString(), until(d, "포장 대상 제품이 아닙니다."));
        d.tap("확인");
        d.longTap("AT1001-WH-90");
        d.tap("AT1001-WH-90 삭제");
        d.read(BK90_12);
        save(d);
        assertTrue(d.screen().toString(), until(d, "toast: 저장되었습니다."));
        d.scan("PKA0003");                                  // solid box of BK-90: the first box's label again
        d.read(BK90_11);
        save(d);
        assertTrue(d.screen().toString(), until(d, "이미 작업에 사용된 태그가 있습니다."));
        d.tap("확인");

        d.tap("닫기");
        d.tap("데이터 전송");
        d.tap("포장등록");                                   // its unsent boxes, from the local work
        assertTrue(d.screen().toString(), until(d, "| N | " + TODAY + " | " + TODAY + " | PKA0001 | N | 2 | AT1001-BK-90 |"));
        d.tap("[ ]#3");
        d.tap("전송#2");                                     // the send button (#1 is the list's column)
        assertTrue(d.screen().toString(), until(d, "toast: 전송되었습니다."));
        assertEquals(2, sent("PKA0001"));
        d.tap("전송");                                       // the sent list, from the server
        assertTrue(d.screen().toString(), until(d, "| Y | " + TODAY + " | " + TODAY + " | PKA0001 | N | 2 | AT1001 |"));
        d.tap("[ ]#3");
        d.tap("전송취소");
        if (d.find("확인") != null) d.tap("확인");
        d.waitFor(1000);
        assertEquals(0, sent("PKA0001"));
        d.tap("닫기");                                       // the popup listens to the reader until it closes
    }

    @Test
    public void confirmsTheLabelsOfAnOrderAndSendsThem() throws Exception {
        Driver d = downloaded();
        d.tap("인수확인");
        d.tap("선택");
        d.type("품번", "AT");                                // shorter than a style part
        d.tap("선택");
        assertTrue(d.screen().toString(), until(d, "toast: 4자 이상 입력해 주세요."));
        d.type("품번", "AT10");
        d.tap("선택");
        assertTrue(d.screen().toString(), until(d, "1-AT1001-" + TODAY + "-001 | 8 | 0"));
        d.tap("1-AT1001-" + TODAY + "-001");
        d.tap("확인");
        assertTrue(d.screen().toString(), until(d, "row 3: 4 | AT1001-WH-95 | 2 | 0"));
        d.read(BK90_11, WH95_11, AJ_21);                    // AJ2002 is another order's label
        assertTrue(d.screen().toString(), until(d, "row 0: 1 | AT1001-BK-90 | 2 | 1") && d.shows("4 | AT1001-WH-95 | 2 | 1"));
        save(d);
        assertTrue(d.screen().toString(), until(d, "지시수량과 인수수량이 다릅니다. 저장하시겠습니까?"));
        d.tap("확인");
        assertTrue(d.screen().toString(), until(d, "toast: 저장되었습니다."));

        d.tap("닫기");
        d.tap("데이터 전송");
        d.tap("인수확인");
        assertTrue(d.screen().toString(), until(d, "1-AT1001-" + TODAY + "-001"));
        d.tap("[ ]#3");
        d.tap("전송#2");
        d.waitFor(1000);
        assertEquals(List.of("413000000011415431303031424B3930", "41300000001141543130303157483935"), HostedApp.server().rows(
                "SELECT CD_UID FROM TRANS JOIN TRANS_LINE USING(CD_SERVERBILL) WHERE BUSINESS='FACT_LABEL_TAKEOVER' AND CD_BILL=?"
                        + " ORDER BY CD_UID", "1-AT1001-" + TODAY + "-001").asList().stream().map(e -> e.getAsJsonObject().get("CD_UID").getAsString())
                .collect(Collectors.toList()));
        d.tap("닫기");
    }

    // ---- helpers
    /** The factory user on the FACT menu after downloading the databases of every listed style. */
    private static Driver downloaded() throws Exception {
        Driver d = factory();
        d.tap("선택");
        d.tap("선택#2");
        assertTrue(d.screen().toString(), until(d, "AT1001 | 8 | 0"));
        d.tap("[ ]#1");
        d.tap("확인");
        download(d);
        d.tap("닫기");
        return d;
    }

    private static void save(Driver d) throws Exception {
        d.tap("저장");
        d.tap("확인");
        d.waitFor(500);
    }

    /** The tags of a box the server holds as packed (sent). */
    private static int sent(String box) {
        return HostedApp.server().rows("SELECT COUNT(*) N FROM TRANS JOIN TRANS_LINE USING(CD_SERVERBILL) WHERE BUSINESS='FACT_DELIVERY'"
                + " AND CD_BILL=?", box).get(0).getAsJsonObject().get("N").getAsInt();
    }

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
