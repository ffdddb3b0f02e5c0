/*
 * Pairs two lists of stock view rows. Both fields start as new UsList instances, so neither is
 * null unless a caller reassigns it.
 */
package com.ixmenex.hanSung.webservice.models;

import com.ixmenex.common.database.room.entities.shop.ViewIfRfidSaStockShop;
import com.ixmenex.common.database.room.entities.shop.ViewRfidStockScs;
import com.ixmenex.common.domain.UsList;

public class IfRfidInventoryTuple {

    public UsList<ViewIfRfidSaStockShop> viewIfRfidSaStockShop = new UsList<>();
    public UsList<ViewRfidStockScs> viewRfidStockScs = new UsList<>();


}
