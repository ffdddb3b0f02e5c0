/*
 * Declares the shop-side data contract in sale, takeover, return, event RT and enter sections.
 * Each section has lookups keyed by company, shop, date, seq and machine codes, plus inserts,
 * updates and deletes of master and detail entities. The interface fixes argument order and return
 * shapes only; which rows match is decided by whatever implements it. Many methods take long runs
 * of String parameters, so arguments must be passed in exactly the declared order, since a swapped
 * pair still compiles.
 */
package com.ixmenex.common.database.room.daos;

import androidx.lifecycle.LiveData;

import com.ixmenex.common.database.room.entities.shop.EnterInspDetail;
import com.ixmenex.common.database.room.entities.shop.EnterInspMaster;
import com.ixmenex.common.database.room.entities.shop.EventRtDetail;
import com.ixmenex.common.database.room.entities.shop.EventRtMaster;
import com.ixmenex.common.database.room.entities.shop.InventoryDetail;
import com.ixmenex.common.database.room.entities.shop.InventoryMaster;
import com.ixmenex.common.database.room.entities.shop.ReturnRegistDetail;
import com.ixmenex.common.database.room.entities.shop.ReturnRegistMaster;
import com.ixmenex.common.database.room.entities.shop.SaleRegisterDetail;
import com.ixmenex.common.database.room.entities.shop.SaleRegisterMaster;
import com.ixmenex.common.database.room.entities.shop.ViewIfRfidSaStockShop;
import com.ixmenex.common.database.room.entities.shop.ViewRfidStockScs;
import com.ixmenex.common.views.recycler.model.InventoryStockItem;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryDetail;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryFindTypeZ;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventorySeqMaster;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEnterTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnGetMaster;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnTransStatus;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleMaster;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransStatus;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransTotal;

import java.util.List;

public interface ShopDao {

    //-------------------------------------------------- shop sale --------------------------------------------------

    List<ShopSaleTransStatus> getSaleNotTransStatusList(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode, String billNumber);

    /**
     * Same eight leading parameters in the same order as getSaleNotTransStatusList, with saleType
     * appended as a ninth.
     */
    List<ShopSaleTransStatus> getSaleNotTransStatusListWithSaleType(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode, String billNumber, String saleType);

    /**
     * Drops billNumber from that key and returns a single object instead of a list.
     */
    ShopSaleTransTotal getSaleTransTotalList(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode);

    /**
     * The key here has no stockCode: company, shop, date, seq, status, machine.
     */
    List<ShopSaleTransStatus> getSaleMaster(String companyCode, String shopCode, String date, String seq, String status, String machineCode);

    /**
     * Same six-part key as getSaleMaster with billNumber added last.
     */
    List<ShopSaleTransStatus> getDetailsOfBillNumber(String companyCode, String shopCode, String date, String seq, String status, String machineCode, String billNumber);

    /**
     * Same parameters as getSaleMaster, but it returns one ShopSaleMaster.
     */
    ShopSaleMaster getNewLocalSeq(String companyCode, String shopCode, String date, String seq, String status, String machineCode);

    /**
     * Returns void, so callers cannot tell how many rows were affected.
     */
    void onOldDataDeleteShopSale(String companyCode, String shopCode);

    /**
     * Master and detail have separate methods (this and updateSaleDetailDsMachine), each taking
     * only machineCode and returning an int.
     */
    int updateSaleMasterDsMachine(String machineCode);

    int updateSaleDetailDsMachine(String machineCode);

    /**
     * Returns a single int for the whole list rather than a result per element.
     */
    int updateShopSaleMasters(List<SaleRegisterMaster> masterList);

    long insertShopSaleMaster(SaleRegisterMaster SaleRegisterMaster);

    /**
     * List form returning List<Long>, beside the single-master insert that returns long.
     */
    List<Long> insertShopSaleDetails(List<SaleRegisterDetail> detailList);

    int deleteSaleMasters(List<SaleRegisterMaster> saleMasters);

    int deleteSaleMaster(SaleRegisterMaster saleMaster);


    //-------------------------------------------------- shop takeover --------------------------------------------------

    List<ViewRfidStockScs> getScsDetails(String companyCode, String shopCode, String date);

    List<Long> insertInventoryStockScsList(List<ViewRfidStockScs> scsList);

    long insertInventoryStockShop(ViewIfRfidSaStockShop viewIfRfidStockShop);

    long insertInventoryMaster(InventoryMaster master);

    int updateInventoryMaster(InventoryMaster master);

    /**
     * Returns one InventoryMaster; billNumber is the last of seven key strings.
     */
    InventoryMaster getOrderWorkBill(String companyCode, String shopCode, String date, String seq, String status, String machineCode, String billNumber);

    long insertInventoryDetail(InventoryDetail inventoryDetail);

    /**
     * Has exactly the signature of insertInventoryDetail, so only the method name chosen decides
     * which one runs.
     */
    long insertInventoryDetailForBarcode(InventoryDetail inventoryDetail);

    List<Long> insertInventoryDetails(List<InventoryDetail> inventoryDetail);

    /**
     * Takes no arguments, unlike deleteInventoryStockScs below, which is keyed by company and
     * upjang codes.
     */
    int deleteInventoryStockShop();

    int deleteInventoryStockScs(String companyCode, String upjangCode);

    int deleteInventoryMaster(InventoryMaster master);

    int deleteInventoryMasters(List<InventoryMaster> masters);

    int updateInventoryMasters(List<InventoryMaster> masters);

    /**
     * No seq in this key; billNumber comes last after machineCode.
     */
    int deleteInventoryMastersNotInspected(String companyCode, String shopCode, String date, String status, String machineCode, String billNumber);

    /**
     * Order differs from the inventory lookups: billNumber is fourth, before machineCode and
     * status, then inspCode and itemCode, and the result is a String.
     */
    String checkViewRfidStockScs(String companyCode, String shopCode, String date, String billNumber, String machineCode, String status, String inspCode, String itemCode);

    /**
     * Has no seq; billNumber precedes stockCode, and rfidCode and itemCode close the list.
     */
    int updateInventoryFromOnlineCheck(String companyCode, String shopCode, String date, String billNumber, String stockCode, String status, String machineCode, String rfidCode, String itemCode);

    int updateInventoryDetailDsMachine(String machineCode);

    int updateInventoryMasterDsMachine(String machineCode);

    int updateEventRtDetailDsMachine(String machineCode);

    /**
     * Ten strings ending rfidCode, status, machineCode, inspCode, itemCode; inspCode comes before
     * itemCode here.
     */
    InventoryStockItem getInventoryDetailQty(String companyCode, String shopCode, String date, String seq, String stockCode, String rfidCode, String status, String machineCode, String inspCode, String itemCode);

    List<CmnInventoryTrans> getInventoryTransStatus(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode, String rfidCode, String itemCode);

    /**
     * Keyed by the four-part company, shop, date and seq only.
     */
    List<CmnInventoryFindTypeZ> getInventoryFindAllTypeZ(String companyCode, String shopCode, String date, String seq);

    /**
     * Returns a single object; inspCode is the last key part.
     */
    CmnInventorySeqMaster getInventorySeqMaster(String companyCode, String shopCode, String date, String seq, String status, String machineCode, String inspCode);

    /**
     * Only method in this interface returning LiveData, so results arrive to observers later and
     * getValue() read right after the call may still be null.
     */
    LiveData<List<InventoryStockItem>> getInventoryDetails(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode);

    /**
     * stockCode comes last here, whereas getInventoryDetails takes it right after seq.
     */
    List<CmnInventoryDetail> getInventoryDetailsAll(String companyCode, String shopCode, String date, String seq, String status, String machineCode, String stockCode);

    void onShopInventoryOldDataDeleteMasters(String companyCode, String upjangCode);

    void onShopInventoryOldDataDeleteDetails(String companyCode, String upjangCode);

    /**
     * All three old-data deletes in this section take companyCode and upjangCode and return void.
     */
    void onOldDataDeleteTakeover(String companyCode, String upjangCode);

    //-------------------------------------------------- return takeover --------------------------------------------------
    long insertShopReturnMaster(ReturnRegistMaster Master);

    /**
     * Batch insert returning List<Long>; the master has its own single insert above.
     */
    List<Long> insertShopReturnDetails(List<ReturnRegistDetail> detailList);

    int deleteShopReturnMasters(List<ReturnRegistMaster> masters);

    int deleteShopReturnMaster(ReturnRegistMaster master);


    /**
     * Same eight-string order as the sale status list, ending in billNumber.
     */
    List<ShopReturnTransStatus> getShopReturnTransStatus(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode, String billNumber);

    /**
     * Has no machineCode, and stockCode comes before status.
     */
    ShopReturnGetMaster getShopReturnMaster(String companyCode, String shopCode, String date, String seq, String stockCode, String status);

    List<ShopReturnDetail> getShopReturnDetails(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode);


    /**
     * These two return deletes are keyed by companyCode and shopCode rather than upjangCode.
     */
    void onShopReturnOldDataDeleteMasters(String companyCode, String shopCode);

    void onShopReturnOldDataDeleteDetails(String companyCode, String shopCode);


    int updateShopReturnMasters(List<ReturnRegistMaster> masterList);

    int updateShopReturnMaster(ReturnRegistMaster master);

    /**
     * Master and detail each take only machineCode and return an int.
     */
    int updateReturnRegistMasterDsMachine(String machineCode);

    int updateReturnRegistDetailDsMachine(String machineCode);


    //-------------------------------------------------- event rt takeover --------------------------------------------------
    List<ShopEventRtTrans> getShopEventRtTransStatus(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode, String billNumber);

    /**
     * stockCode is last here, after machineCode, unlike getShopEventRtTransStatus.
     */
    List<ShopEventRtDetail> getShopEventRtDetails(String companyCode, String shopCode, String date, String seq, String status, String machineCode, String stockCode);

    void onShopEventRtOldDataDeleteMasters(String companyCode, String shopCode);

    void onShopEventRtOldDataDeleteDetails(String companyCode, String shopCode);

    int updateShopEventRtMasters(List<EventRtMaster> masterList);

    int updateShopEventRtMaster(EventRtMaster masterList);

    /**
     * Driven by key strings instead of entities; the key carries no status or machine code.
     */
    int updateShopEventRtMastersUseQuery(String companyCode, String shopCode, String date, String seq, String billNumber);

    List<Long> insertShopEventRtDetails(List<EventRtDetail> details);

    long insertShopEventRtMaster(EventRtMaster master);

    int deleteShopEventRtMasters(List<EventRtMaster> masters);

    int deleteShopEventRtMaster(EventRtMaster master);

    /**
     * Identical parameter list and return type to getShopEventRtTransStatus.
     */
    List<ShopEventRtTrans> loadEventRtNotTransList(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode, String billNumber);


    /**
     * The matching detail method, updateEventRtDetailDsMachine, sits in the takeover section.
     */
    int updateEventRtMasterDsMachine(String machineCode);

    /**
     * Ends itemCode then inspCode, the reverse of getInventoryDetailQty.
     */
    int updateEventRtFromOnlineCheck(String companyCode, String shopCode, String date, String billNumber, String stockCode, String status, String machineCode, String rfidCode, String itemCode, String inspCode);


    //-------------------------------------------------- event enter takeover --------------------------------------------------
    long insertEnterMaster(EnterInspMaster master);

    /**
     * Takes a list despite its singular name and returns List<Long>.
     */
    List<Long> insertEnterDetail(List<EnterInspDetail> details);

    /**
     * stockCode is last here, while loadEnterNotTransList takes it right after seq and adds
     * billNumber.
     */
    List<ShopEnterTrans> getEnterNotTrans(String companyCode, String shopCode, String date, String seq, String status, String machineCode, String stockCode);


    /**
     * Generic names, but the EnterInspMaster type ties this and deleteMasters to enter masters.
     */
    int updateMaster(List<EnterInspMaster> master);

    int deleteMasters(List<EnterInspMaster> master);

    /**
     * The only single-entity delete here that returns void rather than an int count.
     */
    void deleteEnterMaster(EnterInspMaster master);

    /**
     * Unlike the other online-check updates, this key includes seq, and billNumber comes after
     * machineCode.
     */
    int updateEnterInspFromOnlineCheck(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode, String billNumber, String rfidCode, String itemCode);

    /**
     * Detail and master each take only machineCode and return an int.
     */
    int updateEnterInspDetailDsMachine(String machineCode);

    int updateEnterInspMasterDsMachine(String machineCode);

    /**
     * Same eight-string order as the sale and event RT not-trans lists.
     */
    List<ShopEnterTrans> loadEnterNotTransList(String companyCode, String shopCode, String date, String seq, String stockCode, String status, String machineCode, String billNumber);
}
