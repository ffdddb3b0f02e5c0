package com.ixmenex.common.domain;

/** 작업유형의 작업 방식: 지시에 따른 작업, 임의 작업. */
public enum TpWork {
    ORDER, FREE;

    /** JSON 값의 상수, 없거나 모르는 값이면 null. */
    public static TpWork of(String value) {
        for (TpWork tp : values()) if (tp.name().equals(value)) return tp;
        return null;
    }
}
