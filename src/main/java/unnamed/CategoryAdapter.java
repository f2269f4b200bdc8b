/*
 * Shows a list of CategoryItem rows, each with a title, count and icon, and opens CategoryActivity
 * for the tapped category. Rows are inflated from HomeItemBinding in onCreateViewHolder and filled
 * in onBindViewHolder, which also attaches the click listener. The category sent in the "type"
 * extra depends on the row's position, not on the item's data. The list passed in must therefore
 * keep the order the click switch expects.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.document.viewer.CategoryActivity;
import com.sysafen.document.viewer.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {
    /**
     * Read by position for both binding and the item count. Its order must match the
     * position-to-category mapping in the click listener.
     */
    public ArrayList<CategoryItem> items;
    /**
     * Used both to start CategoryActivity and to read string resources for the favourites title.
     */
    public Context context;

    public CategoryAdapter(Context context, ArrayList<CategoryItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        HomeItemBinding binding = HomeItemBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CategoryItem item = items.get(position);
        holder.binding.title.setText(item.getTitle());
        // The count is wrapped in parentheses, so a count of 12 displays as (12).
        holder.binding.count.setText("(" + item.getCount() + ")");
        holder.binding.icon.setImageResource(item.getIconRes());


        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // The bound position picks the category: 0 Word, 1 Excel, 2 PowerPoint, 3 PDF, 4
                // text, 5 RTF, 6 recent, 7 archives, 8 favourites. Any other position matches no
                // case, so the tap starts nothing.
                switch (position) {
                    case 0:
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("type", FileTypes.WORD_CATEGORY);
                        context.startActivity(intent);
                        break;
                    case 1:
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("type", FileTypes.EXCEL_CATEGORY);
                        context.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("type", FileTypes.PPT_CATEGORY);
                        context.startActivity(intent);
                        break;
                    case 3:
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("type", FileTypes.PDF_CATEGORY);
                        context.startActivity(intent);
                        break;
                    case 4:
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("type", FileTypes.TXT_CATEGORY);
                        context.startActivity(intent);
                        break;
                    case 5:
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("type", FileTypes.RTF_CATEGORY);
                        context.startActivity(intent);
                        break;
                    case 6: // Recent Files
                        intent = new Intent(context, CategoryActivity.class);
                        // The recent and favourite lists are not tied to a folder, so both pass an
                        // empty folder path along with their own display title.
                        intent.putExtra("type", FileTypes.CATEGORY_RECENT);
                        intent.putExtra("folder_path", "");
                        intent.putExtra("folder_title", "Recent Files");
                        context.startActivity(intent);
                        break;
                    case 7:
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("type", FileTypes.ARCHIVE_CATEGORY);
                        context.startActivity(intent);
                        break;
                    case 8:
                        intent = new Intent(context, CategoryActivity.class);
                        intent.putExtra("type", FileTypes.CATEGORY_FAVOURITE);
                        intent.putExtra("folder_path", "");
                        // The favourites title comes from a string resource, while the recent
                        // title above is a fixed English string.
                        intent.putExtra("folder_title", "" + context.getString(R.string.favourite_files));
                        context.startActivity(intent);
                        break;
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the list size, so a list longer than nine items still shows the extra
        // rows, but tapping them opens nothing.
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public HomeItemBinding binding;

        public ViewHolder(HomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // Marquee text scrolls only while the view is selected. Selection, single-line mode
            // and marquee ellipsis are set together once per holder, so every bound title scrolls.
            binding.title.setSelected(true);
            binding.title.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            binding.title.setSingleLine(true);
        }
    }
}
