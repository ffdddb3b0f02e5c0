/*
 * Startup runs in a fixed order: preferences and the web client are set up first, then a lifecycle
 * callback that tracks the resumed activity is registered, then the subclass's init() runs. Crash
 * reporting is configured last, from the report URL that init() makes available.
 * getLastResumeActivity reads the activity that callback tracks.
 */
package com.ixmenex.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.utils.UsACRAReportPrimer;
import com.ixmenex.common.utils.preference.TypeSafePrefObj;
import com.ixmenex.common.webservice.ServerSetting;
import com.ixmenex.common.webservice.UsRetrofit;

import org.acra.ACRA;
import org.acra.config.ACRAConfigurationException;
import org.acra.config.ConfigurationBuilder;

/**
 * Sets up preferences, the project (init) and crash reporting, and keeps the last resumed activity.
 */
public abstract class AbstApp extends Application {
	private Activity mLastResumeActivity;

	@Override
	public void onCreate() {
		super.onCreate();
		// These two run before init(), so the subclass's setup can already use preferences and the
		// web client.
		TypeSafePrefObj.init(this);
		UsRetrofit.init(this);
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
			@Override public void onActivityStarted(Activity activity) {}
			@Override public void onActivityResumed(Activity activity) {
				mLastResumeActivity = activity;
			}
			@Override public void onActivityPaused(Activity activity) {}
			@Override public void onActivityStopped(Activity activity) {}
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			@Override public void onActivityDestroyed(Activity activity) {
				// The field is cleared only when the activity being destroyed is the one tracked.
				// Destroying an older activity after a newer one has resumed leaves the newer one
				// in place.
				if (mLastResumeActivity == activity) mLastResumeActivity = null;
			}
		});
		// The report URL comes from init(), so crash reporting starts after it.
		init();
		// When there is no report URL, ACRA is never initialised.
		if (ProjectManager.exceptionReportUrl() != null) {
			try {
				ACRA.init(this, new ConfigurationBuilder(this)
						.setFormUri(ServerSetting.apply(this, ProjectManager.exceptionReportUrl()))
						.setReportPrimerClass(UsACRAReportPrimer.class)
						.build());
			} catch (ACRAConfigurationException e) {
				// A bad configuration is only logged, and startup carries on.
				e.printStackTrace();
			}
		}
	}

	protected abstract void init();

	/**
	 * May be null, for example before any activity has resumed or after the tracked one was
	 * destroyed.
	 */
	public Activity getLastResumeActivity() {
		return mLastResumeActivity;
	}
}
