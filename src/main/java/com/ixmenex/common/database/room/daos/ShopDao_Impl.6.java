package com.ixmenex.common.database.room.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEnterTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnGetMaster;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnTransStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link ShopDao}; the query methods map database cursors onto
 * the enter inspection and shop return tuple objects.
 */
public final class ShopDao_Impl implements ShopDao {
  /**
   * Database handle that every query below runs against; each method checks it is not inside a
   * suspending transaction before querying.
   */
  private final RoomDatabase __db;

  @Override
  public List<ShopEnterTrans> getEnterNotTrans(String compay, String depart, String custom,
      String user, String machine, String bill, String ynCheck) {
    // The same ynCheck value feeds both placeholders in the last filter. 'Y' returns every line of
    // the bill, 'N' drops lines whose QTY is 0, and any other value, including null, returns no
    // rows.
    final String _sql = "SELECT A.NO_LINE AS NO_LINE"
        + ", A.CD_STYLE AS CD_STYLE"
        + ", A.CD_COLOR AS CD_COLOR"
        + ", A.CD_SIZE AS CD_SIZE"
        + ", A.CD_UID AS CD_UID"
        + ", A.QT_TARGET AS QT_TARGET"
        + ", A.QTY AS QTY "
        + "  FROM SHOP_ENTER_INSPECTION_DET A"
        + " WHERE A.CD_COMPANY      = ? "
        + "  AND A.CD_DEPART       = ? "
        + "  AND A.CD_CUSTOMER     = ? "
        + "  AND A.CD_USER         = ? "
        + "  AND A.DS_MACHINE      = ? "
        + "  AND A.CD_BILL         = ? "
        + "  AND (? = 'Y' OR (? = 'N' AND A.QTY != 0))"
        + " GROUP BY A.NO_LINE, A.CD_STYLE, A.CD_COLOR, A.CD_SIZE, A.CD_UID, A.QT_TARGET, A.QTY"
        + " ORDER BY A.DM_READ";
    // The 8 must match the placeholder count: six key filters plus ynCheck bound twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // A null key is bound as SQL NULL, and "= NULL" is never true, so any null key argument yields
    // an empty list.
    if (compay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compay);
    }
    _argIndex = 2;
    if (depart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, depart);
    }
    _argIndex = 3;
    if (custom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, custom);
    }
    _argIndex = 4;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 5;
    if (machine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, machine);
    }
    _argIndex = 6;
    if (bill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bill);
    }
    // Slots 7 and 8 both take ynCheck because the SQL reads it twice. Reordering or dropping
    // either bind shifts the filter onto the wrong value.
    _argIndex = 7;
    if (ynCheck == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ynCheck);
    }
    _argIndex = 8;
    if (ynCheck == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ynCheck);
    }
    __db.assertNotSuspendingTransaction();
    // Every alias requested below must appear in the SELECT list, or getColumnIndexOrThrow throws
    // before any row is read.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNOLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "NO_LINE");
      final int _cursorIndexOfcdSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
      final int _cursorIndexOfcdCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
      final int _cursorIndexOfcdSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
      final int _cursorIndexOfcdUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_UID");
      final int _cursorIndexOfQTTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "QT_TARGET");
      final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
      // The list is presized from the cursor count; an empty result gives an empty list, not null.
      final List<ShopEnterTrans> _result = new ArrayList<ShopEnterTrans>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShopEnterTrans _item;
        _item = new ShopEnterTrans();
        _item.NO_LINE= _cursor.getString(_cursorIndexOfNOLINE);
        _item.CD_STYLE= _cursor.getString(_cursorIndexOfcdSTYLE);
        _item.CD_COLOR= _cursor.getString(_cursorIndexOfcdCOLOR);
        _item.CD_SIZE= _cursor.getString(_cursorIndexOfcdSIZE);
        _item.CD_UID= _cursor.getString(_cursorIndexOfcdUID);
        _item.QT_TARGET= _cursor.getString(_cursorIndexOfQTTARGET);
        // QTY is read as a String here, unlike the return queries, which read it with getInt.
        _item.QTY= _cursor.getString(_cursorIndexOfQTY);
        _result.add(_item);
      }
      // The finally block closes the cursor and releases the statement back to Room's pool on
      // every path, including exceptions. The statement must not be used after release.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ShopEnterTrans> loadEnterNotTransList(String compay, String depart, String custom,
      String user, String machine, String dateS, String dateE, String query) {
    // Master rows join their detail rows on the full seven-column key. The GROUP BY then folds
    // them back to one row per bill, so a bill with no detail rows never appears.
    final String _sql = " SELECT A.DT_BILL AS DT_BILL"
        + "      , A.CD_BILL AS CD_BILL"
        + "      , A.DT_TRANS AS DT_TRANS"
        + "      , A.DS_TRANS AS DS_TRANS"
        + "      , A.YN_TRANS AS YN_TRANS"
        + " FROM SHOP_ENTER_INSPECTION_MST A,"
        + "       SHOP_ENTER_INSPECTION_DET B "
        + " WHERE A.CD_COMPANY = B.CD_COMPANY "
        + "   AND A.CD_DEPART  = B.CD_DEPART "
        + "   AND A.CD_CUSTOMER = B.CD_CUSTOMER "
        + "   AND A.CD_USER      = B.CD_USER "
        + "   AND A.DS_MACHINE = B.DS_MACHINE "
        + "   AND A.DT_BILL = B.DT_BILL "
        + "   AND A.CD_BILL = B.CD_BILL "
        + "   AND A.CD_COMPANY      = ? "
        + "   AND A.CD_DEPART       = ? "
        + "   AND A.CD_CUSTOMER     = ? "
        + "   AND A.CD_USER         = ? "
        + "   AND A.DS_MACHINE      = ? "
        + "   AND A.DT_BILL   BETWEEN ? AND ? "
        + "   AND YN_TRANS       LIKE ? "
        + " GROUP BY A.DT_BILL, A.CD_BILL, A.DT_TRANS, A.DS_TRANS, YN_TRANS";
    // Eight placeholders: five keys, two dates and the YN_TRANS pattern, bound in that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (compay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compay);
    }
    _argIndex = 2;
    if (depart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, depart);
    }
    _argIndex = 3;
    if (custom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, custom);
    }
    _argIndex = 4;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 5;
    if (machine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, machine);
    }
    _argIndex = 6;
    if (dateS == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateS);
    }
    _argIndex = 7;
    if (dateE == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateE);
    }
    _argIndex = 8;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfcdBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfDTTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TRANS");
      final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
      final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
      final List<ShopEnterTrans> _result = new ArrayList<ShopEnterTrans>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShopEnterTrans _item;
        _item = new ShopEnterTrans();
        _item.DT_BILL= _cursor.getString(_cursorIndexOfDTBILL);
        _item.CD_BILL= _cursor.getString(_cursorIndexOfcdBILL);
        _item.DT_TRANS= _cursor.getString(_cursorIndexOfDTTRANS);
        _item.DS_TRANS= _cursor.getString(_cursorIndexOfDSTRANS);
        _item.YN_TRANS= _cursor.getString(_cursorIndexOfYNTRANS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ShopReturnGetMaster getShopReturnMaster(String compay, String depart, String custom,
      String user, String machine, String bill) {
    // DS_BILL is filled from CD_BILL, so both fields carry the same value. YN_SAVE is always the
    // literal 'Y' for any row found.
    final String _sql = "SELECT RM.DT_BILL AS DT_BILL"
        + ", RM.CD_BILL AS CD_BILL"
        + " , RM.CD_BILL AS DS_BILL"
        + ", RM.TP_RETURN AS TP_RETURN"
        + "      , RM.TP_BOX AS TP_BOX"
        + " , RM.DT_TARGET AS DT_TARGET"
        + ", RM.CD_TARGET AS CD_TARGET"
        + "         , RM.DS_TARGET AS DS_TARGET"
        + "      , RM.YN_RFID AS YN_RFID"
        + " , 'Y' AS YN_SAVE"
        + ", RM.YN_TRANS AS YN_TRANS "
        + " FROM SHOP_RETURN_REGIST_MST RM "
        + " WHERE RM.CD_COMPANY   = ? "
        + "   AND RM.CD_DEPART    = ? "
        + "   AND RM.CD_CUSTOMER  = ? "
        + "   AND RM.CD_USER      = ? "
        + "   AND RM.DS_MACHINE   = ? "
        + "   AND RM.CD_BILL      = ? ";
    // Six placeholders, bound in the order of the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (compay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compay);
    }
    _argIndex = 2;
    if (depart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, depart);
    }
    _argIndex = 3;
    if (custom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, custom);
    }
    _argIndex = 4;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 5;
    if (machine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, machine);
    }
    _argIndex = 6;
    if (bill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bill);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfcdBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfDSBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_BILL");
      final int _cursorIndexOfTPRETURN = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_RETURN");
      final int _cursorIndexOfTPBOX = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_BOX");
      final int _cursorIndexOfDTTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TARGET");
      final int _cursorIndexOfcdTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_TARGET");
      final int _cursorIndexOfDSTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TARGET");
      final int _cursorIndexOfYNRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_RFID");
      final int _cursorIndexOfYNSAVE = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_SAVE");
      final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
      final ShopReturnGetMaster _result;
      // Only the first matching row is read. If no master row matches, the method returns null, so
      // callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new ShopReturnGetMaster();
        _result.DT_BILL= _cursor.getString(_cursorIndexOfDTBILL);
        _result.CD_BILL= _cursor.getString(_cursorIndexOfcdBILL);
        _result.DS_BILL= _cursor.getString(_cursorIndexOfDSBILL);
        _result.TP_RETURN= _cursor.getString(_cursorIndexOfTPRETURN);
        _result.TP_BOX= _cursor.getString(_cursorIndexOfTPBOX);
        _result.DT_TARGET= _cursor.getString(_cursorIndexOfDTTARGET);
        _result.CD_TARGET= _cursor.getString(_cursorIndexOfcdTARGET);
        _result.DS_TARGET= _cursor.getString(_cursorIndexOfDSTARGET);
        _result.YN_RFID= _cursor.getString(_cursorIndexOfYNRFID);
        _result.YN_SAVE= _cursor.getString(_cursorIndexOfYNSAVE);
        _result.YN_TRANS= _cursor.getString(_cursorIndexOfYNTRANS);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ShopReturnDetail> getShopReturnDetails(String compay, String depart, String custom,
      String user, String machine, String dtBill, String cdBill) {
    // Only detail lines with YN_TARGET = 'N' are returned.
    final String _sql = "SELECT RD.NO_LINE AS NO_LINE"
        + ", RD.CD_STYLE AS CD_STYLE"
        + ", RD.CD_COLOR AS CD_COLOR"
        + ", RD.CD_SIZE AS CD_SIZE"
        + ", RD.CD_UID AS CD_UID"
        + ", RD.QTY AS QTY "
        + "  FROM SHOP_RETURN_REGIST_DET RD "
        + " WHERE RD.CD_COMPANY   = ? "
        + "   AND RD.CD_DEPART    = ? "
        + "   AND RD.CD_CUSTOMER  = ? "
        + "   AND RD.CD_USER      = ? "
        + "   AND RD.DS_MACHINE   = ? "
        + "   AND RD.DT_BILL      = ? "
        + "   AND RD.CD_BILL      = ? "
        + "   AND RD.YN_TARGET    = 'N'";
    // Seven placeholders: five keys, then bill date and bill code.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (compay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compay);
    }
    _argIndex = 2;
    if (depart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, depart);
    }
    _argIndex = 3;
    if (custom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, custom);
    }
    _argIndex = 4;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 5;
    if (machine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, machine);
    }
    _argIndex = 6;
    if (dtBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dtBill);
    }
    _argIndex = 7;
    if (cdBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cdBill);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNOLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "NO_LINE");
      final int _cursorIndexOfcdSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
      final int _cursorIndexOfcdCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
      final int _cursorIndexOfcdSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
      final int _cursorIndexOfcdUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_UID");
      final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
      final List<ShopReturnDetail> _result = new ArrayList<ShopReturnDetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShopReturnDetail _item;
        _item = new ShopReturnDetail();
        _item.NO_LINE= _cursor.getString(_cursorIndexOfNOLINE);
        _item.CD_STYLE= _cursor.getString(_cursorIndexOfcdSTYLE);
        _item.CD_COLOR= _cursor.getString(_cursorIndexOfcdCOLOR);
        _item.CD_SIZE= _cursor.getString(_cursorIndexOfcdSIZE);
        _item.CD_UID= _cursor.getString(_cursorIndexOfcdUID);
        // QTY is read as an int here, while the enter query maps it as a String.
        _item.QTY= _cursor.getInt(_cursorIndexOfQTY);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ShopReturnTransStatus> getShopReturnTransStatus(String compay, String depart,
      String custom, String user, String machine, String dateS, String dateE, String query) {
    // Return codes 16, 17, 19 and 99 map to fixed labels in DS_RETURN; any other code shows '??'.
    final String _sql = "SELECT SM.DT_BILL AS DT_BILL"
        + "      , SM.CD_BILL AS CD_BILL"
        + "      , SM.CD_BILL   AS DS_BILL"
        + "      , SM.TP_RETURN AS TP_RETURN"
        + "      , CASE"
        + "          WHEN SM.TP_RETURN = '16' THEN '시즌'"
        + "          WHEN SM.TP_RETURN = '17' THEN '수시'"
        + "          WHEN SM.TP_RETURN = '19' THEN '행사'"
        + "          WHEN SM.TP_RETURN = '99' THEN '임의'"
        + "          ELSE '??'"
        + "        END AS DS_RETURN"
        + "      , SM.TP_BOX AS TP_BOX"
        + "      , SM.DT_TARGET AS DT_TARGET"
        + "      , SM.CD_TARGET AS CD_TARGET"
        + "      , SM.DS_TARGET AS DS_TARGET"
        + "      , CASE"
        + "          WHEN COUNT(DISTINCT SD.CD_STYLE) > 1 THEN MAX(SD.CD_STYLE) || ' 외 ' || "
        + "(COUNT(DISTINCT SD.CD_STYLE) - 1) || '건'"
        + "          ELSE MAX(SD.CD_STYLE)"
        + "        END AS DS_PRODUCT"
        + "      , SUM(SD.QTY) AS QTY"
        + "      , SM.YN_RFID AS YN_RFID"
        + "      , SM.YN_TRANS AS YN_TRANS"
        + "      , SM.DT_TRANS AS DT_TRANS"
        + "      , SM.DS_TRANS AS DS_TRANS"
        + "   FROM SHOP_RETURN_REGIST_MST SM"
        + "      , SHOP_RETURN_REGIST_DET SD"
        + "  WHERE SM.CD_COMPANY   = SD.CD_COMPANY"
        + "    AND SM.CD_DEPART    = SD.CD_DEPART"
        + "    AND SM.CD_CUSTOMER  = SD.CD_CUSTOMER"
        + "    AND SM.CD_USER      = SD.CD_USER"
        + "    AND SM.DS_MACHINE   = SD.DS_MACHINE"
        + "    AND SM.DT_BILL      = SD.DT_BILL"
        + "    AND SM.CD_BILL      = SD.CD_BILL"
        + "    AND SD.YN_TARGET    = 'N'"
        + "    AND SM.CD_COMPANY   = ?"
        + "    AND SM.CD_COMPANY   = ?"
        + "    AND SM.CD_DEPART    = ?"
        + "    AND SM.CD_CUSTOMER  = ?"
        + "    AND SM.CD_USER      = ?"
        + "    AND SM.DS_MACHINE   = ?"
        + "    AND SM.DT_BILL BETWEEN ? AND ?"
        + "    AND SM.YN_TRANS LIKE ?"
        + "  GROUP BY SM.DT_BILL, SM.CD_BILL, SM.TP_RETURN, SM.TP_BOX, SM.DT_TARGET, "
        + "SM.CD_TARGET, SM.DS_TARGET, SM.YN_RFID, SM.YN_TRANS, SM.DT_TRANS, SM.DS_TRANS ";
    // Nine placeholders: company twice, four more keys, two dates and the YN_TRANS LIKE pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (compay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compay);
    }
    // Second binding of compay, matching the repeated CD_COMPANY condition. Removing it would
    // shift every later argument by one slot.
    _argIndex = 2;
    if (compay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compay);
    }
    _argIndex = 3;
    if (depart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, depart);
    }
    _argIndex = 4;
    if (custom == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, custom);
    }
    _argIndex = 5;
    if (user == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user);
    }
    _argIndex = 6;
    if (machine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, machine);
    }
    _argIndex = 7;
    if (dateS == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateS);
    }
    _argIndex = 8;
    if (dateE == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dateE);
    }
    _argIndex = 9;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfcdBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfDSBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_BILL");
      final int _cursorIndexOfTPRETURN = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_RETURN");
      final int _cursorIndexOfDSRETURN = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_RETURN");
      final int _cursorIndexOfTPBOX = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_BOX");
      final int _cursorIndexOfDTTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TARGET");
      final int _cursorIndexOfcdTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_TARGET");
      final int _cursorIndexOfDSTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TARGET");
      final int _cursorIndexOfDSPRODUCT = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_PRODUCT");
      final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
      final int _cursorIndexOfYNRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_RFID");
      final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
      final int _cursorIndexOfDTTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TRANS");
      final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
      final List<ShopReturnTransStatus> _result = new ArrayList<ShopReturnTransStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShopReturnTransStatus _item;
        _item = new ShopReturnTransStatus();
        _item.DT_BILL= _cursor.getString(_cursorIndexOfDTBILL);
        _item.CD_BILL= _cursor.getString(_cursorIndexOfcdBILL);
        _item.DS_BILL= _cursor.getString(_cursorIndexOfDSBILL);
        _item.TP_RETURN= _cursor.getString(_cursorIndexOfTPRETURN);
        _item.DS_RETURN= _cursor.getString(_cursorIndexOfDSRETURN);
        _item.TP_BOX= _cursor.getString(_cursorIndexOfTPBOX);
        _item.DT_TARGET= _cursor.getString(_cursorIndexOfDTTARGET);
        _item.CD_TARGET= _cursor.getString(_cursorIndexOfcdTARGET);
        _item.DS_TARGET= _cursor.getString(_cursorIndexOfDSTARGET);
        _item.DS_PRODUCT= _cursor.getString(_cursorIndexOfDSPRODUCT);
        // getInt reads the summed quantity; a total past the int range would not fit in this
        // field.
        _item.QTY= _cursor.getInt(_cursorIndexOfQTY);
        _item.YN_RFID= _cursor.getString(_cursorIndexOfYNRFID);
        _item.YN_TRANS= _cursor.getString(_cursorIndexOfYNTRANS);
        _item.DT_TRANS= _cursor.getString(_cursorIndexOfDTTRANS);
        _item.DS_TRANS= _cursor.getString(_cursorIndexOfDSTRANS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
