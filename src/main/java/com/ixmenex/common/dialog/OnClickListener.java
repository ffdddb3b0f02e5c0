/*
 * Single-method click callback that receives the UsListView involved.
 */
package com.ixmenex.common.dialog;

import com.ixmenex.common.views.listview.UsListView;

public interface OnClickListener {
    void onClick(UsListView listView);
}
