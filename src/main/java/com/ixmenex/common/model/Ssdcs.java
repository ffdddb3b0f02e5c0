/*
 * Adds a sequence to the degree-bearing key; it has only an empty constructor and a JSON
 * constructor.
 */
package com.ixmenex.common.model;

import com.google.gson.JsonElement;
import com.ixmenex.common.webservice.DefRest;

/** 순번, 스타일, 차수, 색상, 사이즈. */
public class Ssdcs<T> extends Sdcs<T> {
    public String SEQ;

    public Ssdcs() {
    }

    public Ssdcs(JsonElement json) {
        super(json);
        SEQ = DefRest.getString(json, "SEQ");
    }
}
