/*
 * Reserves a strip about one dp high under each item through its offsets and paints that strip in
 * the divider color in onDraw, so each line fills the gap left under its item.
 */
package com.ixmenex.common.views.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixmenex.R;

/**
 * A thin line under each item.
 */
public class UsItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public UsItemDecoration(Context context) {
        mPaint.setColor(context.getResources().getColor(R.color.list_divider));
        // Density rounded, at least 1 px: 0.75 gives 1, 2.625 gives 3.
        mHeight = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull android.graphics.Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only a bottom gap, exactly as tall as the line drawn into it.
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Drawn just below the child's bottom edge, across its width.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + mHeight, mPaint);
        }
    }
}
