/*
 * Login screen that restores the saved check-box states and, when those are enabled, the last id
 * and password from preferences. Each login is delegated to the project's login layout service,
 * together with both check boxes.
 */
package com.ixmenex.common.app;

import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.ixmenex.R;
import com.ixmenex.common.project.ProjectManager;
import com.ixmenex.common.utils.preference.DefPref;

/**
 * Id, password, "save id" and "auto login"; the project's login service does the login.
 */
public class LoginActivity extends RxAppCompatActivity {
	private EditText mEtId;
	private EditText mEtPassword;
	private CheckBox mCbSaveId;
	private CheckBox mCbAutoLogin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		mEtId = findViewById(R.id.et_login_id);
		mEtPassword = findViewById(R.id.et_login_password);
		mCbSaveId = findViewById(R.id.cb_save_id);
		mCbAutoLogin = findViewById(R.id.cb_auto_login);
		findViewById(R.id.btn_login).setOnClickListener(v -> login());

		// The check boxes are restored before the text fields, because which fields get filled
		// depends on their states.
		mCbSaveId.setChecked(DefPref.CHECK_SAVE_ID.get());
		mCbAutoLogin.setChecked(DefPref.CHECK_AUTO_LOGIN.get());
		if (mCbSaveId.isChecked()) mEtId.setText(DefPref.LAST_LOGIN_ID.get());
		// Auto login fills the id even when save id is off, and logs in right away from onCreate
		// with the stored password.
		if (mCbAutoLogin.isChecked()) {
			mEtId.setText(DefPref.LAST_LOGIN_ID.get());
			mEtPassword.setText(DefPref.LAST_LOGIN_PS.get());
			login();
		}
	}

	private void login() {
		ProjectManager.loginLayoutService().login(this, mEtId.getText().toString(), mEtPassword.getText().toString(), mCbSaveId, mCbAutoLogin);
	}
}
