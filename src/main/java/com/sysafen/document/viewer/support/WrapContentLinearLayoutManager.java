/*
 * Lays out a RecyclerView's rows vertically like LinearLayoutManager. It swallows an
 * IndexOutOfBoundsException thrown during layout instead of letting it escape, and it turns off
 * predictive item animations.
 */
package com.sysafen.document.viewer.support;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical LinearLayoutManager that survives its data changing during layout: a layout pass
 * that meets a shorter list than the adapter announced is dropped instead of crashing; the next
 * notify lays out again.
 */
public class WrapContentLinearLayoutManager extends LinearLayoutManager {

    public WrapContentLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // The list changed under this pass; the pending notify lays it out again.
        }
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        // Without predictive animations, the manager skips the extra pre-layout pass for items
        // that were removed.
        return false;
    }
}
