/*
 * Extends Sdcs with an integer QTY field and adds no behavior.
 */
package com.ixmenex.hanSung.form.models;

import com.ixmenex.common.model.Sdcs;

public class SdcsQty<T> extends Sdcs<T> {
    public int QTY;
}
