/*
 * The list starts empty, so entries can be added without a null check.
 */
package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;

/** 상품별 UID/TID 목록. */
public class Info_UidTid {
    public UsList<Uid<String>> uidTids = new UsList<>();
    public String TEMP0;
    public int QTY;
}
