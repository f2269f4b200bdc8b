/*
 * Stand-in for com.daltevan.simplesearchview.SimpleSearchViewNew (module source not in the
 * project; see SearchFieldView): the PDF and office viewers' search field, with previous and next
 * buttons to step through the hits. It takes either form of each listener its callers use
 * (OnQueryTextListener or i, SearchViewListener or k). Member names are the module's own
 * minified ones, as the viewers call them.
 */
package com.daltevan.simplesearchview;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleSearchViewNew extends SearchFieldView {

    /** Query listener: a = text changed, b = submitted, onQueryTextCleared = cleared. */
    public interface OnQueryTextListener {
        boolean a(String newText);

        boolean b(String query);

        boolean onQueryTextCleared();
    }

    /** Query listener: a = text changed, b = submitted, c = cleared. */
    public interface i {
        boolean a(String newText);

        boolean b(String query);

        boolean c();
    }

    /**
     * View listener: a = shown, b = closed, c = shown animation ended, d = closed animation ended,
     * e = previous button, f = next button.
     */
    public interface SearchViewListener {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();
    }

    /** The same events as SearchViewListener. */
    public interface k {
        void a();

        void b();

        void c();

        void d();

        void e();

        void f();
    }

    private OnQueryTextListener textListener;
    private i queryListener;
    private SearchViewListener searchViewListener;
    private k viewListener;

    public SimpleSearchViewNew(Context context) {
        this(context, null);
    }

    public SimpleSearchViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton(android.R.drawable.arrow_up_float, "Previous").setOnClickListener(v -> viewEvent(PREVIOUS));
        addButton(android.R.drawable.arrow_down_float, "Next").setOnClickListener(v -> viewEvent(NEXT));
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        textListener = listener;
        queryListener = null;
    }

    public void setOnQueryTextListener(i listener) {
        queryListener = listener;
        textListener = null;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
        viewListener = null;
    }

    public void setOnSearchViewListener(k listener) {
        viewListener = listener;
        searchViewListener = null;
    }

    @Override
    boolean queryChanged(String query) {
        if (textListener != null) return textListener.a(query);
        return queryListener != null && queryListener.a(query);
    }

    @Override
    boolean querySubmitted(String query) {
        if (textListener != null) return textListener.b(query);
        return queryListener != null && queryListener.b(query);
    }

    @Override
    boolean queryCleared() {
        if (textListener != null) return textListener.onQueryTextCleared();
        return queryListener != null && queryListener.c();
    }

    @Override
    void viewEvent(int event) {
        if (searchViewListener != null) {
            if (event == SHOWN) searchViewListener.a();
            else if (event == CLOSED) searchViewListener.b();
            else if (event == SHOWN_ANIMATION) searchViewListener.c();
            else if (event == CLOSED_ANIMATION) searchViewListener.d();
            else if (event == PREVIOUS) searchViewListener.e();
            else if (event == NEXT) searchViewListener.f();
        } else if (viewListener != null) {
            if (event == SHOWN) viewListener.a();
            else if (event == CLOSED) viewListener.b();
            else if (event == SHOWN_ANIMATION) viewListener.c();
            else if (event == CLOSED_ANIMATION) viewListener.d();
            else if (event == PREVIOUS) viewListener.e();
            else if (event == NEXT) viewListener.f();
        }
    }
}
