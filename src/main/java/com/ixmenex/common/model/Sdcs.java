/*
 * Adds a degree to the style, color and size key, plus a free TEMP0 string.
 */
package com.ixmenex.common.model;

import com.google.gson.JsonElement;
import com.ixmenex.common.webservice.DefRest;

/** 스타일, 차수, 색상, 사이즈. */
public class Sdcs<T> extends Scs<T> {
    public String DS_DEGREE;
    public String TEMP0;

    public Sdcs() {
    }

    /**
     * Sets only the payload; all four codes stay null.
     */
    public Sdcs(T info) {
        INFO = info;
    }

    public Sdcs(String style, String degree, String color, String size) {
        super(style, color, size);
        DS_DEGREE = degree;
    }

    /**
     * The parent reads the three codes first, then DS_DEGREE is read from the same JSON.
     */
    public Sdcs(JsonElement json) {
        super(json);
        DS_DEGREE = DefRest.getString(json, "DS_DEGREE");
    }
}
