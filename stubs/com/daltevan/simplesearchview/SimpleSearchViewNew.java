/*
 * Stand-in for com.daltevan.simplesearchview.SimpleSearchViewNew (module source not in the
 * project; see SearchFieldView): the PDF and office viewers' search field, with previous and next
 * buttons to step through the hits.
 */
package com.daltevan.simplesearchview;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleSearchViewNew extends SearchFieldView {

    public SimpleSearchViewNew(Context context) {
        this(context, null);
    }

    public SimpleSearchViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        addButton(android.R.drawable.arrow_up_float, "Previous").setOnClickListener(v -> viewEvent(PREVIOUS));
        addButton(android.R.drawable.arrow_down_float, "Next").setOnClickListener(v -> viewEvent(NEXT));
    }
}
