/*
 * Asks whether to leave the app. Each of its three buttons either passes a numbered choice to the
 * listener set by setOnChoiceListener or just closes the dialog. Once
 * RateAppHelper.isDontShowAgain holds, the rate button is gone, so only choice 2 can then arrive.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

/**
 * The exit question (dialog_exit). Exit reports choice 2, "Rate us" choice 1 (offered until the
 * user has rated, see RateAppHelper.isDontShowAgain), Cancel only closes the dialog.
 */
public class ExitConfirmDialog extends DialogFragment {
    public interface OnChoiceListener {
        void onChoice(int i);
    }

    /**
     * Null until setOnChoiceListener is called; until then a button tap only closes the dialog.
     */
    public OnChoiceListener listener;

    public void setOnChoiceListener(OnChoiceListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogExitBinding binding = DialogExitBinding.inflate(inflater, container, false);
        // Checked each time the view is created, so a rating given since the last showing hides
        // the button the next time.
        if (RateAppHelper.isDontShowAgain(requireContext())) {
            binding.btnRate.setVisibility(View.GONE);
        }
        binding.btnRate.setOnClickListener(v -> choose(1));
        binding.btnExit.setOnClickListener(v -> choose(2));
        binding.btnCancel.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    public void choose(int choice) {
        // The dialog is dismissed first and the listener runs after, so the callback always sees
        // the dialog already closing.
        dismiss();
        if (listener != null) {
            listener.onChoice(choice);
        }
    }
}
