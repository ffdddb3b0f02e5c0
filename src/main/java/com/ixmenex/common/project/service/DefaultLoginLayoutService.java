package com.ixmenex.common.project.service;

import android.widget.CheckBox;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.ixmenex.common.app.menu.AbstMain;
import com.ixmenex.common.model.LoginRequest;
import com.ixmenex.common.model.LoginResponse;

/**
 * The login screen's logic. The project posts the login and opens the next screen.
 */
public abstract class DefaultLoginLayoutService<T> {

	/**
	 * Logs in with the id and password the user entered.
	 */
	public void login(RxAppCompatActivity activity, String id, String password, CheckBox cbSaveId, CheckBox cbAutoLogin) {
		onBeforLogin();
		LoginRequest request = new LoginRequest();
		request.CD_USER = id;
		request.DS_PASSWORD = password;
		executeRxLoginResponse(activity, request, cbSaveId, cbAutoLogin);
	}

	protected void onBeforLogin() {}

	/**
	 * The main menu a user who is not sent to the admin menu opens.
	 */
	protected abstract AbstMain getAbstMain(LoginResponse<T> loginResponse);

	protected abstract void executeRxLoginResponse(RxAppCompatActivity activity, LoginRequest loginRequest, CheckBox cbSaveId, CheckBox cbAutoLogin);

	protected void onLoginSuccess(LoginResponse<T> loginResponse) {}
}
