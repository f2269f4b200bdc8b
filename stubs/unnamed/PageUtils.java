package unnamed;

/**
 * Stand-in for the office rendering engine (see DocumentReader): two small checks the host uses.
 */
public final class PageUtils {
    private PageUtils() {
    }

    /**
     * True while the reader has no pages to show: no reader, or its document is not laid out yet
     * (loading, or failed). Page moves and saving a position go on only when this is false.
     */
    public static boolean isNotLoaded(DocumentReader reader) {
        return reader == null || reader.getModel() == null;
    }

    /** True when the query is empty. */
    public static boolean isEmpty(String query) {
        return query == null || query.length() == 0;
    }
}
