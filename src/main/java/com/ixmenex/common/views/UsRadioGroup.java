/*
 * Fills a RadioGroup with buttons from one PreDefine set and keeps its own copy of the
 * checked-change listener, because RadioGroup gives no way to read it back. setPreDefine builds
 * the buttons and checks the first one. performCurrentCheckedChange uses the kept listener to
 * replay the current check without changing it.
 */
package com.ixmenex.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ixmenex.R;

/**
 * A radio group that can fill itself with a predefined set of buttons and fire its listener again.
 */
public class UsRadioGroup extends RadioGroup {
    /**
     * Button ids with their labels; the first is checked.
     */
    public enum PreDefine {
        INSPECTED(new int[]{R.id.rb_inspected_any, R.id.rb_inspected_n, R.id.rb_inspected_y},
                new int[]{R.string.rg_all, R.string.rg_inspected_n, R.string.rg_inspected_y}),
        TRANS_ALL(new int[]{R.id.rb_trans_all, R.id.rb_trans_no, R.id.rb_trans_yes},
                new int[]{R.string.rg_all, R.string.rg_trans_no, R.string.rg_trans_yes});

        /**
         * ids and titles are read pairwise by index, so both arrays must have the same length;
         * setPreDefine reads only as many titles as there are ids.
         */
        final int[] ids, titles;

        PreDefine(int[] ids, int[] titles) {
            this.ids = ids;
            this.titles = titles;
        }
    }

    private OnCheckedChangeListener mListener;

    public UsRadioGroup(Context context) {
        super(context);
    }

    public UsRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPreDefine(PreDefine preDefine) {
        // Drops earlier buttons so a second call replaces the set rather than appending to it; the
        // ids are fixed resource ids and would otherwise appear twice.
        removeAllViews();
        for (int i = 0; i < preDefine.ids.length; i++) {
            RadioButton button = new RadioButton(getContext());
            button.setId(preDefine.ids[i]);
            button.setText(preDefine.titles[i]);
            addView(button);
        }
        // Index 0 is the default choice; an empty ids array would throw here.
        check(preDefine.ids[0]);
    }

    public int getCheckedId() {
        return getCheckedRadioButtonId();
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        super.setOnCheckedChangeListener(listener);
        // Kept beside the superclass's copy because performCurrentCheckedChange needs to call it.
        mListener = listener;
    }

    /**
     * Tells the listener of the current check again.
     */
    public void performCurrentCheckedChange() {
        // With nothing checked, RadioGroup reports -1, and that is what the listener receives.
        if (mListener != null) mListener.onCheckedChanged(this, getCheckedRadioButtonId());
    }
}
