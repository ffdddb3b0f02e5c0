package com.ixmenex.common.model;

/** 정보 없음. */
public class Info_Null {
}
