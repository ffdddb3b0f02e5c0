package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;

/** 수량과 코드(UID, INFO = TID) 목록. */
public class Info_CodesWithTidQty {
    public int QTY;
    public UsList<Uid<String>> CODES = new UsList<>();
}
