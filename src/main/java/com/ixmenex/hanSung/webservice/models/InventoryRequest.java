/*
 * Bundles inventory detail rows inside a Bill, created at construction, with a list of stock rows;
 * SCS_LIST stays null until assigned.
 */
package com.ixmenex.hanSung.webservice.models;

import com.ixmenex.common.database.room.entities.shop.ViewRfidStockScs;
import com.ixmenex.common.model.Bill;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryDetail;

import java.util.List;

public class InventoryRequest {
    public Bill<List<CmnInventoryDetail>> BILL = new Bill<>();
    public List<ViewRfidStockScs> SCS_LIST;

}
