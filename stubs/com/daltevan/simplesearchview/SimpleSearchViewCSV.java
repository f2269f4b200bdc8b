/*
 * Stand-in for com.daltevan.simplesearchview.SimpleSearchViewCSV (module source not in the
 * project; see SearchFieldView): the CSV viewer's search field. Member names are the module's own
 * minified ones, as CSVReadActivity calls them.
 */
package com.daltevan.simplesearchview;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleSearchViewCSV extends SearchFieldView {

    /** Query listener: a = text changed, b = submitted, c = cleared. */
    public interface i {
        boolean a(String newText);

        boolean b(String query);

        boolean c();
    }

    /**
     * View listener: a = shown, b = closed, c = shown animation ended, d = closed animation ended,
     * e = previous button, f = next button (this field shows no previous/next buttons).
     */
    public interface k {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();
    }

    private i queryListener;
    private k viewListener;

    public SimpleSearchViewCSV(Context context) {
        this(context, null);
    }

    public SimpleSearchViewCSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnQueryTextListener(i listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(k listener) {
        viewListener = listener;
    }

    /** Keep the query when the field closes (false: closing empties it). */
    public void o(boolean keepQuery) {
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
