/*
 * Stand-in for the search view module com.daltevan.simplesearchview, a separate module whose
 * source is not in this project (only its data-binding mapper is). This is the shared body of
 * SimpleSearchView, SimpleSearchViewNew and SimpleSearchViewCSV: a search field that opens over
 * the toolbar from a menu item, reports text changes, submits and clears to a query listener, and
 * reports open/close and the previous/next buttons to a view listener. The members follow the
 * public search view API (showSearch, closeSearch, isSearchOpen, setKeepQuery, OnQueryTextListener,
 * SearchViewListener); the rest are named by what they do.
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
    /** Query listener: the text changed, was submitted or was cleared. */
    public interface OnQueryTextListener {
        boolean onQueryTextChange(String newText);

        boolean onQueryTextSubmit(String query);

        boolean onQueryTextCleared();
    }

    /**
     * View listener: shown, closed, shown animation ended, closed animation ended, and the previous
     * and next buttons (only SimpleSearchViewNew shows them).
     */
    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();

        void onSearchViewShownAnimation();

        void onSearchViewClosedAnimation();

        default void onPreviousClicked() {
        }

        default void onNextClicked() {
        }
    }

    /** View events, in the order of the view listeners' methods (onSearchViewShown .. onNextClicked). */
    static final int SHOWN = 0, CLOSED = 1, SHOWN_ANIMATION = 2, CLOSED_ANIMATION = 3, PREVIOUS = 4, NEXT = 5;

    final LinearLayout bar;
    final ImageButton backButton;
    final EditText editText;
    final ImageButton clearButton;
    private boolean open;
    private boolean keepQuery;
    private String oldQuery = "";
    private Point revealCenter;
    private OnQueryTextListener queryListener;
    private SearchViewListener viewListener;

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

    /** Text changed (onQueryTextChange), submitted (onQueryTextSubmit), cleared with the clear button. */
    boolean queryChanged(String query) {
        return queryListener != null && queryListener.onQueryTextChange(query);
    }

    boolean querySubmitted(String query) {
        return queryListener != null && queryListener.onQueryTextSubmit(query);
    }

    boolean queryCleared() {
        return queryListener != null && queryListener.onQueryTextCleared();
    }

    /** One of SHOWN .. NEXT. */
    void viewEvent(int event) {
        if (viewListener == null) return;
        if (event == SHOWN) viewListener.onSearchViewShown();
        else if (event == CLOSED) viewListener.onSearchViewClosed();
        else if (event == SHOWN_ANIMATION) viewListener.onSearchViewShownAnimation();
        else if (event == CLOSED_ANIMATION) viewListener.onSearchViewClosedAnimation();
        else if (event == PREVIOUS) viewListener.onPreviousClicked();
        else if (event == NEXT) viewListener.onNextClicked();
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        viewListener = listener;
    }

    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    /** Whether the search field is open. */
    public boolean isSearchOpen() {
        return open;
    }

    /** With keepQuery false (the default) closing the field empties it. */
    public void setKeepQuery(boolean keepQuery) {
        this.keepQuery = keepQuery;
    }

    /** Opens the search field. */
    public void showSearch() {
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

    /** Closes the search field. */
    public void closeSearch() {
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
