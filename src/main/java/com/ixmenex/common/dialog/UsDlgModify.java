/*
 * Builds an edit dialog whose body is one vertical LinearLayout holding disabled display fields
 * first, then editable fields. The caller fills the dialog from
 * OnModifyListener.onInitializeModifyViews, which onBeforeCreateDialog invokes just before the
 * views are laid out, by calling newDisplayView and addModifyView. The OK and neutral buttons
 * always go through fixed delegates that pass this dialog to the listener, so the listener can
 * read the fields back from it.
 */
package com.ixmenex.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.ixmenex.R;
import com.ixmenex.common.views.AbstView;
import com.ixmenex.common.views.UsEditText;
import com.ixmenex.common.views.listview.AbstHeader;
import com.ixmenex.common.views.listview.Cell;
import com.ixmenex.common.views.listview.Properties;
import com.ixmenex.common.views.listview.Row;

import java.util.ArrayList;
import java.util.List;

public class UsDlgModify extends AbstListenDialog<UsDlgModify> {

    /**
     * Read-only fields from newDisplayView; they are always placed above modifyviews, whatever
     * order the two kinds were added in.
     */
    List<UsEditText> displayEditview = new ArrayList<>();
    /**
     * Editable fields from addModifyView, laid out in the order they were added.
     */
    List<AbstView> modifyviews = new ArrayList<>();
    /**
     * Created in the constructor, so it exists before onBeforeCreateDialog fills it and hands it
     * to dialogBuilder.
     */
    LinearLayout contentLayout;

    /**
     * Only onInitializeModifyViews and onOkButtonClick have to be implemented; every other member
     * defaults to a no-op or to false.
     */
    public interface OnModifyListener extends AbstDialog.OnDialogListener {
        /**
         * Views must be added from here; a view added after onBeforeCreateDialog has run is never
         * placed into contentLayout.
         */
        void onInitializeModifyViews(UsDlgModify dialog, Context context);

        @Override
        default void onNegativeBtnClick() {}

        @Override
        default void onPositiveBtnClick() {}

        @Override
        default void onShowingDailog(AlertDialog dialog, Button positiveButton, Button negativeButton) {}

        default boolean onScanBarcode(UsDlgModify dialog, String value) {
            return false;
        }

        default boolean onScanRfid(UsDlgModify dialog, String value) {
            return false;
        }

        default void onNeutralButtonClick(UsDlgModify dialog) {}
        void onOkButtonClick(UsDlgModify dialog);
    }

    /**
     * Kept with the specific interface type so the delegates and onBeforeCreateDialog can call the
     * modify-only methods.
     */
    OnModifyListener mCallback;

    /**
     * Passes this dialog rather than the DialogInterface, so the listener can reach the field
     * lists.
     */
    DialogInterface.OnClickListener mOnOkClickDelegate = (dialog, which) -> {
        if (mCallback != null) mCallback.onOkButtonClick(this);
    };
    DialogInterface.OnClickListener mOnNeutralClickDelegate = (dialog, which) -> {
        if (mCallback != null) mCallback.onNeutralButtonClick(this);
    };

    /**
     * None of the three scan hooks touches the fields or mCallback; each simply returns false.
     */
    @Override
    public boolean onScanBarcode(String value) {
        return false;
    }

    @Override
    public boolean onScanRfid(String value) {
        return false;
    }

    @Override
    public boolean onScanRfidTid(String rfid, String tid) {
        return false;
    }

    /**
     * Sets the default OK, negative and title; chained setters called after build() can replace
     * them.
     */
    public UsDlgModify(Context context, OnModifyListener callback) {
        super(context, callback);
        mCallback = callback;
        contentLayout = new LinearLayout(mContext);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        setUnRegistAutoCloseDialog(true);

        setPositiveButtonTitle(R.string.common_ok);
        setNegativeButton();
        setTitle(R.string.dlg_title_modify);
    }

    /**
     * Only the label changes; the click always goes through mOnOkClickDelegate, so onOkButtonClick
     * still fires.
     */
    public UsDlgModify setPositiveButtonTitle(int titleResId) {
        setPositiveButtonListener(titleResId, mOnOkClickDelegate);
        return this;
    }

    /**
     * The neutral button works the same way, always ending in onNeutralButtonClick.
     */
    @Override
    public UsDlgModify setNeutralButton(int titleResId) {
        setNeutralButtonListener(titleResId, mOnNeutralClickDelegate);
        return this;
    }

    public static UsDlgModify build(Context context, OnModifyListener callback) {
        return new UsDlgModify(context, callback);
    }

    /**
     * No row or header, so the view gets neither a title nor text.
     */
    public <T extends AbstView> T addModifyView(Class<T> clazz) {
        return addModifyView(clazz, null, null);
    }

    /**
     * T must have a public constructor taking a Context. Any exception is printed and swallowed.
     * If construction itself fails, null is returned. If a later step fails, the view is returned
     * but not added to modifyviews.
     */
    public <T extends AbstView> T addModifyView(Class<T> clazz, Row row, AbstHeader header) {
        AbstView view = null;
        try {
            view = clazz.getConstructor(Context.class).newInstance(mContext);

            // Prefill needs both row and header; with either missing the view stays blank.
            if (row != null && header != null) {
                Cell cell = row.cell(header);
                Properties properties = row.properties(header);
                view.setTitle(properties.getTitleRes());
                // Exact class match, so a subclass of UsEditText gets the title but not the cell
                // text or input type.
                if (clazz == UsEditText.class) {
                    ((UsEditText) view).setText(cell.getText());
                    // SUM columns get the plain number keyboard, which on its own allows digits
                    // only, without sign or decimal point.
                    if (properties.getHeaderType() == AbstHeader.Type.SUM) {
                        ((UsEditText) view).setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                }

            }
            modifyviews.add(settingView(view));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return (T) view;
    }

    /**
     * row must not be null. When the row has no cell for the header, the title comes from the
     * header and the text stays empty.
     */
    public UsEditText newDisplayView(Row row, AbstHeader header) {
        UsEditText view = new UsEditText(mContext);
        Cell cell = row.cell(header);
        if (cell != null) {
            Properties properties = row.properties(header);
            view.setTitle(properties.getTitleRes());
            view.setText(cell.getText());
        } else {
            view.setTitle(header.getTitleRes());
        }
        // Disabled so the value is shown but cannot be changed.
        view.setEnabled(false);
        // The return value is ignored because settingView changes the view in place.
        settingView(view);
        displayEditview.add(view);
        return view;
    }

    /**
     * Gives every field the same title weight, 0.3, whether it is a display field or an editable
     * one.
     */
    private AbstView settingView(AbstView view) {
        view.setTitleWeight(.3F);
        return view;
    }

    @Override
    void onBeforeCreateDialog() {
        // The callback runs first so the lists are filled before the loops read them.
        if (mCallback != null) mCallback.onInitializeModifyViews(this, mContext);
        for (View view : displayEditview) {
            contentLayout.addView(view);
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.small_margin);
            // The cast works because addView has just assigned LinearLayout params generated by
            // the parent; only the bottom margin is set.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, 0, 0, margin);
        }
        for (View view : modifyviews) {
            contentLayout.addView(view);
            int margin = mContext.getResources().getDimensionPixelSize(R.dimen.small_margin);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            params.setMargins(0, 0, 0, margin);
        }

        // Has to run before the builder creates the dialog, or the content is not shown.
        dialogBuilder.setView(contentLayout);
    }
}
