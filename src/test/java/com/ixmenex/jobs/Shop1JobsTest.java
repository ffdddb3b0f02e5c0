/*
 * Runs the shop's receiving, return and RT jobs end to end through Driver, checking toasts, listed
 * rows and, for the free return, the saved detail rows. Most tests begin with shop(), which logs
 * in, connects the reader and downloads before any form opens, and releaseReader runs after every
 * test because the reader state is static. returnAgainstTarget prepares the return register with
 * target TG0001 for both tests that need it. Expected rows embed today() so they match the dates
 * the app stamps, and the field and local helpers are borrowed from Shop2JobsTest.
 */
package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixmenex.Driver;
import com.ixmenex.HostedApp;
import com.ixmenex.common.scanner.ScannerHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The shop's enter inspection, enter inquiry, return register, RT enter and RT delivery. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class)
public class Shop1JobsTest {
    /**
     * Tags read together by enterInspection, in the order T_BK90, T_BK95, T_WH90, T_OTHER.
     */
    static final String T_BK90 = "413000000009415431303031424B3930", T_BK95 = "413000000009415431303031424B3935",
            T_WH90 = "41300000000941543130303157483930", T_OTHER = "413000000003415431303031424B3930";

    /** Logs in, connects the reader and downloads the master and info databases. */
    static Driver shop(String user) throws Exception {
        Driver d = new Driver().start();
        d.login(user, "1234");
        d.tap("시스템");
        d.tap("스캐너 연결");
        d.tap("BLUEBIRD");
        d.tap("다운로드");
        d.tap("다운로드");
        // Gives the download 1.5 s before going back to the menu; the jobs below need its data.
        d.waitFor(1500);
        d.back();
        return d;
    }

    /** The reader and the dialogs listening to it are static: none outlives its test. */
    @After
    public void releaseReader() {
        ScannerHelper.Release(true);
    }

    @Test
    public void enterInspection() throws Exception {
        Driver d = shop("shop1");
        d.tap("입고검수");
        // Saving before any box is picked must be refused with a message, which is then dismissed.
        d.tap("저장");
        d.tap("확인");
        assertTrue(d.shows("저장 가능한 작업내역이 없습니다."));
        d.tap("확인");
        d.tap("선택");
        d.scan("WB0000000001");
        // A shortened box number is refused, and the toast quotes the scanned text in parentheses.
        d.scan("WB000000");
        assertEquals("박스번호를 찾을 수 없습니다. (WB000000)", ShadowToast.getTextOfLatestToast());
        d.check("WB0000000001");
        d.tap("확인");
        d.read(T_BK90, T_BK95, T_WH90, T_OTHER);
        assertTrue(d.screen().toString(), d.shows("WB0000000001 | AT1001-BK-90 | 1 | 1"));
        d.tap("저장");
        d.tap("확인");
        d.tap("확인"); // delivered and inspected differ: save all the same
        assertEquals("저장되었습니다.", ShadowToast.getTextOfLatestToast());
        d.tap("닫기");
        d.tap("데이터 전송");
        // The data transfer button's text carries the unsent and sent counts, so it must read
        // exactly 1 unsent and 0 sent after the single save.
        d.tap("입고검수\n미전송 1 / 전송 0");
        d.waitFor(300);
        assertEquals("1", Shop2JobsTest.field(d, "총 전표"));
        d.check("WB0000000001");
        // "#2" picks the second view labelled 전송; tapping the plain 전송 afterwards shows the sent
        // list, where the row carries Y.
        d.tap("전송#2");
        d.tap("전송");
        d.waitFor(300);
        assertTrue(d.screen().toString(), d.shows("[ ] | Y | " + today() + " | WB0000000001 | 4 | 3 | " + today() + " | AT1001 | " + today()));
    }

    @Test
    public void enterInquiry() throws Exception {
        // Logs in directly, skipping the reader connection and download that shop() does.
        Driver d = new Driver().start();
        d.login("shop1", "1234");
        d.tap("입고조회");
        d.tap("조회");
        assertTrue(d.screen().toString(), d.shows("WB0000000001 | 1 | 0 | N | " + today() + " | AT1001-BK-90 | RFID"));
        d.tap("rb_insepct");
        d.tap("입고반송");
        // Returning with nothing listed yet is refused before any query has run.
        assertEquals("작업내용이 없습니다.", ShadowToast.getTextOfLatestToast());
        d.tap("조회");
        // One template serves both states: %s is the returned flag, N before the return and Y
        // after it.
        String received = "WB0000000003 | 3 | 3 | %s | " + today() + " | " + today() + " | AS3003-BK-00 | BARCODE";
        assertTrue(d.screen().toString(), d.shows(String.format(received, "N")));
        d.tap("입고반송");
        assertEquals("선택된 운송장이 없습니다.", ShadowToast.getTextOfLatestToast());
        d.check("WB0000000003");
        d.tap("입고반송");
        d.tap("확인");
        assertEquals("1개의 운송장이 반송 처리 되었습니다.", ShadowToast.getTextOfLatestToast());
        // Checking a waybill that is already returned and returning again is refused with a
        // request to uncheck it.
        d.check("WB0000000003");
        d.tap("입고반송");
        assertEquals("반송처리된 운송장이 선택되었습니다. 체크해제 해주세요.", ShadowToast.getTextOfLatestToast());
        d.tap("조회");
        d.tap("확인");
        assertTrue(d.screen().toString(), d.shows(String.format(received, "Y")));
    }

    @Test
    public void returnRegister() throws Exception {
        Driver d = returnAgainstTarget();
        d.scan("B0001000001");
        // A box label of another shop is refused; the S-prefixed label that follows is accepted as
        // this shop's box.
        assertEquals("타매장 박스라벨은 사용할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        d.scan("S0001000001");
        // two tags and one of the target's other line; a jacket outside the target is refused
        d.read("413000000003415431303031424B3930", "413000000004415431303031424B3930", "41300000000341543130303157483935",
                "413000000003414A32303032424B3930");
        d.tap("저장");
        d.tap("확인");
        assertEquals("저장이 완료 됐습니다.", ShadowToast.getTextOfLatestToast());
        d.tap("선택#1"); // the saved boxes
        d.tap("선택");
        d.tap("S0001000001");
        d.tap("확인");
        // Reopening the saved box shows two BK-90 tags and one WH-95, so the jacket read above was
        // not saved.
        assertTrue(d.screen().toString(), d.shows("1 | AT1001-BK-90 | 0 | 2") && d.shows("2 | AT1001-WH-95 | 0 | 1"));
        d.tap("닫기");
        d.tap("닫기");
        d.tap("데이터 전송");
        d.tap("반품등록\n미전송 1 / 전송 0");
        d.check("S0001000001");
        d.tap("전송#2");
        d.tap("전송");
        d.waitFor(300);
        String sent = today() + " | S0001000001 | S0001000001 | 3 | 16 | 시즌오프 | 1 | TG0001 | " + today() + " | 시즌 반품 | AT1001 | RFID";
        assertTrue(d.screen().toString(), d.shows("[ ] | Y | " + sent + " | 전송완료"));
        d.check("S0001000001");
        d.tap("전송취소");
        d.tap("미전송");
        d.waitFor(300);
        // After the send is cancelled the same row lists N, shows 시즌 where the sent row showed
        // 시즌오프, and ends with the deletion message.
        assertTrue(d.screen().toString(), d.shows("[ ] | N | " + sent.replace("시즌오프", "시즌") + " | 삭제되었습니다."));
    }

    @Test
    public void rtEnter() throws Exception {
        Driver d = shop("shop2");
        d.tap("RT 입고");
        d.scan("PB00000000000001");
        assertTrue(d.screen().toString(), d.shows("S0001:강남점") && d.shows("1 | AT1001-WH-90 | 1 | 0 | Y"));
        // one of the pouch's tags, a tag of another shop's T-shirt, one of the two pairs of socks
        d.read("41300000001541543130303157483930", "413000000005415431303031424B3930");
        // Only one pair of socks and part of the pouch's tags are counted, so sending warns that
        // sent and received quantities differ; the second scan and read below complete it.
        d.scan("8800000000091");
        d.tap("전송");
        d.tap("확인");
        assertTrue(d.shows("보낸수량 대비 받은수량이 일치하지 않은 상품이 있습니다."));
        d.tap("확인");
        d.scan("8800000000091");
        d.read("41300000001541543130303157483935");
        d.tap("전송");
        d.tap("확인");
        assertTrue(d.screen().toString(), d.shows("PB00000000000001 | 전송완료"));
        d.tap("확인");
        d.tap("선택");
        d.tap("rb_inspected_y");
        d.tap("선택");
        // The inspected list shows the pouch with both quantities at 2.
        assertTrue(d.screen().toString(), d.shows("PB00000000000001 | S0001 | S0001:강남점 | 2 | 2 | RT0000"));
    }

    /** RT enter: with a pouch loaded and a pair of socks counted, closing asks first. */
    @Test
    public void rtEnter_closeAsksWhileAPouchIsLoaded() throws Exception {
        Driver d = shop("shop2");
        d.tap("RT 입고");
        d.scan("PB00000000000001");
        // Loading the pouch and counting one pair of socks is enough to make closing ask for
        // confirmation.
        d.scan("8800000000091");
        d.tap("닫기");
        assertTrue(d.screen().toString(), d.shows("닫으시겠습니까?"));
    }

    @Test
    public void rtDelivery() throws Exception {
        Driver d = shop("shop1");
        d.tap("RT 출고");
        d.tap("선택");
        d.tap("선택");
        d.tap("RT0001");
        d.tap("확인");
        d.scan("PA00000001");
        // Box numbers must be 16 characters: PA00000001 has 10 and is refused, while
        // PA00000000000001 has 16 and is taken.
        assertEquals("박스번호는 16자리여야합니다.", ShadowToast.getTextOfLatestToast());
        d.scan("PA00000000000001");
        d.read("413000000003415431303031424B3930"); // the T-shirt line: one tag
        d.scan("8800000000091"); // the socks line: two pairs
        d.scan("8800000000091");
        d.tap("재고 조회");
        assertTrue(d.screen().toString(), d.shows("RT0001 | 1 | AT1001-BK-90 | 2 | 1 | 1 | Y | N")
                && d.shows("RT0001 | 2 | AS3003-BK-00 | 5 | 2 | 2 | N | N"));
        d.tap("전송#2");
        d.tap("확인");
        // A single send lists two results, RT0001-1 and RT0001-2, both marked 전송완료.
        assertTrue(d.screen().toString(), d.shows(today() + " | RT0001-1 | 전송완료") && d.shows(today() + " | RT0001-2 | 전송완료"));
        d.tap("확인");
        d.tap("선택");
        d.tap("rb_inspected_y");
        d.tap("선택");
        assertTrue(d.screen().toString(), d.shows("Y | " + today() + " | 매장간이동 | 1 | RT0001 | S0002:명동점 | AS3003 | 2 | 2"));
    }

    /** The return register's rule: a tag already in another unsent box is listed and left out of the box being saved. */
    @Test
    public void returnRegister_tagOfAnotherUnsentBoxIsLeftOut() throws Exception {
        Driver d = returnAgainstTarget();
        d.scan("S0001000011");
        d.read("41300000000441543130303157483935");
        d.tap("저장");
        d.tap("확인");
        // The second box reads the tag already saved in unsent box S0001000011.
        d.scan("S0001000012");
        d.read("41300000000441543130303157483935");
        d.tap("저장");
        d.tap("확인");
        // The warning names the first box with today's date, and the second box's WH-95 line is no
        // longer listed.
        assertTrue(d.screen().toString(), d.shows("이미 작업에 사용된 태그가 있습니다.") && d.shows(today() + " | S0001000011")
                && !d.shows("1 | AT1001-WH-95 | 0 | 1"));
    }

    /** A free return (임의반품, no target; brand B, as brand A refuses tags outside a target) saves two SKUs as lines 1 and 2. */
    @Test
    public void returnRegister_freeBoxNumbersItsLines() throws Exception {
        Driver d = shop("shop1");
        d.tap("반품등록");
        // Switches the brand to 브랜드B before choosing the work type.
        d.tap("top_brand_title");
        d.tap("브랜드B");
        d.tap("확인");
        d.tap("확인");
        d.tap("spn_workType");
        d.tapRow("임의반품");
        d.tap("확인");
        d.scan("S0001000021");
        d.read("423000000003425431303031424B3930", "42300000000342543130303157483935");
        d.tap("저장");
        d.tap("확인");
        assertEquals("저장이 완료 됐습니다.", ShadowToast.getTextOfLatestToast());
        // the list's first column is the row number; the line numbers are the saved NO_LINEs
        assertEquals("[1 BT1001-BK, 2 BT1001-WH]", Shop2JobsTest.local("SELECT NO_LINE, CD_STYLE || '-' || CD_COLOR FROM SHOP_RETURN_REGIST_DET"
                + " WHERE CD_BILL = 'S0001000021' ORDER BY NO_LINE, CD_COLOR").toString());
    }

    /** shop1's return register with the head office's return target TG0001 chosen. */
    static Driver returnAgainstTarget() throws Exception {
        Driver d = shop("shop1");
        d.tap("반품등록");
        d.tap("선택#2");
        d.tap("선택");
        d.tap("TG0001-시즌 반품");
        d.tap("확인");
        return d;
    }

    static String today() {
        // Eight digits, year then month then day, matching the dates the app writes into listed
        // rows.
        return new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date());
    }
}
