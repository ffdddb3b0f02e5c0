/*
 * Holds one column's look and behaviour, set through chained setters that return this, so a column
 * is declared in one expression. When the column is added to the adapter, merge fills a title,
 * width and type left unset from its header. The adapter then reads gravity, icon and listeners to
 * build cells, and calls displayText for each shown cell.
 */
package com.ixmenex.common.views.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

/**
 * Options of one list column. Unset title, width and type are taken from the header when the
 * column is added.
 */
public class Properties {
    public interface OnTextReplaceListener {
        String onReplace(Row row, Properties properties);
    }

    public interface OnRelativeCheckBoxCheckedListener {
        void onChecked(Row row, Boolean checked);
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(Context context, UsListView listView);
    }

    public interface OnRightHeaderIconClickListener {
        void onClick(Context context, View headerView);
    }

    /**
     * Width in dp, used when neither the properties nor the header give one.
     */
    static final int DEFAULT_WIDTH = 80;

    private int titleRes;
    private int width;
    /**
     * Horizontal placement only; the adapter adds vertical centring.
     */
    private int gravity = Gravity.CENTER;
    private boolean visible = true;
    /**
     * Null until set or merged; merge turns a null into NONE at the latest.
     */
    private AbstHeader.Type headerType;
    private OnTextReplaceListener textReplaceListener;
    private OnRelativeCheckBoxCheckedListener checkedListener;
    private int headerIconRes;
    private OnRightHeaderIconClickListener headerClickListener;

    public static Properties build() {
        return new Properties();
    }

    public static Properties build(int titleRes, int width) {
        return build().setTitleRes(titleRes).setWidth(width);
    }

    public static Properties build(int titleRes, int width, AbstHeader.Type type) {
        return build(titleRes, width).setHeaderType(type);
    }

    public Properties setTitleRes(int titleRes) {
        this.titleRes = titleRes;
        return this;
    }

    public Properties setWidth(int width) {
        this.width = width;
        return this;
    }

    public Properties setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public Properties setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public Properties setHeaderType(AbstHeader.Type headerType) {
        this.headerType = headerType;
        return this;
    }

    /**
     * Changes only the shown text; the cell keeps its value.
     */
    public Properties setTextReplaceListener(OnTextReplaceListener listener) {
        this.textReplaceListener = listener;
        return this;
    }

    /**
     * Told of each click on this row's check box.
     */
    public Properties setRelativeCheckBoxCheckedListener(OnRelativeCheckBoxCheckedListener listener) {
        this.checkedListener = listener;
        return this;
    }

    /**
     * Shows the icon at the right of the column title; a click on the title runs the listener.
     */
    public Properties setRightHeaderIconClickListener(int iconRes, OnRightHeaderIconClickListener listener) {
        this.headerIconRes = iconRes;
        this.headerClickListener = listener;
        return this;
    }

    public Properties setHeaderClickListener(int iconRes, OnHeaderClickListener listener) {
        // Walks up the parent chain from the header view to the enclosing UsListView, so the
        // header view must sit inside one.
        return setRightHeaderIconClickListener(iconRes, (context, headerView) -> {
            View view = headerView;
            while (!(view instanceof UsListView)) view = (View) view.getParent();
            listener.onHeaderClick(context, (UsListView) view);
        });
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getWidth() {
        return width;
    }

    public AbstHeader.Type getHeaderType() {
        return headerType;
    }

    int getGravity() {
        return gravity;
    }

    boolean isVisible() {
        return visible;
    }

    int getHeaderIconRes() {
        return headerIconRes;
    }

    OnRightHeaderIconClickListener getHeaderClickListener() {
        return headerClickListener;
    }

    OnRelativeCheckBoxCheckedListener getCheckedListener() {
        return checkedListener;
    }

    /**
     * The text the row shows in this column.
     */
    String displayText(Row row, Cell cell) {
        // The listener gets the row and these properties rather than the cell text, so it can
        // build the text from other cells of the row.
        return textReplaceListener == null ? cell.getText() : textReplaceListener.onReplace(row, this);
    }

    /**
     * Fills what is unset from the header's defaults.
     */
    void merge(AbstHeader header) {
        // 0 and null mean unset, so an explicit width of 0 cannot be kept. Example: header width 0
        // and properties width 0 give 80; properties width 120 stays 120.
        if (titleRes == 0) titleRes = header.getTitleRes();
        if (width == 0) width = header.getWidth() == 0 ? DEFAULT_WIDTH : header.getWidth();
        // A header that reports a null type counts as NONE.
        if (headerType == null) headerType = header.getType() == null ? AbstHeader.Type.NONE : header.getType();
    }
}
