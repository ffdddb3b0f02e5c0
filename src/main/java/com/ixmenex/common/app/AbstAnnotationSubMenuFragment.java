package com.ixmenex.common.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixmenex.R;
import com.ixmenex.common.dialog.AbstDialog;
import com.ixmenex.common.dialog.Action;
import com.ixmenex.common.dialog.UsDlgSimple;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.scanner.ScannerHelper;
import com.ixmenex.common.scanner.SoundHelper;
import com.ixmenex.common.utils.preference.TypeSafePrefObj;

import java.util.Collection;

/**
 * A form whose content is its @LayoutById layout with its @ViewById fields bound. Its state is kept
 * while the app is in the background and offered back when the form is opened anew.
 */
public abstract class AbstAnnotationSubMenuFragment extends AbstSubMenuFragment {

	public enum ScanType { BARCODE, RFID }

	private final TypeSafePrefObj.StringValue mSavedState = new TypeSafePrefObj.StringValue("SAVED_STATE_" + getClass().getName(), null);

	@Override
	public View getContentView(LayoutInflater inflater) {
		return Injector.inflate(this, inflater, null);
	}

	/**
	 * The form's work; a form that holds work asks before it closes.
	 */
	public abstract Collection getCollection();

	/**
	 * Puts the state to keep into the object.
	 *
	 * @return true when there is state to keep
	 */
	protected abstract boolean saveState(JsonObject savedStates);

	protected abstract void restoreState(JsonObject savedStates);

	/**
	 * The user declined to restore the kept state.
	 */
	protected void cancelRestoreState(JsonObject savedStates) {}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (!mSavedState.exist()) return;
		JsonObject state = JsonParser.parseString(mSavedState.get()).getAsJsonObject();
		mSavedState.remove();
		UsDlgSimple.build(root, new AbstDialog.OnDialogListener() {
			@Override
			public void onPositiveBtnClick() {
				restoreState(state);
			}

			@Override
			public void onNegativeBtnClick() {
				cancelRestoreState(state);
			}
		}).setMsg(R.string.msg_restore_state).setNegativeButton().show();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Back in the foreground, the form still holds its state.
		mSavedState.remove();
	}

	@Override
	public void onStop() {
		// A form that is being closed keeps nothing.
		if (!isRemoving()) {
			JsonObject state = new JsonObject();
			if (saveState(state)) mSavedState.set(state.toString());
		}
		super.onStop();
	}

	public void toastOrDlgShowWithSound(boolean failSound, boolean asDialog, Object msg) {
		toastOrDlgShowWithSound(failSound, asDialog, msg, null, null);
	}

	public void toastOrDlgShowWithSound(boolean failSound, boolean asDialog, Object msg, Action.P0 onOk) {
		toastOrDlgShowWithSound(failSound, asDialog, msg, onOk, null);
	}

	/**
	 * Shows msg (a String, or an Integer string resource) as a toast or a dialog, with the fail sound
	 * first if asked. The dialog has a cancel button when onCancel is given. Callable off the main
	 * thread.
	 */
	public void toastOrDlgShowWithSound(boolean failSound, boolean asDialog, Object msg, Action.P0 onOk, Action.P0 onCancel) {
		if (failSound) ScannerHelper.playSound(SoundHelper.Type.FAIL);
		String text = msg instanceof Integer ? root.getString((Integer) msg) : String.valueOf(msg);
		if (!asDialog) {
			UsToast.show(root, text);
			return;
		}
		UsDlgSimple dialog = UsDlgSimple.build(root, new AbstDialog.OnDialogListener() {
			@Override
			public void onPositiveBtnClick() {
				if (onOk != null) onOk.apply();
			}

			@Override
			public void onNegativeBtnClick() {
				if (onCancel != null) onCancel.apply();
			}
		}).setMsg(text);
		if (onCancel != null) dialog.setNegativeButton();
		dialog.show();
	}
}
