/*
 * Runs the system menu and the common screens through the Driver, then checks the results in
 * server tables, the local Room work database, downloaded SQLite files, preferences and the
 * virtual reader. Tests that need local bills insert them through db on a background thread before
 * opening the screens that list them. List rows and dialog buttons are found by walking the window
 * view trees. checkRow ticks a row's check box and tapButton presses a plain button, and each
 * settles the app afterwards. State such as preferences, DefSetting and the server's tables is
 * read back right after the taps that change it.
 */
package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixmenex.Driver;
import com.ixmenex.R;
import org.robolectric.shadows.ShadowToast;
import com.ixmenex.HostedApp;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.entities.shop.ReturnRegistDetail;
import com.ixmenex.common.database.room.entities.shop.ReturnRegistMaster;
import com.ixmenex.common.database.room.entities.shop.SaleRegisterDetail;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.option.Power;
import com.ixmenex.common.scanner.option.ScannerCustomPref;
import com.ixmenex.common.scanner.option.ScannerSetting;
import com.ixmenex.common.utils.preference.DefPref;
import com.ixmenex.hanSung.scanner.FormScannerOption;
import com.ixmenex.common.scanner.connection.VirtualReader;
import com.ixmenex.common.utils.code.RfidCodeUtils;
import com.ixmenex.common.database.room.entities.shop.SaleRegisterMaster;

import org.junit.Test;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import java.util.Collections;
import java.io.File;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** System actions and the common screens, through the app as the start runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w400dp-h1000dp")
public class SysJobsTest {

    /**
     * Computed once at class load in the default time zone. Room bills use it with the dashes
     * removed (yyyyMMdd), while the notice list shows it with dashes.
     */
    private static final String TODAY = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());

    /** Runs a local DB read off the main thread, as Room requires. */
    private static <T> T db(Callable<T> read) throws Exception {
        // Each call makes a new single-thread executor and blocks on get. An exception from the
        // callable surfaces wrapped in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(read).get();
    }

    /** Logs in, leaving the notices the menu pops up open. */
    private static Driver loginKeepingNotices(String id) throws Exception {
        Driver d = new Driver().start();
        // Waits up to 50 rounds of 100 ms for the login screen, because the start may still be on
        // an earlier screen.
        for (int i = 0; i < 50 && !d.isShowing("LoginActivity"); i++) d.waitFor(100);
        d.type("et_login_id", id);
        d.type("et_login_password", "1234");
        d.tap("btn_login");
        d.waitFor(500);
        return d;
    }

    @Test
    public void noticePopupHidesANoticeForGoodAndTheListShowsAll() throws Exception {
        Driver d = loginKeepingNotices("shop1");
        assertTrue(d.shows("재고조사 안내"));
        // This button hides the first notice permanently, and the next notice in line then pops
        // up.
        d.tap("다시 보지 않기");
        assertTrue(d.shows("시스템 점검 안내"));
        d.tap("닫기");
        d.tap("시스템");
        d.tap("공지사항");
        d.waitFor(300);
        // The hidden notice no longer pops up by itself, yet the list still holds it as today's
        // date, two spaces, then the title.
        assertTrue(d.screen().toString(), d.find("재고조사 안내") == null && d.shows(TODAY + "  재고조사 안내"));
        d.tap(TODAY + "  재고조사 안내");
        assertTrue(d.shows("이번 달 말일에 매장 재고조사가 있습니다."));
        d.tap("닫기");
        d.tap("닫기");
        // Backing out of the menu and confirming ends the session. The second login then shows
        // that only the other notice pops up.
        d.back();
        d.tap("확인");
        d = loginKeepingNotices("shop1");
        assertTrue(d.screen().toString(), d.shows("시스템 점검 안내") && !d.shows("재고조사 안내"));
    }

    @Test
    public void downloadWritesMasterAndInfoDbAndAFailureRemovesThem() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        d.tap("다운로드");
        // The menu entry and the dialog button share the label, so tapButton presses only the
        // plain button in the top window.
        tapButton(d, "다운로드");
        d.waitFor(1000);
        assertTrue(d.screen().toString(), d.shows("다운로드가 완료되었습니다."));
        assertTrue(RfidCodeUtils.isInitialize());
        // The info DB is opened read-only straight from its file path to check the first
        // enter-target bill.
        File info = new File(ProjectManager.dbHelper().findDbByDbName(DefConst.DB_INFO).getPath());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(info.getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT CD_BILL FROM SHOP_ENTER_TARGET_MST", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("WB0000000001", c.getString(0));
        }
        // With the server stopped, the second download fails, and the info DB file must be
        // removed.
        HostedApp.server().stop();
        tapButton(d, "다운로드");
        d.waitFor(1000);
        assertTrue(d.screen().toString(), d.shows("다운로드에 실패했습니다."));
        assertFalse(info.exists());
    }

    @Test
    public void workCheckCountsAndTheUpdateMarksABillTheServerHasAsSent() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        String day = TODAY.replace("-", "");
        ReturnRegistMaster m = new ReturnRegistMaster(day, "RB0001");
        m.TP_RETURN = "1";
        m.TP_BOX = "1";
        m.YN_RFID = "Y";
        m.DT_TARGET = day;
        m.CD_TARGET = "TG0001";
        m.DS_TARGET = "시즌 반품";
        ReturnRegistDetail t = new ReturnRegistDetail();
        t.DT_BILL = day;
        t.CD_BILL = "RB0001";
        t.NO_LINE = "1";
        t.CD_UID = "413000000004415431303031424B3930";
        t.CD_STYLE = "AT1001";
        t.CD_COLOR = "BK";
        t.CD_SIZE = "90";
        t.QTY = 1;
        // The DAO is obtained off the main thread as well, then reused by the later db calls.
        ShopDao dao = db(() -> WorkDatabase.getWorkDatabase(d.current(), null).shopDao());
        // The sum only gives the callable a return value; both inserts run within this one call.
        db(() -> dao.insertShopReturnMaster(m) + dao.insertShopReturnDetails(Collections.singletonList(t)).size());
        d.tap("데이터 전송");
        // The category tile shows the unsent and sent counts on its second line.
        d.tap("반품등록\n미전송 1 / 전송 0");
        checkRow(d, "RB0001");
        tapButton(d, "전송");
        d.tap("닫기");
        assertEquals(1, HostedApp.server().count("SELECT COUNT(*) FROM TRANS WHERE BUSINESS='SHOP_RETURN_REGIST' AND CD_BILL='RB0001'"));
        // the server's answer got lost: the bill stays unsent on the handheld
        m.YN_TRANS = "N";
        // Puts the local flag back to unsent, so the handheld and the server now disagree about
        // this bill.
        db(() -> dao.updateShopReturnMaster(m));
        d.tap("닫기");
        d.tap("시스템");
        d.tap("작업 확인");
        d.waitFor(500);
        // Work check counts the bill in the first number. After the update against the server,
        // that number drops to 0 and the result names RB0001 as moved from unsent to sent.
        assertTrue(d.screen().toString(), d.shows("반품등록 | 1 | 1"));
        d.tap("업데이트");
        d.tap("확인");
        d.waitFor(500);
        assertTrue(d.screen().toString(), d.shows("반품등록 | 0 | 1"));
        d.tap("확인");
        assertTrue(d.screen().toString(), d.screen().toString().contains("RB0001 >> 미전송에서 전송으로 업데이트"));
    }

    @Test
    public void scannerConnectRemembersTheScannerAndReconnectsIt() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        d.tap("스캐너 설정");
        assertTrue(d.shows("연결된 스캐너가 없습니다."));
        d.tap("시스템");
        d.tap("스캐너 연결");
        // Connecting C72 stores it as the last scanner and writes region option 22 to the reader.
        d.tap("C72");
        assertTrue(ScannerHelper.IsConnected());
        assertEquals("C72", DefPref.LAST_CONNECTED_SCANNER.get().getCode());
        assertEquals(22, VirtualReader.options.get(ScannerCustomPref.C27_REGION));
        // After each release, opening a screen reconnects the remembered scanner. The count of 1
        // after the tag read proves the form's reader works.
        ScannerHelper.Release(true);
        d.tap("데이터 전송");
        assertTrue(ScannerHelper.IsConnected());
        d.back();
        ScannerHelper.Release(true);
        d.tap("제품실사#2");
        d.read("413000000003415431303031424B3930");
        assertTrue(d.screen().toString(), d.shows("합계 1"));
    }

    @Test
    public void scannerOptionsSavePowerPerFormAndTheReaderSettings() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        d.tap("시스템");
        d.tap("스캐너 연결");
        d.tap("BLUEBIRD");
        d.tap("스캐너 설정");
        // The dump must show the encoding option row at 5 dBm before the change.
        assertTrue(d.screen().toString(), d.screen().toString().contains("option_name: 태그 인코딩, button -: VALUE_05 : 5 dBm"));
        // Picks the 30 dBm cell, changes it to 10 dBm and confirms.
        d.tap("VALUE_30 : 30 dBm");
        d.tap("10 dBm");
        d.tap("확인");
        List<View> windows = d.windows();
        // The last entry of d.windows is the top dialog; ticking its first visible check box is
        // what turns MENU_ENABLE on.
        first(windows.get(windows.size() - 1), CompoundButton.class).performClick();
        d.tap("확인");
        // Power is stored per scanner and per form. Opening product inspection applies it, so the
        // reader reports 10.
        assertEquals(Power.VALUE_10, new ScannerSetting(d.current(), "BLUEBIRD").getPower(FormScannerOption.CMN_PRODUCT_INSP));
        assertTrue(ScannerCustomPref.MENU_ENABLE.get());
        assertEquals(0, VirtualReader.options.get(ScannerCustomPref.BLUEBIRD_REGION));
        d.tap("제품실사");
        assertEquals(10, VirtualReader.power);
    }

    @Test
    public void brandChangedFromTheTopBar() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        d.tap("데이터 전송");
        // Picking the brand already in use is refused with a toast. Picking 브랜드B takes two
        // confirmations and updates DefSetting, the top bar and the last-login preference.
        d.tap("top_brand_title");
        d.tap("확인");
        assertEquals(d.current().getString(R.string.msg_is_equals_current_using_depart_and_customer), ShadowToast.getTextOfLatestToast());
        d.tap("top_brand_title");
        d.tap("브랜드B");
        d.tap("확인");
        d.tap("확인");
        assertEquals("B", DefSetting.CD_DEPART);
        assertTrue(d.screen().toString(), d.shows("브랜드B"));
        assertEquals("B", DefPref.LAST_LOGIN_CUSTOMER_DEPART.get().CD_DEPART);
    }

    @Test
    public void deleteOldDataRemovesTheUnsentBillsUpToTheDate() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        saleBills();
        d.tap("시스템");
        d.tap("지난 데이터 삭제");
        // With rb_trans_yes, both unsent bills of today are still found afterwards.
        d.tap("rb_trans_yes");
        d.tap("확인");
        d.tap("확인");
        String day = TODAY.replace("-", "");
        ShopDao dao = db(() -> WorkDatabase.getWorkDatabase(d.current(), null).shopDao());
        assertEquals(2, (int) db(() -> dao.getSaleNotTransStatusList(DefSetting.CD_COMPANY, DefSetting.CD_DEPART,
                DefSetting.CD_CUSTOMER, DefSetting.EQUIP_NUM, DefSetting.CD_USER, day, day, "N").size()));
        d.tap("시스템");
        d.tap("지난 데이터 삭제");
        // rb_trans_no removes the unsent bills up to the date, leaving none.
        d.tap("rb_trans_no");
        d.tap("확인");
        d.tap("확인");
        assertTrue(d.screen().toString(), d.shows("삭제되었습니다."));
        assertEquals(0, (int) db(() -> dao.getSaleNotTransStatusList(DefSetting.CD_COMPANY, DefSetting.CD_DEPART,
                DefSetting.CD_CUSTOMER, DefSetting.EQUIP_NUM, DefSetting.CD_USER, day, day, "N").size()));
    }

    /** Two unsent sale bills of shop 1 in the local work, as the sale form stores them (tags of its own). */
    private static void saleBills() throws Exception {
        String day = TODAY.replace("-", "");
        db(() -> {
            ShopDao dao = WorkDatabase.getWorkDatabase(RuntimeEnvironment.getApplication(), null).shopDao();
            // Writes bills 0001 and 0002 with one line each. The UID differs by n, giving a 3 for
            // the first and a 4 for the second after the run of zeros, so the tags are distinct.
            for (int n = 1; n <= 2; n++) {
                SaleRegisterMaster m = new SaleRegisterMaster(day, "000" + n);
                m.TP_SALE = "1";
                m.YN_TRANS = "N";
                m.DS_PHONE = "";
                m.DS_CUSTOMER = "";
                m.DM_SAVE = day + "120000";
                dao.insertShopSaleMaster(m);
                SaleRegisterDetail t = new SaleRegisterDetail();
                t.DT_BILL = day;
                t.CD_BILL = "000" + n;
                t.NO_LINE = "1";
                t.CD_STYLE = "AT1001";
                t.CD_COLOR = "BK";
                t.CD_SIZE = "90";
                t.DS_BARCODE = "AT1001BK90";
                t.CD_UID = "41300000000" + (2 + n) + "415431303031424B3930";
                t.DS_TID = "E280";
                t.QTY = 1;
                dao.insertShopSaleDetails(java.util.Collections.singletonList(t));
            }
            // A Callable must return a value, so null is returned.
            return null;
        });
    }

    @Test
    public void dataTransferSendsOneBillAndDeletesTheOther() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        saleBills();
        d.tap("데이터 전송");
        d.tap("판매등록\n미전송 2 / 전송 0");
        assertTrue(d.screen().toString(), d.shows("0001 | 판매 | 1 | RFID") && d.shows("0002 | 판매 | 1 | RFID"));
        tapButton(d, "전송");
        // Sending with no row ticked only shows the no-selection message.
        assertTrue(d.shows("선택된 항목이 없습니다."));
        checkRow(d, "0001");
        tapButton(d, "전송");
        assertTrue(d.screen().toString(), d.shows("전송되었습니다.") && !d.shows("0001 | 판매 | 1 | RFID"));
        // One TRANS row on the server for 0001 shows the bill was sent once.
        assertEquals(1, HostedApp.server().count("SELECT COUNT(*) FROM TRANS WHERE BUSINESS='SHOP_SALE_REGIST' AND CD_BILL='0001'"));
        checkRow(d, "0002");
        tapButton(d, "삭제");
        assertTrue(d.screen().toString(), d.shows("삭제되었습니다.") && !d.shows("0002 | 판매 | 1 | RFID"));
        // A raw query on Room's open helper confirms that deleting 0002 also removed its detail
        // rows.
        assertEquals(0, (int) db(() -> {
            try (Cursor c = WorkDatabase.getWorkDatabase(d.current(), null).getOpenHelper().getReadableDatabase()
                    .query("SELECT * FROM SHOP_SALE_REGIST_DET WHERE CD_BILL = '0002'")) {
                return c.getCount();
            }
        }));
        d.tap("전송");
        // The sent list shows 0001 with Y and today's date without dashes.
        assertTrue(d.screen().toString(), d.screen().toString().contains("Y | " + TODAY.replace("-", "") + " | 0001 |"));
        d.tap("닫기");
        assertTrue(d.screen().toString(), d.shows("판매등록\n미전송 0 / 전송 1"));
    }

    /** Ticks the check box of the shown list row that holds this text (the top window first). */
    private static void checkRow(Driver d, String text) throws Exception {
        List<View> roots = d.windows();
        // Scans from the last window down, so a dialog's list is checked before the screen behind
        // it. Throws IllegalArgumentException if no window has a matching row.
        for (int i = roots.size() - 1; i >= 0; i--) {
            CompoundButton box = rowBox(roots.get(i), text);
            if (box != null) {
                box.performClick();
                Driver.settle();
                return;
            }
        }
        throw new IllegalArgumentException("no row: " + text);
    }

    private static CompoundButton rowBox(View v, String text) {
        // Hidden views and non-groups end this branch. Inside an AdapterView or RecyclerView, each
        // direct child is treated as a row.
        if (!(v instanceof ViewGroup) || !v.isShown()) return null;
        ViewGroup g = (ViewGroup) v;
        if (g instanceof AdapterView || g instanceof RecyclerView) {
            for (int i = 0; i < g.getChildCount(); i++)
                if (holds(g.getChildAt(i), text)) return first(g.getChildAt(i), CompoundButton.class);
            return null;
        }
        for (int i = 0; i < g.getChildCount(); i++) {
            CompoundButton b = rowBox(g.getChildAt(i), text);
            if (b != null) return b;
        }
        return null;
    }

    private static boolean holds(View v, String text) {
        // The text must equal the whole TextView text; a substring does not match.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (holds(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static <T extends View> T first(View v, Class<T> cls) {
        // Depth-first and pre-order. A hidden match is skipped, but its children are still
        // searched.
        if (cls.isInstance(v) && v.isShown()) return cls.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = first(((ViewGroup) v).getChildAt(i), cls);
                if (f != null) return f;
            }
        return null;
    }

    /** Taps the plain button (not a radio or check box) with this text in the top window. */
    private static void tapButton(Driver d, String text) throws Exception {
        List<View> roots = d.windows();
        // Only the top window is searched, so a button with the same label behind a dialog is
        // never pressed.
        View b = button(roots.get(roots.size() - 1), text);
        if (b == null) throw new IllegalArgumentException("no button: " + text);
        b.performClick();
        Driver.settle();
        d.follow();
    }

    private static View button(View v, String text) {
        if (!v.isShown()) return null;
        // CompoundButton extends Button, so radio buttons and check boxes are excluded explicitly.
        // A hidden view cuts off its whole subtree.
        if (v instanceof Button && !(v instanceof CompoundButton) && ((Button) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = button(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

}
