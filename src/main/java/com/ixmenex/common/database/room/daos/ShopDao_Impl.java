/*
 * Implements the shop data-access interface over one Room database, covering inventory counts,
 * enter inspections, returns, sales, event returns and two stock lookup tables. The constructor
 * builds every insertion, deletion and update adapter and every shared statement once against the
 * same database handle. Each write method then runs one adapter or statement call inside its own
 * transaction on that handle and commits only if the call returns normally. Each read method binds
 * its arguments by placeholder position, runs the SQL, maps every cursor row onto an entity or
 * tuple object by column alias, and closes the cursor and releases the query in a finally block.
 * Most joins link a master to its details through company, depart, customer, user, bill date and
 * bill code, and the age-based cleanup statements for details read the master table, so details
 * have to be cleared before their masters.
 */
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
import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import com.ixmenex.common.views.recycler.model.InventoryStockItem;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryDetail;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventorySeqMaster;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryFindTypeZ;
import com.ixmenex.hanSung.database.rx.tuple.common.CmnInventoryTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEnterTrans;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnGetMaster;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopReturnTransStatus;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleMaster;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransStatus;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopSaleTransTotal;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtDetail;
import com.ixmenex.hanSung.database.rx.tuple.shop.ShopEventRtTrans;

/**
 * Shop DAO implementation: builds the insert, delete and update adapters for the shop tables
 * and the prepared statements used for cleanup and machine updates.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ShopDao_Impl implements ShopDao {
  // Database handle shared by every adapter, shared statement and query in this class. Write
  // methods open and close their transactions on it, read methods run their cursors against it,
  // and getInventoryDetails registers its LiveData with this handle's invalidation tracker.
  private final RoomDatabase __db;

  // Insert adapter for CMN_INVENTORY_MST using INSERT OR REPLACE, used by insertInventoryMaster. A
  // row that clashes on a unique constraint is removed and the new row is written in its place, so
  // saving an edited master with the same key overwrites every column instead of failing.
  private final EntityInsertionAdapter<InventoryMaster> __insertionAdapterOfInventoryMaster;

  // The three InventoryDetail insert adapters write the same fifteen columns to CMN_INVENTORY_DET
  // and differ only in their conflict clause. This one uses OR IGNORE and backs
  // insertInventoryDetail: a clashing row leaves the stored line untouched and the new values are
  // dropped without an error.
  private final EntityInsertionAdapter<InventoryDetail> __insertionAdapterOfInventoryDetail;

  // OR REPLACE variant backing insertInventoryDetailForBarcode. A clash removes the stored detail
  // line and writes the new one, so a repeated line takes the latest quantities instead of being
  // skipped.
  private final EntityInsertionAdapter<InventoryDetail> __insertionAdapterOfInventoryDetail_1;

  // OR ABORT variant backing insertInventoryDetails. A clash throws, and because the whole list is
  // written inside one transaction that is then never marked successful, none of that list is
  // kept.
  private final EntityInsertionAdapter<InventoryDetail> __insertionAdapterOfInventoryDetail_2;

  // Insert-or-replace adapter for VIEW_RFIDSTOCK_SCS, used for bulk loads by
  // insertInventoryStockScsList. Rows are cleared per order date and order number by
  // deleteInventoryStockScs.
  private final EntityInsertionAdapter<ViewRfidStockScs> __insertionAdapterOfViewRfidStockScs;

  // Insert-or-replace adapter for VIEW_IF_RFID_SA_STOCK_SHOP, written one row at a time through
  // insertInventoryStockShop and emptied in full by deleteInventoryStockShop.
  private final EntityInsertionAdapter<ViewIfRfidSaStockShop> __insertionAdapterOfViewIfRfidSaStockShop;

  // Insert-or-replace adapter for enter inspection masters, used by insertEnterMaster; saving the
  // same key again overwrites the stored master.
  private final EntityInsertionAdapter<EnterInspMaster> __insertionAdapterOfEnterInspMaster;

  // Insert-or-ignore adapter for enter inspection details, used by insertEnterDetail. A clashing
  // line is skipped while the rest of the list is still written.
  private final EntityInsertionAdapter<EnterInspDetail> __insertionAdapterOfEnterInspDetail;

  // Return, sale and event-return masters and details are all written with OR ABORT, so a key
  // clash throws instead of overwriting. This adapter covers SHOP_RETURN_REGIST_MST for
  // insertShopReturnMaster.
  private final EntityInsertionAdapter<ReturnRegistMaster> __insertionAdapterOfReturnRegistMaster;

  // OR ABORT adapter for return detail lists. One clash rolls back the whole list passed to
  // insertShopReturnDetails.
  private final EntityInsertionAdapter<ReturnRegistDetail> __insertionAdapterOfReturnRegistDetail;

  // OR ABORT adapter for sale masters, used by insertShopSaleMaster.
  private final EntityInsertionAdapter<SaleRegisterMaster> __insertionAdapterOfSaleRegisterMaster;

  // OR ABORT adapter for sale detail lists, used by insertShopSaleDetails; one clash rolls back
  // the whole list.
  private final EntityInsertionAdapter<SaleRegisterDetail> __insertionAdapterOfSaleRegisterDetail;

  // OR ABORT adapter for event-return masters, used by insertShopEventRtMaster.
  private final EntityInsertionAdapter<EventRtMaster> __insertionAdapterOfEventRtMaster;

  // OR ABORT adapter for event-return detail lists, used by insertShopEventRtDetails; one clash
  // rolls back the whole list.
  private final EntityInsertionAdapter<EventRtDetail> __insertionAdapterOfEventRtDetail;

  // Deletion adapters match a master on its seven key columns: company, depart, customer, user,
  // machine, bill date and bill code. Their SQL names only the master table. This one backs
  // deleteInventoryMaster and deleteInventoryMasters.
  private final EntityDeletionOrUpdateAdapter<InventoryMaster> __deletionAdapterOfInventoryMaster;

  // Deletes enter inspection masters by the seven key columns; backs deleteEnterMaster and
  // deleteMasters.
  private final EntityDeletionOrUpdateAdapter<EnterInspMaster> __deletionAdapterOfEnterInspMaster;

  // Deletes return masters by the seven key columns; backs deleteShopReturnMaster and
  // deleteShopReturnMasters.
  private final EntityDeletionOrUpdateAdapter<ReturnRegistMaster> __deletionAdapterOfReturnRegistMaster;

  // Deletes sale masters by the seven key columns; backs deleteSaleMaster and deleteSaleMasters.
  private final EntityDeletionOrUpdateAdapter<SaleRegisterMaster> __deletionAdapterOfSaleRegisterMaster;

  // Deletes event-return masters by the seven key columns; backs deleteShopEventRtMaster and
  // deleteShopEventRtMasters.
  private final EntityDeletionOrUpdateAdapter<EventRtMaster> __deletionAdapterOfEventRtMaster;

  // Update adapters rewrite every column of a master and find the row through the seven key values
  // of that same object. The key fields therefore have to still hold the stored row's key when an
  // update is issued. This one backs updateInventoryMaster and updateInventoryMasters.
  private final EntityDeletionOrUpdateAdapter<InventoryMaster> __updateAdapterOfInventoryMaster;

  // Full-row update of enter inspection masters; backs updateMaster.
  private final EntityDeletionOrUpdateAdapter<EnterInspMaster> __updateAdapterOfEnterInspMaster;

  // Full-row update of return masters; backs updateShopReturnMaster and updateShopReturnMasters.
  private final EntityDeletionOrUpdateAdapter<ReturnRegistMaster> __updateAdapterOfReturnRegistMaster;

  // Full-row update of sale masters; backs updateShopSaleMasters.
  private final EntityDeletionOrUpdateAdapter<SaleRegisterMaster> __updateAdapterOfSaleRegisterMaster;

  // Full-row update of event-return masters; backs updateShopEventRtMaster and
  // updateShopEventRtMasters.
  private final EntityDeletionOrUpdateAdapter<EventRtMaster> __updateAdapterOfEventRtMaster;

  // Deletes the inventory masters of one bill date that have no detail rows; see
  // deleteInventoryMastersNotInspected for how the arguments fill it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryMastersNotInspected;

  // Age-based cleanup of inventory masters. It should run after the matching detail cleanup,
  // because that cleanup finds its rows through these masters.
  private final SharedSQLiteStatement __preparedStmtOfOnShopInventoryOldDataDeleteMasters;

  // Age-based cleanup of inventory details. Its subquery reads CMN_INVENTORY_MST, so it has to run
  // while the masters still exist.
  private final SharedSQLiteStatement __preparedStmtOfOnShopInventoryOldDataDeleteDetails;

  // Sets the transmit flag and message of one inventory master that is found by its full
  // seven-column key.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryFromOnlineCheck;

  // This statement and the other DsMachine statements below rewrite the machine column of every
  // row in one table whose value differs from the given one.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryMasterDsMachine;

  // Machine rewrite for inventory detail rows; pairs with the master statement above.
  private final SharedSQLiteStatement __preparedStmtOfUpdateInventoryDetailDsMachine;

  // Removes the stock rows of one order, matched on ORDDATE and ORDNUM.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryStockScs;

  // Unfiltered delete that empties the shop stock table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteInventoryStockShop;

  // Age-based cleanup of enter inspection masters, filtered on DT_WORK rather than DT_BILL.
  private final SharedSQLiteStatement __preparedStmtOfOnOldDataDeleteTakeover;

  // Sets transmit flag, message and time of one enter inspection master found by its full key.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnterInspFromOnlineCheck;

  // Age-based cleanup of return masters; run after the return detail cleanup.
  private final SharedSQLiteStatement __preparedStmtOfOnShopReturnOldDataDeleteMasters;

  // Age-based cleanup of return details; its subquery reads the return masters.
  private final SharedSQLiteStatement __preparedStmtOfOnShopReturnOldDataDeleteDetails;

  // Machine rewrite for sale masters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleMasterDsMachine;

  // Machine rewrite for sale details.
  private final SharedSQLiteStatement __preparedStmtOfUpdateSaleDetailDsMachine;

  // Machine rewrite for enter inspection masters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnterInspMasterDsMachine;

  // Machine rewrite for enter inspection details.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEnterInspDetailDsMachine;

  // Machine rewrite for event-return masters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEventRtMasterDsMachine;

  // Machine rewrite for event-return details.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEventRtDetailDsMachine;

  // Machine rewrite for return masters.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReturnRegistMasterDsMachine;

  // Machine rewrite for return details.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReturnRegistDetailDsMachine;

  // Age-based cleanup of sale masters by bill date and transmit flag.
  private final SharedSQLiteStatement __preparedStmtOfOnOldDataDeleteShopSale;

  // Sets the transmit fields of event-return masters that are matched only by bill date and bill
  // code.
  private final SharedSQLiteStatement __preparedStmtOfUpdateShopEventRtMastersUseQuery;

  // Age-based cleanup of event-return masters; run after the event-return detail cleanup.
  private final SharedSQLiteStatement __preparedStmtOfOnShopEventRtOldDataDeleteMasters;

  // Age-based cleanup of event-return details; its subquery reads the event-return masters.
  private final SharedSQLiteStatement __preparedStmtOfOnShopEventRtOldDataDeleteDetails;

  // Sets transmit flag, message and time of one event-return master found by its full key.
  private final SharedSQLiteStatement __preparedStmtOfUpdateEventRtFromOnlineCheck;

  // Builds every adapter and shared statement up front against the one handle passed in. Each
  // anonymous class supplies only its SQL text and, for adapters, how an entity's fields map onto
  // the numbered placeholders, so the objects can be reused for every later call.
  public ShopDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Placeholder numbers in bind follow the column list of this SQL exactly: position 1 is
    // CD_COMPANY and position 17 is DS_TRANS. Adding or reordering a column therefore means
    // changing both the column list and the bind order.
    this.__insertionAdapterOfInventoryMaster = new EntityInsertionAdapter<InventoryMaster>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `CMN_INVENTORY_MST` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`TP_INVENTORY`,`DT_ORDER`,`CD_ORDER`,`TP_ORDER`,`CD_SERVERBILL`,`CD_ZONE`,`DS_ZONE`,`DS_REMARK`,`YN_TRANS`,`DS_TRANS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryMaster value) {
        // Every String field binds SQL NULL when it is null, because bindString does not accept a
        // null value. The same null branch repeats for every nullable text column in this file.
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
    // OR IGNORE variant over the same fifteen columns; the field comments explain how the three
    // detail adapters differ.
    this.__insertionAdapterOfInventoryDetail = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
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
        // NO_LINE is bound as text, so the line number is stored as whatever string the caller
        // built.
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
        // QT_STOCK and QTY have no null branch and are bound with bindLong as whole numbers in
        // positions 14 and 15.
        stmt.bindLong(14, value.QT_STOCK);
        stmt.bindLong(15, value.QTY);
      }
    };
    // OR REPLACE variant; the bind body matches the other two detail adapters position for
    // position.
    this.__insertionAdapterOfInventoryDetail_1 = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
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
        // Quantities are bound as numbers, exactly as in the OR IGNORE adapter.
        stmt.bindLong(14, value.QT_STOCK);
        stmt.bindLong(15, value.QTY);
      }
    };
    // OR ABORT variant used for list inserts, where a clash must stop the whole batch.
    this.__insertionAdapterOfInventoryDetail_2 = new EntityInsertionAdapter<InventoryDetail>(__db) {
      @Override
      public String createQuery() {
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
        // Quantities are bound as numbers, exactly as in the other two detail adapters.
        stmt.bindLong(14, value.QT_STOCK);
        stmt.bindLong(15, value.QTY);
      }
    };
    // Eight nullable text columns describe one stock line of an order: order date, order number,
    // brand, year, season, style, color and size.
    this.__insertionAdapterOfViewRfidStockScs = new EntityInsertionAdapter<ViewRfidStockScs>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `VIEW_RFIDSTOCK_SCS` (`ORDDATE`,`ORDNUM`,`BRAND`,`CD_YEAR`,`SEASON`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ViewRfidStockScs value) {
        // ORDDATE and ORDNUM are the pair that deleteInventoryStockScs and getScsDetails filter
        // on.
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
    // Shop stock rows carry brand, shop, year, season and product codes, plus a stock count.
    this.__insertionAdapterOfViewIfRfidSaStockShop = new EntityInsertionAdapter<ViewIfRfidSaStockShop>(__db) {
      @Override
      public String createQuery() {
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
        // QT_STOCK has no null branch and is bound as a number in the last position.
        stmt.bindLong(8, value.QT_STOCK);
      }
    };
    // Eleven columns; DT_WORK is the column the takeover cleanup compares against.
    this.__insertionAdapterOfEnterInspMaster = new EntityInsertionAdapter<EnterInspMaster>(__db) {
      @Override
      public String createQuery() {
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
    // OR IGNORE insert of enter inspection lines over fifteen columns, ending with DM_READ, the
    // column getEnterNotTrans sorts by.
    this.__insertionAdapterOfEnterInspDetail = new EntityInsertionAdapter<EnterInspDetail>(__db) {
      @Override
      public String createQuery() {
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
        // QT_TARGET and QTY are bound as text here, unlike the numeric quantities of the other
        // detail tables, and getEnterNotTrans reads them back as strings.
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
    // Sixteen columns for a return master, including the return type code that
    // getShopReturnTransStatus turns into a label.
    this.__insertionAdapterOfReturnRegistMaster = new EntityInsertionAdapter<ReturnRegistMaster>(__db) {
      @Override
      public String createQuery() {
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
    // Fourteen columns for a return line; YN_TARGET is the column the return detail queries filter
    // to N.
    this.__insertionAdapterOfReturnRegistDetail = new EntityInsertionAdapter<ReturnRegistDetail>(__db) {
      @Override
      public String createQuery() {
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
        // QTY is bound as a number between CD_UID and YN_TARGET, keeping position 13 in step with
        // the column list.
        stmt.bindLong(13, value.QTY);
        if (value.YN_TARGET == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.YN_TARGET);
        }
      }
    };
    // Sixteen columns for a sale master; DM_SAVE and TP_SALE are read back by the sale status
    // queries.
    this.__insertionAdapterOfSaleRegisterMaster = new EntityInsertionAdapter<SaleRegisterMaster>(__db) {
      @Override
      public String createQuery() {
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
    // Sixteen columns for a sale line, including barcode and tag text in DS_BARCODE and DS_TID.
    this.__insertionAdapterOfSaleRegisterDetail = new EntityInsertionAdapter<SaleRegisterDetail>(__db) {
      @Override
      public String createQuery() {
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
        // QTY is the only numeric column and the last placeholder.
        stmt.bindLong(16, value.QTY);
      }
    };
    // Sixteen columns for an event-return master, including the request fields read by the event
    // status queries.
    this.__insertionAdapterOfEventRtMaster = new EntityInsertionAdapter<EventRtMaster>(__db) {
      @Override
      public String createQuery() {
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
    // Seventeen columns for an event-return line; QT_TARGET and QTY are numeric, YN_RFID is text.
    this.__insertionAdapterOfEventRtDetail = new EntityInsertionAdapter<EventRtDetail>(__db) {
      @Override
      public String createQuery() {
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
        // Both quantities are bound with bindLong and have no null branch.
        stmt.bindLong(15, value.QT_TARGET);
        stmt.bindLong(16, value.QTY);
        if (value.YN_RFID == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.YN_RFID);
        }
      }
    };
    // Only the seven key fields are bound. A null key field binds NULL, and because NULL = NULL is
    // not true in SQL, such an entity deletes nothing and adds zero to the count.
    this.__deletionAdapterOfInventoryMaster = new EntityDeletionOrUpdateAdapter<InventoryMaster>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `CMN_INVENTORY_MST` WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryMaster value) {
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
    // Same seven-key delete, against the enter inspection master table.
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
    // Same seven-key delete, against the return master table.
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
    // Same seven-key delete, against the sale master table.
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
    // Same seven-key delete, against the event-return master table.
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
    // The SET list takes all seventeen columns in positions 1 to 17, then positions 18 to 24 take
    // the seven key fields again for the WHERE clause. Both come from the same object, so the
    // update finds the stored row whose key equals the object's current key. Editing a key field
    // first makes the update look for that new key, and it changes nothing if no such row exists.
    this.__updateAdapterOfInventoryMaster = new EntityDeletionOrUpdateAdapter<InventoryMaster>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `CMN_INVENTORY_MST` SET `CD_COMPANY` = ?,`CD_DEPART` = ?,`CD_CUSTOMER` = ?,`CD_USER` = ?,`DS_MACHINE` = ?,`DT_BILL` = ?,`CD_BILL` = ?,`TP_INVENTORY` = ?,`DT_ORDER` = ?,`CD_ORDER` = ?,`TP_ORDER` = ?,`CD_SERVERBILL` = ?,`CD_ZONE` = ?,`DS_ZONE` = ?,`DS_REMARK` = ?,`YN_TRANS` = ?,`DS_TRANS` = ? WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InventoryMaster value) {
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
        // WHERE-clause key values start here at position 18, right after the seventeen SET values.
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
    // Eleven SET values, then the seven key fields again at positions 12 to 18.
    this.__updateAdapterOfEnterInspMaster = new EntityDeletionOrUpdateAdapter<EnterInspMaster>(__db) {
      @Override
      public String createQuery() {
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
        // Key values for the WHERE clause start here at position 12.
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
    // Sixteen SET values, then the key fields at positions 17 to 23.
    this.__updateAdapterOfReturnRegistMaster = new EntityDeletionOrUpdateAdapter<ReturnRegistMaster>(__db) {
      @Override
      public String createQuery() {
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
        // Key values for the WHERE clause start here at position 17.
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
    // Sixteen SET values, then the key fields at positions 17 to 23.
    this.__updateAdapterOfSaleRegisterMaster = new EntityDeletionOrUpdateAdapter<SaleRegisterMaster>(__db) {
      @Override
      public String createQuery() {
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
        // Key values for the WHERE clause start here at position 17.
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
    // Sixteen SET values, then the key fields at positions 17 to 23.
    this.__updateAdapterOfEventRtMaster = new EntityDeletionOrUpdateAdapter<EventRtMaster>(__db) {
      @Override
      public String createQuery() {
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
        // Key values for the WHERE clause start here at position 17.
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
    // The outer DELETE filters on DT_BILL alone, while the subquery lists the bill codes that have
    // detail rows for one company, depart, customer, user, machine and date. A master on that date
    // whose code is not in the list is removed. If any listed CD_BILL is NULL, NOT IN is never
    // true and nothing is deleted.
    this.__preparedStmtOfDeleteInventoryMastersNotInspected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CMN_INVENTORY_MST WHERE DT_BILL = ? AND CD_BILL NOT IN (                     SELECT DISTINCT CD_BILL FROM CMN_INVENTORY_DET                      WHERE CD_COMPANY  = ?                        AND CD_DEPART   = ?                        AND CD_CUSTOMER = ?                        AND CD_USER     = ?                        AND DS_MACHINE  = ?                        AND DT_BILL     = ?                    )";
        return _query;
      }
    };
    // Both arguments are compared as bound strings: the first with <= against DT_BILL, the second
    // as a LIKE pattern against YN_TRANS, where % matches every flag and SQLite's LIKE ignores
    // ASCII case.
    this.__preparedStmtOfOnShopInventoryOldDataDeleteMasters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CMN_INVENTORY_MST WHERE DT_BILL <= ? AND YN_TRANS LIKE ?";
        return _query;
      }
    };
    // Details are tied to masters by CD_BILL alone through a subquery on the master table. Running
    // this after the master cleanup finds no such masters and leaves the details in place. The
    // first and third placeholders take the same argument.
    this.__preparedStmtOfOnShopInventoryOldDataDeleteDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM CMN_INVENTORY_DET WHERE DT_BILL <= ?   AND CD_BILL IN (                    SELECT CD_BILL                      FROM CMN_INVENTORY_MST                    WHERE YN_TRANS LIKE ?                      AND DT_BILL <= ?                  )";
        return _query;
      }
    };
    // The two SET values come first and the seven key values follow, so placeholder 3 is
    // CD_COMPANY and 9 is CD_BILL.
    this.__preparedStmtOfUpdateInventoryFromOnlineCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE CMN_INVENTORY_MST   SET YN_TRANS   = ?,       DS_TRANS   = ?  WHERE CD_COMPANY  = ?   AND CD_DEPART   = ?   AND CD_CUSTOMER = ?   AND CD_USER     = ?   AND DS_MACHINE  = ?   AND DT_BILL     = ?   AND CD_BILL     = ? ";
        return _query;
      }
    };
    // Given one value for both placeholders, every row whose DS_MACHINE differs is rewritten to
    // it. Rows where DS_MACHINE is NULL stay as they are, because NULL != x is not true, and a
    // NULL argument changes nothing.
    this.__preparedStmtOfUpdateInventoryMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE CMN_INVENTORY_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // Same rewrite rule as the master statement, applied to the detail table.
    this.__preparedStmtOfUpdateInventoryDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE CMN_INVENTORY_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // First placeholder is ORDDATE, second is ORDNUM.
    this.__preparedStmtOfDeleteInventoryStockScs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM VIEW_RFIDSTOCK_SCS WHERE ORDDATE = ? AND ORDNUM = ?";
        return _query;
      }
    };
    // No placeholders; every shop stock row goes.
    this.__preparedStmtOfDeleteInventoryStockShop = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM VIEW_IF_RFID_SA_STOCK_SHOP";
        return _query;
      }
    };
    // DT_WORK <= first argument and YN_TRANS LIKE second argument; only the master table is
    // touched.
    this.__preparedStmtOfOnOldDataDeleteTakeover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_ENTER_INSPECTION_MST WHERE DT_WORK <= ?   AND YN_TRANS LIKE ? ";
        return _query;
      }
    };
    // Three SET values first (YN_TRANS, DS_TRANS, DT_TRANS), then the seven key values at
    // positions 4 to 10.
    this.__preparedStmtOfUpdateEnterInspFromOnlineCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_ENTER_INSPECTION_MST   SET YN_TRANS   = ?,       DS_TRANS   = ?,       DT_TRANS   = ?  WHERE CD_COMPANY  = ?   AND CD_DEPART   = ?   AND CD_CUSTOMER = ?   AND CD_USER     = ?   AND DS_MACHINE  = ?   AND DT_BILL     = ?   AND CD_BILL     = ? ";
        return _query;
      }
    };
    // Same age and flag filter as the inventory master cleanup, on the return master table.
    this.__preparedStmtOfOnShopReturnOldDataDeleteMasters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_RETURN_REGIST_MST WHERE DT_BILL <= ? AND YN_TRANS LIKE ?";
        return _query;
      }
    };
    // Same master-subquery shape as the inventory detail cleanup; must run before the return
    // master cleanup.
    this.__preparedStmtOfOnShopReturnOldDataDeleteDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_RETURN_REGIST_DET WHERE DT_BILL <= ?   AND CD_BILL IN (                    SELECT CD_BILL                      FROM SHOP_RETURN_REGIST_MST                    WHERE YN_TRANS LIKE ?                      AND DT_BILL <= ?                  )";
        return _query;
      }
    };
    // Machine rewrite rules as for inventory; rows with NULL machine stay unchanged.
    this.__preparedStmtOfUpdateSaleMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_SALE_REGIST_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // Machine rewrite for the sale detail table.
    this.__preparedStmtOfUpdateSaleDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_SALE_REGIST_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // Machine rewrite for the enter inspection master table.
    this.__preparedStmtOfUpdateEnterInspMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_ENTER_INSPECTION_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // Machine rewrite for the enter inspection detail table.
    this.__preparedStmtOfUpdateEnterInspDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_ENTER_INSPECTION_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // Machine rewrite for the event-return master table.
    this.__preparedStmtOfUpdateEventRtMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_EVENT_RT_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // Machine rewrite for the event-return detail table.
    this.__preparedStmtOfUpdateEventRtDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_EVENT_RT_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // Machine rewrite for the return master table.
    this.__preparedStmtOfUpdateReturnRegistMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_RETURN_REGIST_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // Machine rewrite for the return detail table.
    this.__preparedStmtOfUpdateReturnRegistDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_RETURN_REGIST_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    // DT_BILL <= first argument and YN_TRANS LIKE second argument, on the sale master table.
    this.__preparedStmtOfOnOldDataDeleteShopSale = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_SALE_REGIST_MST WHERE DT_BILL <= ?   AND YN_TRANS LIKE ? ";
        return _query;
      }
    };
    // Rows are matched only by DT_BILL and CD_BILL, so every master with that pair is updated
    // whatever its company, user or machine.
    this.__preparedStmtOfUpdateShopEventRtMastersUseQuery = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_EVENT_RT_MST SET YN_TRANS = ?, DT_TRANS = ?, DS_TRANS = ? WHERE DT_BILL = ? AND CD_BILL = ?";
        return _query;
      }
    };
    // Age and flag filter on event-return masters; run after the detail cleanup below.
    this.__preparedStmtOfOnShopEventRtOldDataDeleteMasters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_EVENT_RT_MST WHERE DT_BILL <= ? AND YN_TRANS LIKE ?";
        return _query;
      }
    };
    // Reads SHOP_EVENT_RT_MST in its subquery, so it has to run before the master cleanup.
    this.__preparedStmtOfOnShopEventRtOldDataDeleteDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "DELETE FROM SHOP_EVENT_RT_DET WHERE DT_BILL <= ?   AND CD_BILL IN (                    SELECT CD_BILL                      FROM SHOP_EVENT_RT_MST                    WHERE YN_TRANS LIKE ?                      AND DT_BILL <= ?                  )";
        return _query;
      }
    };
    // Three SET values, then the seven key values at positions 4 to 10, as in the enter inspection
    // version.
    this.__preparedStmtOfUpdateEventRtFromOnlineCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        String _query = "UPDATE SHOP_EVENT_RT_MST   SET YN_TRANS   = ?,       DS_TRANS   = ?,       DT_TRANS   = ?  WHERE CD_COMPANY  = ?   AND CD_DEPART   = ?   AND CD_CUSTOMER = ?   AND CD_USER     = ?   AND DS_MACHINE  = ?   AND DT_BILL     = ?   AND CD_BILL     = ? ";
        return _query;
      }
    };
  }


  /*
   * /*
   * Room-generated database access code for shop entities: inserts, deletes,
   * updates and a few prepared SQL statements.
   * Every adapter and prepared statement below runs against this database. Each method wraps its
   * single write in a transaction on it.
   * The deletion and update adapters find rows by primary key alone.
   * Each SharedSQLiteStatement holds one reusable compiled statement, so every acquire must be
   * paired with a release.
   */
  @Override
  public long insertInventoryMaster(final InventoryMaster master) {
    // Returns the SQLite row id of the written row. Under OR REPLACE a clashing row is removed
    // first, so the id is that of the newly written row.
    __db.assertNotSuspendingTransaction();
    // Commit happens only if the insert returns normally. An exception skips
    // setTransactionSuccessful, and endTransaction in the finally block then rolls the transaction
    // back.
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInventoryMaster.insertAndReturnId(master);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // OR IGNORE insert of one inventory detail line. When the row clashes nothing is written, and
  // the returned id is -1 rather than a new row id.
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

  // OR REPLACE insert of one inventory detail line; a clashing line is replaced, so the latest
  // values win.
  @Override
  public long insertInventoryDetailForBarcode(final InventoryDetail detail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfInventoryDetail_1.insertAndReturnId(detail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // OR ABORT insert of a list. The returned ids are in the same order as the input; an empty list
  // writes nothing and returns an empty list; one clash throws and rolls back every line of the
  // call.
  @Override
  public List<Long> insertInventoryDetails(final List<InventoryDetail> details) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfInventoryDetail_2.insertAndReturnIdsList(details);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Bulk insert-or-replace of order stock lines in one transaction; returns one id per element in
  // input order.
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

  // Insert-or-replace of one shop stock row; returns its row id.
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

  // Insert-or-replace of one enter inspection master; returns its row id.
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

  // OR IGNORE list insert of enter inspection lines. Skipped lines report -1 in the returned list
  // while the others are still written and committed.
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

  // OR ABORT insert of a return master; a key clash throws and nothing is written.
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

  // OR ABORT list insert of return lines; one clash rolls back every line of the call.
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

  // OR ABORT insert of a sale master; a key clash throws and nothing is written.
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

  // OR ABORT list insert of sale lines; one clash rolls back every line of the call.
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

  // OR ABORT insert of an event-return master; a key clash throws and nothing is written.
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

  // OR ABORT list insert of event-return lines; one clash rolls back every line of the call.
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

  // Returns the number of rows deleted, 0 when no master matches all seven key values.
  @Override
  public int deleteInventoryMaster(final InventoryMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfInventoryMaster.handle(master);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the delete once per element and adds up the counts. For example, three
  // masters of which two exist return 2, and an empty list returns 0.
  @Override
  public int deleteInventoryMasters(final List<InventoryMaster> masters) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __deletionAdapterOfInventoryMaster.handleMultiple(masters);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Same seven-key delete as deleteMasters but for one master; the row count is discarded.
  @Override
  public void deleteEnterMaster(final EnterInspMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfEnterInspMaster.handle(master);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each listed enter inspection master and returns the total number of rows removed.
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

  // Returns 1 when the return master exists and 0 otherwise.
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

  // Deletes each listed return master in one transaction and returns the summed count.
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

  // Returns 1 when the sale master exists and 0 otherwise.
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

  // Deletes each listed sale master in one transaction and returns the summed count.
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

  // Returns 1 when the event-return master exists and 0 otherwise.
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

  // Deletes each listed event-return master in one transaction and returns the summed count.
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

  // Returns the number of rows updated, 0 when no stored master has the object's key. OR ABORT
  // makes a constraint clash throw and roll back.
  @Override
  public int updateInventoryMaster(final InventoryMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfInventoryMaster.handle(master);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each master in one transaction; the result is the sum of per-row counts.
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

  // Updates each listed enter inspection master and returns the total count; an empty list returns
  // 0.
  @Override
  public int updateMaster(final List<EnterInspMaster> enterInspMasterList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      _total += __updateAdapterOfEnterInspMaster.handleMultiple(enterInspMasterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns 1 when a return master with the object's key exists, otherwise 0.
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

  // Updates each listed return master in one transaction and returns the summed count.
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

  // Updates each listed sale master in one transaction and returns the summed count.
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

  // Returns 1 when an event-return master with the object's key exists, otherwise 0.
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

  // Updates each listed event-return master in one transaction and returns the summed count.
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

  // Returns the number of masters removed. rfidTcdId fills both date placeholders, the outer
  // DT_BILL and the subquery's DT_BILL. area1, area2, areaNo1, areaNo2 and workDate fill the
  // subquery's company, depart, customer, user and machine filters in that order.
  @Override
  public int deleteInventoryMastersNotInspected(final String area1, final String area2,
      final String areaNo1, final String areaNo2, final String workDate, final String rfidTcdId) {
    __db.assertNotSuspendingTransaction();
    // The statement is taken and bound before the transaction starts and handed back only after
    // endTransaction, in the finally block, so it is released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventoryMastersNotInspected.acquire();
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
    // Executing inside a transaction makes the delete commit all at once or not at all.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInventoryMastersNotInspected.release(_stmt);
    }
  }

  // branch fills the DT_BILL upper bound and deleteBeforeDate fills the YN_TRANS LIKE pattern.
  // Call onShopInventoryOldDataDeleteDetails with the same arguments first, because that statement
  // finds its rows through these masters.
  @Override
  public void onShopInventoryOldDataDeleteMasters(final String branch,
      final String deleteBeforeDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnShopInventoryOldDataDeleteMasters.acquire();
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
      // The count of removed rows is not returned by this method.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopInventoryOldDataDeleteMasters.release(_stmt);
    }
  }

  // branch fills both DT_BILL bounds (positions 1 and 3) and deleteBeforeDate fills the LIKE
  // pattern in the subquery. With branch 20240131 and pattern Y, detail rows dated on or before
  // that value are removed when some master with the same CD_BILL is flagged Y and dated on or
  // before it.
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
    if (branch == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, branch);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopInventoryOldDataDeleteDetails.release(_stmt);
    }
  }

  // Parameters are bound by position, not by name: workDate sets YN_TRANS and rfidTcdId sets
  // DS_TRANS. stockYn, invRfidId, invRfidQty, rfidSpid, userId, cvmId and branch then fill the key
  // columns company, depart, customer, user, machine, bill date and bill code. Returns the number
  // of masters updated, 0 or 1 for a unique key.
  @Override
  public int updateInventoryFromOnlineCheck(final String stockYn, final String invRfidId,
      final String invRfidQty, final String rfidSpid, final String userId, final String cvmId,
      final String branch, final String workDate, final String rfidTcdId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryFromOnlineCheck.acquire();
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
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryFromOnlineCheck.release(_stmt);
    }
  }

  // reqDate fills both placeholders, so every inventory master with a different non-null machine
  // value is rewritten to reqDate. The result is the number of changed rows, 0 when reqDate is
  // null.
  @Override
  public int updateInventoryMasterDsMachine(final String reqDate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryMasterDsMachine.acquire();
    if (reqDate == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, reqDate);
    }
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

  // Same double binding as updateInventoryMasterDsMachine, on the detail table. For example, rows
  // with machines A, B and NULL and condition A give a count of 1, since only B changes.
  @Override
  public int updateInventoryDetailDsMachine(final String condition) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateInventoryDetailDsMachine.acquire();
    int _argIndex = 1;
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
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateInventoryDetailDsMachine.release(_stmt);
    }
  }

  // AMonth fills ORDDATE and shopCode fills ORDNUM. Returns the number of stock lines removed,
  // which is 0 when either argument is null because = NULL never matches.
  @Override
  public int deleteInventoryStockScs(final String AMonth, final String shopCode) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInventoryStockScs.acquire();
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

  // Clears the shop stock table before it is reloaded; returns how many rows were removed.
  @Override
  public int deleteInventoryStockShop() {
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

  // preDate fills the DT_WORK upper bound and deleteDate fills the YN_TRANS LIKE pattern; only
  // enter inspection masters are deleted.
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnOldDataDeleteTakeover.release(_stmt);
    }
  }

  // setEDate, onlineDate and today fill the SET values YN_TRANS, DS_TRANS and DT_TRANS in that
  // order. CustomerCode through setSDate then fill the seven key columns, from company to bill
  // code. Returns the number of masters updated.
  @Override
  public int updateEnterInspFromOnlineCheck(final String CustomerCode, final String CreateDate,
      final String InspNumber, final String Worker, final String Status, final String DsStatus,
      final String setSDate, final String setEDate, final String onlineDate, final String today) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEnterInspFromOnlineCheck.acquire();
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

  // preDate fills the DT_BILL upper bound and deleteDate the LIKE pattern. Run
  // onShopReturnOldDataDeleteDetails first with the same arguments, since it finds its rows
  // through these masters.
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnShopReturnOldDataDeleteMasters.release(_stmt);
    }
  }

  // preDate fills both DT_BILL bounds (positions 1 and 3) and deleteDate fills the master flag
  // pattern in the subquery.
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

  // checkType fills both placeholders, so every sale master with a different non-null machine
  // value takes checkType; returns the count changed.
  @Override
  public int updateSaleMasterDsMachine(final String checkType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSaleMasterDsMachine.acquire();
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

  // Same rewrite on sale details; run alongside updateSaleMasterDsMachine so both tables carry the
  // same machine value for the joins that compare it.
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

  // Same rewrite on enter inspection masters; returns the count changed.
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

  // Same rewrite on enter inspection details; returns the count changed.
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

  // Same rewrite on event-return masters; returns the count changed.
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

  // Same rewrite on event-return details; returns the count changed.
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

  // Same rewrite on return masters; returns the count changed.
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
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateReturnRegistMasterDsMachine.release(_stmt);
    }
  }

  // Same rewrite on return details; returns the count changed.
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

  // preDate fills the DT_BILL upper bound and deleteDate the YN_TRANS LIKE pattern on sale
  // masters; the row count is discarded.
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
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnOldDataDeleteShopSale.release(_stmt);
    }
  }

  // Bound by position: updateColumnClause sets YN_TRANS, createDate sets DT_TRANS, insNumber sets
  // DS_TRANS, and sCode and es fill DT_BILL and CD_BILL. updateColumnClause is bound as a plain
  // value, so its text cannot change which columns the statement sets.
  @Override
  public int updateShopEventRtMastersUseQuery(final String sCode, final String es, final String updateColumnClause,
      final String createDate, final String insNumber) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateShopEventRtMastersUseQuery.acquire();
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
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateShopEventRtMastersUseQuery.release(_stmt);
    }
  }

  // preDate fills the DT_BILL upper bound and deleteDate the LIKE pattern. Call
  // onShopEventRtOldDataDeleteDetails first, since it finds its rows through these masters.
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

  // preDate fills both DT_BILL bounds (positions 1 and 3) and deleteDate fills the master flag
  // pattern in the subquery.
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

  // Same positional layout as updateEnterInspFromOnlineCheck: the first three bound values set
  // YN_TRANS, DS_TRANS and DT_TRANS, and the next seven fill the key columns. Returns the number
  // of event-return masters updated.
  @Override
  public int updateEventRtFromOnlineCheck(final String CustomerCode, final String CreateDate,
      final String InspNumber, final String Worker, final String Status, final String DsStatus,
      final String setSDate, final String setEDate, final String onlineDate, final String today) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEventRtFromOnlineCheck.acquire();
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

  @Override
  public CmnInventorySeqMaster getInventorySeqMaster(String cdCompany, String cdDepart,
      String cdCustomer, String cdUser, String dsMachine, String stDate, String invDate) {
    // BILLS holds the masters of one date for one company, depart, customer, user and machine. A
    // is the largest bill code among them, and B is the bill whose code equals invDate. Both are
    // aggregate subqueries, so each yields exactly one row even when empty, and the cross join
    // always returns one row. When B exists its fields come back; otherwise a new code is built
    // from the machine value and the next three-digit number, with DS_BILL shown as (NEW).
    final String _sql = "   WITH BILLS AS ( SELECT DT_BILL, CD_BILL, CD_SERVERBILL, TP_INVENTORY, DT_ORDER, CD_ORDER, TP_ORDER, CASE WHEN TP_ORDER = '1' THEN '중간관리자 교체' WHEN TP_ORDER = '2' THEN '정기 재고조사' WHEN TP_ORDER = '3' THEN '사업자 교체' ELSE '자체' END AS DS_ORDER   FROM CMN_INVENTORY_MST  WHERE CD_COMPANY   = ?     AND CD_DEPART   = ?     AND CD_CUSTOMER = ?     AND CD_USER     = ?     AND DS_MACHINE  = ?     AND DT_BILL     = ? ) SELECT ? AS DT_BILL      , CASE WHEN B.CD_BILL IS NOT NULL THEN B.CD_BILL             ELSE ? || SUBSTR('000' || (CAST(IFNULL(A.CD_BILL, '0') AS INTEGER) + 1), -3)        END AS CD_BILL      , CASE WHEN B.CD_BILL IS NOT NULL THEN B.CD_BILL             ELSE '(NEW)'        END AS DS_BILL      , CASE WHEN B.CD_SERVERBILL IS NOT NULL THEN B.CD_SERVERBILL ELSE NULL END AS CD_SERVERBILL      , CASE WHEN B.TP_INVENTORY IS NOT NULL THEN B.TP_INVENTORY ELSE NULL END AS TP_INVENTORY      , CASE WHEN B.DT_ORDER IS NOT NULL THEN B.DT_ORDER ELSE NULL END AS DT_ORDER      , CASE WHEN B.CD_ORDER IS NOT NULL THEN B.CD_ORDER ELSE NULL END AS CD_ORDER      , CASE WHEN B.TP_ORDER IS NOT NULL THEN B.TP_ORDER ELSE NULL END AS TP_ORDER      , CASE WHEN B.DS_ORDER IS NOT NULL THEN B.DS_ORDER ELSE NULL END AS DS_ORDER   FROM ( SELECT MAX(CD_BILL) AS CD_BILL FROM BILLS ) A      , ( SELECT MAX(CD_BILL) AS CD_BILL, MAX(CD_SERVERBILL) AS CD_SERVERBILL              , MAX(TP_INVENTORY) AS TP_INVENTORY              , MAX(DT_ORDER) AS DT_ORDER               , MAX(CD_ORDER) AS CD_ORDER               , MAX(TP_ORDER) AS TP_ORDER               , MAX(DS_ORDER) AS DS_ORDER FROM BILLS WHERE DT_BILL = ? AND CD_BILL = ? ) B ";
    // Ten placeholders in order: five identity columns, the CTE date, the selected DT_BILL, the
    // code prefix, B's date and B's code.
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
    // stDate fills three places: the CTE's DT_BILL filter, the DT_BILL returned in the row, and
    // B's DT_BILL filter.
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
    // dsMachine is used twice, first as a filter inside BILLS and here as the prefix of a new bill
    // code.
    if (dsMachine == null) {
      _statement.bindNull(8);
    } else {
      _statement.bindString(8, dsMachine);
    }
    // Worked example with no bills that day: A.CD_BILL is NULL, IFNULL gives 0, and 0 + 1 = 1.
    // Then '000' || 1 is 0001, its last three characters are 001, and the code is dsMachine
    // followed by 001. With a largest code 007 the same steps give 008, while 999 gives 1000,
    // whose last three characters are 000.
    if (stDate == null) {
      _statement.bindNull(9);
    } else {
      _statement.bindString(9, stDate);
    }
    // invDate fills B's CD_BILL filter; a code that does not exist leaves B empty, so a new code
    // is proposed.
    if (invDate == null) {
      _statement.bindNull(10);
    } else {
      _statement.bindString(10, invDate);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor runs on the calling thread; the assertion above keeps this call from running
    // inside a suspending transaction.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each name looked up here has to match an alias in the SQL exactly, or
      // getColumnIndexOrThrow throws before any row is read.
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
      // Because the SQL always yields one row, a null result would need the query itself to return
      // nothing.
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

  // Returns LiveData of one row per style, color and size in the chosen bill. NO_LINE is the
  // largest line number of the group, qty is the sum of quantities, and qtStock and ynCorrect are
  // fixed at 0 and Y. For example, two lines of the same style, color and size with QTY 1 and 2
  // give one item with qty 3.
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
    // stDate fills the DT_BILL filter and invDate fills the CD_BILL filter, matching how
    // getInventorySeqMaster uses these names.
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
    // The callable runs again each time CMN_INVENTORY_DET is written while the LiveData is
    // observed. Writes to the master table alone do not refresh it, and false means the query is
    // not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"CMN_INVENTORY_DET"}, false, new Callable<List<InventoryStockItem>>() {
      @Override
      public List<InventoryStockItem> call() throws Exception {
        // The query is not released after each run because the same bound statement is reused on
        // every refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoLine = CursorUtil.getColumnIndexOrThrow(_cursor, "noLine");
          final int _cursorIndexOfCdStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "cdStyle");
          final int _cursorIndexOfCdColor = CursorUtil.getColumnIndexOrThrow(_cursor, "cdColor");
          final int _cursorIndexOfCdSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cdSize");
          final int _cursorIndexOfQtStock = CursorUtil.getColumnIndexOrThrow(_cursor, "qtStock");
          final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
          final int _cursorIndexOfYnCorrect = CursorUtil.getColumnIndexOrThrow(_cursor, "ynCorrect");
          // The list is sized from the row count, so an empty bill gives an empty list rather than
          // null.
          final List<InventoryStockItem> _result = new ArrayList<InventoryStockItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InventoryStockItem _item;
            _item = new InventoryStockItem();
            final String _tmpNoLine;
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

      // Release happens only when the callable is finalized, since the LiveData may rerun the
      // bound statement any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns each stored detail row of one bill without grouping, so two lines for the same product
  // stay as two entries. stDate fills DT_BILL and invDate fills CD_BILL.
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
        // QTY is read with getInt; the other fields are read as strings.
        _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Sums the quantity of one style, color and size within one bill. SUM without GROUP BY always
  // yields one row, so the result is an object even when nothing matches, with null codes from the
  // unmatched row and a qty from the null sum.
  @Override
  public InventoryStockItem getInventoryDetailQty(String cdCompany, String cdDepart,
      String cdCustomer, String cdUser, String dsMachine, String stDate, String invDate,
      String cdStyle, String cdColor, String cdSize) {
    final String _sql = "SELECT CD_STYLE AS cdStyle, CD_COLOR AS cdColor, CD_SIZE AS cdSize, 0 AS qtStock, SUM(QTY) AS qty   FROM CMN_INVENTORY_DET  WHERE CD_COMPANY  = ?    AND CD_DEPART   = ?    AND CD_CUSTOMER = ?    AND CD_USER     = ?    AND DS_MACHINE  = ?    AND DT_BILL     = ?    AND CD_BILL     = ?    AND CD_STYLE    = ?    AND CD_COLOR    = ?    AND CD_SIZE     = ? ";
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
    // Ten placeholders bound in parameter order: seven identify the bill and three name the
    // product.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCdStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "cdStyle");
      final int _cursorIndexOfCdColor = CursorUtil.getColumnIndexOrThrow(_cursor, "cdColor");
      final int _cursorIndexOfCdSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cdSize");
      final int _cursorIndexOfQtStock = CursorUtil.getColumnIndexOrThrow(_cursor, "qtStock");
      final int _cursorIndexOfQty = CursorUtil.getColumnIndexOrThrow(_cursor, "qty");
      final InventoryStockItem _result;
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

    // Lists one row per inventory master that has at least one detail line, within a DT_BILL
    // range. The transmit flag and inventory type are filtered with LIKE, so % matches all.
    // Results are sorted by date and bill code, and masters without details do not appear, since
    // the join is an inner one.
    @Override
    public List<CmnInventoryTrans> getInventoryTransStatus(String compCode, String deptCode, String custCode,
                                                           String userCode, String machine, String fromDate,
                                                           String toDate, String ynTrans, String tpInventory) {

        // DS_PRODUCT shows the single style when the bill has one style. With more, it shows the
        // highest style code followed by a fixed separator, the count of the other styles and a
        // fixed suffix: styles A, B and C give C, the separator, 2 and the suffix. TP_BILL and
        // DS_INVENTORY are fixed labels chosen by whether TP_INVENTORY is 1.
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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
        int _argIndex = 1;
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
        // Binding follows placeholder order rather than parameter order: ynTrans goes to position
        // 6, ahead of the dates, and tpInventory goes last.
        int _argIndex4 = 6;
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
                // QTY is the summed detail quantity of the bill, read as an int.
                _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
                _item.DS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
                _item.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists shop stock lines that fall within one order's scope. A holds stock for a brand and
    // shop, B holds the order's lines for a date, number and brand, and they are joined on season
    // and year. A star in B's style, color or size matches any value in A.
    @Override
    public List<CmnInventoryFindTypeZ> getInventoryFindAllTypeZ(String brand, String shopCode,
                                                                 String orddate, String ordnum) {
        // For example, a B row with style X and star for color and size admits every A row of
        // style X in that season and year. An A row matched by two B rows appears twice, and QTY
        // is always 0.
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
        int _argIndex3 = 5;
        // brand fills two places, the A filter and the B filter, so the join stays within one
        // brand.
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

    // Returns Y when the order defines a scope line that covers the given product, and null
    // otherwise; it never returns N.
    @Override
    public String checkViewRfidStockScs(String brand, String orddate, String ordnum, String cdYear,
                                        String season, String cdStyle, String cdColor, String cdSize) {
        // NULL style, color or size in the order is read as a star first. A star column then
        // matches any argument, while a concrete value must equal the argument. For example, a
        // stored line of style X with stars for color and size, checked against style X, color red
        // and size 95, gives Y; the same check for style Z gives null.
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
            if (_cursor.moveToFirst()) {
                // Column 0 is the constant Y, so it is read by index rather than by name.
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

    // Returns every stored scope line of one order date, number and brand, mapped column for
    // column onto the entity.
    @Override
    public List<ViewRfidStockScs> getScsDetails(String orddate, String ordnum, String brand) {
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

    // Returns the inventory master tied to one order date and code that has at least one detail
    // line. DT_BILL and CD_BILL are each the largest value in their group, taken independently.
    // When several groups match, for example the same order in two zones, only the first row
    // returned is used.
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

  /*
   * Room implementation of {@link ShopDao}; the query methods map database cursors onto
   * the enter inspection and shop return tuple objects.
   * Database handle that every query below runs against; each method checks it is not inside a
   * suspending transaction before querying.
   */
  @Override
  public List<ShopEnterTrans> getEnterNotTrans(String compay, String depart, String custom,
      String user, String machine, String bill, String ynCheck) {
    // Lists the lines of one enter inspection bill, filtered on CD_BILL without the date. ynCheck
    // Y returns every line and N returns lines whose QTY is not 0; any other value, including
    // null, returns none. Grouping by every selected column merges identical lines, and the order
    // is by read time.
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
    if (bill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bill);
    }
    // ynCheck fills both placeholders in the Y or N test.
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfNOLINE = CursorUtil.getColumnIndexOrThrow(_cursor, "NO_LINE");
      final int _cursorIndexOfcdSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
      final int _cursorIndexOfcdCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
      final int _cursorIndexOfcdSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
      final int _cursorIndexOfcdUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_UID");
      final int _cursorIndexOfQTTARGET = CursorUtil.getColumnIndexOrThrow(_cursor, "QT_TARGET");
      final int _cursorIndexOfQTY = CursorUtil.getColumnIndexOrThrow(_cursor, "QTY");
      final List<ShopEnterTrans> _result = new ArrayList<ShopEnterTrans>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ShopEnterTrans _item;
        _item = new ShopEnterTrans();
        _item.NO_LINE= _cursor.getString(_cursorIndexOfNOLINE);
        _item.CD_STYLE= _cursor.getString(_cursorIndexOfcdSTYLE);
        _item.CD_COLOR= _cursor.getString(_cursorIndexOfcdCOLOR);
        _item.CD_SIZE= _cursor.getString(_cursorIndexOfcdSIZE);
        _item.CD_UID= _cursor.getString(_cursorIndexOfcdUID);
        // QT_TARGET and QTY are read as strings, matching how the enter inspection adapter stores
        // them.
        _item.QT_TARGET= _cursor.getString(_cursorIndexOfQTTARGET);
        _item.QTY= _cursor.getString(_cursorIndexOfQTY);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row per enter inspection master that has at least one line, within a DT_BILL
  // range. The transmit flag is filtered with LIKE, so query set to % lists every bill and Y or N
  // narrows it.
  @Override
  public List<ShopEnterTrans> loadEnterNotTransList(String compay, String depart, String custom,
      String user, String machine, String dateS, String dateE, String query) {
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

  // Loads the header of one return bill by code, without a date filter. DS_BILL repeats CD_BILL
  // and YN_SAVE is the constant Y, which marks the bill as already stored. Returns null when no
  // master has that code, and only the first row when several dates share the code.
  @Override
  public ShopReturnGetMaster getShopReturnMaster(String compay, String depart, String custom,
      String user, String machine, String bill) {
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

  // Lists the lines of one return bill whose YN_TARGET is N; lines marked otherwise are left out.
  @Override
  public List<ShopReturnDetail> getShopReturnDetails(String compay, String depart, String custom,
      String user, String machine, String dtBill, String cdBill) {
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
        // QTY is read as an int, unlike the enter inspection tuple.
        _item.QTY= _cursor.getInt(_cursorIndexOfQTY);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Summarises return bills in a DT_BILL range, one row per master having lines with YN_TARGET N.
  // DS_RETURN maps type codes 16, 17, 19 and 99 to fixed labels and gives ?? for any other code.
  // DS_PRODUCT and QTY follow the same style-count and sum rules as the inventory status query.
  @Override
  public List<ShopReturnTransStatus> getShopReturnTransStatus(String compay, String depart,
      String custom, String user, String machine, String dateS, String dateE, String query) {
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    // compay fills two placeholders because the SQL compares SM.CD_COMPANY twice.
    int _argIndex = 1;
    if (compay == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, compay);
    }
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
    // query is a LIKE pattern for YN_TRANS, so % lists every flag.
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

  /*
   * Generated DAO implementation for shop sales. The query methods read sale masters, sale details,
   * untransmitted sale status lists and transmission totals, each binding its arguments into a
   * prepared Room query.
   */
  @Override
  public ShopSaleMaster getNewLocalSeq(String companyCode, String departCode, String customerCode,
      String userCode, String ipAddress, String lossDate) {
    // Proposes the next local sale bill code for one machine and date. When stored codes exist, it
    // takes characters 5 to 7 of the largest code, adds 1, pads with zeros and keeps the last
    // three. For example, a largest code of ABCD012 gives 012, then 13, then 00013, then 013, so
    // ipAddress followed by 013. With no bills the code ends in 001.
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
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    // ipAddress fills positions 1, 2 and 7: the two code prefixes and the DS_MACHINE filter.
    int _argIndex = 1;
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
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final ShopSaleMaster _result;
      // MAX without GROUP BY always yields one row, so this branch is taken even for a machine
      // with no sales.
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

  // Lists the sale bills of one machine, user and date with their summed quantity, newest code
  // first. Parameters are bound in SQL order: ipAddress fills DS_MACHINE, lossDate fills DT_BILL
  // and userCode fills CD_USER.
  @Override
  public List<ShopSaleTransStatus> getSaleMaster(String companyCode, String departCode,
      String customerCode, String ipAddress, String userCode, String lossDate) {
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
        // QTY is the sum over the bill's detail lines; a bill with no lines is absent, because the
        // join is an inner one.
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

  // Returns every line of one sale bill together with the master's customer, phone, save time and
  // sale type, ordered by bill code and then line number.
  @Override
  public List<ShopSaleTransStatus> getDetailsOfBillNumber(String companyCode, String departCode,
      String CD_CUSTOMER, String ipAddress, String userCode, String DT_BILL, String CD_BILL) {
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
    // ipAddress fills DS_MACHINE at position 4, ahead of the date and bill code, and userCode is
    // bound last for CD_USER.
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

  // Summarises sale bills in a date range for one transmit flag. The inner query groups lines by
  // bill and CD_UID and sorts each into an RFID or non-RFID work type. The outer query groups by
  // bill, sums the quantities and reports a fixed mixed label when both types occur.
  @Override
  public List<ShopSaleTransStatus> getSaleNotTransStatusList(String companyCode, String departCode,
      String customerCode, String ipAddress, String userCode, String fromDate, String toDate,
      String transYn) {
    // For example, a bill with a line without UID of qty 2 and two UID lines of qty 1 each gives
    // inner rows (N, 2), (Y, 1) and (Y, 1). COUNT DISTINCT of the work type is then 2, so
    // TP_PRODUCT is the mixed label and QTY is 4. TP_SALE is a fixed label, one for code 1 and
    // another for any other code.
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
    // transYn is compared with = rather than LIKE, so % matches only a stored flag that is
    // literally %.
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

  // Totals sale quantities in a date range, split by transmit flag. The inner query gives one row
  // per flag value, with the sum placed in the matching column and 0 in the other. The outer MAX
  // picks out each sum, and IFNULL turns an empty range into 0. Flags other than Y and N
  // contribute only zeros.
  @Override
  public ShopSaleTransTotal getSaleTransTotalList(String companyCode, String departCode,
      String customerCode, String ipAddress, String userCode, String fromDate, String toDate) {
    // For example, transmitted lines totalling 10 and pending lines totalling 3 give inner rows
    // (10, 0) and (0, 3), so the result is 10 and 3. The outer aggregate always yields one row.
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


    // Same two-level summary as getSaleNotTransStatusList, with an extra TP_SALE filter that
    // matches any stored code containing the argument. A null argument makes the pattern NULL, so
    // no bill matches.
    @Override
    public List<ShopSaleTransStatus> getSaleNotTransStatusListWithSaleType(String CD_COMPANY, String CD_DEPART,
            String CD_CUSTOMER, String DS_MACHINE, String CD_USER, String DT_BILL_FROM, String DT_BILL_TO,
            String YN_TRANS, String TP_SALE) {
        final String _sql = "SELECT DT_BILL, CD_BILL, CD_SERVERBILL, TP_SALE, MAX(YN_TRANS) AS YN_TRANS, MAX(DM_SAVE) AS DM_SAVE, MAX(DT_TRANS) AS DT_TRANS              , MAX(DS_TRANS) AS DS_TRANS, MAX(DS_PHONE) AS DS_PHONE, MAX(DS_CUSTOMER) AS DS_CUSTOMER, SUM(QTY) AS QTY              , CASE                  WHEN COUNT(DISTINCT CD_WORKTYPE) > 1 THEN '혼재'                  ELSE MAX(DS_WORKTYPE)                END AS TP_PRODUCT           FROM (                 SELECT MST.DT_BILL       AS DT_BILL                      , MST.CD_BILL       AS CD_BILL                      , MST.CD_SERVERBILL AS CD_SERVERBILL                      , CASE WHEN MST.TP_SALE = '1' THEN '판매' ELSE '반품' END TP_SALE                      , CASE                          WHEN DET.CD_UID IS NULL                             THEN 'N'                          ELSE 'Y'                        END AS CD_WORKTYPE                      , CASE                          WHEN DET.CD_UID IS NULL                             THEN '구상품'                          ELSE 'RFID'                        END AS DS_WORKTYPE                      , MST.YN_TRANS      AS YN_TRANS                      , MST.DM_SAVE       AS DM_SAVE                      , MST.DT_TRANS      AS DT_TRANS                      , MST.DS_TRANS      AS DS_TRANS                      , MST.DS_PHONE      AS DS_PHONE                      , MST.DS_CUSTOMER   AS DS_CUSTOMER                      , SUM(DET.QTY)      AS QTY                   FROM SHOP_SALE_REGIST_MST MST                      , SHOP_SALE_REGIST_DET DET                  WHERE MST.CD_COMPANY  = DET.CD_COMPANY                    AND MST.CD_DEPART   = DET.CD_DEPART                    AND MST.CD_CUSTOMER = DET.CD_CUSTOMER                    AND MST.DT_BILL     = DET.DT_BILL                    AND MST.CD_BILL     = DET.CD_BILL                    AND MST.CD_USER     = DET.CD_USER                    AND MST.CD_COMPANY  = ?                    AND MST.CD_DEPART   = ?                    AND MST.CD_CUSTOMER = ?                    AND MST.DS_MACHINE  = ?                    AND MST.CD_USER     = ?                    AND MST.DT_BILL BETWEEN ? AND ?                    AND MST.YN_TRANS    = ?                    AND MST.TP_SALE  LIKE '%' || ? || '%'                  GROUP BY MST.DT_BILL, MST.CD_BILL, MST.CD_SERVERBILL, MST.TP_SALE, MST.YN_RFID, MST.YN_TRANS, MST.DM_SAVE, MST.DT_TRANS, MST.DS_TRANS, MST.DS_PHONE, DET.CD_UID                )          GROUP BY DT_BILL, CD_BILL, CD_SERVERBILL, TP_SALE          ORDER BY DT_BILL, CD_BILL ";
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
        // TP_SALE is wrapped in % on both sides by the SQL, so an argument of 1 matches any stored
        // code containing 1.
        _argIndex = 9;
        if (TP_SALE == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, TP_SALE);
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
                _item.QTY = _cursor.getInt(_cursorIndexOfQTY);
                _item.TP_PRODUCT = _cursor.getString(_cursorIndexOfTPPRODUCT);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Lists every line of one event-return bill, including target and read quantities as ints and
    // the RFID flag.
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
                _item.NO_LINE = _cursor.getString(_cursorIndexOfNOLINE);
                _item.CD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
                _item.CD_COLOR = _cursor.getString(_cursorIndexOfCDCOLOR);
                _item.CD_SIZE = _cursor.getString(_cursorIndexOfCDSIZE);
                _item.CD_UID = _cursor.getString(_cursorIndexOfCDUID);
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

    // Summarises event-return bills in a date range, one row per master that has lines. DS_PRODUCT
    // and QTY follow the same style-count and sum rules as the other status queries, and YN_TRANS
    // is a LIKE pattern.
    @Override
    public List<ShopEventRtTrans> getShopEventRtTransStatus(String CD_COMPANY, String CD_DEPART, String CD_CUSTOMER,
            String CD_USER, String DS_MACHINE, String DT_BILL_FROM, String DT_BILL_TO, String YN_TRANS) {
        final String _sql = "SELECT SM.DT_BILL AS DT_BILL      , SM.CD_BILL AS CD_BILL      , SM.DT_ORDER   AS DT_ORDER      , SM.CD_ORDER AS CD_ORDER       , SM.CD_TSHOP AS CD_TSHOP      , SM.DT_REQUEST AS DT_REQUEST      , SM.CD_REQUEST AS CD_REQUEST      , SM.TP_REQUEST AS TP_REQUEST      , CASE          WHEN COUNT(DISTINCT SD.CD_STYLE) > 1 THEN MAX(SD.CD_STYLE) || ' 외 ' || (COUNT(DISTINCT SD.CD_STYLE) - 1) || '건'          ELSE MAX(SD.CD_STYLE)        END AS DS_PRODUCT      , SUM(SD.QTY) AS QTY      , SM.YN_TRANS AS YN_TRANS      , SM.DT_TRANS AS DT_TRANS      , SM.DS_TRANS AS DS_TRANS   FROM SHOP_EVENT_RT_MST SM      , SHOP_EVENT_RT_DET SD  WHERE SM.CD_COMPANY   = SD.CD_COMPANY    AND SM.CD_DEPART    = SD.CD_DEPART    AND SM.CD_CUSTOMER  = SD.CD_CUSTOMER    AND SM.CD_USER      = SD.CD_USER    AND SM.DS_MACHINE   = SD.DS_MACHINE    AND SM.DT_BILL      = SD.DT_BILL    AND SM.CD_BILL      = SD.CD_BILL    AND SM.CD_COMPANY   = ?    AND SM.CD_COMPANY   = ?    AND SM.CD_DEPART    = ?    AND SM.CD_CUSTOMER  = ?    AND SM.CD_USER      = ?    AND SM.DS_MACHINE   = ?    AND SM.DT_BILL BETWEEN ? AND ?    AND SM.YN_TRANS LIKE ?  GROUP BY SM.DT_BILL, SM.CD_BILL, SM.DT_ORDER, SM.CD_ORDER, SM.CD_TSHOP, SM.DT_REQUEST, SM.CD_REQUEST, SM.TP_REQUEST, SM.YN_TRANS, SM.DT_TRANS, SM.DS_TRANS ";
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
        // YN_TRANS fills the LIKE pattern, so % lists every flag.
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

    // Lists event-return bills in a date range with their transmit fields. The date shown is
    // DT_BILL when TP_REQUEST is 1 and DT_ORDER otherwise, while the range filter always applies
    // to DT_BILL. QTY is the largest single line quantity, not a sum: lines of 2, 5 and 3 give 5.
    @Override
    public List<ShopEventRtTrans> loadEventRtNotTransList(String CD_COMPANY, String CD_DEPART, String CD_CUSTOMER,
            String CD_USER, String DS_MACHINE, String DT_BILL_FROM, String DT_BILL_TO, String YN_TRANS) {
        final String _sql = " SELECT CASE WHEN A.TP_REQUEST = '1' THEN A.DT_BILL            ELSE A.DT_ORDER       END AS DT_BILL      , A.CD_BILL AS CD_BILL      , A.DT_TRANS AS DT_TRANS      , A.DS_TRANS AS DS_TRANS      , A.YN_TRANS AS YN_TRANS     , MAX(B.QTY) AS QTY FROM SHOP_EVENT_RT_MST A,       SHOP_EVENT_RT_DET B  WHERE A.CD_COMPANY = B.CD_COMPANY    AND A.CD_DEPART  = B.CD_DEPART    AND A.CD_CUSTOMER = B.CD_CUSTOMER    AND A.CD_USER      = B.CD_USER    AND A.DS_MACHINE = B.DS_MACHINE    AND A.DT_BILL = B.DT_BILL    AND A.CD_BILL = B.CD_BILL    AND A.CD_COMPANY      = ?    AND A.CD_DEPART       = ?    AND A.CD_CUSTOMER     = ?    AND A.CD_USER         = ?    AND A.DS_MACHINE      = ?    AND A.DT_BILL   BETWEEN ? AND ?    AND YN_TRANS       LIKE ?  GROUP BY A.DT_BILL, A.CD_BILL, A.DT_ORDER, A.TP_REQUEST, A.DT_TRANS, A.DS_TRANS, YN_TRANS";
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
        if (YN_TRANS == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, YN_TRANS);
        }
        // YN_TRANS has been bound as a LIKE pattern at position 8, so % lists every flag.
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
