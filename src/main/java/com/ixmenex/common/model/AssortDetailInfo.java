package com.ixmenex.common.model;

public class AssortDetailInfo {
    public int QT_ASSORT; // 아소트 수량
}
