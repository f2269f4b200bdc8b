/*
 * Bottom sheet with six sort rows. Each row's click listener captures its 1-based position, closes
 * the sheet and then passes that position to the listener set by setFilterListener. The number
 * matches FileSorter's order codes, so a caller can hand it straight to sortInBackground.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The sort sheet of the file lists. Its rows are FileSorter's orders: 1 name A-Z, 2 name Z-A,
 * 3 newest first, 4 oldest first, 5 largest first, 6 smallest first. A tap closes the sheet and
 * hands the position to the FilterDialogListener.
 */
public class FilterDialogFragment extends BottomSheetDialogFragment {

    public interface FilterDialogListener {
        void onFilterSelected(int position);
    }

    public FilterDialogListener listener;

    public void setFilterListener(FilterDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BottomSheetSortingSimpleCustomBinding binding = BottomSheetSortingSimpleCustomBinding.inflate(inflater, container, false);
        // The array order fixes the numbers: index 0, the name A-Z row, becomes position 1, and
        // index 5, smallest first, becomes 6. Reordering this array renumbers the sort orders.
        View[] rows = {binding.sortNameAsc, binding.sortNameDesc, binding.sortDateNew,
                binding.sortDateOld, binding.sortSizeLarge, binding.sortSizeSmall};
        for (int i = 0; i < rows.length; i++) {
            // The inner class needs a final copy of i + 1, because the loop variable itself is not
            // effectively final.
            final int position = i + 1;
            rows[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    // With no listener set, a tap only closes the sheet.
                    if (listener != null) {
                        listener.onFilterSelected(position);
                    }
                }
            });
        }
        return binding.getRoot();
    }
}
