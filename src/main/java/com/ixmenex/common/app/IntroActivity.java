/*
 * Launch screen that inflates the intro layout and hands its logo image and version text views to
 * the project's intro layout service, which decides what happens next.
 */
package com.ixmenex.common.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixmenex.R;
import com.ixmenex.common.project.ProjectManager;

/**
 * The launcher: the project's intro screen, then the login.
 */
public class IntroActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
		ProjectManager.introLayoutService().onCreate(this, findViewById(R.id.iv_intro_logo), findViewById(R.id.tv_intro_version));
	}
}
