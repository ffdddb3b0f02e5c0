package com.ixmenex.common.database.room.daos;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import java.util.List;

/*
 * Room-generated database access code for shop entities: inserts, deletes,
 * updates and a few prepared SQL statements.
 */
public final class ShopDao_Impl implements ShopDao {
  /**
   * Every adapter and prepared statement below runs against this database. Each method wraps its
   * single write in a transaction on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InventoryMaster> __insertionAdapterOfInventoryMaster;

  private final EntityInsertionAdapter<InventoryDetail> __insertionAdapterOfInventoryDetail;

  private final EntityInsertionAdapter<InventoryDetail> __insertionAdapterOfInventoryDetail_1;

  private final EntityInsertionAdapter<InventoryDetail> __insertionAdapterOfInventoryDetail_2;

  private final EntityInsertionAdapter<ViewRfidStockScs> __insertionAdapterOfViewRfidStockScs;

  private final EntityInsertionAdapter<ViewIfRfidSaStockShop> __insertionAdapterOfViewIfRfidSaStockShop;

  private final EntityInsertionAdapter<EnterInspMaster> __insertionAdapterOfEnterInspMaster;

  private final EntityInsertionAdapter<EnterInspDetail> __insertionAdapterOfEnterInspDetail;

  private final EntityInsertionAdapter<ReturnRegistMaster> __insertionAdapterOfReturnRegistMaster;

  private final EntityInsertionAdapter<ReturnRegistDetail> __insertionAdapterOfReturnRegistDetail;

  private final EntityInsertionAdapter<SaleRegisterMaster> __insertionAdapterOfSaleRegisterMaster;

  private final EntityInsertionAdapter<SaleRegisterDetail> __insertionAdapterOfSaleRegisterDetail;

  private final EntityInsertionAdapter<EventRtMaster> __insertionAdapterOfEventRtMaster;

  private final EntityInsertionAdapter<EventRtDetail> __insertionAdapterOfEventRtDetail;

  /**
   * The deletion and update adapters find rows by primary key alone.
   */
  private final EntityDeletionOrUpdateAdapter<InventoryMaster> __deletionAdapterOfInventoryMaster;

  private final EntityDeletionOrUpdateAdapter<EnterInspMaster> __deletionAdapterOfEnterInspMaster;

  private final EntityDeletionOrUpdateAdapter<ReturnRegistMaster> __deletionAdapterOfReturnRegistMaster;

  private final EntityDeletionOrUpdateAdapter<SaleRegisterMaster> __deletionAdapterOfSaleRegisterMaster;

  private final EntityDeletionOrUpdateAdapter<EventRtMaster> __deletionAdapterOfEventRtMaster;

  private final EntityDeletionOrUpdateAdapter<InventoryMaster> __updateAdapterOfInventoryMaster;

  private final EntityDeletionOrUpdateAdapter<EnterInspMaster> __updateAdapterOfEnterInspMaster;

  private final EntityDeletionOrUpdateAdapter<ReturnRegistMaster> __updateAdapterOfReturnRegistMaster;

  private final EntityDeletionOrUpdateAdapter<SaleRegisterMaster> __updateAdapterOfSaleRegisterMaster;

  private final EntityDeletionOrUpdateAdapter<EventRtMaster> __updateAdapterOfEventRtMaster;

  /**
   * Each SharedSQLiteStatement holds one reusable compiled statement, so every acquire must be
   * paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryMastersNotInspected;

  private final SharedSQLiteStatement __preparedStmtOfOnShopInventoryOldDataDeleteMasters;

  private final SharedSQLiteStatement __preparedStmtOfOnShopInventoryOldDataDeleteDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryFromOnlineCheck;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryMasterDsMachine;

  @Override
  public long insertInventoryMaster(final InventoryMaster master) {
    // Room fails fast here if the thread is inside a suspending transaction, where this blocking
    // call must not run.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally. If the insert
    // throws, endTransaction in finally rolls it back. Inside an outer transaction this one nests,
    // and ending it without success makes the whole outer transaction roll back.
    __db.beginTransaction();
    try {
      // Returns the new row id. SQLite gives -1 when no row was inserted.
      long _result = __insertionAdapterOfInventoryMaster.insertAndReturnId(master);
      __db.setTransactionSuccessful();
      // The value is returned after setTransactionSuccessful, and finally commits before the
      // caller receives it.
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertInventoryDetail(final InventoryDetail detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInventoryDetail.insertAndReturnId(detail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertInventoryDetailForBarcode(final InventoryDetail detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // This is a second InventoryDetail adapter, separate from the ones insertInventoryDetail and
      // insertInventoryDetails use. The three adapters are separate statements and are not
      // interchangeable without checking how each is built.
      long _result = __insertionAdapterOfInventoryDetail_1.insertAndReturnId(detail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertInventoryDetails(final List<InventoryDetail> details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns one id per element, in list order. Every element goes in under this one
      // transaction, so a failure on any element rolls back the whole list. An empty list writes
      // nothing and returns an empty list.
      List<Long> _result = __insertionAdapterOfInventoryDetail_2.insertAndReturnIdsList(details);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertInventoryStockScsList(final List<ViewRfidStockScs> stockScsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfViewRfidStockScs.insertAndReturnIdsList(stockScsList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertInventoryStockShop(final ViewIfRfidSaStockShop stockShop) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfViewIfRfidSaStockShop.insertAndReturnId(stockShop);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertEnterMaster(final EnterInspMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEnterInspMaster.insertAndReturnId(master);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertEnterDetail(final List<EnterInspDetail> details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfEnterInspDetail.insertAndReturnIdsList(details);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertShopReturnMaster(final ReturnRegistMaster returnRegistMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfReturnRegistMaster.insertAndReturnId(returnRegistMaster);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertShopReturnDetails(final List<ReturnRegistDetail> returnRegistDetailList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfReturnRegistDetail.insertAndReturnIdsList(returnRegistDetailList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertShopSaleMaster(final SaleRegisterMaster saleRegisterMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSaleRegisterMaster.insertAndReturnId(saleRegisterMaster);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertShopSaleDetails(final List<SaleRegisterDetail> saleRegisterDetailList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfSaleRegisterDetail.insertAndReturnIdsList(saleRegisterDetailList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertShopEventRtMaster(final EventRtMaster eventRtMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfEventRtMaster.insertAndReturnId(eventRtMaster);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertShopEventRtDetails(final List<EventRtDetail> eventRtDetailList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfEventRtDetail.insertAndReturnIdsList(eventRtDetailList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteInventoryMaster(final InventoryMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle counts the rows matched by the entity's primary key, so 0 means no stored row had
      // that key. The other fields of master play no part in the match.
      _total += __deletionAdapterOfInventoryMaster.handle(master);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteInventoryMasters(final List<InventoryMaster> masters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the counts for each entity, and an empty list yields 0. A failure
      // partway rolls back the deletions already made in this call.
      _total += __deletionAdapterOfInventoryMaster.handleMultiple(masters);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteEnterMaster(final EnterInspMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded, so callers cannot tell whether any row matched.
      __deletionAdapterOfEnterInspMaster.handle(master);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteMasters(final List<EnterInspMaster> enterInspMasterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfEnterInspMaster.handleMultiple(enterInspMasterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteShopReturnMaster(final ReturnRegistMaster returnRegistMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfReturnRegistMaster.handle(returnRegistMaster);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteShopReturnMasters(final List<ReturnRegistMaster> returnRegistMasterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfReturnRegistMaster.handleMultiple(returnRegistMasterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSaleMaster(final SaleRegisterMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfSaleRegisterMaster.handle(master);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteSaleMasters(final List<SaleRegisterMaster> masters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfSaleRegisterMaster.handleMultiple(masters);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteShopEventRtMaster(final EventRtMaster eventRtMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfEventRtMaster.handle(eventRtMaster);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteShopEventRtMasters(final List<EventRtMaster> eventRtMasterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfEventRtMaster.handleMultiple(eventRtMasterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateInventoryMaster(final InventoryMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Writes every column of the row whose primary key matches master. The count is 0 when no
      // row has that key, and no row is inserted in that case.
      _total += __updateAdapterOfInventoryMaster.handle(master);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateInventoryMasters(final List<InventoryMaster> masters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfInventoryMaster.handleMultiple(masters);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateMaster(final List<EnterInspMaster> enterInspMasterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // Takes a list and returns the total number of rows updated across all of its elements.
      _total += __updateAdapterOfEnterInspMaster.handleMultiple(enterInspMasterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShopReturnMaster(final ReturnRegistMaster returnRegistMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfReturnRegistMaster.handle(returnRegistMaster);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShopReturnMasters(final List<ReturnRegistMaster> returnRegistMasterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfReturnRegistMaster.handleMultiple(returnRegistMasterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShopSaleMasters(final List<SaleRegisterMaster> saleRegisterMasterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfSaleRegisterMaster.handleMultiple(saleRegisterMasterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShopEventRtMaster(final EventRtMaster eventRtMaster) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfEventRtMaster.handle(eventRtMaster);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateShopEventRtMasters(final List<EventRtMaster> eventRtMasterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfEventRtMaster.handleMultiple(eventRtMasterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteInventoryMastersNotInspected(final String area1, final String area2,
      final String areaNo1, final String areaNo2, final String workDate, final String rfidTcdId) {
    __db.assertNotSuspendingTransaction();
    // One compiled statement is shared between calls and is bound here, before the transaction
    // starts. Each call rebinds every index, so no value from an earlier call stays in place.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventoryMastersNotInspected.acquire();
    // Bind indices follow the placeholder order in the statement's SQL, not the order of the
    // method's parameters. rfidTcdId fills both placeholder 1 and placeholder 7, so both bindings
    // must change together.
    if (rfidTcdId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, rfidTcdId);
    }
    if (area1 == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, area1);
    }
    if (area2 == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, area2);
    }
    if (areaNo1 == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, areaNo1);
    }
    if (areaNo2 == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, areaNo2);
    }
    if (workDate == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, workDate);
    }
    if (rfidTcdId == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, rfidTcdId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, and that number is passed back to
      // the caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // release sits in finally after endTransaction, so the shared statement is handed back for
      // reuse even when execution or commit throws. Without it, the statement would stay held by
      // this call.
      __preparedStmtOfDeleteInventoryMastersNotInspected.release(_stmt);
    }
  }

  @Override
  public void onShopInventoryOldDataDeleteMasters(final String branch,
      final String deleteBeforeDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnShopInventoryOldDataDeleteMasters.acquire();
    // A null argument is bound as SQL NULL, never as an empty string.
    if (branch == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, branch);
    }
    if (deleteBeforeDate == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, deleteBeforeDate);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so callers get no sign of how many rows were removed.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopInventoryOldDataDeleteMasters.release(_stmt);
    }
  }

  @Override
  public void onShopInventoryOldDataDeleteDetails(final String branch,
      final String deleteBeforeDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnShopInventoryOldDataDeleteDetails.acquire();
    if (branch == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, branch);
    }
    if (deleteBeforeDate == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, deleteBeforeDate);
    }
    // branch is bound a second time at placeholder 3. Binding a different value here than at 1
    // would make the two uses of branch in the SQL disagree.
    if (branch == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, branch);
    }
    __db.beginTransaction();
    try {
      // The affected-row count is discarded here as well.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopInventoryOldDataDeleteDetails.release(_stmt);
    }
  }

  @Override
  public int updateInventoryFromOnlineCheck(final String stockYn, final String invRfidId,
      final String invRfidQty, final String rfidSpid, final String userId, final String cvmId,
      final String branch, final String workDate, final String rfidTcdId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryFromOnlineCheck.acquire();
    // workDate and rfidTcdId are the last two parameters but take placeholders 1 and 2. The other
    // seven values follow in parameter order, from stockYn at 3 to branch at 9.
    if (workDate == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, workDate);
    }
    if (rfidTcdId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, rfidTcdId);
    }
    if (stockYn == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, stockYn);
    }
    if (invRfidId == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, invRfidId);
    }
    if (invRfidQty == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, invRfidQty);
    }
    if (rfidSpid == null) {
      _stmt.bindNull(6);
    } else {
      _stmt.bindString(6, rfidSpid);
    }
    if (userId == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, userId);
    }
    if (cvmId == null) {
      _stmt.bindNull(8);
    } else {
      _stmt.bindString(8, cvmId);
    }
    if (branch == null) {
      _stmt.bindNull(9);
    } else {
      _stmt.bindString(9, branch);
    }
    __db.beginTransaction();
    try {
      // The count of rows changed is returned only once the transaction has been marked
      // successful.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryFromOnlineCheck.release(_stmt);
    }
  }

  @Override
  public int updateInventoryMasterDsMachine(final String reqDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryMasterDsMachine.acquire();
    if (reqDate == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, reqDate);
    }
    // reqDate fills both placeholders, so both places it appears in the SQL always see the same
    // date.
    if (reqDate == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, reqDate);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryMasterDsMachine.release(_stmt);
    }
  }
}
