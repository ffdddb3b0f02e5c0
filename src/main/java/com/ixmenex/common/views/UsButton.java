/*
 * An AppCompatButton styled in code, with the us_button background and the us_button_text colour
 * list, and with text shown in the case it was given.
 */
package com.ixmenex.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.ixmenex.R;

/**
 * The app's button, in its own colours.
 */
public class UsButton extends AppCompatButton {
    public UsButton(Context context) {
        this(context, null);
    }

    public UsButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.us_button);
        setTextColor(getResources().getColorStateList(R.color.us_button_text));
        setAllCaps(false);
    }
}
