/*
 * Checkable item exposing an id and an internal listener that receives the concrete item type and
 * its new checked state.
 */
package unnamed;

import android.widget.Checkable;

public interface InternalCheckable<T extends InternalCheckable<T>> extends Checkable {
    int getId();

    void setInternalOnCheckedChangeListener(OnCheckedChangeListener<T> listener);

    interface OnCheckedChangeListener<C> {
        void onCheckedChanged(C item, boolean isChecked);
    }
}
