/*
 * Wraps a single-line EditText inside the AbstView content. An editor action that counts as Enter
 * calls the Enter listener, then the value listener. Losing focus calls the value listener again,
 * so a value is also reported when the user leaves the box without pressing Enter. The bound CDS
 * is kept apart from the text: setText and typing leave it alone, and only clear and the setCDS
 * methods change it. The side button checks the text through an optional Validater, and
 * setMinMaxValue adds a filter that rejects any edit which could no longer become a number in
 * range.
 */
package com.ixmenex.common.views;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixmenex.R;
import com.ixmenex.common.domain.CDS;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A labelled one-line text box. It may hold a code/display pair (CDS) besides its text, reports
 * Enter (the scanners end a code with it) and a committed value (Enter or focus loss).
 */
public class UsEditText extends AbstView {
    public interface OnKeyEnterDownListener {
        void onKeyEnterDown(String text);
    }

    public interface OnGetValueListener {
        void onGetValue(String text);
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    private final EditText mEditText;
    private CDS mCDS;
    private Validater mValidater;
    private OnKeyEnterDownListener mOnKeyEnterDownListener;
    private OnGetValueListener mOnGetValueListener;

    public UsEditText(Context context) {
        this(context, null);
    }

    public UsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEditText = new EditText(context);
        mEditText.setSingleLine(true);
        // IME_ACTION_DONE gives the soft keyboard an action key whose press arrives as an editor
        // action without a KeyEvent.
        mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        mContent.addView(mEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        setStyle(0);
        mEditText.setOnEditorActionListener((v, actionId, event) -> {
            // Without a KeyEvent (a soft-keyboard action), any action other than IME_NULL counts
            // as Enter. With a KeyEvent (a hardware or scanner Enter), only the ACTION_DOWN of
            // Enter counts, so the matching key-up does not report the value a second time.
            boolean enter = event == null ? actionId != EditorInfo.IME_NULL
                    : event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (enter) {
                // The Enter listener runs before the value listener, and both receive the same
                // text.
                if (mOnKeyEnterDownListener != null) mOnKeyEnterDownListener.onKeyEnterDown(getText());
                if (mOnGetValueListener != null) mOnGetValueListener.onGetValue(getText());
            }
            // Consumes soft actions and both the down and up events of Enter, so the default
            // editor action does not also run; other keys are passed on.
            return enter || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
        });
        mEditText.setOnFocusChangeListener((v, hasFocus) -> {
            // Runs only when focus is lost, so gaining focus reports nothing.
            if (!hasFocus && mOnGetValueListener != null) mOnGetValueListener.onGetValue(getText());
        });
    }

    /**
     * Never null.
     */
    public String getText() {
        return mEditText.getText().toString();
    }

    public void setText(String text) {
        // Leaves mCDS bound, so the bound code may no longer match the visible text.
        mEditText.setText(text);
    }

    public void setIntText(int value) {
        setText(String.valueOf(value));
    }

    public void setHint(String hint) {
        mEditText.setHint(hint);
    }

    public void setHint(int hintRes) {
        mEditText.setHint(hintRes);
    }

    public boolean isEmpty() {
        return getText().isEmpty();
    }

    /**
     * Empties the text and unbinds the code.
     */
    public void clear() {
        mCDS = null;
        setText("");
    }

    /**
     * Null when no code is bound.
     */
    public CDS getCDS() {
        return mCDS;
    }

    /**
     * Binds the pair and shows its display text; null only unbinds.
     */
    public void setCDS(CDS cds) {
        mCDS = cds;
        // With null the current text is kept; only the binding is dropped.
        if (cds != null) setText(cds.getDisplay());
    }

    public void setCDS(String code, String display) {
        setCDS(new CDS(code, display));
    }

    /**
     * Binds the pair and shows "code : display".
     */
    public void setCDSConlon(CDS cds) {
        mCDS = cds;
        // Code "A1" with display "Red" shows "A1 : Red".
        setText(cds.getCode() + " : " + cds.getDisplay());
    }

    public void setOnKeyEnterDownListener(OnKeyEnterDownListener listener) {
        mOnKeyEnterDownListener = listener;
    }

    public void setOnGetValueListener(OnGetValueListener listener) {
        mOnGetValueListener = listener;
    }

    public void setTextChangedListener(OnTextChangedListener listener) {
        // Each call adds another watcher, and earlier watchers stay active.
        addTextChangedListener(listener);
    }

    public void addTextChangedListener(OnTextChangedListener listener) {
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                listener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Upper-cases what is typed or set, not only what is shown.
     */
    public void setAllCaps(boolean allCaps) {
        List<InputFilter> filters = new ArrayList<>();
        // Drops any existing AllCaps filter so repeated calls do not stack, and keeps all other
        // filters, such as the min/max filter.
        for (InputFilter f : mEditText.getFilters()) if (!(f instanceof InputFilter.AllCaps)) filters.add(f);
        if (allCaps) filters.add(new InputFilter.AllCaps());
        mEditText.setFilters(filters.toArray(new InputFilter[0]));
    }

    public void setFilters(InputFilter[] filters) {
        // Replaces every filter, including those from setAllCaps and setMinMaxValue.
        mEditText.setFilters(filters);
    }

    /**
     * Whether the text can be typed in; the side button keeps working.
     */
    public void setEditEnable(boolean enable) {
        // Only user input is blocked; setText and the side button still work.
        mEditText.setFocusable(enable);
        mEditText.setFocusableInTouchMode(enable);
        mEditText.setCursorVisible(enable);
    }

    public void setReadOnly(boolean readOnly) {
        setEditEnable(!readOnly);
    }

    /**
     * 0 is a plain text box, 5 a box picked through the side button.
     */
    public void setStyle(int style) {
        // Any value other than 5 gets the plain text box background.
        mEditText.setBackgroundResource(style == 5 ? R.drawable.us_edit_picker : R.drawable.us_edit_text);
    }

    public void setValidater(Validater validater) {
        mValidater = validater;
    }

    @Override
    protected boolean onValidate() {
        // With no validator set, the side button always proceeds.
        return mValidater == null || mValidater.validate(getContext(), getText());
    }

    /**
     * Numbers only, from min to max.
     */
    public void setMinMaxValue(int min, int max) {
        // The sign flag is added only when min is negative, so a minus sign can be typed only
        // then.
        setInputType(InputType.TYPE_CLASS_NUMBER | (min < 0 ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(mEditText.getFilters()));
        filters.add((source, start, end, dest, dstart, dend) -> {
            // Builds the text as it would read after the edit: the kept prefix, the inserted text,
            // then the kept suffix.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
            // An empty box and a lone "-" (when min is below 0) are accepted, so the user can
            // clear the box or start a negative number.
            if (result.isEmpty() || result.equals("-") && min < 0) return null;
            try {
                // An input filter accepts the edit by returning null and rejects it by returning
                // "". Text that Long.parseLong cannot read is rejected.
                return canReach(result, min, max) ? null : "";
            } catch (NumberFormatException e) {
                return "";
            }
        });
        mEditText.setFilters(filters.toArray(new InputFilter[0]));
    }

    /**
     * Whether the typed text, or a number it can still grow into by appending digits, lies in min..max.
     */
    private static boolean canReach(String text, int min, int max) {
        boolean negative = text.startsWith("-");
        long magnitude = Math.abs(Long.parseLong(text));
        // The casts to long stop Math.abs(Integer.MIN_VALUE) from overflowing.
        long limit = Math.max(Math.abs((long) min), Math.abs((long) max));
        // Each pass tries one more appended digit, while the smallest reachable number stays
        // within limit. The p / 10 test ends the loop when magnitude is 0. Example with min 10 and
        // max 50: "3" fails at p=1 (3..3) but passes at p=10 (30..39), while "6" stops after p=1
        // because 60 exceeds 50, so it is rejected.
        for (long p = 1; magnitude * p <= limit && p / 10 <= limit; p *= 10) {
            // The numbers that appending digits can reach; magnitude 3 with p=100 gives 300..399.
            long lo = magnitude * p, hi = lo + p - 1;
            // For negative text the range is mirrored. Example with min -20: "-3" gives -3..-3 at
            // p=1, which lies in range.
            long from = negative ? -hi : lo, to = negative ? -lo : hi;
            if (from <= max && to >= min) return true;
        }
        return false;
    }

    public void setInputType(int type) {
        mEditText.setInputType(type);
    }

    public void setSelectAll() {
        mEditText.selectAll();
    }

    public void setSelectLast() {
        mEditText.setSelection(mEditText.length());
    }

    public void requestFocusText() {
        mEditText.requestFocus();
    }

    @Override
    public boolean isFocused() {
        // Reports the inner EditText's focus, because the row itself is not what takes focus.
        return mEditText.isFocused();
    }

    public void hideSoftInputAndClearFocus() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
        // clearFocus fires the focus listener with hasFocus false, so the value listener is called
        // here too.
        mEditText.clearFocus();
    }

    public EditText getEditText() {
        return mEditText;
    }
}
