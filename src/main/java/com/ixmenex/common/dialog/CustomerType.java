package com.ixmenex.common.dialog;

import com.ixmenex.R;
import com.ixmenex.common.form.DefHeader;

/**
 * Kinds of customer that can be searched; the name is the type of the customer route.
 */
public enum CustomerType {
    FACT(DefHeader.CD_CUSTOMER, DefHeader.DS_CUSTOMER, R.string.col_cd_customer, R.string.col_ds_customer),
    SHOP(DefHeader.CD_SHOP, DefHeader.DS_SHOP, R.string.col_cd_shop, R.string.col_ds_shop);

    public final DefHeader cdHeader, dsHeader;
    public final int cdHeaderTitleRes, dsHeaderTitleRes;

    CustomerType(DefHeader cdHeader, DefHeader dsHeader, int cdHeaderTitleRes, int dsHeaderTitleRes) {
        this.cdHeader = cdHeader;
        this.dsHeader = dsHeader;
        this.cdHeaderTitleRes = cdHeaderTitleRes;
        this.dsHeaderTitleRes = dsHeaderTitleRes;
    }
}
