/*
 * Binds ProductItem rows from item_product and gives the row at selectedIndex the selected border.
 * The list belongs to the caller, who calls refresh after changing it so every row is bound again.
 * A tap moves selectedIndex, rebinds all rows so only the new one is marked, then tells the
 * optional listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.document.viewer.R;

import java.util.List;

/** The plan rows of BillingActivity. A tap selects the row and tells the listener. */
public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {

    public interface OnItemSelectedListener {
        void onItemSelected(int position);
    }

    public final Context context;
    public final List<ProductItem> items;
    /**
     * Position of the marked row; a value outside 0 to size minus 1 marks no row.
     */
    public int selectedIndex;
    public OnItemSelectedListener listener;

    public ProductAdapter(Context context, List<ProductItem> items, int selectedIndex) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's own context rather than the parent's.
        return new ViewHolder(ItemProductBinding.inflate(LayoutInflater.from(context), parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        ProductItem item = items.get(position);
        holder.binding.productName.setText(item.getDetails().getName());
        holder.binding.productPrice.setText(item.getPrice());
        holder.binding.getRoot().setBackgroundResource(position == selectedIndex
                ? R.drawable.style_round_border_selected : R.drawable.style_round_border);
        holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time because the position bound earlier may have
                // moved since. NO_POSITION means the row is being removed, so the tap is ignored.
                int pos = holder.getBindingAdapterPosition();
                if (pos == RecyclerView.NO_POSITION) {
                    return;
                }
                selectedIndex = pos;
                notifyDataSetChanged();
                // Without a listener, a tap only moves the mark.
                if (listener != null) {
                    listener.onItemSelected(pos);
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final ItemProductBinding binding;

        public ViewHolder(ItemProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
