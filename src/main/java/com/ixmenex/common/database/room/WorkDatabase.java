/*
 * Defines the app's Room database for locally stored work records, kept as data.db under the
 * project's database root, and holds one shared instance of it. getWorkDatabase builds that
 * instance once. It registers a chain of migrations, each of which replays the earlier steps
 * before adding its own tables and indexes, plus an open callback that stores the raw connection
 * in sDatabase. The same call hands the menu tree to init, which gathers into a static list the
 * form screens that can delete old local data. onDeleteAllWorkData later walks that list, and
 * attachDatabase uses the stored connection to attach further files, so both depend on state set
 * by earlier calls.
 */
package com.ixmenex.common.database.room;

import android.content.Context;
import android.database.Cursor;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ixmenex.common.app.menu.AbstMain;
import com.ixmenex.common.app.menu.AbstSubGroup;
import com.ixmenex.common.app.menu.BaseSub;
import com.ixmenex.common.app.menu.FormSub;
import com.ixmenex.common.database.NoSuchTableException;
import com.ixmenex.common.database.room.daos.FactoryDao;
import com.ixmenex.common.database.room.daos.LocalWorkDao;
import com.ixmenex.common.database.room.daos.ShopDao;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.project.db.UsSQLiteHelper;

import java.io.File;

import org.acra.ACRA;
import org.apache.commons.lang3.StringUtils;

/**
 * Declared abstract because Room generates the concrete subclass from WorkDatabase.class when the
 * builder runs, and that subclass implements the three DAO accessors below.
 */
public abstract class WorkDatabase extends RoomDatabase {
    /**
     * Shared instance, null until the first getWorkDatabase and again after destroyInstance.
     * onDeleteAllWorkData hands this static value, not the receiver, to every local work.
     */
    private static WorkDatabase INSTANCE;
    /**
     * Connection captured by the open callback, so it stays null until Room actually opens the
     * file. attachDatabase refuses to run while it is null, and nothing here ever clears it.
     */
    public static SupportSQLiteDatabase sDatabase;
    /**
     * Deletion targets gathered by init from the menus, one per distinct form screen. It is null
     * until init first receives a non-null menu array and is then never replaced.
     */
    private static UsList<OnlineCheckableLocalWork> mLocalWorks;

    public abstract FactoryDao factoryDao();

    public abstract ShopDao shopDao();

    public abstract LocalWorkDao localWorkDao();

    /**
     * Returns the singleton and builds it on the first call. arrAbstMain is read only until the
     * local works have been collected from it; later calls ignore it.
     */
    public static WorkDatabase getWorkDatabase(final Context context, AbstMain[] arrAbstMain) {
        // Everything up to build runs only while INSTANCE is null, and the migration objects are
        // created inside this block, so a new set is made for each instance built after
        // destroyInstance.
        if (INSTANCE == null) {
            // Every migration below issues only CREATE ... IF NOT EXISTS statements or
            // column-guarded rebuilds, which lets later steps replay earlier ones on the same
            // database without failing on objects that already exist.
            final Migration MIGRATION_1_2 = new Migration(1, 2) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `FACT_LABEL_TAKEOVER` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_ORDER` TEXT NOT NULL, `CD_RFIDUID` TEXT NOT NULL, `CD_ORDERSEQ` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT, `CD_SIZE` TEXT, `DS_DEGREE` TEXT NOT NULL, `DT_CONFIRM` TEXT, `YN_CONFIRM` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DT_TRANS` TEXT, `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_RFIDUID`))");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FACT_LABEL_TAKEOVER_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_ORDER_CD_RFIDUID` ON `FACT_LABEL_TAKEOVER` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_RFIDUID`)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `CMN_INVENTORY_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `TP_INVENTORY` TEXT, `DT_ORDER` TEXT, `CD_ORDER` TEXT, `TP_ORDER` TEXT, `CD_SERVERBILL` TEXT, `CD_ZONE` TEXT, `DS_ZONE` TEXT, `DS_REMARK` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CMN_INVENTORY_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `CMN_INVENTORY_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                    // Detail rows point at their master row through the seven shared key columns,
                    // so when foreign keys are enforced, deleting a CMN_INVENTORY_MST row removes
                    // its details by cascade.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `CMN_INVENTORY_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `CD_SERVERBILL` TEXT, `QT_STOCK` INTEGER NOT NULL, `QTY` INTEGER NOT NULL, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `CMN_INVENTORY_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CMN_INVENTORY_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `CMN_INVENTORY_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
                    // This non-unique index covers only the foreign-key columns, so a cascade
                    // delete or a lookup of one bill's details can use an index instead of
                    // scanning the detail table.
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_CMN_INVENTORY_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `CMN_INVENTORY_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                }
            };

            // Repeats the statements of MIGRATION_1_2 word for word instead of calling it, so a
            // database at version 2 that lacks those tables still gets them before the inspection
            // tables are added.
            final Migration MIGRATION_2_3 = new Migration(2, 3) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `FACT_LABEL_TAKEOVER` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_ORDER` TEXT NOT NULL, `CD_RFIDUID` TEXT NOT NULL, `CD_ORDERSEQ` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT, `CD_SIZE` TEXT, `DS_DEGREE` TEXT NOT NULL, `DT_CONFIRM` TEXT, `YN_CONFIRM` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DT_TRANS` TEXT, `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_RFIDUID`))");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FACT_LABEL_TAKEOVER_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_ORDER_CD_RFIDUID` ON `FACT_LABEL_TAKEOVER` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_RFIDUID`)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `CMN_INVENTORY_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `TP_INVENTORY` TEXT, `DT_ORDER` TEXT, `CD_ORDER` TEXT, `TP_ORDER` TEXT, `CD_SERVERBILL` TEXT, `CD_ZONE` TEXT, `DS_ZONE` TEXT, `DS_REMARK` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CMN_INVENTORY_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `CMN_INVENTORY_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `CMN_INVENTORY_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `CD_SERVERBILL` TEXT, `QT_STOCK` INTEGER NOT NULL, `QTY` INTEGER NOT NULL, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `CMN_INVENTORY_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_CMN_INVENTORY_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `CMN_INVENTORY_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_CMN_INVENTORY_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `CMN_INVENTORY_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                    // The inspection master gets a plain, non-unique index, and uniqueness of its
                    // rows comes from the primary key alone.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_ENTER_INSPECTION_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_WORK` TEXT, `DT_TRANS` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_ENTER_INSPECTION_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_ENTER_INSPECTION_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                    // Here NO_LINE is not part of the key, and QT_TARGET and QTY are stored as
                    // TEXT. Two lines of one bill with the same style, color, size and UID
                    // therefore collide even if their NO_LINE differs.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_ENTER_INSPECTION_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `QT_TARGET` TEXT, `QTY` TEXT, `NO_LINE` TEXT, `DM_READ` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `SHOP_ENTER_INSPECTION_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_ENTER_INSPECTION_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `SHOP_ENTER_INSPECTION_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_ENTER_INSPECTION_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_ENTER_INSPECTION_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                }
            };

            final Migration MIGRATION_3_4 = new Migration(3, 4) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    // Replays the two earlier steps first. Because later migrations call this one
                    // too, the body of MIGRATION_1_2 can run many times in one upgrade, which the
                    // IF NOT EXISTS clauses make harmless.
                    MIGRATION_1_2.migrate(database);
                    MIGRATION_2_3.migrate(database);
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_RETURN_REGIST_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `TP_RETURN` TEXT NOT NULL, `TP_BOX` TEXT NOT NULL, `DT_TARGET` TEXT, `CD_TARGET` TEXT, `DS_TARGET` TEXT, `YN_RFID` TEXT, `DT_TRANS` TEXT, `YN_TRANS` TEXT NOT NULL DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_RETURN_REGIST_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_RETURN_REGIST_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_RETURN_REGIST_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `QTY` INTEGER NOT NULL, `YN_TARGET` TEXT NOT NULL DEFAULT 'N', PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `SHOP_RETURN_REGIST_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_RETURN_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `SHOP_RETURN_REGIST_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_RETURN_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_RETURN_REGIST_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");

                    // Creates the stock table in its first layout, with SEASON but no CD_YEAR. If
                    // MIGRATION_4_5 has already rebuilt it, the IF NOT EXISTS clause leaves the
                    // rebuilt table as it is.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `VIEW_RFIDSTOCK_SCS` (`ORDDATE` TEXT NOT NULL, `ORDNUM` TEXT NOT NULL, `BRAND` TEXT NOT NULL, `SEASON` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, PRIMARY KEY(`ORDDATE`, `ORDNUM`, `BRAND`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`))");
                    // The old seven-column index is created only while the table still lacks
                    // CD_YEAR, so a replay after the rebuild does not bring the pre-rebuild index
                    // back beside the new one.
                    if (!hasColumn(database, "VIEW_RFIDSTOCK_SCS", "CD_YEAR")) {
                        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VIEW_RFIDSTOCK_SCS_ORDDATE_ORDNUM_BRAND_SEASON_CD_STYLE_CD_COLOR_CD_SIZE` ON `VIEW_RFIDSTOCK_SCS` (`ORDDATE`, `ORDNUM`, `BRAND`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
                    }

                    // Same pattern as the table above: the first layout has no CD_YEAR, QT_STOCK
                    // defaults to 0, and the old index is made only while CD_YEAR is missing.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `VIEW_IF_RFID_SA_STOCK_SHOP` (`BRAND` TEXT NOT NULL, `CD_SHOP` TEXT NOT NULL, `SEASON` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `QT_STOCK` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`BRAND`, `CD_SHOP`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`))");
                    if (!hasColumn(database, "VIEW_IF_RFID_SA_STOCK_SHOP", "CD_YEAR")) {
                        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VIEW_IF_RFID_SA_STOCK_SHOP_BRAND_CD_SHOP_SEASON_CD_STYLE_CD_COLOR_CD_SIZE` ON `VIEW_IF_RFID_SA_STOCK_SHOP` (`BRAND`, `CD_SHOP`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
                    }
                }
            };

            final Migration MIGRATION_4_5 = new Migration(4, 5) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    // When this step is replayed later, the SCS and SA_STOCK rebuild below is
                    // skipped for tables that already have CD_YEAR.
                    MIGRATION_1_2.migrate(database);
                    MIGRATION_2_3.migrate(database);
                    MIGRATION_3_4.migrate(database);
                    // 판매등록 추가
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_SALE_REGIST_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `CD_SERVERBILL` TEXT, `TP_SALE` TEXT NOT NULL, `DS_PHONE` TEXT, `DS_CUSTOMER` TEXT, `DT_TRANS` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `YN_RFID` TEXT DEFAULT 'Y', `DS_TRANS` TEXT, `DM_SAVE` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_SALE_REGIST_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_SALE_REGIST_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                    // In the sale details, DS_BARCODE is required while CD_UID is nullable and
                    // outside the key, so a line is identified by bill, line number, style, color
                    // and size.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_SALE_REGIST_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `DS_BARCODE` TEXT NOT NULL, `CD_UID` TEXT, `CD_SERVERBILL` TEXT, `DS_TID` TEXT, `QTY` INTEGER NOT NULL, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `SHOP_SALE_REGIST_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_SALE_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE` ON `SHOP_SALE_REGIST_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_SALE_REGIST_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_SALE_REGIST_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");

                    // SEASON => YEAR, SEASON 으로 분리
                    if (!hasColumn(database, "VIEW_RFIDSTOCK_SCS", "CD_YEAR")) {
                    // The table exists at this point because the replayed MIGRATION_3_4 has just
                    // created it if it was missing. The rebuild copies every row into a new layout
                    // that has CD_YEAR, drops the old table and renames the copy into its place.
                    database.execSQL("CREATE TABLE `VIEW_RFIDSTOCK_SCS_BACK` (`ORDDATE` TEXT NOT NULL, `ORDNUM` TEXT NOT NULL, `BRAND` TEXT NOT NULL, `CD_YEAR` TEXT NOT NULL, `SEASON` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, PRIMARY KEY(`ORDDATE`, `ORDNUM`, `BRAND`, `CD_YEAR`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`))");
                    // Old rows carry no year, so each gets the literal '?' as CD_YEAR. A row
                    // (ORDDATE, ORDNUM, BRAND, SEASON, style, color, size) becomes the same row
                    // with '?' placed after BRAND, and the new column is part of the primary key.
                    database.execSQL("INSERT INTO `VIEW_RFIDSTOCK_SCS_BACK` (ORDDATE, ORDNUM, BRAND, CD_YEAR, SEASON, CD_STYLE, CD_COLOR, CD_SIZE) SELECT ORDDATE, ORDNUM, BRAND, '?', SEASON, CD_STYLE, CD_COLOR, CD_SIZE FROM VIEW_RFIDSTOCK_SCS");
                    database.execSQL("DROP TABLE `VIEW_RFIDSTOCK_SCS`");
                    database.execSQL("ALTER TABLE VIEW_RFIDSTOCK_SCS_BACK RENAME TO VIEW_RFIDSTOCK_SCS");
                    // Dropping the old table also dropped its seven-column index, so the
                    // eight-column index that includes CD_YEAR is created here, still inside the
                    // guard.
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VIEW_RFIDSTOCK_SCS_ORDDATE_ORDNUM_BRAND_CD_YEAR_SEASON_CD_STYLE_CD_COLOR_CD_SIZE` ON `VIEW_RFIDSTOCK_SCS` (`ORDDATE`, `ORDNUM`, `BRAND`, `CD_YEAR`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
                    }

                    if (!hasColumn(database, "VIEW_IF_RFID_SA_STOCK_SHOP", "CD_YEAR")) {
                    // Same rebuild for the shop stock table. QT_STOCK is carried over unchanged,
                    // and CD_YEAR is again set to '?'.
                    database.execSQL("CREATE TABLE `VIEW_IF_RFID_SA_STOCK_SHOP_BACK` (`BRAND` TEXT NOT NULL, `CD_SHOP` TEXT NOT NULL, `CD_YEAR` TEXT NOT NULL, `SEASON` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `QT_STOCK` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`BRAND`, `CD_SHOP`, `CD_YEAR`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`))");
                    database.execSQL("INSERT INTO `VIEW_IF_RFID_SA_STOCK_SHOP_BACK` (BRAND, CD_SHOP, CD_YEAR, SEASON, CD_STYLE, CD_COLOR, CD_SIZE, QT_STOCK) SELECT BRAND, CD_SHOP, '?', SEASON, CD_STYLE, CD_COLOR, CD_SIZE, QT_STOCK FROM VIEW_IF_RFID_SA_STOCK_SHOP");
                    database.execSQL("DROP TABLE `VIEW_IF_RFID_SA_STOCK_SHOP`");
                    database.execSQL("ALTER TABLE VIEW_IF_RFID_SA_STOCK_SHOP_BACK RENAME TO VIEW_IF_RFID_SA_STOCK_SHOP");
                    }
                    // Unlike the SCS index, this one sits outside the guard, so every replay
                    // checks it again with IF NOT EXISTS. After the rebuild above, this is where
                    // it is first created.
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_VIEW_IF_RFID_SA_STOCK_SHOP_BRAND_CD_SHOP_CD_YEAR_SEASON_CD_STYLE_CD_COLOR_CD_SIZE` ON `VIEW_IF_RFID_SA_STOCK_SHOP` (`BRAND`, `CD_SHOP`, `CD_YEAR`, `SEASON`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`)");
                }
            };

            final Migration MIGRATION_5_6 = new Migration(5, 6) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    MIGRATION_1_2.migrate(database);
                    MIGRATION_2_3.migrate(database);
                    MIGRATION_3_4.migrate(database);
                    MIGRATION_4_5.migrate(database);
                    // Adds a non-unique index whose leading five columns are shared with the key
                    // and which ends in DT_ORDER and CD_ORDER, so inventory masters can be found
                    // by order without a full scan.
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_CMN_INVENTORY_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_ORDER_CD_ORDER` ON `CMN_INVENTORY_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_ORDER`)");
                }
            };

            final Migration MIGRATION_6_7 = new Migration(6, 7) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    MIGRATION_1_2.migrate(database);
                    MIGRATION_2_3.migrate(database);
                    MIGRATION_3_4.migrate(database);
                    MIGRATION_4_5.migrate(database);
                    MIGRATION_5_6.migrate(database);

                    // DS_RFIDTID is added by copying into a new table that places it right after
                    // CD_RFIDUID. The hasColumn guard makes the copy happen only once, however
                    // often this step is replayed.
                    if (!hasColumn(database, "FACT_LABEL_TAKEOVER", "DS_RFIDTID")) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS `FACT_LABEL_TAKEOVER_BACK` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_ORDER` TEXT NOT NULL, `CD_RFIDUID` TEXT NOT NULL, `DS_RFIDTID` TEXT, `CD_ORDERSEQ` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT, `CD_SIZE` TEXT, `DS_DEGREE` TEXT NOT NULL, `DT_CONFIRM` TEXT, `YN_CONFIRM` TEXT, `YN_TRANS` TEXT DEFAULT 'N', `DT_TRANS` TEXT, `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_RFIDUID`))");
                    // Existing rows get the literal 'X' as DS_RFIDTID, and every other column is
                    // copied by position, so the two column lists must stay aligned if either
                    // table changes.
                    database.execSQL("INSERT INTO `FACT_LABEL_TAKEOVER_BACK` (CD_COMPANY, CD_DEPART, CD_CUSTOMER, CD_USER, DS_MACHINE, DT_ORDER, CD_RFIDUID, DS_RFIDTID, CD_ORDERSEQ, CD_STYLE, CD_COLOR, CD_SIZE, DS_DEGREE, DT_CONFIRM, YN_CONFIRM, YN_TRANS, DT_TRANS, DS_TRANS) " +
                            "SELECT CD_COMPANY, CD_DEPART, CD_CUSTOMER, CD_USER, DS_MACHINE, DT_ORDER, CD_RFIDUID, 'X', CD_ORDERSEQ, CD_STYLE, CD_COLOR, CD_SIZE, DS_DEGREE, DT_CONFIRM, YN_CONFIRM, YN_TRANS, DT_TRANS, DS_TRANS  " +
                            " FROM FACT_LABEL_TAKEOVER");
                    database.execSQL("DROP TABLE `FACT_LABEL_TAKEOVER`");
                    database.execSQL("ALTER TABLE FACT_LABEL_TAKEOVER_BACK RENAME TO FACT_LABEL_TAKEOVER");
                    }
                    // The drop above removed the table's old index, so it is recreated here.
                    // Because it sits outside the guard, on an already rebuilt database it is a
                    // no-op.
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_FACT_LABEL_TAKEOVER_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_ORDER_CD_RFIDUID` ON `FACT_LABEL_TAKEOVER` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_ORDER`, `CD_RFIDUID`)");
                }
            };

            final Migration MIGRATION_7_8 = new Migration(7, 8) {
                @Override
                public void migrate(SupportSQLiteDatabase database) {
                    // On its own, this step runs the body of MIGRATION_1_2 sixteen times: once
                    // directly, and 1, 2, 4 and 8 times through 3_4, 4_5, 5_6 and 6_7, since each
                    // of those replays its predecessors as well.
                    MIGRATION_1_2.migrate(database);
                    MIGRATION_2_3.migrate(database);
                    MIGRATION_3_4.migrate(database);
                    MIGRATION_4_5.migrate(database);
                    MIGRATION_5_6.migrate(database);
                    MIGRATION_6_7.migrate(database);

                    // Event master. Unlike most masters here, the order, target shop and request
                    // columns are all required.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_EVENT_RT_MST` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_ORDER` TEXT NOT NULL, `CD_ORDER` TEXT NOT NULL, `CD_TSHOP` TEXT NOT NULL, `CD_REQUEST` TEXT NOT NULL, `DT_REQUEST` TEXT NOT NULL, `TP_REQUEST` TEXT NOT NULL, `DT_TRANS` TEXT, `YN_TRANS` TEXT NOT NULL DEFAULT 'N', `DS_TRANS` TEXT, PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`))");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_EVENT_RT_MST_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL` ON `SHOP_EVENT_RT_MST` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`)");
                    // The unique index below adds DT_ORDER and CD_ORDER to the key columns, and
                    // the non-unique one starts with the seven master-key columns, so cascade
                    // deletes from SHOP_EVENT_RT_MST can still use it.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `SHOP_EVENT_RT_DET` (`CD_COMPANY` TEXT NOT NULL, `CD_DEPART` TEXT NOT NULL, `CD_CUSTOMER` TEXT NOT NULL, `CD_USER` TEXT NOT NULL, `DS_MACHINE` TEXT NOT NULL, `DT_BILL` TEXT NOT NULL, `CD_BILL` TEXT NOT NULL, `DT_ORDER` TEXT NOT NULL, `CD_ORDER` TEXT NOT NULL, `NO_LINE` TEXT NOT NULL, `CD_STYLE` TEXT NOT NULL, `CD_COLOR` TEXT NOT NULL, `CD_SIZE` TEXT NOT NULL, `CD_UID` TEXT NOT NULL, `QT_TARGET` INTEGER NOT NULL, `QTY` INTEGER NOT NULL, `YN_RFID` TEXT NOT NULL DEFAULT 'Y', PRIMARY KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`), FOREIGN KEY(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) REFERENCES `SHOP_EVENT_RT_MST`(`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                    database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_SHOP_EVENT_RT_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_DT_ORDER_CD_ORDER_NO_LINE_CD_STYLE_CD_COLOR_CD_SIZE_CD_UID` ON `SHOP_EVENT_RT_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `DT_ORDER`, `CD_ORDER`, `NO_LINE`, `CD_STYLE`, `CD_COLOR`, `CD_SIZE`, `CD_UID`)");
                    database.execSQL("CREATE INDEX IF NOT EXISTS `index_SHOP_EVENT_RT_DET_CD_COMPANY_CD_DEPART_CD_CUSTOMER_CD_USER_DS_MACHINE_DT_BILL_CD_BILL_DT_ORDER_CD_ORDER` ON `SHOP_EVENT_RT_DET` (`CD_COMPANY`, `CD_DEPART`, `CD_CUSTOMER`, `CD_USER`, `DS_MACHINE`, `DT_BILL`, `CD_BILL`, `DT_ORDER`, `CD_ORDER`)");
                }
            };

            // The file name is an absolute path under the project database root. Example: an
            // upgrade from version 3 to a target of 8 runs 3_4, 4_5, 5_6, 6_7 and 7_8 in turn, and
            // the body of MIGRATION_1_2 runs 1 + 2 + 4 + 8 + 16 = 31 times, each run finding its
            // objects already there.
            INSTANCE =
                    Room.databaseBuilder(context, WorkDatabase.class, UsSQLiteHelper.getDbRootPath(context) + File.separator + "data.db")
                            .addMigrations(MIGRATION_1_2)
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .addMigrations(MIGRATION_5_6)
                            .addMigrations(MIGRATION_6_7)
                            .addMigrations(MIGRATION_7_8)
                            .addCallback(new Callback() {
                                // Room calls this when it opens the underlying database, which
                                // happens on first use rather than in build. sDatabase is
                                // therefore set only after some query or DAO call has run.
                                @Override
                                public void onOpen(SupportSQLiteDatabase mDb) {
                                    super.onOpen(mDb);
                                    // This is overwritten on every open, so once a rebuilt
                                    // instance has been opened, attachDatabase works on that newer
                                    // connection.
                                    sDatabase = mDb;
                                }
                            })
                            .build();
        }
        // Collects the local works on the first call that passes the menus; once the list
        // exists, init has no effect.
        init(arrAbstMain);
        return INSTANCE;
    }

    /**
     * Collects one OnlineCheckableLocalWork for each distinct form screen in the menus: every
     * group sub plus every quick menu. Only the first call with menus does anything; a null
     * arrAbstMain is skipped.
     */
    public static void init(AbstMain[] arrAbstMain) {
        if (mLocalWorks == null && arrAbstMain != null) {
            mLocalWorks = new UsList<>();
            // Order matters for the deduplication in add. Earlier mains come before later ones,
            // and within a main, group subs come before quick menus, so the first screen met for a
            // class or business name is the one kept.
            for (AbstMain abstMain : arrAbstMain) {
                for (AbstSubGroup subGroup : abstMain.getGroups()) {
                    for (BaseSub sub : subGroup.getSubs()) {
                        add(sub);
                    }
                }
                for (BaseSub sub : abstMain.getQuickMenus()) {
                    add(sub);
                }
            }
        }
    }

    /**
     * Turns one menu entry into a local work. Only FormSub entries whose fragment class is
     * OnlineCheckableLocalWork or a subtype of it are instantiated, through the class's
     * no-argument constructor.
     */
    private static void add(BaseSub sub) {
        try {
            if (sub instanceof FormSub) {
                Class clsFragment = ((FormSub) sub).getFragmentClass();
                if (OnlineCheckableLocalWork.class.isAssignableFrom(clsFragment)) {
                    // A fresh instance is created for every matching entry, even if the test below
                    // then discards it as a duplicate.
                    OnlineCheckableLocalWork localWork = (OnlineCheckableLocalWork) clsFragment.newInstance();
                    // By Java precedence this reads: same class, or (new business name non-null
                    // and equal to the stored one). Two menus opening one fragment class keep one
                    // entry, two classes that report the same name keep only the first, and a null
                    // name dedups by class alone.
                    if (!mLocalWorks.contains(local -> local.getClass() == localWork.getClass() || localWork.getBusinessName() != null
                            && StringUtils.equals(local.getBusinessName(), localWork.getBusinessName()))) {
                        mLocalWorks.add(localWork);
                    }
                }
            }
        } catch (Exception ex) {
            // Fragments that cannot be instantiated are skipped.
        }
    }

    /**
     * Attaches each named file from the database root under an alias equal to its file name.
     * sDatabase must already be set, which means Room has opened the database at least once.
     * Attaching a name that is already attached makes SQLite throw, and the loop stops at that
     * name.
     */
    public static WorkDatabase attachDatabase(final Context context, String... strDatabaseName) {
        if (sDatabase == null) {
            throw new NoSuchTableException("Database is null.");
        }
        for (String database : strDatabaseName) {
            // For example, a name of stock.db attaches the file stock.db in the database root
            // under the alias 'stock.db'. Because of the dot, queries must quote that alias to
            // reach its tables.
            String mSQL = "ATTACH DATABASE '" + UsSQLiteHelper.getDbRootPath(context) + File.separator + database + "' AS '" + database + "'";
            // Runs on the connection captured at open time rather than through a DAO, so the
            // statement bypasses Room entirely.
            sDatabase.execSQL(mSQL);
        }
        // Returns the static instance. This is null after destroyInstance, even though sDatabase
        // may still be set.
        return INSTANCE;
    }

    /**
     * Only drops the reference. The database is not closed here, and sDatabase and the local-work
     * list keep their values, so the next getWorkDatabase builds a new instance but does not
     * rebuild the list.
     */
    public static void destroyInstance() {
        INSTANCE = null;
    }

    private static boolean hasColumn(SupportSQLiteDatabase database, String table, String column) {
        Cursor cursor = database.query("PRAGMA table_info(`" + table + "`)");
        try {
            // The position of the name field is looked up once, and each row's column name is then
            // read from that position.
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                if (column.equalsIgnoreCase(cursor.getString(nameIndex))) {
                    return true;
                }
            }
            return false;
        } finally {
            // Closed in finally so the cursor is released both on the early true return and on the
            // false one.
            cursor.close();
        }
    }

    /**
     * Asks every collected local work to delete its old data. dtMaxHour and cloneYn are passed
     * through unchanged, and the static INSTANCE is handed over rather than this.
     */
    public boolean onDeleteAllWorkData(Context context, String dtMaxHour, Boolean cloneYn) {
        // When no works were collected, for example because the menus were never passed in,
        // nothing is deleted and the result is false, the same value a failure returns.
        if (mLocalWorks != null && mLocalWorks.size() > 0) {
            try {
                // Works run in list order and stop at the first exception. Data already removed by
                // earlier works stays removed, so false does not mean nothing was deleted.
                for (OnlineCheckableLocalWork work : mLocalWorks) {
                    work.onDeleteLocalOldDatas(INSTANCE, dtMaxHour, cloneYn);
                }
                return true;
            } catch (Exception ex) {
                // The user sees a generic unknown-error toast, while the exception goes to ACRA as
                // a silent report only when ACRA has been initialised. Either way the method
                // returns instead of rethrowing.
                UsToast.show(context, "알 수 없는 에러가 발생했습니다.");
                if (ACRA.isInitialised()) {
                    ACRA.getErrorReporter().handleSilentException(ex);
                }
                return false;
            }
        }
        return false;
    }
}
