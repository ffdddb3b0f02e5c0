package com.ixmenex.common.database.room.daos;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransStatus;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO. Every method binds its arguments by position, runs a blocking query and maps result
 * columns by alias name. Changing an alias in the SQL or the parameter order breaks the mapping
 * without a compile error.
 */
public final class ShopDao_Impl implements ShopDao {
    private final RoomDatabase __db;

    /**
     * Returns one row per bill from the SHOP_SALE_REGIST tables, ordered by DT_BILL then CD_BILL.
     * Binding null for any parameter returns an empty list, because "= NULL", BETWEEN NULL and
     * LIKE NULL are never true in SQLite.
     */
    @Override
    public List<ShopSaleTransStatus> getSaleNotTransStatusListWithSaleType(String CD_COMPANY, String CD_DEPART,
            String CD_CUSTOMER, String DS_MACHINE, String CD_USER, String DT_BILL_FROM, String DT_BILL_TO,
            String YN_TRANS, String TP_SALE) {
        // The inner query groups by DET.CD_UID, so each bill gives one row per distinct UID, with
        // all null UIDs sharing one row. The outer query folds these back into one row per bill.
        // TP_PRODUCT gets the mixed label only when a bill has both null and non-null UIDs, and
        // the single work-type label otherwise. QTY adds up every inner row, so lines of 2 and 3
        // under different UIDs report 5. TP_SALE is matched as a substring by wrapping it in '%',
        // and the outer GROUP BY TP_SALE uses the relabelled inner value. YN_TRANS is an exact
        // match here, unlike the LIKE used by the event queries.
        final String _sql = "SELECT DT_BILL, CD_BILL, CD_SERVERBILL, TP_SALE, MAX(YN_TRANS) AS YN_TRANS, MAX(DM_SAVE) AS DM_SAVE, MAX(DT_TRANS) AS DT_TRANS              , MAX(DS_TRANS) AS DS_TRANS, MAX(DS_PHONE) AS DS_PHONE, MAX(DS_CUSTOMER) AS DS_CUSTOMER, SUM(QTY) AS QTY              , CASE                  WHEN COUNT(DISTINCT CD_WORKTYPE) > 1 THEN '혼재'                  ELSE MAX(DS_WORKTYPE)                END AS TP_PRODUCT           FROM (                 SELECT MST.DT_BILL       AS DT_BILL                      , MST.CD_BILL       AS CD_BILL                      , MST.CD_SERVERBILL AS CD_SERVERBILL                      , CASE WHEN MST.TP_SALE = '1' THEN '판매' ELSE '반품' END TP_SALE                      , CASE                          WHEN DET.CD_UID IS NULL                             THEN 'N'                          ELSE 'Y'                        END AS CD_WORKTYPE                      , CASE                          WHEN DET.CD_UID IS NULL                             THEN '구상품'                          ELSE 'RFID'                        END AS DS_WORKTYPE                      , MST.YN_TRANS      AS YN_TRANS                      , MST.DM_SAVE       AS DM_SAVE                      , MST.DT_TRANS      AS DT_TRANS                      , MST.DS_TRANS      AS DS_TRANS                      , MST.DS_PHONE      AS DS_PHONE                      , MST.DS_CUSTOMER   AS DS_CUSTOMER                      , SUM(DET.QTY)      AS QTY                   FROM SHOP_SALE_REGIST_MST MST                      , SHOP_SALE_REGIST_DET DET                  WHERE MST.CD_COMPANY  = DET.CD_COMPANY                    AND MST.CD_DEPART   = DET.CD_DEPART                    AND MST.CD_CUSTOMER = DET.CD_CUSTOMER                    AND MST.DT_BILL     = DET.DT_BILL                    AND MST.CD_BILL     = DET.CD_BILL                    AND MST.CD_USER     = DET.CD_USER                    AND MST.CD_COMPANY  = ?                    AND MST.CD_DEPART   = ?                    AND MST.CD_CUSTOMER = ?                    AND MST.DS_MACHINE  = ?                    AND MST.CD_USER     = ?                    AND MST.DT_BILL BETWEEN ? AND ?                    AND MST.YN_TRANS    = ?                    AND MST.TP_SALE  LIKE '%' || ? || '%'                  GROUP BY MST.DT_BILL, MST.CD_BILL, MST.CD_SERVERBILL, MST.TP_SALE, MST.YN_RFID, MST.YN_TRANS, MST.DM_SAVE, MST.DT_TRANS, MST.DS_TRANS, MST.DS_PHONE, DET.CD_UID                )          GROUP BY DT_BILL, CD_BILL, CD_SERVERBILL, TP_SALE          ORDER BY DT_BILL, CD_BILL ";
        // The count must equal the number of '?' in _sql. Each index below is bound in the order
        // the placeholders appear.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
        int _argIndex = 1;
        if (CD_COMPANY == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_COMPANY);
        }
        _argIndex = 2;
        if (CD_DEPART == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_DEPART);
        }
        _argIndex = 3;
        if (CD_CUSTOMER == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_CUSTOMER);
        }
        _argIndex = 4;
        if (DS_MACHINE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DS_MACHINE);
        }
        _argIndex = 5;
        if (CD_USER == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_USER);
        }
        _argIndex = 6;
        // DT_BILL bounds are compared as text, so values must have a fixed width and field order
        // for text order to match date order. Both bounds are inclusive.
        if (DT_BILL_FROM == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DT_BILL_FROM);
        }
        _argIndex = 7;
        if (DT_BILL_TO == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DT_BILL_TO);
        }
        _argIndex = 8;
        if (YN_TRANS == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, YN_TRANS);
        }
        _argIndex = 9;
        if (TP_SALE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, TP_SALE);
        }
        // This is a blocking call. Room raises an error here when it is called from inside a
        // suspending transaction, instead of letting the query block that transaction.
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first. null means no cancellation
        // signal, so the query cannot be cancelled once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Throws if the alias is missing from the result, so every alias read below must stay
            // in the SELECT list. CD_SERVERBILL is selected but not read.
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
            // getCount() sizes the list exactly, at the cost of running the query to the end
            // before the first row is read.
            final List<ShopSaleTransStatus> _result = new ArrayList<ShopSaleTransStatus>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShopSaleTransStatus _item;
                _item = new ShopSaleTransStatus();
                _item.DT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
                _item.CD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
                _item.TP_SALE = _cursor.getString(_cursorIndexOfTPSALE);
                _item.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
                _item.DM_SAVE = _cursor.getString(_cursorIndexOfDMSAVE);
                _item.DT_TRANS = _cursor.getString(_cursorIndexOfDTTRANS);
                _item.DS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
                _item.DS_PHONE = _cursor.getString(_cursorIndexOfDSPHONE);
                _item.DS_CUSTOMER = _cursor.getString(_cursorIndexOfDSCUSTOMER);
                // A NULL sum is read as 0 by getInt, so a bill whose lines all have null QTY shows
                // 0.
                _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
                _item.TP_PRODUCT = _cursor.getString(_cursorIndexOfTPPRODUCT);
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on success and on any mapping exception. The cursor must be closed before the
            // statement goes back to Room's pool, and neither is usable after this point.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the detail lines of a single bill. All seven keys must match exactly, and a null key
     * returns an empty list. cdUser is bound before dsMachine because that is the placeholder
     * order in the SQL. There is no ORDER BY, so callers that need line order must sort by NO_LINE
     * themselves.
     */
    @Override
    public List<ShopEventRtDetail> getShopEventRtDetails(String cdCompany, String cdDepart, String cdCustomer,
            String cdUser, String dsMachine, String dtBill, String cdBill) {
        final String _sql = "SELECT RD.NO_LINE AS NO_LINE, RD.CD_STYLE AS CD_STYLE, RD.CD_COLOR AS CD_COLOR, RD.CD_SIZE AS CD_SIZE, RD.CD_UID AS CD_UID, RD.QT_TARGET AS QT_TARGET, RD.QTY AS QTY , RD.YN_RFID AS YN_RFID   FROM SHOP_EVENT_RT_DET RD  WHERE RD.CD_COMPANY   = ?    AND RD.CD_DEPART    = ?    AND RD.CD_CUSTOMER  = ?    AND RD.CD_USER      = ?    AND RD.DS_MACHINE   = ?    AND RD.DT_BILL      = ?    AND RD.CD_BILL      = ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 7);
        int _argIndex = 1;
        if (cdCompany == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cdCompany);
        }
        _argIndex = 2;
        if (cdDepart == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cdDepart);
        }
        _argIndex = 3;
        if (cdCustomer == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cdCustomer);
        }
        _argIndex = 4;
        if (cdUser == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cdUser);
        }
        _argIndex = 5;
        if (dsMachine == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, dsMachine);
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
            final int _cursorIndexOfCDSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
            final int _cursorIndexOfCDCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
            final int _cursorIndexOfCDSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
            final int _cursorIndexOfCDUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_UID");
            final int _cursorIndexOfQTTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "QT_TARGET");
            final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
            final int _cursorIndexOfYNRFID = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_RFID");
            final List<ShopEventRtDetail> _result = new ArrayList<ShopEventRtDetail>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShopEventRtDetail _item;
                _item = new ShopEventRtDetail();
                // NO_LINE is read as text, so sorting it as text puts 10 before 2.
                _item.NO_LINE = _cursor.getString(_cursorIndexOfNOLINE);
                _item.CD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
                _item.CD_COLOR = _cursor.getString(_cursorIndexOfCDCOLOR);
                _item.CD_SIZE = _cursor.getString(_cursorIndexOfCDSIZE);
                _item.CD_UID = _cursor.getString(_cursorIndexOfCDUID);
                // A NULL QT_TARGET or QTY is read as 0.
                _item.QT_TARGET = _cursor.getInt(_cursorIndexOfQTTARGET);
                _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
                _item.YN_RFID = _cursor.getString(_cursorIndexOfYNRFID);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row per event bill, filtered by the date range and a YN_TRANS pattern.
     */
    @Override
    public List<ShopEventRtTrans> getShopEventRtTransStatus(String CD_COMPANY, String CD_DEPART, String CD_CUSTOMER,
            String CD_USER, String DS_MACHINE, String DT_BILL_FROM, String DT_BILL_TO, String YN_TRANS) {
        // DS_PRODUCT is the style code when a bill has one distinct style. With three distinct
        // styles A, B and C it is C, then the fixed text, then 2, the count of the others. The
        // inner join gives every group at least one detail row. YN_TRANS is a LIKE pattern, so the
        // caller may pass wildcards. There is no ORDER BY, so row order is whatever SQLite
        // returns.
        final String _sql = "SELECT SM.DT_BILL AS DT_BILL      , SM.CD_BILL AS CD_BILL      , SM.DT_ORDER   AS DT_ORDER      , SM.CD_ORDER AS CD_ORDER       , SM.CD_TSHOP AS CD_TSHOP      , SM.DT_REQUEST AS DT_REQUEST      , SM.CD_REQUEST AS CD_REQUEST      , SM.TP_REQUEST AS TP_REQUEST      , CASE          WHEN COUNT(DISTINCT SD.CD_STYLE) > 1 THEN MAX(SD.CD_STYLE) || ' 외 ' || (COUNT(DISTINCT SD.CD_STYLE) - 1) || '건'          ELSE MAX(SD.CD_STYLE)        END AS DS_PRODUCT      , SUM(SD.QTY) AS QTY      , SM.YN_TRANS AS YN_TRANS      , SM.DT_TRANS AS DT_TRANS      , SM.DS_TRANS AS DS_TRANS   FROM SHOP_EVENT_RT_MST SM      , SHOP_EVENT_RT_DET SD  WHERE SM.CD_COMPANY   = SD.CD_COMPANY    AND SM.CD_DEPART    = SD.CD_DEPART    AND SM.CD_CUSTOMER  = SD.CD_CUSTOMER    AND SM.CD_USER      = SD.CD_USER    AND SM.DS_MACHINE   = SD.DS_MACHINE    AND SM.DT_BILL      = SD.DT_BILL    AND SM.CD_BILL      = SD.CD_BILL    AND SM.CD_COMPANY   = ?    AND SM.CD_COMPANY   = ?    AND SM.CD_DEPART    = ?    AND SM.CD_CUSTOMER  = ?    AND SM.CD_USER      = ?    AND SM.DS_MACHINE   = ?    AND SM.DT_BILL BETWEEN ? AND ?    AND SM.YN_TRANS LIKE ?  GROUP BY SM.DT_BILL, SM.CD_BILL, SM.DT_ORDER, SM.CD_ORDER, SM.CD_TSHOP, SM.DT_REQUEST, SM.CD_REQUEST, SM.TP_REQUEST, SM.YN_TRANS, SM.DT_TRANS, SM.DS_TRANS ";
        // 9 placeholders for 8 parameters, because CD_COMPANY fills two of them.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
        int _argIndex = 1;
        if (CD_COMPANY == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_COMPANY);
        }
        // the query compares CD_COMPANY twice, so the same value fills both placeholders
        _argIndex = 2;
        if (CD_COMPANY == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_COMPANY);
        }
        _argIndex = 3;
        if (CD_DEPART == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_DEPART);
        }
        _argIndex = 4;
        if (CD_CUSTOMER == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_CUSTOMER);
        }
        _argIndex = 5;
        if (CD_USER == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_USER);
        }
        _argIndex = 6;
        if (DS_MACHINE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DS_MACHINE);
        }
        _argIndex = 7;
        if (DT_BILL_FROM == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DT_BILL_FROM);
        }
        _argIndex = 8;
        if (DT_BILL_TO == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DT_BILL_TO);
        }
        _argIndex = 9;
        if (YN_TRANS == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, YN_TRANS);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
            final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
            final int _cursorIndexOfDTORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_ORDER");
            final int _cursorIndexOfCDORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ORDER");
            final int _cursorIndexOfCDTSHOP = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_TSHOP");
            final int _cursorIndexOfDTREQUEST = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_REQUEST");
            final int _cursorIndexOfCDREQUEST = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_REQUEST");
            final int _cursorIndexOfTPREQUEST = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_REQUEST");
            final int _cursorIndexOfDSPRODUCT = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_PRODUCT");
            final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
            final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
            final int _cursorIndexOfDTTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TRANS");
            final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
            final List<ShopEventRtTrans> _result = new ArrayList<ShopEventRtTrans>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShopEventRtTrans _item;
                _item = new ShopEventRtTrans();
                _item.DT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
                _item.CD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
                _item.DT_ORDER = _cursor.getString(_cursorIndexOfDTORDER);
                _item.CD_ORDER = _cursor.getString(_cursorIndexOfCDORDER);
                _item.CD_TSHOP = _cursor.getString(_cursorIndexOfCDTSHOP);
                _item.DT_REQUEST = _cursor.getString(_cursorIndexOfDTREQUEST);
                _item.CD_REQUEST = _cursor.getString(_cursorIndexOfCDREQUEST);
                _item.TP_REQUEST = _cursor.getString(_cursorIndexOfTPREQUEST);
                _item.DS_PRODUCT = _cursor.getString(_cursorIndexOfDSPRODUCT);
                _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
                _item.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
                _item.DT_TRANS = _cursor.getString(_cursorIndexOfDTTRANS);
                _item.DS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns one row per event bill, for listing bills by transfer state.
     */
    @Override
    public List<ShopEventRtTrans> loadEventRtNotTransList(String CD_COMPANY, String CD_DEPART, String CD_CUSTOMER,
            String CD_USER, String DS_MACHINE, String DT_BILL_FROM, String DT_BILL_TO, String YN_TRANS) {
        // The output DT_BILL is A.DT_BILL only when TP_REQUEST is '1', and A.DT_ORDER otherwise,
        // so it may differ from the date the BETWEEN filter tested. QTY is MAX(B.QTY), the largest
        // single line rather than a total: lines of 4 and 6 give 6. DT_ORDER and TP_REQUEST are in
        // the GROUP BY so the CASE has one value per group.
        final String _sql = " SELECT CASE WHEN A.TP_REQUEST = '1' THEN A.DT_BILL            ELSE A.DT_ORDER       END AS DT_BILL      , A.CD_BILL AS CD_BILL      , A.DT_TRANS AS DT_TRANS      , A.DS_TRANS AS DS_TRANS      , A.YN_TRANS AS YN_TRANS     , MAX(B.QTY) AS QTY FROM SHOP_EVENT_RT_MST A,       SHOP_EVENT_RT_DET B  WHERE A.CD_COMPANY = B.CD_COMPANY    AND A.CD_DEPART  = B.CD_DEPART    AND A.CD_CUSTOMER = B.CD_CUSTOMER    AND A.CD_USER      = B.CD_USER    AND A.DS_MACHINE = B.DS_MACHINE    AND A.DT_BILL = B.DT_BILL    AND A.CD_BILL = B.CD_BILL    AND A.CD_COMPANY      = ?    AND A.CD_DEPART       = ?    AND A.CD_CUSTOMER     = ?    AND A.CD_USER         = ?    AND A.DS_MACHINE      = ?    AND A.DT_BILL   BETWEEN ? AND ?    AND YN_TRANS       LIKE ?  GROUP BY A.DT_BILL, A.CD_BILL, A.DT_ORDER, A.TP_REQUEST, A.DT_TRANS, A.DS_TRANS, YN_TRANS";
        // 8 placeholders, each bound once in the order of the parameters.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
        int _argIndex = 1;
        if (CD_COMPANY == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_COMPANY);
        }
        _argIndex = 2;
        if (CD_DEPART == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_DEPART);
        }
        _argIndex = 3;
        if (CD_CUSTOMER == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_CUSTOMER);
        }
        _argIndex = 4;
        if (CD_USER == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, CD_USER);
        }
        _argIndex = 5;
        if (DS_MACHINE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DS_MACHINE);
        }
        _argIndex = 6;
        if (DT_BILL_FROM == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DT_BILL_FROM);
        }
        _argIndex = 7;
        if (DT_BILL_TO == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, DT_BILL_TO);
        }
        _argIndex = 8;
        // YN_TRANS is used as a LIKE pattern, so '%' matches any non-null value. A null binding
        // returns no rows.
        if (YN_TRANS == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, YN_TRANS);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
            final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
            final int _cursorIndexOfDTTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TRANS");
            final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
            final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
            final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
            final List<ShopEventRtTrans> _result = new ArrayList<ShopEventRtTrans>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ShopEventRtTrans _item;
                _item = new ShopEventRtTrans();
                // May hold DT_ORDER instead of the bill date; see the CASE in _sql.
                _item.DT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
                _item.CD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
                _item.DT_TRANS = _cursor.getString(_cursorIndexOfDTTRANS);
                _item.DS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
                _item.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
                _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
