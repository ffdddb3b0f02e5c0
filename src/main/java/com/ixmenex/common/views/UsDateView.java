/*
 * Fills the AbstView content with a from text, a "~" and a to text; single mode hides the last
 * two. Tapping a date text opens a DatePickerDialog at that end's stored date. The chosen date is
 * stored as yyyyMMdd, shown through display, and reported to the listener with its Type, the old
 * date and the new date. setDate and setToday set both ends, so switching to range mode later
 * shows the same date at each end.
 */
package com.ixmenex.common.views;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.ixmenex.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A labelled date, or a from~to range, picked in a date dialog. Dates go in and out as yyyyMMdd
 * and show as yyyy-MM-dd. Both start at today.
 */
public class UsDateView extends AbstView {
    public static final int SELECTION_MODE_SINGLE = 0;
    public static final int SELECTION_MODE_RANGE = 1;

    /**
     * Which date was picked; a single date counts as FROM.
     */
    public enum Type {
        FROM, TO
    }

    public interface OnDateSelectedListener {
        void onDateSelected(Type type, String oldDate, String newDate);
    }

    private final TextView mFrom, mTilde, mTo;
    private String mFromDate, mToDate;
    private OnDateSelectedListener mOnDateSelectedListener;

    public UsDateView(Context context) {
        this(context, null);
    }

    public UsDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The order of the addView calls places the from text, then "~", then the to text in the
        // content.
        mFrom = newDateText(Type.FROM);
        mTilde = new TextView(context);
        mTilde.setText("~");
        mContent.addView(mTilde);
        mTo = newDateText(Type.TO);
        // Starts in single mode, so only the from text is visible.
        setSelectionMode(SELECTION_MODE_SINGLE);
        setToday();
    }

    private TextView newDateText(Type type) {
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setBackgroundResource(R.drawable.selector_us_date_view);
        text.setOnClickListener(v -> pick(type));
        mContent.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return text;
    }

    private void pick(Type type) {
        String date = type == Type.TO ? mToDate : mFromDate;
        // Expects the stored date to be 8 digits in yyyyMMdd form. The month is reduced by 1
        // because DatePickerDialog counts months from 0.
        int y = Integer.parseInt(date.substring(0, 4)), m = Integer.parseInt(date.substring(4, 6)) - 1, d = Integer.parseInt(date.substring(6, 8));
        new DatePickerDialog(getContext(), (view, year, month, day) -> {
            // Adds 1 back to the 0-based month and zero-pads to 8 digits. Locale.ROOT keeps the
            // digits ASCII.
            String picked = String.format(Locale.ROOT, "%04d%02d%02d", year, month + 1, day);
            if (type == Type.TO) setTo(picked);
            else setFrom(picked);
            // date holds the value from when the dialog was opened, so the listener gets the old
            // date alongside the new one.
            if (mOnDateSelectedListener != null) mOnDateSelectedListener.onDateSelected(type, date, picked);
        }, y, m, d).show();
    }

    public void setSelectionMode(int mode) {
        int visibility = mode == SELECTION_MODE_RANGE ? VISIBLE : GONE;
        mTilde.setVisibility(visibility);
        mTo.setVisibility(visibility);
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        mOnDateSelectedListener = listener;
    }

    /**
     * Sets the date, and in range mode both ends.
     */
    public void setDate(String date) {
        setFrom(date);
        // In single mode the hidden to date is updated as well.
        setTo(date);
    }

    public void setToday() {
        // Locale.ROOT keeps ASCII digits whatever the device locale, which pick's parsing relies
        // on.
        setDate(new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date()));
    }

    private void setFrom(String date) {
        mFromDate = date;
        mFrom.setText(display(date));
    }

    private void setTo(String date) {
        mToDate = date;
        mTo.setText(display(date));
    }

    private static String display(String date) {
        // Only an 8-digit string is reformatted, to yyyy-MM-dd; null and other strings are shown
        // as given.
        return date != null && date.matches("\\d{8}") ? date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6) : date;
    }

    public String getDateText() {
        // The same value as getFromDateText; in single mode this is the only date.
        return mFromDate;
    }

    public String getFromDateText() {
        return mFromDate;
    }

    public String getToDateText() {
        return mToDate;
    }

    public void setDateEnabled(boolean enabled) {
        // Disabled date texts do not run their click listeners, so no picker opens. The title and
        // side button are unaffected.
        mFrom.setEnabled(enabled);
        mTo.setEnabled(enabled);
    }
}
