package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;

/** 업무별 로컬 전표와 서버 전송 여부 비교. */
public class CheckOnlineWork {
    public String DS_BUSINESS;
    public UsList<Bill> LOCAL_BILLS = new UsList<>();

    public CheckOnlineWork() {
    }

    public CheckOnlineWork(String businessName) {
        DS_BUSINESS = businessName;
    }
}
