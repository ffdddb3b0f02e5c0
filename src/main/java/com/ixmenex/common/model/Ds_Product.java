package com.ixmenex.common.model;

/** 상품 표시명과 정보. */
public class Ds_Product<T> {
    public String DS_PRODUCT;
    public T INFO;
}
