package com.ixmenex;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command (not a test): builds nothing itself; the README's command compiles, then runs this.
 * It runs {@link InteractiveSession}: the server stand-in, then the app from its launcher under Robolectric.
 * Options as system properties: -Ddevice.model=NAME (the handheld's model the app sees), -Dserver.latestVersion=72:1.7.1
 * (the latest app version the server reports), -Ddevice.installNonMarketApps=1 (the device allows the APK's install).
 */
public final class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = new JUnitCore().run(InteractiveSession.class);
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.out.flush();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
