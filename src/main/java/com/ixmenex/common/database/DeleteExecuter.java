package com.ixmenex.common.database;

import android.content.Context;

import com.ixmenex.common.project.ProjectManager;

/**
 * A prepared DELETE that runs when execute is called and returns the number of deleted rows.
 */
public interface DeleteExecuter {
    int execute(Context context);

    default int execute() {
        return execute(ProjectManager.dbHelper().getContext());
    }
}
