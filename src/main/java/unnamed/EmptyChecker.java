/*
 * Treats null as empty: a null collection counts as empty, and a null string never counts as
 * non-empty.
 */
package unnamed;

import java.util.Collection;

/**
 * Null-safe emptiness checks.
 */
public class EmptyChecker {

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return text != null && !text.isEmpty();
    }
}
