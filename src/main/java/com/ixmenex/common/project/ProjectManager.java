/*
 * Holds the project-wide set-up in package-private static fields that
 * ProjectManagerBuilder.create() fills. Every accessor just returns its field, so each returns
 * null until create() has run, and afterwards reflects the most recent create(). Forms look up
 * their listener by class through defaultFormListener.
 */
package com.ixmenex.common.project;

import com.ixmenex.common.form.DefaultFormListener;
import com.ixmenex.common.project.db.DbHelper;
import com.ixmenex.common.project.listener.OnProjectListener;
import com.ixmenex.common.project.listener.OnScannerSettingListener;
import com.ixmenex.common.project.service.DefaultAdminLayoutService;
import com.ixmenex.common.project.service.DefaultIntroLayoutService;
import com.ixmenex.common.project.service.DefaultLoginLayoutService;

import java.util.ArrayList;
import java.util.List;

/**
 * What the project set up through ProjectManagerBuilder, for the shell and the forms to read.
 */
public class ProjectManager {
	/**
	 * Package-private, so the builder in this package can assign these directly without setters.
	 */
	static String sExceptionReportUrl;
	static DefaultIntroLayoutService sIntroLayoutService;
	static DefaultLoginLayoutService<?> sLoginLayoutService;
	static DefaultAdminLayoutService sAdminLayoutService;
	static OnProjectListener sOnProjectListener;
	static OnScannerSettingListener sOnScannerSettingListener;
	/**
	 * Starts empty, so defaultFormListener returns null rather than failing before create();
	 * create() swaps in a fresh copy.
	 */
	static List<DefaultFormListener> sDefaultFormListeners = new ArrayList<>();
	static DbHelper sDbHelper;

	public static String exceptionReportUrl() {
		return sExceptionReportUrl;
	}

	public static DefaultIntroLayoutService introLayoutService() {
		return sIntroLayoutService;
	}

	public static DefaultLoginLayoutService<?> loginLayoutService() {
		return sLoginLayoutService;
	}

	public static DefaultAdminLayoutService adminLayoutService() {
		return sAdminLayoutService;
	}

	public static OnProjectListener onProjectListener() {
		return sOnProjectListener;
	}

	public static OnScannerSettingListener onScannerSettingListener() {
		return sOnScannerSettingListener;
	}

	public static DbHelper dbHelper() {
		return sDbHelper;
	}

	/**
	 * The registered listener that is an instance of the given class, or null.
	 */
	public static <L extends DefaultFormListener> L defaultFormListener(Class<L> listenerClass) {
		// Returns the first match in registration order. If listener A is registered before
		// listener B, and B extends A, asking for A gives A.
		for (DefaultFormListener listener : sDefaultFormListeners) {
			if (listenerClass.isInstance(listener)) return listenerClass.cast(listener);
		}
		return null;
	}
}
