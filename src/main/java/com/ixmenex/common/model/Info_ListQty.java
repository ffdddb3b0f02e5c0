/*
 * Holds a target quantity, a quantity and an item list that starts empty.
 */
package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;

public class Info_ListQty<T> {
    public int QT_TARGET;
    public int QTY;
    public UsList<T> LIST = new UsList<>();
}
