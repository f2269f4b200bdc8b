/*
 * LinearLayoutManager whose smoothScrollToPosition brings the target item to the middle of the
 * RecyclerView. Each call creates a CenterSmoothScroller, whose calculateDtToFit returns the
 * offset from the view's center to the box's center.
 */
package com.sysafen.document.viewer.support;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayout extends LinearLayoutManager {


    public CenterLayout(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }


    public CenterLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A fresh scroller is created for every call, because a SmoothScroller is bound to a
        // single target position.
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    // Scrolls so that the target view's center lines up with the center of the list
    public static class CenterSmoothScroller extends LinearSmoothScroller {

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // With a box of 0..1000 and a view of 100..300, this gives 500 - 200 = 300, moving the
            // view center to 500. snapPreference is ignored, so every target is centered, and
            // integer division rounds each half down.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
