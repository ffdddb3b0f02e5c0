/*
 * A TextView on the us_reading background. It keeps the reading state as the view's selected flag,
 * so UsCountView's toggle can read that state back with isSelected.
 */
package com.ixmenex.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixmenex.R;

/**
 * A text that shows whether the scanner is reading.
 */
public class UsCountTextView extends AppCompatTextView {
    public UsCountTextView(Context context) {
        this(context, null);
    }

    public UsCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.us_reading);
    }

    public void isReading(boolean reading) {
        setSelected(reading);
    }
}
