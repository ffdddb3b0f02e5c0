/*
 * Keeps a map from option key to Power in private preferences, as JSON under the equipment's name.
 * The whole map is loaded once by the constructor, and every setPower rewrites the whole map.
 * getPower falls back to VALUE_30.
 */
package com.ixmenex.common.scanner.option;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

/**
 * Reader power per form option, stored per equipment. An option without a stored power, or no
 * option at all, reads at full power.
 */
public class ScannerSetting {
    private final SharedPreferences mPref;
    private final String mKey;
    private final Map<String, Power> mPowers;

    public ScannerSetting(Context context, String equipment) {
        mPref = context.getSharedPreferences("scanner_setting", Context.MODE_PRIVATE);
        mKey = equipment;
        // When nothing is stored, Gson returns null for the null string, and the map starts empty.
        Map<String, Power> stored = new Gson().fromJson(mPref.getString(mKey, null), new TypeToken<Map<String, Power>>() {}.getType());
        mPowers = stored == null ? new HashMap<>() : stored;
    }

    public boolean isEmpty() {
        return mPowers.isEmpty();
    }

    public void setPower(AbstFormScannerOption option, Power power) {
        // The key is String.valueOf(option), which for an enum constant is its toString. Saving
        // uses apply, which writes in the background.
        mPowers.put(String.valueOf(option), power);
        mPref.edit().putString(mKey, new Gson().toJson(mPowers)).apply();
    }

    public Power getPower(AbstFormScannerOption option) {
        Power power = option == null ? null : mPowers.get(String.valueOf(option));
        // A null option or a missing entry gives 30 dBm.
        return power == null ? Power.VALUE_30 : power;
    }
}
