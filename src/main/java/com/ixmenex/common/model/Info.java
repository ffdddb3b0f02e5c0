package com.ixmenex.common.model;

/** INFO 에 담기는 정보 클래스 표시. */
public interface Info {
}
