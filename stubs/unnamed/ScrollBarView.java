package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Stand-in for the office rendering engine (see DocumentReader): a zoom bar. Moving it tells the
 * ZoomMappingListener the zoom picked (DocumentReader.MIN_ZOOM .. MAX_ZOOM); setMapping shows a zoom
 * without telling. With auto-hide on, it fades out that long after its last change.
 */
public class ScrollBarView extends LinearLayout {
    private static final int STEPS = 250;
    private final SeekBar bar;
    private final TextView label;
    private ZoomMappingListener listener;
    private boolean autoHide;
    private long hideDelay;
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            setAlpha(0f);
        }
    };

    public ScrollBarView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        bar = new SeekBar(context);
        bar.setMax(STEPS);
        label = new TextView(context);
        label.setTextColor(Color.DKGRAY);
        addView(bar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                float zoom = toZoom(progress);
                showZoom(zoom);
                if (fromUser && listener != null) listener.onMapping(zoom);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        setMapping(1f);
    }

    public void setMappingView(ZoomMappingListener listener) {
        this.listener = listener;
    }

    /** Shows the zoom (no call to the listener). */
    public void setMapping(float zoom) {
        bar.setProgress(Math.round((zoom - DocumentReader.MIN_ZOOM) / (DocumentReader.MAX_ZOOM - DocumentReader.MIN_ZOOM) * STEPS));
        showZoom(zoom);
    }

    public void setAutoHide(boolean autoHide, long delayMs) {
        this.autoHide = autoHide;
        this.hideDelay = delayMs;
        showZoom(toZoom(bar.getProgress()));
    }

    private float toZoom(int progress) {
        return DocumentReader.MIN_ZOOM + (DocumentReader.MAX_ZOOM - DocumentReader.MIN_ZOOM) * progress / STEPS;
    }

    private void showZoom(float zoom) {
        label.setText(Math.round(zoom * 100) + "%");
        setAlpha(1f);
        removeCallbacks(hide);
        if (autoHide) postDelayed(hide, hideDelay);
    }
}
