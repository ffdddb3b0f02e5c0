package com.ixmenex.common.webservice;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.acra.ACRA;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * AbstServiceSpec 으로 Retrofit 서비스를 만든다. 요청마다 서버 주소 설정(ServerSetting)을 적용하고(@Url 주소 포함) spec 의 헤더를 붙이며,
 * 정상이 아닌 응답은 아래 예외로 바꾼다.
 */
public class UsRetrofit {
    /** 업데이트가 필요하다는 응답의 HTTP 코드. */
    public static final int HTTP_UPGRADE_REQUIRED = 426;
    private static final int DEFAULT_CONNECT_TIMEOUT = 10;
    private static final int DEFAULT_READ_TIMEOUT = 60;

    private static Context sContext;

    /** 서버 주소 설정을 읽을 Context. 앱이 시작할 때 한 번 부른다. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Object build(AbstServiceSpec spec) {
        return build(spec, DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    /** @param connectTimeout 연결 제한 시간(초) @param readTimeout 읽기/쓰기 제한 시간(초) */
    public static Object build(AbstServiceSpec spec, int connectTimeout, int readTimeout) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(readTimeout, TimeUnit.SECONDS)
                .followRedirects(false)
                .followSslRedirects(false)
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    Request.Builder builder = request.newBuilder();
                    if (sContext != null) builder.url(ServerSetting.apply(sContext, request.url().toString()));
                    spec.requestBuild(builder);
                    return check(chain.proceed(builder.build()));
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(spec.getUrl())
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(spec.getServiceClass());
    }

    /**
     * 3xx 는 RedirectionException, 426 은 NeedUpdateException(봉투 RESULT.DS_URL), 봉투에 DS_MSG 를 담은 그 밖의 실패는
     * CustomResponseException. 봉투가 아닌 실패 응답은 그대로 호출한 쪽에 넘긴다(404 등).
     */
    private static Response check(Response response) throws IOException {
        if (response.isSuccessful()) return response;
        if (response.isRedirect()) {
            response.close();
            throw new RedirectionException(response.header("Location"));
        }
        ResponseBody body = response.body();
        String text = body == null ? "" : body.string();
        JsonObject json = null;
        try {
            json = new Gson().fromJson(text, JsonObject.class);
        } catch (RuntimeException ignored) {
            // 봉투가 아닌 응답
        }
        if (response.code() == HTTP_UPGRADE_REQUIRED)
            throw new NeedUpdateException(json == null ? null : DefRest.getString(json.get("RESULT"), "DS_URL"));
        String msg = json == null ? null : DefRest.getString(json, "DS_MSG");
        if (msg != null) throw new CustomResponseException(msg);
        return response.newBuilder().body(ResponseBody.create(body == null ? null : body.contentType(), text)).build();
    }

    /** 처리한 예외를 조용히 오류 보고로 보낸다. */
    public static void handleException(Exception e) {
        if (ACRA.isInitialised()) ACRA.getErrorReporter().handleSilentException(e);
    }

    /** 서버가 정상 응답을 주지 않음. */
    public static class ResponseException extends IOException {
        public ResponseException(String msg) {
            super(msg);
        }
    }

    /** 서버가 오류 메시지를 보냄. */
    public static class CustomResponseException extends ResponseException {
        private final String customErrMsg;

        public CustomResponseException(String customErrMsg) {
            super(customErrMsg);
            this.customErrMsg = customErrMsg;
        }

        public String getCustomErrMsg() {
            return customErrMsg;
        }
    }

    /** 앱을 새 버전으로 바꿔야 함. */
    public static class NeedUpdateException extends ResponseException {
        private final String updateUrl;

        public NeedUpdateException(String updateUrl) {
            super("need update: " + updateUrl);
            this.updateUrl = updateUrl;
        }

        public String getUpdateUrl() {
            return updateUrl;
        }
    }

    /** 통신 중 다른 주소로 강제 이동됨(공공 와이파이 인증 등). */
    public static class RedirectionException extends ResponseException {
        private final String locationUrl;

        public RedirectionException(String locationUrl) {
            super("redirected to " + locationUrl);
            this.locationUrl = locationUrl;
        }

        public String getLocationUrl() {
            return locationUrl;
        }
    }
}
