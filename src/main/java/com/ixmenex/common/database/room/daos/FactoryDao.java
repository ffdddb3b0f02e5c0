/*
 * Declares the data access for packing boxes and label takeovers: inserts and deletes of
 * PackingMaster, PackingDetail and FactTakeover rows, updates of their transfer state, removal of
 * old rows, machine-name rewrites, and loads of rows not yet sent. Most methods take the session
 * key set first (company, depart, customer, user, machine), followed by the row's own key. For a
 * takeover that key is degree, style, order date and order sequence; for packing it is bill date
 * and bill number.
 */
package com.ixmenex.common.database.room.daos;

import com.ixmenex.common.database.room.entities.factory.FactTakeover;
import com.ixmenex.common.database.room.entities.factory.PackingDetail;
import com.ixmenex.common.database.room.entities.factory.PackingMaster;
import com.ixmenex.hanSung.database.rx.tuple.FactPackingTrans;
import com.ixmenex.hanSung.database.rx.tuple.FactTakeoverTrans;
import com.ixmenex.hanSung.database.rx.tuple.SdcsUidTid;

import java.util.List;

/**
 * Room DAO of the factory work: packing boxes (FACT_PACKING_*) and label takeovers (FACT_LABEL_TAKEOVER).
 */
public interface FactoryDao {
    long insertMaster(PackingMaster master);
    List<Long> insertDetail(List<PackingDetail> detailList);
    List<Long> insertTakeover(List<FactTakeover> takeover);
    void deleteMaster(PackingMaster master);
    int deleteMasters(List<PackingMaster> masterList);
    int updateTakeoverMaster(List<FactTakeover> takeover);
    int updateMaster(List<PackingMaster> masterList);
    /**
     * Identifies one takeover row by the session keys plus degree, style, order date and order
     * sequence; updateTakeover and updateTakeoverCancel use the same key.
     */
    int deleteTakeover(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String dsDegree, String csStyle, String dtOrder, String csOrderseq);
    int updateTakeover(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String dsDegree, String csStyle, String dtOrder, String csOrderseq, String ynTrans, String dtTrans, String dsTrans, String csRfiduid);
    /**
     * Takes the same transfer fields as updateTakeover except csRfiduid.
     */
    int updateTakeoverCancel(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String dsDegree, String csStyle, String dtOrder, String csOrderseq, String ynTrans, String dtTrans, String dsTrans);
    int updateTakeoverFromOnlineCheck(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String dtConfirm, String csRfiduid, String ynTrans, String dsTrans, String dtTrans);
    /**
     * The onOldDataDelete methods take only a date and a transfer flag, with no session keys.
     */
    void onOldDataDeleteTakeover(String dtConfirm, String ynTrans);
    int updatePackingFromOnlineCheck(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String dtBill, String csBill, String ynTrans, String dsTrans, String dtTrans);
    void onOldDataDeleteMasters(String dtBill, String ynTrans);
    void onOldDataDeleteDetails(String dtBill, String ynTrans);
    void onOldDataDeleteTargets(String dtBill, String ynTrans);
    /**
     * The four DsMachine updates take just the machine name and no row key.
     */
    int updateTakeoverDsMachine(String dsMachine);
    int updatePackingMasterDsMachine(String dsMachine);
    int updatePackingDetailDsMachine(String dsMachine);
    int updatePackingTargetDsMachine(String dsMachine);
    /**
     * fromDtBill and toDtBill give a bill date range; the WithStyleBox variant adds a style and a
     * bill number.
     */
    List<FactPackingTrans> loadPackingNotTransList(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String fromDtBill, String toDtBill, String ynTrans);
    List<FactPackingTrans> loadPackingNotTransListWithStyleBox(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String fromDtBill, String toDtBill, String ynTrans, String csStyle, String csBill);
    List<SdcsUidTid> loadPackingSendingDetails(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String dtEnter, String dtBill, String csBill, String csOrder);
    List<FactTakeoverTrans> loadTakeoverSendingDetail(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String dtConfirm, String dsDegree, String csStyle, String dtOrder, String csOrderseq);
    List<FactTakeoverTrans> loadTakeoverNotTransList(String csCompany, String csDepart, String csCustomer, String csUser, String dsMachine, String fromDtConfirm, String toDtConfirm, String ynTrans);
}
