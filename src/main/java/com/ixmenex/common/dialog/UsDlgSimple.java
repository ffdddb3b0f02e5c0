/*
 * Wraps the shared AlertDialog builder for simple cases. It can show a formatted message, a
 * Retrofit error response, an exception's stack trace, a custom view, or a list of buttons
 * supplied by an OnItemClickListener adapter. Every setter writes into dialogBuilder and returns
 * this, so all setters must be called before show. When built with an OnListenDialogListener,
 * scanner and tag events are forwarded to it; otherwise each hook answers false. After the dialog
 * is shown, onAfterShowingDialog gives the adapter the live AlertDialog so that a button click can
 * dismiss it.
 */
package com.ixmenex.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.ixmenex.R;
import com.ixmenex.common.views.UsButton;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit2.Response;

public class UsDlgSimple extends AbstListenDialog<UsDlgSimple> {

    /**
     * Set only by setItems; stays null for message and view dialogs.
     */
    OnItemClickListener mOnClickListener;

    public UsDlgSimple(Context context) {
        this(context, null);
    }

    /**
     * With this constructor there is no forwarding target, so every scan and tag hook returns
     * false.
     */
    public UsDlgSimple(Context context, OnDialogListener callback) {
        super(context, callback);
    }

    /**
     * Set only by the constructor that takes an OnListenDialogListener.
     */
    OnListenDialogListener mOnListenDialogListener;

    public UsDlgSimple(Context context, OnListenDialogListener callback) {
        super(context, callback);
        // Kept separately because the base call does not expose it with this type, and the
        // forwarding hooks need it.
        mOnListenDialogListener = callback;
    }

    public static UsDlgSimple build(Context context) {
        return new UsDlgSimple(context);
    }

    public static UsDlgSimple build(Context context, OnDialogListener callback) {
        return new UsDlgSimple(context, callback);
    }

    public static UsDlgSimple build(Context context, OnListenDialogListener callback) {
        return new UsDlgSimple(context, callback);
    }

    /**
     * Each forwarding hook short-circuits: it returns false when no listener is set, and otherwise
     * returns the listener's own answer.
     */
    @Override
    public boolean onScanBarcode(String value) {
        return mOnListenDialogListener != null && mOnListenDialogListener.onScanBarcode(value);
    }

    @Override
    public boolean onScanRfid(String value) {
        return mOnListenDialogListener != null && mOnListenDialogListener.onScanRfid(value);
    }

    @Override
    public boolean onScanRfidTid(String rfid, String tid) {
        return mOnListenDialogListener != null && mOnListenDialogListener.onScanRfidTid(rfid, tid);
    }

    @Override
    public boolean onTagWrite(boolean success, String Tid) {
        return mOnListenDialogListener != null && mOnListenDialogListener.onTagWrite(success, Tid);
    };
    @Override
    public boolean onTagWriteAccessPw(boolean success, String accesspw) {
        return mOnListenDialogListener != null && mOnListenDialogListener.onTagWriteAccessPw(success, accesspw);
    }

    @Override
    public boolean onTagWriteKillPw(boolean success, String killPw) {
        return mOnListenDialogListener != null && mOnListenDialogListener.onTagWriteKillPw(success, killPw);
    }

    @Override
    public boolean onTagRead(boolean success, String rfid) {
        return mOnListenDialogListener != null && mOnListenDialogListener.onTagRead(success, rfid);
    }

    @Override
    public boolean onTagLock(boolean success, String Tid) {
        return mOnListenDialogListener != null && mOnListenDialogListener.onTagLock(success, Tid);
    }

    /**
     * fmt uses java.util.Formatter syntax, so a literal percent sign must be written as %%; for
     * example, setMsg("%d of %d", 2, 5) shows "2 of 5".
     */
    public UsDlgSimple setMsg(String fmt, Object... obj) {
        dialogBuilder.setMessage(String.format(fmt, obj));
        return this;
    }

    /**
     * Same as above, but the format comes from a string resource; the same %% rule applies.
     */
    public UsDlgSimple setMsg(int resId, Object... obj) {
        dialogBuilder.setMessage(String.format(mContext.getString(resId), obj));
        return this;
    }

    /**
     * Builds the status code, the reason phrase and the error body, one per line, for example
     * "404", "Not Found", then the body text. If the error body is null or cannot be read, the
     * exception is printed and only the first two lines remain.
     */
    public UsDlgSimple setResponse(Response response) {
        String msg = response.code() + "\n" + response.message();
        try{
            msg += "\n" + response.errorBody().string();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A single String argument selects setMsg(String) over the varargs overloads, so percent
        // signs in the body are shown as they are.
        return setMsg(msg);
    }

    public UsDlgSimple setMsg(String msg) {
        dialogBuilder.setMessage(msg);
        return this;
    }

    public UsDlgSimple setView(View view) {
        dialogBuilder.setView(view);
        return this;
    }

    /**
     * On API 21 and above the builder inflates the layout itself when the dialog is created. Below
     * that it is inflated here with no parent, so the root's XML layout_ attributes are not
     * applied.
     */
    public UsDlgSimple setView(int viewId) {
        View view;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dialogBuilder.setView(viewId);
        else {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(viewId, null);
            dialogBuilder.setView(view);
        }
        return this;
    }

    /**
     * init must run before setAdapter so that getCount already sees every entry. The adapter's
     * click listener is null because each row's button handles its own click.
     */
    public UsDlgSimple setItems(OnItemClickListener onItemClickListener) {
        mOnClickListener = onItemClickListener;
        mOnClickListener.init(mContext);
        dialogBuilder.setAdapter(mOnClickListener, null);
        dialogBuilder.setCancelable(true); // back 버튼 또는 밖의 영역 클릭을 허용한다
        // 아답터를 통해 뿌려지게 될 다이얼로그에서는 양의 버튼이 필요 없다.
        removePositiveButton();
        setNegativeButton();

        return this;
    }

    @Override
    void onAfterShowingDialog(AlertDialog result) {
        if (mOnClickListener != null) {
            mOnClickListener.dialog = result;
            result.getListView();
        }
    }

    /**
     * If the exception has no message, String.format puts the text "null" into the title.
     */
    public UsDlgSimple setException(Exception e) {
        this.setTitle(String.format(mContext.getString(R.string.msg_error_title), e.getMessage()));
        dialogBuilder.setMessage(getStackTrace(e));
        return this;
    }

    /**
     * Prints the full trace, including causes, into an in-memory writer; the flush makes sure
     * everything written reaches sw before it is read.
     */
    public static String getStackTrace(final Throwable throwable) {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);
        throwable.printStackTrace(pw);
        pw.flush();
        return sw.toString();
    }

    /**
     * Adapter that turns each string resource id returned by res() into one full-width button row;
     * subclasses decide what a click does.
     */
    public static abstract class OnItemClickListener extends BaseAdapter {

        /**
         * Insertion order follows res(), so rows appear in that order; a duplicate id yields a
         * single row at its first position.
         */
        Map<Integer, String> map = new LinkedHashMap();
        Context mContext;
        AlertDialog dialog;
        /**
         * Both values are read once in init from dimension resources.
         */
        int textSize, padding;

        protected void init(Context context) {
            mContext = context;
            textSize = mContext.getResources().getDimensionPixelSize(R.dimen.font_kor_size_def);
            padding = mContext.getResources().getDimensionPixelSize(R.dimen.list_padding);
            // Titles are resolved once here, with any arguments from getTitleResArgs; later
            // changes are not picked up until init runs again.
            for (int resourceID : res()) {
                map.put(resourceID, mContext.getString(resourceID, getTitleResArgs(resourceID)));
            }
        }

        @Override
        public int getCount() {
            return map.size();
        }

        /**
         * Walks the map in order and returns the Map.Entry itself; for example, position 2 returns
         * the third id added, and an out-of-range position returns null.
         */
        @Override
        public Object getItem(int position) {
            int i = 0;
            for (Map.Entry<Integer, String> entry : map.entrySet()) {
                if (i++ == position) return entry;
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final Map.Entry<Integer, String> entry = (Map.Entry<Integer, String>) getItem(position);
            Holder holder;

            // A new row is built only when no recycled view is offered; the Holder is kept in the
            // tag so reuse skips the lookups.
            if (convertView == null) {
                holder = new Holder();
                holder.parent = new LinearLayout(mContext);
                holder.btn = new UsButton(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(
                        mContext.getResources().getDimensionPixelSize(R.dimen.margin_dlg_list_view_left),
                        mContext.getResources().getDimensionPixelSize(R.dimen.margin_dlg_list_view_top),
                        mContext.getResources().getDimensionPixelSize(R.dimen.margin_dlg_list_view_right),
                        mContext.getResources().getDimensionPixelSize(R.dimen.margin_dlg_list_view_bottom)
                );
                holder.btn.setLayoutParams(params);
                holder.parent.addView(holder.btn);
                convertView = holder.parent;
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Text and listener are rebound on every call, because a recycled row may have shown
            // another entry.
            holder.btn.setText(entry.getValue());
            // The subclass callback runs first, and the dialog is then dismissed if
            // onAfterShowingDialog has stored it.
            holder.btn.setOnClickListener(v -> {
                onItemClick(entry.getKey(), entry.getValue());
                if (dialog != null) dialog.dismiss();
            });

            return convertView;
        }

        protected abstract int[] res();
        protected abstract void onItemClick(int resourceId, String buttonTitle);

        /**
         * 필요한 경우 항목 제목 문자열의 포맷 인자를 반환하도록 오버라이드합니다.
         * */
        protected Object[] getTitleResArgs(int titleRes) { return null; }

        /**
         * Holds the row container and its button so a recycled row can be updated directly.
         */
        class Holder {
            LinearLayout parent;
            UsButton btn;
        }
    }
}
