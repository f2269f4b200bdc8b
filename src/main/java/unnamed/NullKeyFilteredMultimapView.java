/*
 * Presents a wrapped map as a view in which a null key is hidden. Lookups, key checks, size and
 * emptiness all treat a null key as absent. The entry and key sets are the delegate's own sets
 * wrapped with fixed mapper instances. Equality, hashing and value search come from the base
 * class.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class NullKeyFilteredMultimapView extends MultimapViewBase {
    public final Map delegate;

    public NullKeyFilteredMultimapView(Map map) {
        this.delegate = map;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return obj != null && super.containsKey(obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        return super.containsValueImpl(obj);
    }

    @Override
    public final Set entrySet() {
        return SetViews.wrap(this.delegate.entrySet(), EntryMapper.INSTANCE);
    }

    @Override
    public final boolean equals(Object obj) {
        return obj != null && super.equalsImpl(obj);
    }

    @Override
    public final Object getDelegate() {
        return this.delegate;
    }

    @Override
    public final Map getBackingMap() {
        return this.delegate;
    }

    @Override
    public final Object get(Object obj) {
        if (obj == null) {
            return null;
        }
        return this.delegate.get(obj);
    }

    @Override
    public final int hashCode() {
        return super.hashCodeImpl();
    }

    @Override
    public final boolean isEmpty() {
        // Also empty when the base reports exactly one entry and that entry's key is null, since
        // the view would hide it.
        return this.delegate.isEmpty() || (super.size() == 1 && super.containsKey(null));
    }

    @Override
    public final Set keySet() {
        return SetViews.wrap(this.delegate.keySet(), KeyMapper.INSTANCE);
    }

    @Override
    public final int size() {
        // Subtracts one for a hidden null key, so a base size of 3 that includes a null key
        // reports 2.
        int size = super.size();
        int i = super.containsKey(null) ? 1 : 0;
        return size - i;
    }
}
