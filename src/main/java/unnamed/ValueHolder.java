/*
 * Wraps one Value and returns it from both the typed getValue and Provider's untyped get.
 */
package unnamed;

public final class ValueHolder implements Provider {
    public final Value value;

    public ValueHolder(Value value) {
        this.value = value;
    }

    public final Value getValue() {
        return value;
    }

    @Override
    public final Object get() {
        return value;
    }
}
