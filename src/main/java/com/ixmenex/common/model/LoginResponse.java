/*
 * Holds the user's master flag, customer type, company, names and server time, the assigned
 * customer-department pairs in a list that starts empty, and a typed payload.
 */
package com.ixmenex.common.model;

import com.ixmenex.common.domain.UsList;

/** 로그인 결과. */
public class LoginResponse<T> {
    public boolean YN_MASTER;
    public String TP_CUSTOMER;
    public String CD_COMPANY;
    public String DS_USER;
    public String DS_MACHINE;
    public String DM_SERVERTIME; // yyyyMMdd
    public UsList<CustomerDepart> ASSIGNED_CUSTOMER_DEPARTS = new UsList<>();
    public T INFO;
}
