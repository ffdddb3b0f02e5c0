/*
 * Shows a locating gauge as a vertical stack: a horizontal bar from 0 to 100, a centered value
 * text and a checkbox. updateProgress clamps each reading to 0..100 and keeps a window of recent
 * readings, five when averaging and otherwise one, then shows their mean in both the bar and the
 * text. The checkbox state goes to the listener set by subscribeToggleStatus.
 * changeComponentsVisibility shows or hides all three parts together.
 */
package com.ixmenex.usLibrary.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixmenex.R;

import java.util.ArrayDeque;
import java.util.Locale;

/**
 * A locating gauge: how near the searched tag is, 0 to 100, optionally as the average of the last
 * readings, with a switch for the reader's own locating mode.
 */
public class UsProgressView extends LinearLayout {
    public interface OnToggleStatusListener {
        void onToggle(boolean usingInventory);
    }

    private static final int AVERAGE_OF = 5;

    private final ProgressBar mBar;
    private final TextView mValue;
    private final CheckBox mToggle;
    /**
     * Clamped recent readings, oldest first; updateProgress trims it to at most AVERAGE_OF
     * entries, or one when not averaging.
     */
    private final ArrayDeque<Double> mLast = new ArrayDeque<>();
    private boolean mAverage;

    public UsProgressView(Context context) {
        this(context, null);
    }

    public UsProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mBar.setMax(100);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mValue = new TextView(context);
        mValue.setGravity(Gravity.CENTER);
        addView(mValue, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mToggle = new CheckBox(context);
        mToggle.setText(R.string.progress_use_inventory);
        addView(mToggle);
        // Starts the gauge at 0 with the text "0" and an empty window.
        clearProgress();
    }

    /**
     * Replaces any earlier listener; it fires only when the checked state actually changes.
     */
    public void subscribeToggleStatus(OnToggleStatusListener listener) {
        mToggle.setOnCheckedChangeListener((button, checked) -> listener.onToggle(checked));
    }

    /**
     * Whether the gauge shows the average of the last five readings instead of the last one.
     */
    public void setAverageCalculate(boolean average) {
        mAverage = average;
        // Cleared so readings taken under the other mode do not mix into the new mean.
        mLast.clear();
    }

    public boolean getComponentsVisibilityState() {
        // The bar stands for all three parts, since changeComponentsVisibility always sets them
        // together.
        return mBar.getVisibility() == VISIBLE;
    }

    public void changeComponentsVisibility(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden parts take no layout space.
        int visibility = visible ? VISIBLE : GONE;
        mBar.setVisibility(visibility);
        mValue.setVisibility(visibility);
        mToggle.setVisibility(visibility);
    }

    public void clearProgress() {
        mLast.clear();
        show(0);
    }

    public void updateProgress(double rssiOrLoc) {
        // When averaging, readings 80, 120 and -5 are stored as 80, 100 and 0, giving a mean of
        // 60; a sixth reading pushes out the oldest.
        mLast.addLast(Math.max(0, Math.min(100, rssiOrLoc)));
        while (mLast.size() > (mAverage ? AVERAGE_OF : 1)) mLast.removeFirst();
        double sum = 0;
        for (double v : mLast) sum += v;
        // The window is never empty at this point, because a reading was just added.
        show(sum / mLast.size());
    }

    private void show(double value) {
        // The bar rounds to an int, and the text uses Locale.ROOT so its digits do not depend on
        // the device locale; for example, 59.6 shows 60 in both.
        mBar.setProgress((int) Math.round(value));
        mValue.setText(String.format(Locale.ROOT, "%.0f", value));
    }
}
