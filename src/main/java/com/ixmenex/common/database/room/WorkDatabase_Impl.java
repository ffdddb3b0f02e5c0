/*
 * Defines the on-device SQLite schema of seventeen tables for WorkDatabase through Room and hands
 * out the three data-access objects that read and write them. When the file is opened, the
 * delegate built in createOpenHelper creates every table and index on a new database. On later
 * opens it checks each table against the expected column, key and index layout, and it switches on
 * foreign-key enforcement for every connection. Most tables come in master and detail pairs that
 * share a seven-column bill key, and deleting a master row cascades to its details.
 * createInvalidationTracker names the same seventeen tables so observers hear of writes,
 * clearAllTables empties them in one transaction, and the DAO getters each build one instance
 * lazily under the database's own lock.
 */
package com.ixmenex.common.database.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixmenex.common.database.room.daos.FactoryDao;
import com.ixmenex.common.database.room.daos.FactoryDao_Impl;
import com.ixmenex.common.database.room.daos.LocalWorkDao;
import com.ixmenex.common.database.room.daos.LocalWorkDao_Impl;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.database.room.daos.ShopDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete WorkDatabase that the Room builder instantiates; it supplies the open helper, the
 * invalidation tracker, the table-clearing routine and the three DAO accessors that its parent
 * leaves abstract.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WorkDatabase_Impl extends WorkDatabase {
  // Cached DAO, null until localWorkDao first runs; volatile so a thread reading it outside the
  // lock sees a fully constructed instance rather than a partly published one.
  private volatile LocalWorkDao _localWorkDao;

  // Cached FactoryDao, set once inside the synchronized block of factoryDao and read without
  // locking afterwards, which is why it is volatile.
  private volatile FactoryDao _factoryDao;

  // Cached ShopDao with the same lazy, volatile, lock-guarded publication as the other two DAO
  // fields.
  private volatile ShopDao _shopDao;

  // Called by Room while the database object is being set up; it builds the callback that creates,
  // validates and opens the schema, then asks the configured factory for the helper that owns the
  // file. Nothing is opened here: the delegate methods run later, when the helper first hands out
  // a readable or writable database.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(8) declares schema version 8, which RoomOpenHelper compares with the version stored
    // in the file: a new file gets createAllTables, a lower stored version runs the migrations
    // from the configuration. Of the two strings passed after this delegate, the first must equal
    // the hash written into room_master_table by createAllTables, and the second is also accepted
    // as a match for the stored hash.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      // Runs on a file with no schema and again after a destructive migration has dropped the
      // tables. Every statement uses IF NOT EXISTS, so a table or index already present is left
      // unchanged instead of raising an error. Parents are created before the details that
      // reference them, though SQLite does not require the parent to exist when a foreign key is
      // declared.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Log table with its own AUTOINCREMENT row id instead of the bill key; AUTOINCREMENT makes
        // SQLite keep a sqlite_sequence entry, so ids of deleted rows are not handed out again.
        // When an insert leaves DM_REGISTER out, SQLite fills it with the current UTC time as
        // 'YYYY-MM-DD HH:MM:SS' text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LOCAL_WORK_DELETE_LOG` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `DT_DATE` TEXT, `DS_TABLENAME` TEXT, `DM_REGISTER` TEXT DEFAULT CURRENT_TIMESTAMP)");
        // Master row keyed by seven columns, CD_COMPANY through CD_BILL, the same composite key
        // every MST table here uses; SQLite builds an implicit unique index for it. YN_TRANS
        // receives 'N' only when an insert omits the column, because the column allows null and an
        // explicit null is stored as null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CMN_INVENTORY_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `TP_INVENTORY` TEXT, `DT_ORDER` TEXT, `CD_ORDER` TEXT, `TP_ORDER` TEXT, `CD_SERVERBILL` TEXT, `CD_ZONE` TEXT, `DS_ZONE` TEXT, `DS_REMARK` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
        // Unique index over the same seven columns as the primary key; the validation step expects
        // it under this exact name and column list, so both places have to change together.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CMN_INVENTORY_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `CMN_INVENTORY_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Non-unique index sharing the first five key columns, then DT_ORDER and CD_ORDER in place
        // of DT_BILL and CD_BILL, so order lookups inside one company, depart, customer, user and
        // DS_MACHINE can use an index; rows with null order columns are still indexed.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CMN_INVENTORY_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_ORDER_CD_ORDER` ON `CMN_INVENTORY_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_ORDER`)");
        // Detail rows extend the master key with NO_LINE, CD_STYLE, CD_COLOR, CD_SIZE and CD_UID
        // into a twelve-column key. The foreign key lets a detail be inserted only after its
        // master exists, and deleting the master removes its details, both only while foreign_keys
        // is on for the connection. QT_STOCK and QTY have no default, so every insert must supply
        // them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CMN_INVENTORY_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `CD_SERVERBILL` TEXT, `QT_STOCK` INTEGER NOT NULL, `QTY` INTEGER NOT NULL, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `CMN_INVENTORY_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CMN_INVENTORY_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `CMN_INVENTORY_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
        // Non-unique index on just the seven foreign-key columns, which SQLite can use to find a
        // master's details during a cascade delete or parent check instead of scanning the table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_CMN_INVENTORY_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `CMN_INVENTORY_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Packing master with the same seven-column key and one unique index; unlike the inventory
        // master it has no order index, and none of its optional columns is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FACT_PACKING_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_ENTER` TEXT, `CD_ORDER` TEXT, `NO_ORDER` TEXT, `TP_BOX` TEXT, `TP_ASSORT` TEXT, `CD_ASSORT` TEXT, `DT_TRANS` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FACT_PACKING_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `FACT_PACKING_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Packing detail keyed by the bill columns plus CD_UID alone, so a given CD_UID can appear
        // once per packing bill; style, color and size are optional here, whereas the inventory
        // detail makes them part of its key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FACT_PACKING_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_ENTER` TEXT, `CD_ORDER` TEXT, `NO_ORDER` TEXT, `CD_STYLE` TEXT, `DS_DEGREE` TEXT, `CD_COLOR` TEXT, `CD_SIZE` TEXT, `CD_UID` TEXT NOT NULL, `DS_TID` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `FACT_PACKING_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FACT_PACKING_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_CD_UID` ON `FACT_PACKING_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `CD_UID`)");
        // Quantities per bill and per style, color and size, with no foreign key to
        // FACT_PACKING_MST, so these rows stay when their packing master is deleted. The three
        // quantity columns are NOT NULL DEFAULT 0: leaving them out stores 0, passing null fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FACT_PACKING_TARGET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_ENTER` TEXT, `CD_ORDER` TEXT, `NO_ORDER` TEXT, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `QT_PACK` INTEGER NOT NULL DEFAULT 0, `QT_ASSORT` INTEGER NOT NULL DEFAULT 0, `QT_TARGET` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FACT_PACKING_TARGET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_CD_STYLE_CD_COLOR_CD_SIZE` ON `FACT_PACKING_TARGET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
        // Keyed by DT_ORDER and CD_RFIDUID after the five leading columns instead of DT_BILL and
        // CD_BILL, so a CD_RFIDUID is stored once per DT_ORDER in that scope. CD_ORDERSEQ,
        // CD_STYLE and DS_DEGREE must be given, while color and size may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `FACT_LABEL_TAKEOVER` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_ORDER` TEXT NOT NULL, `CD_RFIDUID` TEXT NOT NULL, `DS_RFIDTID` TEXT, `CD_ORDERSEQ` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT, `CD_SIZE` TEXT, `DS_DEGREE` TEXT NOT NULL, `DT_CONFIRM` TEXT, `YN_CONFIRM` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DT_TRANS` TEXT, `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_RFIDUID`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FACT_LABEL_TAKEOVER_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_ORDER_CD_RFIDUID` ON `FACT_LABEL_TAKEOVER` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_RFIDUID`)");
        // Ordinary table, not an SQL view, whose eight columns are all NOT NULL and together form
        // the key; a row carries nothing beyond its key, and inserting the same eight values twice
        // violates it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VIEW_RFIDSTOCK_SCS` (`ORDDATE` TEXT NOT NULL, `ORDNUM` TEXT NOT NULL, `BRAND` TEXT NOT NULL, `CD_YEAR` TEXT NOT NULL, `SEASON` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, PRIMARY KEY(`ORDDATE`, `ORDNUM`, `BRAND`, `CD_YEAR`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VIEW_RFIDSTOCK_SCS_ORDDATE_ORDNUM_BRAND_CD_YEAR_SEASON_CD_STYLE_CD_COLOR_CD_SIZE` ON `VIEW_RFIDSTOCK_SCS` (`ORDDATE`, `ORDNUM`, `BRAND`, `CD_YEAR`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
        // Also an ordinary table; its seven key columns identify one stock quantity, and QT_STOCK
        // falls back to 0 when an insert omits it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `VIEW_IF_RFID_SA_STOCK_SHOP` (`BRAND` TEXT NOT NULL, `CD_SHOP` TEXT NOT NULL, `CD_YEAR` TEXT NOT NULL, `SEASON` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `QT_STOCK` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`BRAND`, `CD_SHOP`, `CD_YEAR`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VIEW_IF_RFID_SA_STOCK_SHOP_BRAND_CD_SHOP_CD_YEAR_SEASON_CD_STYLE_CD_COLOR_CD_SIZE` ON `VIEW_IF_RFID_SA_STOCK_SHOP` (`BRAND`, `CD_SHOP`, `CD_YEAR`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
        // Inspection master with the usual seven-column key; its bill-key index is created without
        // UNIQUE, unlike the other masters, though the primary key still keeps those seven columns
        // unique.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_ENTER_INSPECTION_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_WORK` TEXT, `DT_TRANS` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_ENTER_INSPECTION_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_ENTER_INSPECTION_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Inspection detail keyed by the bill columns plus style, color, size and CD_UID, eleven
        // in all, with NO_LINE outside the key. QT_TARGET and QTY are declared TEXT and nullable
        // here, so their values are stored with text affinity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_ENTER_INSPECTION_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `QT_TARGET` TEXT, `QTY` TEXT, `NO_LINE` TEXT, `DM_READ` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `SHOP_ENTER_INSPECTION_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_ENTER_INSPECTION_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `SHOP_ENTER_INSPECTION_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_ENTER_INSPECTION_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_ENTER_INSPECTION_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Return master where TP_RETURN and TP_BOX are required and YN_TRANS is NOT NULL DEFAULT
        // 'N', so an insert that passes null for YN_TRANS fails rather than storing null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_RETURN_REGIST_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `TP_RETURN` TEXT NOT NULL, `TP_BOX` TEXT NOT NULL, `DT_TARGET` TEXT, `CD_TARGET` TEXT, `DS_TARGET` TEXT, `YN_RFID` TEXT, `DT_TRANS` TEXT, `YN_TRANS` TEXT NOT NULL DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_RETURN_REGIST_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_RETURN_REGIST_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Return detail with the twelve-column key and a cascade link to its master; YN_TARGET is
        // NOT NULL DEFAULT 'N', and QTY has no default, so it must be supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_RETURN_REGIST_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `QTY` INTEGER NOT NULL, `YN_TARGET` TEXT NOT NULL DEFAULT 'N', PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `SHOP_RETURN_REGIST_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_RETURN_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `SHOP_RETURN_REGIST_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_RETURN_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_RETURN_REGIST_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Sale master with TP_SALE required; YN_TRANS defaults to 'N' and YN_RFID to 'Y', each
        // only when the insert omits the column, since both accept null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_SALE_REGIST_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `CD_SERVERBILL` TEXT, `TP_SALE` TEXT NOT NULL, `DS_PHONE` TEXT, `DS_CUSTOMER` TEXT, `DT_TRANS` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `YN_RFID` TEXT DEFAULT 'Y', `DS_TRANS` TEXT, `DM_SAVE` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_SALE_REGIST_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_SALE_REGIST_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Sale detail keyed by the bill columns, NO_LINE, style, color and size, eleven columns,
        // with DS_BARCODE required and CD_UID optional and outside the key, so two lines may carry
        // the same CD_UID or none at all.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_SALE_REGIST_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `DS_BARCODE` TEXT NOT NULL, `CD_UID` TEXT, `CD_SERVERBILL` TEXT, `DS_TID` TEXT, `QTY` INTEGER NOT NULL, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `SHOP_SALE_REGIST_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_SALE_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE` ON `SHOP_SALE_REGIST_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_SALE_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_SALE_REGIST_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Master whose order and request columns, DT_ORDER, CD_ORDER, CD_TSHOP, CD_REQUEST,
        // DT_REQUEST and TP_REQUEST, are all required, with YN_TRANS NOT NULL DEFAULT 'N' as in
        // the return master.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_EVENT_RT_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_ORDER` TEXT NOT NULL, `CD_ORDER` TEXT NOT NULL, `CD_TSHOP` TEXT NOT NULL, `CD_REQUEST` TEXT NOT NULL, `DT_REQUEST` TEXT NOT NULL, `TP_REQUEST` TEXT NOT NULL, `DT_TRANS` TEXT, `YN_TRANS` TEXT NOT NULL DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_EVENT_RT_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_EVENT_RT_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
        // Detail where DT_ORDER and CD_ORDER are required but stay outside the twelve-column key;
        // the foreign key still links only the seven bill columns to the master, and YN_RFID is
        // NOT NULL DEFAULT 'Y'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_EVENT_RT_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_ORDER` TEXT NOT NULL, `CD_ORDER` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `QT_TARGET` INTEGER NOT NULL, `QTY` INTEGER NOT NULL, `YN_RFID` TEXT NOT NULL DEFAULT 'Y', PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `SHOP_EVENT_RT_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Unique index on fourteen columns, the twelve key columns with DT_ORDER and CD_ORDER
        // placed after CD_BILL; because the key alone is already unique, every row the key accepts
        // this index accepts too.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_EVENT_RT_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_DT_ORDER_CD_ORDER_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `SHOP_EVENT_RT_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `DT_ORDER`, `CD_ORDER`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
        // Non-unique index on the bill columns plus DT_ORDER and CD_ORDER; its first seven entries
        // are the foreign-key columns, so it also serves lookups of a master's details.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_EVENT_RT_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_DT_ORDER_CD_ORDER` ON `SHOP_EVENT_RT_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `DT_ORDER`, `CD_ORDER`)");
        // Room's bookkeeping table, created with the entity tables but left out of dropAllTables,
        // clearAllTables and the invalidation tracker; it stores the schema identity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps one row at id 42, so running createAllTables again after a
        // destructive migration overwrites the stored hash instead of adding a row. The hash must
        // equal the identity string passed to RoomOpenHelper, or later opens reject the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8edd835f125880661278a6a6a885ec94')");
      }

      // Used by RoomOpenHelper when the configuration allows a destructive migration instead of a
      // migration path; afterwards createAllTables rebuilds the schema and rewrites the identity
      // row, which this method does not drop.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // SQLite removes each table's indexes when the table is dropped, so no DROP INDEX
        // statements are needed.
        _db.execSQL("DROP TABLE IF EXISTS `LOCAL_WORK_DELETE_LOG`");
        _db.execSQL("DROP TABLE IF EXISTS `CMN_INVENTORY_MST`");
        _db.execSQL("DROP TABLE IF EXISTS `CMN_INVENTORY_DET`");
        _db.execSQL("DROP TABLE IF EXISTS `FACT_PACKING_MST`");
        _db.execSQL("DROP TABLE IF EXISTS `FACT_PACKING_DET`");
        _db.execSQL("DROP TABLE IF EXISTS `FACT_PACKING_TARGET`");
        _db.execSQL("DROP TABLE IF EXISTS `FACT_LABEL_TAKEOVER`");
        _db.execSQL("DROP TABLE IF EXISTS `VIEW_RFIDSTOCK_SCS`");
        _db.execSQL("DROP TABLE IF EXISTS `VIEW_IF_RFID_SA_STOCK_SHOP`");
        _db.execSQL("DROP TABLE IF EXISTS `SHOP_ENTER_INSPECTION_MST`");
        _db.execSQL("DROP TABLE IF EXISTS `SHOP_ENTER_INSPECTION_DET`");
        _db.execSQL("DROP TABLE IF EXISTS `SHOP_RETURN_REGIST_MST`");
        _db.execSQL("DROP TABLE IF EXISTS `SHOP_RETURN_REGIST_DET`");
        _db.execSQL("DROP TABLE IF EXISTS `SHOP_SALE_REGIST_MST`");
        _db.execSQL("DROP TABLE IF EXISTS `SHOP_SALE_REGIST_DET`");
        _db.execSQL("DROP TABLE IF EXISTS `SHOP_EVENT_RT_MST`");
        _db.execSQL("DROP TABLE IF EXISTS `SHOP_EVENT_RT_DET`");
        // Registered callbacks hear about the destructive migration only after all drops have run;
        // a null list means the builder added none.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper after createAllTables has built the schema on a new file, so
      // registered callbacks can seed data into complete tables; it does not run on later opens.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open once creation or migration checks have passed. The order matters: the
      // connection is stored first, foreign keys are enabled, the invalidation tracker is
      // prepared, and only then do user callbacks see a ready database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Room's own field: isOpen(), close() and the invalidation tracker read it. The builder's
        // callback keeps the static WorkDatabase.sDatabase for attachDatabase.
        mDatabase = _db;
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the tracking state the InvalidationTracker keeps for the tables named in
        // createInvalidationTracker; it has to run before any query whose observers depend on
        // change notifications.
        internalInitInvalidationTracker(_db);
        // Callbacks run last so that any query they issue already has foreign keys on and change
        // tracking in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Called before migrations run; it removes Room's full-text sync triggers so a migration can
      // alter tables freely. The schema declares no full-text tables, as the empty shadow map in
      // createInvalidationTracker shows, so there are none of these triggers to find.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is rebuilt after a migration here; with no full-text tables there are no sync
      // triggers to recreate.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks the live file against the expected layout one table at a time, in creation order,
      // and stops at the first table that differs. RoomOpenHelper calls it after migrations and
      // when the file has no identity row; a false result makes the open fail with the returned
      // message. Only entity tables are checked, not room_master_table.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 4 equals the column count and only sizes the map. Each Column records
        // the declared type, the not-null flag, the 1-based position in the primary key (0 when
        // outside it) and the default as SQL text.
        final HashMap<String, TableInfo.Column> _columnsLOCALWORKDELETELOG = new HashMap<String, TableInfo.Column>(4);
        // Position 1 marks ID as the whole primary key, and notNull true mirrors the explicit NOT
        // NULL in the CREATE statement.
        _columnsLOCALWORKDELETELOG.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALWORKDELETELOG.put("DT_DATE", new TableInfo.Column("DT_DATE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLOCALWORKDELETELOG.put("DS_TABLENAME", new TableInfo.Column("DS_TABLENAME", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the bare keyword CURRENT_TIMESTAMP, written as in the CREATE statement
        // because it is matched against the default SQLite reports for the live column; the other
        // three columns pass null.
        _columnsLOCALWORKDELETELOG.put("DM_REGISTER", new TableInfo.Column("DM_REGISTER", "TEXT", false, 0, "CURRENT_TIMESTAMP", TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean this table must have no foreign keys and no explicit indexes; an index
        // added to the file without being listed here makes the comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLOCALWORKDELETELOG = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLOCALWORKDELETELOG = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLOCALWORKDELETELOG = new TableInfo("LOCAL_WORK_DELETE_LOG", _columnsLOCALWORKDELETELOG, _foreignKeysLOCALWORKDELETELOG, _indicesLOCALWORKDELETELOG);
        final TableInfo _existingLOCALWORKDELETELOG = TableInfo.read(_db, "LOCAL_WORK_DELETE_LOG");
        // Equality covers columns, foreign keys and indexes together, so a single difference, such
        // as a dropped NOT NULL or a renamed index, rejects the whole table.
        if (! _infoLOCALWORKDELETELOG.equals(_existingLOCALWORKDELETELOG)) {
          // The message names the table and its entity class and prints both layouts, so a failed
          // open can be diagnosed from the exception text alone.
          return new RoomOpenHelper.ValidationResult(false, "LOCAL_WORK_DELETE_LOG(com.ixmenex.common.database.room.entities.common.LocalWorkDeleteLog).\n"
                  + " Expected:\n" + _infoLOCALWORKDELETELOG + "\n"
                  + " Found:\n" + _existingLOCALWORKDELETELOG);
        }
        // Seventeen entries: the seven bill-key columns at key positions 1 to 7, then ten optional
        // columns at 0. For example, CD_BILL gets position 7, its place in the PRIMARY KEY clause,
        // while DT_ORDER appears in an index but not in the key and gets 0.
        final HashMap<String, TableInfo.Column> _columnsCMNINVENTORYMST = new HashMap<String, TableInfo.Column>(17);
        _columnsCMNINVENTORYMST.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("TP_INVENTORY", new TableInfo.Column("TP_INVENTORY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("DT_ORDER", new TableInfo.Column("DT_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("CD_ORDER", new TableInfo.Column("CD_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("TP_ORDER", new TableInfo.Column("TP_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("CD_SERVERBILL", new TableInfo.Column("CD_SERVERBILL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("CD_ZONE", new TableInfo.Column("CD_ZONE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("DS_ZONE", new TableInfo.Column("DS_ZONE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("DS_REMARK", new TableInfo.Column("DS_REMARK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The default is the quoted literal 'N', quotes included, because it is compared with the
        // SQL text of the live default; writing N without quotes would not match.
        _columnsCMNINVENTORYMST.put("YN_TRANS", new TableInfo.Column("YN_TRANS", "TEXT", false, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYMST.put("DS_TRANS", new TableInfo.Column("DS_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCMNINVENTORYMST = new HashSet<TableInfo.ForeignKey>(0);
        // Two indexes are expected, the unique bill-key one and the non-unique order lookup; the
        // boolean is the unique flag and the list keeps column order, so reordering columns in the
        // CREATE INDEX statement would fail validation.
        final HashSet<TableInfo.Index> _indicesCMNINVENTORYMST = new HashSet<TableInfo.Index>(2);
        _indicesCMNINVENTORYMST.add(new TableInfo.Index("index_CMN_INVENTORY_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        _indicesCMNINVENTORYMST.add(new TableInfo.Index("index_CMN_INVENTORY_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_ORDER_CD_ORDER", false, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_ORDER","CD_ORDER")));
        final TableInfo _infoCMNINVENTORYMST = new TableInfo("CMN_INVENTORY_MST", _columnsCMNINVENTORYMST, _foreignKeysCMNINVENTORYMST, _indicesCMNINVENTORYMST);
        final TableInfo _existingCMNINVENTORYMST = TableInfo.read(_db, "CMN_INVENTORY_MST");
        if (! _infoCMNINVENTORYMST.equals(_existingCMNINVENTORYMST)) {
          return new RoomOpenHelper.ValidationResult(false, "CMN_INVENTORY_MST(com.ixmenex.common.database.room.entities.shop.InventoryMaster).\n"
                  + " Expected:\n" + _infoCMNINVENTORYMST + "\n"
                  + " Found:\n" + _existingCMNINVENTORYMST);
        }
        // Fifteen columns; key positions run 1 to 12, from CD_COMPANY to CD_UID, and only
        // CD_SERVERBILL, QT_STOCK and QTY sit at 0.
        final HashMap<String, TableInfo.Column> _columnsCMNINVENTORYDET = new HashMap<String, TableInfo.Column>(15);
        _columnsCMNINVENTORYDET.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("NO_LINE", new TableInfo.Column("NO_LINE", "TEXT", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 9, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", true, 10, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", true, 11, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_UID", new TableInfo.Column("CD_UID", "TEXT", true, 12, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("CD_SERVERBILL", new TableInfo.Column("CD_SERVERBILL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true with no default mirrors INTEGER NOT NULL; an insert that leaves QT_STOCK or
        // QTY out is rejected by SQLite.
        _columnsCMNINVENTORYDET.put("QT_STOCK", new TableInfo.Column("QT_STOCK", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCMNINVENTORYDET.put("QTY", new TableInfo.Column("QTY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCMNINVENTORYDET = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE action, then
        // child and parent column lists in matching order; CASCADE and NO ACTION mirror the CREATE
        // statement, and the lists pair CD_COMPANY with CD_COMPANY and so on through CD_BILL.
        _foreignKeysCMNINVENTORYDET.add(new TableInfo.ForeignKey("CMN_INVENTORY_MST", "CASCADE", "NO ACTION",Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL"),Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final HashSet<TableInfo.Index> _indicesCMNINVENTORYDET = new HashSet<TableInfo.Index>(2);
        _indicesCMNINVENTORYDET.add(new TableInfo.Index("index_CMN_INVENTORY_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL","NO_LINE","CD_STYLE","CD_COLOR","CD_SIZE","CD_UID")));
        _indicesCMNINVENTORYDET.add(new TableInfo.Index("index_CMN_INVENTORY_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", false, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoCMNINVENTORYDET = new TableInfo("CMN_INVENTORY_DET", _columnsCMNINVENTORYDET, _foreignKeysCMNINVENTORYDET, _indicesCMNINVENTORYDET);
        final TableInfo _existingCMNINVENTORYDET = TableInfo.read(_db, "CMN_INVENTORY_DET");
        if (! _infoCMNINVENTORYDET.equals(_existingCMNINVENTORYDET)) {
          return new RoomOpenHelper.ValidationResult(false, "CMN_INVENTORY_DET(com.ixmenex.common.database.room.entities.shop.InventoryDetail).\n"
                  + " Expected:\n" + _infoCMNINVENTORYDET + "\n"
                  + " Found:\n" + _existingCMNINVENTORYDET);
        }
        // Sixteen expected columns; only the seven bill columns carry key positions, and the
        // single index is the unique bill-key one, matching the one CREATE UNIQUE INDEX for this
        // table.
        final HashMap<String, TableInfo.Column> _columnsFACTPACKINGMST = new HashMap<String, TableInfo.Column>(16);
        _columnsFACTPACKINGMST.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("DT_ENTER", new TableInfo.Column("DT_ENTER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("CD_ORDER", new TableInfo.Column("CD_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("NO_ORDER", new TableInfo.Column("NO_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("TP_BOX", new TableInfo.Column("TP_BOX", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("TP_ASSORT", new TableInfo.Column("TP_ASSORT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("CD_ASSORT", new TableInfo.Column("CD_ASSORT", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("DT_TRANS", new TableInfo.Column("DT_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("YN_TRANS", new TableInfo.Column("YN_TRANS", "TEXT", false, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGMST.put("DS_TRANS", new TableInfo.Column("DS_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFACTPACKINGMST = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFACTPACKINGMST = new HashSet<TableInfo.Index>(1);
        _indicesFACTPACKINGMST.add(new TableInfo.Index("index_FACT_PACKING_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoFACTPACKINGMST = new TableInfo("FACT_PACKING_MST", _columnsFACTPACKINGMST, _foreignKeysFACTPACKINGMST, _indicesFACTPACKINGMST);
        final TableInfo _existingFACTPACKINGMST = TableInfo.read(_db, "FACT_PACKING_MST");
        if (! _infoFACTPACKINGMST.equals(_existingFACTPACKINGMST)) {
          return new RoomOpenHelper.ValidationResult(false, "FACT_PACKING_MST(com.ixmenex.common.database.room.entities.factory.PackingMaster).\n"
                  + " Expected:\n" + _infoFACTPACKINGMST + "\n"
                  + " Found:\n" + _existingFACTPACKINGMST);
        }
        final HashMap<String, TableInfo.Column> _columnsFACTPACKINGDET = new HashMap<String, TableInfo.Column>(16);
        _columnsFACTPACKINGDET.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("DT_ENTER", new TableInfo.Column("DT_ENTER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("CD_ORDER", new TableInfo.Column("CD_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("NO_ORDER", new TableInfo.Column("NO_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("DS_DEGREE", new TableInfo.Column("DS_DEGREE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // CD_UID has key position 8 although it is the fifteenth column put into the map:
        // positions follow the PRIMARY KEY clause, where CD_UID comes right after CD_BILL, while
        // the optional style, color and size columns stay at 0.
        _columnsFACTPACKINGDET.put("CD_UID", new TableInfo.Column("CD_UID", "TEXT", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGDET.put("DS_TID", new TableInfo.Column("DS_TID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFACTPACKINGDET = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysFACTPACKINGDET.add(new TableInfo.ForeignKey("FACT_PACKING_MST", "CASCADE", "NO ACTION",Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL"),Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final HashSet<TableInfo.Index> _indicesFACTPACKINGDET = new HashSet<TableInfo.Index>(1);
        _indicesFACTPACKINGDET.add(new TableInfo.Index("index_FACT_PACKING_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_CD_UID", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL","CD_UID")));
        final TableInfo _infoFACTPACKINGDET = new TableInfo("FACT_PACKING_DET", _columnsFACTPACKINGDET, _foreignKeysFACTPACKINGDET, _indicesFACTPACKINGDET);
        final TableInfo _existingFACTPACKINGDET = TableInfo.read(_db, "FACT_PACKING_DET");
        if (! _infoFACTPACKINGDET.equals(_existingFACTPACKINGDET)) {
          return new RoomOpenHelper.ValidationResult(false, "FACT_PACKING_DET(com.ixmenex.common.database.room.entities.factory.PackingDetail).\n"
                  + " Expected:\n" + _infoFACTPACKINGDET + "\n"
                  + " Found:\n" + _existingFACTPACKINGDET);
        }
        final HashMap<String, TableInfo.Column> _columnsFACTPACKINGTARGET = new HashMap<String, TableInfo.Column>(16);
        _columnsFACTPACKINGTARGET.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("DT_ENTER", new TableInfo.Column("DT_ENTER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("CD_ORDER", new TableInfo.Column("CD_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("NO_ORDER", new TableInfo.Column("NO_ORDER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", true, 9, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", true, 10, null, TableInfo.CREATED_FROM_ENTITY));
        // QT_PACK, QT_ASSORT and QT_TARGET are not null and default to the unquoted text 0,
        // because the CREATE statement writes a bare number; an insert that omits them stores 0.
        _columnsFACTPACKINGTARGET.put("QT_PACK", new TableInfo.Column("QT_PACK", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("QT_ASSORT", new TableInfo.Column("QT_ASSORT", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTPACKINGTARGET.put("QT_TARGET", new TableInfo.Column("QT_TARGET", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        // No foreign key is expected, so target rows are not tied to FACT_PACKING_MST and are not
        // removed with a packing master.
        final HashSet<TableInfo.ForeignKey> _foreignKeysFACTPACKINGTARGET = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFACTPACKINGTARGET = new HashSet<TableInfo.Index>(1);
        _indicesFACTPACKINGTARGET.add(new TableInfo.Index("index_FACT_PACKING_TARGET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_CD_STYLE_CD_COLOR_CD_SIZE", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL","CD_STYLE","CD_COLOR","CD_SIZE")));
        final TableInfo _infoFACTPACKINGTARGET = new TableInfo("FACT_PACKING_TARGET", _columnsFACTPACKINGTARGET, _foreignKeysFACTPACKINGTARGET, _indicesFACTPACKINGTARGET);
        final TableInfo _existingFACTPACKINGTARGET = TableInfo.read(_db, "FACT_PACKING_TARGET");
        if (! _infoFACTPACKINGTARGET.equals(_existingFACTPACKINGTARGET)) {
          return new RoomOpenHelper.ValidationResult(false, "FACT_PACKING_TARGET(com.ixmenex.common.database.room.entities.factory.PackingTarget).\n"
                  + " Expected:\n" + _infoFACTPACKINGTARGET + "\n"
                  + " Found:\n" + _existingFACTPACKINGTARGET);
        }
        final HashMap<String, TableInfo.Column> _columnsFACTLABELTAKEOVER = new HashMap<String, TableInfo.Column>(18);
        _columnsFACTLABELTAKEOVER.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("DT_ORDER", new TableInfo.Column("DT_ORDER", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("CD_RFIDUID", new TableInfo.Column("CD_RFIDUID", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("DS_RFIDTID", new TableInfo.Column("DS_RFIDTID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // CD_ORDERSEQ, CD_STYLE and DS_DEGREE are required yet sit outside the key at position 0;
        // position 7 belongs to CD_RFIDUID, which ends this table's key.
        _columnsFACTLABELTAKEOVER.put("CD_ORDERSEQ", new TableInfo.Column("CD_ORDERSEQ", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("DS_DEGREE", new TableInfo.Column("DS_DEGREE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("DT_CONFIRM", new TableInfo.Column("DT_CONFIRM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("YN_CONFIRM", new TableInfo.Column("YN_CONFIRM", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("YN_TRANS", new TableInfo.Column("YN_TRANS", "TEXT", false, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("DT_TRANS", new TableInfo.Column("DT_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFACTLABELTAKEOVER.put("DS_TRANS", new TableInfo.Column("DS_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFACTLABELTAKEOVER = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFACTLABELTAKEOVER = new HashSet<TableInfo.Index>(1);
        _indicesFACTLABELTAKEOVER.add(new TableInfo.Index("index_FACT_LABEL_TAKEOVER_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_ORDER_CD_RFIDUID", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_ORDER","CD_RFIDUID")));
        final TableInfo _infoFACTLABELTAKEOVER = new TableInfo("FACT_LABEL_TAKEOVER", _columnsFACTLABELTAKEOVER, _foreignKeysFACTLABELTAKEOVER, _indicesFACTLABELTAKEOVER);
        final TableInfo _existingFACTLABELTAKEOVER = TableInfo.read(_db, "FACT_LABEL_TAKEOVER");
        if (! _infoFACTLABELTAKEOVER.equals(_existingFACTLABELTAKEOVER)) {
          return new RoomOpenHelper.ValidationResult(false, "FACT_LABEL_TAKEOVER(com.ixmenex.common.database.room.entities.factory.FactTakeover).\n"
                  + " Expected:\n" + _infoFACTLABELTAKEOVER + "\n"
                  + " Found:\n" + _existingFACTLABELTAKEOVER);
        }
        // All eight columns are key columns at positions 1 to 8 in declaration order, matching a
        // table that holds nothing beyond its key.
        final HashMap<String, TableInfo.Column> _columnsVIEWRFIDSTOCKSCS = new HashMap<String, TableInfo.Column>(8);
        _columnsVIEWRFIDSTOCKSCS.put("ORDDATE", new TableInfo.Column("ORDDATE", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWRFIDSTOCKSCS.put("ORDNUM", new TableInfo.Column("ORDNUM", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWRFIDSTOCKSCS.put("BRAND", new TableInfo.Column("BRAND", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWRFIDSTOCKSCS.put("CD_YEAR", new TableInfo.Column("CD_YEAR", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWRFIDSTOCKSCS.put("SEASON", new TableInfo.Column("SEASON", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWRFIDSTOCKSCS.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWRFIDSTOCKSCS.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWRFIDSTOCKSCS.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVIEWRFIDSTOCKSCS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVIEWRFIDSTOCKSCS = new HashSet<TableInfo.Index>(1);
        _indicesVIEWRFIDSTOCKSCS.add(new TableInfo.Index("index_VIEW_RFIDSTOCK_SCS_ORDDATE_ORDNUM_BRAND_CD_YEAR_SEASON_CD_STYLE_CD_COLOR_CD_SIZE", true, Arrays.asList("ORDDATE","ORDNUM","BRAND","CD_YEAR","SEASON","CD_STYLE","CD_COLOR","CD_SIZE")));
        final TableInfo _infoVIEWRFIDSTOCKSCS = new TableInfo("VIEW_RFIDSTOCK_SCS", _columnsVIEWRFIDSTOCKSCS, _foreignKeysVIEWRFIDSTOCKSCS, _indicesVIEWRFIDSTOCKSCS);
        final TableInfo _existingVIEWRFIDSTOCKSCS = TableInfo.read(_db, "VIEW_RFIDSTOCK_SCS");
        if (! _infoVIEWRFIDSTOCKSCS.equals(_existingVIEWRFIDSTOCKSCS)) {
          return new RoomOpenHelper.ValidationResult(false, "VIEW_RFIDSTOCK_SCS(com.ixmenex.common.database.room.entities.shop.ViewRfidStockScs).\n"
                  + " Expected:\n" + _infoVIEWRFIDSTOCKSCS + "\n"
                  + " Found:\n" + _existingVIEWRFIDSTOCKSCS);
        }
        final HashMap<String, TableInfo.Column> _columnsVIEWIFRFIDSASTOCKSHOP = new HashMap<String, TableInfo.Column>(8);
        _columnsVIEWIFRFIDSASTOCKSHOP.put("BRAND", new TableInfo.Column("BRAND", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWIFRFIDSASTOCKSHOP.put("CD_SHOP", new TableInfo.Column("CD_SHOP", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWIFRFIDSASTOCKSHOP.put("CD_YEAR", new TableInfo.Column("CD_YEAR", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWIFRFIDSASTOCKSHOP.put("SEASON", new TableInfo.Column("SEASON", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWIFRFIDSASTOCKSHOP.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWIFRFIDSASTOCKSHOP.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVIEWIFRFIDSASTOCKSHOP.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        // QT_STOCK is the only non-key column here, required and defaulting to the unquoted text
        // 0.
        _columnsVIEWIFRFIDSASTOCKSHOP.put("QT_STOCK", new TableInfo.Column("QT_STOCK", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVIEWIFRFIDSASTOCKSHOP = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVIEWIFRFIDSASTOCKSHOP = new HashSet<TableInfo.Index>(1);
        _indicesVIEWIFRFIDSASTOCKSHOP.add(new TableInfo.Index("index_VIEW_IF_RFID_SA_STOCK_SHOP_BRAND_CD_SHOP_CD_YEAR_SEASON_CD_STYLE_CD_COLOR_CD_SIZE", true, Arrays.asList("BRAND","CD_SHOP","CD_YEAR","SEASON","CD_STYLE","CD_COLOR","CD_SIZE")));
        final TableInfo _infoVIEWIFRFIDSASTOCKSHOP = new TableInfo("VIEW_IF_RFID_SA_STOCK_SHOP", _columnsVIEWIFRFIDSASTOCKSHOP, _foreignKeysVIEWIFRFIDSASTOCKSHOP, _indicesVIEWIFRFIDSASTOCKSHOP);
        final TableInfo _existingVIEWIFRFIDSASTOCKSHOP = TableInfo.read(_db, "VIEW_IF_RFID_SA_STOCK_SHOP");
        if (! _infoVIEWIFRFIDSASTOCKSHOP.equals(_existingVIEWIFRFIDSASTOCKSHOP)) {
          return new RoomOpenHelper.ValidationResult(false, "VIEW_IF_RFID_SA_STOCK_SHOP(com.ixmenex.common.database.room.entities.shop.ViewIfRfidSaStockShop).\n"
                  + " Expected:\n" + _infoVIEWIFRFIDSASTOCKSHOP + "\n"
                  + " Found:\n" + _existingVIEWIFRFIDSASTOCKSHOP);
        }
        // Eleven columns: the bill key and four optional columns, with YN_TRANS the only one
        // carrying a default.
        final HashMap<String, TableInfo.Column> _columnsSHOPENTERINSPECTIONMST = new HashMap<String, TableInfo.Column>(11);
        _columnsSHOPENTERINSPECTIONMST.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("DT_WORK", new TableInfo.Column("DT_WORK", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("DT_TRANS", new TableInfo.Column("DT_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("YN_TRANS", new TableInfo.Column("YN_TRANS", "TEXT", false, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONMST.put("DS_TRANS", new TableInfo.Column("DS_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPENTERINSPECTIONMST = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSHOPENTERINSPECTIONMST = new HashSet<TableInfo.Index>(1);
        // The bill-key index is expected with unique set to false, matching the plain CREATE INDEX
        // for this table; making only one side UNIQUE would fail validation even though the
        // primary key already keeps the columns unique.
        _indicesSHOPENTERINSPECTIONMST.add(new TableInfo.Index("index_SHOP_ENTER_INSPECTION_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", false, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoSHOPENTERINSPECTIONMST = new TableInfo("SHOP_ENTER_INSPECTION_MST", _columnsSHOPENTERINSPECTIONMST, _foreignKeysSHOPENTERINSPECTIONMST, _indicesSHOPENTERINSPECTIONMST);
        final TableInfo _existingSHOPENTERINSPECTIONMST = TableInfo.read(_db, "SHOP_ENTER_INSPECTION_MST");
        if (! _infoSHOPENTERINSPECTIONMST.equals(_existingSHOPENTERINSPECTIONMST)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOP_ENTER_INSPECTION_MST(com.ixmenex.common.database.room.entities.shop.EnterInspMaster).\n"
                  + " Expected:\n" + _infoSHOPENTERINSPECTIONMST + "\n"
                  + " Found:\n" + _existingSHOPENTERINSPECTIONMST);
        }
        // Fifteen columns; key positions run 1 to 11 and end at CD_UID, because NO_LINE, listed
        // later among the optional columns, is not part of this table's key.
        final HashMap<String, TableInfo.Column> _columnsSHOPENTERINSPECTIONDET = new HashMap<String, TableInfo.Column>(15);
        _columnsSHOPENTERINSPECTIONDET.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", true, 9, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", true, 10, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("CD_UID", new TableInfo.Column("CD_UID", "TEXT", true, 11, null, TableInfo.CREATED_FROM_ENTITY));
        // QT_TARGET and QTY are expected as nullable TEXT here, matching this table's CREATE
        // statement, while the other detail tables that have QTY declare it INTEGER NOT NULL.
        _columnsSHOPENTERINSPECTIONDET.put("QT_TARGET", new TableInfo.Column("QT_TARGET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("QTY", new TableInfo.Column("QTY", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("NO_LINE", new TableInfo.Column("NO_LINE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPENTERINSPECTIONDET.put("DM_READ", new TableInfo.Column("DM_READ", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPENTERINSPECTIONDET = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSHOPENTERINSPECTIONDET.add(new TableInfo.ForeignKey("SHOP_ENTER_INSPECTION_MST", "CASCADE", "NO ACTION",Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL"),Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final HashSet<TableInfo.Index> _indicesSHOPENTERINSPECTIONDET = new HashSet<TableInfo.Index>(2);
        _indicesSHOPENTERINSPECTIONDET.add(new TableInfo.Index("index_SHOP_ENTER_INSPECTION_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL","CD_STYLE","CD_COLOR","CD_SIZE","CD_UID")));
        _indicesSHOPENTERINSPECTIONDET.add(new TableInfo.Index("index_SHOP_ENTER_INSPECTION_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", false, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoSHOPENTERINSPECTIONDET = new TableInfo("SHOP_ENTER_INSPECTION_DET", _columnsSHOPENTERINSPECTIONDET, _foreignKeysSHOPENTERINSPECTIONDET, _indicesSHOPENTERINSPECTIONDET);
        final TableInfo _existingSHOPENTERINSPECTIONDET = TableInfo.read(_db, "SHOP_ENTER_INSPECTION_DET");
        if (! _infoSHOPENTERINSPECTIONDET.equals(_existingSHOPENTERINSPECTIONDET)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOP_ENTER_INSPECTION_DET(com.ixmenex.common.database.room.entities.shop.EnterInspDetail).\n"
                  + " Expected:\n" + _infoSHOPENTERINSPECTIONDET + "\n"
                  + " Found:\n" + _existingSHOPENTERINSPECTIONDET);
        }
        final HashMap<String, TableInfo.Column> _columnsSHOPRETURNREGISTMST = new HashMap<String, TableInfo.Column>(16);
        _columnsSHOPRETURNREGISTMST.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("TP_RETURN", new TableInfo.Column("TP_RETURN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("TP_BOX", new TableInfo.Column("TP_BOX", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("DT_TARGET", new TableInfo.Column("DT_TARGET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("CD_TARGET", new TableInfo.Column("CD_TARGET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("DS_TARGET", new TableInfo.Column("DS_TARGET", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("YN_RFID", new TableInfo.Column("YN_RFID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("DT_TRANS", new TableInfo.Column("DT_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // YN_TRANS is notNull true here, unlike in the inventory, packing, takeover, inspection
        // and sale masters, so an explicit null fails while an omitted value becomes 'N'.
        _columnsSHOPRETURNREGISTMST.put("YN_TRANS", new TableInfo.Column("YN_TRANS", "TEXT", true, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTMST.put("DS_TRANS", new TableInfo.Column("DS_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPRETURNREGISTMST = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSHOPRETURNREGISTMST = new HashSet<TableInfo.Index>(1);
        _indicesSHOPRETURNREGISTMST.add(new TableInfo.Index("index_SHOP_RETURN_REGIST_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoSHOPRETURNREGISTMST = new TableInfo("SHOP_RETURN_REGIST_MST", _columnsSHOPRETURNREGISTMST, _foreignKeysSHOPRETURNREGISTMST, _indicesSHOPRETURNREGISTMST);
        final TableInfo _existingSHOPRETURNREGISTMST = TableInfo.read(_db, "SHOP_RETURN_REGIST_MST");
        if (! _infoSHOPRETURNREGISTMST.equals(_existingSHOPRETURNREGISTMST)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOP_RETURN_REGIST_MST(com.ixmenex.common.database.room.entities.shop.ReturnRegistMaster).\n"
                  + " Expected:\n" + _infoSHOPRETURNREGISTMST + "\n"
                  + " Found:\n" + _existingSHOPRETURNREGISTMST);
        }
        // Fourteen columns with key positions 1 to 12; only QTY and YN_TARGET sit outside the key,
        // and both are required.
        final HashMap<String, TableInfo.Column> _columnsSHOPRETURNREGISTDET = new HashMap<String, TableInfo.Column>(14);
        _columnsSHOPRETURNREGISTDET.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("NO_LINE", new TableInfo.Column("NO_LINE", "TEXT", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 9, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", true, 10, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", true, 11, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("CD_UID", new TableInfo.Column("CD_UID", "TEXT", true, 12, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPRETURNREGISTDET.put("QTY", new TableInfo.Column("QTY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // YN_TARGET is both required and defaulted to 'N', so an insert can omit it but cannot set
        // it to null.
        _columnsSHOPRETURNREGISTDET.put("YN_TARGET", new TableInfo.Column("YN_TARGET", "TEXT", true, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPRETURNREGISTDET = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSHOPRETURNREGISTDET.add(new TableInfo.ForeignKey("SHOP_RETURN_REGIST_MST", "CASCADE", "NO ACTION",Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL"),Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final HashSet<TableInfo.Index> _indicesSHOPRETURNREGISTDET = new HashSet<TableInfo.Index>(2);
        _indicesSHOPRETURNREGISTDET.add(new TableInfo.Index("index_SHOP_RETURN_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL","NO_LINE","CD_STYLE","CD_COLOR","CD_SIZE","CD_UID")));
        _indicesSHOPRETURNREGISTDET.add(new TableInfo.Index("index_SHOP_RETURN_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", false, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoSHOPRETURNREGISTDET = new TableInfo("SHOP_RETURN_REGIST_DET", _columnsSHOPRETURNREGISTDET, _foreignKeysSHOPRETURNREGISTDET, _indicesSHOPRETURNREGISTDET);
        final TableInfo _existingSHOPRETURNREGISTDET = TableInfo.read(_db, "SHOP_RETURN_REGIST_DET");
        if (! _infoSHOPRETURNREGISTDET.equals(_existingSHOPRETURNREGISTDET)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOP_RETURN_REGIST_DET(com.ixmenex.common.database.room.entities.shop.ReturnRegistDetail).\n"
                  + " Expected:\n" + _infoSHOPRETURNREGISTDET + "\n"
                  + " Found:\n" + _existingSHOPRETURNREGISTDET);
        }
        final HashMap<String, TableInfo.Column> _columnsSHOPSALEREGISTMST = new HashMap<String, TableInfo.Column>(16);
        _columnsSHOPSALEREGISTMST.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("CD_SERVERBILL", new TableInfo.Column("CD_SERVERBILL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("TP_SALE", new TableInfo.Column("TP_SALE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("DS_PHONE", new TableInfo.Column("DS_PHONE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("DS_CUSTOMER", new TableInfo.Column("DS_CUSTOMER", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("DT_TRANS", new TableInfo.Column("DT_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("YN_TRANS", new TableInfo.Column("YN_TRANS", "TEXT", false, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        // YN_RFID defaults to 'Y' but stays nullable in the sale master, whereas the event detail
        // table makes the same column NOT NULL.
        _columnsSHOPSALEREGISTMST.put("YN_RFID", new TableInfo.Column("YN_RFID", "TEXT", false, 0, "'Y'", TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("DS_TRANS", new TableInfo.Column("DS_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTMST.put("DM_SAVE", new TableInfo.Column("DM_SAVE", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPSALEREGISTMST = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSHOPSALEREGISTMST = new HashSet<TableInfo.Index>(1);
        _indicesSHOPSALEREGISTMST.add(new TableInfo.Index("index_SHOP_SALE_REGIST_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoSHOPSALEREGISTMST = new TableInfo("SHOP_SALE_REGIST_MST", _columnsSHOPSALEREGISTMST, _foreignKeysSHOPSALEREGISTMST, _indicesSHOPSALEREGISTMST);
        final TableInfo _existingSHOPSALEREGISTMST = TableInfo.read(_db, "SHOP_SALE_REGIST_MST");
        if (! _infoSHOPSALEREGISTMST.equals(_existingSHOPSALEREGISTMST)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOP_SALE_REGIST_MST(com.ixmenex.common.database.room.entities.shop.SaleRegisterMaster).\n"
                  + " Expected:\n" + _infoSHOPSALEREGISTMST + "\n"
                  + " Found:\n" + _existingSHOPSALEREGISTMST);
        }
        final HashMap<String, TableInfo.Column> _columnsSHOPSALEREGISTDET = new HashMap<String, TableInfo.Column>(16);
        _columnsSHOPSALEREGISTDET.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("NO_LINE", new TableInfo.Column("NO_LINE", "TEXT", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 9, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", true, 10, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", true, 11, null, TableInfo.CREATED_FROM_ENTITY));
        // DS_BARCODE is required, while CD_UID next to it is optional and outside the key, so the
        // sale-detail key ends at CD_SIZE with position 11.
        _columnsSHOPSALEREGISTDET.put("DS_BARCODE", new TableInfo.Column("DS_BARCODE", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_UID", new TableInfo.Column("CD_UID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("CD_SERVERBILL", new TableInfo.Column("CD_SERVERBILL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("DS_TID", new TableInfo.Column("DS_TID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPSALEREGISTDET.put("QTY", new TableInfo.Column("QTY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPSALEREGISTDET = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSHOPSALEREGISTDET.add(new TableInfo.ForeignKey("SHOP_SALE_REGIST_MST", "CASCADE", "NO ACTION",Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL"),Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final HashSet<TableInfo.Index> _indicesSHOPSALEREGISTDET = new HashSet<TableInfo.Index>(2);
        _indicesSHOPSALEREGISTDET.add(new TableInfo.Index("index_SHOP_SALE_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL","NO_LINE","CD_STYLE","CD_COLOR","CD_SIZE")));
        _indicesSHOPSALEREGISTDET.add(new TableInfo.Index("index_SHOP_SALE_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", false, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoSHOPSALEREGISTDET = new TableInfo("SHOP_SALE_REGIST_DET", _columnsSHOPSALEREGISTDET, _foreignKeysSHOPSALEREGISTDET, _indicesSHOPSALEREGISTDET);
        final TableInfo _existingSHOPSALEREGISTDET = TableInfo.read(_db, "SHOP_SALE_REGIST_DET");
        if (! _infoSHOPSALEREGISTDET.equals(_existingSHOPSALEREGISTDET)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOP_SALE_REGIST_DET(com.ixmenex.common.database.room.entities.shop.SaleRegisterDetail).\n"
                  + " Expected:\n" + _infoSHOPSALEREGISTDET + "\n"
                  + " Found:\n" + _existingSHOPSALEREGISTDET);
        }
        final HashMap<String, TableInfo.Column> _columnsSHOPEVENTRTMST = new HashMap<String, TableInfo.Column>(16);
        _columnsSHOPEVENTRTMST.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("DT_ORDER", new TableInfo.Column("DT_ORDER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("CD_ORDER", new TableInfo.Column("CD_ORDER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("CD_TSHOP", new TableInfo.Column("CD_TSHOP", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("CD_REQUEST", new TableInfo.Column("CD_REQUEST", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("DT_REQUEST", new TableInfo.Column("DT_REQUEST", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("TP_REQUEST", new TableInfo.Column("TP_REQUEST", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("DT_TRANS", new TableInfo.Column("DT_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("YN_TRANS", new TableInfo.Column("YN_TRANS", "TEXT", true, 0, "'N'", TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTMST.put("DS_TRANS", new TableInfo.Column("DS_TRANS", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPEVENTRTMST = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSHOPEVENTRTMST = new HashSet<TableInfo.Index>(1);
        _indicesSHOPEVENTRTMST.add(new TableInfo.Index("index_SHOP_EVENT_RT_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final TableInfo _infoSHOPEVENTRTMST = new TableInfo("SHOP_EVENT_RT_MST", _columnsSHOPEVENTRTMST, _foreignKeysSHOPEVENTRTMST, _indicesSHOPEVENTRTMST);
        final TableInfo _existingSHOPEVENTRTMST = TableInfo.read(_db, "SHOP_EVENT_RT_MST");
        if (! _infoSHOPEVENTRTMST.equals(_existingSHOPEVENTRTMST)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOP_EVENT_RT_MST(com.ixmenex.common.database.room.entities.shop.EventRtMaster).\n"
                  + " Expected:\n" + _infoSHOPEVENTRTMST + "\n"
                  + " Found:\n" + _existingSHOPEVENTRTMST);
        }
        final HashMap<String, TableInfo.Column> _columnsSHOPEVENTRTDET = new HashMap<String, TableInfo.Column>(17);
        _columnsSHOPEVENTRTDET.put("CD_COMPANY", new TableInfo.Column("CD_COMPANY", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_DEPART", new TableInfo.Column("CD_DEPART", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_CUSTOMER", new TableInfo.Column("CD_CUSTOMER", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_USER", new TableInfo.Column("CD_USER", "TEXT", true, 4, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("DS_MACHINE", new TableInfo.Column("DS_MACHINE", "TEXT", true, 5, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("DT_BILL", new TableInfo.Column("DT_BILL", "TEXT", true, 6, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_BILL", new TableInfo.Column("CD_BILL", "TEXT", true, 7, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("DT_ORDER", new TableInfo.Column("DT_ORDER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_ORDER", new TableInfo.Column("CD_ORDER", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // DT_ORDER and CD_ORDER are required but outside the key at position 0, so NO_LINE takes
        // position 8 even though it follows them in the map; the resulting twelve-column key
        // matches the inventory and return detail keys.
        _columnsSHOPEVENTRTDET.put("NO_LINE", new TableInfo.Column("NO_LINE", "TEXT", true, 8, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_STYLE", new TableInfo.Column("CD_STYLE", "TEXT", true, 9, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_COLOR", new TableInfo.Column("CD_COLOR", "TEXT", true, 10, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_SIZE", new TableInfo.Column("CD_SIZE", "TEXT", true, 11, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("CD_UID", new TableInfo.Column("CD_UID", "TEXT", true, 12, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("QT_TARGET", new TableInfo.Column("QT_TARGET", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("QTY", new TableInfo.Column("QTY", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPEVENTRTDET.put("YN_RFID", new TableInfo.Column("YN_RFID", "TEXT", true, 0, "'Y'", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPEVENTRTDET = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSHOPEVENTRTDET.add(new TableInfo.ForeignKey("SHOP_EVENT_RT_MST", "CASCADE", "NO ACTION",Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL"),Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL")));
        final HashSet<TableInfo.Index> _indicesSHOPEVENTRTDET = new HashSet<TableInfo.Index>(2);
        // The fourteen-column unique index must exist under this exact name and column order, with
        // DT_ORDER and CD_ORDER placed between CD_BILL and NO_LINE, for the table to pass.
        _indicesSHOPEVENTRTDET.add(new TableInfo.Index("index_SHOP_EVENT_RT_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_DT_ORDER_CD_ORDER_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID", true, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL","DT_ORDER","CD_ORDER","NO_LINE","CD_STYLE","CD_COLOR","CD_SIZE","CD_UID")));
        _indicesSHOPEVENTRTDET.add(new TableInfo.Index("index_SHOP_EVENT_RT_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_DT_ORDER_CD_ORDER", false, Arrays.asList("CD_COMPANY","CD_DEPART","CD_CUSTOMER","CD_USER","DS_MACHINE","DT_BILL","CD_BILL","DT_ORDER","CD_ORDER")));
        final TableInfo _infoSHOPEVENTRTDET = new TableInfo("SHOP_EVENT_RT_DET", _columnsSHOPEVENTRTDET, _foreignKeysSHOPEVENTRTDET, _indicesSHOPEVENTRTDET);
        final TableInfo _existingSHOPEVENTRTDET = TableInfo.read(_db, "SHOP_EVENT_RT_DET");
        if (! _infoSHOPEVENTRTDET.equals(_existingSHOPEVENTRTDET)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOP_EVENT_RT_DET(com.ixmenex.common.database.room.entities.shop.EventRtDetail).\n"
                  + " Expected:\n" + _infoSHOPEVENTRTDET + "\n"
                  + " Found:\n" + _existingSHOPEVENTRTDET);
        }
        // Reached only when all seventeen tables matched; the message is null because nothing
        // needs reporting.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8edd835f125880661278a6a6a885ec94", "1da41b59583a9533ad71be5251d817db");
    // Combines the application context and the file name from the Room configuration with the
    // callback above; under SupportSQLite rules a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the helper class that opens the file is
    // chosen there; the returned helper is what super.getOpenHelper() hands back, as
    // clearAllTables uses it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Lists every entity table by name so the tracker can report writes on them to observing
  // queries; a table missing from this list would not be tracked.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no full-text shadow tables and no database views are declared, so the
    // VIEW_ prefixed names below are tracked as plain tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The seventeen names match the tables created in createAllTables and emptied in
    // clearAllTables; adding a table means updating all three places and the validation step.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LOCAL_WORK_DELETE_LOG","CMN_INVENTORY_MST","CMN_INVENTORY_DET","FACT_PACKING_MST","FACT_PACKING_DET","FACT_PACKING_TARGET","FACT_LABEL_TAKEOVER","VIEW_RFIDSTOCK_SCS","VIEW_IF_RFID_SA_STOCK_SHOP","SHOP_ENTER_INSPECTION_MST","SHOP_ENTER_INSPECTION_DET","SHOP_RETURN_REGIST_MST","SHOP_RETURN_REGIST_DET","SHOP_SALE_REGIST_MST","SHOP_SALE_REGIST_DET","SHOP_EVENT_RT_MST","SHOP_EVENT_RT_DET");
  }

  // Deletes every row from the seventeen entity tables in one transaction, keeping the schema and
  // room_master_table, then checkpoints and compacts the file. The database stays open afterwards.
  @Override
  public void clearAllTables() {
    // assertNotMainThread throws when called from the main thread unless the builder allowed
    // main-thread queries; the deletes and VACUUM below can take long on a large file.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Build.VERSION_CODES.LOLLIPOP is API level 21; from 21 on, foreign-key checks are deferred
    // inside the transaction, and below it enforcement is switched off around the transaction
    // instead.
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // From here the deletes run as one unit: if any statement throws, setTransactionSuccessful
      // is skipped, and endTransaction in the finally block rolls every table back.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys lasts only until this transaction ends and moves constraint checks to
        // commit, by which time every table is empty and no child row can refer to a missing
        // parent.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // Masters are deleted before their details; with foreign keys on, each master deletion
      // cascades to its detail rows, so the detail DELETE that follows removes whatever rows
      // remain.
      _db.execSQL("DELETE FROM `LOCAL_WORK_DELETE_LOG`");
      _db.execSQL("DELETE FROM `CMN_INVENTORY_MST`");
      _db.execSQL("DELETE FROM `CMN_INVENTORY_DET`");
      _db.execSQL("DELETE FROM `FACT_PACKING_MST`");
      _db.execSQL("DELETE FROM `FACT_PACKING_DET`");
      _db.execSQL("DELETE FROM `FACT_PACKING_TARGET`");
      _db.execSQL("DELETE FROM `FACT_LABEL_TAKEOVER`");
      _db.execSQL("DELETE FROM `VIEW_RFIDSTOCK_SCS`");
      _db.execSQL("DELETE FROM `VIEW_IF_RFID_SA_STOCK_SHOP`");
      _db.execSQL("DELETE FROM `SHOP_ENTER_INSPECTION_MST`");
      _db.execSQL("DELETE FROM `SHOP_ENTER_INSPECTION_DET`");
      _db.execSQL("DELETE FROM `SHOP_RETURN_REGIST_MST`");
      _db.execSQL("DELETE FROM `SHOP_RETURN_REGIST_DET`");
      _db.execSQL("DELETE FROM `SHOP_SALE_REGIST_MST`");
      _db.execSQL("DELETE FROM `SHOP_SALE_REGIST_DET`");
      _db.execSQL("DELETE FROM `SHOP_EVENT_RT_MST`");
      _db.execSQL("DELETE FROM `SHOP_EVENT_RT_DET`");
      // Marked successful only after all seventeen deletes, so an exception before this point
      // leaves the old data in place after rollback.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits or rolls back depending on the flag above and, through
      // RoomDatabase, lets the invalidation tracker notify observers of the cleared tables.
      super.endTransaction();
      // Re-enables enforcement on older devices only after the transaction has ended, the same
      // ordering rule as turning it off; being in the finally block, it runs even when a delete
      // throws.
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it runs only when no outer transaction is still open
      // on this connection, as happens when clearAllTables is called within a caller's
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Double-checked lazy creation: the unlocked read returns the cached DAO on the fast path, and
  // only early callers that see null take the lock.
  @Override
  public LocalWorkDao localWorkDao() {
    if (_localWorkDao != null) {
      return _localWorkDao;
    } else {
      // Locks on the database object itself, the same monitor factoryDao and shopDao use, so
      // building one DAO briefly blocks the building of the others.
      synchronized(this) {
        // The second null check inside the lock keeps two threads that both saw null outside it
        // from each building a LocalWorkDao_Impl; the later thread returns the instance the first
        // one stored.
        if(_localWorkDao == null) {
          _localWorkDao = new LocalWorkDao_Impl(this);
        }
        return _localWorkDao;
      }
    }
  }

  // Same double-checked pattern as localWorkDao; FactoryDao_Impl is built once per database
  // object, with this database as its only argument.
  @Override
  public FactoryDao factoryDao() {
    if (_factoryDao != null) {
      return _factoryDao;
    } else {
      synchronized(this) {
        if(_factoryDao == null) {
          _factoryDao = new FactoryDao_Impl(this);
        }
        return _factoryDao;
      }
    }
  }

  // Same pattern for ShopDao; every caller shares the one ShopDao_Impl for the life of this
  // database object.
  @Override
  public ShopDao shopDao() {
    if (_shopDao != null) {
      return _shopDao;
    } else {
      synchronized(this) {
        if(_shopDao == null) {
          _shopDao = new ShopDao_Impl(this);
        }
        return _shopDao;
      }
    }
  }
}
