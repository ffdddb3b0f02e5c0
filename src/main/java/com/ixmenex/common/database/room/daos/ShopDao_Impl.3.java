package com.ixmenex.common.database.room.daos;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room data-access implementation. Each query owns one SharedSQLiteStatement, and every method
 * follows the same steps: acquire the statement, bind arguments, run it in a transaction, then
 * release it.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopDao_Impl implements ShopDao {
  private final RoomDatabase __db;

  // A SharedSQLiteStatement reuses one compiled statement across calls while it is free. Every
  // acquire() must be matched by release() on the same holder, or later calls keep compiling new
  // statements.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryDetailDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryStockScs;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryStockShop;

  private final SharedSQLiteStatement __preparedStmtOfOnOldDataDeleteTakeover;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnterInspFromOnlineCheck;

  private final SharedSQLiteStatement __preparedStmtOfOnShopReturnOldDataDeleteMasters;

  private final SharedSQLiteStatement __preparedStmtOfOnShopReturnOldDataDeleteDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleMasterDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleDetailDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnterInspMasterDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEnterInspDetailDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEventRtMasterDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEventRtDetailDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReturnRegistMasterDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReturnRegistDetailDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfOnOldDataDeleteShopSale;

  private final SharedSQLiteStatement __preparedStmtOfUpdateShopEventRtMastersUseQuery;

  private final SharedSQLiteStatement __preparedStmtOfOnShopEventRtOldDataDeleteMasters;

  private final SharedSQLiteStatement __preparedStmtOfOnShopEventRtOldDataDeleteDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEventRtFromOnlineCheck;

  @Override
  public int updateInventoryDetailDsMachine(final String condition) {
    // Fails fast when called from inside a coroutine-based Room transaction, which this blocking
    // call cannot join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryDetailDsMachine.acquire();
    // The query uses condition in two placeholders, so the same value is bound to slot 1 and slot
    // 2. Passing null puts SQL NULL in both slots.
    int _argIndex = 1;
    // bindString does not accept null, so a null argument is sent as SQL NULL through bindNull
    // instead.
    if (condition == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, condition);
    }
    _argIndex = 2;
    if (condition == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, condition);
    }
    // The single statement runs in its own transaction. If the caller already holds one, this call
    // nests inside it and only commits when the outer transaction does.
    __db.beginTransaction();
    try {
      // Returns the number of rows the statement changed, which is 0 when nothing matched.
      final int _result = _stmt.executeUpdateDelete();
      // Reached only if executeUpdateDelete did not throw. An exception skips this line, so
      // endTransaction rolls the change back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryDetailDsMachine.release(_stmt);
    }
  }

  @Override
  public int deleteInventoryStockScs(final String AMonth, final String shopCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventoryStockScs.acquire();
    // AMonth goes to slot 1 and shopCode to slot 2, matching the parameter order.
    int _argIndex = 1;
    if (AMonth == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, AMonth);
    }
    _argIndex = 2;
    if (shopCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, shopCode);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInventoryStockScs.release(_stmt);
    }
  }

  @Override
  public int deleteInventoryStockShop() {
    // There are no arguments to bind, so the statement runs exactly as compiled.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventoryStockShop.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInventoryStockShop.release(_stmt);
    }
  }

  @Override
  public void onOldDataDeleteTakeover(final String preDate, final String deleteDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnOldDataDeleteTakeover.acquire();
    int _argIndex = 1;
    if (preDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preDate);
    }
    _argIndex = 2;
    if (deleteDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deleteDate);
    }
    __db.beginTransaction();
    try {
      // The changed-row count is discarded. Callers of this void method cannot tell whether any
      // rows were deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnOldDataDeleteTakeover.release(_stmt);
    }
  }

  @Override
  public int updateEnterInspFromOnlineCheck(final String CustomerCode, final String CreateDate,
      final String InspNumber, final String Worker, final String Status, final String DsStatus,
      final String setSDate, final String setEDate, final String onlineDate, final String today) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnterInspFromOnlineCheck.acquire();
    // Placeholders are bound in the order they appear in the SQL, not in parameter order.
    // setEDate, onlineDate and today fill slots 1 to 3, and CustomerCode through setSDate fill
    // slots 4 to 10. Reordering the Java parameters changes nothing here, but reordering the
    // query's placeholders means this sequence must be rewritten to match.
    int _argIndex = 1;
    if (setEDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, setEDate);
    }
    _argIndex = 2;
    if (onlineDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, onlineDate);
    }
    _argIndex = 3;
    if (today == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, today);
    }
    _argIndex = 4;
    if (CustomerCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, CustomerCode);
    }
    _argIndex = 5;
    if (CreateDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, CreateDate);
    }
    _argIndex = 6;
    if (InspNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, InspNumber);
    }
    _argIndex = 7;
    if (Worker == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Worker);
    }
    _argIndex = 8;
    if (Status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Status);
    }
    _argIndex = 9;
    if (DsStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, DsStatus);
    }
    _argIndex = 10;
    if (setSDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, setSDate);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnterInspFromOnlineCheck.release(_stmt);
    }
  }

  @Override
  public void onShopReturnOldDataDeleteMasters(String preDate, String deleteDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnShopReturnOldDataDeleteMasters.acquire();
    int _argIndex = 1;
    if (preDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preDate);
    }
    _argIndex = 2;
    if (deleteDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deleteDate);
    }
    __db.beginTransaction();
    try {
      // The row count is dropped here as well. A failure still surfaces as an exception after the
      // rollback.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopReturnOldDataDeleteMasters.release(_stmt);
    }
  }

  @Override
  public void onShopReturnOldDataDeleteDetails(String preDate, String deleteDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnShopReturnOldDataDeleteDetails.acquire();
    int _argIndex = 1;
    if (preDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preDate);
    }
    _argIndex = 2;
    if (deleteDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deleteDate);
    }
    // The query reads preDate in a third placeholder after deleteDate, so preDate is bound twice:
    // slot 1 and slot 3.
    _argIndex = 3;
    if (preDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopReturnOldDataDeleteDetails.release(_stmt);
    }
  }

  @Override
  public int updateSaleMasterDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleMasterDsMachine.acquire();
    // checkType fills both placeholders. Every *DsMachine update below follows this same two-slot
    // pattern.
    int _argIndex = 1;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    _argIndex = 2;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSaleMasterDsMachine.release(_stmt);
    }
  }

  @Override
  public int updateSaleDetailDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleDetailDsMachine.acquire();
    int _argIndex = 1;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    _argIndex = 2;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateSaleDetailDsMachine.release(_stmt);
    }
  }

  @Override
  public int updateEnterInspMasterDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnterInspMasterDsMachine.acquire();
    int _argIndex = 1;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    _argIndex = 2;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnterInspMasterDsMachine.release(_stmt);
    }
  }

  @Override
  public int updateEnterInspDetailDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnterInspDetailDsMachine.acquire();
    int _argIndex = 1;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    _argIndex = 2;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEnterInspDetailDsMachine.release(_stmt);
    }
  }

  @Override
  public int updateEventRtMasterDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventRtMasterDsMachine.acquire();
    int _argIndex = 1;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    _argIndex = 2;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEventRtMasterDsMachine.release(_stmt);
    }
  }

  @Override
  public int updateEventRtDetailDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventRtDetailDsMachine.acquire();
    int _argIndex = 1;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    _argIndex = 2;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEventRtDetailDsMachine.release(_stmt);
    }
  }

  @Override
  public int updateReturnRegistMasterDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReturnRegistMasterDsMachine.acquire();
    int _argIndex = 1;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    _argIndex = 2;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    __db.beginTransaction();
    try {
      // Commits only after a successful execute. The count of changed rows goes back to the
      // caller.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReturnRegistMasterDsMachine.release(_stmt);
    }
  }

  @Override
  public int updateReturnRegistDetailDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReturnRegistDetailDsMachine.acquire();
    int _argIndex = 1;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    _argIndex = 2;
    if (checkType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, checkType);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReturnRegistDetailDsMachine.release(_stmt);
    }
  }

  @Override
  public void onOldDataDeleteShopSale(final String preDate, final String deleteDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnOldDataDeleteShopSale.acquire();
    int _argIndex = 1;
    if (preDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preDate);
    }
    _argIndex = 2;
    if (deleteDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deleteDate);
    }
    __db.beginTransaction();
    try {
      // Same two-slot layout as onOldDataDeleteTakeover: preDate first, then deleteDate. No count
      // is returned.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnOldDataDeleteShopSale.release(_stmt);
    }
  }

  @Override
  public int updateShopEventRtMastersUseQuery(final String sCode, final String es, final String updateColumnClause,
      final String createDate, final String insNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShopEventRtMastersUseQuery.acquire();
    // updateColumnClause goes to slot 1 as an ordinary bound string, like every other argument.
    // The shared statement's SQL text is fixed and is the same on every call. Slots 2 to 5 then
    // take createDate, insNumber, sCode and es in that order.
    int _argIndex = 1;
    if (updateColumnClause == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, updateColumnClause);
    }
    _argIndex = 2;
    if (createDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, createDate);
    }
    _argIndex = 3;
    if (insNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, insNumber);
    }
    _argIndex = 4;
    if (sCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sCode);
    }
    _argIndex = 5;
    if (es == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, es);
    }
    __db.beginTransaction();
    // A thrown exception leaves the transaction unmarked, so nothing from this update is kept.
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShopEventRtMastersUseQuery.release(_stmt);
    }
  }

  @Override
  public void onShopEventRtOldDataDeleteMasters(String preDate, String deleteDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnShopEventRtOldDataDeleteMasters.acquire();
    int _argIndex = 1;
    if (preDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preDate);
    }
    _argIndex = 2;
    if (deleteDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deleteDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopEventRtOldDataDeleteMasters.release(_stmt);
    }
  }

  @Override
  public void onShopEventRtOldDataDeleteDetails(String preDate, String deleteDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnShopEventRtOldDataDeleteDetails.acquire();
    int _argIndex = 1;
    if (preDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preDate);
    }
    _argIndex = 2;
    if (deleteDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deleteDate);
    }
    // As in onShopReturnOldDataDeleteDetails, preDate fills both slot 1 and slot 3, with
    // deleteDate between them.
    _argIndex = 3;
    if (preDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, preDate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopEventRtOldDataDeleteDetails.release(_stmt);
    }
  }

  @Override
  public int updateEventRtFromOnlineCheck(final String CustomerCode, final String CreateDate,
      final String InspNumber, final String Worker, final String Status, final String DsStatus,
      final String setSDate, final String setEDate, final String onlineDate, final String today) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventRtFromOnlineCheck.acquire();
    // Same slot layout as updateEnterInspFromOnlineCheck: setEDate, onlineDate and today come
    // first, then CustomerCode through DsStatus, with setSDate last in slot 10. Both methods must
    // stay in step with their own query's placeholder order.
    int _argIndex = 1;
    if (setEDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, setEDate);
    }
    _argIndex = 2;
    if (onlineDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, onlineDate);
    }
    _argIndex = 3;
    if (today == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, today);
    }
    _argIndex = 4;
    if (CustomerCode == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, CustomerCode);
    }
    _argIndex = 5;
    if (CreateDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, CreateDate);
    }
    _argIndex = 6;
    if (InspNumber == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, InspNumber);
    }
    _argIndex = 7;
    if (Worker == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Worker);
    }
    _argIndex = 8;
    if (Status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, Status);
    }
    _argIndex = 9;
    if (DsStatus == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, DsStatus);
    }
    _argIndex = 10;
    if (setSDate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, setSDate);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateEventRtFromOnlineCheck.release(_stmt);
    }
  }
}
