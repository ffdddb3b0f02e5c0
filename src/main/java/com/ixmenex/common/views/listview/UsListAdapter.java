/*
 * Holds the column definitions and Row objects of a UsListView and draws each row as a horizontal
 * LinearLayout with one child per column. Headers must be added before rows are made, because each
 * Row creates its cells from the headers present at that moment. Every notifyDataSetChanged,
 * including the one in applyChanges, also calls the list view's onAdapterChanged. The selected row
 * is kept here, and select reports changes to the selected-change listener.
 */
package com.ixmenex.common.views.listview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.form.DefHeader;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/**
 * The columns and rows of one list layout of a {@link UsListView}. DefHeader.Index shows the row
 * number, DefHeader.Check a check box whose cell holds "T" or "F".
 */
public class UsListAdapter extends BaseAdapter {
    public interface OnRowLongClickListener {
        boolean onLongClick(Row row);
    }

    public interface OnRowSelectedChangeListener {
        void onSelectedChange(Row oldRow, Row newRow);
    }

    /**
     * Insertion order is column order; getView and newLine both rely on it to match child index to
     * column.
     */
    final Map<AbstHeader, Properties> headers = new LinkedHashMap<>();
    final RowList rows = new RowList();
    private final UsListView listView;
    private final Context context;
    final UsListView.OnAdapterInitialize<?> initializer;
    boolean selectRow, haveFooter;
    /**
     * Package-visible so the list view can set it; getView draws this row in the selected colour.
     */
    Row selectedRow;
    OnRowLongClickListener onRowLongClickListener;
    private OnRowSelectedChangeListener onRowSelectedChangeListener;

    UsListAdapter(UsListView listView, UsListView.OnAdapterInitialize<?> initializer) {
        this.listView = listView;
        this.context = listView.getContext();
        this.initializer = initializer;
    }

    public UsListAdapter addHeader(AbstHeader header) {
        return addHeader(header, Properties.build());
    }

    public UsListAdapter addHeader(AbstHeader header, int titleRes) {
        return addHeader(header, Properties.build().setTitleRes(titleRes));
    }

    public UsListAdapter addHeader(AbstHeader header, int titleRes, int width) {
        return addHeader(header, Properties.build(titleRes, width));
    }

    public UsListAdapter addHeader(AbstHeader header, Properties properties) {
        // Merge runs before storing, so the header's defaults fill what is unset. Adding the same
        // header again replaces its properties but keeps its position, and rows made earlier have
        // no cell for a header added later.
        properties.merge(header);
        headers.put(header, properties);
        return this;
    }

    /**
     * A tap then selects the row.
     */
    public UsListAdapter isSelectRow(boolean selectRow) {
        this.selectRow = selectRow;
        return this;
    }

    /**
     * Shows a footer with the totals of the SUM columns.
     */
    public UsListAdapter isHaveFooter(boolean haveFooter) {
        this.haveFooter = haveFooter;
        return this;
    }

    public UsListAdapter setOnRowLongClickListener(OnRowLongClickListener listener) {
        this.onRowLongClickListener = listener;
        return this;
    }

    public UsListAdapter setOnRowSelctedChangeListener(OnRowSelectedChangeListener listener) {
        this.onRowSelectedChangeListener = listener;
        return this;
    }

    public Row newRow() {
        // Appends after the last row.
        return newRow(rows.size());
    }

    public Row newRow(int index) {
        Row row = new Row(this);
        // The index may range from 0 to the row count; later rows shift down by one.
        rows.add(index, row);
        return row;
    }

    /**
     * The row whose tag equals the given one, or null.
     */
    public Row row(Object tag) {
        for (Row row : rows) {
            // Tags are compared with equals and the first match wins; a null tag finds the first
            // untagged row.
            if (Objects.equals(tag, row.getTag())) return row;
        }
        return null;
    }

    public RowList rows() {
        return rows;
    }

    public void clear() {
        rows.clear();
        // The selection is dropped too, so no stale row stays highlighted; the selected-change
        // listener is not told.
        selectedRow = null;
    }

    public void applyChanges() {
        notifyDataSetChanged();
    }

    public UsListView getListView() {
        return listView;
    }

    void select(Row row) {
        Row old = selectedRow;
        selectedRow = row;
        // Only a real change is reported; selecting the already selected row is silent.
        if (old != row && onRowSelectedChangeListener != null) onRowSelectedChangeListener.onSelectedChange(old, row);
    }

    int sum(AbstHeader header) {
        int sum = 0;
        // Cells of SUM columns are expected to hold integers or blanks; blanks count as 0.
        for (Row row : rows) sum += row.cell(header).getAsInt();
        return sum;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Lets the list view refresh itself after each data change.
        listView.onAdapterChanged(this);
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Row getItem(int position) {
        return rows.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled line is reused as it is, so its children must match the current columns.
        LinearLayout line = convertView instanceof LinearLayout ? (LinearLayout) convertView : newLine();
        Row row = rows.get(position);
        int i = 0;
        for (Map.Entry<AbstHeader, Properties> entry : headers.entrySet()) {
            View view = line.getChildAt(i++);
            AbstHeader header = entry.getKey();
            // The check column is recognised by identity with DefHeader.Check.
            if (header == DefHeader.Check) {
                CheckBox box = (CheckBox) view;
                box.setChecked(row.cell(header).getAsBool());
                // The listener is set again on every bind because lines are recycled. It writes
                // "T" or "F" back into the cell, so the state survives scrolling and getAsBool
                // reads it back.
                box.setOnClickListener(v -> {
                    row.cell(header).setText(box.isChecked() ? "T" : "F");
                    if (entry.getValue().getCheckedListener() != null)
                        entry.getValue().getCheckedListener().onChecked(row, box.isChecked());
                });
            } else {
                TextView text = (TextView) view;
                Cell cell = row.cell(header);
                // The Index column ignores its cell and shows the 1-based position, so the first
                // row shows "1".
                text.setText(header == DefHeader.Index ? String.valueOf(position + 1) : entry.getValue().displayText(row, cell));
                // A cell without its own colour gets the default, which also clears a colour left
                // on a recycled line by an earlier row.
                text.setTextColor(cell.getColor() != null ? cell.getColor() : context.getResources().getColor(R.color.list_text));
            }
        }
        // Selection outranks status: a selected error row is drawn as selected.
        line.setBackgroundResource(row == selectedRow ? R.color.list_row_selected
                : row.getRowStatus() == Row.Status.ERROR ? R.color.list_row_error
                : row.getRowStatus() == Row.Status.SUCCESS ? R.color.list_row_success : R.color.list_row_normal);
        return line;
    }

    private LinearLayout newLine() {
        LinearLayout line = new LinearLayout(context);
        line.setMinimumHeight(context.getResources().getDimensionPixelSize(R.dimen.list_row_height));
        for (Map.Entry<AbstHeader, Properties> entry : headers.entrySet()) {
            Properties p = entry.getValue();
            View view;
            if (entry.getKey() == DefHeader.Check) {
                view = new CheckBox(context);
                // Not focusable, so the check box does not take row clicks away from the list
                // item.
                view.setFocusable(false);
            } else {
                TextView text = new TextView(context);
                // The column's gravity combined with vertical centring.
                text.setGravity(p.getGravity() | android.view.Gravity.CENTER_VERTICAL);
                // The dimension is already in pixels, so the pixel unit avoids scaling it twice.
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.list_text_size));
                view = text;
            }
            // The list view supplies each column's layout params from its properties.
            line.addView(view, listView.cellParams(p));
        }
        return line;
    }
}
