/*
 * Stand-in for com.daltevan.simplesearchview.SimpleSearchView (module source not in the project;
 * see SearchFieldView). The search screen's field: besides the search field it holds a progress
 * bar (id progressbar) and a refresh button (id buttonRefresh) whose tap goes to the callback set
 * with setMyCallbackMathod. Member names are the module's own minified ones, as SearchActivity
 * calls them.
 */
package com.daltevan.simplesearchview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.sysafen.document.viewer.R;

public class SimpleSearchView extends SearchFieldView {

    /** Refresh button callback. */
    public interface h {
        void a();
    }

    /** Query listener: a = text changed, b = submitted, c = cleared. */
    public interface i {
        boolean a(String newText);

        boolean b(String query);

        boolean c();
    }

    /** View listener: a = shown, b = closed, c = shown animation ended, d = closed animation ended. */
    public interface k {
        void a();

        void b();

        void c();

        void d();
    }

    private h refreshCallback;
    private i queryListener;
    private k viewListener;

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
            if (refreshCallback != null) refreshCallback.a();
        });
    }

    public void setMyCallbackMathod(h callback) {
        refreshCallback = callback;
    }

    public void setOnQueryTextListener(i listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(k listener) {
        viewListener = listener;
    }

    /** Opens the search field. */
    public void H() {
        showSearch();
    }

    /** Keep the query when the field closes (false: closing empties it). */
    public void p(boolean keepQuery) {
        setKeepQuery(keepQuery);
    }

    @Override
    boolean queryChanged(String query) {
        return queryListener != null && queryListener.a(query);
    }

    @Override
    boolean querySubmitted(String query) {
        return queryListener != null && queryListener.b(query);
    }

    @Override
    boolean queryCleared() {
        return queryListener != null && queryListener.c();
    }

    @Override
    void viewEvent(int event) {
        if (viewListener == null) return;
        if (event == SHOWN) viewListener.a();
        else if (event == CLOSED) viewListener.b();
        else if (event == SHOWN_ANIMATION) viewListener.c();
        else if (event == CLOSED_ANIMATION) viewListener.d();
    }
}
