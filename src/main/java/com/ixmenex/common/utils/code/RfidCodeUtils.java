package com.ixmenex.common.utils.code;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.ixmenex.common.domain.Product;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.project.db.UsSQLiteHelper;
import com.ixmenex.common.utils.DefSetting;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads product fields out of RFID codes, by the code layout of the logged-in company and depart
 * in master.db. Re-run initialize after a download or a depart change.
 */
public final class RfidCodeUtils {
    private static Map<String, CodeOption> sOptions;

    private RfidCodeUtils() {
    }

    /**
     * Loads the layout; false (and nothing loaded) when master.db is missing or holds none.
     */
    public static boolean initialize(Context context) {
        sOptions = null;
        UsSQLiteHelper helper = ProjectManager.dbHelper().findDbByDbName("master.db");
        if (helper == null || !helper.exist()) return false;
        String[] args = {DefSetting.CD_COMPANY, DefSetting.CD_DEPART};
        Map<String, Map<String, String>> maps = new HashMap<>();
        Map<String, CodeOption> options = new HashMap<>();
        try {
            SQLiteDatabase db = helper.getReadableDatabase();
            try (Cursor c = db.rawQuery("SELECT NM_OPTION, CD_CODE, DS_VALUE FROM RFIDCODE_MAP WHERE CD_COMPANY = ? AND CD_DEPART = ?", args)) {
                while (c.moveToNext()) {
                    maps.computeIfAbsent(c.getString(0), k -> new HashMap<>()).put(c.getString(1), c.getString(2));
                }
            }
            try (Cursor c = db.rawQuery("SELECT NM_OPTION, NO_START, NO_LENGTH FROM RFIDCODE WHERE CD_COMPANY = ? AND CD_DEPART = ?", args)) {
                while (c.moveToNext()) {
                    String name = c.getString(0);
                    Map<String, String> map = maps.get(name);
                    options.put(name, map == null ? new CodeOption(name, c.getInt(1), c.getInt(2)) : new CodeOption.Mapping(name, c.getInt(1), c.getInt(2), map));
                }
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            return false;
        }
        if (options.isEmpty()) return false;
        sOptions = options;
        return true;
    }

    public static boolean isInitialize() {
        return sOptions != null;
    }

    /**
     * The value of the named segment (e.g. "CD_YEAR") in code; null when unknown.
     */
    public static String getRfidUidOption(String name, String code) {
        CodeOption option = sOptions == null ? null : sOptions.get(name);
        return option == null ? null : option.get(code);
    }

    /**
     * STYLE, COLOR and SIZE are the segments CD_STYLE, CD_COLOR and CD_SIZE.
     */
    public static String parse(Product.Field field, String code) {
        return getRfidUidOption("CD_" + field.name(), code);
    }
}
