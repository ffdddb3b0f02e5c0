/*
 * Row model for the work-check list: setters hold the work name, counts and check result, and
 * onBind writes them into the row on each bind. The expanded flag is the state that onBind
 * restores without animation, so a recycled row gets the correct arrow angle and detail
 * visibility.
 */
package com.ixmenex.common.views.recycler.model;

import android.view.View;
import android.widget.TextView;

import com.ixmenex.R;
import com.ixmenex.common.form.OnlineCheckableLocalWork;
import com.ixmenex.common.views.recycler.RecyclerViewAdapter;

/**
 * A row of the work check: a local work with its unsent and sent counts and the check result.
 */
public class WorkCheckItem implements RecyclerViewAdapter.Bindable {
    private String dsWork, dsResult;
    private OnlineCheckableLocalWork localWork;
    private boolean expanded;
    private int qtNotTrans, qtTrans;

    public String getDsWork() {
        return dsWork;
    }

    public void setDsWork(String dsWork) {
        this.dsWork = dsWork;
    }

    public OnlineCheckableLocalWork getLocalWorkObject() {
        return localWork;
    }

    public void setLocalWorkObject(OnlineCheckableLocalWork localWork) {
        this.localWork = localWork;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setQtNotTrans(int qtNotTrans) {
        this.qtNotTrans = qtNotTrans;
    }

    public void setQtTrans(int qtTrans) {
        this.qtTrans = qtTrans;
    }

    public String getDsResult() {
        return dsResult;
    }

    public void setDsResult(String dsResult) {
        this.dsResult = dsResult;
    }

    /**
     * Forgets the check result.
     */
    public void clear() {
        // Drops only the result; counts and the expanded state stay, and the result text shows
        // empty on the next bind.
        dsResult = null;
    }

    @Override
    public void onBind(View itemView) {
        ((TextView) itemView.findViewById(R.id.tv_ds_work)).setText(dsWork);
        ((TextView) itemView.findViewById(R.id.tv_qt_not_trans)).setText(String.valueOf(qtNotTrans));
        ((TextView) itemView.findViewById(R.id.tv_qt_trans)).setText(String.valueOf(qtTrans));
        ((TextView) itemView.findViewById(R.id.tv_ds_result)).setText(dsResult);
        // Uses the same 180 and 0 angles that ToggleAnimation.toggleArrow ends at.
        itemView.findViewById(R.id.iv_expand).setRotation(expanded ? 180 : 0);
        View another = itemView.findViewById(R.id.another_component);
        // Expand and collapse leave a fixed height on the view, 0 after a collapse; resetting it
        // to WRAP_CONTENT keeps a recycled row from keeping that height when it is shown expanded.
        another.getLayoutParams().height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        another.setVisibility(expanded ? View.VISIBLE : View.GONE);
    }
}
