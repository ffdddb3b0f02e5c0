/*
 * Runs each warehouse inspection menu end to end through a Driver, which works the app's screens,
 * reads simulated tags and scans barcodes. Every test starts from open(), which logs in as the
 * warehouse user, connects the reader, downloads the master data and opens one menu. The tap and
 * scan helpers wait through idle() before the next step, so that the screen lines that has()
 * searches already show the outcome. Most tests end by sending and then listing, loading or
 * deleting what was sent, through the shared helpers below.
 */
package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixmenex.Driver;
import com.ixmenex.HostedApp;
import com.ixmenex.common.views.listview.UsListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.List;

/** The warehouse inspections, as the warehouse user carries them out through the app and the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class WmsJobsTest {

    /**
     * The tag read before any box is scanned only brings the toast asking for the box number.
     * After BOXA0001 is scanned, serials 7 and 8 of AT1001BK90 are two pieces of one product,
     * which the AT1001-BK-90 row shows as inspected 2.
     */
    @Test
    public void enterInspection_boxTagsForcedConfirmListAndDelete() throws Exception {
        Driver d = open("입고검수");
        d.read(tag("A", 7, "AT1001BK90"));
        assertTrue(has(d, "toast: 박스번호를 스캔하세요."));
        scan(d, "BOXA0001");
        d.read(tag("A", 7, "AT1001BK90"), tag("A", 8, "AT1001BK90"), tag("A", 7, "AT1001WH95"), tag("A", 1, "AJ2002BK90"), tag("B", 1, "BT1001BK90"));
        // the style view: target and inspected per product; the B tag is not this depart's
        assertTrue(d.screen().toString(), has(d, "| AT1001-BK-90 | 2 | 2"));
        assertTrue(has(d, "합계 5"));
        send(d);
        assertTrue(has(d, "message: 강제확정으로 전송 하시겠습니까?"));
        // button2 is the dialog button that these tests use to answer yes to each question, here
        // the forced-confirm one.
        tap(d, "button2");
        assertTrue(has(d, "toast: 입고되었습니다."));
        loadSent(d, "| PO0001-1 | BOXA0001 |", "BOXA0001");
        deleteSent(d);
        listSent(d);
        // After the delete, the same search finds no rows.
        assertTrue(has(d, "list -: 0 rows shown"));
    }

    /**
     * A 7-character waybill is refused, and the toast names its length. With tags of a product the
     * waybill does not hold, the send is stopped by a message. The form is then reset and
     * confirmed, and the work is redone with the pouch option, the pouch barcode first and then
     * the full waybill.
     */
    @Test
    public void deliveryInspection_waybillPouchTransmitListAndDelete() throws Exception {
        Driver d = open("출고검수");
        d.tapRow("출고검수");
        scan(d, "WB00002");
        assertTrue(has(d, "toast: 스캔한 바코드를 확인해주세요.[WB00002] - 7 자리"));
        scan(d, "WB0000000002");
        d.read(tag("A", 1, "AT1001BK90"), tag("A", 1, "AJ2002BK95"));
        send(d);
        assertTrue(has(d, "message: 출고 대상 상품이 아닌 상품이 존재합니다."));
        tap(d, "button2");
        tap(d, "초기화");
        tap(d, "button2");
        tap(d, "chk_pouch");
        scan(d, "PCH0000000000001");
        scan(d, "WB0000000002");
        d.read(tag("A", 1, "AT1001BK90"), tag("A", 2, "AT1001BK90"), tag("A", 1, "AJ2002WH95"));
        assertTrue(has(d, "| AT1001-BK-90 | 2 | 2"));
        send(d);
        assertTrue(d.screen().toString(), has(d, "toast: 출고되었습니다."));
        loadSent(d, "| WB0000000002 | S0001 | 강남점 | 3 | 3 |", "WB0000000002");
        // The loaded bill still shows the pouch it was sent with.
        assertTrue(has(d, "edit -: PCH0000000000001"));
        deleteSent(d);
    }

    /**
     * Box tags are refused until a return box is scanned. rb_tp_rfid switches to the view with one
     * row per tag, where the row count and the "검수 3" total are checked.
     */
    @Test
    public void returnInspection_boxTagsRfidViewForcedConfirmList() throws Exception {
        Driver d = open("반품검수");
        d.read(tag("A", 10, "AJ2002BK90"));
        assertTrue(has(d, "toast: 박스번호를 스캔하세요."));
        scan(d, "RTBOXA0001");
        tap(d, "rb_tp_rfid");
        d.read(tag("A", 10, "AJ2002BK90"));
        d.read(tag("A", 14, "AJ2002BK90"), tag("A", 10, "AJ2002WH95"), tag("A", 3, "AT1001BK90"));
        // one row per tag read; a tag not in the box is not taken
        assertEquals(3, ((UsListView) d.find("listView")).rows().size());
        assertTrue(has(d, "검수 3"));
        send(d);
        assertTrue(has(d, "강제확정 하시겠습니까?"));
        tap(d, "button2");
        assertTrue(has(d, "toast: 전송되었습니다."));
        listSent(d);
        assertTrue(has(d, "| RTBOXA0001 | S0001 | 강남점 | 5 | 3 |"));
    }

    /**
     * RTBOXA0001 is scanned twice and RTBOXZ9999 once. Only the first scan counts as normal, and
     * the repeat (shown with 0) and the other box make 2 errors out of 3, while the arrived list
     * keeps the one box.
     */
    @Test
    public void returnArrive_boxesOnceEachAndTheArrivedList() throws Exception {
        Driver d = open("반품도착 검품");
        scan(d, "RTBOXA0001");
        scan(d, "RTBOXA0001");
        scan(d, "RTBOXZ9999");
        assertTrue(has(d, "RTBOXA0001 | 강남점 | 1 | 5 | 도착 처리되었습니다."));
        assertTrue(has(d, "RTBOXA0001 | 강남점 | 1 | 0 | 이미 도착 처리된 박스입니다."));
        assertTrue(has(d, "정상 1") && has(d, "오류 2") && has(d, "합계 3"));
        listSent(d);
        assertTrue(has(d, "list -: 1 rows shown"));
    }

    /**
     * A tag read before a bill is chosen only brings the toast asking for one. After the bill is
     * sent, choosing it again leaves 전송 disabled.
     */
    @Test
    public void otherDeliveryInspection_billOfTheDayTagsTransmit() throws Exception {
        Driver d = open("기타입/출고 검수");
        d.read(tag("A", 1, "AJ2002BK90"));
        assertTrue(has(d, "toast: 기타입출고 지시를 선택해주세요."));
        selectOtherBill(d);
        d.read(tag("A", 1, "AJ2002BK90"));
        assertTrue(has(d, "| AJ2002-BK-90 | 1 | 1"));
        send(d);
        assertTrue(has(d, "toast: 처리되었습니다."));
        selectOtherBill(d);
        assertTrue(has(d, "전송 (disabled)"));
    }

    /**
     * The schedule dialog is filtered to uninspected bills (rb_inspected_n) and IN0001 is picked.
     * A tag of another SKU is refused. Sending with counts that differ from the schedule is
     * stopped, and the send only goes through after the remaining tags are read. With the
     * inspected filter (rb_inspected_y) the bill then shows as Y.
     */
    @Test
    public void enterReturnInspection_scheduleOtherSkuRefusedCountsTransmit() throws Exception {
        Driver d = open("반품");
        d.tapRow("업체반품검수");
        tap(d, "선택");
        tap(d, "rb_inspected_n");
        tap(d, "선택");
        d.tapRow("IN0001");
        tap(d, "button2");
        d.read(tag("A", 13, "AJ2002BK90"), tag("A", 13, "AJ2002BK95"), tag("A", 1, "AT1001WH90"));
        assertTrue(has(d, "toast: 작업할 상품과 다른 SKU 상품은 리딩할 수 없습니다."));
        send(d);
        assertTrue(has(d, "message: 업체반품 예정 수량과 검수 수량이 상이한 상품이 존재합니다."));
        tap(d, "button2");
        d.read(tag("A", 13, "AJ2002WH90"), tag("A", 13, "AJ2002WH95"));
        send(d);
        assertTrue(has(d, "toast: 처리되었습니다."));
        tap(d, "선택");
        tap(d, "rb_inspected_y");
        tap(d, "선택");
        assertTrue(has(d, "Y | V0001 | V0001 : 협력업체 |"));
        assertTrue(has(d, "| IN0001 | AJ2002 | 4 | 4"));
    }

    /**
     * The warehouse user logged in, the reader connected, the master data downloaded (the tag codes come with it) and
     * the form opened from the WMS menu.
     */
    private static Driver open(String menu) throws Exception {
        Driver d = new Driver().start();
        d.login("wms", "1234");
        // The menu title is read through text(), so it must be on the screen before the reader is
        // connected.
        assertEquals("물류센터", text(d, "menu_title"));
        // Plain d.tap calls do not wait through idle(), unlike the tap helper.
        d.tap("스캐너 연결");
        d.tap("BLUEBIRD");
        tap(d, "다운로드");
        tap(d, "다운로드");
        assertTrue(has(d, "toast: 다운로드가 완료되었습니다."));
        d.tap("닫기");
        tap(d, menu);
        return d;
    }

    /** A tap, then until the server's answer is in (no busy dialog shown). */
    private static void tap(Driver d, String key) throws Exception {
        d.tap(key);
        idle(d);
    }

    private static void scan(Driver d, String barcode) throws Exception {
        d.scan(barcode);
        idle(d);
    }

    private static void idle(Driver d) throws Exception {
        // Polls up to 50 times, 100 ms apart, so about 5 s in all. It returns at once when no
        // "[dialog]" line is on screen, or when the line after the last one is not a toast. It
        // keeps waiting while the dialog line is last or is followed by a toast. On timeout it
        // returns without failing, and the next assertion decides.
        for (int i = 0; i < 50; i++) {
            List<String> s = d.screen();
            int k = s.lastIndexOf("[dialog]");
            if (k < 0 || k + 1 < s.size() && !s.get(k + 1).startsWith("toast:")) return;
            d.waitFor(100);
        }
    }

    /** From the list of what was sent, loads one: it can only be deleted. */
    private static void loadSent(Driver d, String row, String code) throws Exception {
        listSent(d);
        assertTrue(has(d, row));
        // The row is picked by its code, and button2 loads it.
        d.tapRow(code);
        tap(d, "button2");
        assertTrue(has(d, "전송 (disabled)"));
    }

    /** The list of what was sent: the code field's button, then the search button of its dialog. */
    private static void listSent(Driver d) throws Exception {
        tap(d, "선택");
        tap(d, "선택");
    }

    /** Transmit, and yes to "send?". */
    private static void send(Driver d) throws Exception {
        tap(d, "전송");
        tap(d, "button2");
    }

    private static void deleteSent(Driver d) throws Exception {
        tap(d, "삭제");
        tap(d, "button2");
        assertTrue(has(d, "toast: 삭제되었습니다."));
    }

    private static void selectOtherBill(Driver d) throws Exception {
        d.tap("btn_other_search");
        tap(d, "선택");
        d.tapRow("OUT0001");
        tap(d, "button2");
    }

    private static boolean has(Driver d, String text) {
        // Substring match on each screen line, so a text matches wherever it appears inside a
        // longer line.
        for (String line : d.screen()) if (line.contains(text)) return true;
        return false;
    }

    private static String text(Driver d, String id) {
        // Finds the first line holding " id: " and returns everything after the first ": " in that
        // line, or null when no line has it.
        for (String line : d.screen()) if (line.contains(" " + id + ": ")) return line.substring(line.indexOf(": ") + 2);
        return null;
    }

    /** The seeded tag: the depart letter's hex, "30", an 8-digit serial, then the product code's ASCII hex. */
    private static String tag(String depart, int serial, String product) {
        // The depart's first character alone becomes two hex digits, and the serial is zero-padded
        // to 8 digits. For example, tag("A", 7, "AT1001BK90") gives "41" + "30" + "00000007" +
        // "415431303031424B3930", which is 32 hex characters.
        StringBuilder sb = new StringBuilder(String.format("%02X30%08d", (int) depart.charAt(0), serial));
        for (byte b : product.getBytes(StandardCharsets.US_ASCII)) sb.append(String.format("%02X", b));
        return sb.toString();
    }
}
