/*
 * Starts a local HttpServer on a free port that answers every path with the current reply string.
 * The test stores that server's URL under ServerSetting.KEY in the default preferences before
 * UsRetrofit.init, so RxDataManager's calls reach it. Each test sets reply, subscribes through
 * await(), and checks how the envelope fields YN_SUCCESS, DS_MSG and RESULT become a value or a
 * typed error.
 */
package com.ixmenex.common.webservice;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.webservice.rx.RxDataManager;
import com.sun.net.httpserver.HttpServer;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** The server envelope as RxDataManager unwraps it, with the server setting pointing at a local server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebEnvelopeTest {
    private HttpServer server;
    /**
     * Read by the handler at request time, so each test sets it before subscribing.
     */
    private String reply;

    @Before public void setUp() throws Exception {
        // Port 0 lets the system choose a free port. The URL below reads the chosen port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length sent is the UTF-8 byte count, which for the Korean message is more than
            // its character count.
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // commit() writes synchronously, so the URL is stored before init reads the settings.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString(ServerSetting.KEY, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        UsRetrofit.init(app);
    }

    @After public void tearDown() {
        // Stops with no delay so the next test's server starts fresh.
        server.stop(0);
    }

    /**
     * Polls up to 250 times at 20 ms, so about 5 seconds, and drains the main looper each round in
     * case results are delivered there. It returns the observer even when nothing arrived, and the
     * caller's assertion then fails.
     */
    private static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        for (int i = 0; i < 250 && observer.valueCount() == 0 && observer.errorCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    @Test public void resultIsUnwrapped() throws Exception {
        reply = "{\"YN_SUCCESS\":true,\"CD_ERROR\":200,\"DS_MSG\":\"\",\"RESULT\":[\"E1\",\"E2\"]}";
        // RESULT's array is emitted as the list itself, without the envelope.
        await(RxDataManager.getInstance().getRfidCodes()).assertValue(Arrays.asList("E1", "E2")::equals);
    }

    @Test public void failureCarriesServerMessage() throws Exception {
        reply = "{\"YN_SUCCESS\":false,\"CD_ERROR\":500,\"DS_MSG\":\"비밀번호가 틀립니다.\"}";
        TestObserver<?> observer = await(RxDataManager.getInstance().getRfidCodes());
        // YN_SUCCESS false becomes a CustomResponseException whose custom message is the server's
        // DS_MSG.
        observer.assertError(UsRetrofit.CustomResponseException.class);
        assertEquals("비밀번호가 틀립니다.", ((UsRetrofit.CustomResponseException) observer.errors().get(0)).getCustomErrMsg());
    }

    @Test public void missingResultIsNoSuchData() throws Exception {
        reply = "{\"YN_SUCCESS\":true,\"CD_ERROR\":200}";
        // A successful envelope with no RESULT field fails with NoSuchDataException instead of
        // emitting a value.
        await(RxDataManager.getInstance().getNotice()).assertError(RxUtil.NoSuchDataException.class);
    }
}
