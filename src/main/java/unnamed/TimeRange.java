/*
 * Immutable start and end positions, where each instance carries its own BoundedBuffer of size 10.
 */
package unnamed;

public final class TimeRange {
    public static final TimeRange UNSET_POSITION;
    public final long start;
    public final long end;
    public final BoundedBuffer bufferPool;

    static {
        // UNSET_POSITION uses Long.MIN_VALUE + 1 for both ends to mark an unset value.
        long unset = Long.MIN_VALUE + 1;
        UNSET_POSITION = new TimeRange(unset, unset, unset);
    }

    public TimeRange(long start, long unused, long end) {
        this.start = start;
        this.end = end;
        this.bufferPool = new BoundedBuffer(10);
    }

}
