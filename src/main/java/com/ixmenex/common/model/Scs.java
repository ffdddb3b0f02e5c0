/*
 * Identifies a product by style, color and size codes with a typed payload; subclasses add
 * sequence and degree codes on top of this key.
 */
package com.ixmenex.common.model;

import com.google.gson.JsonElement;
import com.ixmenex.common.webservice.DefRest;

/** 스타일, 색상, 사이즈. */
public class Scs<T> {
    public String CD_STYLE;
    public String CD_COLOR;
    public String CD_SIZE;
    public T INFO;

    public Scs() {
    }

    public Scs(String style, String color, String size) {
        CD_STYLE = style;
        CD_COLOR = color;
        CD_SIZE = size;
    }

    /**
     * Reads CD_STYLE, CD_COLOR and CD_SIZE from the JSON through the three-argument constructor;
     * INFO stays unset.
     */
    public Scs(JsonElement json) {
        this(DefRest.getString(json, "CD_STYLE"), DefRest.getString(json, "CD_COLOR"), DefRest.getString(json, "CD_SIZE"));
    }
}
