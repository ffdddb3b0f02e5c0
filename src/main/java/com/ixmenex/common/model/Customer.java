package com.ixmenex.common.model;

import com.ixmenex.common.dialog.CustomerType;
import com.ixmenex.common.domain.CDS;

/** 거래처. */
public class Customer {
    public String CD_CUSTOMER;
    public String DS_CUSTOMER;

    public CDS getCDS() {
        return new CDS(CD_CUSTOMER, DS_CUSTOMER);
    }

    /** The value shown in the field of this type's display column: the customer's name. */
    public String getDsHeaderValue(CustomerType type) {
        return DS_CUSTOMER;
    }
}
