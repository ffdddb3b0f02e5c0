/*
 * Rows of a list screen; newList supplies a RowList, so findAll's filtered copy really is a
 * RowList and the cast below holds.
 */
package com.ixmenex.common.domain;

import com.ixmenex.common.dialog.Function;
import com.ixmenex.common.views.listview.Row;

/** 목록 화면의 행 목록. */
public class RowList extends UsList<Row> {

    @Override
    protected UsList<Row> newList() {
        return new RowList();
    }

    @Override
    public RowList findAll(Function.P1<Row, Boolean> predicate) {
        return (RowList) super.findAll(predicate);
    }
}
