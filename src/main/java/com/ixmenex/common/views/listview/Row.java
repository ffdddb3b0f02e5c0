package com.ixmenex.common.views.listview;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * One list row: a cell per column of its adapter, a tag and a status shown as its background.
 */
public class Row {
    /**
     * In order of weight: sorting by status descending puts successes first.
     */
    public enum Status {
        NORMAL, ERROR, SUCCESS
    }

    private final UsListAdapter adapter;
    private final Map<AbstHeader, Cell> cells = new LinkedHashMap<>();
    private Object tag;
    private Status status = Status.NORMAL;

    Row(UsListAdapter adapter) {
        this.adapter = adapter;
        for (AbstHeader header : adapter.headers.keySet()) {
            cells.put(header, new Cell());
        }
    }

    /**
     * Null for a column the adapter does not have.
     */
    public Cell cell(AbstHeader header) {
        return cells.get(header);
    }

    public Cell cell(int index) {
        int i = 0;
        for (Cell cell : cells.values()) {
            if (i++ == index) return cell;
        }
        return null;
    }

    public Properties properties(AbstHeader header) {
        return adapter.headers.get(header);
    }

    /**
     * The columns with their properties, in column order; raw entries so that callers may type
     * them by their own header enum.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Set<Map.Entry> getHeaders() {
        return (Set) adapter.headers.entrySet();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Status getRowStatus() {
        return status;
    }

    public void setNormalBackgroundColor() {
        status = Status.NORMAL;
    }

    public void setErrorBackgroundColor() {
        status = Status.ERROR;
    }

    public void setSuccessBackgroundColor() {
        status = Status.SUCCESS;
    }
}
