/*
 * Looks up product data for a scanned barcode in the local SQLite BARCODE and STYLE tables,
 * limited to DefSetting's company and department. The first two lookups use stylies.db when
 * DefSetting.TP_CUSTOMER is "3" and master.db otherwise, while isBarcodeRFIDProduct always reads
 * master.db. Each method closes its cursor in finally. Any exception is reported silently through
 * ACRA when ACRA is initialised, and the method then returns null or false instead of throwing.
 */
package com.ixmenex.hanSung.utils;

import android.database.Cursor;
import android.util.Log;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixmenex.common.dialog.Function;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.utils.DefSetting;

import org.acra.ACRA;
import org.apache.commons.lang3.StringUtils;

public class ProductUtil {
    private static final String TAG = "ProductUtil";

    /**
     * 바코드를 변환한다.
     */
    public static JsonObject convertBarcode(String barcode) {
        // Passes a null filter, so any row that is found is returned.
        return convertBarcode(barcode, null);
    }

    public static JsonArray getScsByConvertedBarcode(String barcode) {
        return getScsByConvertedBarcode(barcode, null);
    }

    /**
     * The trim is inside the try, so a null barcode becomes a caught exception and a null result.
     * The filter gets the cursor on the found row and must not keep it, because the cursor is
     * closed afterward.
     */
    public static JsonObject convertBarcode(String barcode, Function.P1<Cursor, Boolean> f) {

        Cursor cursor = null;

        try {

            String sql = " SELECT CD_STYLE, DS_DEGREE, CD_COLOR, CD_SIZE FROM BARCODE";
            sql += " WHERE CD_COMPANY = ? AND CD_DEPART = ? AND DS_BARCODE = ? ";
            // There is no ORDER BY, so if several rows share the barcode, which one LIMIT 1
            // returns is not fixed.
            sql += " LIMIT 1 ";

            // String.valueOf turns a null company or department into the text "null", which
            // matches no row; it does not throw.
            cursor = ProjectManager.dbHelper().findDbByDbName(
                    StringUtils.equalsAny(DefSetting.TP_CUSTOMER, "3") ? "stylies.db" : "master.db")
                    .getReadableDatabase().rawQuery(sql, new String[] {
                            String.valueOf(DefSetting.CD_COMPANY),
                            String.valueOf(DefSetting.CD_DEPART),
                            barcode.trim() });

            if (cursor.moveToNext()) {
                JsonObject json = new JsonObject();
                json.addProperty("CD_STYLE", cursor.getString(cursor.getColumnIndex("CD_STYLE")));
                json.addProperty("DS_DEGREE", cursor.getString(cursor.getColumnIndex("DS_DEGREE")));
                json.addProperty("CD_COLOR",  cursor.getString(cursor.getColumnIndex("CD_COLOR")));
                json.addProperty("CD_SIZE",   cursor.getString(cursor.getColumnIndex("CD_SIZE")));

                // the optional filter decides whether the found row is accepted
                if(f != null) {
                    // A filter that returns null fails when the Boolean is unboxed, and that
                    // exception turns into a null result.
                    return f.apply(cursor) ? json : null;
                }
                else {
                    return json;
                }
            } else {
                return null;
            }
        } catch (Exception e) {
            if (ACRA.isInitialised())
                ACRA.getErrorReporter().handleSilentException(e);

            return null;
        } finally {
            // The cursor is still null when the failure happens before rawQuery returns.
            if(cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns the scanned barcode's row, then each barcode row of its style, or null when nothing
     * matches or an error occurs. The filter argument is not consulted here.
     */
    public static JsonArray getScsByConvertedBarcode(String barcode, Function.P1<Cursor, Boolean> f) {

        JsonArray jsonArray = new JsonArray();
        Cursor cursor = null;

        try {
            // W_SCS holds the scanned barcode's rows, tagged NO = 1, and every barcode of the same
            // style is tagged NO = 2. UNION drops only rows that match fully, including NO. For a
            // style with barcodes B1 and B2, scanning B1 gives (B1,1), (B1,2), (B2,2). The order
            // inside NO = 2 is not fixed.
            String sql = "WITH W_SCS AS (SELECT CD_STYLE, CD_COLOR, CD_SIZE, DS_BARCODE, CD_COMPANY, CD_DEPART FROM BARCODE WHERE DS_BARCODE = "
                    + "? AND CD_COMPANY = "
                    + "? AND CD_DEPART  = "
                    + "?) SELECT *   FROM (          SELECT CD_STYLE, CD_COLOR, CD_SIZE, DS_BARCODE,  1 AS NO            FROM W_SCS          UNION         SELECT A.CD_STYLE, A.CD_COLOR, A.CD_SIZE, A.DS_BARCODE, 2 AS NO            FROM BARCODE A, W_SCS B           WHERE A.CD_STYLE   = B.CD_STYLE             AND A.CD_COMPANY = B.CD_COMPANY             AND A.CD_DEPART  = B.CD_DEPART        ) ORDER BY NO";

            // Logs the SQL with its placeholders, not the bound values.
            Log.d(TAG, "getScsByConvertedBarcode: " + sql);

            // The values must follow the order of the placeholders: barcode, company, department.
            // Here trim() on a null company or department throws, and the method returns null.
            cursor = ProjectManager.dbHelper().findDbByDbName(
                    StringUtils.equalsAny(DefSetting.TP_CUSTOMER, "3") ? "stylies.db" : "master.db")
                    .getReadableDatabase().rawQuery(sql, new String[] {
                            barcode.trim(),
                            DefSetting.CD_COMPANY.trim(),
                            DefSetting.CD_DEPART.trim() });

            // Every row is read, the NO = 1 row for the scanned barcode first.
            if (cursor.moveToNext()) {
                // A do-while loop, because moveToNext already moved onto the first row.
                do {
                    JsonObject json = new JsonObject();
                    json.addProperty("CD_STYLE", cursor.getString(cursor.getColumnIndex("CD_STYLE")));
                    json.addProperty("CD_COLOR",  cursor.getString(cursor.getColumnIndex("CD_COLOR")));
                    json.addProperty("CD_SIZE",   cursor.getString(cursor.getColumnIndex("CD_SIZE")));
                    json.addProperty("DS_BARCODE", cursor.getString(cursor.getColumnIndex("DS_BARCODE")));

                    jsonArray.add(json);
                } while (cursor.moveToNext());
            } else {
                // An unknown barcode leaves W_SCS empty, so the result is null or an array with at
                // least one row, never an empty array.
                return null;
            }
        } catch (Exception e) {
            if (ACRA.isInitialised()) {
                ACRA.getErrorReporter().handleSilentException(e);
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return jsonArray;
    }

    public static boolean isBarcodeRFIDProduct(String barcode) {

        Cursor cursor = null;

        try {

            // MAX without GROUP BY always yields one row, and its value is NULL when nothing
            // joins. Across matches, 'Y' is the maximum over 'N', so a mix such as 'N' and 'Y'
            // gives true.
            String sql = "" +
                    " SELECT MAX(B.YN_RFID) AS YN_RFID " +
                    "   FROM BARCODE A, STYLE B " +
                    "  WHERE A.CD_COMPANY = B.CD_COMPANY " +
                    "   AND A.CD_DEPART  = B.CD_DEPART " +
                    "   AND A.CD_STYLE   = B.CD_STYLE " +
                    "   AND A.CD_COLOR   = B.CD_COLOR " +
                    "   AND A.CD_SIZE    = B.CD_SIZE " +
                    "   AND A.CD_COMPANY = ? " +
                    "   AND A.CD_DEPART  = ? " +
                    "   AND A.DS_BARCODE = ?";

            cursor = ProjectManager.dbHelper().findDbByDbName("master.db")
                    .getReadableDatabase().rawQuery(sql, new String[] {
                            String.valueOf(DefSetting.CD_COMPANY),
                            String.valueOf(DefSetting.CD_DEPART),
                            barcode.trim() });

            if (cursor.moveToNext()) {

                String YN_RFID = cursor.getString(cursor.getColumnIndex("YN_RFID"));
                // Only the exact value "Y" counts; NULL from no match, lowercase or other values
                // give false.
                return StringUtils.equals(YN_RFID, "Y");
            }

            // Reached only if the query returns no row.
            return false;

        } catch (Exception e) {
            if (ACRA.isInitialised())
                ACRA.getErrorReporter().handleSilentException(e);

            return false;
        } finally {
            if(cursor != null)
                cursor.close();
        }
    }

}
