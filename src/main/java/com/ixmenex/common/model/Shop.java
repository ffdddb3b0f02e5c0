/*
 * Holds a shop as three string fields plus an INFO value whose type the caller picks through T.
 */
package com.ixmenex.common.model;

/** 매장. */
public class Shop<T> {
    public String CD_SHOP;
    public String DS_SHOP;
    public String DS_TELL;
    public T INFO;
}
