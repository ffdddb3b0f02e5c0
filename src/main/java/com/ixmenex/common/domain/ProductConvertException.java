package com.ixmenex.common.domain;

/** 코드를 상품으로 바꿀 수 없을 때. */
public class ProductConvertException extends RuntimeException {
    public ProductConvertException(String msg) {
        super(msg);
    }
}
