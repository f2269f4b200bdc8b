/*
 * Binds each Language to an item_lng row and keeps the chosen code in selected, starting from the
 * value passed in. Each bind compares the row's code with selected to pick the check image and the
 * border. A tap stores the new code, rebinds every row and then reports the code to the listener.
 * The list is used as given and never changed here.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sysafen.document.viewer.R;

import java.util.ArrayList;

/**
 * The language list of the first-run screen (item_lng rows). The selected row shows the checked
 * mark; a tap selects its row and reports the language code.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {
    public interface OnLanguageSelected {
        void onLanguageSelected(String code);
    }

    /**
     * Language code of the marked row, matched against Language.getCode; a code that matches no
     * row leaves every row unmarked.
     */
    public String selected;
    public ArrayList<Language> languages;
    public OnLanguageSelected listener;

    public LanguageAdapter(String selected, ArrayList<Language> languages, Context context, OnLanguageSelected listener) {
        this.selected = selected;
        this.languages = languages;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(ItemLngBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Language language = languages.get(position);
        boolean isSelected = language.getCode().equals(selected);
        holder.binding.name.setText(language.getName());
        holder.binding.check.setImageResource(isSelected ? R.mipmap.ic_checked_lng : R.mipmap.ic_circle_lng);
        holder.binding.container.setBackgroundResource(isSelected ? R.drawable.style_round_border_selected : R.drawable.style_round_border);
        // The click listener is set again on every bind because recycled holders move between
        // positions; the captured language is the one bound now.
        holder.binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selected = language.getCode();
                // Rebinding all rows is what clears the mark from the previously selected row,
                // whose position is not kept anywhere.
                notifyDataSetChanged();
                listener.onLanguageSelected(selected);
            }
        });
    }

    @Override
    public int getItemCount() {
        return languages.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ItemLngBinding binding;

        public ViewHolder(ItemLngBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
