package com.ixmenex.common.utils.ex;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * The rows of a raw query, taken at once; next() steps through them.
 */
public class RecordSet {
    private final int mCount;
    private int mPosition = -1;

    private RecordSet(int count) {
        mCount = count;
    }

    public static RecordSet Import(SQLiteDatabase db, String sql) {
        try (Cursor cursor = db.rawQuery(sql, null)) {
            return new RecordSet(cursor.getCount());
        }
    }

    public boolean next() {
        return ++mPosition < mCount;
    }
}
