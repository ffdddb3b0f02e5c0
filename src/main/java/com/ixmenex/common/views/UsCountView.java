/*
 * Builds a horizontal bar: the reading indicator, then eight counters in the order they are
 * created (total, success, error, desired, insp, inventory, read, diff), then the toggle button.
 * Each Counter owns its TextView and its value. set updates both, and show also makes the counter
 * visible, so every counter except total first appears on its first setter call. The toggle
 * chooses between Start and Stop from the indicator's selected state, so callers must keep
 * isReading in step with the scanner.
 */
package com.ixmenex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.scanner.ScannerHelper;

/**
 * A bar of counters (total always, the others once set), the reading state and a button that
 * starts or stops reading. Main thread only.
 */
public class UsCountView extends LinearLayout {
    /**
     * Not static, so it can call the bar's getContext and addView and place its own TextView in
     * the bar.
     */
    private final class Counter {
        final TextView view = new TextView(getContext());
        final int labelRes;
        int value;

        Counter(int labelRes, boolean shown) {
            this.labelRes = labelRes;
            view.setPadding(8, 0, 8, 0);
            view.setVisibility(shown ? VISIBLE : GONE);
            // Each visible counter gets an equal share of the spare width; GONE counters take no
            // space.
            addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            set(0);
        }

        void set(int value) {
            this.value = value;
            // Shows the label string, a space, then the value.
            view.setText(getContext().getString(labelRes) + " " + value);
        }

        void show(int value) {
            view.setVisibility(VISIBLE);
            set(value);
        }
    }

    private final UsCountTextView mReading;
    /**
     * The field order here differs from the creation order below, and the creation order is what
     * sets the on-screen order.
     */
    private final Counter mTotal, mSuccess, mError, mDesired, mInsp, mInventory, mDiff, mReadingCnt;
    private final UsButton mToggle;

    public UsCountView(Context context) {
        this(context, null);
    }

    public UsCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        mReading = new UsCountTextView(context);
        mReading.setText(R.string.count_reading);
        addView(mReading);
        mTotal = new Counter(R.string.count_total, true);
        mSuccess = new Counter(R.string.count_success, false);
        mError = new Counter(R.string.count_error, false);
        mDesired = new Counter(R.string.count_desired, false);
        mInsp = new Counter(R.string.count_insp, false);
        mInventory = new Counter(R.string.count_inventory, false);
        // Created before mDiff, so the read counter sits to the left of the diff counter.
        mReadingCnt = new Counter(R.string.count_read, false);
        mDiff = new Counter(R.string.count_diff, false);
        mToggle = new UsButton(context);
        mToggle.setText(R.string.count_toggle);
        mToggle.setOnClickListener(v -> {
            // The indicator's selected state is the only input here: while it is selected the
            // click stops reading, and otherwise it starts.
            if (mReading.isSelected()) ScannerHelper.Stop();
            else ScannerHelper.Start();
        });
        addView(mToggle);
    }

    /**
     * Every counter back to 0.
     */
    public void clear() {
        // Resets only the values; visibility is kept, so a counter that is already shown now shows
        // 0.
        for (Counter c : new Counter[]{mTotal, mSuccess, mError, mDesired, mInsp, mInventory, mDiff, mReadingCnt}) c.set(0);
    }

    public void setTotal(int total) {
        mTotal.set(total);
    }

    public int getTotal() {
        return mTotal.value;
    }

    public void addTotal(int count) {
        // Adds to the current value: 10 plus 3 gives 13.
        mTotal.set(mTotal.value + count);
    }

    public void setError(int error) {
        // show makes the error counter visible even when the value is 0.
        mError.show(error);
    }

    public int getError() {
        return mError.value;
    }

    public void setSuccess(int success) {
        mSuccess.show(success);
    }

    public void setDesired(int desired) {
        mDesired.show(desired);
    }

    public void setInsp(int insp) {
        mInsp.show(insp);
    }

    public void setInventoryCnt(int count) {
        mInventory.show(count);
    }

    public void setDiffCnt(int count) {
        mDiff.show(count);
    }

    public void decrementDiffCnt(int count) {
        // Has no lower bound: 5 minus 2 gives 3, and 1 minus 2 gives -1.
        mDiff.show(mDiff.value - count);
    }

    /**
     * A negative count lowers it.
     */
    public void incrementReadingCnt(int count) {
        mReadingCnt.show(mReadingCnt.value + count);
    }

    public void isReading(boolean reading) {
        mReading.isReading(reading);
        // Marks the toggle selected too, so both views follow the same reading state.
        mToggle.setSelected(reading);
    }

    public void setToggleButtonVisible(boolean visible) {
        mToggle.setVisibility(visible ? VISIBLE : GONE);
    }
}
