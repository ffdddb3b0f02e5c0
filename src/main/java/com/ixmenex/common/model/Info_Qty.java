/*
 * Wraps a single quantity, which defaults to zero.
 */
package com.ixmenex.common.model;

public class Info_Qty {
    public int QTY;
}
