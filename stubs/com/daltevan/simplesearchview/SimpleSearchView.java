/*
 * Stand-in for com.daltevan.simplesearchview.SimpleSearchView (module source not in the project;
 * see SearchFieldView). The search screen's field: besides the search field it holds a progress
 * bar (id progressbar) and a refresh button (id buttonRefresh) whose tap goes to the callback set
 * with setRefreshCallback.
 */
package com.daltevan.simplesearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sysafen.document.viewer.R;

public class SimpleSearchView extends SearchFieldView {

    /** Refresh button callback. */
    public interface RefreshCallback {
        void onRefresh();
    }

    private RefreshCallback refreshCallback;

    public SimpleSearchView(Context context) {
        this(context, null);
    }

    public SimpleSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ProgressBar progressBar = new ProgressBar(context);
        progressBar.setId(R.id.progressbar);
        progressBar.setVisibility(GONE);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        bar.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        ImageButton refresh = addButton(android.R.drawable.ic_popup_sync, "Refresh");
        refresh.setId(R.id.buttonRefresh);
        refresh.setOnClickListener(v -> {
            if (refreshCallback != null) refreshCallback.onRefresh();
        });
    }

    public void setRefreshCallback(RefreshCallback callback) {
        refreshCallback = callback;
    }
}
