/*
 * Bottom sheet that builds its view from BottomSheetViewSimpleCustomBinding, takes its title from
 * the "data" argument and wires six option views to one click handler. The caller sets the
 * listener before a tap; without one, a tap only closes the sheet.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The options sheet of a file row: the file's name (argument "data") and the options 1 open,
 * 2 open with another app, 3 delete, 4 rename, 5 share, 6 details. A tap closes the sheet and
 * hands the number to the OptionsListener.
 */
public class OptionsDialogFragment extends BottomSheetDialogFragment {

    public interface OptionsListener {
        void onOptionSelected(int pos);
    }

    public OptionsListener listener;

    public void setOptionsListener(OptionsListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        BottomSheetViewSimpleCustomBinding binding = BottomSheetViewSimpleCustomBinding.inflate(inflater, container, false);
        // Without arguments the title keeps whatever the layout holds.
        if (getArguments() != null) {
            binding.txtTitle.setText(getArguments().getString("data"));
        }
        // The array order fixes the numbers handed out: index 0 reports 1 and optionDetails at
        // index 5 reports 6. Reordering the array changes what each number means to the listener.
        View[] options = {binding.optionOpen, binding.optionOpenWith, binding.optionDelete,
                binding.optionRename, binding.optionShare, binding.optionDetails};
        for (int i = 0; i < options.length; i++) {
            // Copied into a final local because the anonymous listener cannot capture the loop
            // variable, which keeps changing.
            final int pos = i + 1;
            options[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is dismissed first, then the listener runs.
                    dismiss();
                    if (listener != null) {
                        listener.onOptionSelected(pos);
                    }
                }
            });
        }
        return binding.getRoot();
    }
}
