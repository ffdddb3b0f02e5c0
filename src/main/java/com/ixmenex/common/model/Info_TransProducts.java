package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;

/** 전송 결과: 적용 여부, 비고, 처리되지 않은 상품. */
public class Info_TransProducts<T> {
    public boolean YN_APPLY;
    public String DS_REMARK;
    public UsList<T> PRODUCTS;
}
