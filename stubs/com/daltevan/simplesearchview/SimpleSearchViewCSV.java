/*
 * Stand-in for com.daltevan.simplesearchview.SimpleSearchViewCSV (module source not in the
 * project; see SearchFieldView): the CSV viewer's search field.
 */
package com.daltevan.simplesearchview;

import android.content.Context;
import android.util.AttributeSet;

public class SimpleSearchViewCSV extends SearchFieldView {

    public SimpleSearchViewCSV(Context context) {
        this(context, null);
    }

    public SimpleSearchViewCSV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
