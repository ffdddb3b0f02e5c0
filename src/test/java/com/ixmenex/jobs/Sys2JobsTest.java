/*
 * Drives the hosted app through the Driver as a user would tap it, then checks the effects in the
 * server's tables, the reader's tag state, the started install intent and the uploaded zip. Every
 * test logs in first. The reader tests connect through withReader before any d.read, so reads have
 * a connected reader to go to. The build model and system clock are set through Robolectric
 * shadows before opening the screens that depend on them, so the order of those calls within a
 * test matters.
 */
package com.ixmenex.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import com.ixmenex.Driver;
import com.ixmenex.HostedApp;
import com.ixmenex.common.scanner.connection.VirtualReader;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipInputStream;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemClock;

/** System actions: DB upload, operating hours, reader status report, tag kill and app update, through the app as the start runs it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApp.class, qualifiers = "w400dp-h1000dp")
public class Sys2JobsTest {

    /** Logs in and connects the reader stand-in (시스템 → 스캐너 연결 → BLUEBIRD). */
    private static Driver withReader(String user) throws Exception {
        Driver d = new Driver().start().login(user, "1234");
        d.tap("시스템");
        d.tap("스캐너 연결");
        d.tap("BLUEBIRD");
        return d;
    }

    @Test
    public void aNewerVersionOffersTheUpdateWhichDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        // The server must advertise version 72 before the notices screen opens, so that the update
        // prompt appears there.
        HostedApp.server().setLatestVersion(72, "1.7.1");
        d.tap("시스템");
        d.tap("공지사항");
        assertTrue(d.screen().toString(), d.shows("새 버전이 있습니다. 업데이트하시겠습니까?"));
        // Cancelling closes the prompt. The refresh brings the update button back, so it can be
        // pressed below.
        d.tap("취소");
        assertTrue(d.screen().toString(), !d.shows("새 버전이 있습니다. 업데이트하시겠습니까?"));
        d.tap("새로고침");
        // the host allows installs from this app
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, 1);
        // The click goes straight to the found view without settling; the loop below pumps the app
        // instead.
        d.find("업데이트").performClick();
        Intent install = null;
        // Settles up to 100 rounds, skipping started activities that name an explicit component.
        // The loop stops at the first implicit intent, which is the installer hand-off. If none
        // arrives, install stays null or explicit and the checks below fail.
        for (int i = 0; i < 100 && (install == null || install.getComponent() != null); i++) {
            Driver.settle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Opens the APK through its content URI, reads the first zip entry and requires
        // versionCode 72 in it, which ties the file to the advertised version.
        try (ZipInputStream in = new ZipInputStream(RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData()))) {
            in.getNextEntry();
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("versionCode=\"72\""));
        }
    }

    @Test
    public void killTagTakesTheServersCertifyNumberThenKillsTheReadTag() throws Exception {
        Driver d = withReader("wms");
        d.tap("태그 킬");
        // The certify number comes from the server's KILL_CERT table and must have at least six
        // digits for the typing below.
        String code = HostedApp.server().rows("SELECT CD_NUMBER FROM KILL_CERT").get(0).getAsJsonObject().get("CD_NUMBER").getAsString();
        String[] boxes = {"et_number_one", "et_number_two", "et_number_three", "et_number_four", "et_number_five", "et_number_six"};
        // The first five boxes get the real digits and the sixth gets the real digit plus one mod
        // 10, so only the last box is wrong. For example, a code ending in 9 gets 0 typed.
        for (int i = 0; i < 6; i++) d.type(boxes[i], i < 5 ? code.substring(i, i + 1) : String.valueOf((code.charAt(5) - '0' + 1) % 10));
        d.tap("확인");
        // After the mismatch message, the number boxes are still on screen, which means the entry
        // stays open.
        assertTrue(d.screen().toString(), d.shows("인증번호가 일치하지 않습니다.") && d.find("et_number_one") != null);
        // Only the sixth box is retyped; the first five keep their digits.
        d.type("et_number_six", code.substring(5));
        d.tap("확인");
        // Registers a tag with this EPC and TID in the virtual reader; killPw is the password it
        // accepts. The d.read argument joins EPC and TID with a colon.
        VirtualReader.Tag tag = VirtualReader.tag("3000413000000004415431303031424B3930", "E2801160");
        tag.killPw = "4B494C4C";
        d.type("PW ACCESS", "00000000");
        // A seven-character kill password is one short, so the read is refused with the 8-digit
        // message and the tag stays alive.
        d.type("PW KILL", "4B494C4");
        d.read("3000413000000004415431303031424B3930:E2801160");
        assertTrue(d.screen().toString(), d.shows("8자리를 입력하세요.") && !tag.killed);
        d.type("PW KILL", "4B494C4C");
        d.read("3000413000000004415431303031424B3930:E2801160");
        assertTrue(d.screen().toString(), tag.killed);
    }

    @Test
    public void readerStatusReportIsShownAndSentOnce() throws Exception {
        ShadowBuild.setModel("EF500");
        Driver d = withReader("shop1");
        d.tap("시스템");
        d.tap("리더기 상태 보고");
        assertTrue(d.screen().toString(), d.screen().toString().contains("device_model: EF500"));
        // Exactly one READER_LOG row after the wait shows the report was posted once, not
        // repeatedly.
        d.waitFor(500);
        JsonArray sent = HostedApp.server().rows("SELECT DS_JSON FROM READER_LOG");
        assertEquals(1, sent.size());
        JsonObject info = JsonParser.parseString(sent.get(0).getAsJsonObject().get("DS_JSON").getAsString()).getAsJsonObject();
        assertEquals("READER_REPORT", info.get("TAG").getAsString());
        assertEquals("MenuActivity", info.get("LAST_ACTIVITY").getAsString());
        // REMARK carries the report serialized as JSON, so the model appears as a quoted key/value
        // pair.
        assertTrue(info.get("REMARK").getAsString().contains("\"device_model\":\"EF500\""));
    }

    @Test
    public void operatingHoursShowOnTheNamedModelsAndBothEntriesDoNothingOnOthers() throws Exception {
        // On SM-T500, neither entry shows a dialog or writes a report row.
        ShadowBuild.setModel("SM-T500");
        Driver d = new Driver().start().login("shop1", "1234");
        d.tap("시스템");
        d.tap("PDA 가동 시간");
        d.tap("시스템");
        d.tap("리더기 상태 보고");
        assertTrue(d.screen().toString(), d.screen().toString().indexOf("[dialog]") < 0);
        assertEquals(0, HostedApp.server().rows("SELECT * FROM READER_LOG").size());
        ShadowBuild.setModel("CK65");
        // With the model set to CK65 and the shadow clock advanced five hours, the hours entry
        // shows 5.
        ShadowSystemClock.advanceBy(Duration.ofHours(5));
        d.tap("시스템");
        d.tap("PDA 가동 시간");
        assertTrue(d.screen().toString(), d.shows("PDA 가동 시간 : 5 시간"));
    }

    @Test
    public void uploadDbSendsTheLocalDbsZipped() throws Exception {
        Driver d = new Driver().start().login("shop1", "1234");
        d.tap("시스템");
        d.tap("DB 업로드");
        d.tap("확인");
        d.waitFor(1000);
        // The single upload row's DS_FILE names both the file under the server's uploads folder
        // and the text in the done message.
        JsonArray up = HostedApp.server().rows("SELECT CD_USER, DS_FILE FROM UPLOAD");
        assertEquals(1, up.size());
        assertEquals("shop1", up.get(0).getAsJsonObject().get("CD_USER").getAsString());
        String file = up.get(0).getAsJsonObject().get("DS_FILE").getAsString();
        assertTrue(d.screen().toString(), d.shows("업로드 완료: " + file));
        java.util.Set<String> names = new java.util.HashSet<>();
        try (ZipInputStream in = new ZipInputStream(new java.io.FileInputStream(new java.io.File(HostedApp.server().getFolder(), "uploads/" + file)))) {
            for (java.util.zip.ZipEntry e; (e = in.getNextEntry()) != null; ) names.add(e.getName());
        }
        assertTrue(names.toString(), names.contains("master.db") && names.contains("data.db"));
    }
}
