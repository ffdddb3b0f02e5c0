/*
 * Wraps an INFO payload with an apply flag and message; the constructor sets only INFO.
 */
package com.ixmenex.hanSung.webservice.models;

public class ApplyBill<T> {

    public T INFO;
    public Boolean YN_APPLY;
    public String DS_MSG;

    public ApplyBill(T info) {
        INFO = info;
    }
}
