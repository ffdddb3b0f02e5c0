/*
 * Stores and reads factory packing and label-takeover records in a local SQLite database through
 * Room, implementing FactoryDao over FACT_PACKING_MST, FACT_PACKING_DET and FACT_LABEL_TAKEOVER;
 * FACT_PACKING_TARGET is touched only by a purge and a machine-name update. The constructor builds
 * each insert, update and delete adapter and each fixed SQL statement once from the shared
 * RoomDatabase, and the DAO methods reuse them. Write methods bind their arguments, execute inside
 * a transaction and return row ids or an affected-row count. Read methods bind into a pooled
 * query, map the cursor rows into tuple objects, then close the cursor and release the query. Each
 * method asserts it is not inside a suspending Room transaction before it executes anything. A
 * null argument is bound as SQL NULL, which matches no row in an =, !=, LIKE or BETWEEN test.
 */
package com.ixmenex.common.database.room.daos;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixmenex.common.database.room.entities.factory.FactTakeover;
import com.ixmenex.common.database.room.entities.factory.PackingDetail;
import com.ixmenex.common.database.room.entities.factory.PackingMaster;
import com.ixmenex.hanSung.database.rx.tuple.FactPackingTrans;
import com.ixmenex.hanSung.database.rx.tuple.FactTakeoverTrans;
import com.ixmenex.hanSung.database.rx.tuple.SdcsUidTid;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one database reference plus one reusable adapter or statement per write operation. All are
 * final and set only in the constructor, so an instance needs no further setup once built.
 */
public final class FactoryDao_Impl implements FactoryDao {
  /**
   * Database that every adapter, statement and query below runs against, and on which each method
   * begins and ends its transaction.
   */
  private final RoomDatabase __db;

  /**
   * Inserts one FACT_PACKING_MST row per PackingMaster, binding 16 columns.
   */
  private final EntityInsertionAdapter<PackingMaster> __insertionAdapterOfPackingMaster;

  /**
   * Inserts FACT_PACKING_DET rows, binding 16 columns per PackingDetail.
   */
  private final EntityInsertionAdapter<PackingDetail> __insertionAdapterOfPackingDetail;

  /**
   * Inserts FACT_LABEL_TAKEOVER rows, binding 18 columns per FactTakeover.
   */
  private final EntityInsertionAdapter<FactTakeover> __insertionAdapterOfFactTakeover;

  /**
   * Deletes a FACT_PACKING_MST row matched on its seven key columns, CD_COMPANY through CD_BILL;
   * no other field of the passed object is read.
   */
  private final EntityDeletionOrUpdateAdapter<PackingMaster> __deletionAdapterOfPackingMaster;

  /**
   * Rewrites all 18 columns of a FACT_LABEL_TAKEOVER row located by its seven key columns,
   * CD_COMPANY through CD_RFIDUID.
   */
  private final EntityDeletionOrUpdateAdapter<FactTakeover> __updateAdapterOfFactTakeover;

  /**
   * Rewrites all 16 columns of a FACT_PACKING_MST row located by the same seven key columns the
   * deletion adapter uses.
   */
  private final EntityDeletionOrUpdateAdapter<PackingMaster> __updateAdapterOfPackingMaster;

  /**
   * The fixed-SQL statements from here on are shared across calls: a method acquires one, binds
   * it, executes it and must release it so the next call can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTakeover;

  /**
   * Sets the three transfer fields on the takeover rows that match nine order values plus one
   * CD_RFIDUID.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTakeover;

  /**
   * Same SET as the statement above but without CD_RFIDUID in its WHERE clause, so one call can
   * change every label row of an order line.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTakeoverCancel;

  /**
   * Sets the transfer fields on takeover rows found by DT_CONFIRM and CD_RFIDUID instead of the
   * order fields.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTakeoverFromOnlineCheck;

  /**
   * Purges takeover rows with DT_CONFIRM at or below a bound and YN_TRANS matching a LIKE pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfOnOldDataDeleteTakeover;

  /**
   * Sets the transfer fields on the packing master found by its seven key columns.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdatePackingFromOnlineCheck;

  /**
   * Purges packing masters with DT_BILL at or below a bound and YN_TRANS matching a pattern.
   */
  private final SharedSQLiteStatement __preparedStmtOfOnOldDataDeleteMasters;

  /**
   * Purges detail rows whose bill code belongs to a master that the purge rule selects.
   */
  private final SharedSQLiteStatement __preparedStmtOfOnOldDataDeleteDetails;

  /**
   * Purges target rows by the same rule as the detail purge.
   */
  private final SharedSQLiteStatement __preparedStmtOfOnOldDataDeleteTargets;

  /**
   * This and the next three statements overwrite DS_MACHINE in one table each, on rows that hold a
   * different machine value.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateTakeoverDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePackingMasterDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePackingDetailDsMachine;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePackingTargetDsMachine;

  /**
   * Only creates objects here; the SQL text from each createQuery is needed only when a method
   * below first uses that adapter or statement.
   */
  public FactoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPackingMaster = new EntityInsertionAdapter<PackingMaster>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a row that breaks a primary-key or unique constraint throw and
        // undo that one statement; the calling method then skips setTransactionSuccessful, so its
        // whole transaction rolls back.
        return "INSERT OR ABORT INTO `FACT_PACKING_MST` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`DT_ENTER`,`CD_ORDER`,`NO_ORDER`,`TP_BOX`,`TP_ASSORT`,`CD_ASSORT`,`DT_TRANS`,`YN_TRANS`,`DS_TRANS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 16 in the order of the column list above, using NULL for null
      // fields. If the column list or these indexes are reordered without the other, values land
      // in the wrong columns.
      public void bind(SupportSQLiteStatement stmt, PackingMaster value) {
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
        // DT_BILL (slot 6) and CD_BILL (slot 7) close the seven-column key that the delete and
        // update adapters match on.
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
        if (value.DT_ENTER == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DT_ENTER);
        }
        if (value.CD_ORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_ORDER);
        }
        if (value.NO_ORDER == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.NO_ORDER);
        }
        // TP_BOX, TP_ASSORT and CD_ASSORT exist only on the master; the detail insert uses slots
        // 11 to 13 for item fields instead.
        if (value.TP_BOX == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.TP_BOX);
        }
        if (value.TP_ASSORT == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.TP_ASSORT);
        }
        if (value.CD_ASSORT == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_ASSORT);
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
        // DS_TRANS fills the last VALUES slot, 16. A new column needs both an extra ? in VALUES
        // and a bind here at the next index.
        if (value.DS_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DS_TRANS);
        }
      }
    };
    this.__insertionAdapterOfPackingDetail = new EntityInsertionAdapter<PackingDetail>(__db) {
      @Override
      public String createQuery() {
        // The first ten columns repeat the master's, and the list and detail queries join on them.
        // The last six hold per-item style, degree, color, size, UID and TID.
        return "INSERT OR ABORT INTO `FACT_PACKING_DET` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_BILL`,`CD_BILL`,`DT_ENTER`,`CD_ORDER`,`NO_ORDER`,`CD_STYLE`,`DS_DEGREE`,`CD_COLOR`,`CD_SIZE`,`CD_UID`,`DS_TID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds 16 placeholders in column-list order; a null field becomes NULL.
      public void bind(SupportSQLiteStatement stmt, PackingDetail value) {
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
        if (value.DT_ENTER == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DT_ENTER);
        }
        // CD_ORDER and NO_ORDER are join columns for the list queries, so a detail whose values
        // differ from its master's is left out of those joins.
        if (value.CD_ORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_ORDER);
        }
        if (value.NO_ORDER == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.NO_ORDER);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_STYLE);
        }
        if (value.DS_DEGREE == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.DS_DEGREE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.CD_SIZE);
        }
        // CD_UID is the value QT counts in the list queries; a NULL here leaves the row joined but
        // not counted.
        if (value.CD_UID == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.CD_UID);
        }
        // DS_TID takes slot 16, the last VALUES placeholder.
        if (value.DS_TID == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.DS_TID);
        }
      }
    };
    this.__insertionAdapterOfFactTakeover = new EntityInsertionAdapter<FactTakeover>(__db) {
      @Override
      public String createQuery() {
        // 18 columns. DT_CONFIRM, YN_CONFIRM and the transfer fields follow the order and label
        // fields.
        return "INSERT OR ABORT INTO `FACT_LABEL_TAKEOVER` (`CD_COMPANY`,`CD_DEPART`,`CD_CUSTOMER`,`CD_USER`,`DS_MACHINE`,`DT_ORDER`,`CD_RFIDUID`,`DS_RFIDTID`,`CD_ORDERSEQ`,`CD_STYLE`,`CD_COLOR`,`CD_SIZE`,`DS_DEGREE`,`DT_CONFIRM`,`YN_CONFIRM`,`YN_TRANS`,`DT_TRANS`,`DS_TRANS`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds placeholders 1 to 18 in column-list order; a null field becomes NULL.
      public void bind(SupportSQLiteStatement stmt, FactTakeover value) {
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
        if (value.DT_ORDER == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_ORDER);
        }
        // CD_RFIDUID is slot 7 here. It is also the last key column the takeover update adapter
        // matches on, and the extra filter that updateTakeover adds.
        if (value.CD_RFIDUID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_RFIDUID);
        }
        if (value.DS_RFIDTID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DS_RFIDTID);
        }
        if (value.CD_ORDERSEQ == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_ORDERSEQ);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_SIZE);
        }
        if (value.DS_DEGREE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.DS_DEGREE);
        }
        // DT_CONFIRM is what the takeover purge, the online-check update and the not-transferred
        // list compare against.
        if (value.DT_CONFIRM == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.DT_CONFIRM);
        }
        if (value.YN_CONFIRM == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.YN_CONFIRM);
        }
        // YN_TRANS, DT_TRANS and DS_TRANS fill slots 16 to 18. They are the fields the fixed
        // UPDATE statements later overwrite.
        if (value.YN_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.YN_TRANS);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.DT_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.DS_TRANS);
        }
      }
    };
    this.__deletionAdapterOfPackingMaster = new EntityDeletionOrUpdateAdapter<PackingMaster>(__db) {
      @Override
      public String createQuery() {
        // Only the seven key columns are bound. If any key field of the passed object is null, its
        // = test yields NULL and no row is deleted.
        return "DELETE FROM `FACT_PACKING_MST` WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      // Binds the seven key fields in WHERE order; no other field is read.
      public void bind(SupportSQLiteStatement stmt, PackingMaster value) {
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
    this.__updateAdapterOfFactTakeover = new EntityDeletionOrUpdateAdapter<FactTakeover>(__db) {
      @Override
      public String createQuery() {
        // SET writes all 18 columns, and slots 19 to 25 repeat the first seven values for WHERE.
        // Both come from the same object, so the row is found by its current key and that key is
        // written back unchanged. Changing a key through this adapter is not possible: a changed
        // key would simply find no row.
        return "UPDATE OR ABORT `FACT_LABEL_TAKEOVER` SET `CD_COMPANY` = ?,`CD_DEPART` = ?,`CD_CUSTOMER` = ?,`CD_USER` = ?,`DS_MACHINE` = ?,`DT_ORDER` = ?,`CD_RFIDUID` = ?,`DS_RFIDTID` = ?,`CD_ORDERSEQ` = ?,`CD_STYLE` = ?,`CD_COLOR` = ?,`CD_SIZE` = ?,`DS_DEGREE` = ?,`DT_CONFIRM` = ?,`YN_CONFIRM` = ?,`YN_TRANS` = ?,`DT_TRANS` = ?,`DS_TRANS` = ? WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_ORDER` = ? AND `CD_RFIDUID` = ?";
      }

      // Slots 1 to 18 follow the SET list, which is the same order as the takeover insert.
      public void bind(SupportSQLiteStatement stmt, FactTakeover value) {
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
        if (value.DT_ORDER == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.DT_ORDER);
        }
        if (value.CD_RFIDUID == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.CD_RFIDUID);
        }
        if (value.DS_RFIDTID == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DS_RFIDTID);
        }
        if (value.CD_ORDERSEQ == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_ORDERSEQ);
        }
        if (value.CD_STYLE == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.CD_STYLE);
        }
        if (value.CD_COLOR == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.CD_COLOR);
        }
        if (value.CD_SIZE == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.CD_SIZE);
        }
        if (value.DS_DEGREE == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.DS_DEGREE);
        }
        if (value.DT_CONFIRM == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.DT_CONFIRM);
        }
        if (value.YN_CONFIRM == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.YN_CONFIRM);
        }
        if (value.YN_TRANS == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.YN_TRANS);
        }
        if (value.DT_TRANS == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.DT_TRANS);
        }
        if (value.DS_TRANS == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.DS_TRANS);
        }
        // Slots 19 to 25 bind the WHERE key from the same fields as slots 1 to 7. Example: an
        // object whose CD_RFIDUID is U1 updates only the stored row with CD_RFIDUID U1 and the
        // same six other key values.
        if (value.CD_COMPANY == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.CD_COMPANY);
        }
        if (value.CD_DEPART == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.CD_DEPART);
        }
        if (value.CD_CUSTOMER == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.CD_CUSTOMER);
        }
        if (value.CD_USER == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.CD_USER);
        }
        if (value.DS_MACHINE == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.DS_MACHINE);
        }
        if (value.DT_ORDER == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.DT_ORDER);
        }
        if (value.CD_RFIDUID == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.CD_RFIDUID);
        }
      }
    };
    this.__updateAdapterOfPackingMaster = new EntityDeletionOrUpdateAdapter<PackingMaster>(__db) {
      @Override
      public String createQuery() {
        // Sixteen SET columns plus seven WHERE key columns give 23 placeholders. As with the
        // takeover update, the key is matched and rewritten with the same values.
        return "UPDATE OR ABORT `FACT_PACKING_MST` SET `CD_COMPANY` = ?,`CD_DEPART` = ?,`CD_CUSTOMER` = ?,`CD_USER` = ?,`DS_MACHINE` = ?,`DT_BILL` = ?,`CD_BILL` = ?,`DT_ENTER` = ?,`CD_ORDER` = ?,`NO_ORDER` = ?,`TP_BOX` = ?,`TP_ASSORT` = ?,`CD_ASSORT` = ?,`DT_TRANS` = ?,`YN_TRANS` = ?,`DS_TRANS` = ? WHERE `CD_COMPANY` = ? AND `CD_DEPART` = ? AND `CD_CUSTOMER` = ? AND `CD_USER` = ? AND `DS_MACHINE` = ? AND `DT_BILL` = ? AND `CD_BILL` = ?";
      }

      // Slots 1 to 16 follow the insert's column order.
      public void bind(SupportSQLiteStatement stmt, PackingMaster value) {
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
        if (value.DT_ENTER == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.DT_ENTER);
        }
        if (value.CD_ORDER == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.CD_ORDER);
        }
        if (value.NO_ORDER == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.NO_ORDER);
        }
        if (value.TP_BOX == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.TP_BOX);
        }
        if (value.TP_ASSORT == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.TP_ASSORT);
        }
        if (value.CD_ASSORT == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.CD_ASSORT);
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
        // Slots 17 to 23 repeat CD_COMPANY through CD_BILL as the WHERE key.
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
    this.__preparedStmtOfDeleteTakeover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No CD_RFIDUID filter, so every label row under these nine values is removed at once.
        final String _query = ""
                + " DELETE FROM FACT_LABEL_TAKEOVER \n"
                + "  WHERE CD_COMPANY  = ?\n"
                + "    AND CD_DEPART   = ?\n"
                + "    AND CD_CUSTOMER = ?\n"
                + "    AND CD_USER     = ?\n"
                + "    AND DS_MACHINE  = ?\n"
                + "    AND DS_DEGREE   = ?\n"
                + "    AND CD_STYLE    = ?\n"
                + "    AND DT_ORDER    = ?\n"
                + "    AND CD_ORDERSEQ = ?\n"
                + "";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTakeover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is YN_TRANS, DT_TRANS, DS_TRANS, then the ten WHERE values.
        // updateTakeover binds in this order, not in its parameter order.
        final String _query = ""
                + " UPDATE FACT_LABEL_TAKEOVER\n"
                + "    SET YN_TRANS = ?,\n"
                + "        DT_TRANS = ?,\n"
                + "        DS_TRANS = ?\n"
                + "  WHERE CD_COMPANY  = ?\n"
                + "    AND CD_DEPART   = ?\n"
                + "    AND CD_CUSTOMER = ?\n"
                + "    AND CD_USER     = ?\n"
                + "    AND DS_MACHINE  = ?\n"
                + "    AND DS_DEGREE   = ?\n"
                + "    AND CD_STYLE    = ?\n"
                + "    AND DT_ORDER    = ?\n"
                + "    AND CD_ORDERSEQ = ?\n"
                + "    AND CD_RFIDUID  = ?\n"
                + "";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTakeoverCancel = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SET order as the previous statement; the WHERE clause has nine values and no
        // CD_RFIDUID.
        final String _query = ""
                + " UPDATE FACT_LABEL_TAKEOVER\n"
                + "    SET YN_TRANS = ?,\n"
                + "        DT_TRANS = ?,\n"
                + "        DS_TRANS = ?\n"
                + "  WHERE CD_COMPANY  = ?\n"
                + "    AND CD_DEPART   = ?\n"
                + "    AND CD_CUSTOMER = ?\n"
                + "    AND CD_USER     = ?\n"
                + "    AND DS_MACHINE  = ?\n"
                + "    AND DS_DEGREE   = ?\n"
                + "    AND CD_STYLE    = ?\n"
                + "    AND DT_ORDER    = ?\n"
                + "    AND CD_ORDERSEQ = ?\n"
                + "";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTakeoverFromOnlineCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The SET order here is YN_TRANS, DS_TRANS, DT_TRANS, which differs from the two
        // statements above; updateTakeoverFromOnlineCheck binds to match. DT_CONFIRM and
        // CD_RFIDUID replace the order fields in the WHERE clause.
        final String _query = ""
                + "UPDATE FACT_LABEL_TAKEOVER\n"
                + "  SET YN_TRANS   = ?,\n"
                + "      DS_TRANS   = ?,\n"
                + "      DT_TRANS   = ?\n"
                + " WHERE CD_COMPANY  = ?\n"
                + "   AND CD_DEPART   = ?\n"
                + "   AND CD_CUSTOMER = ?\n"
                + "   AND CD_USER     = ?\n"
                + "   AND DS_MACHINE  = ?\n"
                + "   AND DT_CONFIRM     = ?\n"
                + "   AND CD_RFIDUID     = ?\n"
                + "";
        return _query;
      }
    };
    this.__preparedStmtOfOnOldDataDeleteTakeover = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both tests must hold. If ynTrans is bound as '%', every row with DT_CONFIRM at or below
        // the bound goes. A literal with no wildcard removes only rows equal to it, ignoring ASCII
        // case as SQLite's LIKE does.
        final String _query = ""
                + "DELETE FROM FACT_LABEL_TAKEOVER WHERE DT_CONFIRM <= ? \n"
                + "  AND YN_TRANS LIKE ?"
                + "";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackingFromOnlineCheck = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SET order is YN_TRANS, DS_TRANS, DT_TRANS, the same as the takeover online-check
        // statement, followed by the seven master key columns.
        final String _query = ""
                + "UPDATE FACT_PACKING_MST\n"
                + "  SET YN_TRANS   = ?,\n"
                + "      DS_TRANS   = ?,\n"
                + "      DT_TRANS   = ?\n"
                + " WHERE CD_COMPANY  = ?\n"
                + "   AND CD_DEPART   = ?\n"
                + "   AND CD_CUSTOMER = ?\n"
                + "   AND CD_USER     = ?\n"
                + "   AND DS_MACHINE  = ?\n"
                + "   AND DT_BILL     = ?\n"
                + "   AND CD_BILL     = ?\n"
                + "";
        return _query;
      }
    };
    this.__preparedStmtOfOnOldDataDeleteMasters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes masters only. Detail and target rows are left in place by this statement.
        final String _query = ""
                + "DELETE FROM FACT_PACKING_MST WHERE DT_BILL <= ? AND YN_TRANS LIKE ?";
        return _query;
      }
    };
    this.__preparedStmtOfOnOldDataDeleteDetails = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // A detail row qualifies when its own DT_BILL is at or below the bound and its CD_BILL is
        // among the bill codes of masters that match the pattern and bound. The sub-query compares
        // CD_BILL alone, so any qualifying master with the same bill code selects the detail,
        // whatever its other key columns. Because it reads FACT_PACKING_MST, this purge only finds
        // rows if it runs before onOldDataDeleteMasters with the same arguments.
        final String _query = ""
                + "DELETE FROM FACT_PACKING_DET WHERE DT_BILL <= ?   AND CD_BILL IN ( "
                + "                   SELECT CD_BILL                     FROM FACT_PACKING_MST                   WHERE YN_TRANS LIKE ?                     AND DT_BILL <= ? "
                + "                 )";
        return _query;
      }
    };
    this.__preparedStmtOfOnOldDataDeleteTargets = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule as the detail purge, applied to FACT_PACKING_TARGET; it likewise needs the
        // qualifying masters to still exist when it runs.
        final String _query = ""
                + "DELETE FROM FACT_PACKING_TARGET WHERE DT_BILL <= ?   AND CD_BILL IN ( "
                + "                   SELECT CD_BILL                     FROM FACT_PACKING_MST                   WHERE YN_TRANS LIKE ?                     AND DT_BILL <= ? "
                + "                 )";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTakeoverDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both placeholders receive the same value: the new machine name and the != filter. Rows
        // whose DS_MACHINE is NULL are not changed, since NULL != ? yields NULL, and a null
        // argument changes no rows.
        final String _query = ""
                + "UPDATE FACT_LABEL_TAKEOVER SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackingMasterDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rewrite for packing masters.
        final String _query = ""
                + "UPDATE FACT_PACKING_MST SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackingDetailDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rewrite for packing details.
        final String _query = ""
                + "UPDATE FACT_PACKING_DET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePackingTargetDsMachine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rewrite for packing targets.
        final String _query = ""
                + "UPDATE FACT_PACKING_TARGET SET DS_MACHINE = ? WHERE DS_MACHINE != ?";
        return _query;
      }
    };
  }

  /**
   * Returns the SQLite row id of the new master. On a constraint conflict the exception leaves
   * before setTransactionSuccessful, so the finally rolls the insert back.
   */
  @Override
  public long insertMaster(final PackingMaster master) {
    // Fails the call at once when it comes from inside a suspending Room transaction, before any
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfPackingMaster.insertAndReturnId(master);
      // Marking success is what lets endTransaction commit. Any exception above skips this line
      // and endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the whole list in one transaction and returns one row id per element, in list order.
   * One conflicting element throws and undoes every earlier insert of the same call. An empty list
   * returns an empty id list.
   */
  @Override
  public List<Long> insertDetail(final List<PackingDetail> detailList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfPackingDetail.insertAndReturnIdsList(detailList);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same all-or-nothing list insert for takeover rows, returning row ids in list order.
   */
  @Override
  public List<Long> insertTakeover(final List<FactTakeover> takeover) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfFactTakeover.insertAndReturnIdsList(takeover);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by key fields only and returns nothing, so a master with no stored row is silently
   * ignored.
   */
  @Override
  public void deleteMaster(final PackingMaster master) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfPackingMaster.handle(master);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total rows removed across the list. Example: three masters where one has no stored
   * row give 2. _total starts at 0 and takes the single sum from handleMultiple.
   */
  @Override
  public int deleteMasters(final List<PackingMaster> masterList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfPackingMaster.handleMultiple(masterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each passed takeover row by its key and returns the number of rows changed. Elements
   * with no stored row add 0, and one constraint failure rolls back the whole list.
   */
  @Override
  public int updateTakeoverMaster(final List<FactTakeover> takeover) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfFactTakeover.handleMultiple(takeover);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites each passed packing master by its seven key columns and returns the summed count.
   * Example: updating two masters that both exist returns 2.
   */
  @Override
  public int updateMaster(final List<PackingMaster> masterList) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfPackingMaster.handleMultiple(masterList);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Parameters arrive in the statement's WHERE order, placeholders 1 to 9. The method returns how
   * many takeover rows were deleted, or 0 when any argument is null or nothing matches.
   */
  @Override
  public int deleteTakeover(final String csCompany, final String csDepart,
      final String csCustomer, final String csUser, final String dsMachine, final String dsDegree,
      final String csStyle, final String dtOrder, final String csOrderseq) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before binding and handed back in the finally, even when the
    // execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTakeover.acquire();
    int _argIndex = 1;
    if (csCompany == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCompany);
    }
    _argIndex = 2;
    if (csDepart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csDepart);
    }
    _argIndex = 3;
    if (csCustomer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCustomer);
    }
    _argIndex = 4;
    if (csUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csUser);
    }
    _argIndex = 5;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    _argIndex = 6;
    if (dsDegree == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsDegree);
    }
    _argIndex = 7;
    if (csStyle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csStyle);
    }
    _argIndex = 8;
    if (dtOrder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtOrder);
    }
    _argIndex = 9;
    if (csOrderseq == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csOrderseq);
    }
    // Binding happens outside the transaction; only the execution is wrapped, so a failed delete
    // leaves nothing half-applied.
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTakeover.release(_stmt);
    }
  }

  /**
   * The three transfer values are parameters 10 to 12 but fill placeholders 1 to 3. The nine order
   * values take slots 4 to 12, and csRfiduid, the last parameter, takes slot 13. The method
   * returns the number of rows changed, or 0 when nothing matches.
   */
  @Override
  public int updateTakeover(final String csCompany, final String csDepart, final String csCustomer,
      final String csUser, final String dsMachine, final String dsDegree, final String csStyle,
      final String dtOrder, final String csOrderseq, final String ynTrans, final String dtTrans,
      final String dsTrans, final String csRfiduid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTakeover.acquire();
    int _argIndex = 1;
    // ynTrans goes first because the SET clause lists YN_TRANS before the WHERE values.
    if (ynTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ynTrans);
    }
    _argIndex = 2;
    if (dtTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtTrans);
    }
    _argIndex = 3;
    if (dsTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsTrans);
    }
    // From here the nine order values bind in WHERE order, starting at slot 4.
    _argIndex = 4;
    if (csCompany == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCompany);
    }
    _argIndex = 5;
    if (csDepart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csDepart);
    }
    _argIndex = 6;
    if (csCustomer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCustomer);
    }
    _argIndex = 7;
    if (csUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csUser);
    }
    _argIndex = 8;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    _argIndex = 9;
    if (dsDegree == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsDegree);
    }
    _argIndex = 10;
    if (csStyle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csStyle);
    }
    _argIndex = 11;
    if (dtOrder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtOrder);
    }
    _argIndex = 12;
    if (csOrderseq == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csOrderseq);
    }
    // csRfiduid limits the update to labels with this UID within the order line.
    _argIndex = 13;
    if (csRfiduid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csRfiduid);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the UPDATE changed, which the method passes
      // back.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTakeover.release(_stmt);
    }
  }

  /**
   * Works like updateTakeover without the RFID filter, so every label of the order line gets the
   * same transfer values. Example: an order line with 5 stored labels returns 5.
   */
  @Override
  public int updateTakeoverCancel(final String csCompany, final String csDepart,
      final String csCustomer, final String csUser, final String dsMachine, final String dsDegree,
      final String csStyle, final String dtOrder, final String csOrderseq, final String ynTrans,
      final String dtTrans, final String dsTrans) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTakeoverCancel.acquire();
    int _argIndex = 1;
    // As in updateTakeover, the trailing transfer parameters fill slots 1 to 3 in SET order:
    // ynTrans, dtTrans, dsTrans.
    if (ynTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ynTrans);
    }
    _argIndex = 2;
    if (dtTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtTrans);
    }
    _argIndex = 3;
    if (dsTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsTrans);
    }
    // The nine order values take slots 4 to 12; there is no slot 13 here.
    _argIndex = 4;
    if (csCompany == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCompany);
    }
    _argIndex = 5;
    if (csDepart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csDepart);
    }
    _argIndex = 6;
    if (csCustomer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCustomer);
    }
    _argIndex = 7;
    if (csUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csUser);
    }
    _argIndex = 8;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    _argIndex = 9;
    if (dsDegree == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsDegree);
    }
    _argIndex = 10;
    if (csStyle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csStyle);
    }
    _argIndex = 11;
    if (dtOrder == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtOrder);
    }
    _argIndex = 12;
    if (csOrderseq == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csOrderseq);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTakeoverCancel.release(_stmt);
    }
  }

  /**
   * The last three parameters, ynTrans, dsTrans and dtTrans, bind to slots 1, 2 and 3 in that
   * order, matching this statement's SET list. The five owner values, dtConfirm and csRfiduid fill
   * slots 4 to 10. Returns the number of rows changed.
   */
  @Override
  public int updateTakeoverFromOnlineCheck(final String csCompany, final String csDepart,
      final String csCustomer, final String csUser, final String dsMachine,
      final String dtConfirm, final String csRfiduid, final String ynTrans, final String dsTrans,
      final String dtTrans) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTakeoverFromOnlineCheck.acquire();
    int _argIndex = 1;
    if (ynTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ynTrans);
    }
    _argIndex = 2;
    // dsTrans takes slot 2 here, whereas updateTakeover puts dtTrans in slot 2.
    if (dsTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsTrans);
    }
    _argIndex = 3;
    if (dtTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtTrans);
    }
    _argIndex = 4;
    if (csCompany == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCompany);
    }
    _argIndex = 5;
    if (csDepart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csDepart);
    }
    _argIndex = 6;
    if (csCustomer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCustomer);
    }
    _argIndex = 7;
    if (csUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csUser);
    }
    _argIndex = 8;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    // dtConfirm (slot 9) and csRfiduid (slot 10) replace the order fields used by updateTakeover.
    _argIndex = 9;
    if (dtConfirm == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtConfirm);
    }
    _argIndex = 10;
    if (csRfiduid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csRfiduid);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTakeoverFromOnlineCheck.release(_stmt);
    }
  }

  /**
   * Purges old takeover rows and discards the affected-row count, so a caller cannot tell how many
   * were removed.
   */
  @Override
  public void onOldDataDeleteTakeover(final String dtConfirm, final String ynTrans) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnOldDataDeleteTakeover.acquire();
    int _argIndex = 1;
    if (dtConfirm == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtConfirm);
    }
    _argIndex = 2;
    if (ynTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ynTrans);
    }
    __db.beginTransaction();
    try {
      // The count that executeUpdateDelete returns is ignored here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnOldDataDeleteTakeover.release(_stmt);
    }
  }

  /**
   * Parameter order matches the bind order: ynTrans, dsTrans and dtTrans fill slots 1 to 3, then
   * the seven master key values fill slots 4 to 10. Returns the number of masters changed, or 0
   * when any key argument is null.
   */
  @Override
  public int updatePackingFromOnlineCheck(final String csCompany, final String csDepart,
      final String csCustomer, final String csUser, final String dsMachine, final String dtBill,
      final String csBill, final String ynTrans, final String dsTrans, final String dtTrans) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackingFromOnlineCheck.acquire();
    int _argIndex = 1;
    // Slot order follows the SET list, YN_TRANS, DS_TRANS, DT_TRANS, not the parameter order.
    if (ynTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ynTrans);
    }
    _argIndex = 2;
    if (dsTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsTrans);
    }
    _argIndex = 3;
    if (dtTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtTrans);
    }
    _argIndex = 4;
    if (csCompany == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCompany);
    }
    _argIndex = 5;
    if (csDepart == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csDepart);
    }
    _argIndex = 6;
    if (csCustomer == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csCustomer);
    }
    _argIndex = 7;
    if (csUser == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csUser);
    }
    _argIndex = 8;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    _argIndex = 9;
    if (dtBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtBill);
    }
    _argIndex = 10;
    if (csBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, csBill);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePackingFromOnlineCheck.release(_stmt);
    }
  }

  /**
   * Removes old masters only. Run onOldDataDeleteDetails and onOldDataDeleteTargets first with the
   * same values, because their sub-queries look these masters up.
   */
  @Override
  public void onOldDataDeleteMasters(final String dtBill, final String ynTrans) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnOldDataDeleteMasters.acquire();
    int _argIndex = 1;
    if (dtBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtBill);
    }
    _argIndex = 2;
    if (ynTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ynTrans);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnOldDataDeleteMasters.release(_stmt);
    }
  }

  /**
   * The same dtBill string fills slots 1 and 3, and ynTrans fills slot 2, the LIKE inside the
   * sub-query. Example: with dtBill B and ynTrans Y, a detail with DT_BILL at or below B is
   * removed if some master with the same CD_BILL has YN_TRANS like Y and DT_BILL at or below B.
   */
  @Override
  public void onOldDataDeleteDetails(final String dtBill, final String ynTrans) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnOldDataDeleteDetails.acquire();
    int _argIndex = 1;
    if (dtBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtBill);
    }
    _argIndex = 2;
    if (ynTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ynTrans);
    }
    // dtBill also limits the master sub-query
    _argIndex = 3;
    if (dtBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtBill);
    }
    __db.beginTransaction();
    try {
      // The deleted-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnOldDataDeleteDetails.release(_stmt);
    }
  }

  /**
   * Binds exactly like onOldDataDeleteDetails, but against FACT_PACKING_TARGET, and likewise
   * returns nothing.
   */
  @Override
  public void onOldDataDeleteTargets(final String dtBill, final String ynTrans) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfOnOldDataDeleteTargets.acquire();
    int _argIndex = 1;
    if (dtBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtBill);
    }
    _argIndex = 2;
    if (ynTrans == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, ynTrans);
    }
    // dtBill also limits the master sub-query
    _argIndex = 3;
    if (dtBill == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dtBill);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfOnOldDataDeleteTargets.release(_stmt);
    }
  }

  /**
   * Returns how many takeover rows were switched to dsMachine. Example: stored machines A, A and B
   * with argument A return 1, and afterwards all three rows hold A.
   */
  @Override
  public int updateTakeoverDsMachine(final String dsMachine) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTakeoverDsMachine.acquire();
    int _argIndex = 1;
    // The same value is bound twice: slot 1 is the new value and slot 2 is the != filter that
    // skips rows already holding it.
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    _argIndex = 2;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTakeoverDsMachine.release(_stmt);
    }
  }

  /**
   * Same rewrite on FACT_PACKING_MST. Detail and target rows need their own calls, because the
   * list queries join masters and details on DS_MACHINE.
   */
  @Override
  public int updatePackingMasterDsMachine(final String dsMachine) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackingMasterDsMachine.acquire();
    int _argIndex = 1;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    _argIndex = 2;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePackingMasterDsMachine.release(_stmt);
    }
  }

  /**
   * Same rewrite on FACT_PACKING_DET. It keeps details joinable with masters that were renamed by
   * updatePackingMasterDsMachine.
   */
  @Override
  public int updatePackingDetailDsMachine(final String dsMachine) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackingDetailDsMachine.acquire();
    int _argIndex = 1;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    _argIndex = 2;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePackingDetailDsMachine.release(_stmt);
    }
  }

  /**
   * Same rewrite on FACT_PACKING_TARGET; it returns the count of changed rows.
   */
  @Override
  public int updatePackingTargetDsMachine(final String dsMachine) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePackingTargetDsMachine.acquire();
    int _argIndex = 1;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    _argIndex = 2;
    if (dsMachine == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dsMachine);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdatePackingTargetDsMachine.release(_stmt);
    }
  }

  /**
   * Returns one summary row per packing master for the given owner and machine, with DT_BILL in
   * the inclusive range and YN_TRANS matching the pattern. Masters with no joined detail row do
   * not appear, because the two tables are inner-joined on ten columns.
   */
  @Override
  public List<FactPackingTrans> loadPackingNotTransList(final String csCompany,
      final String csDepart, final String csCustomer, final String csUser, final String dsMachine,
      final String fromDtBill, final String toDtBill, final String ynTrans) {
    // QT counts joined detail rows with non-null CD_UID. CD_PROD joins the MAX style, color and
    // size with dashes, and when more than one distinct style is present it adds ' 외 ', the extra
    // style count and '건'. Example: styles S1 and S2, max color RED, max size M give S2-RED-M 외
    // 1건. Each MAX is taken separately, so the three parts need not come from one detail row.
    final String _sql = ""
            + "SELECT A.DT_BILL             AS DT_BILL \n"
            + "     , A.DT_ENTER            AS DT_ENTER \n"
            + "     , A.CD_BILL             AS CD_BILL \n"
            + "     , A.TP_ASSORT           AS TP_ASSORT \n"
            + "     , COUNT(B.CD_UID)       AS QT \n"
            + "     , CASE WHEN COUNT(DISTINCT B.CD_STYLE) > 1 THEN MAX(B.CD_STYLE) || '-' || MAX(B.CD_COLOR) || '-' || MAX(B.CD_SIZE) || ' 외 ' || (COUNT(DISTINCT B.CD_STYLE) - 1) || '건' ELSE MAX(B.CD_STYLE) || '-' || MAX(B.CD_COLOR) || '-' || MAX(B.CD_SIZE) END AS CD_PROD \n"
            + "     , A.DT_TRANS            AS DT_TRANS \n"
            + "     , A.DS_TRANS            AS DS_TRANS \n"
            + "     , A.CD_ORDER            AS CD_ORDER \n"
            + "     , A.NO_ORDER            AS NO_ORDER \n"
            + "     , A.CD_ASSORT           AS CD_ASSORT \n"
            + "     , A.TP_BOX              AS TP_BOX \n"
            + "     , A.YN_TRANS            AS YN_TRANS \n"
            + "  FROM FACT_PACKING_MST A \n"
            + "     , FACT_PACKING_DET B \n"
            + " WHERE A.CD_COMPANY    = B.CD_COMPANY \n"
            + "   AND A.CD_DEPART     = B.CD_DEPART \n"
            + "   AND A.CD_CUSTOMER   = B.CD_CUSTOMER \n"
            + "   AND A.CD_USER       = B.CD_USER \n"
            + "   AND A.DS_MACHINE    = B.DS_MACHINE \n"
            + "   AND A.DT_BILL       = B.DT_BILL \n"
            + "   AND A.CD_BILL       = B.CD_BILL \n"
            + "   AND A.DT_ENTER      = B.DT_ENTER \n"
            + "   AND A.CD_ORDER    = B.CD_ORDER \n"
            + "   AND A.NO_ORDER    = B.NO_ORDER \n"
            + "   AND A.CD_COMPANY    = ? \n"
            + "   AND A.CD_DEPART     = ? \n"
            + "   AND A.CD_CUSTOMER   = ? \n"
            + "   AND A.CD_USER       = ? \n"
            + "   AND A.DS_MACHINE    = ? \n"
            + "   AND A.DT_BILL BETWEEN ? AND ? \n"
            + "   AND A.YN_TRANS   LIKE ? \n"
            + " GROUP BY A.DT_BILL, A.DT_ENTER, A.CD_BILL, A.TP_ASSORT, A.DT_TRANS, A.DS_TRANS, A.CD_ORDER, A.NO_ORDER \n"
            + "        , A.CD_ASSORT, A.TP_BOX, A.YN_TRANS \n"
            + " ORDER BY A.DT_BILL , A.DT_ENTER, A.CD_BILL";
    // 8 is the number of ? placeholders in _sql. The query object comes from a shared pool and
    // goes back through release in the finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (csCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCompany);
    }
    _argIndex = 2;
    if (csDepart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csDepart);
    }
    _argIndex = 3;
    if (csCustomer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCustomer);
    }
    _argIndex = 4;
    if (csUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csUser);
    }
    _argIndex = 5;
    if (dsMachine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dsMachine);
    }
    // fromDtBill and toDtBill bound BETWEEN inclusively. If from compares greater than to, the
    // result is empty.
    _argIndex = 6;
    if (fromDtBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDtBill);
    }
    _argIndex = 7;
    if (toDtBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDtBill);
    }
    _argIndex = 8;
    if (ynTrans == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ynTrans);
    }
    // The assertion comes after binding but before the query touches the database.
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor first; null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by alias. Renaming an AS alias in the SQL without
      // changing these names makes getColumnIndexOrThrow throw.
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfDTENTER = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_ENTER");
      final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfTPASSORT = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_ASSORT");
      final int _cursorIndexOfQT = CursorUtil.getColumnIndexOrThrow(_cursor, "QT");
      final int _cursorIndexOfCDPROD = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_PROD");
      final int _cursorIndexOfDTTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TRANS");
      final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
      final int _cursorIndexOfCDORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ORDER");
      final int _cursorIndexOfNOORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "NO_ORDER");
      final int _cursorIndexOfCDASSORT = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ASSORT");
      final int _cursorIndexOfTPBOX = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_BOX");
      final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
      // getCount presizes the list. The loop starts before the first row, so an empty result
      // returns an empty list, not null.
      final List<FactPackingTrans> _result = new ArrayList<FactPackingTrans>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FactPackingTrans _item;
        _item = new FactPackingTrans();
        _item.DT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
        _item.DT_ENTER = _cursor.getString(_cursorIndexOfDTENTER);
        _item.CD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
        _item.TP_ASSORT = _cursor.getString(_cursorIndexOfTPASSORT);
        // QT is read with getInt because COUNT yields an integer. Every other column is read as a
        // string and comes back null where the column is NULL.
        _item.QT = _cursor.getInt(_cursorIndexOfQT);
        _item.CD_PROD = _cursor.getString(_cursorIndexOfCDPROD);
        _item.DT_TRANS = _cursor.getString(_cursorIndexOfDTTRANS);
        _item.DS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
        _item.CD_ORDER = _cursor.getString(_cursorIndexOfCDORDER);
        _item.NO_ORDER = _cursor.getString(_cursorIndexOfNOORDER);
        _item.CD_ASSORT = _cursor.getString(_cursorIndexOfCDASSORT);
        _item.TP_BOX = _cursor.getString(_cursorIndexOfTPBOX);
        _item.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Gives the same summary as loadPackingNotTransList, limited to masters whose CD_BILL contains
   * csBill and built only from details whose CD_STYLE contains csStyle. The style test runs before
   * grouping, so QT and CD_PROD cover matching details only. Example: details S1, S1, S2 with
   * csStyle S2 give QT 1 and a label from the S2 row.
   */
  @Override
  public List<FactPackingTrans> loadPackingNotTransListWithStyleBox(final String csCompany,
      final String csDepart, final String csCostomer, final String csUser, final String dsMachine,
      final String fromDtBill, final String toDtBill, final String ynTrans, final String csStyle,
      final String csBill) {
    // The '%' || ? || '%' wrapping turns both extra arguments into substring matches. A null
    // argument makes the pattern NULL, so no rows come back.
    final String _sql = ""
            + "SELECT A.DT_BILL             AS DT_BILL \n"
            + "     , A.DT_ENTER            AS DT_ENTER \n"
            + "     , A.CD_BILL             AS CD_BILL \n"
            + "     , A.TP_ASSORT           AS TP_ASSORT \n"
            + "     , COUNT(B.CD_UID)       AS QT \n"
            + "     , CASE WHEN COUNT(DISTINCT B.CD_STYLE) > 1 THEN MAX(B.CD_STYLE) || '-' || MAX(B.CD_COLOR) || '-' || MAX(B.CD_SIZE) || ' 외 ' || (COUNT(DISTINCT B.CD_STYLE) - 1) || '건' ELSE MAX(B.CD_STYLE) || '-' || MAX(B.CD_COLOR) || '-' || MAX(B.CD_SIZE) END AS CD_PROD \n"
            + "     , A.DT_TRANS            AS DT_TRANS \n"
            + "     , A.DS_TRANS            AS DS_TRANS \n"
            + "     , A.CD_ORDER            AS CD_ORDER \n"
            + "     , A.NO_ORDER            AS NO_ORDER \n"
            + "     , A.CD_ASSORT           AS CD_ASSORT \n"
            + "     , A.TP_BOX              AS TP_BOX \n"
            + "     , A.YN_TRANS            AS YN_TRANS \n"
            + "  FROM FACT_PACKING_MST A \n"
            + "     , FACT_PACKING_DET B \n"
            + " WHERE A.CD_COMPANY    = B.CD_COMPANY \n"
            + "   AND A.CD_DEPART     = B.CD_DEPART \n"
            + "   AND A.CD_CUSTOMER   = B.CD_CUSTOMER \n"
            + "   AND A.CD_USER       = B.CD_USER \n"
            + "   AND A.DS_MACHINE    = B.DS_MACHINE \n"
            + "   AND A.DT_BILL       = B.DT_BILL \n"
            + "   AND A.CD_BILL       = B.CD_BILL \n"
            + "   AND A.DT_ENTER      = B.DT_ENTER \n"
            + "   AND A.CD_ORDER    = B.CD_ORDER \n"
            + "   AND A.NO_ORDER    = B.NO_ORDER \n"
            + "   AND A.CD_COMPANY    = ? \n"
            + "   AND A.CD_DEPART     = ? \n"
            + "   AND A.CD_CUSTOMER   = ? \n"
            + "   AND A.CD_USER       = ? \n"
            + "   AND A.DS_MACHINE    = ? \n"
            + "   AND A.DT_BILL BETWEEN ? AND ? \n"
            + "   AND A.YN_TRANS   LIKE ? \n"
            + "   AND B.CD_STYLE   LIKE '%' || ? || '%' \n"
            + "   AND A.CD_BILL    LIKE '%' || ? || '%' \n"
            + " GROUP BY A.DT_BILL, A.DT_ENTER, A.CD_BILL, A.TP_ASSORT, A.DT_TRANS, A.DS_TRANS, A.CD_ORDER, A.NO_ORDER \n"
            + "        , A.CD_ASSORT, A.TP_BOX, A.YN_TRANS \n"
            + " ORDER BY A.DT_BILL , A.DT_ENTER, A.CD_BILL";
    // 10 placeholders: the eight shared with the plain list, then csStyle and csBill.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (csCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCompany);
    }
    _argIndex = 2;
    if (csDepart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csDepart);
    }
    _argIndex = 3;
    if (csCostomer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCostomer);
    }
    _argIndex = 4;
    if (csUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csUser);
    }
    _argIndex = 5;
    if (dsMachine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dsMachine);
    }
    _argIndex = 6;
    if (fromDtBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDtBill);
    }
    _argIndex = 7;
    if (toDtBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDtBill);
    }
    _argIndex = 8;
    if (ynTrans == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ynTrans);
    }
    // csStyle and csBill are bound unescaped, so a % or _ inside them also acts as a LIKE
    // wildcard.
    _argIndex = 9;
    if (csStyle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csStyle);
    }
    _argIndex = 10;
    if (csBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csBill);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDTBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_BILL");
      final int _cursorIndexOfDTENTER = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_ENTER");
      final int _cursorIndexOfCDBILL = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_BILL");
      final int _cursorIndexOfTPASSORT = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_ASSORT");
      final int _cursorIndexOfQT = CursorUtil.getColumnIndexOrThrow(_cursor, "QT");
      final int _cursorIndexOfCDPROD = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_PROD");
      final int _cursorIndexOfDTTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_TRANS");
      final int _cursorIndexOfDSTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TRANS");
      final int _cursorIndexOfCDORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ORDER");
      final int _cursorIndexOfNOORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "NO_ORDER");
      final int _cursorIndexOfCDASSORT = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ASSORT");
      final int _cursorIndexOfTPBOX = CursorUtil.getColumnIndexOrThrow(_cursor, "TP_BOX");
      final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
      final List<FactPackingTrans> _result = new ArrayList<FactPackingTrans>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FactPackingTrans _item;
        _item = new FactPackingTrans();
        _item.DT_BILL = _cursor.getString(_cursorIndexOfDTBILL);
        _item.DT_ENTER = _cursor.getString(_cursorIndexOfDTENTER);
        _item.CD_BILL = _cursor.getString(_cursorIndexOfCDBILL);
        _item.TP_ASSORT = _cursor.getString(_cursorIndexOfTPASSORT);
        _item.QT = _cursor.getInt(_cursorIndexOfQT);
        _item.CD_PROD = _cursor.getString(_cursorIndexOfCDPROD);
        _item.DT_TRANS = _cursor.getString(_cursorIndexOfDTTRANS);
        _item.DS_TRANS = _cursor.getString(_cursorIndexOfDSTRANS);
        _item.CD_ORDER = _cursor.getString(_cursorIndexOfCDORDER);
        _item.NO_ORDER = _cursor.getString(_cursorIndexOfNOORDER);
        _item.CD_ASSORT = _cursor.getString(_cursorIndexOfCDASSORT);
        _item.TP_BOX = _cursor.getString(_cursorIndexOfTPBOX);
        _item.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the item rows of one packing master identified by its seven key values plus DT_ENTER and
   * CD_ORDER. The join compares nine columns and does not include NO_ORDER, unlike the two list
   * queries. There is no ORDER BY, so row order is whatever SQLite returns.
   */
  @Override
  public List<SdcsUidTid> loadPackingSendingDetails(final String csCompany, final String csDepart,
      final String csCostomer, final String csUser, final String dsMachine,
      final String dtEnter, final String dtBill, final String csBill, final String csOrder) {
    // The selected columns are unqualified. By the insert column lists, only FACT_PACKING_DET has
    // them, so they resolve to FD. Adding any of these names to the master table would make the
    // query ambiguous.
    final String _sql = ""
            + "SELECT CD_STYLE   AS CD_STYLE \n"
            + "     , DS_DEGREE  AS DS_DEGREE \n"
            + "     , CD_COLOR   AS CD_COLOR \n"
            + "     , CD_SIZE    AS CD_SIZE \n"
            + "     , CD_UID     AS CD_UID \n"
            + "     , DS_TID     AS DS_TID \n"
            + "  FROM FACT_PACKING_MST FM \n"
            + "     , FACT_PACKING_DET FD \n"
            + " WHERE FM.CD_COMPANY   = FD.CD_COMPANY \n"
            + "   AND FM.CD_DEPART    = FD.CD_DEPART \n"
            + "   AND FM.CD_CUSTOMER  = FD.CD_CUSTOMER \n"
            + "   AND FM.CD_USER      = FD.CD_USER \n"
            + "   AND FM.DS_MACHINE   = FD.DS_MACHINE \n"
            + "   AND FM.DT_BILL      = FD.DT_BILL \n"
            + "   AND FM.CD_BILL      = FD.CD_BILL \n"
            + "   AND FM.DT_ENTER     = FD.DT_ENTER \n"
            + "   AND FM.CD_ORDER     = FD.CD_ORDER \n"
            + "   AND FM.CD_COMPANY   = ? \n"
            + "   AND FM.CD_DEPART    = ? \n"
            + "   AND FM.CD_CUSTOMER  = ? \n"
            + "   AND FM.CD_USER      = ? \n"
            + "   AND FM.DS_MACHINE   = ? \n"
            + "   AND FM.DT_ENTER     = ? \n"
            + "   AND FM.DT_BILL      = ? \n"
            + "   AND FM.CD_BILL      = ? \n"
            + "   AND FM.CD_ORDER     = ? \n";
    // 9 placeholders, bound in WHERE order. dtEnter takes slot 6 and dtBill slot 7, matching their
    // parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 9);
    int _argIndex = 1;
    if (csCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCompany);
    }
    _argIndex = 2;
    if (csDepart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csDepart);
    }
    _argIndex = 3;
    if (csCostomer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCostomer);
    }
    _argIndex = 4;
    if (csUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csUser);
    }
    _argIndex = 5;
    if (dsMachine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dsMachine);
    }
    _argIndex = 6;
    if (dtEnter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dtEnter);
    }
    _argIndex = 7;
    if (dtBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dtBill);
    }
    _argIndex = 8;
    if (csBill == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csBill);
    }
    _argIndex = 9;
    if (csOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csOrder);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCDSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
      final int _cursorIndexOfDSDEGREE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_DEGREE");
      final int _cursorIndexOfCDCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
      final int _cursorIndexOfCDSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
      final int _cursorIndexOfCDUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_UID");
      final int _cursorIndexOfDSTID = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TID");
      final List<SdcsUidTid> _result = new ArrayList<SdcsUidTid>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SdcsUidTid _item;
        _item = new SdcsUidTid();
        _item.CD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
        _item.DS_DEGREE = _cursor.getString(_cursorIndexOfDSDEGREE);
        _item.CD_COLOR = _cursor.getString(_cursorIndexOfCDCOLOR);
        _item.CD_SIZE = _cursor.getString(_cursorIndexOfCDSIZE);
        _item.CD_UID = _cursor.getString(_cursorIndexOfCDUID);
        _item.DS_TID = _cursor.getString(_cursorIndexOfDSTID);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Parameters arrive as dtConfirm, dsDegree, csStyle, dtOrder, csOrderseq but bind in WHERE
   * order: csStyle 6, dtConfirm 7, dtOrder 8, dsDegree 9, csOrderseq 10. Returns every label row
   * of that confirmed order line, in no set order.
   */
  @Override
  public List<FactTakeoverTrans> loadTakeoverSendingDetail(final String csCompany,
      final String csDepart, final String csCustomer, final String csUser, final String dsMachine,
      final String dtConfirm, final String dsDegree, final String csStyle, final String dtOrder,
      final String csOrderseq) {
    final String _sql = ""
            + "SELECT CD_STYLE      AS CD_STYLE \n"
            + "     , DS_DEGREE     AS DS_DEGREE \n"
            + "     , CD_COLOR      AS CD_COLOR \n"
            + "     , CD_SIZE       AS CD_SIZE \n"
            + "     , CD_RFIDUID    AS CD_RFIDUID \n"
            + "     , CD_ORDERSEQ   AS CD_ORDERSEQ \n"
            + "     , DT_ORDER      AS DT_ORDER \n"
            + "     , DT_CONFIRM    AS DT_CONFIRM \n"
            + "  FROM FACT_LABEL_TAKEOVER \n"
            + " WHERE CD_COMPANY   = ? \n"
            + "   AND CD_DEPART    = ? \n"
            + "   AND CD_CUSTOMER  = ? \n"
            + "   AND CD_USER      = ? \n"
            + "   AND DS_MACHINE   = ? \n"
            + "   AND CD_STYLE     = ? \n"
            + "   AND DT_CONFIRM   = ? \n"
            + "   AND DT_ORDER     = ? \n"
            + "   AND DS_DEGREE    = ? \n"
            + "   AND CD_ORDERSEQ  = ? \n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    if (csCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCompany);
    }
    _argIndex = 2;
    if (csDepart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csDepart);
    }
    _argIndex = 3;
    if (csCustomer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCustomer);
    }
    _argIndex = 4;
    if (csUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csUser);
    }
    _argIndex = 5;
    if (dsMachine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dsMachine);
    }
    _argIndex = 6;
    // csStyle takes slot 6 although it is the eighth parameter, because CD_STYLE is the sixth
    // WHERE test.
    if (csStyle == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csStyle);
    }
    _argIndex = 7;
    // dtConfirm takes slot 7, ahead of dtOrder and dsDegree, which come earlier in the parameter
    // list.
    if (dtConfirm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dtConfirm);
    }
    _argIndex = 8;
    if (dtOrder == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dtOrder);
    }
    _argIndex = 9;
    if (dsDegree == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dsDegree);
    }
    _argIndex = 10;
    if (csOrderseq == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csOrderseq);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCDSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
      final int _cursorIndexOfDSDEGREE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_DEGREE");
      final int _cursorIndexOfCDCOLOR = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_COLOR");
      final int _cursorIndexOfCDSIZE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_SIZE");
      final int _cursorIndexOfCDRFIDUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_RFIDUID");
      final int _cursorIndexOfCDORDERSEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ORDERSEQ");
      final int _cursorIndexOfDTORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_ORDER");
      final int _cursorIndexOfDTCONFIRM = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CONFIRM");
      // Only the eight selected fields are set. YN_TRANS, which loadTakeoverNotTransList fills, is
      // not assigned here.
      final List<FactTakeoverTrans> _result = new ArrayList<FactTakeoverTrans>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FactTakeoverTrans _item;
        _item = new FactTakeoverTrans();
        _item.CD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
        _item.DS_DEGREE = _cursor.getString(_cursorIndexOfDSDEGREE);
        _item.CD_COLOR = _cursor.getString(_cursorIndexOfCDCOLOR);
        _item.CD_SIZE = _cursor.getString(_cursorIndexOfCDSIZE);
        _item.CD_RFIDUID = _cursor.getString(_cursorIndexOfCDRFIDUID);
        _item.CD_ORDERSEQ = _cursor.getString(_cursorIndexOfCDORDERSEQ);
        _item.DT_ORDER = _cursor.getString(_cursorIndexOfDTORDER);
        _item.DT_CONFIRM = _cursor.getString(_cursorIndexOfDTCONFIRM);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists individual takeover rows, not grouped, for one owner and machine, with DT_CONFIRM in the
   * inclusive range and YN_TRANS matching the pattern. There is no ORDER BY, so callers needing an
   * order must sort the list themselves.
   */
  @Override
  public List<FactTakeoverTrans> loadTakeoverNotTransList(final String csCompany,
      final String csDepart, final String csCustomer, final String csUser, final String dsMachine,
      final String fromDtConfrim, final String toDtConfirm, final String ynTrans) {
    final String _sql = ""
            + "SELECT CD_STYLE, CD_ORDERSEQ, DS_DEGREE, DT_ORDER, CD_RFIDUID, DT_CONFIRM, YN_TRANS \n"
            + " FROM FACT_LABEL_TAKEOVER \n"
            + " WHERE CD_COMPANY   = ? \n"
            + "   AND CD_DEPART    = ? \n"
            + "   AND CD_CUSTOMER  = ? \n"
            + "   AND CD_USER      = ? \n"
            + "   AND DS_MACHINE   = ? \n"
            + "   AND DT_CONFIRM   BETWEEN  ? AND ? \n"
            + "   AND YN_TRANS  LIKE ? \n";
    // 8 placeholders: five owner values, the two range bounds and the YN_TRANS pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (csCompany == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCompany);
    }
    _argIndex = 2;
    if (csDepart == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csDepart);
    }
    _argIndex = 3;
    if (csCustomer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csCustomer);
    }
    _argIndex = 4;
    if (csUser == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, csUser);
    }
    _argIndex = 5;
    if (dsMachine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dsMachine);
    }
    // fromDtConfrim and toDtConfirm bound BETWEEN inclusively. A null bound makes the test NULL
    // and returns no rows.
    _argIndex = 6;
    if (fromDtConfrim == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fromDtConfrim);
    }
    _argIndex = 7;
    if (toDtConfirm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, toDtConfirm);
    }
    _argIndex = 8;
    if (ynTrans == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, ynTrans);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // CD_COLOR and CD_SIZE are not selected, so those fields of each item are not assigned here.
      final int _cursorIndexOfCDSTYLE = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_STYLE");
      final int _cursorIndexOfCDORDERSEQ = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_ORDERSEQ");
      final int _cursorIndexOfDSDEGREE = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_DEGREE");
      final int _cursorIndexOfDTORDER = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_ORDER");
      final int _cursorIndexOfCDRFIDUID = CursorUtil.getColumnIndexOrThrow(_cursor, "CD_RFIDUID");
      final int _cursorIndexOfDTCONFIRM = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_CONFIRM");
      final int _cursorIndexOfYNTRANS = CursorUtil.getColumnIndexOrThrow(_cursor, "YN_TRANS");
      final List<FactTakeoverTrans> _result = new ArrayList<FactTakeoverTrans>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FactTakeoverTrans _item;
        _item = new FactTakeoverTrans();
        _item.CD_STYLE = _cursor.getString(_cursorIndexOfCDSTYLE);
        _item.CD_ORDERSEQ = _cursor.getString(_cursorIndexOfCDORDERSEQ);
        _item.DS_DEGREE = _cursor.getString(_cursorIndexOfDSDEGREE);
        _item.DT_ORDER = _cursor.getString(_cursorIndexOfDTORDER);
        _item.CD_RFIDUID = _cursor.getString(_cursorIndexOfCDRFIDUID);
        _item.DT_CONFIRM = _cursor.getString(_cursorIndexOfDTCONFIRM);
        // YN_TRANS is read back so a caller using a wildcard pattern can tell transferred rows
        // from pending ones.
        _item.YN_TRANS = _cursor.getString(_cursorIndexOfYNTRANS);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
