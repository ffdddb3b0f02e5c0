package com.ixmenex.common.app;

import android.os.Bundle;

import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.ixmenex.R;
import com.ixmenex.common.dialog.DefStaticDlg;
import com.ixmenex.common.project.ProjectManager;

/**
 * For masters and head office: pick the main menu to work in. Back logs out.
 */
public class AdminMenuActivity extends RxAppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_admin_menu);
		ProjectManager.adminLayoutService().addMenuButtons(this, findViewById(R.id.admin_menu_buttons));
	}

	@Override
	public void onBackPressed() {
		DefStaticDlg.logout(this, false);
	}
}
