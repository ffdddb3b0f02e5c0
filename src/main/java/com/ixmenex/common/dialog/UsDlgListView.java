/*
 * Builds a dialog whose content is a vertical LinearLayout holding a UsListView, with extra views
 * added above or below the list. Scans and the confirm click are forwarded to the listener. The
 * constructor sizes the list by ListViewHeight and calls onLayoutInflated so the caller can fill
 * the list before the dialog exists. It then sets the content view and the buttons. In WEIGHT mode
 * the list gets weight 1, and after show() the layout's ancestors and the window are stretched to
 * full height so the list fills the space the other views leave.
 */
package com.ixmenex.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.ixmenex.R;
import com.ixmenex.common.views.AbstView;
import com.ixmenex.common.views.UsSpinner;
import com.ixmenex.common.views.listview.UsListView;

import java.lang.reflect.Constructor;

public class UsDlgListView extends AbstListenDialog<UsDlgListView> {
    /**
     * Listener for the list dialog; the no-argument click callbacks default to doing nothing, and
     * confirm goes to onPositiveBtnClick(UsListView) instead.
     */
    public interface OnLayoutInflateListener extends AbstDialog.OnDialogListener {
        void onLayoutInflated(UsDlgListView dlg, UsListView listView);

        default void onPositiveBtnClick(UsListView listView) {
        }

        default boolean onScanBarcode(String data) {
            return false;
        }

        default boolean onScanRfid(String rfid) {
            return false;
        }

        @Override
        default void onShowingDailog(AlertDialog dlg, Button mNegativeButton, Button mPositiveButton) {
        }

        @Override
        default void onPositiveBtnClick() {
        }

        @Override
        default void onNegativeBtnClick() {
        }
    }

    private static final String TAG = UsDlgListView.class.getSimpleName();
    private LinearLayout mParnetLayout;
    private ListViewHeight mListViewHeight;
    private UsListView listView;
    private OnLayoutInflateListener mCallback;
    /**
     * Window attributes copied after create(), then edited and reapplied in WEIGHT mode.
     */
    private WindowManager.LayoutParams params;

    public UsDlgListView(Context context, ListViewHeight mListViewHeight, OnLayoutInflateListener listener) {
        super(context, listener);
        params = new WindowManager.LayoutParams();
        // Not registered for auto-close, so another dialog's show() does not close this one.
        setUnRegistAutoCloseDialog(true);
        mParnetLayout = new LinearLayout(context);
        mParnetLayout.setOrientation(LinearLayout.VERTICAL);
        listView = new UsListView(context);
        this.mListViewHeight = mListViewHeight;
        // WEIGHT uses height 0 with weight 1, so the list takes whatever height the other children
        // leave in the parent.
        switch (this.mListViewHeight) {
            case WRAP_CONTENT:
                listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                break;
            case WEIGHT:
                listView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
                break;
        }
        mParnetLayout.addView(listView);
        // Called before the dialog is created; views added at this point go into mParnetLayout.
        if (listener != null) {
            mCallback = listener;
            listener.onLayoutInflated(this, listView);
        }
        dialogBuilder.setView(mParnetLayout);
        // Runs the override below again; the superclass constructor already called it before
        // mCallback was set, and because the lambda reads mCallback at click time, either call
        // works.
        setPositiveButtonListener(R.string.common_ok);
        setNegativeButton();
    }

    @Override
    void onAfterCreateDialog(AlertDialog dlg) {
        super.onAfterCreateDialog(dlg);
        // Copies the current attributes so that the later setAttributes keeps the dialog's other
        // window settings.
        params.copyFrom(dlg.getWindow().getAttributes());
    }

    @Override
    void onAfterShowingDialog(AlertDialog dlg) {
        // Only when three ancestors exist does it set the parent, grandparent and
        // great-grandparent heights to MATCH_PARENT, followed by the window's height, so the whole
        // chain down to the list fills the window.
        if (mListViewHeight == ListViewHeight.WEIGHT) {
            ViewGroup root = (ViewGroup) mParnetLayout.getParent();
            if (root != null) {
                root = (ViewGroup) root.getParent();
                if (root != null) {
                    root = (ViewGroup) root.getParent();
                    if (root != null) {
                        root = (ViewGroup) mParnetLayout.getParent();
                        root.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        ((ViewGroup) root.getParent()).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        ((ViewGroup) root.getParent().getParent()).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        dlg.getWindow().setAttributes(params);
                    }
                }
            }
        }
    }

    public enum ContentLayoutType {
        TOP, BOTTOM
    }

    public enum ListViewHeight {
        WRAP_CONTENT, WEIGHT;

        /**
         * 0 maps to WRAP_CONTENT and any other value, negative included, to WEIGHT; for example,
         * parse(2) gives WEIGHT.
         */
        public static ListViewHeight parse(int listViewHeight) {
            return listViewHeight == 0 ? WRAP_CONTENT : WEIGHT;
        }
    }

    @Override
    public UsDlgListView setPositiveButtonListener(int stringRes) {
        setPositiveButtonListener(stringRes, (dialog, which) -> {
            if (mCallback != null) {
                mCallback.onPositiveBtnClick(listView);
            }
        });
        return this;
    }

    /**
     * Needs a public constructor that takes only a Context; any reflection failure is printed and
     * null is returned. The new view goes above the list.
     */
    public <T extends View> T addView(Class<T> clazz) {
        Constructor<T> constructor;
        try {
            constructor = clazz.getConstructor(Context.class);
            T view = constructor.newInstance(mContext);
            return addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public <T extends View> T addView(ContentLayoutType type, Class<T> clazz) {
        Constructor<T> constructor;
        try {
            constructor = clazz.getConstructor(Context.class);
            T view = constructor.newInstance(mContext);
            return addView(type, view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @deprecated Use {@link #addView(Class)} or {@link #addView(ContentLayoutType, View)}
     */
    @Deprecated
    public <T extends View> T addView(T view) {
        return addView(ContentLayoutType.TOP, view);
    }

    /**
     * TOP inserts at the list view's index, so successive TOP views stay in call order above it:
     * starting from [list], adding A then B gives [A, B, list]. BOTTOM appends after everything.
     * Known view types then get fixed styling: a 0.3 title weight, the side button, or horizontal
     * orientation.
     */
    public <T extends View> T addView(ContentLayoutType type, T view) {
        if (type == ContentLayoutType.TOP) {
            for (int i = 0; i < mParnetLayout.getChildCount(); i++) {
                if (mParnetLayout.getChildAt(i) == listView) {
                    mParnetLayout.addView(view, i);
                    break;
                }
            }
        } else if (type == ContentLayoutType.BOTTOM) {
            mParnetLayout.addView(view);
        }
        if (view instanceof AbstView) {
            ((AbstView) view).setTitleWeight(0.3F);
        }
        if (view instanceof UsSpinner) {
            ((UsSpinner) view).useSideButton(true);
        }
        if (view instanceof RadioGroup) {
            ((RadioGroup) view).setOrientation(RadioGroup.HORIZONTAL);
        }
        return view;
    }

    /**
     * Returns the first direct child the rule accepts, which may be the list view itself, or null
     * if none matches.
     */
    public View findViewBy(Function.P1<View, Boolean> rule) {
        for (int i = 0; i < mParnetLayout.getChildCount(); i++) {
            if (rule.apply(mParnetLayout.getChildAt(i))) {
                return mParnetLayout.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Scans go to the listener, or are reported as unhandled when there is no listener.
     */
    @Override
    public boolean onScanRfid(String rfid) {
        if (mCallback != null) {
            return mCallback.onScanRfid(rfid);
        } else {
            return false;
        }
    }

    @Override
    public boolean onScanBarcode(String data) {
        if (mCallback != null) {
            return mCallback.onScanBarcode(data);
        } else {
            return false;
        }
    }

    /**
     * RFID scans with a TID are always reported as unhandled.
     */
    @Override
    public boolean onScanRfidTid(String rfid, String tid) {
        return false;
    }

    /**
     * Defaults to WEIGHT, so the dialog stretches to full height after show().
     */
    public static UsDlgListView build(Context context, OnLayoutInflateListener listener) {
        return build(context, ListViewHeight.WEIGHT, listener);
    }

    public static UsDlgListView build(Context context, ListViewHeight listViewHeight, OnLayoutInflateListener listener) {
        return new UsDlgListView(context, listViewHeight, listener);
    }
}
