package com.ixmenex.common.project.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.apache.commons.io.FileUtils;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * One SQLite file in the app's database root, which also holds Room's data.db. The downloaded
 * databases are written whole from the server's reply.
 */
public abstract class UsSQLiteHelper extends SQLiteOpenHelper {
    private final String mDbName;
    private final String mPath;

    public UsSQLiteHelper(Context context, String dbName) {
        super(context, getDbRootPath(context) + File.separator + dbName, null, 1);
        mDbName = dbName;
        mPath = getDbRootPath(context) + File.separator + dbName;
    }

    /**
     * The folder of every local database file.
     */
    public static String getDbRootPath(Context context) {
        return context.getDatabasePath("data.db").getParent();
    }

    public String getDbName() {
        return mDbName;
    }

    public String getPath() {
        return mPath;
    }

    public boolean exist() {
        return new File(mPath).exists();
    }

    /**
     * Opens the file afresh, so that a file written since the last open is read.
     */
    public void initialize() {
        close();
        getReadableDatabase();
    }

    /**
     * Writes the reply's body over the file: into a temporary file first (on an io thread, since
     * the body streams from the network), then moved in place once complete. The caller waits.
     */
    public void rxDownloadStreamResult(Response<ResponseBody> response) throws IOException {
        if (!response.isSuccessful() || response.body() == null) {
            throw new IOException("Download failed: HTTP " + response.code());
        }
        File temp = new File(mPath + ".download");
        Throwable error = Completable.fromAction(() -> {
            FileUtils.copyInputStreamToFile(response.body().byteStream(), temp);
            close();
            for (String suffix : new String[]{"-journal", "-wal", "-shm"}) {
                FileUtils.deleteQuietly(new File(mPath + suffix));
            }
            if (!temp.renameTo(new File(mPath))) {
                throw new IOException("Cannot replace " + mPath);
            }
        }).subscribeOn(Schedulers.io()).blockingGet();
        if (error instanceof IOException) {
            throw (IOException) error;
        } else if (error != null) {
            throw new IllegalStateException(error);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
