package com.ixmenex.common.model;

/** 처리 결과: 적용 여부, 메시지, 결과 정보. */
public class Apply<T> {
    public boolean YN_APPLY;
    public String DS_MSG;
    public T INFO;
}
