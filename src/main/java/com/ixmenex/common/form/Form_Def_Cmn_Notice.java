/*
 * Loads the notices from the server and shows each as a button labelled with its date and title.
 * Tapping a button opens the notice dialog for that notice alone. Refresh clears the buttons first
 * and then loads again, with the call bound to the fragment's lifecycle.
 */
package com.ixmenex.common.form;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixmenex.R;
import com.ixmenex.common.app.AbstSubMenuFragment;
import com.ixmenex.common.dialog.UsNoticePopup;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.views.recycler.model.NoticeItem;
import com.ixmenex.common.webservice.rx.NetworkObserver;

import java.util.Collections;

/**
 * The notices from the server, one line each; a tap shows the notice.
 */
public class Form_Def_Cmn_Notice extends AbstSubMenuFragment {
	private LinearLayout mLlNotices;

	@Override
	public View getContentView(LayoutInflater inflater) {
		mLlNotices = (LinearLayout) inflater.inflate(R.layout.layout_cmn_notice, null, false);
		return mLlNotices;
	}

	@Override
	protected void onAfterViews(View view) {
		setBottomButton(R.string.btn_refresh, v -> refresh());
		setBottomButton(R.string.btn_close, v -> root.replaceInitFragment());
		// Loads once as soon as the views are ready, so the screen opens already filled.
		refresh();
	}

	private void refresh() {
		// Clearing first means a repeated refresh replaces the lines instead of appending a second
		// copy.
		mLlNotices.removeAllViews();
		mRxDataManager.getNotice()
				.compose(bindToLifecycle())
				.subscribe(new NetworkObserver<UsList<NoticeItem>>(root) {
					@Override
					protected void onHandleSuccess(UsList<NoticeItem> notices) {
						for (NoticeItem notice : notices) {
							Button line = new Button(root);
							line.setText(notice.getNoticeDate() + "  " + notice.getNoticeTitle());
							// Wraps the single notice in a one-item UsList, the type the popup
							// takes.
							line.setOnClickListener(v -> UsNoticePopup.showNoticeDlg(root, new UsList<>(Collections.singletonList(notice))));
							mLlNotices.addView(line);
						}
					}
				});
	}

	@Override
	protected void onTouchSubscribeEvent() {
	}

	@Override
	protected void onCustomerDepartChanged() {
	}
}
