/*
 * Fetches notices from the server and filters them. Notices dated before a fixed cutoff string are
 * dropped, and so are notices the user hid earlier, which are recorded in the local database as
 * LocalWorkDeleteLog rows keyed by notice id and date. The rest are shown one at a time in a
 * dialog. Paging starts at the last list element and moves toward index 0. Each button handler
 * finds the current position again by matching the displayed date and sequence text against the
 * list. The optional action runs when the dialog is finally closed, or at once when nothing is
 * left to show.
 */
package com.ixmenex.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.app.LoginActivity;
import com.ixmenex.common.database.room.WorkDatabase;
import com.ixmenex.common.database.room.entities.common.LocalWorkDeleteLog;
import com.ixmenex.hanSung.database.rx.LocalDbObserver;
import com.ixmenex.common.domain.UsList;
import com.ixmenex.common.utils.DefCommon;
import com.ixmenex.common.utils.rx.RxUtil;
import com.ixmenex.common.views.UsDateView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.recycler.model.NoticeItem;
import com.ixmenex.common.webservice.rx.NetworkObserver;
import com.ixmenex.common.webservice.rx.RxDataManager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UsNoticePopup {

    /**
     * Same flow, with no follow-up action.
     */
    public static void noticePopup(Context context) {
        noticePopup(context, null);
    }

    /**
     * Every error is turned into an empty list so the success path always runs; an empty result
     * then leads straight to the action.
     */
    public static void noticePopup(Context context, Action.P0 action) {
        RxDataManager.getInstance().getNotice().compose(RxUtil.applyScheduler())
            .onErrorReturn(throwable -> {
                // A NoSuchDataException means there are no notices, so no toast is shown for it.
                if (!(throwable instanceof RxUtil.NoSuchDataException))
                    UsToast.show(context, throwable.getMessage());
                return new UsList<>();
            })
            .subscribe(new NetworkObserver<UsList<NoticeItem>>(context) {
                @Override
                protected void onHandleSuccess(UsList<NoticeItem> noticeItems) {
                    // The hidden-notice records are read through the same scheduler helper before
                    // any filtering happens.
                    Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(context, null).localWorkDao().getNoticeGoneList())
                            .compose(RxUtil.applyScheduler())
                            .onErrorReturn(throwable -> {
                                // A NullPointerException from the lookup is treated as an expired
                                // login session: a one-button notice is shown, and its listener
                                // lambda sends the user to LoginActivity. Any other error gives an
                                // empty hidden list.
                                if (throwable instanceof NullPointerException)
                                    UsDlgSimple.build(context, (AbstListenDialog.OnListenDialogListener) () -> {
                                                DefCommon.finishAndNextActivity(context, LoginActivity.class);})
                                            .setTitle(R.string.common_notify)
                                            .setMsg(R.string.msg_expire_login_session)
                                            .removeNegativeButton().show();
                                return new ArrayList<>();
                            })
                            .subscribe(new LocalDbObserver<List<LocalWorkDeleteLog>>(context) {
                                @Override
                                protected void onHandleSuccess(List<LocalWorkDeleteLog> localWorkDeleteLogs) {
                                    // The iterator is handed to the lambda so items can be removed
                                    // while the list is being walked.
                                    noticeItems.forEachIterator((i, item) -> {
                                        // This is a plain string comparison, so it follows
                                        // chronological order only when both strings use the same
                                        // fixed-width digit format.
                                        if (item.getDate().compareTo("20220701") < 0) i.remove();
                                        else if (!localWorkDeleteLogs.isEmpty()) {
                                            for (LocalWorkDeleteLog goneLog : localWorkDeleteLogs) {
                                                // The key is the notice id's decimal text joined to
                                                // the date text and parsed as a long; for example,
                                                // id 7 with date text "123" gives 7123. It must
                                                // match the formula used in showNoticeDlg.
                                                if (goneLog.ID == Long.parseLong(item.getNoticeId() + item.getDate())) {
                                                    i.remove();
                                                    break;
                                                }
                                            }
                                        }
                                    });
                                }

                                @Override
                                protected void onHandleFinal() {
                                    // If any notices remain, the action is handed to the dialog;
                                    // otherwise it runs right away.
                                    if (!noticeItems.isEmpty()) {
                                        showNoticeDlg(context, noticeItems, action);
                                    } else if (action != null) action.apply();
                                }
                            });
                }
            });
    }

    public static void showNoticeDlg(Context context, UsList<NoticeItem> items) {
        showNoticeDlg(context, items, null);
    }

    /**
     * items must not be empty, because the first notice shown is items.get(size - 1).
     */
    public static void showNoticeDlg(Context context, UsList<NoticeItem> items, Action.P0 action) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View customContentLayoutView = inflater.inflate(R.layout.dlg_notice, null);
        UsEditText etTitle = customContentLayoutView.findViewById(R.id.etTitle);
        etTitle.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        TextView etContent = customContentLayoutView.findViewById(R.id.etContent);
        etContent.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        UsEditText etSeq = customContentLayoutView.findViewById(R.id.etSeq);
        UsDateView dvDate = customContentLayoutView.findViewById(R.id.dvDate);
        dvDate.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);

        UsDlgSimple dialog = UsDlgSimple.build(context)
                .setTitle(R.string.submenu_title_cmn_notice)
                .setView(customContentLayoutView)
                .setNeutralButton(R.string.btn_never_see_again)
                .setNegativeButton(R.string.btn_next)
                .setUnRegistAutoCloseDialog(false);

        // A one-element array lets the click lambdas replace the current notice, which a plain
        // local variable could not be.
        final NoticeItem[] item = {items.get(items.size()-1)};
        String title = item[0].getNoticeTitle();
        String content = item[0].getNoticeContent();
        String date = item[0].getDate();
        String seq = String.valueOf(item[0].getNoticeId());

        etTitle.setText(title);
        etContent.setText(content);
        etSeq.setText(seq);
        dvDate.setDate(date);

        dialog.removePositiveButton();
        // 마지막으로 보여줄 공지라면 다음 대신 닫기 버튼을 보여준다.
        int firstIdx = items.indexOf(items.find(
                item1 -> item1.getDate().equals(dvDate.getDateText())
                        && String.valueOf(item1.getNoticeId()).equals(etSeq.getText())));

        if (firstIdx == 0) dialog.setNegativeButton(R.string.btn_close);

        AlertDialog alertDialog = dialog.show();
        // If show returns no dialog, no button handlers are attached.
        if (alertDialog == null) return;
        // 다시 보지 않기: 현재 공지를 숨김 목록에 저장하고 다음 공지를 보여준다.
        alertDialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(v -> {
            // The position is recovered from the fields, because items shrinks whenever a notice
            // is hidden.
            int itemIdx = items.indexOf(items.find(
                    item1 -> item1.getDate().equals(dvDate.getDateText())
                            && String.valueOf(item1.getNoticeId()).equals(etSeq.getText())));
            LocalWorkDeleteLog localWorkDeleteLog = new LocalWorkDeleteLog();
            NoticeItem curNotice = items.get(itemIdx);
            // Uses the same id-plus-date key that noticePopup filters on, so this notice is
            // skipped next time.
            localWorkDeleteLog.ID = Long.parseLong(curNotice.getNoticeId() + curNotice.getDate());
            // DT_DATE and DS_TABLENAME hold the notice's date and title in this record.
            localWorkDeleteLog.DT_DATE = curNotice.getNoticeDate();
            localWorkDeleteLog.DS_TABLENAME = curNotice.getNoticeTitle();

            Observable.fromCallable(() -> WorkDatabase.getWorkDatabase(context, null).localWorkDao().insertNoticeGone(localWorkDeleteLog))
                    .compose(RxUtil.applyScheduler())
                    .subscribe(new LocalDbObserver<Long>(context) {
                        @Override
                        protected void onHandleSuccess(Long aLong) {
                            // The notice leaves the in-memory list only after the insert succeeds.
                            items.remove(curNotice);
                        }

                        @Override
                        protected void onHandleFinal() {
                            // After a removal, index itemIdx - 1 holds the next notice toward the
                            // front. For example, with three items while index 2 is shown: the
                            // size drops to 2, index 1 is shown, and because 1 equals size - 1 the
                            // negative button is hidden.
                            if (items.size() > 0) {
                                if (itemIdx != 0) {
                                    item[0] = items.get(itemIdx - 1);
                                    if (itemIdx - 1 == items.size() - 1)
                                        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
                                    if (itemIdx - 1 == 0) {
                                        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.btn_close);
                                    }
                                    String nextTitle = item[0].getNoticeTitle();
                                    String nextContent = item[0].getNoticeContent();
                                    String nextDate = item[0].getDate();
                                    String nextSeq = String.valueOf(item[0].getNoticeId());
                                    etTitle.setText(nextTitle);
                                    etContent.setText(nextContent);
                                    dvDate.setDate(nextDate);
                                    etSeq.setText(nextSeq);
                                }
                            }
                        }
                    });
            // This check runs right after subscribing, not in the observer, so hiding the front
            // notice closes the dialog and runs the action without waiting for the insert.
            if (itemIdx == 0) {
                dialog.dismiss();
                if (action != null) action.apply();
            }
        });
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            // Stays true only when there is no earlier index to move to, meaning the current index
            // is 0 or no item matched.
            boolean closable = true;
            int itemIndex = items.indexOf(items.find(
                    item1 -> item1.getDate().equals(dvDate.getDateText())
                            && String.valueOf(item1.getNoticeId()).equals(etSeq.getText())));

            if (itemIndex - 1 >= 0) {
                item[0] = items.get(itemIndex - 1);
                String nextTitle = item[0].getNoticeTitle();
                String nextContent = item[0].getNoticeContent();
                String nextDate = item[0].getDate();
                String nextSeq = String.valueOf(item[0].getNoticeId());
                etTitle.setText(nextTitle);
                etContent.setText(nextContent);
                dvDate.setDate(nextDate);
                etSeq.setText(nextSeq);
                
                // The negative button becomes a previous button only while its text is blank, so
                // its listener is installed at most once while the text stays set.
                if (itemIndex - 1 != items.size() - 1) {
                    Button button = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                    if (button.getVisibility() != View.VISIBLE) button.setVisibility(View.VISIBLE);
                    if (StringUtils.isBlank(button.getText())) {
                        button.setText(R.string.btn_prev);
                        button.setOnClickListener(btnClickListener -> {
                            int currentIdx = items.indexOf(items.find(item1 -> item1.getDate().equals(dvDate.getDateText())
                                    && String.valueOf(item1.getNoticeId()).equals(etSeq.getText())));
                            // Steps toward the end of the list, but never past size - 1; for
                            // example, with size 3 at index 1 it moves to 2 and then hides the
                            // negative button.
                            if (currentIdx < items.size() - 1) currentIdx++;

                            NoticeItem prevItem = items.get(currentIdx);
                            String prevTitle = prevItem.getNoticeTitle();
                            String prevContent = prevItem.getNoticeContent();
                            String prevDate = prevItem.getDate();
                            String prevSeq = String.valueOf(prevItem.getNoticeId());
                            etTitle.setText(prevTitle);
                            etContent.setText(prevContent);
                            dvDate.setDate(prevDate);
                            etSeq.setText(prevSeq);

                            if (currentIdx == items.size() - 1)
                                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setVisibility(View.GONE);
                            
                            // After stepping back there is always a later notice, so the positive
                            // button reads next again.
                            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.btn_next);
                        });
                    }
                }
                closable = false;

                // Reaching index 0 relabels the button close, so the next click falls through to
                // the closable branch.
                if (itemIndex - 1 == 0) {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setText(R.string.btn_close);
                }
            }
            // Dismisses the dialog and only then runs the caller's action, so the action sees the
            // notice dialog closed.
            if (closable) {
                dialog.dismiss();
                if (action != null) action.apply();
            }
        });
    }
}
