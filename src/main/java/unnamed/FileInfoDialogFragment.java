/*
 * Bottom sheet that fills its four text fields from the fragment arguments and closes when its OK
 * button is tapped.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * The details sheet of a file: the arguments "name", "path", "size" (bytes) and "date" (text).
 */
public class FileInfoDialogFragment extends BottomSheetDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ItemFileInfoBinding binding = ItemFileInfoBinding.inflate(inflater, container, false);
        Bundle args = getArguments();
        // Without arguments the fields keep the layout's own text. A missing key gives null text,
        // and a missing size reads as 0 bytes.
        if (args != null) {
            binding.txtName.setText(args.getString("name"));
            binding.txtPath.setText(args.getString("path"));
            // The byte count goes through DocumentUtils.formatFileSize, while the date arrives as
            // ready text and is shown unchanged.
            binding.txtSize.setText(DocumentUtils.formatFileSize(args.getLong("size")));
            binding.txtDate.setText(args.getString("date"));
        }
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return binding.getRoot();
    }
}
