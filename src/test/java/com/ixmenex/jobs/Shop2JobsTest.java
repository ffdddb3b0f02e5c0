package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.ixmenex.Driver;
import com.ixmenex.HostedApp;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

/**
 * Event-RT delivery, stock-taking (shop and WMS menu), price and stock inquiry, sale register,
 * through the app with the server stand-in and the reader stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class Shop2JobsTest {
    // shop 1's A tags (serials 3 and 4), a B tag (another depart), shop 2's A tag (serial 5)
    static final String TAG_BK90 = "413000000003415431303031424B3930", TAG_WH95 = "41300000000441543130303157483935";
    // shop 1's tags for the event return order EV0001 (AT1001 BK 95 and WH 90) and a jacket not on it
    static final String EV_BK95 = "413000000003415431303031424B3935", EV_WH90 = "41300000000341543130303157483930";
    static final String EV_BK95_2 = "413000000004415431303031424B3935";
    static final String TAG_JACKET = "413000000003414A32303032424B3930";
    static final String TAG_BK90_2 = "413000000004415431303031424B3930";
    // the warehouse's A tags (serials 1 and 2)
    static final String WMS_BK90 = "413000000001415431303031424B3930", WMS_JACKET = "413000000002414A3230303257483935";
    // shop 1's tags sold in the sale register (read by no other test here, so the reader reports the TIDs given)
    static final String SALE_WH90 = "41300000000441543130303157483930", SALE_JACKET = "413000000004414A3230303257483935";
    static final String TAG_B = "423000000003425431303031424B3930";
    // EAN of AT1001 BK 90 (an RFID product), AS3003 BK 00 (socks, barcode only) and AJ2002 BK 90 (a jacket on sale)
    static final String EAN_TSHIRT = "8800000000015", EAN_SOCKS = "8800000000091", EAN_JACKET = "8800000000053";

    @Test
    public void eventRtDelivery() throws Exception {
        Driver d = shopReady("shop1");
        d.tap("행사 RT 출고");
        ((UsEditText) d.find("et_order")).performButtonClick();
        view(d, UsDateView.class).performButtonClick();
        d.waitFor(300);
        d.tap("RQ0001");
        d.tap("확인");
        d.waitFor(300);
        assertEquals("W0001", ((UsEditText) d.find("et_tShop")).getText());
        d.read(EV_BK95);
        assertEquals("박스번호를 스캔하세요.", ShadowToast.getTextOfLatestToast());
        d.scan("P0001");
        d.waitFor(300);
        // the jacket is not on the order: left out
        d.read(EV_BK95_2, EV_WH90, TAG_JACKET);
        assertTrue(d.screen().toString(), d.shows("AT1001-BK-95 | 0 | 1") && d.shows("AT1001-WH-90 | 0 | 1"));
        d.tap("저장");
        d.tap("확인");
        d.waitFor(500);
        assertEquals("저장이 완료 됐습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("[1 " + EV_BK95_2 + ", 2 " + EV_WH90 + "]", local("SELECT NO_LINE, CD_UID FROM SHOP_EVENT_RT_DET ORDER BY NO_LINE").toString());
        // the pouch holds saved work of this order
        d.scan("P0001");
        d.waitFor(300);
        assertEquals("이미 사용된 행랑번호입니다.\n다른 행랑번호를 스캔해주세요.", ShadowToast.getTextOfLatestToast());

        press(d, "닫기");
        sendAll(d, "행사 RT 출고");
        assertTrue(d.screen().toString(), d.shows("P0001") && d.shows("RQ0001 | EV0001 | W0001 | AT1001 | 2"));
        checkAll(d);
        press(d, "전송취소");
        d.waitFor(500);
        assertTrue(d.shows("0 rows shown"));
        assertEquals("[N]", local("SELECT YN_TRANS FROM SHOP_EVENT_RT_MST").toString());
        d.tap("닫기");
    }

    @Test
    public void inventoryRegister() throws Exception {
        Driver d = shopReady("shop1");
        d.tap("재고실사");
        // order inspection needs an order
        d.tap("저장");
        d.tap("확인");
        assertTrue(d.shows("지시가 선택되지 않았습니다."));
        d.tap("확인");
        pickOrder(d);
        d.read(TAG_BK90, TAG_BK90_2, TAG_WH95, TAG_B);
        d.tap("저장");
        d.tap("확인");
        d.waitFor(500);
        assertEquals("[" + TAG_BK90 + ", " + TAG_BK90_2 + ", " + TAG_WH95 + "]",
                local("SELECT d.CD_UID FROM CMN_INVENTORY_DET d JOIN CMN_INVENTORY_MST m USING(DT_BILL, CD_BILL) WHERE m.CD_ORDER='INV0001' ORDER BY 1").toString());
        // the order again, saved unchanged: the screen starts afresh
        pickOrder(d);
        d.tap("저장");
        d.tap("확인");
        d.waitFor(500);
        assertTrue(d.screen().toString(), d.shows("읽음 0") && d.shows("0 rows shown"));
        // the order again: its saved work comes back with its reads, counted against the order's stock
        pickOrder(d);
        assertTrue(d.screen().toString(), d.shows("읽음 3"));
        d.longTap("AT1001");                // BK 90's 2 reads taken back: 차이 is the stock 16 less the 1 read left
        d.tap("확인");
        assertTrue(d.screen().toString(), d.shows("차이 15"));
        d.tap("rb_filter_inconsistency");
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.shows("AT1001 | WH | 95 | 2 | 1 | 1") && !d.shows("AT1001 | BK | 90 | 2 | 2 | 0"));
        press(d, "닫기");
        d.tap("button2");

        sendAll(d, "재고실사");
        assertTrue(d.screen().toString(), d.shows("INV0001") && d.shows("AT1001 | 3 | 전송완료"));
        // closing the order (confirm), then cancelling the confirmation
        d.tap("미확정");
        d.waitFor(500);
        checkAll(d);
        press(d, "마감전송");
        d.waitFor(500);
        d.tap("확정");
        d.waitFor(500);
        assertTrue(d.screen().toString(), d.shows("INV0001 | 1 | 3"));
        checkAll(d);
        press(d, "확정취소");
        d.waitFor(500);
        assertTrue(d.shows("0 rows shown"));
        d.tap("미확정");
        d.waitFor(500);
        assertTrue(d.shows("INV0001 | 1 | 3"));
        d.tap("닫기");
    }

    @Test
    public void wmsInventoryFromTheWmsMenu() throws Exception {
        Driver d = shopReady("wms");
        d.tap("재고실사");
        pickOrder(d);
        d.read(WMS_BK90, WMS_JACKET);
        d.tap("저장");
        d.tap("확인");
        d.waitFor(500);
        assertEquals("[W0001 INV0001 " + WMS_BK90 + ", W0001 INV0001 " + WMS_JACKET + "]", local("SELECT m.CD_CUSTOMER, m.CD_ORDER,"
                + " d.CD_UID FROM CMN_INVENTORY_DET d JOIN CMN_INVENTORY_MST m USING(DT_BILL, CD_BILL) ORDER BY 3").toString());
    }

    /** From the main menu: data transfer, this work's unsent bills all sent; then its sent list is shown. */
    private static void sendAll(Driver d, String work) throws Exception {
        d.tap("데이터 전송");
        d.tap(button(d, work));
        checkAll(d);
        press(d, "전송");
        d.waitFor(500);
        assertEquals("전송되었습니다.", ShadowToast.getTextOfLatestToast());
        d.tap("전송");
        d.waitFor(500);
    }

    /** Picks the stock-taking order INV0001 and lets its stock download. */
    private static void pickOrder(Driver d) throws Exception {
        ((UsEditText) d.find("et_orderDate")).performButtonClick();
        d.waitFor(300);
        d.tap("INV0001");
        d.tap("확인");
        d.waitFor(1000);
        d.tap("확인");
    }

    @Test
    public void productSearchShowsTagAndCurrentPrice() throws Exception {
        Driver d = shopReady("shop1");
        d.tap("조회");
        d.tap("상품 정보");
        d.scan(EAN_JACKET);
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.shows("AJ2002") && d.shows("BK/90") && d.shows("89,000") && d.shows("69,000"));
        // an unknown barcode leaves the product shown
        d.scan("8800000009999");
        d.waitFor(300);
        assertTrue(d.shows("AJ2002"));
        // the camera stand-in
        d.tap("btn_barcode");
        d.type("camera_scan_text", EAN_SOCKS);
        d.tap("확인");
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.shows("AS3003") && d.shows("BK/00") && d.shows("5,000"));
    }

    @Test
    public void productInquiryOwnAndOtherShopsStock() throws Exception {
        Driver d = shopReady("shop1");
        d.tap("매장재고조회");
        press(d, "조회");
        assertEquals("제품 바코드를 스캔하세요.", ShadowToast.getTextOfLatestToast());
        d.scan(EAN_TSHIRT);
        d.waitFor(300);
        press(d, "조회");
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.shows("AT1001-BK-90") && d.shows("39,000") && d.shows("BK | 90 | 2"));
        d.tap("rb_type_other");
        press(d, "조회");
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.shows("BK | 90 | 1 | 명동점 | 02-500-0002"));
    }

    @Test
    public void saleRegister() throws Exception {
        Driver d = shopReady("shop1");
        d.tap("판매등록");
        // the B tag is another depart's: the reader's filter drops it
        d.read(SALE_WH90 + ":E2801160000000000000A001", SALE_JACKET + ":E2801160000000000000A002", TAG_B);
        d.scan(EAN_SOCKS);
        d.scan(EAN_SOCKS);
        d.scan(EAN_TSHIRT);
        assertTrue(d.shows("RFID상품은 상품바코드로 등록 할 수 없습니다."));
        d.tap("확인");
        ((UsEditText) d.find("et_customerTel")).performButtonClick();
        d.type("etPhoneNumber", "0101234");
        ((UsEditText) d.find("etPhoneNumber")).performButtonClick();
        assertEquals("휴대폰 번호 10자리 이상을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        d.type("etPhoneNumber", "01012345678");
        ((UsEditText) d.find("etPhoneNumber")).performButtonClick();
        d.waitFor(300);
        d.tap("김고객");
        d.tap("확인");
        d.tap("저장");
        d.tap("확인");
        d.waitFor(300);
        assertEquals("저장이 완료 됐습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals("[01012345678 김고객 1 N]", local("SELECT DS_PHONE, DS_CUSTOMER, TP_SALE, YN_TRANS FROM SHOP_SALE_REGIST_MST").toString());
        assertEquals("[AT1001WH90 E2801160000000000000A001 1, AJ2002WH95 E2801160000000000000A002 1, AS3003BK00 8800000000091 2]",
                local("SELECT DS_BARCODE, DS_TID, QTY FROM SHOP_SALE_REGIST_DET ORDER BY NO_LINE").toString());

        d.tap("닫기");
        sendAll(d, "판매등록");
        assertTrue(d.screen().toString(), d.shows("전송완료 | 01012345678 | 김고객"));
        // UsApp's sale / return filter of the sent list, with the total bill count
        d.tap("전체");
        d.tap("반품");
        d.tap("확인");
        d.waitFor(300);
        assertEquals("0", field(d, "총 전표"));
        d.tap("반품");
        d.tap("판매");
        d.tap("확인");
        d.waitFor(300);
        assertEquals("1", field(d, "총 전표"));
        assertTrue(d.shows("1 rows shown"));
        d.tap("닫기");
    }

    /** Sale register: a reopened bill keeps its barcode line, and a later scan of that barcode adds to it. */
    @Test
    public void saleRegister_reopenedBillKeepsItsBarcodeLine() throws Exception {
        Driver d = shopReady("shop1");
        d.tap("판매등록");
        d.scan(EAN_SOCKS);
        d.scan(EAN_SOCKS);
        d.tap("저장");
        d.tap("확인");
        d.waitFor(300);
        ((UsEditText) d.find("et_bill")).performButtonClick();
        d.tap("선택");
        d.tapRow("판매");
        d.tap("확인");
        d.scan(EAN_SOCKS);
        assertTrue(d.screen().toString(), d.shows("1 rows shown"));
        d.tap("저장");
        d.tap("확인");
        d.waitFor(300);
        assertEquals("[AS3003BK00 8800000000091 3]", local("SELECT DS_BARCODE, DS_TID, QTY FROM SHOP_SALE_REGIST_DET").toString());
    }

    /** Logs in, connects the reader and downloads the master and info databases; back on the main menu. */
    private static Driver shopReady(String user) throws Exception {
        Driver d = new Driver().start();
        d.login(user, "1234");
        d.tap("시스템");
        d.tap("스캐너 연결");
        d.tap("BLUEBIRD");
        d.tap("다운로드");
        d.tap("다운로드");
        d.waitFor(500);
        d.tap("닫기");
        return d;
    }

    /** The shown views of every window, top window first. */
    private static List<View> shown(Driver d) {
        List<View> all = new ArrayList<>();
        List<View> windows = d.windows();
        for (int w = windows.size() - 1; w >= 0; w--) {
            int from = all.size();
            all.add(windows.get(w));
            for (int i = from; i < all.size(); i++)
                if (all.get(i) instanceof ViewGroup)
                    for (int k = 0; k < ((ViewGroup) all.get(i)).getChildCount(); k++) all.add(((ViewGroup) all.get(i)).getChildAt(k));
        }
        all.removeIf(v -> !v.isShown());
        return all;
    }

    /** The text of the shown button that starts with this text (a work button of the data transfer). */
    private static String button(Driver d, String start) {
        for (View v : shown(d))
            if (v instanceof Button && ((Button) v).getText().toString().startsWith(start)) return ((Button) v).getText().toString();
        throw new IllegalArgumentException("no button: " + start);
    }

    /** The first shown view of this class, top window first. */
    private static <T extends View> T view(Driver d, Class<T> cls) {
        for (View v : shown(d)) if (cls.isInstance(v)) return cls.cast(v);
        throw new IllegalArgumentException("no " + cls.getSimpleName());
    }

    /** Taps the shown button (not a radio or check box) with this text, top window first. */
    private static void press(Driver d, String text) throws Exception {
        for (View v : shown(d))
            if (v instanceof Button && !(v instanceof CompoundButton) && ((Button) v).getText().toString().equals(text)) {
                v.performClick();
                d.waitFor(100);
                return;
            }
        throw new IllegalArgumentException("no button: " + text);
    }

    /** Ticks the check-all box of the top list. */
    private static void checkAll(Driver d) throws Exception {
        for (View v : shown(d))
            if (v instanceof CheckBox && ((CheckBox) v).getText().length() == 0) {
                v.performClick();
                Driver.settle();
                return;
            }
        throw new IllegalArgumentException("no check box");
    }

    /** The text of the shown field with this title, top window first. */
    static String field(Driver d, String title) {
        for (View v : shown(d))
            if (v instanceof UsEditText && title.equals(((UsEditText) v).getTitle())) return ((UsEditText) v).getText();
        throw new IllegalArgumentException("no field: " + title);
    }

    /** Rows of the local work database (values joined by spaces), read off the main thread as Room asks. */
    static List<String> local(String sql) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            List<String> out = new ArrayList<>();
            try (Cursor c = WorkDatabase.getWorkDatabase(RuntimeEnvironment.getApplication(), null).getOpenHelper()
                    .getReadableDatabase().query(sql)) {
                while (c.moveToNext()) {
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : " ").append(c.getString(i));
                    out.add(sb.toString());
                }
            }
            return out;
        }).get();
    }
}
