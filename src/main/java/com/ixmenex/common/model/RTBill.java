/*
 * Holds one transfer slip as order, shop, request and style-color-size codes, work and send dates,
 * requested and moved quantities, a typed payload and a product list that starts empty.
 */
package com.ixmenex.common.model;

import com.ixmenex.common.domain.ProductList;

/** RT(매장간 이동) 전표. */
public class RTBill<T> {
    public String DT_ORDER;
    public String CD_ORDER;
    public String TP_ORDER;
    public String CD_TSHOP;
    public String DS_SHOP;
    public String TP_REQUEST;
    public String DT_REQUEST;
    public String CD_REQUEST;
    public String NO_SEQ;
    public String CD_STYLE;
    public String CD_COLOR;
    public String CD_SIZE;
    public String DT_WORK;
    public String NO_POUCHES;
    public String CD_RTBILL;
    public String DT_TRANS;
    /**
     * Unlike YN_RFID, the save and send flags are strings, so they are compared as text.
     */
    public String YN_SAVE;
    public String YN_TRANS;
    public String TEMP0;
    public int QT_REQUEST;
    public int QT_RT;
    public boolean YN_RFID;
    public T INFO;
    public ProductList<T> PRODUCTS = new ProductList<>();
}
