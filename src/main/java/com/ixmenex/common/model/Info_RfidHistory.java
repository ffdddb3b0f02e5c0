/*
 * One history entry as strings: description, slip date and number, customer name and registration
 * time.
 */
package com.ixmenex.common.model;

/** 태그 이력 한 건. */
public class Info_RfidHistory {
    public String DS_HISTORY;
    public String DT_BILL;
    public String CD_BILL;
    public String DS_CUSTOMER;
    public String DM_REGISTER;
}
