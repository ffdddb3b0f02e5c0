package com.ixmenex.common.project.db;

import android.content.Context;

/**
 * The local work database (data.db) as a plain helper, from before Room kept it.
 */
public class LocalWorkSQLiteHelper extends UsSQLiteHelper {
    public LocalWorkSQLiteHelper(Context context) {
        super(context, "data.db");
    }
}
