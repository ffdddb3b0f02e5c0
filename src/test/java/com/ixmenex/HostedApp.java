package com.ixmenex;

import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.utils.DefConst;
import com.ixmenex.common.webservice.ServerSetting;
import com.ixmenex.hanSung.app.UsApp;
import com.ixmenex.stub.server.StubServer;

import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.nio.file.Files;

/**
 * The host's part around the app (UsApp, unchanged): before the app starts, it starts the server stand-in on
 * 127.0.0.1 (a free port, a freshly seeded store) and points the app's server setting at it, and it sets the
 * device model (system property device.model) as the handheld would report it, the app version the server reports
 * as the latest (server.latestVersion) and the device's INSTALL_NON_MARKET_APPS setting (device.installNonMarketApps).
 * Each start is a new process: the reader layer starts unconnected.
 */
public class HostedApp extends UsApp {
    private static StubServer server;

    public static StubServer server() {
        return server;
    }

    @Override
    public void onCreate() {
        try {
            if (server != null) server.stop();
            File folder = Files.createTempDirectory("stub-server").toFile();
            server = new StubServer(0, folder).start();
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in did not start", e);
        }
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putString(ServerSetting.KEY, server.getUrl()).commit();
        // a new process: no reader connected, no work database open, no dialog or search left from an earlier run in this JVM
        ScannerHelper.Release(true);
        WorkDatabase.destroyInstance();
        DefConst.CREATE_TABLES_AND_CHECK_OLD_DATAS = false;
        String model = System.getProperty("device.model");
        if (model != null && !model.isEmpty()) ShadowBuild.setModel(model);
        String latest = System.getProperty("server.latestVersion"); // CD_VERSION:DS_VERSION, e.g. 72:1.7.1
        if (latest != null) server.setLatestVersion(Integer.parseInt(latest.split(":")[0]), latest.substring(latest.indexOf(':') + 1));
        Integer nonMarketApps = Integer.getInteger("device.installNonMarketApps");
        if (nonMarketApps != null) Settings.Global.putInt(getContentResolver(), Settings.Global.INSTALL_NON_MARKET_APPS, nonMarketApps);
        super.onCreate();
    }

    /** The model the app sees, for the start's banner. */
    static String model() {
        return Build.MODEL;
    }
}
