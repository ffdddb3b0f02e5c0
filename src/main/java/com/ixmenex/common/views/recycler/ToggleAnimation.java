/*
 * Animates a detail view's height open and shut and turns its arrow, all over the same 200 ms.
 * expand measures the view's natural height at its parent's width, then grows it from 0; collapse
 * shrinks it from its current height and hides it at the end. Both set the layout height on each
 * animation frame and request layout.
 */
package com.ixmenex.common.views.recycler;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * Expands and collapses a detail view, and turns its arrow.
 */
public final class ToggleAnimation {
    /**
     * Milliseconds.
     */
    private static final long DURATION = 200;

    private ToggleAnimation() {
    }

    /**
     * Points the arrow up when expanded, down otherwise.
     */
    public static void toggleArrow(View arrow, boolean expanded) {
        arrow.animate().setDuration(DURATION).rotation(expanded ? 180 : 0);
    }

    public static void expand(View view) {
        // Exact parent width with unspecified height yields the content's natural height; the
        // parent must already be laid out for its width to be known.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int target = view.getMeasuredHeight();
        // Height is zeroed before the view becomes visible so it does not flash at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);
        // Ends at WRAP_CONTENT so later content changes still resize the view.
        animate(view, 0, target, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static void collapse(View view) {
        animate(view, view.getHeight(), 0, 0);
    }

    private static void animate(View view, int from, int to, int endHeight) {
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float t, Transformation transformation) {
                // Example: from 0 to 300 at t = 0.5 gives 150; at t = 1 the end height is set
                // instead.
                view.getLayoutParams().height = t == 1 ? endHeight : (int) (from + (to - from) * t);
                // Only a collapse to 0 ends with the view gone.
                if (t == 1 && to == 0) view.setVisibility(View.GONE);
                view.requestLayout();
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }
}
