/*
 * Holds a style name with a target quantity and a quantity.
 */
package com.ixmenex.common.model;

public class Info_DsStyleQty {
    public String DS_STYLE;
    public int QT_TARGET;
    public int QTY;
}
