/*
 * Builds a horizontal row in code: a title TextView with 30% of the width, a content LinearLayout
 * with 70% that subclasses fill, and a UsButton. The title is hidden while empty, and the button
 * is hidden unless useSideButton(true) is called. A click on the side button reaches the
 * registered listener only when onValidate returns true, which lets subclasses such as UsEditText
 * block it. The constructor reads app:title and app:useSideButton from a layout. setEnabled
 * reaches the content's direct children and the button, but not the title.
 */
package com.ixmenex.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.dialog.UsToast;

/**
 * A labelled input row: title, the content of the subclass and an optional side button.
 */
public abstract class AbstView extends LinearLayout {
    /**
     * Checks a value before the side button acts. With a null context no message is shown.
     */
    public interface Validater {
        /**
         * Returns whether text passes. The context is used only to show a message.
         */
        boolean validate(Context context, String text);

        /**
         * At least five characters.
         */
        Validater DefaultLength = (context, text) -> {
            // Null fails. "abcd" (4 characters) fails and shows the message with 5 as its
            // argument; "abcde" passes.
            boolean valid = text != null && text.length() >= 5;
            if (!valid && context != null) UsToast.show(context, R.string.msg_default_input_upper_length, 5);
            return valid;
        };
    }

    protected final TextView mTitle;
    protected final LinearLayout mContent;
    protected final UsButton mButton;
    private View.OnClickListener mOnButtonClickListener;

    public AbstView(Context context) {
        this(context, null);
    }

    public AbstView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mTitle = new TextView(context);
        mTitle.setVisibility(GONE);
        // A width of 0 with a weight lets the 0.3/0.7 weights alone decide how the width is
        // shared.
        addView(mTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.3f));
        mContent = new LinearLayout(context);
        mContent.setGravity(Gravity.CENTER_VERTICAL);
        addView(mContent, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 0.7f));
        mButton = new UsButton(context);
        mButton.setText(R.string.view_side_button);
        mButton.setVisibility(GONE);
        mButton.setOnClickListener(v -> {
            // The listener is checked first, so with no listener onValidate never runs and no
            // validation toast appears.
            if (mOnButtonClickListener != null && onValidate()) mOnButtonClickListener.onClick(v);
        });
        addView(mButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // a layout's app:title and app:useSideButton
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.title});
        // getString returns null when the attribute is absent, which keeps the title hidden.
        setTitle(a.getString(0));
        a.recycle();
        a = context.obtainStyledAttributes(attrs, new int[]{R.attr.useSideButton});
        // The side button stays hidden unless the layout sets the attribute to true.
        useSideButton(a.getBoolean(0, false));
        a.recycle();
    }

    /**
     * 0 leaves the row without a title.
     */
    public void setTitle(int titleRes) {
        setTitle(titleRes == 0 ? null : getContext().getString(titleRes));
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        // An empty string hides the title just as null does.
        mTitle.setVisibility(title == null || title.isEmpty() ? GONE : VISIBLE);
    }

    public String getTitle() {
        return mTitle.getText().toString();
    }

    /**
     * The share of the width the title takes, e.g. 0.3.
     */
    public void setTitleWeight(float weight) {
        ((LayoutParams) mTitle.getLayoutParams()).weight = weight;
        ((LayoutParams) mContent.getLayoutParams()).weight = 1 - weight;
        // Changed weights on existing LayoutParams take effect only after a new layout pass. For
        // example, 0.4 gives the content 0.6.
        requestLayout();
    }

    public void useSideButton(boolean use) {
        mButton.setVisibility(use ? VISIBLE : GONE);
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        mOnButtonClickListener = listener;
    }

    public void performButtonClick() {
        mButton.performClick();
    }

    public void setButtonEnabled(boolean enabled) {
        mButton.setEnabled(enabled);
    }

    /**
     * Runs before the side button's listener; false stops it.
     */
    protected boolean onValidate() {
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Only direct children of mContent are changed, so views nested deeper keep their own
        // enabled state.
        for (int i = 0; i < mContent.getChildCount(); i++) mContent.getChildAt(i).setEnabled(enabled);
        mButton.setEnabled(enabled);
    }
}
