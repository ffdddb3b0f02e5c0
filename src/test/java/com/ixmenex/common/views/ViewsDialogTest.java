/*
 * Robolectric dialog tests. The first shows a UsDlgSimple message dialog with two buttons, records
 * the button handed first to onShowingDailog, and clicks it. The second starts
 * BadTokenTestActivity, lets its main-looper work run for a second, and reads the toast it leaves.
 */
package com.ixmenex.common.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Button;

import com.ixmenex.common.app.BadTokenTestActivity;
import com.ixmenex.common.dialog.AbstDialog;
import com.ixmenex.common.dialog.UsDlgSimple;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A message dialog with OK and cancel: the first button handed to onShowingDailog is the OK of
 * Android's negative slot, and taking it runs onPositiveBtnClick and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewsDialogTest {
    @Test
    public void okTakenFromTheNegativeSlot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One-element arrays let the anonymous listener write results the test reads afterwards.
        boolean[] ok = {false};
        Button[] firstButton = new Button[1];
        AlertDialog dialog = UsDlgSimple.build(activity, new AbstDialog.OnDialogListener() {
            @Override
            public void onPositiveBtnClick() {
                ok[0] = true;
            }

            @Override
            public void onShowingDailog(AlertDialog dlg, Button mNegativeButton, Button mPositiveButton) {
                firstButton[0] = mNegativeButton;
            }
        }).setMsg("저장하시겠습니까?").setNegativeButton().show();

        assertTrue(dialog.isShowing());
        assertEquals("확인", firstButton[0].getText().toString());
        // The button handed over as mNegativeButton is the dialog's BUTTON_NEGATIVE object,
        // labelled 확인.
        assertEquals(firstButton[0], dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals("취소", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        firstButton[0].performClick();
        // The click's effects, the listener call and the dismiss, are checked only after the main
        // looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ok[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aDialogAfterFinishLeavesTheAppRunning() {
        Robolectric.buildActivity(BadTokenTestActivity.class).setup();
        // Advances the main looper clock by one second so the activity's delayed work runs. The
        // toast it shows last is the one expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("BadToken 방어 확인: 앱이 종료되지 않았습니다.", ShadowToast.getTextOfLatestToast());
    }
}
