/*
 * Both lists start empty rather than null, so callers can add to them without a check.
 */
package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;

/** 목표 수량과 목표/검수 UID 목록. */
public class Info_TargetListQty {
    public int QT_TARGET;
    public int QTY;
    public UsList<String> LIST = new UsList<>();
    public UsList<String> INSP_LIST = new UsList<>();
}
