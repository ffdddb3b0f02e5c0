/*
 * Plain public-field record of order codes, types, dates and a user name; it has no behaviour.
 */
package com.ixmenex.hanSung.webservice.models;

public class ViewRfidStockOrder {

    public String CD_ORDER;
    public String CD_DEPART;
    public String TP_INSP;
    public String DT_ORDER;
    public String TP_SHOP;
    public String DT_FROM;
    public String DT_TO;
    public String DS_USERNAME;
    public String DS_TYPE_NAME;
    public String TP_SKU;
}
