/*
 * Shows the project's brand logo when a project listener is registered and fills in the version
 * text. After one second it replaces the screen with the login screen.
 */
package com.ixmenex.common.project.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.app.LoginActivity;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.DefSetting;

/**
 * The intro screen: the project's logo and the app version, then the login screen.
 */
public abstract class DefaultIntroLayoutService {
	private static final long INTRO_MILLIS = 1000L;

	public void onCreate(Activity activity, ImageView logo, TextView version) {
		if (ProjectManager.onProjectListener() != null) {
			ProjectManager.onProjectListener().setBrandLogo(activity, logo);
		}
		version.setText(activity.getString(R.string.intro_version, DefSetting.DS_VERSION, DefSetting.CD_VERSION));
		// This is posted on the main looper. If the activity is already finishing when the delay
		// ends, for example because the user left, no login screen is started.
		new Handler(Looper.getMainLooper()).postDelayed(() -> {
			if (!activity.isFinishing()) DefCommon.finishAndNextActivity(activity, LoginActivity.class);
		}, INTRO_MILLIS);
	}
}
