package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the office rendering engine (see DocumentReader): a row of small pictures of the
 * open document's pages; a tap moves the reader to that page.
 */
public class ThumbnailPanel extends HorizontalScrollView {
    public ThumbnailPanel(Context context, final DocumentReader reader) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        addView(row);
        DocumentModel model = reader.getModel();
        if (model == null) return;
        int width = Math.round(72 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < model.getCount(); i++) {
            final int page = i + 1;
            ImageView image = new ImageView(context);
            image.setImageBitmap(model.thumbnail(i, width));
            image.setPadding(8, 8, 8, 8);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    reader.gotoPage(page);
                }
            });
            row.addView(image);
        }
    }
}
