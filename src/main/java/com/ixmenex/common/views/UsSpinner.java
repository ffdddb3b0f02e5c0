/*
 * Shows the chosen code/display pair in a text box inside AbstView's content and opens a list
 * dialog of the held choices on a tap of the text, the button or performClick. Opening first asks
 * the before-open listener. Then, once, it runs the initialize listener on a worker thread, which
 * can fill the list through add or addAll, and posts the dialog to the main thread when that
 * returns true. A pick in the dialog, by long press or the positive button, goes through select,
 * which updates the text and tells the spinner listener.
 */
package com.ixmenex.common.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.dialog.UsDlgListView;
import com.ixmenex.common.dialog.UsToast;
import com.ixmenex.common.domain.CDS;
import com.ixmenex.common.domain.CDSList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;
import com.ixmenex.common.views.listview.UsListView;

import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

/**
 * A labelled choice among code/display pairs, picked from a list dialog.
 */
public class UsSpinner extends AbstView {
    public interface OnSpinnerListener {
        void onSelected(CDS cds);
    }

    public interface OnSpinnerBeforeOpenListener {
        boolean onBeforeOpen();
    }

    /**
     * Runs off the main thread on the first touch, e.g. to load the choices; true opens the list.
     */
    public interface OnInitializeTouchListener {
        /**
         * Returning true opens the list at once; returning false or throwing IOException keeps the
         * listener so the next touch tries again.
         */
        boolean onInitialize(Context context, UsSpinner spinner) throws IOException;
    }

    /**
     * Shared by the loading thread and the UI; add, addAll, contains and the clearing in clear
     * lock on this spinner.
     */
    private final CDSList mCdsList = new CDSList();
    private final TextView mText;
    private CDS mSelected;
    private int mDisplayType, mHeaderTitleRes;
    private UsDlgListView.ListViewHeight mListViewHeight = UsDlgListView.ListViewHeight.WRAP_CONTENT;
    private OnSpinnerListener mOnSpinnerListener;
    private OnSpinnerBeforeOpenListener mOnBeforeOpenListener;
    private OnInitializeTouchListener mOnInitializeTouchListener;

    public UsSpinner(Context context) {
        this(context, null);
    }

    public UsSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER_VERTICAL);
        mText.setOnClickListener(v -> open());
        mContent.addView(mText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Style 0, the drop-down box, is the default look.
        setSpinnerIconStyle(0);
        setOnButtonClickListener(v -> open());
    }

    /**
     * Opens the choices, as a touch does.
     */
    @Override
    public boolean performClick() {
        // The super call keeps the usual click handling and accessibility event; the list opens
        // whatever it returns.
        super.performClick();
        open();
        return true;
    }

    private void open() {
        // A false answer cancels this opening only.
        if (mOnBeforeOpenListener != null && !mOnBeforeOpenListener.onBeforeOpen()) return;
        OnInitializeTouchListener init = mOnInitializeTouchListener;
        if (init == null) {
            showList();
            return;
        }
        // Cleared before the thread starts, so taps while it runs open the list at once with
        // whatever has been added so far instead of starting a second load.
        mOnInitializeTouchListener = null;
        // The worker thread cannot show a dialog, so showList is posted back to the main looper.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                // The spinner itself is passed so the listener can fill it before the list is
                // shown.
                if (init.onInitialize(getContext(), this)) main.post(this::showList);
                else mOnInitializeTouchListener = init;
            } catch (IOException e) {
                mOnInitializeTouchListener = init;
                UsToast.show(getContext(), e.getMessage());
            }
        }).start();
    }

    private void showList() {
        UsDlgListView.build(getContext(), mListViewHeight, new UsDlgListView.OnLayoutInflateListener() {
            @Override
            public void onLayoutInflated(UsDlgListView dlg, UsListView listView) {
                // One DISPLAY column of selectable rows; a long press picks the row's choice at
                // once and closes the dialog.
                listView.setAdapter(adapter -> adapter.addHeader(DefHeader.DISPLAY, Properties.build().setTitleRes(mHeaderTitleRes).setWidth(250).setGravity(Gravity.START))
                        .isSelectRow(true).setOnRowLongClickListener(row -> {
                            select((CDS) row.getTag());
                            dlg.dismiss();
                            return true;
                        }));
                for (CDS cds : mCdsList) {
                    Row row = listView.newRow();
                    row.cell(DefHeader.DISPLAY).setText(cds.getDisplay());
                    row.setTag(cds);
                    // Compared by identity, so only the very object held as the choice is
                    // highlighted, not an equal copy.
                    if (cds == mSelected) listView.setSelectedRow(row);
                }
                listView.notifyDataSetChanged();
            }

            @Override
            public void onPositiveBtnClick(UsListView listView) {
                // With no row highlighted, the positive button leaves the choice unchanged.
                if (listView.getSelectedRow() != null) select((CDS) listView.getSelectedRow().getTag());
            }
        }).setTitle(getTitle()).show();
    }

    private void select(CDS cds) {
        mSelected = cds;
        mText.setText(shown(cds));
        // The listener hears every select, including null from clear and a repeat of the same
        // choice.
        performCdsSelectedListener();
    }

    private String shown(CDS cds) {
        // Example: code "A1" with display "Apple" shows "A1 : Apple" with display type 0 and
        // "Apple" with type 1; a null code always shows only the display.
        return cds == null ? "" : mDisplayType == 1 || cds.getCode() == null ? cds.getDisplay() : cds.getCode() + " : " + cds.getDisplay();
    }

    /**
     * May be called from a worker thread while the choices load.
     */
    public synchronized void add(CDS cds) {
        mCdsList.add(cds);
    }

    public synchronized void addAll(Collection<CDS> cdsList) {
        mCdsList.addAll(cdsList);
    }

    /**
     * Drops every choice; the listener is told of the empty choice (null).
     */
    public void clear() {
        synchronized (this) {
            mCdsList.clear();
        }
        // Done outside the lock because select touches the view and calls the listener.
        select(null);
    }

    public int size() {
        return mCdsList.size();
    }

    public synchronized boolean contains(CDS.Type type, String value) {
        for (CDS cds : mCdsList) {
            // Type CODE compares codes and any other type compares displays; a null value matches
            // a null field.
            if (Objects.equals(value, type == CDS.Type.CODE ? cds.getCode() : cds.getDisplay())) return true;
        }
        return false;
    }

    /**
     * Hands out the live list, so changes made to it show at the next opening.
     */
    public CDSList getCdsList() {
        return mCdsList;
    }

    /**
     * Null when nothing is chosen.
     */
    public CDS getSelectedCDS() {
        return mSelected;
    }

    public String getSelectedBy(CDS.Type type) {
        return mSelected == null ? null : type == CDS.Type.CODE ? mSelected.getCode() : mSelected.getDisplay();
    }

    public void set(int index) {
        // The index counts from 0 in the order the choices were added.
        select(mCdsList.get(index));
    }

    /**
     * The first matching code wins; with no match the choice and the listener are left untouched.
     */
    public void setByCode(String code) {
        for (CDS cds : mCdsList) {
            if (Objects.equals(code, cds.getCode())) {
                select(cds);
                return;
            }
        }
    }

    public void performCdsSelectedListener() {
        // Can be called directly to replay the current choice, null included.
        if (mOnSpinnerListener != null) mOnSpinnerListener.onSelected(mSelected);
    }

    public void setOnSpinnerListener(OnSpinnerListener listener) {
        mOnSpinnerListener = listener;
    }

    public void setOnSpinnerBeforeOpenListener(OnSpinnerBeforeOpenListener listener) {
        mOnBeforeOpenListener = listener;
    }

    public void setOnInitializeTouchListener(OnInitializeTouchListener listener) {
        mOnInitializeTouchListener = listener;
    }

    /**
     * 0 shows "code : display", 1 the display only.
     */
    public void setDisplayType(int displayType) {
        mDisplayType = displayType;
        // Redraws at once so the new format applies to the current choice.
        mText.setText(shown(mSelected));
    }

    /**
     * 0 draws the choice as a drop-down box, 1 as a plain text box.
     */
    public void setSpinnerIconStyle(int style) {
        // Any value other than 1 gives the drop-down box.
        mText.setBackgroundResource(style == 1 ? R.drawable.us_edit_text : R.drawable.us_spinner_box);
    }

    /**
     * Title of the column in the choice list.
     */
    public void setHeaderDisplayTitleRes(int titleRes) {
        mHeaderTitleRes = titleRes;
    }

    public void setListViewHeight(UsDlgListView.ListViewHeight height) {
        mListViewHeight = height;
    }
}
