/*
 * Adds a sequence string to the style, color and size key.
 */
package com.ixmenex.common.model;

import com.google.gson.JsonElement;
import com.ixmenex.common.webservice.DefRest;

/** 순번, 스타일, 색상, 사이즈. */
public class Sscs<T> extends Scs<T> {
    public String SEQ;

    public Sscs() {
    }

    public Sscs(String seq, String style, String color, String size) {
        super(style, color, size);
        SEQ = seq;
    }

    /**
     * The parent fills the three codes from the JSON, then SEQ is read from it.
     */
    public Sscs(JsonElement json) {
        super(json);
        SEQ = DefRest.getString(json, "SEQ");
    }
}
