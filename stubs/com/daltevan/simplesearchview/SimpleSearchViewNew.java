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

    /** The same listener with c = cleared. */
    public interface i extends OnQueryTextListener {
        boolean c();

        @Override
        default boolean onQueryTextCleared() {
            return c();
        }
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
    public interface k extends SearchViewListener {
    }

    private OnQueryTextListener textListener;
    private SearchViewListener searchViewListener;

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
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    @Override
    boolean queryChanged(String query) {
        return textListener != null && textListener.a(query);
    }

    @Override
    boolean querySubmitted(String query) {
        return textListener != null && textListener.b(query);
    }

    @Override
    boolean queryCleared() {
        return textListener != null && textListener.onQueryTextCleared();
    }

    @Override
    void viewEvent(int event) {
        if (searchViewListener == null) return;
        if (event == SHOWN) searchViewListener.a();
        else if (event == CLOSED) searchViewListener.b();
        else if (event == SHOWN_ANIMATION) searchViewListener.c();
        else if (event == CLOSED_ANIMATION) searchViewListener.d();
        else if (event == PREVIOUS) searchViewListener.e();
        else if (event == NEXT) searchViewListener.f();
    }
}
