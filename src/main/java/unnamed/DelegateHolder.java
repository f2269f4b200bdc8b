/*
 * Wraps a single HeldDelegate in a public final field set by the constructor.
 */
package unnamed;

/**
 * Holds one delegate, whose reference cannot change after construction.
 */
public final class DelegateHolder {
    public final HeldDelegate delegate;

    public DelegateHolder(HeldDelegate delegate) {
        this.delegate = delegate;
    }
}
