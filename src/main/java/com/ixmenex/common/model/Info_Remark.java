/*
 * Pairs a remark string with a payload of caller-chosen type.
 */
package com.ixmenex.common.model;

public class Info_Remark<T> {
    public String DS_REMARK;
    public T INFO;
}
