package com.ixmenex.common.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.widget.Toast;

import com.ixmenex.common.dialog.UsDlgSimple;

/**
 * finishing 된 Activity 에서 다이얼로그를 띄울 때의
 * BadTokenException 재현 테스트용 Activity.
 */
public class BadTokenTestActivity extends Activity {

    private static final String TAG = "BadTokenRepro";
    private static final long SHOW_DELAY_MS = 1000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity finishes immediately in onCreate and then shows a dialog on its finishing
        // window. This is the BadTokenException case this activity reproduces.
        finish();
        showDialog(UsDlgSimple.build(this));
    }

    private void showDialog(UsDlgSimple dlg) {
        // finish() 이후 잠시 기다린 뒤 다이얼로그를 띄운다.
        SystemClock.sleep(SHOW_DELAY_MS);

        Log.i(TAG, "Calling AbstDialog.show() after Activity finish, finishing=" + isFinishing() + ", destroyed=" + isDestroyed());
        dlg.show();

        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            Log.i(TAG, "PASS: process survived the invalid Activity token attempt");
            Toast.makeText(getApplicationContext(),
                    "BadToken 방어 확인: 앱이 종료되지 않았습니다.",
                    Toast.LENGTH_LONG).show();
        }, 500);
    }
}
