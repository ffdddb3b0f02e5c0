package com.ixmenex.common.domain;

import com.google.gson.JsonElement;
import com.ixmenex.common.webservice.DefRest;

/**
 * 코드와 표시명 한 쌍. 코드가 null 이면 "전체"를 뜻한다.
 */
public class CDS {
    /** 코드로 고를지 표시명으로 고를지. 날짜에서는 CODE = yyyyMMdd, DISPLAY = yyyy-MM-dd. */
    public enum Type {CODE, DISPLAY}

    private String code;
    private String display;

    public CDS(String code, String display) {
        this.code = code;
        this.display = display;
    }

    public CDS(String code) {
        this(code, code);
    }

    public CDS(int code, String display) {
        this(String.valueOf(code), display);
    }

    public CDS(JsonElement json, String codeKey, String displayKey) {
        this(DefRest.getString(json, codeKey), DefRest.getString(json, displayKey));
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplay() {
        return display;
    }
}
