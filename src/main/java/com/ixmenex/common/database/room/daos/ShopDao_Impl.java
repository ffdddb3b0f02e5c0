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

/**
 * Shop DAO implementation: builds the insert, delete and update adapters for the shop tables
 * and the prepared statements used for cleanup and machine updates.
 */
public final class ShopDao_Impl implements ShopDao {
  /**
   * The database handle passed to every adapter and shared statement built in the constructor.
   * Each one keeps its SQL text fixed for the life of this DAO.
   */
  private final RoomDatabase __db;

  /**
   * Inventory masters are inserted with REPLACE, so saving a bill whose key already exists
   * overwrites the stored row instead of failing.
   */
  private final EntityInsertionAdapter<InventoryMaster> __insertionAdapterOfInventoryMaster;

  /**
   * There are three insertion adapters for CMN_INVENTORY_DET, and they differ only in the conflict
   * clause. This one uses IGNORE, _1 uses REPLACE and _2 uses ABORT. Callers pick the duplicate
   * behaviour by choosing which adapter to use.
   */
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
   * The deletion adapters match a row on the seven columns CD_COMPANY, CD_DEPART, CD_CUSTOMER,
   * CD_USER, DS_MACHINE, DT_BILL and CD_BILL. No other field of the entity affects which row is
   * removed.
   */
  private final EntityDeletionOrUpdateAdapter<InventoryMaster> __deletionAdapterOfInventoryMaster;

  private final EntityDeletionOrUpdateAdapter<EnterInspMaster> __deletionAdapterOfEnterInspMaster;

  private final EntityDeletionOrUpdateAdapter<ReturnRegistMaster> __deletionAdapterOfReturnRegistMaster;

  private final EntityDeletionOrUpdateAdapter<SaleRegisterMaster> __deletionAdapterOfSaleRegisterMaster;

  private final EntityDeletionOrUpdateAdapter<EventRtMaster> __deletionAdapterOfEventRtMaster;

  /**
   * The update adapters rewrite every column of the row found by the same seven-column key. A
   * changed key value therefore finds no row and is not applied.
   */
  private final EntityDeletionOrUpdateAdapter<InventoryMaster> __updateAdapterOfInventoryMaster;

  private final EntityDeletionOrUpdateAdapter<EnterInspMaster> __updateAdapterOfEnterInspMaster;

  private final EntityDeletionOrUpdateAdapter<ReturnRegistMaster> __updateAdapterOfReturnRegistMaster;

  private final EntityDeletionOrUpdateAdapter<SaleRegisterMaster> __updateAdapterOfSaleRegisterMaster;

  private final EntityDeletionOrUpdateAdapter<EventRtMaster> __updateAdapterOfEventRtMaster;

  /**
   * The parameters of these shared statements are bound by the DAO methods that use them. The
   * order of the ? marks in each query is the order those methods must bind in.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryMastersNotInspected;

  private final SharedSQLiteStatement __preparedStmtOfOnShopInventoryOldDataDeleteMasters;

  private final SharedSQLiteStatement __preparedStmtOfOnShopInventoryOldDataDeleteDetails;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryFromOnlineCheck;

  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryMasterDsMachine;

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

  /**
   * Builds every adapter and statement once, up front. Each bind body must fill its placeholders
   * in exactly the column order written in its own createQuery string.
   */
  public ShopDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInventoryMaster = new EntityInsertionAdapter<InventoryMaster>(__db) {
      @Override
      public String createQuery() {
        // With REPLACE, a conflict on the table's unique key deletes the old row and inserts this
        // one. Columns the entity leaves null are stored as NULL rather than keeping their
        // previous values. The 17 columns map to bind positions 1 through 17 in the order listed.
        return "INSERT OR REPLACE INTO `CMN_INVENTORY_MST` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`TP_INVENTORY`,`DT_ORDER`,`CD_ORDER`,`TP_ORDER`,`CD_SERVERBILL`,`CD_ZONE`,`DS_ZONE`,`DS_REMARK`,`YN_TRANS`,`DS_TRANS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryMaster value) {
        // On Android, bindString does not accept null. Every nullable String field therefore goes
        // through bindNull, and this pattern repeats for each column below.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.TP_INVENTORY == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.TP_INVENTORY);
        }
        if (value.DT_ORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.DT_ORDER);
        }
        if (value.CD_ORDER == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_ORDER);
        }
        if (value.TP_ORDER == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.TP_ORDER);
        }
        if (value.CD_SERVERBILL == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_SERVERBILL);
        }
        if (value.CD_ZONE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_ZONE);
        }
        if (value.DS_ZONE == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.DS_ZONE);
        }
        if (value.DS_REMARK == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.DS_REMARK);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.YN_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.DS_TRANS);
        }
      }
    };
    this.__insertionAdapterOfInventoryDetail = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // IGNORE skips a duplicate row without an error. The row already stored keeps its QT_STOCK
        // and QTY, and the new counts are dropped.
        return "INSERT OR IGNORE INTO `CMN_INVENTORY_DET` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`NO_LINE`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`CD_UID`,`CD_SERVERBILL`,`QT_STOCK`,`QTY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.NO_LINE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.NO_LINE);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_SIZE);
        }
        if (value.CD_UID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_UID);
        }
        if (value.CD_SERVERBILL == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_SERVERBILL);
        }
        // QT_STOCK and QTY are bound with bindLong and have no null branch, unlike the string
        // columns. They always occupy positions 14 and 15.
        stmt.bindLong(14, value.QT_STOCK);
        stmt.bindLong(15, value.QTY);
      }
    };
    this.__insertionAdapterOfInventoryDetail_1 = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // This REPLACE variant swaps out the whole existing detail row, quantities included, when
        // the key collides.
        return "INSERT OR REPLACE INTO `CMN_INVENTORY_DET` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`NO_LINE`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`CD_UID`,`CD_SERVERBILL`,`QT_STOCK`,`QTY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.NO_LINE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.NO_LINE);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_SIZE);
        }
        if (value.CD_UID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_UID);
        }
        if (value.CD_SERVERBILL == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_SERVERBILL);
        }
        stmt.bindLong(14, value.QT_STOCK);
        stmt.bindLong(15, value.QTY);
      }
    };
    this.__insertionAdapterOfInventoryDetail_2 = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
        // With ABORT, a duplicate throws a constraint exception and undoes only this statement.
        // Rows inserted earlier in the same transaction stay until the caller rolls that
        // transaction back.
        return "INSERT OR ABORT INTO `CMN_INVENTORY_DET` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`NO_LINE`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`CD_UID`,`CD_SERVERBILL`,`QT_STOCK`,`QTY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryDetail value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.NO_LINE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.NO_LINE);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_SIZE);
        }
        if (value.CD_UID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_UID);
        }
        if (value.CD_SERVERBILL == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_SERVERBILL);
        }
        stmt.bindLong(14, value.QT_STOCK);
        stmt.bindLong(15, value.QTY);
      }
    };
    this.__insertionAdapterOfViewRfidStockScs = new EntityInsertionAdapter<ViewRfidStockScs>(__db) {
      @Override
      public String createQuery() {
        // The stock view rows are all text. Eight columns bind to positions 1 through 8, and a key
        // collision replaces the old row.
        return "INSERT OR REPLACE INTO `VIEW_RFIDSTOCK_SCS` (`ORDDATE`,`ORDNUM`,`BRAND`,`CD_YEAR`,`SEASON`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewRfidStockScs value) {
        if (value.ORDDATE == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.ORDDATE);
        }
        if (value.ORDNUM == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.ORDNUM);
        }
        if (value.BRAND == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.BRAND);
        }
        if (value.CD_YEAR == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_YEAR);
        }
        if (value.SEASON == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.SEASON);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.CD_SIZE);
        }
      }
    };
    this.__insertionAdapterOfViewIfRfidSaStockShop = new EntityInsertionAdapter<ViewIfRfidSaStockShop>(__db) {
      @Override
      public String createQuery() {
        // Only QT_STOCK is numeric here. It is bound last, at position 8, with bindLong.
        return "INSERT OR REPLACE INTO `VIEW_IF_RFID_SA_STOCK_SHOP` (`BRAND`,`CD_SHOP`,`CD_YEAR`,`SEASON`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`QT_STOCK`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewIfRfidSaStockShop value) {
        if (value.BRAND == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.BRAND);
        }
        if (value.CD_SHOP == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_SHOP);
        }
        if (value.CD_YEAR == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_YEAR);
        }
        if (value.SEASON == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.SEASON);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_SIZE);
        }
        stmt.bindLong(8, value.QT_STOCK);
      }
    };
    this.__insertionAdapterOfEnterInspMaster = new EntityInsertionAdapter<EnterInspMaster>(__db) {
      @Override
      public String createQuery() {
        // Enter-inspection masters use REPLACE across 11 columns. Re-saving a bill with the same
        // key overwrites it.
        return "INSERT OR REPLACE INTO `SHOP_ENTER_INSPECTION_MST` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`DT_WORK`,`DT_TRANS`,`YN_TRANS`,`DS_TRANS`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterInspMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.DT_WORK == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DT_WORK);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.DT_TRANS);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.YN_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.DS_TRANS);
        }
      }
    };
    this.__insertionAdapterOfEnterInspDetail = new EntityInsertionAdapter<EnterInspDetail>(__db) {
      @Override
      public String createQuery() {
        // The detail column order differs from the other detail tables. NO_LINE comes 14th, after
        // QTY, and DM_READ is last. IGNORE keeps the first stored copy of a duplicate row.
        return "INSERT OR IGNORE INTO `SHOP_ENTER_INSPECTION_DET` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`CD_UID`,`QT_TARGET`,`QTY`,`NO_LINE`,`DM_READ`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterInspDetail value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_SIZE);
        }
        if (value.CD_UID == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_UID);
        }
        // In this table QT_TARGET and QTY are bound as text with null checks, not with bindLong as
        // in the other detail adapters.
        if (value.QT_TARGET == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.QT_TARGET);
        }
        if (value.QTY == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.QTY);
        }
        if (value.NO_LINE == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.NO_LINE);
        }
        if (value.DM_READ == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.DM_READ);
        }
      }
    };
    this.__insertionAdapterOfReturnRegistMaster = new EntityInsertionAdapter<ReturnRegistMaster>(__db) {
      @Override
      public String createQuery() {
        // Return masters are inserted with ABORT. Saving a bill whose key already exists throws
        // instead of overwriting, so existing rows go through the update adapter.
        return "INSERT OR ABORT INTO `SHOP_RETURN_REGIST_MST` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`TP_RETURN`,`TP_BOX`,`DT_TARGET`,`CD_TARGET`,`DS_TARGET`,`YN_RFID`,`DT_TRANS`,`YN_TRANS`,`DS_TRANS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnRegistMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.TP_RETURN == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.TP_RETURN);
        }
        if (value.TP_BOX == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.TP_BOX);
        }
        if (value.DT_TARGET == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.DT_TARGET);
        }
        if (value.CD_TARGET == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_TARGET);
        }
        if (value.DS_TARGET == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DS_TARGET);
        }
        if (value.YN_RFID == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.YN_RFID);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.DT_TRANS);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.YN_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DS_TRANS);
        }
      }
    };
    this.__insertionAdapterOfReturnRegistDetail = new EntityInsertionAdapter<ReturnRegistDetail>(__db) {
      @Override
      public String createQuery() {
        // This query has 14 columns. QTY sits at position 13, between CD_UID and YN_TARGET.
        return "INSERT OR ABORT INTO `SHOP_RETURN_REGIST_DET` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`NO_LINE`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`CD_UID`,`QTY`,`YN_TARGET`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnRegistDetail value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.NO_LINE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.NO_LINE);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_SIZE);
        }
        if (value.CD_UID == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_UID);
        }
        // QTY is bound numerically with no null branch.
        stmt.bindLong(13, value.QTY);
        if (value.YN_TARGET == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.YN_TARGET);
        }
      }
    };
    this.__insertionAdapterOfSaleRegisterMaster = new EntityInsertionAdapter<SaleRegisterMaster>(__db) {
      @Override
      public String createQuery() {
        // Sale masters use ABORT across 16 columns, so a duplicate bill key raises a constraint
        // error.
        return "INSERT OR ABORT INTO `SHOP_SALE_REGIST_MST` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`CD_SERVERBILL`,`TP_SALE`,`DS_PHONE`,`DS_CUSTOMER`,`DT_TRANS`,`YN_TRANS`,`YN_RFID`,`DS_TRANS`,`DM_SAVE`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleRegisterMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.CD_SERVERBILL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.CD_SERVERBILL);
        }
        if (value.TP_SALE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.TP_SALE);
        }
        if (value.DS_PHONE == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.DS_PHONE);
        }
        if (value.DS_CUSTOMER == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.DS_CUSTOMER);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DT_TRANS);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.YN_TRANS);
        }
        if (value.YN_RFID == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.YN_RFID);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.DS_TRANS);
        }
        if (value.DM_SAVE == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DM_SAVE);
        }
      }
    };
    this.__insertionAdapterOfSaleRegisterDetail = new EntityInsertionAdapter<SaleRegisterDetail>(__db) {
      @Override
      public String createQuery() {
        // This query has 16 columns, with QTY last at position 16 and DS_TID just before it.
        return "INSERT OR ABORT INTO `SHOP_SALE_REGIST_DET` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`NO_LINE`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`DS_BARCODE`,`CD_UID`,`CD_SERVERBILL`,`DS_TID`,`QTY`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleRegisterDetail value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.NO_LINE == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.NO_LINE);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_SIZE);
        }
        if (value.DS_BARCODE == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DS_BARCODE);
        }
        if (value.CD_UID == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_UID);
        }
        if (value.CD_SERVERBILL == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.CD_SERVERBILL);
        }
        if (value.DS_TID == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.DS_TID);
        }
        // QTY is the only numeric column, so it is bound with bindLong.
        stmt.bindLong(16, value.QTY);
      }
    };
    this.__insertionAdapterOfEventRtMaster = new EntityInsertionAdapter<EventRtMaster>(__db) {
      @Override
      public String createQuery() {
        // Event masters use ABORT. DT_ORDER and CD_ORDER follow the seven key columns at positions
        // 8 and 9.
        return "INSERT OR ABORT INTO `SHOP_EVENT_RT_MST` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`DT_ORDER`,`CD_ORDER`,`CD_TSHOP`,`CD_REQUEST`,`DT_REQUEST`,`TP_REQUEST`,`DT_TRANS`,`YN_TRANS`,`DS_TRANS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventRtMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.DT_ORDER == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DT_ORDER);
        }
        if (value.CD_ORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_ORDER);
        }
        if (value.CD_TSHOP == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_TSHOP);
        }
        if (value.CD_REQUEST == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_REQUEST);
        }
        if (value.DT_REQUEST == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DT_REQUEST);
        }
        if (value.TP_REQUEST == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.TP_REQUEST);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.DT_TRANS);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.YN_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DS_TRANS);
        }
      }
    };
    this.__insertionAdapterOfEventRtDetail = new EntityInsertionAdapter<EventRtDetail>(__db) {
      @Override
      public String createQuery() {
        // This query has 17 columns. QT_TARGET and QTY are numeric at positions 15 and 16, and
        // YN_RFID follows them at 17.
        return "INSERT OR ABORT INTO `SHOP_EVENT_RT_DET` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`DT_ORDER`,`CD_ORDER`,`NO_LINE`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`CD_UID`,`QT_TARGET`,`QTY`,`YN_RFID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventRtDetail value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.DT_ORDER == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DT_ORDER);
        }
        if (value.CD_ORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_ORDER);
        }
        if (value.NO_LINE == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.NO_LINE);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_SIZE);
        }
        if (value.CD_UID == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.CD_UID);
        }
        // Both quantities are bound with bindLong and no null branch.
        stmt.bindLong(15, value.QT_TARGET);
        stmt.bindLong(16, value.QTY);
        if (value.YN_RFID == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.YN_RFID);
        }
      }
    };
    this.__deletionAdapterOfInventoryMaster = new EntityDeletionOrUpdateAdapter<InventoryMaster>(__db) {
      @Override
      public String createQuery() {
        // The delete matches on all seven key columns. If any of those fields is null, the
        // comparison becomes `= NULL`, which is never true in SQL, so the row is not deleted.
        return "DELETE FROM `CMN_INVENTORY_MST` WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryMaster value) {
        // Positions 1 through 7 follow the WHERE clause order. The same layout is used by the
        // other four deletion adapters.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
      }
    };
    // Same key-only delete as for inventory masters, applied to SHOP_ENTER_INSPECTION_MST.
    this.__deletionAdapterOfEnterInspMaster = new EntityDeletionOrUpdateAdapter<EnterInspMaster>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SHOP_ENTER_INSPECTION_MST` WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterInspMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
      }
    };
    // Same key-only delete, applied to SHOP_RETURN_REGIST_MST.
    this.__deletionAdapterOfReturnRegistMaster = new EntityDeletionOrUpdateAdapter<ReturnRegistMaster>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SHOP_RETURN_REGIST_MST` WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnRegistMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
      }
    };
    // Same key-only delete, applied to SHOP_SALE_REGIST_MST.
    this.__deletionAdapterOfSaleRegisterMaster = new EntityDeletionOrUpdateAdapter<SaleRegisterMaster>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SHOP_SALE_REGIST_MST` WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleRegisterMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
      }
    };
    // Same key-only delete, applied to SHOP_EVENT_RT_MST.
    this.__deletionAdapterOfEventRtMaster = new EntityDeletionOrUpdateAdapter<EventRtMaster>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SHOP_EVENT_RT_MST` WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventRtMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
      }
    };
    this.__updateAdapterOfInventoryMaster = new EntityDeletionOrUpdateAdapter<InventoryMaster>(__db) {
      @Override
      public String createQuery() {
        // The SET list names all 17 columns and the WHERE clause repeats the 7 key columns, giving
        // 24 placeholders. Both halves are bound from the same object, so the key is rewritten
        // with its own value. OR ABORT makes a constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `CMN_INVENTORY_MST` SET `CD_COMPANY` = ?,`CD_DEPART` = ?,`CD_CUSTOMER` = ?,`CD_USER` = ?,`DS_MACHINE` = ?,`DT_BILL` = ?,`CD_BILL` = ?,`TP_INVENTORY` = ?,`DT_ORDER` = ?,`CD_ORDER` = ?,`TP_ORDER` = ?,`CD_SERVERBILL` = ?,`CD_ZONE` = ?,`DS_ZONE` = ?,`DS_REMARK` = ?,`YN_TRANS` = ?,`DS_TRANS` = ? WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryMaster value) {
        // Positions 1 through 17 fill the SET list in column order.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.TP_INVENTORY == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.TP_INVENTORY);
        }
        if (value.DT_ORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.DT_ORDER);
        }
        if (value.CD_ORDER == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_ORDER);
        }
        if (value.TP_ORDER == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.TP_ORDER);
        }
        if (value.CD_SERVERBILL == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_SERVERBILL);
        }
        if (value.CD_ZONE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_ZONE);
        }
        if (value.DS_ZONE == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.DS_ZONE);
        }
        if (value.DS_REMARK == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.DS_REMARK);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.YN_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.DS_TRANS);
        }
        // Positions 18 through 24 re-bind the key for the WHERE clause. A null key field here
        // matches no row, so nothing is updated.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.CD_BILL);
        }
      }
    };
    this.__updateAdapterOfEnterInspMaster = new EntityDeletionOrUpdateAdapter<EnterInspMaster>(__db) {
      @Override
      public String createQuery() {
        // This update has 11 SET columns plus 7 WHERE key columns, for 18 placeholders in total.
        return "UPDATE OR ABORT `SHOP_ENTER_INSPECTION_MST` SET `CD_COMPANY` = ?,`CD_DEPART` = ?,`CD_CUSTOMER` = ?,`CD_USER` = ?,`DS_MACHINE` = ?,`DT_BILL` = ?,`CD_BILL` = ?,`DT_WORK` = ?,`DT_TRANS` = ?,`YN_TRANS` = ?,`DS_TRANS` = ? WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EnterInspMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.DT_WORK == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DT_WORK);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.DT_TRANS);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.YN_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.DS_TRANS);
        }
        // Positions 12 through 18 bind the WHERE key from the same object used for the SET values.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.CD_BILL);
        }
      }
    };
    this.__updateAdapterOfReturnRegistMaster = new EntityDeletionOrUpdateAdapter<ReturnRegistMaster>(__db) {
      @Override
      public String createQuery() {
        // This update has 16 SET columns plus 7 WHERE key columns, for 23 placeholders.
        return "UPDATE OR ABORT `SHOP_RETURN_REGIST_MST` SET `CD_COMPANY` = ?,`CD_DEPART` = ?,`CD_CUSTOMER` = ?,`CD_USER` = ?,`DS_MACHINE` = ?,`DT_BILL` = ?,`CD_BILL` = ?,`TP_RETURN` = ?,`TP_BOX` = ?,`DT_TARGET` = ?,`CD_TARGET` = ?,`DS_TARGET` = ?,`YN_RFID` = ?,`DT_TRANS` = ?,`YN_TRANS` = ?,`DS_TRANS` = ? WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReturnRegistMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.TP_RETURN == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.TP_RETURN);
        }
        if (value.TP_BOX == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.TP_BOX);
        }
        if (value.DT_TARGET == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.DT_TARGET);
        }
        if (value.CD_TARGET == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_TARGET);
        }
        if (value.DS_TARGET == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DS_TARGET);
        }
        if (value.YN_RFID == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.YN_RFID);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.DT_TRANS);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.YN_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DS_TRANS);
        }
        // Positions 17 through 23 bind the WHERE key.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.CD_BILL);
        }
      }
    };
    this.__updateAdapterOfSaleRegisterMaster = new EntityDeletionOrUpdateAdapter<SaleRegisterMaster>(__db) {
      @Override
      public String createQuery() {
        // This update has 16 SET columns, ending with DM_SAVE, plus 7 key columns in the WHERE
        // clause, for 23 placeholders.
        return "UPDATE OR ABORT `SHOP_SALE_REGIST_MST` SET `CD_COMPANY` = ?,`CD_DEPART` = ?,`CD_CUSTOMER` = ?,`CD_USER` = ?,`DS_MACHINE` = ?,`DT_BILL` = ?,`CD_BILL` = ?,`CD_SERVERBILL` = ?,`TP_SALE` = ?,`DS_PHONE` = ?,`DS_CUSTOMER` = ?,`DT_TRANS` = ?,`YN_TRANS` = ?,`YN_RFID` = ?,`DS_TRANS` = ?,`DM_SAVE` = ? WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SaleRegisterMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.CD_SERVERBILL == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.CD_SERVERBILL);
        }
        if (value.TP_SALE == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.TP_SALE);
        }
        if (value.DS_PHONE == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.DS_PHONE);
        }
        if (value.DS_CUSTOMER == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.DS_CUSTOMER);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DT_TRANS);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.YN_TRANS);
        }
        if (value.YN_RFID == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.YN_RFID);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.DS_TRANS);
        }
        if (value.DM_SAVE == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DM_SAVE);
        }
        // Positions 17 through 23 bind the WHERE key.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.CD_BILL);
        }
      }
    };
    this.__updateAdapterOfEventRtMaster = new EntityDeletionOrUpdateAdapter<EventRtMaster>(__db) {
      @Override
      public String createQuery() {
        // This update has 16 SET columns plus 7 WHERE key columns, for 23 placeholders. The WHERE
        // half uses the same key order as the delete adapter.
        return "UPDATE OR ABORT `SHOP_EVENT_RT_MST` SET `CD_COMPANY` = ?,`CD_DEPART` = ?,`CD_CUSTOMER` = ?,`CD_USER` = ?,`DS_MACHINE` = ?,`DT_BILL` = ?,`CD_BILL` = ?,`DT_ORDER` = ?,`CD_ORDER` = ?,`CD_TSHOP` = ?,`CD_REQUEST` = ?,`DT_REQUEST` = ?,`TP_REQUEST` = ?,`DT_TRANS` = ?,`YN_TRANS` = ?,`DS_TRANS` = ? WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventRtMaster value) {
        if (value.CD_COMPANY == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_BILL);
        }
        if (value.DT_ORDER == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DT_ORDER);
        }
        if (value.CD_ORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_ORDER);
        }
        if (value.CD_TSHOP == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_TSHOP);
        }
        if (value.CD_REQUEST == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_REQUEST);
        }
        if (value.DT_REQUEST == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DT_REQUEST);
        }
        if (value.TP_REQUEST == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.TP_REQUEST);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.DT_TRANS);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.YN_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DS_TRANS);
        }
        // Positions 17 through 23 bind the WHERE key.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.DS_MACHINE);
        }
        if (value.DT_BILL == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.DT_BILL);
        }
        if (value.CD_BILL == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.CD_BILL);
        }
      }
    };
    this.__preparedStmtOfDeleteInventoryMastersNotInspected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter 1 is the outer DT_BILL. Parameters 2 through 7 are the subquery's company,
        // depart, customer, user, machine and DT_BILL. The outer filter is DT_BILL alone, so
        // masters of that date under any other key are also removed unless their CD_BILL appears
        // in the subquery. If the subquery returns no rows, every master of that DT_BILL is
        // deleted. If it returns a NULL CD_BILL, NOT IN evaluates to unknown for every row and
        // nothing is deleted.
        String _query = "DELETE FROM CMN_INVENTORY_MST WHERE DT_BILL = ? AND CD_BILL NOT IN (                     SELECT DISTINCT CD_BILL FROM CMN_INVENTORY_DET                      WHERE CD_COMPANY  = ?                        AND CD_DEPART   = ?                        AND CD_CUSTOMER = ?                        AND CD_USER     = ?                        AND DS_MACHINE  = ?                        AND DT_BILL     = ?                    )";
        return _query;
      }
    };
    this.__preparedStmtOfOnShopInventoryOldDataDeleteMasters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // DT_BILL is stored as text, so `<=` compares strings character by character. The cutoff
        // only behaves like a date limit if both sides use the same fixed-width format; as text,
        // "9" sorts after "10". YN_TRANS is a LIKE pattern, where % and _ act as wildcards. Rows
        // whose YN_TRANS is NULL never match and are kept.
        String _query = "DELETE FROM CMN_INVENTORY_MST WHERE DT_BILL <= ? AND YN_TRANS LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfOnShopInventoryOldDataDeleteDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement takes three parameters: the detail DT_BILL cutoff, the YN_TRANS pattern,
        // and the master DT_BILL cutoff for the subquery. The subquery reads CMN_INVENTORY_MST, so
        // it must run before the master delete at 2050. If it runs after, the masters are already
        // gone, the subquery matches nothing, and the details remain. Matching is on CD_BILL
        // alone, so details of any master sharing that CD_BILL within the cutoff are removed too.
        String _query = "DELETE FROM CMN_INVENTORY_DET WHERE DT_BILL <= ?   AND CD_BILL IN (                    SELECT CD_BILL                      FROM CMN_INVENTORY_MST                    WHERE YN_TRANS LIKE ?                      AND DT_BILL <= ?                  )";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInventoryFromOnlineCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has nine parameters: YN_TRANS, then DS_TRANS, then the seven key columns
        // in WHERE order. A null in any key parameter matches no row.
        String _query = "UPDATE CMN_INVENTORY_MST   SET YN_TRANS   = ?,       DS_TRANS   = ?  WHERE CD_COMPANY  = ?   AND CD_DEPART   = ?   AND CD_CUSTOMER = ?   AND CD_USER     = ?   AND DS_MACHINE  = ?   AND DT_BILL     = ?   AND CD_BILL     = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInventoryMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This restamps every master whose DS_MACHINE differs from the second parameter. Rows with
        // a NULL DS_MACHINE are skipped, because `!=` against NULL is never true.
        String _query = "UPDATE CMN_INVENTORY_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateInventoryDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Details carry DS_MACHINE as part of the bill key, and the subquery at 2043 filters on
        // it. This statement should run together with the master update at 2071. Otherwise masters
        // and details stop matching on machine.
        String _query = "UPDATE CMN_INVENTORY_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInventoryStockScs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes only the rows whose ORDDATE and ORDNUM both equal the two parameters. Rows with
        // NULL in either column are never removed by this statement.
        String _query = "DELETE FROM VIEW_RFIDSTOCK_SCS WHERE ORDDATE = ? AND ORDNUM = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInventoryStockShop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has no WHERE clause and no parameters, so it empties the whole table.
        String _query = "DELETE FROM VIEW_IF_RFID_SA_STOCK_SHOP";
        return _query;
      }
    };
    this.__preparedStmtOfOnOldDataDeleteTakeover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Enter-inspection cleanup ages rows by DT_WORK, not DT_BILL, and touches only the master
        // table. Rows in SHOP_ENTER_INSPECTION_DET are not removed by this statement.
        String _query = "DELETE FROM SHOP_ENTER_INSPECTION_MST WHERE DT_WORK <= ?   AND YN_TRANS LIKE ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnterInspFromOnlineCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement has ten parameters: YN_TRANS, DS_TRANS and DT_TRANS, then the seven key
        // columns in WHERE order.
        String _query = "UPDATE SHOP_ENTER_INSPECTION_MST   SET YN_TRANS   = ?,       DS_TRANS   = ?,       DT_TRANS   = ?  WHERE CD_COMPANY  = ?   AND CD_DEPART   = ?   AND CD_CUSTOMER = ?   AND CD_USER     = ?   AND DS_MACHINE  = ?   AND DT_BILL     = ?   AND CD_BILL     = ? ";
        return _query;
      }
    };
    this.__preparedStmtOfOnShopReturnOldDataDeleteMasters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same text cutoff and LIKE rule as the inventory cleanup. Run the detail delete at 2120
        // first, because that delete finds its rows through these masters.
        String _query = "DELETE FROM SHOP_RETURN_REGIST_MST WHERE DT_BILL <= ? AND YN_TRANS LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfOnShopReturnOldDataDeleteDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has the same three parameters as the inventory detail delete and depends on
        // SHOP_RETURN_REGIST_MST still holding the old masters. It matches on CD_BILL alone.
        String _query = "DELETE FROM SHOP_RETURN_REGIST_DET WHERE DT_BILL <= ?   AND CD_BILL IN (                    SELECT CD_BILL                      FROM SHOP_RETURN_REGIST_MST                    WHERE YN_TRANS LIKE ?                      AND DT_BILL <= ?                  )";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSaleMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Restamps sale masters with a different DS_MACHINE. NULL machine values are left
        // untouched.
        String _query = "UPDATE SHOP_SALE_REGIST_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSaleDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sale details hold DS_MACHINE as part of the key, so run this together with the master
        // update at 2127.
        String _query = "UPDATE SHOP_SALE_REGIST_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnterInspMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Restamps enter-inspection masters. Rows with a NULL DS_MACHINE are not changed.
        String _query = "UPDATE SHOP_ENTER_INSPECTION_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEnterInspDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keep this detail update paired with the master update at 2141 so the machine key matches
        // in both tables.
        String _query = "UPDATE SHOP_ENTER_INSPECTION_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEventRtMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Restamps event masters. Rows with a NULL DS_MACHINE are not changed.
        String _query = "UPDATE SHOP_EVENT_RT_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEventRtDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keep this paired with the master update at 2155 so details still match their masters on
        // the machine key.
        String _query = "UPDATE SHOP_EVENT_RT_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReturnRegistMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Restamps return masters. Rows with a NULL DS_MACHINE are not changed.
        String _query = "UPDATE SHOP_RETURN_REGIST_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReturnRegistDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keep this paired with the master update at 2169 so details still match their masters on
        // the machine key.
        String _query = "UPDATE SHOP_RETURN_REGIST_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfOnOldDataDeleteShopSale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_SALE_REGIST_MST WHERE DT_BILL <= ?   AND YN_TRANS LIKE ? ";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateShopEventRtMastersUseQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_EVENT_RT_MST SET YN_TRANS = ?, DT_TRANS = ?, DS_TRANS = ? WHERE DT_BILL = ? AND CD_BILL = ?";
        return _query;
      }
    };
    this.__preparedStmtOfOnShopEventRtOldDataDeleteMasters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_EVENT_RT_MST WHERE DT_BILL <= ? AND YN_TRANS LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfOnShopEventRtOldDataDeleteDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_EVENT_RT_DET WHERE DT_BILL <= ?   AND CD_BILL IN (                    SELECT CD_BILL                      FROM SHOP_EVENT_RT_MST                    WHERE YN_TRANS LIKE ?                      AND DT_BILL <= ?                  )";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEventRtFromOnlineCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_EVENT_RT_MST   SET YN_TRANS   = ?,       DS_TRANS   = ?,       DT_TRANS   = ?  WHERE CD_COMPANY  = ?   AND CD_DEPART   = ?   AND CD_CUSTOMER = ?   AND CD_USER     = ?   AND DS_MACHINE  = ?   AND DT_BILL     = ?   AND CD_BILL     = ? ";
        return _query;
      }
    };
  }

}
