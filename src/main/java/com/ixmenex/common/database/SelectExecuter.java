package com.ixmenex.common.database;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixmenex.common.project.ProjectManager;

/**
 * A prepared query that runs when execute is called, on the calling thread. execute() runs it in
 * the application's context.
 */
public interface SelectExecuter {

    /** Every row, one object each, keyed by column name. */
    interface RetArray {
        JsonArray execute(Context context);

        default JsonArray execute() {
            return execute(ProjectManager.dbHelper().getContext());
        }
    }

    /** The first row, or an empty object when there is none. */
    interface RetObject {
        JsonObject execute(Context context);

        default JsonObject execute() {
            return execute(ProjectManager.dbHelper().getContext());
        }
    }

    /** Whether the query finds a row. */
    interface RetBoolean {
        boolean execute(Context context);

        default boolean execute() {
            return execute(ProjectManager.dbHelper().getContext());
        }
    }
}
