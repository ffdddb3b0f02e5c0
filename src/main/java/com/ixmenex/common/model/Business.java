/*
 * Pairs a business code with a result payload of caller-chosen type.
 */
package com.ixmenex.common.model;

/** 업무별 결과. */
public class Business<T> {
    public String CD_BUSINESS;
    public T INFO;
}
