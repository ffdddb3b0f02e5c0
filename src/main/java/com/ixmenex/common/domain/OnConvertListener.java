package com.ixmenex.common.domain;

import com.google.gson.JsonObject;

/** 스캔한 코드를 상품으로 바꾼 뒤 부른다. null 을 돌려주면 그 스캔은 받지 않는다. */
public interface OnConvertListener<T> {
    Product<T> onConvertBarcode(String barcode, JsonObject converted, Product<T> product);

    Product<T> onConvertRfid(String epc, Product<T> product);
}
