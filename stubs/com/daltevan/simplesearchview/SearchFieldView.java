/*
 * Stand-in for the search view module com.daltevan.simplesearchview, a separate module whose
 * source is not in this project (only its data-binding mapper is). This is the shared body of
 * SimpleSearchView, SimpleSearchViewNew and SimpleSearchViewCSV: a search field that opens over
 * the toolbar from a menu item, reports text changes, submits and clears to a query listener, and
 * reports open/close and the previous/next buttons to a view listener. The three public classes
 * keep the (minified) member names their callers use.
 */
package com.daltevan.simplesearchview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.sysafen.document.viewer.R;

abstract class SearchFieldView extends FrameLayout {
    /** View events, in the order of the listeners' methods a() .. f(). */
    static final int SHOWN = 0, CLOSED = 1, SHOWN_ANIMATION = 2, CLOSED_ANIMATION = 3, PREVIOUS = 4, NEXT = 5;

    final LinearLayout bar;
    final ImageButton backButton;
    final EditText editText;
    final ImageButton clearButton;
    private boolean open;
    private boolean keepQuery;
    private String oldQuery = "";
    private Point revealCenter;

    SearchFieldView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        backButton = addButton(R.drawable.ic_baseline_arrow_back_24, "Back");
        backButton.setOnClickListener(v -> closeSearch());
        editText = new EditText(context);
        editText.setId(R.id.searchEditText);
        editText.setSingleLine(true);
        editText.setHint(R.string.search_csv_hint);
        editText.setBackground(null);
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        bar.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        clearButton = addButton(android.R.drawable.ic_menu_close_clear_cancel, "Clear");
        clearButton.setOnClickListener(v -> {
            editText.setText(null);
            queryCleared();
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void afterTextChanged(Editable s) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                String text = s.toString();
                if (!TextUtils.equals(text, oldQuery)) {
                    oldQuery = text;
                    queryChanged(text);
                }
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            querySubmitted(editText.getText().toString());
            hideKeyboard();
            return true;
        });
        setVisibility(GONE);
    }

    final ImageButton addButton(int icon, String description) {
        ImageButton button = new ImageButton(getContext());
        button.setImageResource(icon);
        button.setBackground(null);
        button.setContentDescription(description);
        bar.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return button;
    }

    /** Text changed (listener a), submitted (b), cleared with the clear button (c / onQueryTextCleared). */
    abstract boolean queryChanged(String query);

    abstract boolean querySubmitted(String query);

    abstract boolean queryCleared();

    /** One of SHOWN .. NEXT. */
    abstract void viewEvent(int event);

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    /** Closes the search field. */
    public void m() {
        closeSearch();
    }

    /** Whether the search field is open. */
    public boolean v() {
        return open;
    }

    /** With keepQuery false (the default) closing the field empties it. */
    void setKeepQuery(boolean keepQuery) {
        this.keepQuery = keepQuery;
    }

    void showSearch() {
        if (open) return;
        open = true;
        setVisibility(VISIBLE);
        editText.requestFocus();
        viewEvent(SHOWN);
        Point center = getRevealAnimationCenter();
        if (isAttachedToWindow() && getWidth() > 0) {
            int x = Math.max(0, Math.min(center.x, getWidth())), y = Math.max(0, Math.min(center.y, getHeight()));
            Animator reveal = ViewAnimationUtils.createCircularReveal(this, x, y, 0, Math.max(getWidth(), getHeight()));
            reveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    viewEvent(SHOWN_ANIMATION);
                }
            });
            reveal.start();
        } else {
            viewEvent(SHOWN_ANIMATION);
        }
    }

    void closeSearch() {
        if (!open) return;
        open = false;
        if (!keepQuery) editText.setText(null);
        editText.clearFocus();
        hideKeyboard();
        setVisibility(GONE);
        viewEvent(CLOSED);
        viewEvent(CLOSED_ANIMATION);
    }

    /** The point the opening reveal grows from: by default the right end of the bar, where the menu item sits. */
    public Point getRevealAnimationCenter() {
        if (revealCenter == null) {
            // Before the first layout the bar is taken as screen-wide and 56 dp high.
            float density = getResources().getDisplayMetrics().density;
            int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
            int height = getHeight() > 0 ? getHeight() : (int) (56 * density);
            revealCenter = new Point(width - (int) (26 * density), height / 2);
        }
        return revealCenter;
    }

    public void setBackIconColor(int color) {
        backButton.setColorFilter(color);
    }

    public void setBackIconDrawable(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setCursorDrawable(int drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) editText.setTextCursorDrawable(drawable);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
