package com.ixmenex.common.database.room.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ixmenex.common.database.room.entities.shop.InventoryMaster;
import com.ixmenex.common.database.room.entities.shop.ViewRfidStockScs;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryFindTypeZ;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryTrans;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of ShopDao over __db. Each method builds its SQL, binds arguments by
 * placeholder position, runs the query synchronously on the calling thread and maps result columns
 * by alias name.
 */
public final class ShopDao_Impl implements ShopDao {
    private final RoomDatabase __db;

    @Override
    public List<CmnInventoryTrans> getInventoryTransStatus(String compCode, String deptCode, String custCode,
                                                           String userCode, String machine, String fromDate,
                                                           String toDate, String ynTrans, String tpInventory) {

        final String _sql = "SELECT SM.DT_BILL AS DT_BILL " +
                "     , SM.CD_BILL AS CD_BILL " +
                "     , SM.CD_SERVERBILL AS CD_SERVERBILL " +
                "     , SM.DT_ORDER AS DT_ORDER " +
                "     , SM.CD_ORDER AS CD_ORDER " +
                "     , SM.TP_ORDER AS TP_ORDER " +
                "     , CASE WHEN SM.TP_INVENTORY = '1' THEN '지시실사' ELSE '매장자체' END AS TP_BILL " +
                "     , SM.TP_INVENTORY AS TP_INVENTORY " +
                "     , CASE WHEN SM.TP_INVENTORY = '1' THEN '지시실사' ELSE '전체실사' END AS DS_INVENTORY " +
                "     , CASE " +
                "         WHEN COUNT(DISTINCT SD.CD_STYLE) > 1 THEN MAX(SD.CD_STYLE) || ' 외 ' || (COUNT(DISTINCT SD.CD_STYLE) - 1) || ' 건' " +
                "         ELSE MAX(SD.CD_STYLE) " +
                "       END AS DS_PRODUCT " +
                "     , SUM(SD.QTY) AS QTY " +
                "     , SM.DS_TRANS AS DS_TRANS " +
                "     , SM.YN_TRANS AS YN_TRANS " +
                "  FROM CMN_INVENTORY_MST SM " +
                "     , CMN_INVENTORY_DET SD " +
                " WHERE SM.CD_COMPANY  = SD.CD_COMPANY " +
                "   AND SM.CD_DEPART   = SD.CD_DEPART " +
                "   AND SM.CD_CUSTOMER = SD.CD_CUSTOMER " +
                "   AND SM.DS_MACHINE  = SD.DS_MACHINE " +
                "   AND SM.CD_USER     = SD.CD_USER " +
                "   AND SM.DT_BILL     = SD.DT_BILL " +
                "   AND SM.CD_BILL     = SD.CD_BILL " +
                "   AND SM.CD_COMPANY  = ? " +
                "   AND SM.CD_DEPART   = ? " +
                "   AND SM.CD_CUSTOMER = ? " +
                "   AND SM.CD_USER     = ? " +
                "   AND SM.DS_MACHINE  = ? " +
                "   AND SM.YN_TRANS  LIKE ? " +
                "   AND SM.DT_BILL BETWEEN ? AND ? " +
                "   AND SM.TP_INVENTORY LIKE ? " +
                " GROUP BY SM.DT_BILL, SM.CD_BILL, SM.CD_SERVERBILL, SM.TP_INVENTORY, SM.DS_TRANS, SM.YN_TRANS, SM.DT_ORDER, SM.CD_ORDER, SM.TP_ORDER " +
                " ORDER BY SM.DT_BILL, SM.CD_BILL";
        // The count passed to acquire must equal the number of '?' in the SQL, nine here, and bind
        // indices start at 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
        int _argIndex = 1;
        // A null argument is bound as SQL NULL, and "= NULL" is never true, so a null key gives an
        // empty list.
        if (compCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, compCode);
        }
        int _argIndex0 = 2;
        if (deptCode == null) {
            _statement.bindNull(_argIndex0);
        } else {
            _statement.bindString(_argIndex0, deptCode);
        }
        int _argIndex1 = 3;
        if (custCode == null) {
            _statement.bindNull(_argIndex1);
        } else {
            _statement.bindString(_argIndex1, custCode);
        }
        int _argIndex2 = 4;
        if (userCode == null) {
            _statement.bindNull(_argIndex2);
        } else {
            _statement.bindString(_argIndex2, userCode);
        }
        int _argIndex3 = 5;
        if (machine == null) {
            _statement.bindNull(_argIndex3);
        } else {
            _statement.bindString(_argIndex3, machine);
        }
        // Slot 6 is YN_TRANS because that filter comes before the date range in the SQL. So
        // ynTrans is bound ahead of fromDate and toDate, although it follows them in the parameter
        // list. Binding order must follow the placeholders, not the method signature.
        int _argIndex4 = 6;
        // YN_TRANS is matched with LIKE, so '%' selects every non-null value. A null argument
        // makes the LIKE null and no rows return. The same holds for tpInventory at slot 9.
        if (ynTrans == null) {
            _statement.bindNull(_argIndex4);
        } else {
            _statement.bindString(_argIndex4, ynTrans);
        }
        int _argIndex5 = 7;
        if (fromDate == null) {
            _statement.bindNull(_argIndex5);
        } else {
            _statement.bindString(_argIndex5, fromDate);
        }
        int _argIndex6 = 8;
        if (toDate == null) {
            _statement.bindNull(_argIndex6);
        } else {
            _statement.bindString(_argIndex6, toDate);
        }
        int _argIndex7 = 9;
        if (tpInventory == null) {
            _statement.bindNull(_argIndex7);
        } else {
            _statement.bindString(_argIndex7, tpInventory);
        }

        // Room's guard against issuing this blocking query from inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
            final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
            final int _cursorIndexOfCDSERVERBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SERVERBILL");
            final int _cursorIndexOfDTORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_ORDER");
            final int _cursorIndexOfCDORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ORDER");
            final int _cursorIndexOfTPORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_ORDER");
            final int _cursorIndexOfTPBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_BILL");
            final int _cursorIndexOfTPINVENTORY = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_INVENTORY");
            final int _cursorIndexOfDSINVENTORY = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_INVENTORY");
            final int _cursorIndexOfDSPRODUCT = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_PRODUCT");
            final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
            final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
            final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");

            // The row count sizes the list up front, and rows are appended in ORDER BY order:
            // DT_BILL, then CD_BILL.
            final List<CmnInventoryTrans> _result = new ArrayList<CmnInventoryTrans>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CmnInventoryTrans _item = new CmnInventoryTrans();
                _item.DT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
                _item.CD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
                _item.CD_SERVERBILL = _cursor.getString(_cursorIndexOfCDSERVERBILL);
                _item.DT_ORDER = _cursor.getString(_cursorIndexOfDTORDER);
                _item.CD_ORDER = _cursor.getString(_cursorIndexOfCDORDER);
                _item.TP_ORDER = _cursor.getString(_cursorIndexOfTPORDER);
                _item.TP_BILL = _cursor.getString(_cursorIndexOfTPBILL);
                _item.TP_INVENTORY = _cursor.getString(_cursorIndexOfTPINVENTORY);
                _item.DS_INVENTORY = _cursor.getString(_cursorIndexOfDSINVENTORY);
                _item.DS_PRODUCT = _cursor.getString(_cursorIndexOfDSPRODUCT);
                _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
                _item.DS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
                _item.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally returns the pooled
            // statement even when mapping throws. The statement must not be used after release.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<CmnInventoryFindTypeZ> getInventoryFindAllTypeZ(String brand, String shopCode,
                                                                 String orddate, String ordnum) {
        // There is no DISTINCT, so a stock row matched by two SCS rows comes back twice, for
        // example by an exact row and a '*' row. QTY is always 0 here.
        final String _sql = "SELECT A.CD_STYLE AS CD_STYLE, A.CD_COLOR AS CD_COLOR" +
                ", A.CD_SIZE AS CD_SIZE, A.QT_STOCK AS QT_STOCK, 0 AS QTY " +
                "   FROM ( " +
                "         SELECT CD_YEAR, SEASON, CD_STYLE, CD_COLOR, CD_SIZE, QT_STOCK " +
                "           FROM VIEW_IF_RFID_SA_STOCK_SHOP " +
                "          WHERE BRAND   = ? " +
                "           AND CD_SHOP = ? " +
                "        ) A " +
                "  JOIN ( " +
                "SELECT CD_YEAR, SEASON, CD_STYLE, CD_COLOR, CD_SIZE " +
                "  FROM VIEW_RFIDSTOCK_SCS " +
                " WHERE ORDDATE  = ? " +
                "   AND ORDNUM   = ? " +
                "   AND BRAND    = ? " +
                "        ) B " +
                "    ON A.SEASON   = B.SEASON " +
                "   AND A.CD_YEAR  = B.CD_YEAR " +
                "   AND A.CD_STYLE = CASE B.CD_STYLE WHEN '*' THEN A.CD_STYLE ELSE B.CD_STYLE END " +
                "   AND A.CD_COLOR = CASE B.CD_COLOR WHEN '*' THEN A.CD_COLOR ELSE B.CD_COLOR END " +
                "   AND A.CD_SIZE   = CASE B.CD_SIZE WHEN '*' THEN A.CD_SIZE ELSE B.CD_SIZE END ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
        int _argIndex = 1;
        if (brand == null) _statement.bindNull(_argIndex); else _statement.bindString(_argIndex, brand);
        int _argIndex0 = 2;
        if (shopCode == null) _statement.bindNull(_argIndex0); else _statement.bindString(_argIndex0, shopCode);
        int _argIndex1 = 3;
        if (orddate == null) _statement.bindNull(_argIndex1); else _statement.bindString(_argIndex1, orddate);
        int _argIndex2 = 4;
        if (ordnum == null) _statement.bindNull(_argIndex2); else _statement.bindString(_argIndex2, ordnum);
        // brand fills two placeholders, the stock filter and the SCS filter, so both sides always
        // use the same brand.
        int _argIndex3 = 5;
        if (brand == null) _statement.bindNull(_argIndex3); else _statement.bindString(_argIndex3, brand);

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCDSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
            final int _cursorIndexOfCDCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
            final int _cursorIndexOfCDSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
            final int _cursorIndexOfQTSTOCK = CursorUtil.getColumnIndexOrThrow(_cursor, "QT_STOCK");
            final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");

            final List<CmnInventoryFindTypeZ> _result = new ArrayList<CmnInventoryFindTypeZ>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final CmnInventoryFindTypeZ _item = new CmnInventoryFindTypeZ();
                _item.CD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
                _item.CD_COLOR = _cursor.getString(_cursorIndexOfCDCOLOR);
                _item.CD_SIZE = _cursor.getString(_cursorIndexOfCDSIZE);
                _item.QT_STOCK = _cursor.getInt(_cursorIndexOfQTSTOCK);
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
    public String checkViewRfidStockScs(String brand, String orddate, String ordnum, String cdYear,
                                        String season, String cdStyle, String cdColor, String cdSize) {
        final String _sql = "SELECT 'Y' " +
                "  FROM ( " +
                "       SELECT DISTINCT IFNULL(CD_STYLE, '*') AS CD_STYLE " +
                "                    , IFNULL(CD_COLOR, '*')  AS CD_COLOR " +
                "                    , IFNULL(CD_SIZE, '*')   AS CD_SIZE " +
                "         FROM VIEW_RFIDSTOCK_SCS " +
                "        WHERE ORDDATE = ? " +
                "          AND ORDNUM  = ? " +
                "          AND BRAND   = ? " +
                "          AND CD_YEAR = ? " +
                "          AND SEASON  = ? " +
                "       ) " +
                " WHERE CD_STYLE  = CASE CD_STYLE WHEN '*' THEN '*' ELSE ? END " +
                "    AND CD_COLOR = CASE CD_COLOR WHEN '*' THEN '*' ELSE ? END " +
                "    AND CD_SIZE  = CASE CD_SIZE WHEN '*' THEN '*' ELSE ? END ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        if (orddate == null) _statement.bindNull(_argIndex); else _statement.bindString(_argIndex, orddate);
        int _argIndex0 = 2;
        if (ordnum == null) _statement.bindNull(_argIndex0); else _statement.bindString(_argIndex0, ordnum);
        int _argIndex1 = 3;
        if (brand == null) _statement.bindNull(_argIndex1); else _statement.bindString(_argIndex1, brand);
        int _argIndex2 = 4;
        if (cdYear == null) _statement.bindNull(_argIndex2); else _statement.bindString(_argIndex2, cdYear);
        int _argIndex3 = 5;
        if (season == null) _statement.bindNull(_argIndex3); else _statement.bindString(_argIndex3, season);
        int _argIndex4 = 6;
        if (cdStyle == null) _statement.bindNull(_argIndex4); else _statement.bindString(_argIndex4, cdStyle);
        int _argIndex5 = 7;
        if (cdColor == null) _statement.bindNull(_argIndex5); else _statement.bindString(_argIndex5, cdColor);
        int _argIndex6 = 8;
        if (cdSize == null) _statement.bindNull(_argIndex6); else _statement.bindString(_argIndex6, cdSize);

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final String _result;
            // Returns "Y" when at least one row matches and null otherwise, so callers test for
            // null.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getString(0);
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
    public List<ViewRfidStockScs> getScsDetails(String orddate, String ordnum, String brand) {
        // Columns are looked up by name, so the view must expose all eight names read below. Extra
        // columns are ignored, and a missing one makes getColumnIndexOrThrow throw.
        final String _sql = "SELECT * FROM VIEW_RFIDSTOCK_SCS WHERE ORDDATE = ? AND ORDNUM = ? AND BRAND = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (orddate == null) _statement.bindNull(_argIndex); else _statement.bindString(_argIndex, orddate);
        int _argIndex0 = 2;
        if (ordnum == null) _statement.bindNull(_argIndex0); else _statement.bindString(_argIndex0, ordnum);
        int _argIndex1 = 3;
        if (brand == null) _statement.bindNull(_argIndex1); else _statement.bindString(_argIndex1, brand);

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfORDDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDDATE");
            final int _cursorIndexOfORDNUM = CursorUtil.getColumnIndexOrThrow(_cursor, "ORDNUM");
            final int _cursorIndexOfBRAND = CursorUtil.getColumnIndexOrThrow(_cursor, "BRAND");
            final int _cursorIndexOfCDYEAR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_YEAR");
            final int _cursorIndexOfSEASON = CursorUtil.getColumnIndexOrThrow(_cursor, "SEASON");
            final int _cursorIndexOfCDSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
            final int _cursorIndexOfCDCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
            final int _cursorIndexOfCDSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");

            final List<ViewRfidStockScs> _result = new ArrayList<ViewRfidStockScs>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ViewRfidStockScs _item = new ViewRfidStockScs();
                _item.ORDDATE = _cursor.getString(_cursorIndexOfORDDATE);
                _item.ORDNUM = _cursor.getString(_cursorIndexOfORDNUM);
                _item.BRAND = _cursor.getString(_cursorIndexOfBRAND);
                _item.CD_YEAR = _cursor.getString(_cursorIndexOfCDYEAR);
                _item.SEASON = _cursor.getString(_cursorIndexOfSEASON);
                _item.CD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
                _item.CD_COLOR = _cursor.getString(_cursorIndexOfCDCOLOR);
                _item.CD_SIZE = _cursor.getString(_cursorIndexOfCDSIZE);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public InventoryMaster getOrderWorkBill(String compCode, String deptCode, String custCode,
                                            String userCode, String machine, String orderDate,
                                            String orderNumber) {
        final String _sql = "SELECT A.CD_COMPANY AS CD_COMPANY, A.CD_DEPART AS CD_DEPART" +
                ", A.CD_CUSTOMER AS CD_CUSTOMER, A.CD_USER AS CD_USER, A.DS_MACHINE AS DS_MACHINE " +
                "    , MAX(A.DT_BILL) AS DT_BILL, MAX(A.CD_BILL) AS CD_BILL " +
                "    , A.TP_INVENTORY AS TP_INVENTORY, A.DT_ORDER AS DT_ORDER, A.CD_ORDER AS CD_ORDER, A.TP_ORDER AS TP_ORDER " +
                "    , A.CD_SERVERBILL AS CD_SERVERBILL, A.CD_ZONE AS CD_ZONE, A.DS_ZONE AS DS_ZONE" +
                ", A.DS_REMARK AS DS_REMARK, A.YN_TRANS AS YN_TRANS, A.DS_TRANS AS DS_TRANS " +
                "  FROM CMN_INVENTORY_MST A " +
                "     , CMN_INVENTORY_DET B " +
                " WHERE A.CD_COMPANY  = B.CD_COMPANY " +
                "   AND A.CD_DEPART   = B.CD_DEPART " +
                "   AND A.CD_CUSTOMER = B.CD_CUSTOMER " +
                "   AND A.CD_USER     = B.CD_USER " +
                "   AND A.DS_MACHINE  = B.DS_MACHINE " +
                "   AND A.DT_BILL     = B.DT_BILL " +
                "   AND A.CD_BILL     = B.CD_BILL " +
                "   AND A.CD_COMPANY  = ? " +
                "   AND A.CD_DEPART   = ? " +
                "   AND A.CD_CUSTOMER = ? " +
                "   AND A.CD_USER     = ? " +
                "   AND A.DS_MACHINE  = ? " +
                "   AND A.DT_ORDER    = ? " +
                "   AND A.CD_ORDER    = ? " +
                " GROUP BY A.CD_COMPANY " +
                "   , A.CD_DEPART, A.CD_CUSTOMER, A.CD_USER " +
                "  , A.DS_MACHINE, A.TP_INVENTORY, A.DT_ORDER, A.CD_ORDER, A.TP_ORDER " +
                "        , A.CD_SERVERBILL, A.CD_ZONE " +
                " , A.DS_ZONE, A.DS_REMARK, A.YN_TRANS, A.DS_TRANS";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        if (compCode == null) _statement.bindNull(_argIndex); else _statement.bindString(_argIndex, compCode);
        int _argIndex0 = 2;
        if (deptCode == null) _statement.bindNull(_argIndex0); else _statement.bindString(_argIndex0, deptCode);
        int _argIndex1 = 3;
        if (custCode == null) _statement.bindNull(_argIndex1); else _statement.bindString(_argIndex1, custCode);
        int _argIndex2 = 4;
        if (userCode == null) _statement.bindNull(_argIndex2); else _statement.bindString(_argIndex2, userCode);
        int _argIndex3 = 5;
        if (machine == null) _statement.bindNull(_argIndex3); else _statement.bindString(_argIndex3, machine);
        int _argIndex4 = 6;
        if (orderDate == null) _statement.bindNull(_argIndex4); else _statement.bindString(_argIndex4, orderDate);
        int _argIndex5 = 7;
        if (orderNumber == null) _statement.bindNull(_argIndex5); else _statement.bindString(_argIndex5, orderNumber);

        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfCDCOMPANY = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COMPANY");
            final int _cursorIndexOfCDDEPART = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_DEPART");
            final int _cursorIndexOfCDCUSTOMER = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_CUSTOMER");
            final int _cursorIndexOfCDUSER = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_USER");
            final int _cursorIndexOfDSMACHINE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_MACHINE");
            final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
            final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
            final int _cursorIndexOfTPINVENTORY = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_INVENTORY");
            final int _cursorIndexOfDTORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_ORDER");
            final int _cursorIndexOfCDORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ORDER");
            final int _cursorIndexOfTPORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_ORDER");
            final int _cursorIndexOfCDSERVERBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SERVERBILL");
            final int _cursorIndexOfCDZONE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ZONE");
            final int _cursorIndexOfDSZONE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_ZONE");
            final int _cursorIndexOfDSREMARK = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_REMARK");
            final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
            final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
            final InventoryMaster _result;
            // Only the first group is read. Groups split on every non-aggregated column, so a
            // differing DS_REMARK makes a second group. With no ORDER BY, which group comes first
            // is not fixed. No match gives null, and that includes an order whose bills have no
            // detail lines.
            if (_cursor.moveToFirst()) {
                _result = new InventoryMaster();
                _result.CD_COMPANY = _cursor.getString(_cursorIndexOfCDCOMPANY);
                _result.CD_DEPART = _cursor.getString(_cursorIndexOfCDDEPART);
                _result.CD_CUSTOMER = _cursor.getString(_cursorIndexOfCDCUSTOMER);
                _result.CD_USER = _cursor.getString(_cursorIndexOfCDUSER);
                _result.DS_MACHINE = _cursor.getString(_cursorIndexOfDSMACHINE);
                _result.DT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
                _result.CD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
                _result.TP_INVENTORY = _cursor.getString(_cursorIndexOfTPINVENTORY);
                _result.DT_ORDER = _cursor.getString(_cursorIndexOfDTORDER);
                _result.CD_ORDER = _cursor.getString(_cursorIndexOfCDORDER);
                _result.TP_ORDER = _cursor.getString(_cursorIndexOfTPORDER);
                _result.CD_SERVERBILL = _cursor.getString(_cursorIndexOfCDSERVERBILL);
                _result.CD_ZONE = _cursor.getString(_cursorIndexOfCDZONE);
                _result.DS_ZONE = _cursor.getString(_cursorIndexOfDSZONE);
                _result.DS_REMARK = _cursor.getString(_cursorIndexOfDSREMARK);
                _result.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
                _result.DS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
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
