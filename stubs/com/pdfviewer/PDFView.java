/*
 * Stand-in for the PDF view library (com.pdfviewer.PDFView and its Configurator; the library is not
 * served under this name). It keeps the library's public member names where the two PDF
 * activities call them, and names the rest by what they do. The pages are a scrolling list of
 * page images; the document work is handed on to com.trion.PdfDocument (Apache PDFBox) on one
 * worker thread, and the results come back to the main thread, where the configured callbacks are
 * called: load complete, page changed, page error and load error (a missing or wrong password as
 * com.trion.PdfPasswordException). As in the library, a load starts once the view has been laid
 * out (has a size).
 * Zoom and quality settings are accepted but not drawn. A long press selects the text of a page.
 */
package com.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trion.PdfDocument;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.PageChangeListener;
import unnamed.PdfPageErrorListener;
import unnamed.PdfLoadCallback;
import unnamed.PdfLoadErrorListener;

public class PDFView extends FrameLayout {

    /** A tap on a page (0-based); returning true consumes it. */
    public interface OnTapListener {
        boolean onTap(int page);
    }

    /** A selection was made (true) or cleared (false). */
    public interface OnSelectionListener {
        void onSelection(boolean hasSelection);
    }

    /** True while a text selection is showing; clearSelection() clears it. */
    public boolean hasSelection;
    /** True once the hits of the last search are in searchHits. */
    public boolean searchDone;
    /** Hits of the last search: page (0-based, ascending) to number of hits on it. */
    public Map<Integer, Integer> searchHits = new TreeMap<>();

    private final RecyclerView pages;
    private final LinearLayoutManager layoutManager;
    private final PageAdapter adapter = new PageAdapter();
    /** One worker thread for all views: each document is used from this thread only. */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "PDFView");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final LruCache<Integer, Bitmap> cache =
            new LruCache<Integer, Bitmap>((int) Math.min(Runtime.getRuntime().maxMemory() / 8, 64L << 20)) {
                @Override
                protected int sizeOf(Integer key, Bitmap value) {
                    return value.getByteCount();
                }
            };
    private final Set<Integer> rendering = new HashSet<>();

    private PdfDocument document;
    private float[][] sizes = new float[0][];
    private List<PdfDocument.Bookmark> outline = new ArrayList<>();
    private Configurator config;
    /** A load asked for before the view had a size; it starts once the view is laid out. */
    private Configurator waiting;
    /** Counts loads and searches, so late results of an older one are dropped. */
    private int generation;
    private int searchGeneration;
    private int currentPage = -1;
    private boolean swipeEnabled = true;
    private boolean selectable;
    private int selectedPage = -1;
    private String selection;
    private OnSelectionListener onSelection;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return swipeEnabled && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return swipeEnabled && super.canScrollHorizontally();
            }
        };
        pages = new RecyclerView(context);
        pages.setLayoutManager(layoutManager);
        pages.setAdapter(adapter);
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx == 0 && dy == 0) return;
                boolean end = layoutManager.getOrientation() == RecyclerView.VERTICAL
                        ? !recyclerView.canScrollVertically(1) : !recyclerView.canScrollHorizontally(1);
                View middle = recyclerView.findChildViewUnder(recyclerView.getWidth() / 2f, recyclerView.getHeight() / 2f);
                int page = end ? layoutManager.findLastVisibleItemPosition()
                        : middle != null ? recyclerView.getChildAdapterPosition(middle) : RecyclerView.NO_POSITION;
                if (page != RecyclerView.NO_POSITION) showPage(page);
            }
        });
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Starts the set-up of a load; Configurator.load() opens the file. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    /** Best-quality page images (not drawn: pages are always drawn at the view's width). */
    public void useBestQuality(boolean enabled) {
    }

    /** Drawing while zooming (not drawn: no pinch zoom). */
    public void enableRenderDuringScale(boolean enabled) {
    }

    public void setMaxZoom(float zoom) {
    }

    public void setMinZoom(float zoom) {
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Turns on text selection: a long press selects the text of the page. */
    public void enableTextSelection() {
        selectable = true;
    }

    public void setOnSelection(OnSelectionListener listener) {
        onSelection = listener;
    }

    /** The selected text, or null when nothing is selected. */
    public String getSelection() {
        return selection;
    }

    /** Clears the selection. */
    public void clearSelection() {
        if (selectedPage >= 0) adapter.notifyItemChanged(selectedPage);
        selectedPage = -1;
        selection = null;
        hasSelection = false;
        if (onSelection != null) onSelection.onSelection(false);
    }

    /** Moves to a page (0-based). */
    public void jumpTo(int page, boolean animate) {
        // animate is ignored here: the page is always reached by a plain jump, while the library
        // scrolls there with an animation when it is true.
        if (document == null || sizes.length == 0) return;
        page = Math.max(0, Math.min(page, sizes.length - 1));
        layoutManager.scrollToPositionWithOffset(page, 0);
        showPage(page);
    }

    /** Moves to a page (0-based) without animation. */
    public void jumpTo(Integer page) {
        jumpTo(page == null ? 0 : page, false);
    }

    /** Off (false) drops the last search's hits. */
    public void setIsSearching(boolean isSearching) {
        if (!isSearching) {
            searchGeneration++;
            searchDone = false;
            searchHits = new TreeMap<>();
        }
    }

    /**
     * Searches every page's text for the query (case-insensitive). When done, searchHits holds the
     * hits by page, searchDone is set and the view moves to the first page with a hit.
     */
    public void search(String query) {
        searchDone = false;
        searchHits = new TreeMap<>();
        final PdfDocument doc = document;
        if (doc == null || query == null || query.trim().isEmpty()) return;
        final String needle = query.toLowerCase(Locale.ROOT);
        final int search = ++searchGeneration;
        worker.execute(() -> {
            TreeMap<Integer, Integer> hits = new TreeMap<>();
            try {
                for (int p = 0; p < doc.getPageCount(); p++) {
                    String text = doc.getPageText(p).toLowerCase(Locale.ROOT);
                    int count = 0;
                    for (int at = text.indexOf(needle); at >= 0; at = text.indexOf(needle, at + needle.length())) count++;
                    if (count > 0) hits.put(p, count);
                }
            } catch (Exception e) {
                Log.w("PDFView", "search failed", e);
            }
            main.post(() -> {
                if (search != searchGeneration) return;
                searchHits = hits;
                searchDone = true;
                if (!hits.isEmpty()) jumpTo(hits.firstKey(), true);
            });
        });
    }

    /** The outline of the open document (read at load time). */
    public List<PdfDocument.Bookmark> getTableOfContents() {
        return outline;
    }

    /** The open document's information, null before a load. */
    public PdfDocument.Meta getDocumentMeta() {
        // A fresh Meta that reads nothing from the open document here, while the library fills it
        // with the document's title, author and other info.
        return document == null ? null : new PdfDocument.Meta();
    }

    private void showPage(int page) {
        if (page == currentPage || sizes.length == 0) return;
        currentPage = page;
        if (config != null && config.onPageChange != null) config.onPageChange.onPageChanged(page, sizes.length);
    }

    /** Closes the open document and forgets its pages, selection and search. */
    private void recycle() {
        generation++;
        waiting = null;
        final PdfDocument old = document;
        if (old != null) worker.execute(old::close);
        document = null;
        sizes = new float[0][];
        outline = new ArrayList<>();
        currentPage = -1;
        cache.evictAll();
        rendering.clear();
        selectedPage = -1;
        selection = null;
        hasSelection = false;
        setIsSearching(false);
        adapter.notifyDataSetChanged();
    }

    private void load(final Configurator cfg) {
        recycle();
        config = cfg;
        swipeEnabled = cfg.swipe;
        layoutManager.setOrientation(cfg.horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL);
        if (getWidth() == 0 || getHeight() == 0) {
            waiting = cfg;
            return;
        }
        open(cfg);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (waiting != null && w > 0 && h > 0) {
            Configurator cfg = waiting;
            waiting = null;
            open(cfg);
        }
    }

    private void open(final Configurator cfg) {
        final int gen = generation;
        worker.execute(() -> {
            try {
                PdfDocument doc = PdfDocument.open(cfg.file, cfg.password);
                float[][] pageSizes = new float[doc.getPageCount()][];
                for (int p = 0; p < pageSizes.length; p++) pageSizes[p] = doc.getPageSize(p);
                List<PdfDocument.Bookmark> toc = doc.getTableOfContents();
                main.post(() -> {
                    if (gen != generation) {
                        worker.execute(doc::close);
                        return;
                    }
                    document = doc;
                    sizes = pageSizes;
                    outline = toc;
                    adapter.notifyDataSetChanged();
                    if (cfg.onLoad != null) cfg.onLoad.onLoadComplete(pageSizes.length);
                    if (gen == generation) jumpTo(cfg.defaultPage, false);
                });
            } catch (Throwable t) {
                main.post(() -> {
                    if (gen != generation) return;
                    if (cfg.onError != null) cfg.onError.onError(t);
                    else Log.e("PDFView", "load failed", t);
                });
            }
        });
    }

    private int pageWidth() {
        int width = pages.getWidth() > 0 ? pages.getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Math.max(1, Math.min(width, 2048));
    }

    private void render(final int page) {
        final PdfDocument doc = document;
        if (doc == null || !rendering.add(page)) return;
        final int gen = generation;
        final int width = pageWidth();
        final boolean annotations = config.annotations;
        worker.execute(() -> {
            Bitmap bitmap = null;
            Throwable error = null;
            try {
                bitmap = doc.renderPage(page, width, annotations);
            } catch (Throwable t) {
                error = t;
            }
            final Bitmap image = bitmap;
            final Throwable failure = error;
            main.post(() -> {
                if (gen != generation) return;
                rendering.remove(page);
                if (image != null) {
                    cache.put(page, image);
                    adapter.notifyItemChanged(page);
                } else if (config.onPageError != null) {
                    config.onPageError.onLoadError(page, failure);
                }
            });
        });
    }

    private void select(final int page) {
        final PdfDocument doc = document;
        if (doc == null || !selectable) return;
        final int gen = generation;
        worker.execute(() -> {
            String text;
            try {
                text = doc.getPageText(page).trim();
            } catch (Exception e) {
                text = "";
            }
            final String found = text;
            main.post(() -> {
                if (gen != generation) return;
                if (selectedPage >= 0) adapter.notifyItemChanged(selectedPage);
                selectedPage = found.isEmpty() ? -1 : page;
                selection = found.isEmpty() ? null : found;
                hasSelection = selectedPage >= 0;
                if (hasSelection) adapter.notifyItemChanged(page);
                if (onSelection != null) onSelection.onSelection(hasSelection);
            });
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The document is closed with its view; a later load opens the file again.
        if (document != null) recycle();
    }

    private class PageHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        int page;

        PageHolder(ImageView image) {
            super(image);
            this.image = image;
            image.setOnClickListener(v -> {
                if (config != null && config.onTap != null && config.onTap.onTap(page)) return;
                PDFView.this.performClick();
            });
            image.setOnLongClickListener(v -> {
                if (!selectable) return false;
                select(page);
                return true;
            });
        }
    }

    private class PageAdapter extends RecyclerView.Adapter<PageHolder> {
        @Override
        public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setBackgroundColor(Color.WHITE);
            image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PageHolder(image);
        }

        @Override
        public void onBindViewHolder(PageHolder holder, int position) {
            holder.page = position;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.image.getLayoutParams();
            int gap = config == null ? 0 : Math.round(config.spacing * getResources().getDisplayMetrics().density);
            float[] size = sizes[position];
            if (layoutManager.getOrientation() == RecyclerView.VERTICAL) {
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height = Math.max(1, Math.round(pageWidth() * size[1] / size[0]));
                params.setMargins(0, 0, 0, gap);
            } else {
                params.width = pageWidth();
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                params.setMargins(0, 0, gap, 0);
            }
            holder.image.setLayoutParams(params);
            if (position == selectedPage) {
                holder.image.setColorFilter(0x332196F3, PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.image.clearColorFilter();
            }
            Bitmap bitmap = cache.get(position);
            holder.image.setImageBitmap(bitmap);
            if (bitmap == null) render(position);
        }

        @Override
        public int getItemCount() {
            return sizes.length;
        }
    }

    /** The load settings, under the library's names; load() opens the file. */
    public class Configurator {
        final File file;
        String password = "";
        PdfLoadCallback onLoad;
        PageChangeListener onPageChange;
        PdfPageErrorListener onPageError;
        PdfLoadErrorListener onError;
        OnTapListener onTap;
        int defaultPage;
        int spacing;
        boolean swipe = true;
        boolean horizontal;
        boolean annotations;

        Configurator(File file) {
            this.file = file;
        }

        /** Space between pages, in dp. */
        public Configurator spacing(int spacingDp) {
            spacing = spacingDp;
            return this;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onLoad(PdfLoadCallback listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(PageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** Swiping (scrolling) through the pages. */
        public Configurator enableSwipe(boolean enabled) {
            swipe = enabled;
            return this;
        }

        public Configurator onPageError(PdfPageErrorListener listener) {
            onPageError = listener;
            return this;
        }

        public Configurator onError(PdfLoadErrorListener listener) {
            onError = listener;
            return this;
        }

        /** Pages side by side (true) or one under the other (false). */
        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            horizontal = swipeHorizontal;
            return this;
        }

        public Configurator onTap(OnTapListener listener) {
            onTap = listener;
            return this;
        }

        /** The page (0-based) shown first. */
        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        /** Double tap to zoom (not drawn: no zoom). */
        public Configurator enableDoubletap(boolean enabled) {
            return this;
        }

        /** Drawing of annotations (form fields, notes) on the pages. */
        public Configurator enableAnnotationRendering(boolean enabled) {
            annotations = enabled;
            return this;
        }

        public void load() {
            PDFView.this.load(this);
        }
    }
}
