package com.ixmenex.common.database.room.daos;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ixmenex.common.views.recycler.model.InventoryStockItem;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryDetail;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventorySeqMaster;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed ShopDao: each method binds its arguments positionally into a fixed SQL string and
 * maps the result columns by name. Any argument passed as null is bound as SQL NULL, and "col =
 * NULL" is never true, so a null key matches no rows.
 */
public final class ShopDao_Impl implements ShopDao {
  private final RoomDatabase __db;

  @Override
  public CmnInventorySeqMaster getInventorySeqMaster(String cdCompany, String cdDepart,
      String cdCustomer, String cdUser, String dsMachine, String stDate, String invDate) {
    // Both subqueries are aggregates without GROUP BY, so the cross join always yields exactly one
    // row, even when no bill exists for the day. A is the day's highest CD_BILL. B is the bill
    // whose code equals the last argument; when none matches, all of B's columns are NULL. In that
    // case DS_BILL becomes '(NEW)' and CD_BILL becomes the machine prefix plus the next
    // three-digit number. For example, max '7' gives 8, then '0008', then '008'; no bills gives
    // '001'; 999 gives 1000, whose last three digits are '000'. TP_ORDER values '1', '2' and '3'
    // get fixed labels; any other value, including NULL, gets the fallback label.
    final String _sql = "   WITH BILLS AS ( SELECT DT_BILL, CD_BILL, CD_SERVERBILL, TP_INVENTORY, DT_ORDER, CD_ORDER, TP_ORDER, CASE WHEN TP_ORDER = '1' THEN '중간관리자 교체' WHEN TP_ORDER = '2' THEN '정기 재고조사' WHEN TP_ORDER = '3' THEN '사업자 교체' ELSE '자체' END AS DS_ORDER   FROM CMN_INVENTORY_MST  WHERE CD_COMPANY   = ?     AND CD_DEPART   = ?     AND CD_CUSTOMER = ?     AND CD_USER     = ?     AND DS_MACHINE  = ?     AND DT_BILL     = ? ) SELECT ? AS DT_BILL      , CASE WHEN B.CD_BILL IS NOT NULL THEN B.CD_BILL             ELSE ? || SUBSTR('000' || (CAST(IFNULL(A.CD_BILL, '0') AS INTEGER) + 1), -3)        END AS CD_BILL      , CASE WHEN B.CD_BILL IS NOT NULL THEN B.CD_BILL             ELSE '(NEW)'        END AS DS_BILL      , CASE WHEN B.CD_SERVERBILL IS NOT NULL THEN B.CD_SERVERBILL ELSE NULL END AS CD_SERVERBILL      , CASE WHEN B.TP_INVENTORY IS NOT NULL THEN B.TP_INVENTORY ELSE NULL END AS TP_INVENTORY      , CASE WHEN B.DT_ORDER IS NOT NULL THEN B.DT_ORDER ELSE NULL END AS DT_ORDER      , CASE WHEN B.CD_ORDER IS NOT NULL THEN B.CD_ORDER ELSE NULL END AS CD_ORDER      , CASE WHEN B.TP_ORDER IS NOT NULL THEN B.TP_ORDER ELSE NULL END AS TP_ORDER      , CASE WHEN B.DS_ORDER IS NOT NULL THEN B.DS_ORDER ELSE NULL END AS DS_ORDER   FROM ( SELECT MAX(CD_BILL) AS CD_BILL FROM BILLS ) A      , ( SELECT MAX(CD_BILL) AS CD_BILL, MAX(CD_SERVERBILL) AS CD_SERVERBILL              , MAX(TP_INVENTORY) AS TP_INVENTORY              , MAX(DT_ORDER) AS DT_ORDER               , MAX(CD_ORDER) AS CD_ORDER               , MAX(TP_ORDER) AS TP_ORDER               , MAX(DS_ORDER) AS DS_ORDER FROM BILLS WHERE DT_BILL = ? AND CD_BILL = ? ) B ";
    // Ten placeholders in text order: five keys, then BILLS.DT_BILL, the output DT_BILL, the
    // CD_BILL prefix, B's DT_BILL and B's CD_BILL. stDate fills three of them and dsMachine two,
    // so the binds below must keep this exact order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    if (cdCompany == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cdCompany);
    }
    if (cdDepart == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cdDepart);
    }
    if (cdCustomer == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, cdCustomer);
    }
    if (cdUser == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, cdUser);
    }
    if (dsMachine == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, dsMachine);
    }
    if (stDate == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, stDate);
    }
    if (stDate == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, stDate);
    }
    if (dsMachine == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, dsMachine);
    }
    if (stDate == null) {
      _statement.bindNull(9);
    } else {
      _statement.bindString(9, stDate);
    }
    // invDate is compared with CD_BILL, not with a date column.
    if (invDate == null) {
      _statement.bindNull(10);
    } else {
      _statement.bindString(10, invDate);
    }
    // This is a blocking query on the calling thread; Room rejects it while a suspending
    // transaction is in progress.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfDSBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_BILL");
      final int _cursorIndexOfCDSERVERBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SERVERBILL");
      final int _cursorIndexOfTPINVENTORY = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_INVENTORY");
      final int _cursorIndexOfDTORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_ORDER");
      final int _cursorIndexOfCDORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ORDER");
      final int _cursorIndexOfTPORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_ORDER");
      final int _cursorIndexOfDSORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_ORDER");
      final CmnInventorySeqMaster _result;
      // The SQL always returns one row, so a non-null object comes back whenever the query runs.
      if (_cursor.moveToFirst()) {
        _result = new CmnInventorySeqMaster();
        _result.DT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
        _result.CD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
        _result.DS_BILL = _cursor.getString(_cursorIndexOfDSBILL);
        _result.CD_SERVERBILL = _cursor.getString(_cursorIndexOfCDSERVERBILL);
        _result.TP_INVENTORY = _cursor.getString(_cursorIndexOfTPINVENTORY);
        _result.DT_ORDER = _cursor.getString(_cursorIndexOfDTORDER);
        _result.CD_ORDER = _cursor.getString(_cursorIndexOfCDORDER);
        _result.TP_ORDER = _cursor.getString(_cursorIndexOfTPORDER);
        _result.DS_ORDER = _cursor.getString(_cursorIndexOfDSORDER);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns one row per style/color/size for the bill: noLine is the largest line number, qty is
   * the summed quantity, qtStock is always 0 and ynCorrect is always 'Y'. The list is empty when
   * nothing matches.
   */
  @Override
  public LiveData<List<InventoryStockItem>> getInventoryDetails(String cdCompany, String cdDepart,
      String cdCustomer, String cdUser, String dsMachine, String stDate, String invDate) {
    final String _sql = "SELECT MAX(NO_LINE) AS noLine, CD_STYLE AS cdStyle, CD_COLOR AS cdColor, CD_SIZE AS cdSize, 0 AS qtStock, SUM(QTY) AS qty, 'Y' AS ynCorrect   FROM CMN_INVENTORY_DET  WHERE CD_COMPANY  = ?    AND CD_DEPART   = ?   AND CD_CUSTOMER = ?   AND CD_USER     = ?   AND DS_MACHINE  = ?   AND DT_BILL     = ?   AND CD_BILL     = ? GROUP BY CD_STYLE, CD_COLOR, CD_SIZE ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    if (cdCompany == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cdCompany);
    }
    if (cdDepart == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cdDepart);
    }
    if (cdCustomer == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, cdCustomer);
    }
    if (cdUser == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, cdUser);
    }
    if (dsMachine == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, dsMachine);
    }
    if (stDate == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, stDate);
    }
    if (invDate == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, invDate);
    }
    // The LiveData re-runs the callable on each change to CMN_INVENTORY_DET while it is observed,
    // always with the arguments bound here. A write to any other table does not refresh it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CMN_INVENTORY_DET"}, false, new Callable<List<InventoryStockItem>>() {
      @Override
      public List<InventoryStockItem> call() throws Exception {
        // No transaction assertion here, because Room runs this callable on its own query
        // executor, not on the caller's thread.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoLine = CursorUtil.getColumnIndexOrThrow(_cursor, "noLine");
          final int _cursorIndexOfCdStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "cdStyle");
          final int _cursorIndexOfCdColor = CursorUtil.getColumnIndexOrThrow(_cursor, "cdColor");
          final int _cursorIndexOfCdSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cdSize");
          final int _cursorIndexOfQtStock = CursorUtil.getColumnIndexOrThrow(_cursor, "qtStock");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _cursorIndexOfYnCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "ynCorrect");
          final List<InventoryStockItem> _result = new ArrayList<InventoryStockItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryStockItem _item;
            _item = new InventoryStockItem();
            final String _tmpNoLine;
            // noLine is a MAX aggregate but is read as text.
            _tmpNoLine = _cursor.getString(_cursorIndexOfNoLine);
            _item.setNoLine(_tmpNoLine);
            final String _tmpCdStyle;
            _tmpCdStyle = _cursor.getString(_cursorIndexOfCdStyle);
            _item.setCdStyle(_tmpCdStyle);
            final String _tmpCdColor;
            _tmpCdColor = _cursor.getString(_cursorIndexOfCdColor);
            _item.setCdColor(_tmpCdColor);
            final String _tmpCdSize;
            _tmpCdSize = _cursor.getString(_cursorIndexOfCdSize);
            _item.setCdSize(_tmpCdSize);
            final int _tmpQtStock;
            _tmpQtStock = _cursor.getInt(_cursorIndexOfQtStock);
            _item.setQtStock(_tmpQtStock);
            final int _tmpQty;
            _tmpQty = _cursor.getInt(_cursorIndexOfQty);
            _item.setQty(_tmpQty);
            final String _tmpYnCorrect;
            _tmpYnCorrect = _cursor.getString(_cursorIndexOfYnCorrect);
            _item.setYnCorrect(_tmpYnCorrect);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release happens only when the LiveData's callable is collected, because every refresh
      // reuses this same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the raw detail rows without grouping, so one style/color/size may appear several
   * times, once per CD_UID row. The list is empty when nothing matches.
   */
  @Override
  public List<CmnInventoryDetail> getInventoryDetailsAll(String cdCompany, String cdDepart,
      String cdCustomer, String cdUser, String dsMachine, String stDate, String invDate) {
    final String _sql = "SELECT CD_STYLE, CD_COLOR, CD_SIZE, CD_UID, QTY   FROM CMN_INVENTORY_DET  WHERE CD_COMPANY  = ?    AND CD_DEPART   = ?   AND CD_CUSTOMER = ?   AND CD_USER     = ?   AND DS_MACHINE  = ?   AND DT_BILL     = ?   AND CD_BILL     = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    if (cdCompany == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cdCompany);
    }
    if (cdDepart == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cdDepart);
    }
    if (cdCustomer == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, cdCustomer);
    }
    if (cdUser == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, cdUser);
    }
    if (dsMachine == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, dsMachine);
    }
    if (stDate == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, stDate);
    }
    if (invDate == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, invDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCDSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
      final int _cursorIndexOfCDCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
      final int _cursorIndexOfCDSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
      final int _cursorIndexOfCDUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_UID");
      final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
      final List<CmnInventoryDetail> _result = new ArrayList<CmnInventoryDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CmnInventoryDetail _item;
        _item = new CmnInventoryDetail();
        _item.CD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
        _item.CD_COLOR = _cursor.getString(_cursorIndexOfCDCOLOR);
        _item.CD_SIZE = _cursor.getString(_cursorIndexOfCDSIZE);
        _item.CD_UID = _cursor.getString(_cursorIndexOfCDUID);
        _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public InventoryStockItem getInventoryDetailQty(String cdCompany, String cdDepart,
      String cdCustomer, String cdUser, String dsMachine, String stDate, String invDate,
      String cdStyle, String cdColor, String cdSize) {
    // SUM without GROUP BY always yields one row. When nothing matches, that row's style, color,
    // size and qty are all NULL rather than absent. When rows do match, the bare columns agree
    // across them because the WHERE clause fixes all three.
    final String _sql = "SELECT CD_STYLE AS cdStyle, CD_COLOR AS cdColor, CD_SIZE AS cdSize, 0 AS qtStock, SUM(QTY) AS qty   FROM CMN_INVENTORY_DET  WHERE CD_COMPANY  = ?    AND CD_DEPART   = ?    AND CD_CUSTOMER = ?    AND CD_USER     = ?    AND DS_MACHINE  = ?    AND DT_BILL     = ?    AND CD_BILL     = ?    AND CD_STYLE    = ?    AND CD_COLOR    = ?    AND CD_SIZE     = ? ";
    // Ten placeholders: the seven bill keys in the same order as the other queries, then style,
    // color and size.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    if (cdCompany == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, cdCompany);
    }
    if (cdDepart == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, cdDepart);
    }
    if (cdCustomer == null) {
      _statement.bindNull(3);
    } else {
      _statement.bindString(3, cdCustomer);
    }
    if (cdUser == null) {
      _statement.bindNull(4);
    } else {
      _statement.bindString(4, cdUser);
    }
    if (dsMachine == null) {
      _statement.bindNull(5);
    } else {
      _statement.bindString(5, dsMachine);
    }
    if (stDate == null) {
      _statement.bindNull(6);
    } else {
      _statement.bindString(6, stDate);
    }
    if (invDate == null) {
      _statement.bindNull(7);
    } else {
      _statement.bindString(7, invDate);
    }
    if (cdStyle == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, cdStyle);
    }
    if (cdColor == null) {
      _statement.bindNull(9);
    } else {
      _statement.bindString(9, cdColor);
    }
    if (cdSize == null) {
      _statement.bindNull(10);
    } else {
      _statement.bindString(10, cdSize);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCdStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "cdStyle");
      final int _cursorIndexOfCdColor = CursorUtil.getColumnIndexOrThrow(_cursor, "cdColor");
      final int _cursorIndexOfCdSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cdSize");
      final int _cursorIndexOfQtStock = CursorUtil.getColumnIndexOrThrow(_cursor, "qtStock");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final InventoryStockItem _result;
      // The SQL always returns one row, so a non-null object is returned even for an item that has
      // no detail rows.
      if (_cursor.moveToFirst()) {
        _result = new InventoryStockItem();
        final String _tmpCdStyle;
        _tmpCdStyle = _cursor.getString(_cursorIndexOfCdStyle);
        _result.setCdStyle(_tmpCdStyle);
        final String _tmpCdColor;
        _tmpCdColor = _cursor.getString(_cursorIndexOfCdColor);
        _result.setCdColor(_tmpCdColor);
        final String _tmpCdSize;
        _tmpCdSize = _cursor.getString(_cursorIndexOfCdSize);
        _result.setCdSize(_tmpCdSize);
        final int _tmpQtStock;
        _tmpQtStock = _cursor.getInt(_cursorIndexOfQtStock);
        _result.setQtStock(_tmpQtStock);
        final int _tmpQty;
        _tmpQty = _cursor.getInt(_cursorIndexOfQty);
        _result.setQty(_tmpQty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
