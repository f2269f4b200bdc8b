package unnamed;

/**
 * Holds one delegate, whose reference cannot change after construction.
 */
public final class ValueHolder2 {
    public final HeldDelegate delegate;

    public ValueHolder2(HeldDelegate delegate) {
        this.delegate = delegate;
    }
}
