package com.ixmenex.common.project.db;

import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The registry of the downloaded databases, filled once by the project's initializer.
 */
public class DbHelper {
    private final Context mContext;
    private final List<UsSQLiteHelper> mHelpers = new ArrayList<>();

    public interface Initializer {
        void onInit(Builder builder);
    }

    public class Builder {
        public Builder addHelper(UsSQLiteHelper helper) {
            mHelpers.add(helper);
            return this;
        }
    }

    public DbHelper(Context context, Initializer initializer) {
        mContext = context.getApplicationContext();
        initializer.onInit(new Builder());
    }

    public Context getContext() {
        return mContext;
    }

    public List<UsSQLiteHelper> getHelpers() {
        return mHelpers;
    }

    /**
     * The helper registered under the file name, or null.
     */
    public UsSQLiteHelper findDbByDbName(String dbName) {
        for (UsSQLiteHelper helper : mHelpers) {
            if (helper.getDbName().equals(dbName)) {
                return helper;
            }
        }
        return null;
    }

    /**
     * The first downloaded database that holds the table, or null when none does (not downloaded).
     */
    public UsSQLiteHelper findDbByTableName(String tableName) {
        for (UsSQLiteHelper helper : mHelpers) {
            if (helper.exist()) {
                try (Cursor cursor = helper.getReadableDatabase().rawQuery(
                        "SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{tableName})) {
                    if (cursor.moveToFirst()) {
                        return helper;
                    }
                }
            }
        }
        return null;
    }

    /**
     * The column names of the table, in table order; empty when no database holds it.
     */
    public List<String> getTableColumns(String tableName) {
        List<String> columns = new ArrayList<>();
        UsSQLiteHelper helper = findDbByTableName(tableName);
        if (helper != null) {
            try (Cursor cursor = helper.getReadableDatabase().rawQuery("PRAGMA table_info(" + tableName + ")", null)) {
                while (cursor.moveToNext()) {
                    columns.add(cursor.getString(cursor.getColumnIndex("name")));
                }
            }
        }
        return columns;
    }
}
