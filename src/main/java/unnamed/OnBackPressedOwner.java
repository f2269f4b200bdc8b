/*
 * Exposes the back-press dispatcher that routes back navigation for an owner.
 */
package unnamed;

import androidx.activity.OnBackPressedDispatcher;

public interface OnBackPressedOwner extends OwnerBase {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}
