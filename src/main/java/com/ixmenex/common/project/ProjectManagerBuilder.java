/*
 * Collects the project's services, listeners and database helper through chained setters, then
 * copies them into ProjectManager's static fields when create() runs. Setters only store values on
 * this instance, so nothing reaches ProjectManager before create(). Calling create() again
 * overwrites every field, writing null for anything not set on this builder.
 */
package com.ixmenex.common.project;

import android.content.Context;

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
 * Collects the project's set-up; create() publishes it to ProjectManager.
 */
public class ProjectManagerBuilder {
	/**
	 * Each field stays null until its setter runs, and is published as it stands.
	 */
	private String exceptionReportUrl;
	private DefaultIntroLayoutService introLayoutService;
	private DefaultLoginLayoutService<?> loginLayoutService;
	private DefaultAdminLayoutService adminLayoutService;
	private OnProjectListener onProjectListener;
	private OnScannerSettingListener onScannerSettingListener;
	/**
	 * Listeners accumulate in call order, and that order decides which one
	 * ProjectManager.defaultFormListener returns when several match.
	 */
	private final List<DefaultFormListener> defaultFormListeners = new ArrayList<>();
	private DbHelper dbHelper;

	public ProjectManagerBuilder(Context context) {
	}

	public ProjectManagerBuilder setExceptionReportUrl(String url) {
		exceptionReportUrl = url;
		return this;
	}

	public ProjectManagerBuilder setIntroLayoutService(DefaultIntroLayoutService service) {
		introLayoutService = service;
		return this;
	}

	public ProjectManagerBuilder setLoginLayoutService(DefaultLoginLayoutService<?> service) {
		loginLayoutService = service;
		return this;
	}

	public ProjectManagerBuilder setAdminLayoutService(DefaultAdminLayoutService service) {
		adminLayoutService = service;
		return this;
	}

	public ProjectManagerBuilder setOnProjectListener(OnProjectListener listener) {
		onProjectListener = listener;
		return this;
	}

	public ProjectManagerBuilder setOnScannerSettingListener(OnScannerSettingListener listener) {
		onScannerSettingListener = listener;
		return this;
	}

	/**
	 * Adds rather than replaces, so the same listener added twice appears twice.
	 */
	public ProjectManagerBuilder addDefaultFormListener(DefaultFormListener listener) {
		defaultFormListeners.add(listener);
		return this;
	}

	public ProjectManagerBuilder setDbHelper(DbHelper helper) {
		dbHelper = helper;
		return this;
	}

	/**
	 * Publishes every field at once, nulls included, so a later create() replaces the whole set-up
	 * rather than merging with it.
	 */
	public ProjectManagerBuilder create() {
		ProjectManager.sExceptionReportUrl = exceptionReportUrl;
		ProjectManager.sIntroLayoutService = introLayoutService;
		ProjectManager.sLoginLayoutService = loginLayoutService;
		ProjectManager.sAdminLayoutService = adminLayoutService;
		ProjectManager.sOnProjectListener = onProjectListener;
		ProjectManager.sOnScannerSettingListener = onScannerSettingListener;
		// Copies the list, so listeners added to this builder after create() only reach
		// ProjectManager when create() runs again.
		ProjectManager.sDefaultFormListeners = new ArrayList<>(defaultFormListeners);
		ProjectManager.sDbHelper = dbHelper;
		// Returns the builder itself, so further setters can be chained, but they take effect only
		// on another create().
		return this;
	}
}
