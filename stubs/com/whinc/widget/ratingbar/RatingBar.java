// Stand-in for com.whinc.widget.ratingbar.RatingBar (the whinc RatingBar library, not served):
// a row of five stars; a tap on a star sets the count to its number and tells the listener.
package com.whinc.widget.ratingbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sysafen.document.viewer.R;

/**
 * Adds five fixed 40 dp stars; a tap on star i calls setCount(i), which lights the first i stars
 * and passes old and new counts to any listener.
 */
public class RatingBar extends LinearLayout {
    public interface OnRatingChangeListener {
        void onChange(RatingBar ratingBar, int preCount, int curCount);
    }

    private static final int MAX_COUNT = 5;
    private int count;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 1; i <= MAX_COUNT; i++) {
            ImageView star = new ImageView(context);
            int starCount = i;
            star.setOnClickListener(v -> setCount(starCount));
            addView(star, new LayoutParams(dp(40), dp(40)));
        }
        setCount(0);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public int getCount() {
        return count;
    }

    public void setCount(int newCount) {
        int preCount = count;
        count = newCount;
        for (int i = 0; i < MAX_COUNT; i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
        }
        if (listener != null) {
            listener.onChange(this, preCount, count);
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }
}
