/*
 * The item count is the model's slide count. Each slide's picture is drawn by
 * DocumentModel.thumbnail the first time its row binds, then kept in the pictures array for later
 * binds. selected holds the marked position; selectPage and taps move it and refresh only the old
 * and new rows.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The office viewer's slide strip: one small picture per slide (fg_thumbnails_item), the shown one
 * marked. A tap marks the slide and tells the PageSelectCallback.
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.Holder> {
    private static final int THUMB_WIDTH_DP = 96;
    private final Context context;
    private final DocumentModel model;
    private final PageSelectCallback callback;
    /**
     * One slot per slide, filled lazily; a null model gives an empty strip, so picture is never
     * called.
     */
    private final Bitmap[] pictures;
    private int selected;

    public ThumbnailAdapter(Context context, String path, DocumentModel model, int pageCount, int lastPage, PageSelectCallback callback) {
        this.context = context;
        this.model = model;
        this.callback = callback;
        this.pictures = new Bitmap[model == null ? 0 : model.getCount()];
        // lastPage is read as 1-based: lastPage 3 marks position 2, and 0 or less marks position
        // 0.
        this.selected = Math.max(0, lastPage - 1);
    }

    /** Marks position as the shown slide. */
    public void selectPage(int position) {
        // Only the previous and the new rows are rebound, so one change does not redraw the whole
        // strip.
        int old = selected;
        selected = position;
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public int getSelectedPage() {
        return selected;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(FgThumbnailsItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.binding.thumbImage.setImageBitmap(picture(position));
        holder.binding.pageNumber.setText(String.valueOf(position + 1));
        // The marked row gets the highlight colour and the others are set transparent, so a
        // recycled row drops an old mark.
        holder.binding.itemLayout.setBackgroundColor(position == selected ? Color.parseColor("#90CAF9") : Color.TRANSPARENT);
        holder.binding.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because rows may have moved after binding;
                // NO_POSITION means the row is going away.
                int picked = holder.getAdapterPosition();
                if (picked == RecyclerView.NO_POSITION) return;
                selectPage(picked);
                callback.onPageSelected(picked);
            }
        });
    }

    private Bitmap picture(int position) {
        if (pictures[position] == null) {
            // The width in pixels is THUMB_WIDTH_DP scaled by screen density: at density 2.0, 96
            // dp asks for 192 px.
            pictures[position] = model.thumbnail(position, Math.round(THUMB_WIDTH_DP * context.getResources().getDisplayMetrics().density));
        }
        return pictures[position];
    }

    @Override
    public int getItemCount() {
        return pictures.length;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final FgThumbnailsItemBinding binding;

        Holder(FgThumbnailsItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
