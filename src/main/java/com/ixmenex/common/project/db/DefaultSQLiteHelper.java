package com.ixmenex.common.project.db;

import android.content.Context;

/**
 * A database the server supplies (master.db, info.db, stylies.db); the app only reads it.
 */
public class DefaultSQLiteHelper extends UsSQLiteHelper {
    public DefaultSQLiteHelper(Context context, String dbName) {
        super(context, dbName);
    }
}
