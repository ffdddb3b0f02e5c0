/*
 * Implements LocalWorkDao on Room for the LOCAL_WORK_DELETE_LOG table. Inserts go through a
 * reusable insertion adapter inside a transaction, and both reads map each cursor row into a new
 * LocalWorkDeleteLog by column name. The constructor builds the adapter from the same RoomDatabase
 * that every method uses. getLocalWorkDeleteLogs returns an RxJava Observable that re-runs its
 * query whenever Room reports the table changed, while getNoticeGoneList runs once on the calling
 * thread and returns a plain list.
 */
package com.ixmenex.common.database.room.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixmenex.common.database.room.entities.common.LocalWorkDeleteLog;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class LocalWorkDao_Impl implements LocalWorkDao {
  /**
   * Database handle every method queries; it is also handed to the adapter, so inserts take part
   * in transactions opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it pairs the INSERT text with the
   * field binding below.
   */
  private final EntityInsertionAdapter<LocalWorkDeleteLog> __insertionAdapterOfLocalWorkDeleteLog;

  public LocalWorkDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalWorkDeleteLog = new EntityInsertionAdapter<LocalWorkDeleteLog>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) writes an unset ID of 0 as NULL rather than 0. OR ABORT makes a constraint
        // violation fail the statement with an exception instead of replacing or skipping the row.
        return "INSERT OR ABORT INTO `LOCAL_WORK_DELETE_LOG` (`ID`,`DT_DATE`,`DS_TABLENAME`,`DM_REGISTER`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalWorkDeleteLog value) {
        // Slots 1 to 4 follow the column order in createQuery. ID is a primitive long, so it is
        // always bound, while each String field binds SQL NULL when null, because bindString
        // rejects null.
        stmt.bindLong(1, value.ID);
        if (value.DT_DATE == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.DT_DATE);
        }
        if (value.DS_TABLENAME == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.DS_TABLENAME);
        }
        if (value.DM_REGISTER == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.DM_REGISTER);
        }
      }
    };
  }

  @Override
  public long insertNoticeGone(final LocalWorkDeleteLog localWorkDeleteLog) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insertAndReturnId yields the new rowid. If it throws, setTransactionSuccessful is skipped
      // and endTransaction in the finally block rolls the insert back.
      long _result = __insertionAdapterOfLocalWorkDeleteLog.insertAndReturnId(localWorkDeleteLog);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Observable<List<LocalWorkDeleteLog>> getLocalWorkDeleteLogs(final String dtDate) {
    // DT_DATE is compared as text, so only strictly greater strings match, and string order
    // decides ("10" sorts before "9"). A null dtDate binds NULL, and a comparison with NULL is
    // never true in SQL, so the query then returns no rows.
    final String _sql = "SELECT * FROM LOCAL_WORK_DELETE_LOG WHERE DT_DATE > ?";
    // Taken from Room's statement pool with one argument slot. It stays bound for the Observable's
    // lifetime and is reused on every re-query rather than released after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (dtDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dtDate);
    }
    // The table array tells Room which invalidations trigger a new emission, and false means no
    // wrapping transaction. Nothing runs until subscription; after that, each change to
    // LOCAL_WORK_DELETE_LOG re-executes call() and emits a fresh list.
    return RxRoom.createObservable(__db, false, new String[]{"LOCAL_WORK_DELETE_LOG"}, new Callable<List<LocalWorkDeleteLog>>() {
      @Override
      public List<LocalWorkDeleteLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are resolved by name once per run, so SELECT * column order does not matter; a
          // missing column throws IllegalArgumentException.
          final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfDTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_DATE");
          final int _cursorIndexOfDSTABLENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TABLENAME");
          final int _cursorIndexOfDMREGISTER = CursorUtil.getColumnIndexOrThrow(_cursor, "DM_REGISTER");
          // Sized from the row count; no rows gives an empty list, not null.
          final List<LocalWorkDeleteLog> _result = new ArrayList<LocalWorkDeleteLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LocalWorkDeleteLog _item;
            _item = new LocalWorkDeleteLog();
            _item.ID = _cursor.getLong(_cursorIndexOfID);
            _item.DT_DATE = _cursor.getString(_cursorIndexOfDTDATE);
            _item.DS_TABLENAME = _cursor.getString(_cursorIndexOfDSTABLENAME);
            _item.DM_REGISTER = _cursor.getString(_cursorIndexOfDMREGISTER);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this Callable is garbage-collected, since every
      // emission re-runs the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LocalWorkDeleteLog> getNoticeGoneList() {
    final String _sql = "SELECT * FROM LOCAL_WORK_DELETE_LOG";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfID = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
      final int _cursorIndexOfDTDATE = CursorUtil.getColumnIndexOrThrow(_cursor, "DT_DATE");
      final int _cursorIndexOfDSTABLENAME = CursorUtil.getColumnIndexOrThrow(_cursor, "DS_TABLENAME");
      final int _cursorIndexOfDMREGISTER = CursorUtil.getColumnIndexOrThrow(_cursor, "DM_REGISTER");
      final List<LocalWorkDeleteLog> _result = new ArrayList<LocalWorkDeleteLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final LocalWorkDeleteLog _item;
        _item = new LocalWorkDeleteLog();
        _item.ID = _cursor.getLong(_cursorIndexOfID);
        _item.DT_DATE = _cursor.getString(_cursorIndexOfDTDATE);
        _item.DS_TABLENAME = _cursor.getString(_cursorIndexOfDSTABLENAME);
        _item.DM_REGISTER = _cursor.getString(_cursorIndexOfDMREGISTER);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after the cursor closes, because this query runs only once per call.
      _statement.release();
    }
  }
}
