package com.ixmenex.common.webservice;

import android.content.Context;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import okhttp3.HttpUrl;

/**
 * 서버 주소 설정: 설정되어 있으면 코드가 가진 모든 URL 의 scheme, host, port 를 이 값으로 바꾼다.
 */
public class ServerSetting {
    public static final String KEY = "server_url";

    public static String apply(Context context, String url) {
        String server = PreferenceManager.getDefaultSharedPreferences(context).getString(KEY, null);
        if (TextUtils.isEmpty(server)) return url;
        HttpUrl target = HttpUrl.get(server);
        return HttpUrl.get(url).newBuilder()
                .scheme(target.scheme()).host(target.host()).port(target.port())
                .build().toString();
    }
}
