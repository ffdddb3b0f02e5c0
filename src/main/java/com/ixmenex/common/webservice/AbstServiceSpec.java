package com.ixmenex.common.webservice;

import okhttp3.Request;

/** Retrofit 서비스 하나의 정의: 인터페이스, 요청마다 붙일 헤더, 이름, 주소. */
public abstract class AbstServiceSpec {
    public abstract Class getServiceClass();

    public abstract void requestBuild(Request.Builder builder);

    public abstract String getServiceName();

    public abstract String getUrl();
}
