package com.ixmenex.common.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.ixmenex.R;

/**
 * Stand-in for the camera barcode scanner behind MenuActivity.requestBarcodeCameraScan(): the camera
 * is a device this build has none of. It opens a small dialog in which the text the camera would
 * have read is typed (id camera_scan_text); OK hands it to the listener, as a scan would.
 */
final class CameraBarcodeScanner {
	private CameraBarcodeScanner() {}

	static void scan(Activity activity, MenuActivity.OnCameraBarcodeScanListener listener) {
		View view = activity.getLayoutInflater().inflate(R.layout.dlg_camera_scan, null);
		EditText text = view.findViewById(R.id.camera_scan_text);
		new AlertDialog.Builder(activity)
				.setTitle(R.string.camera_scan_title)
				.setView(view)
				.setPositiveButton(R.string.common_ok, (dialog, which) -> listener.onCameraBarcodeScan(text.getText().toString()))
				.setNegativeButton(R.string.common_cancel, null)
				.show();
	}
}
