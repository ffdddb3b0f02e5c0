/*
 * Robolectric tests that run the local work database through its DAOs and run the static queries
 * against master.db and info.db after building them from the shipped schema. setUp fills the
 * static DefSetting codes, drops any work database left over from an earlier test, and registers
 * one DbHelper holding both download files. The tests then pass the same codes ("HS", "A", "F001",
 * "U1", "M001") to the queries. Every database call goes through background(), which runs the work
 * on its own thread and waits for the result, so failures surface as ExecutionException.
 * download() must run before a static query reads the file it builds.
 */
package com.ixmenex.common.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.daos.FactoryDao;
import com.ixmenex.common.database.room.entities.factory.PackingDetail;
import com.ixmenex.common.database.room.entities.factory.PackingMaster;
import com.ixmenex.common.project.ProjectManagerBuilder;
import com.ixmenex.common.project.db.DbHelper;
import com.ixmenex.common.project.db.DefaultSQLiteHelper;
import com.ixmenex.common.utils.DefSetting;
import com.ixmenex.hanSung.database.StaticQueryService;
import com.ixmenex.hanSung.database.rx.tuple.FactPackingTrans;
import com.ixmenex.hanSung.database.rx.tuple.SdcsUidTid;

import org.apache.commons.io.IOUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * The local work database through its DAOs, and StaticQuery on the downloaded databases built
 * from the shipped schema. A plain Application: the registry is set up here, as UsApp does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbAreaTest {
    /**
     * Robolectric's application context, used for the work database, the assets and the file
     * paths.
     */
    private Context context;
    /**
     * Looks up each download file by name; download() asks it where to create each database.
     */
    private DbHelper dbHelper;

    /**
     * These DefSetting values are the same codes the tests pass to the DAO queries, and the static
     * queries are expected to filter by them. CD_DEPART "A" is why the CODE_MST row of depart B is
     * left out.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        DefSetting.CD_COMPANY = "HS";
        DefSetting.CD_DEPART = "A";
        DefSetting.CD_CUSTOMER = "F001";
        DefSetting.CD_USER = "U1";
        DefSetting.EQUIP_NUM = "M001";
        // Without this, getWorkDatabase could hand back the instance an earlier test opened, along
        // with that test's rows and context.
        WorkDatabase.destroyInstance();
        // Each DefaultSQLiteHelper is keyed by its file name, which is the name download() and
        // findDbByDbName use.
        dbHelper = new DbHelper(context, builder -> builder.addHelper(new DefaultSQLiteHelper(context, "master.db"))
                .addHelper(new DefaultSQLiteHelper(context, "info.db")));
        new ProjectManagerBuilder(context).setDbHelper(dbHelper).create();
    }

    /**
     * Runs the work on a new single-thread executor and blocks on get(), so a thrown exception
     * comes back wrapped in ExecutionException.
     */
    private static <T> T background(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    /** Builds the file from src/main/assets/schema/<name>.sql, then runs the inserts. */
    private void download(String name, String... inserts) throws Exception {
        // The schema asset is named after the database, for example "master.db" becomes
        // "schema/master.sql".
        String schema = IOUtils.toString(context.getAssets().open("schema/" + name.replace(".db", ".sql")), StandardCharsets.UTF_8);
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbHelper.findDbByDbName(name).getPath(), null);
        // Strips "--" comments up to the end of the line, appends the inserts joined by ';', and
        // splits the whole text on ';'. The schema's last statement must therefore end with ';',
        // or it is glued to the first insert. No statement may hold a ';' or "--" inside a string
        // literal, since the split and the comment strip do not skip quotes.
        for (String sql : (schema.replaceAll("--[^\n]*", "") + String.join(";", inserts)).split(";")) {
            // Skips the empty or whitespace-only pieces, such as the one left after the final ';'.
            if (!sql.trim().isEmpty()) db.execSQL(sql);
        }
        // Closes the database so the file is complete before the static queries open it through
        // their own helpers.
        db.close();
    }

    @Test
    public void packingBoxIsSavedAndReadBack() throws Exception {
        FactoryDao dao = WorkDatabase.getWorkDatabase(context, null).factoryDao();
        // The detail repeats the master's bill date and bill code, plus its enter date and order
        // fields, so the two rows belong to one box.
        PackingMaster master = new PackingMaster("20240105", "BOX01");
        master.DT_ENTER = "20240106";
        master.CD_ORDER = "PO1";
        master.NO_ORDER = "01";
        master.TP_BOX = "S";
        master.YN_TRANS = "N";
        PackingDetail detail = new PackingDetail();
        detail.DT_BILL = "20240105";
        detail.CD_BILL = "BOX01";
        detail.DT_ENTER = "20240106";
        detail.CD_ORDER = "PO1";
        detail.NO_ORDER = "01";
        detail.CD_UID = "41000000000000000000000000000001";
        detail.DS_TID = "E200";
        detail.CD_STYLE = "ST001";
        detail.DS_DEGREE = "1";
        detail.CD_COLOR = "BK";
        detail.CD_SIZE = "95";
        // Master is inserted before detail within the same background call. The detail list's
        // result is returned only to give the Callable a value.
        background(() -> {
            dao.insertMaster(master);
            return dao.insertDetail(Collections.singletonList(detail));
        });

        // Both the bill date 20240105 and the enter date 20240106 fall inside the range
        // 20240101–20240131, and "N" matches the master's YN_TRANS.
        List<FactPackingTrans> unsent = background(() -> dao.loadPackingNotTransList("HS", "A", "F001", "U1", "M001", "20240101", "20240131", "N"));
        assertEquals(1, unsent.size());
        assertEquals("BOX01", unsent.get(0).CD_BILL);
        // The key arguments come in this order: enter date, then bill date, then bill code, then
        // order code.
        List<SdcsUidTid> sending = background(() -> dao.loadPackingSendingDetails("HS", "A", "F001", "U1", "M001", "20240106", "20240105", "BOX01", "PO1"));
        assertEquals(1, sending.size());
        assertEquals(detail.CD_UID, sending.get(0).CD_UID);
        assertEquals("E200", sending.get(0).DS_TID);
    }

    /**
     * Fills the current schema and closes it. It then rewinds the stored version to 7 with plain
     * SQLite and reopens through Room, so the migration from 7 runs over the existing rows.
     */
    @Test
    public void upgradeFrom7KeepsYearsAndTagIds() throws Exception {
        String path = background(() -> {
            SupportSQLiteDatabase db = WorkDatabase.getWorkDatabase(context, null).getOpenHelper().getWritableDatabase();
            // Two stock rows that differ only in the year column (2023 and 2024). Both must
            // survive the migration.
            db.execSQL("INSERT INTO VIEW_RFIDSTOCK_SCS VALUES ('20240105', '1', 'A', '2023', 'S1', 'ST001', 'BK', '95'), ('20240105', '1', 'A', '2024', 'S1', 'ST001', 'BK', '95')");
            db.execSQL("INSERT INTO FACT_LABEL_TAKEOVER (CD_COMPANY, CD_DEPART, CD_CUSTOMER, CD_USER, DS_MACHINE, DT_ORDER, CD_RFIDUID, DS_RFIDTID, CD_ORDERSEQ, CD_STYLE, DS_DEGREE) VALUES ('HS', 'A', 'F001', 'U1', 'M001', '20240105', '4100', 'E200', '001', 'ST001', '1')");
            // The database is closed before the plain SQLite handle opens the same file.
            WorkDatabase.getWorkDatabase(context, null).close();
            return db.getPath();
        });
        // Drops the cached instance so the next getWorkDatabase opens the file again and sees the
        // rewound version.
        WorkDatabase.destroyInstance();
        SQLiteDatabase old = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        // setVersion writes SQLite's user_version, the number Android's open helper compares with
        // the expected version to decide on an upgrade.
        old.setVersion(7);
        old.close();

        List<String> rows = background(() -> {
            // The assertion expects UNION ALL to return the year rows in insertion order, followed
            // by the tag id.
            Cursor c = WorkDatabase.getWorkDatabase(context, null).getOpenHelper().getWritableDatabase()
                    .query("SELECT CD_YEAR FROM VIEW_RFIDSTOCK_SCS UNION ALL SELECT DS_RFIDTID FROM FACT_LABEL_TAKEOVER");
            List<String> out = new ArrayList<>();
            while (c.moveToNext()) out.add(c.getString(0));
            c.close();
            return out;
        });
        assertEquals(Arrays.asList("2023", "2024", "E200"), rows);
    }

    @Test
    public void staticQueriesReadTheDownloadedDatabases() throws Exception {
        // Only the SN and IT rows of depart A can match the later code query. The YE row is of a
        // type not asked for, and S9 belongs to depart B.
        download("master.db",
                "INSERT INTO BARCODE VALUES ('HS', 'A', '8801001', 'ST001', '1', 'BK', '95')",
                "INSERT INTO STYLE (CD_COMPANY, CD_DEPART, CD_STYLE, CD_COLOR, CD_SIZE, DS_STYLE, UN_TAG, YN_RFID) VALUES ('HS', 'A', 'ST001', 'BK', '95', '셔츠', 39000, 'Y')",
                "INSERT INTO CODE_MST VALUES ('HS', 'A', 'SN', 'S1', '봄')",
                "INSERT INTO CODE_MST VALUES ('HS', 'A', 'IT', 'I1', '셔츠')",
                "INSERT INTO CODE_MST VALUES ('HS', 'A', 'YE', '2024', '2024')",
                "INSERT INTO CODE_MST VALUES ('HS', 'B', 'SN', 'S9', '다른 브랜드')");
        // Builds the inspection target of box BX9, whose single row carries tag UID U9.
        download("info.db",
                "INSERT INTO SHOP_ENTER_TARGET_DET VALUES ('HS', 'A', 'F001', 'BX9', '1', 'ST001', 'BK', '95', 'U9', 'Y', 1)");

        JsonObject product = background(() -> DefStaticQueryService.CMN.getProductByBarcode("8801001").execute(context));
        assertEquals("ST001", product.get("CD_STYLE").getAsString());
        assertEquals("Y", product.get("YN_RFID").getAsString());
        // UN_TAG was inserted as the integer 39000 and comes back readable as an int.
        assertEquals(39000, product.get("UN_TAG").getAsInt());

        JsonArray codes = background(() -> DefStaticQueryService.CMN.getCodeMstsByType(Arrays.asList("SN", "IT")).execute(context));
        assertEquals(2, codes.size());
        // I1 comes before S1 even though SN was requested first, so the result does not follow the
        // order of the requested types.
        assertEquals("I1", codes.get(0).getAsJsonObject().get("CD_CODE").getAsString());
        assertEquals("S1", codes.get(1).getAsJsonObject().get("CD_CODE").getAsString());

        JsonArray target = background(() -> StaticQueryService.SHOP_ENTER_INSPECTION.getTargetDetail("BX9").execute(context));
        assertEquals("U9", target.get(0).getAsJsonObject().get("CD_UID").getAsString());

        // A barcode with no row gives an empty object rather than an error, and an unknown box
        // gives an empty array.
        assertEquals(0, background(() -> DefStaticQueryService.CMN.getProductByBarcode("0000000").execute(context)).size());
        assertTrue(background(() -> StaticQueryService.SHOP_ENTER_INSPECTION.getTargetDetail("NONE").execute(context)).size() == 0);
    }
}
