package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixmenex.Driver;
import com.ixmenex.HostedApp;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.connection.VirtualReader;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** The common forms (product inspection, product search, tag encoding, label request and response). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class CmnJobsTest {
    /** Tags of depart A at shop 1: AT1001-BK-90 serials 3 and 4, AT1001-WH-95 serial 3. */
    static final String E1 = "413000000003415431303031424B3930", E2 = "413000000004415431303031424B3930",
            E3 = "41300000000341543130303157483935";
    /** The tag seeded request LR0001 names (AT1001-BK-95 serial 3). */
    static final String BK95 = "413000000003415431303031424B3935";
    /** A tag of shop 1 of another style (AJ2002-BK-90), and a blank tag with its TID. */
    static final String OTHER = "413000000003414A32303032424B3930", BLANK = "E28011600000000000000001", TID = "E2801160AAAA0001";

    /** The reader's state is static: a run starts with none of an earlier test's dialogs, search or connection. */
    @Before
    public void freshReader() {
        ScannerHelper.Release(true);
    }

    /** Taps the first clickable view inside the view with this id (a spinner's text). */
    static void tapInside(Driver d, String id) throws Exception {
        clickable(d.find(id)).performClick();
        d.waitFor(100);
    }

    private static android.view.View clickable(android.view.View v) {
        if (v.isClickable()) return v;
        if (!(v instanceof android.view.ViewGroup)) return null;
        for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            android.view.View c = clickable(((android.view.ViewGroup) v).getChildAt(i));
            if (c != null) return c;
        }
        return null;
    }

    /** Logs in, downloads the master data, connects the reader and opens the form (after the menu taps). */
    static Driver open(String user, String... taps) throws Exception {
        Driver d = new Driver().start();
        d.login(user, "1234");
        for (int i = 0; i < taps.length - 1; i++) {
            d.tap(taps[i]);
            d.waitFor(300);
            for (int k = 0; k < 20 && d.find("공지사항") != null; k++) d.tap(d.find("닫기") != null ? "닫기" : "다음");
        }
        d.tap("다운로드");
        d.tap("다운로드");
        d.waitFor(800);
        d.tap("닫기");
        d.tap("시스템");
        d.tap("스캐너 연결");
        d.tap("BLUEBIRD");
        d.tap(taps[taps.length - 1]);
        return d;
    }

    static List<String> rows(Driver d) {
        return d.screen().stream().filter(s -> s.startsWith("  row ")).collect(java.util.stream.Collectors.toList());
    }

    @Test
    public void inspectionCountsTagsByProductAndByTag() throws Exception {
        Driver d = open("cs", "제품실사");
        d.read(E1, E2, E3);
        d.scan("8800000000022");        // AT1001-BK-95: the server gives one of its tags
        d.waitFor(500);
        d.scan("8800000000017");        // no such barcode: nothing counted
        d.waitFor(500);
        assertEquals(List.of("  row 0: 1 | AT1001-BK-90 | 2", "  row 1: 2 | AT1001-WH-95 | 1", "  row 2: 3 | AT1001-BK-95 | 1"), rows(d));
        d.tap("rb_display_rfid");
        assertEquals(4, rows(d).size());
        d.tap("초기화");
        assertEquals(0, rows(d).size());
    }

    @Test
    public void singleTagShowsItsHistory() throws Exception {
        Driver d = open("cs", "제품실사");
        d.tap("단건");
        d.scan(E3);
        d.waitFor(500);
        assertTrue(d.screen().toString(), d.shows("AT1001-WH-95(1) 시리얼 003 / 현재위치: 강남점"));
        assertTrue(rows(d).get(0), rows(d).get(0).contains("기초재고 |"));
    }

    @Test
    public void searchCountsTheTargetsTagsAndShowsStock() throws Exception {
        Driver d = open("shop1", "제품찾기");
        d.tap("rb_search_tag");
        d.type("et_search", "41300000");     // shorter than 12: refused
        d.key("enter");
        assertEquals("toast: 12자 이상 입력해 주세요.", last(d));
        d.type("et_search", E1);             // a full tag: its first 12 characters become the target
        d.key("enter");
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.find("시작").isEnabled());
        d.tap("rb_search_style");
        d.scan("AT10011BK900000");           // style AT1001, every color and size
        d.waitFor(500);
        d.read(E1, E2, E3, OTHER);
        assertEquals(List.of("  row 0: 1 | AT1001-BK-90 | 0 | 2", "  row 1: 2 | AT1001-WH-95 | 0 | 1"), rows(d));
        d.tap("재고 조회");                   // shop 1 holds serials 3 and 4 of each
        d.waitFor(500);
        assertEquals(List.of("  row 0: 1 | AT1001-BK-90 | 2 | 2", "  row 1: 2 | AT1001-WH-95 | 2 | 1"), rows(d));
    }

    @Test
    public void encodingWritesTheTagAndAFailedWriteShows() throws Exception {
        Driver d = open("admin", "CS 메뉴", "태그 인코딩");
        d.scan("AT1001");                   // too short for a product barcode
        assertTrue(d.shows("14자리 이상의 제품 바코드를 스캔하세요."));
        d.tap("확인");
        for (String serial : new String[]{"022", "023"}) {
            d.scan("AT10011BK900000");
            d.scan(serial);
            d.tap("선택");
            d.waitFor(300);
        }
        d.tap("AT1001-BK-90(1)");
        d.tap("인코딩");
        d.read(BLANK + ":" + TID);
        d.waitFor(300);
        String uid = "413000000022415431303031424B3930";
        VirtualReader.Tag tag = VirtualReader.tag(uid, null);
        assertEquals(TID, tag.tid);
        assertEquals("48534B52", tag.accessPw);
        assertEquals("48534B52", tag.killPw);
        assertTrue(tag.locked);
        d.read(uid + ":" + TID);            // the next row on the tag just locked: the write is refused
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.shows("WriteTagID : ACCESS_DENIED"));
        RowList rows = ((UsListView) d.find("listView")).rows();
        assertEquals(Row.Status.SUCCESS, rows.get(0).getRowStatus());
        assertEquals(Row.Status.ERROR, rows.get(1).getRowStatus());
    }

    @Test
    public void encodingAllRowsWritesNoFurtherTag() throws Exception {
        Driver d = open("admin", "CS 메뉴", "태그 인코딩");
        d.scan("AT10011BK900000");
        d.scan("031");
        d.tap("선택");
        d.waitFor(300);
        d.tap("AT1001-BK-90(1)");
        d.tap("인코딩");
        d.read("E28011600000000000000031:E2801160AAAA0031");
        d.waitFor(300);
        assertEquals("E2801160AAAA0031", VirtualReader.tag("413000000031415431303031424B3930", null).tid);
        VirtualReader.Tag second = VirtualReader.tag("E28011600000000000000032", "E2801160AAAA0032");
        d.read("E28011600000000000000032:E2801160AAAA0032");   // every row is encoded: nothing is written
        d.waitFor(300);
        assertEquals("E28011600000000000000032", second.epc);
        assertEquals("00000000", second.accessPw);
    }

    @Test
    public void labelRequestsAreSentListedAndCancelled() throws Exception {
        Driver d = open("shop1", "라벨신청/수령", "라벨신청");
        d.tap("btn_barcode");                          // lost: the camera reads the product barcode
        d.type("camera_scan_text", "AT10011BK900000");
        d.tap("확인");
        d.waitFor(300);
        tapInside(d, "spn_labelType");
        d.tap("가격택");
        d.tap("확인");
        d.tap("추가");                                 // no quantity yet
        assertEquals("toast: 수량을 입력해주세요.", last(d));
        d.type("et_qt", "2");
        d.tap("추가");
        assertEquals(List.of("  row 0: 1 | AT1001-BK-90(1) | 2 | 가격택"), rows(d));
        d.tap("전송");
        d.tap("확인");
        d.waitFor(300);
        d.tap("rb_request_type_bad");                  // bad: barcode and serial, apart or in one
        d.scan("AT10011BK900000");
        d.scan("003");
        d.waitFor(300);
        d.tap("확인");
        d.tap("가격택");
        d.tap("확인");
        d.scan("AT10011BK900000" + "004");
        d.waitFor(300);
        d.tap("확인");
        d.tap("케어라벨");
        d.tap("확인");
        assertEquals(2, rows(d).size());
        d.tap("전송");
        d.tap("확인");
        d.waitFor(300);
        assertEquals(List.of("LR0001 | 분실 | 1", "LR0002 | 분실 | 2", "LR0003 | 불량 | 2"), sentRequests(d));
        d.tap("LR0002");
        d.tap("확인");                                 // the request, read-only, can be cancelled
        d.waitFor(300);
        assertEquals(List.of("  row 0: 1 | AT1001-BK-90(1) | 2 | 가격택"), rows(d));
        d.tap("신청취소");
        d.tap("확인");
        d.waitFor(300);
        assertEquals(List.of("LR0001 | 분실 | 1", "LR0003 | 불량 | 2"), sentRequests(d));
    }

    @Test
    public void labelResponseClosesTheRequest() throws Exception {
        Driver d = open("shop1", "라벨신청/수령", "라벨수령");
        d.tap("btn_search");
        d.waitFor(300);
        assertTrue(rows(d).toString(), rows(d).get(0).endsWith("| AT1001-BK-95(1) | 케어라벨 | 1 | 0 | A | LR0001"));
        d.read(E1, BK95);                              // E1's product was not requested
        assertTrue(rows(d).toString(), rows(d).get(0).endsWith("| AT1001-BK-95(1) | 케어라벨 | 1 | 1 | A | LR0001"));
        d.tap("전송");
        d.tap("확인");
        d.waitFor(300);
        assertEquals("toast: 전송되었습니다.", last(d));
        d.tap("btn_search");
        d.waitFor(300);
        assertEquals(List.of(), rows(d));
    }

    /** The sent requests the search popup lists (number, type, quantity). */
    static List<String> sentRequests(Driver d) throws Exception {
        d.tap("조회");
        d.tap("선택");
        d.waitFor(300);
        return rows(d).stream().map(r -> r.replaceAll("^.*? \\| (LR\\d+ \\| \\S+ \\| \\d+) .*$", "$1")).collect(java.util.stream.Collectors.toList());
    }

    static String last(Driver d) {
        List<String> s = d.screen();
        return s.get(s.size() - 1);
    }
}
