package com.ixmenex.common.views.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.dialog.Function;
import com.ixmenex.common.domain.Product;
import com.ixmenex.common.domain.ProductList;
import com.ixmenex.common.domain.RowList;
import com.ixmenex.common.form.DefHeader;
import com.ixmenex.common.views.UsCountView;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A table: column titles, rows and an optional footer with totals, scrolling sideways as a whole.
 * Several list layouts (adapters) may be kept under ids and switched with changeAdapter.
 */
public class UsListView extends LinearLayout {
    /**
     * Sets up the columns of an adapter and draws objects into it.
     */
    public interface OnAdapterInitialize<T> {
        void onInitialize(UsListAdapter adapter);

        /**
         * Draws or updates the rows of one object.
         */
        default void onNewDisplay(UsListAdapter adapter, T object) {
        }

        /**
         * Draws every object into the emptied adapter.
         */
        default void onReDrawAll(UsListAdapter adapter) {
        }

        default void onDrawEnd() {
        }
    }

    /**
     * Draws the objects of a collection, one call each.
     */
    public abstract static class OnCollectionAdapterInitialize<T> implements OnAdapterInitialize<T> {
        private final Collection<T> collection;

        public OnCollectionAdapterInitialize(Collection<T> collection) {
            this.collection = collection;
        }

        public abstract void displayObject(UsListAdapter adapter, T object);

        @Override
        public void onNewDisplay(UsListAdapter adapter, T object) {
            displayObject(adapter, object);
        }

        @Override
        public void onReDrawAll(UsListAdapter adapter) {
            for (T object : collection) displayObject(adapter, object);
        }
    }

    /**
     * Draws the products of a product list; after drawing, the count view's total is the number
     * of rows shown.
     */
    public abstract static class OnProductAdapterInitialize<T> implements OnAdapterInitialize<Product<T>> {
        private final ProductList<T> productList;
        private final UsCountView countView;
        UsListAdapter adapter;

        public OnProductAdapterInitialize(ProductList<T> productList) {
            this(productList, null);
        }

        public OnProductAdapterInitialize(ProductList<T> productList, UsCountView countView) {
            this.productList = productList;
            this.countView = countView;
        }

        public abstract void displayProduct(UsListAdapter adapter, Product<T> product);

        @Override
        public void onNewDisplay(UsListAdapter adapter, Product<T> product) {
            displayProduct(adapter, product);
        }

        @Override
        public void onReDrawAll(UsListAdapter adapter) {
            for (Product<T> product : productList) displayProduct(adapter, product);
        }

        @Override
        public void onDrawEnd() {
            if (countView != null) countView.setTotal(adapter.getCount());
        }
    }

    public interface OnBottomReachedListener {
        void onBottomReached();
    }

    private final Map<Integer, UsListAdapter> adapters = new LinkedHashMap<>();
    private UsListAdapter adapter;
    private final LinearLayout table, header, footer;
    private final ListView listView;
    private OnBottomReachedListener onBottomReachedListener;

    public UsListView(Context context) {
        this(context, null);
    }

    public UsListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setFillViewport(true);
        addView(scroll, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        table = new LinearLayout(context);
        table.setOrientation(VERTICAL);
        scroll.addView(table, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        header = new LinearLayout(context);
        header.setBackgroundResource(R.color.list_header);
        table.addView(header);
        listView = new ListView(context);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (adapter.selectRow) {
                adapter.select(adapter.getItem(position));
                adapter.notifyDataSetChanged();
            }
        });
        listView.setOnItemLongClickListener((parent, view, position, id) ->
                adapter.onRowLongClickListener != null && adapter.onRowLongClickListener.onLongClick(adapter.getItem(position)));
        table.addView(listView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0, 1));
        footer = new LinearLayout(context);
        footer.setBackgroundResource(R.color.list_footer);
        table.addView(footer);
    }

    public UsListAdapter setAdapter(OnAdapterInitialize<?> initializer) {
        return setAdapter(View.NO_ID, initializer);
    }

    /**
     * Drops the other list layouts and shows this one.
     */
    public UsListAdapter setAdapter(int id, OnAdapterInitialize<?> initializer) {
        adapters.clear();
        UsListAdapter added = addAdapter(id, initializer);
        show(added);
        return added;
    }

    /**
     * Keeps another list layout under the id, shown by changeAdapter(id).
     */
    public UsListAdapter addAdapter(int id, OnAdapterInitialize<?> initializer) {
        UsListAdapter added = new UsListAdapter(this, initializer);
        if (initializer instanceof OnProductAdapterInitialize)
            ((OnProductAdapterInitialize<?>) initializer).adapter = added;
        initializer.onInitialize(added);
        adapters.put(id, added);
        return added;
    }

    /**
     * Shows the list layout kept under the id and redraws it.
     */
    public void changeAdapter(int id) {
        UsListAdapter next = adapters.get(id);
        if (next == null) return;
        show(next);
        reDraw();
    }

    private void show(UsListAdapter next) {
        adapter = next;
        header.removeAllViews();
        int width = 0;
        for (Map.Entry<AbstHeader, Properties> entry : next.headers.entrySet()) {
            Properties p = entry.getValue();
            View title;
            if (entry.getKey() == DefHeader.Check) {
                CheckBox all = new CheckBox(getContext());
                all.setOnClickListener(v -> setCheckedAll(all.isChecked()));
                title = all;
            } else {
                TextView text = newText(p.getTitleRes() == 0 ? "" : getContext().getString(p.getTitleRes()), Gravity.CENTER);
                text.setTextColor(getResources().getColor(R.color.list_header_text));
                if (p.getHeaderClickListener() != null) {
                    text.setCompoundDrawablesWithIntrinsicBounds(0, 0, p.getHeaderIconRes(), 0);
                    text.setOnClickListener(v -> p.getHeaderClickListener().onClick(getContext(), v));
                }
                title = text;
            }
            header.addView(title, cellParams(p));
            if (p.isVisible()) width += cellParams(p).width;
        }
        listView.getLayoutParams().width = width;
        listView.setAdapter(next);
        onAdapterChanged(next);
    }

    LayoutParams cellParams(Properties p) {
        int width = p.isVisible() ? Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, p.getWidth(), getResources().getDisplayMetrics())) : 0;
        return new LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private TextView newText(String text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(gravity | Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.list_text_size));
        view.setMinHeight(getResources().getDimensionPixelSize(R.dimen.list_row_height));
        return view;
    }

    /**
     * Refreshes the footer: the total of each SUM column, the word for total in the first column.
     */
    void onAdapterChanged(UsListAdapter changed) {
        if (changed != adapter) return;
        footer.removeAllViews();
        footer.setVisibility(adapter.haveFooter ? VISIBLE : GONE);
        if (!adapter.haveFooter) return;
        boolean first = true;
        for (Map.Entry<AbstHeader, Properties> entry : adapter.headers.entrySet()) {
            Properties p = entry.getValue();
            String text = p.getHeaderType() == AbstHeader.Type.SUM ? String.valueOf(adapter.sum(entry.getKey()))
                    : first && p.isVisible() ? getContext().getString(R.string.list_footer_total) : "";
            if (p.isVisible()) first = false;
            footer.addView(newText(text, p.getGravity()), cellParams(p));
        }
    }

    /**
     * Draws or updates one object through the shown layout; false when no layout is set.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean displayObject(Object object) {
        if (adapter == null) return false;
        ((OnAdapterInitialize) adapter.initializer).onNewDisplay(adapter, object);
        adapter.notifyDataSetChanged();
        adapter.initializer.onDrawEnd();
        return true;
    }

    /**
     * Empties the rows and draws everything again.
     */
    public void reDraw() {
        if (adapter == null) return;
        adapter.clear();
        adapter.initializer.onReDrawAll(adapter);
        adapter.notifyDataSetChanged();
        adapter.initializer.onDrawEnd();
    }

    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    /** Removes every row; a list that has no layout yet has none. */
    public void clear() {
        if (adapter == null) return;
        adapter.clear();
        adapter.notifyDataSetChanged();
    }

    public Row newRow() {
        return adapter.newRow();
    }

    /**
     * The live rows: sorting them changes the shown order at the next notifyDataSetChanged.
     */
    public RowList rows() {
        return adapter.rows;
    }

    public RowList rows(Function.P1<Row, Boolean> rule) {
        RowList found = new RowList();
        for (Row row : adapter.rows) if (rule.apply(row)) found.add(row);
        return found;
    }

    public Row row(Function.P1<Row, Boolean> rule) {
        for (Row row : adapter.rows) if (rule.apply(row)) return row;
        return null;
    }

    /** The row that draws this object. */
    public Row row(Object tag) {
        return row(r -> java.util.Objects.equals(tag, r.getTag()));
    }

    public Row row(AbstHeader header, String text) {
        return row(r -> r.cell(header) != null && r.cell(header).getText().equals(text));
    }

    public Row getSelectedRow() {
        return adapter.selectedRow;
    }

    public void setSelectedRow(Row row) {
        adapter.select(row);
    }

    public void setSelectedAndSmoothScrollTo(Row row) {
        setSelectedRow(row);
        adapter.notifyDataSetChanged();
        if (row != null) listView.smoothScrollToPosition(adapter.rows.indexOf(row));
    }

    public void setSelectedAndSmoothScrollTo(Function.P1<Row, Boolean> rule) {
        setSelectedAndSmoothScrollTo(row(rule));
    }

    /**
     * A copy: removing rows while walking it is safe.
     */
    public RowList getCheckedRow() {
        return rows(row -> row.cell(DefHeader.Check) != null && row.cell(DefHeader.Check).getAsBool());
    }

    public void setCheckedAll(boolean checked) {
        for (Row row : adapter.rows) {
            if (row.cell(DefHeader.Check) != null) row.cell(DefHeader.Check).setText(checked ? "T" : "F");
        }
        adapter.notifyDataSetChanged();
    }

    public void removeRow(Row row) {
        adapter.rows.remove(row);
        if (adapter.selectedRow == row) adapter.select(null);
        adapter.notifyDataSetChanged();
    }

    public int getCount() {
        return adapter == null ? 0 : adapter.getCount();
    }

    /**
     * Runs the bottom-reached listener whenever the last row scrolls into view.
     */
    public void enablePagingScrollListener() {
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int first, int visible, int total) {
                if (total > 0 && first + visible >= total && onBottomReachedListener != null)
                    onBottomReachedListener.onBottomReached();
            }
        });
    }

    public void setOnBottomReachedListener(OnBottomReachedListener listener) {
        this.onBottomReachedListener = listener;
    }
}
