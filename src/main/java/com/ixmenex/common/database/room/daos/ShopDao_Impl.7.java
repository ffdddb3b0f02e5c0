package com.ixmenex.common.database.room.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleMaster;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransStatus;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransTotal;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated DAO implementation for shop sales. The query methods read sale masters, sale details,
 * untransmitted sale status lists and transmission totals, each binding its arguments into a
 * prepared Room query.
 */
public final class ShopDao_Impl implements ShopDao {
  private final RoomDatabase __db;

  /**
   * Builds the next bill code for one company, depart, customer, user, machine and bill date. The
   * machine filter and the code prefix both take ipAddress. Returns a master whose only set field
   * is CD_BILL.
   */
  @Override
  public ShopSaleMaster getNewLocalSeq(String companyCode, String departCode, String customerCode,
      String userCode, String ipAddress, String lossDate) {
    // Only masters with at least one matching detail row count toward MAX. MAX compares CD_BILL as
    // text. The three-digit counter is characters 5 to 11 of that maximum, plus one, left-padded
    // and cut to its last three characters. For example, a maximum of "ABCD009" gives "009", then
    // 10, then "00010", then "010", so the result is the prefix followed by "010". With no
    // matching rows the ELSE branch gives the prefix followed by "001". If the prefix is null, the
    // concatenation and so CD_BILL are null.
    final String _sql = "SELECT\n"
        + "           CASE\n"
        + "            WHEN MAX(SM.CD_BILL) IS NOT NULL THEN ? || SUBSTR('000' || (SUBSTR(MAX(SM.CD_BILL), 5, 7) + 1), -3, 3)\n"
        + "            ELSE ? || '001'\n"
        + "            END AS CD_BILL\n"
        + "   FROM SHOP_SALE_REGIST_MST SM\n"
        + "      , SHOP_SALE_REGIST_DET SD\n"
        + "  WHERE SM.CD_COMPANY  = SD.CD_COMPANY\n"
        + "    AND SM.CD_DEPART   = SD.CD_DEPART\n"
        + "    AND SM.CD_CUSTOMER = SD.CD_CUSTOMER\n"
        + "    AND SM.CD_USER  = SD.CD_USER\n"
        + "    AND SM.DT_BILL  = SD.DT_BILL\n"
        + "    AND SM.CD_BILL     = SD.CD_BILL\n"
        + "    AND SM.CD_COMPANY  = ?\n"
        + "    AND SM.CD_DEPART   = ?\n"
        + "    AND SM.CD_CUSTOMER = ?\n"
        + "    AND SM.CD_USER     = ?\n"
        + "    AND SM.DS_MACHINE  = ?\n"
        + "    AND SM.DT_BILL  = ?";
    // The count must equal the number of ? placeholders in the SQL. Indexes are 1-based and follow
    // placeholder position, not the parameter list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // Placeholders 1 and 2 are the prefix in the THEN and ELSE branches, so both get the same
    // value.
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    _argIndex = 2;
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    _argIndex = 3;
    // Binding null leaves "= ?" never true, so a null filter argument matches no rows.
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 4;
    if (departCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, departCode);
    }
    _argIndex = 5;
    if (customerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerCode);
    }
    _argIndex = 6;
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 7;
    // Placeholder 7 is DS_MACHINE, so ipAddress is bound a third time here.
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    _argIndex = 8;
    if (lossDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lossDate);
    }
    // Room rejects a blocking query issued while a suspending transaction is open.
    __db.assertNotSuspendingTransaction();
    // false: the cursor is used as returned and not copied. null: the query has no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final ShopSaleMaster _result;
      // An aggregate with no GROUP BY always yields exactly one row in SQLite, so the first row is
      // present even when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new ShopSaleMaster();
        final String _tmpCD_BILL;
        _tmpCD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
        _result.CD_BILL = _tmpCD_BILL;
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
   * Lists the bills of one bill date for a user and machine, one row per bill, with detail
   * quantities summed.
   */
  @Override
  public List<ShopSaleTransStatus> getSaleMaster(String companyCode, String departCode,
      String customerCode, String ipAddress, String userCode, String lossDate) {
    // Grouping by the master columns collapses the detail lines of a bill into one row. QTY is the
    // total of its lines. CAST to NUMBER sorts CD_BILL by numeric value, so "10" comes before "9"
    // in this descending order, where text order would put it after.
    final String _sql = "SELECT MST.DT_BILL\n"
        + "     , MST.CD_BILL\n"
        + "     , MST.TP_SALE\n"
        + "     , MST.DS_PHONE\n"
        + "     , MST.DS_CUSTOMER\n"
        + "     , SUM(DET.QTY) AS QTY\n"
        + "     , MAX(MST.YN_TRANS) AS YN_TRANS\n"
        + "   FROM SHOP_SALE_REGIST_MST MST\n"
        + "      , SHOP_SALE_REGIST_DET DET\n"
        + "  WHERE MST.CD_COMPANY  = DET.CD_COMPANY\n"
        + "    AND MST.CD_DEPART   = DET.CD_DEPART\n"
        + "    AND MST.CD_CUSTOMER = DET.CD_CUSTOMER\n"
        + "    AND MST.DT_BILL     = DET.DT_BILL\n"
        + "    AND MST.CD_BILL     = DET.CD_BILL\n"
        + "    AND MST.CD_USER     = DET.CD_USER\n"
        + "    AND MST.CD_COMPANY  = ?\n"
        + "    AND MST.CD_DEPART   = ?\n"
        + "    AND MST.CD_CUSTOMER = ?\n"
        + "    AND MST.DS_MACHINE  = ?\n"
        + "    AND MST.DT_BILL     = ?\n"
        + "    AND MST.CD_USER     = ?\n"
        + "  GROUP BY MST.DT_BILL, MST.CD_BILL, MST.TP_SALE, MST.DS_PHONE, MST.DS_CUSTOMER\n"
        + "  ORDER BY CAST(MST.CD_BILL AS NUMBER) DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 2;
    if (departCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, departCode);
    }
    _argIndex = 3;
    if (customerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerCode);
    }
    // Arguments are bound in SQL placeholder order (machine, bill date, user), which differs from
    // the parameter order of this method.
    _argIndex = 4;
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    _argIndex = 5;
    if (lossDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lossDate);
    }
    _argIndex = 6;
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfTPSALE = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_SALE");
      final int _cursorIndexOfDSPHONE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_PHONE");
      final int _cursorIndexOfDSCUSTOMER = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_CUSTOMER");
      final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
      final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
      // Presizing to the row count avoids regrowth while the cursor is copied into the list.
      final List<ShopSaleTransStatus> _result = new ArrayList<ShopSaleTransStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShopSaleTransStatus _item;
        _item = new ShopSaleTransStatus();
        final String _tmpDT_BILL;
        _tmpDT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
        _item.DT_BILL = _tmpDT_BILL;
        final String _tmpCD_BILL;
        _tmpCD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
        _item.CD_BILL = _tmpCD_BILL;
        final String _tmpTP_SALE;
        _tmpTP_SALE = _cursor.getString(_cursorIndexOfTPSALE);
        _item.TP_SALE = _tmpTP_SALE;
        final String _tmpDS_PHONE;
        _tmpDS_PHONE = _cursor.getString(_cursorIndexOfDSPHONE);
        _item.DS_PHONE = _tmpDS_PHONE;
        final String _tmpDS_CUSTOMER;
        _tmpDS_CUSTOMER = _cursor.getString(_cursorIndexOfDSCUSTOMER);
        _item.DS_CUSTOMER = _tmpDS_CUSTOMER;
        final int _tmpQTY;
        _tmpQTY = _cursor.getInt(_cursorIndexOfQTY);
        _item.QTY = _tmpQTY;
        final String _tmpYN_TRANS;
        _tmpYN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
        _item.YN_TRANS = _tmpYN_TRANS;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the detail lines of one bill, each joined with its master's customer, phone, save time
   * and sale type.
   */
  @Override
  public List<ShopSaleTransStatus> getDetailsOfBillNumber(String companyCode, String departCode,
      String CD_CUSTOMER, String ipAddress, String userCode, String DT_BILL, String CD_BILL) {
    // There is no grouping, so each detail line is one row. ORDER BY uses the result aliases, so
    // lines come out by bill, then line number.
    final String _sql = "SELECT DET.DT_BILL                AS DT_BILL\n"
        + "     , DET.CD_BILL                AS CD_BILL\n"
        + "     , DET.CD_STYLE               AS CD_STYLE\n"
        + "     , DET.CD_COLOR               AS CD_COLOR\n"
        + "     , DET.CD_SIZE                AS CD_SIZE\n"
        + "     , DET.NO_LINE                AS NO_LINE\n"
        + "     , DET.DS_BARCODE             AS DS_BARCODE\n"
        + "     , DET.CD_UID                 AS CD_UID\n"
        + "     , DET.DS_TID                 AS DS_TID\n"
        + "     , DET.QTY                    AS QTY\n"
        + "     , MST.DS_CUSTOMER            AS DS_CUSTOMER\n"
        + "     , MST.DS_PHONE               AS DS_PHONE\n"
        + " , MST.DM_SAVE                AS DM_SAVE\n"
        + "    , MST.TP_SALE                AS TP_SALE\n"
        + "FROM SHOP_SALE_REGIST_MST MST\n"
        + " , SHOP_SALE_REGIST_DET DET\n"
        + " WHERE MST.CD_COMPANY  = DET.CD_COMPANY\n"
        + "   AND MST.CD_DEPART   = DET.CD_DEPART\n"
        + "   AND MST.CD_CUSTOMER = DET.CD_CUSTOMER\n"
        + "   AND MST.DT_BILL     = DET.DT_BILL\n"
        + "   AND MST.CD_BILL     = DET.CD_BILL\n"
        + "   AND MST.CD_USER     = DET.CD_USER\n"
        + "   AND MST.CD_COMPANY  = ?\n"
        + "   AND MST.CD_DEPART   = ?\n"
        + "   AND MST.CD_CUSTOMER = ?\n"
        + "   AND MST.DS_MACHINE  = ?\n"
        + "   AND MST.DT_BILL     = ?\n"
        + "   AND MST.CD_BILL     = ?\n"
        + "   AND MST.CD_USER     = ?\n"
        + "  ORDER BY CD_BILL, NO_LINE ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 2;
    if (departCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, departCode);
    }
    _argIndex = 3;
    if (CD_CUSTOMER == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, CD_CUSTOMER);
    }
    _argIndex = 4;
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    _argIndex = 5;
    if (DT_BILL == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, DT_BILL);
    }
    _argIndex = 6;
    // Placeholder 6 is the bill code, bound after the bill date to match the SQL.
    if (CD_BILL == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, CD_BILL);
    }
    _argIndex = 7;
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfCDSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
      final int _cursorIndexOfCDCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
      final int _cursorIndexOfCDSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
      final int _cursorIndexOfNOLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "NO_LINE");
      final int _cursorIndexOfDSBARCODE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_BARCODE");
      final int _cursorIndexOfCDUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_UID");
      final int _cursorIndexOfDSTID = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TID");
      final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
      final int _cursorIndexOfDSCUSTOMER = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_CUSTOMER");
      final int _cursorIndexOfDSPHONE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_PHONE");
      final int _cursorIndexOfDMSAVE = CursorUtil.getColumnIndexOrThrow(_cursor, "DM_SAVE");
      final int _cursorIndexOfTPSALE = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_SALE");
      final List<ShopSaleTransStatus> _result = new ArrayList<ShopSaleTransStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShopSaleTransStatus _item;
        _item = new ShopSaleTransStatus();
        final String _tmpDT_BILL;
        _tmpDT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
        _item.DT_BILL = _tmpDT_BILL;
        final String _tmpCD_BILL;
        _tmpCD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
        _item.CD_BILL = _tmpCD_BILL;
        final String _tmpCD_STYLE;
        _tmpCD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
        _item.CD_STYLE = _tmpCD_STYLE;
        final String _tmpCD_COLOR;
        _tmpCD_COLOR = _cursor.getString(_cursorIndexOfCDCOLOR);
        _item.CD_COLOR = _tmpCD_COLOR;
        final String _tmpCD_SIZE;
        _tmpCD_SIZE = _cursor.getString(_cursorIndexOfCDSIZE);
        _item.CD_SIZE = _tmpCD_SIZE;
        final String _tmpNO_LINE;
        _tmpNO_LINE = _cursor.getString(_cursorIndexOfNOLINE);
        _item.NO_LINE = _tmpNO_LINE;
        final String _tmpDS_BARCODE;
        _tmpDS_BARCODE = _cursor.getString(_cursorIndexOfDSBARCODE);
        _item.DS_BARCODE = _tmpDS_BARCODE;
        final String _tmpCD_UID;
        _tmpCD_UID = _cursor.getString(_cursorIndexOfCDUID);
        _item.CD_UID = _tmpCD_UID;
        final String _tmpDS_TID;
        _tmpDS_TID = _cursor.getString(_cursorIndexOfDSTID);
        _item.DS_TID = _tmpDS_TID;
        final int _tmpQTY;
        _tmpQTY = _cursor.getInt(_cursorIndexOfQTY);
        _item.QTY = _tmpQTY;
        final String _tmpDS_CUSTOMER;
        _tmpDS_CUSTOMER = _cursor.getString(_cursorIndexOfDSCUSTOMER);
        _item.DS_CUSTOMER = _tmpDS_CUSTOMER;
        final String _tmpDS_PHONE;
        _tmpDS_PHONE = _cursor.getString(_cursorIndexOfDSPHONE);
        _item.DS_PHONE = _tmpDS_PHONE;
        final String _tmpDM_SAVE;
        _tmpDM_SAVE = _cursor.getString(_cursorIndexOfDMSAVE);
        _item.DM_SAVE = _tmpDM_SAVE;
        final String _tmpTP_SALE;
        _tmpTP_SALE = _cursor.getString(_cursorIndexOfTPSALE);
        _item.TP_SALE = _tmpTP_SALE;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists bills over a bill-date range whose YN_TRANS equals transYn, one row per bill.
   */
  @Override
  public List<ShopSaleTransStatus> getSaleNotTransStatusList(String companyCode, String departCode,
      String customerCode, String ipAddress, String userCode, String fromDate, String toDate,
      String transYn) {
    // The inner query yields one row per bill and distinct DET.CD_UID, all null UIDs sharing one
    // row. The outer query regroups per bill and sums those rows back into the bill's total QTY.
    // TP_PRODUCT is '혼재' when a bill has lines both with and without a UID. Otherwise it is the
    // single DS_WORKTYPE label of its lines. TP_SALE is relabelled in the inner query: '1' gives
    // '판매', and any other value, null included, gives '반품'.
    final String _sql = "SELECT DT_BILL, CD_BILL, CD_SERVERBILL, TP_SALE, MAX(YN_TRANS) AS YN_TRANS, MAX(DM_SAVE) AS DM_SAVE, MAX(DT_TRANS) AS DT_TRANS \n"
        + "             , MAX(DS_TRANS) AS DS_TRANS, MAX(DS_PHONE) AS DS_PHONE, MAX(DS_CUSTOMER) AS DS_CUSTOMER, SUM(QTY) AS QTY \n"
        + "             , CASE \n"
        + "                 WHEN COUNT(DISTINCT CD_WORKTYPE) > 1 THEN '혼재' \n"
        + "                 ELSE MAX(DS_WORKTYPE) \n"
        + "               END AS TP_PRODUCT  \n"
        + "          FROM ( \n"
        + "                SELECT MST.DT_BILL       AS DT_BILL \n"
        + "                     , MST.CD_BILL       AS CD_BILL \n"
        + "                     , MST.CD_SERVERBILL AS CD_SERVERBILL \n"
        + "                     , CASE WHEN MST.TP_SALE = '1' THEN '판매' ELSE '반품' END TP_SALE \n"
        + "                     , CASE \n"
        + "                         WHEN DET.CD_UID IS NULL \n"
        + "                            THEN 'N' \n"
        + "                         ELSE 'Y' \n"
        + "                       END AS CD_WORKTYPE \n"
        + "                     , CASE \n"
        + "                         WHEN DET.CD_UID IS NULL \n"
        + "                            THEN '구상품' \n"
        + "                         ELSE 'RFID' \n"
        + "                       END AS DS_WORKTYPE \n"
        + "                     , MST.YN_TRANS      AS YN_TRANS \n"
        + "                     , MST.DM_SAVE       AS DM_SAVE \n"
        + "                     , MST.DT_TRANS      AS DT_TRANS \n"
        + "                     , MST.DS_TRANS      AS DS_TRANS \n"
        + "                     , MST.DS_PHONE      AS DS_PHONE \n"
        + "                     , MST.DS_CUSTOMER   AS DS_CUSTOMER \n"
        + "                     , SUM(DET.QTY)      AS QTY \n"
        + "                  FROM SHOP_SALE_REGIST_MST MST \n"
        + "                     , SHOP_SALE_REGIST_DET DET \n"
        + "                 WHERE MST.CD_COMPANY  = DET.CD_COMPANY \n"
        + "                   AND MST.CD_DEPART   = DET.CD_DEPART \n"
        + "                   AND MST.CD_CUSTOMER = DET.CD_CUSTOMER \n"
        + "                   AND MST.DT_BILL     = DET.DT_BILL \n"
        + "                   AND MST.CD_BILL     = DET.CD_BILL \n"
        + "                   AND MST.CD_USER     = DET.CD_USER \n"
        + "                   AND MST.CD_COMPANY  = ? \n"
        + "                   AND MST.CD_DEPART   = ? \n"
        + "                   AND MST.CD_CUSTOMER = ? \n"
        + "                   AND MST.DS_MACHINE  = ? \n"
        + "                   AND MST.CD_USER     = ? \n"
        + "                   AND MST.DT_BILL BETWEEN ? AND ? \n"
        + "                   AND MST.YN_TRANS    = ? \n"
        + "                 GROUP BY MST.DT_BILL, MST.CD_BILL, MST.CD_SERVERBILL, MST.TP_SALE, MST.YN_RFID, MST.YN_TRANS, MST.DM_SAVE, MST.DT_TRANS, MST.DS_TRANS, MST.DS_PHONE, DET.CD_UID \n"
        + "               ) \n"
        + "         GROUP BY DT_BILL, CD_BILL, CD_SERVERBILL, TP_SALE \n"
        + "         ORDER BY DT_BILL, CD_BILL ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 2;
    if (departCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, departCode);
    }
    _argIndex = 3;
    if (customerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerCode);
    }
    _argIndex = 4;
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    _argIndex = 5;
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    // BETWEEN is inclusive at both ends and compares DT_BILL as text. The range only holds when
    // both bounds are written in the same fixed-width format as the stored dates.
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    // The transmission flag is whatever transYn holds. This method applies no fixed value.
    _argIndex = 8;
    if (transYn == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, transYn);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfTPSALE = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_SALE");
      final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
      final int _cursorIndexOfDMSAVE = CursorUtil.getColumnIndexOrThrow(_cursor, "DM_SAVE");
      final int _cursorIndexOfDTTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TRANS");
      final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
      final int _cursorIndexOfDSPHONE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_PHONE");
      final int _cursorIndexOfDSCUSTOMER = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_CUSTOMER");
      final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
      final int _cursorIndexOfTPPRODUCT = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_PRODUCT");
      final List<ShopSaleTransStatus> _result = new ArrayList<ShopSaleTransStatus>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShopSaleTransStatus _item;
        _item = new ShopSaleTransStatus();
        final String _tmpDT_BILL;
        _tmpDT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
        _item.DT_BILL = _tmpDT_BILL;
        final String _tmpCD_BILL;
        _tmpCD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
        _item.CD_BILL = _tmpCD_BILL;
        final String _tmpTP_SALE;
        _tmpTP_SALE = _cursor.getString(_cursorIndexOfTPSALE);
        _item.TP_SALE = _tmpTP_SALE;
        final String _tmpYN_TRANS;
        _tmpYN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
        _item.YN_TRANS = _tmpYN_TRANS;
        final String _tmpDM_SAVE;
        _tmpDM_SAVE = _cursor.getString(_cursorIndexOfDMSAVE);
        _item.DM_SAVE = _tmpDM_SAVE;
        final String _tmpDT_TRANS;
        _tmpDT_TRANS = _cursor.getString(_cursorIndexOfDTTRANS);
        _item.DT_TRANS = _tmpDT_TRANS;
        final String _tmpDS_TRANS;
        _tmpDS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
        _item.DS_TRANS = _tmpDS_TRANS;
        final String _tmpDS_PHONE;
        _tmpDS_PHONE = _cursor.getString(_cursorIndexOfDSPHONE);
        _item.DS_PHONE = _tmpDS_PHONE;
        final String _tmpDS_CUSTOMER;
        _tmpDS_CUSTOMER = _cursor.getString(_cursorIndexOfDSCUSTOMER);
        _item.DS_CUSTOMER = _tmpDS_CUSTOMER;
        final int _tmpQTY;
        _tmpQTY = _cursor.getInt(_cursorIndexOfQTY);
        _item.QTY = _tmpQTY;
        final String _tmpTP_PRODUCT;
        _tmpTP_PRODUCT = _cursor.getString(_cursorIndexOfTPPRODUCT);
        _item.TP_PRODUCT = _tmpTP_PRODUCT;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns total detail quantities for a bill-date range, split into transmitted (YN_TRANS 'Y')
   * and untransmitted ('N').
   */
  @Override
  public ShopSaleTransTotal getSaleTransTotalList(String companyCode, String departCode,
      String customerCode, String ipAddress, String userCode, String fromDate, String toDate) {
    // The inner query gives at most one row per YN_TRANS value. Each row carries its sum in one
    // column and 0 in the other, and MAX folds them into a single row. For example, 'Y' lines
    // summing 5 and 'N' lines summing 3 give rows (5, 0) and (0, 3), which become (5, 3). Rows
    // with any other flag contribute (0, 0). MAX recovers a sum only while it is not below zero.
    // With no matching rows MAX is null, and IFNULL turns that into 0.
    final String _sql = "SELECT IFNULL(MAX(QT_TRANS_YES), 0) AS QT_TRANS_YES, IFNULL(MAX(QT_TRANS_NO), 0) AS QT_TRANS_NO  \n"
        + "         FROM ( \n"
        + "               SELECT CASE WHEN MST.YN_TRANS = 'Y' THEN SUM(DET.QTY) ELSE 0 END AS QT_TRANS_YES \n"
        + "                    , CASE WHEN MST.YN_TRANS = 'N' THEN SUM(DET.QTY) ELSE 0 END AS QT_TRANS_NO \n"
        + "                 FROM SHOP_SALE_REGIST_MST MST \n"
        + "                    , SHOP_SALE_REGIST_DET DET \n"
        + "                WHERE MST.CD_COMPANY  = DET.CD_COMPANY \n"
        + "                  AND MST.CD_DEPART   = DET.CD_DEPART \n"
        + "                  AND MST.CD_CUSTOMER = DET.CD_CUSTOMER \n"
        + "                  AND MST.DT_BILL\t   = DET.DT_BILL \n"
        + "                  AND MST.CD_BILL     = DET.CD_BILL \n"
        + "                  AND MST.CD_USER     = DET.CD_USER \n"
        + "                  AND MST.CD_COMPANY  = ? \n"
        + "                  AND MST.CD_DEPART   = ? \n"
        + "                  AND MST.CD_CUSTOMER = ? \n"
        + "                  AND MST.DS_MACHINE  = ? \n"
        + "                  AND MST.CD_USER     = ? \n"
        + "                  AND MST.DT_BILL BETWEEN ? AND ? \n"
        + "                GROUP BY MST.CD_COMPANY, MST.CD_DEPART, MST.CD_CUSTOMER, MST.DS_MACHINE, MST.YN_TRANS \n"
        + "              )";
    // Seven placeholders, bound in SQL order: five filters followed by the two range bounds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
    int _argIndex = 1;
    if (companyCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, companyCode);
    }
    _argIndex = 2;
    if (departCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, departCode);
    }
    _argIndex = 3;
    if (customerCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, customerCode);
    }
    _argIndex = 4;
    if (ipAddress == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ipAddress);
    }
    _argIndex = 5;
    if (userCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userCode);
    }
    _argIndex = 6;
    if (fromDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDate);
    }
    _argIndex = 7;
    if (toDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDate);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfQTTRANSYES = CursorUtil.getColumnIndexOrThrow(_cursor, "QT_TRANS_YES");
      final int _cursorIndexOfQTTRANSNO = CursorUtil.getColumnIndexOrThrow(_cursor, "QT_TRANS_NO");
      final ShopSaleTransTotal _result;
      // The outer aggregate has no GROUP BY, so one row always comes back. An empty range gives
      // (0, 0), not null.
      if(_cursor.moveToFirst()) {
        _result = new ShopSaleTransTotal();
        final int _tmpQT_TRANS_YES;
        _tmpQT_TRANS_YES = _cursor.getInt(_cursorIndexOfQTTRANSYES);
        _result.QT_TRANS_YES = _tmpQT_TRANS_YES;
        final int _tmpQT_TRANS_NO;
        _tmpQT_TRANS_NO = _cursor.getInt(_cursorIndexOfQTTRANSNO);
        _result.QT_TRANS_NO = _tmpQT_TRANS_NO;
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
