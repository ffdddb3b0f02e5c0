/*
 * Holds one customer and department pair, each as a code and a name.
 */
package com.ixmenex.common.model;

/** 사용자에게 할당된 거래처와 사업부(브랜드). */
public class CustomerDepart {
    public enum Type {DEPART, CUSTOMER}

    public String CD_CUSTOMER;
    public String DS_CUSTOMER;
    public String CD_DEPART;
    public String DS_DEPART;
}
