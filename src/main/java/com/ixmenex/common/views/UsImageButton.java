package com.ixmenex.common.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.ixmenex.R;

/**
 * The app's image button, in the colours of {@link UsButton}.
 */
public class UsImageButton extends AppCompatImageButton {
    public UsImageButton(Context context) {
        this(context, null);
    }

    public UsImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(R.drawable.us_button);
    }
}
