/*
 * Shows a single-choice list dialog whose rows come from an adapter owned by the caller's
 * listener. The constructor gives the listener the context and layout inflater, binds its adapter
 * to the builder, and adds confirm and cancel buttons. After show(), the dialog's ListView is
 * handed back to the listener and set to single choice. Button clicks reach the listener's
 * overloads that take the adapter, so handlers can read the chosen item through getCurrentItem().
 */
package com.ixmenex.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.ixmenex.R;

import java.util.ArrayList;
import java.util.List;

public class UsDlgAdapter extends AbstListenDialog<UsDlgAdapter> {


    /**
     * context and inflater stay null until this listener is passed to UsDlgAdapter.build, and
     * mListView stays null until the dialog is shown.
     */
    public static abstract class OnAdapterDialogListener<T> implements OnDialogListener {
        Context context;
        LayoutInflater inflater;
        OnAdapterDialogListener<T>.Adapter mAdapter;
        ListView mListView;
        final int itemLayoutRes;

        public OnAdapterDialogListener(int layout) {
            mAdapter = new Adapter();
            itemLayoutRes = layout;
        }

        public class Adapter extends BaseAdapter {
            /**
             * add and clear only change this list; a ListView already showing it updates when
             * BaseAdapter.notifyDataSetChanged is called.
             */
            List<T> itemList = new ArrayList<>();

            public void add(T t) {
                itemList.add(t);
            }

            public int size() {
                return itemList.size();
            }

            public void clear() {
                itemList.clear();
            }

            @Override
            public int getCount() {
                return itemList.size();
            }

            @Override
            public T getItem(int position) {
                return itemList.get(position);
            }

            /**
             * Uses the position as the id, so ids change when items move.
             */
            @Override
            public long getItemId(int i) {
                return i;
            }

            /**
             * Prefers the checked row from single-choice mode; the bounds test skips a checked
             * position left over after clear(). Otherwise it falls back to the selected item,
             * which can be null, and it returns null before the dialog has been shown.
             */
            public T getCurrentItem() {
                if (mListView != null) {
                    int checked = mListView.getCheckedItemPosition();
                    if (checked != ListView.INVALID_POSITION && checked < itemList.size()) {
                        return getItem(checked);
                    }
                    return (T) mListView.getSelectedItem();
                }
                return null;
            }

            /**
             * Caches the row's direct children in the view tag and calls onDrawView once per child
             * with the same item, so the item layout root must be a ViewGroup. For example, a row
             * with a label and an icon gets two onDrawView calls.
             */
            @Override
            public View getView(int position, View view, ViewGroup parent) {
                List<View> viewHolder;
                if (view == null) {
                    view = inflater.inflate(itemLayoutRes, null);
                    viewHolder = new ArrayList<>();
                    for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                        viewHolder.add(((ViewGroup) view).getChildAt(i));
                    }
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (List<View>) view.getTag();
                }
                for (View child : viewHolder) {
                    onDrawView(context, child, getItem(position));
                }
                return view;
            }
        }

        public abstract void onDrawView(Context context, View convertView, T item);

        public void onNeutralBtnClick(Adapter adapter) {
        }

        public void onNegativeBtnClick(Adapter adapter) {
        }

        public abstract void onPositiveBtnClick(Adapter adapter);

        /**
         * The no-argument callbacks from AbstDialog are final and forward to the adapter
         * overloads, so subclasses override those instead.
         */
        @Override
        public final void onNeutralBtnClick() {
            onNeutralBtnClick(mAdapter);
        }

        @Override
        public final void onNegativeBtnClick() {
            onNegativeBtnClick(mAdapter);
        }

        @Override
        public final void onPositiveBtnClick() {
            onPositiveBtnClick(mAdapter);
        }

        @Override
        public final void onShowingDailog(AlertDialog dlg, Button mNegativeButton, Button mPositiveButton) {
            Button neutralButton = dlg.getButton(AlertDialog.BUTTON_NEUTRAL);
            onShowingDailog(dlg, mNegativeButton, neutralButton, mPositiveButton, mAdapter);
        }

        public void onShowingDailog(AlertDialog dlg, Button mNegativeButton, Button mNeutralButton, Button mPositiveButton, Adapter adapter) {
        }
    }

    private UsDlgAdapter(Context context, OnAdapterDialogListener listener) {
        super(context, listener);
        listener.context = context;
        listener.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Kept out of the shared auto-close slot, so showing another dialog does not close this
        // list.
        setUnRegistAutoCloseDialog(true);
        // Without a click listener, tapping a row does not close the dialog; it only moves the
        // check once single choice is set after show().
        dialogBuilder.setAdapter(listener.mAdapter, null);
        // Repeats the default confirm setup from the superclass, then adds the cancel button.
        setPositiveButtonListener(R.string.common_ok);
        setNegativeButton();
    }

    @Override
    void onAfterShowingDialog(AlertDialog dlg) {
        super.onAfterShowingDialog(dlg);
        ((OnAdapterDialogListener) mOnUsDialogListener).mListView = dlg.getListView();
        dlg.getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    public static UsDlgAdapter build(Context context, OnAdapterDialogListener listener) {
        return new UsDlgAdapter(context, listener);
    }

    /**
     * Scan events are not handled here and return false.
     */
    @Override
    public boolean onScanRfid(String rfid) {
        return false;
    }

    @Override
    public boolean onScanBarcode(String data) {
        return false;
    }

    @Override
    public boolean onScanRfidTid(String rfid, String tid) {
        return false;
    }
}
