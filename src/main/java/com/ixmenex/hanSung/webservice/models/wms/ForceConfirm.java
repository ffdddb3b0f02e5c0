/*
 * Sets YN_CONFIRM to "C" whenever an instance or subclass is constructed.
 */
package com.ixmenex.hanSung.webservice.models.wms;

public class ForceConfirm {

    public String YN_CONFIRM;

    public ForceConfirm(){
        YN_CONFIRM = "C";
    }
}
