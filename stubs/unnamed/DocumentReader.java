package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the office rendering engine the app was built against: that engine (a control
 * that opens Word, Excel and PowerPoint files, gives a view of them, options by number, search and
 * dialogs) can't be had here. This stand-in keeps only what the viewer activity calls and hands the
 * real work to Apache POI (poi, poi-ooxml, poi-scratchpad): it reads the file on a worker thread
 * (DocumentModel), shows it plainly (pages under each other, or one sheet / slide at a time),
 * searches its text (SearchController) and calls its ViewerHost back: openFileFinish after the
 * load, onPageShown as pages show, error plus the open-error dialog on a file it can't read.
 */
public class DocumentReader {
    /** Option keys (getOption / setOption). */
    public static final int OPTION_FULL_SCREEN = 1358954496, OPTION_EXIT_FULL_SCREEN = 1358954498, OPTION_ZOOM = 536870946;
    /** Dialog id of the open-error dialog (createDialog). */
    public static final int DIALOG_OPEN_ERROR = 1;
    /** Error code passed to ViewerHost.error for a file that can't be read. */
    public static final int ERROR_BAD_FILE = 0;
    public static final float MIN_ZOOM = 0.5f, MAX_ZOOM = 3f;

    private final ViewerHost host;
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Object> options = new HashMap<>();
    private final ErrorHandler errorHandler = new ErrorHandler();
    private final Root root;
    private final PageScroll scroll;
    private final HorizontalScrollView wideScroll;
    private final LinearLayout pages;
    private PageCallback callback;
    private DocumentModel model;
    private SearchController search;
    private DocumentPageView pageView;
    private Controller controller;
    private float zoom = 1f;
    private int shownPage;

    public DocumentReader(ViewerHost host) {
        this.host = host;
        this.activity = host.getActivity();
        root = new Root(activity);
        scroll = new PageScroll(activity);
        wideScroll = new HorizontalScrollView(activity);
        pages = new LinearLayout(activity);
        pages.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(8);
        pages.setPadding(pad, pad, pad, pad);
        wideScroll.addView(pages, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scroll.addView(wideScroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(scroll, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Object background = host.getBackgroundColor();
        if (background instanceof Integer) root.setBackgroundColor((Integer) background);
    }

    /** The document's view (the same view for the reader's life). */
    public View getView() {
        return root;
    }

    public DocumentModel getModel() {
        return model;
    }

    public SearchController getSearch() {
        return search;
    }

    public Controller getController() {
        return controller;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /** The viewers never close a reader. */
    public boolean isClosed() {
        return false;
    }

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    public Object getOption(int key, Object defaultValue) {
        return options.containsKey(key) ? options.get(key) : defaultValue;
    }

    /** OPTION_ZOOM with a Float sets the zoom; OPTION_EXIT_FULL_SCREEN leaves full screen. */
    public void setOption(int key, Object value) {
        if (key == OPTION_ZOOM && value instanceof Float) {
            applyZoom((Float) value, false);
        } else if (key == OPTION_EXIT_FULL_SCREEN) {
            options.put(OPTION_FULL_SCREEN, Boolean.FALSE);
        } else {
            options.put(key, value);
        }
    }

    void attachPageView(DocumentPageView view) {
        this.pageView = view;
    }

    /** Reads the file on a worker thread; the host hears back on the main thread. */
    public void openFile(final String path) {
        if (controller != null) controller.stop();
        final Controller loading = new Controller();
        controller = loading;
        host.setBusy(true);
        final String encoding = host.getEncoding();
        new Thread(new Runnable() {
            @Override
            public void run() {
                DocumentModel loaded = null;
                Exception failure = null;
                try {
                    loaded = DocumentModel.load(path, encoding);
                } catch (Exception | LinkageError e) {
                    failure = e instanceof Exception ? (Exception) e : new Exception(e);
                }
                final DocumentModel result = loaded;
                final Exception error = failure;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (loading.stopped) return;
                        host.setBusy(false);
                        if (result == null) {
                            errorHandler.getLogger().log(error);
                            fail();
                        } else {
                            show(result);
                        }
                    }
                });
            }
        }, "document-reader").start();
    }

    private void fail() {
        host.error(ERROR_BAD_FILE);
        if (!activity.isFinishing() && !activity.isDestroyed()) activity.showDialog(DIALOG_OPEN_ERROR);
    }

    private void show(DocumentModel loaded) {
        model = loaded;
        search = new SearchController(this);
        shownPage = 0;
        pages.removeAllViews();
        if (model instanceof SheetDocument) {
            ((SheetDocument) model).reader = this;
            pages.addView(new ItemView(activity, -1));
        } else {
            for (int i = 0; i < model.getCount(); i++) {
                ItemView page = new ItemView(activity, i);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.bottomMargin = dp(8);
                pages.addView(page, params);
            }
        }
        if (pageView != null) pageView.onDocumentLoaded(model);
        host.openFileFinish();
        host.setZoom(zoom);
        host.completeLayout();
        if (model instanceof PagedDocument) pageShown(1);
        // The first slide is reported once the host has built its slide strip, 500 ms after openFileFinish.
        if (model instanceof SheetDocument && ((SheetDocument) model).isSlides()) handler.postDelayed(() -> {
            if (model == loaded && shownPage == 0) pageShown(1);
        }, 500);
    }

    /** Shows page (1-based, as onPageShown reports; a sheet or slide for one-at-a-time documents). */
    public void gotoPage(int page) {
        if (model == null) return;
        if (model instanceof SheetDocument) {
            ((SheetDocument) model).selectSheet(page - 1);
            return;
        }
        final int index = Math.max(1, Math.min(page, model.getCount()));
        pageShown(index);
        scroll.post(new Runnable() {
            @Override
            public void run() {
                View child = pages.getChildAt(index - 1);
                if (child != null) scroll.scrollTo(0, child.getTop());
            }
        });
    }

    /** The page shown now, 1-based (0 before a document is shown). */
    public int getCurrentPage() {
        return model instanceof SheetDocument ? ((SheetDocument) model).getCurrentSheet() + 1 : shownPage;
    }

    void onItemSelected(int index) {
        scroll.scrollTo(0, 0);
        wideScroll.scrollTo(0, 0);
        View item = pages.getChildAt(0);
        if (item != null) {
            item.requestLayout();
            item.invalidate();
        }
        if (pageView != null) pageView.onItemShown(index);
        if (((SheetDocument) model).isSlides()) {
            pageShown(index + 1);
        } else {
            shownPage = index + 1;
            deliverPicture();
        }
    }

    private void pageShown(int page) {
        if (page == shownPage) return;
        shownPage = page;
        host.onPageShown(page, model.getCount());
        host.changePage();
        deliverPicture();
    }

    void refresh() {
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).invalidate();
    }

    /** Draws the page shown into the host's bitmap, if it hands one out. */
    private void deliverPicture() {
        if (callback == null || model == null || root.getWidth() == 0) return;
        int index = getCurrentPage() - 1;
        int width = root.getWidth();
        int height = (int) (width * model.getAspect(index));
        Bitmap bitmap = callback.getBitmap(width, height);
        if (bitmap == null) return;
        bitmap.eraseColor(Color.WHITE);
        model.draw(index, new Canvas(bitmap), bitmap.getWidth(), bitmap.getHeight());
        callback.onPageDrawn(bitmap);
    }

    private void applyZoom(float value, boolean tellHost) {
        float z = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, value));
        if (z == zoom) return;
        zoom = z;
        for (int i = 0; i < pages.getChildCount(); i++) pages.getChildAt(i).requestLayout();
        if (tellHost) host.setZoom(zoom);
        host.changeZoom();
    }

    /** The engine's dialogs, by id (the host's onCreateDialog hands on to this). */
    public Dialog createDialog(final Activity owner, int id) {
        if (id != DIALOG_OPEN_ERROR) return null;
        AlertDialog dialog = new AlertDialog.Builder(owner)
                .setTitle(host.translate("DIALOG_TITLE_ERROR"))
                .setMessage(host.translate("DIALOG_OPEN_ERROR"))
                .setPositiveButton(host.translate("BUTTON_OK"), (d, which) -> owner.onBackPressed())
                .create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(d -> owner.onBackPressed());
        return dialog;
    }

    private int dp(int value) {
        return Math.round(value * activity.getResources().getDisplayMetrics().density);
    }

    /** Width of a page at zoom 1: the view's width less its margins. */
    private int baseWidth() {
        int width = root.getWidth() > 0 ? root.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
        return Math.max(dp(100), width - dp(16));
    }

    /** The running load: stop() drops its result. */
    public static class Controller {
        volatile boolean stopped;

        public void stop() {
            stopped = true;
        }
    }

    public static class ErrorHandler {
        private final Logger logger = new Logger();

        public Logger getLogger() {
            return logger;
        }
    }

    public static class Logger {
        public void log(Throwable error) {
            Log.w("DocumentReader", "document error", error);
        }
    }

    /** A page (index >= 0), or the shown sheet / slide (index -1). */
    private class ItemView extends View {
        private final int index;

        ItemView(Context context, int index) {
            super(context);
            this.index = index;
        }

        private int item() {
            return index >= 0 ? index : ((SheetDocument) model).getCurrentSheet();
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            if (model == null) {
                setMeasuredDimension(0, 0);
                return;
            }
            int width;
            if (model instanceof SheetDocument && !((SheetDocument) model).isSlides()) {
                width = Math.round(((SheetDocument) model).gridSize(item())[0] * zoom * getResources().getDisplayMetrics().density);
            } else {
                width = Math.round(baseWidth() * zoom);
            }
            setMeasuredDimension(width, Math.round(width * model.getAspect(item())));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (model != null) model.draw(item(), canvas, getWidth(), getHeight());
        }
    }

    /** Tells the host the page reached while scrolling. */
    private class PageScroll extends ScrollView {
        PageScroll(Context context) {
            super(context);
            setFillViewport(true);
        }

        @Override
        protected void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            if (!(model instanceof PagedDocument)) return;
            int middle = t + getHeight() / 2;
            for (int i = 0; i < pages.getChildCount(); i++) {
                View child = pages.getChildAt(i);
                if (child.getBottom() >= middle) {
                    pageShown(i + 1);
                    return;
                }
            }
        }
    }

    /** Pinch zoom, and every touch handed to the host first. */
    private class Root extends FrameLayout {
        private final ScaleGestureDetector scaler;
        private MotionEvent down;

        Root(Context context) {
            super(context);
            scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    applyZoom(zoom * detector.getScaleFactor(), true);
                    return true;
                }
            });
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            if (!host.isTouchEnabled()) return true;
            scaler.onTouchEvent(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    if (down != null) down.recycle();
                    down = MotionEvent.obtain(event);
                    host.onPageTouch(this, event, null, 0, 0, (byte) 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (down != null)
                        host.onPageTouch(this, event, down, event.getX() - down.getX(), event.getY() - down.getY(), (byte) 7);
                    break;
                case MotionEvent.ACTION_UP:
                    host.onPageTouch(this, event, null, 0, 0, (byte) 3);
                    break;
                default:
                    break;
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
