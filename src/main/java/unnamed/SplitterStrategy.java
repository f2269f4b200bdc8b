/*
 * Hands each split call to a new SplittingIterator built from the given config and input.
 */
package unnamed;

import java.util.Iterator;

public final class SplitterStrategy implements Splitter {
    public SplitterStrategy(int length) {
    }

    @Override
    public final Iterator split(SplitterConfig strategy, CharSequence input) {
        return new SplittingIterator(this, strategy, input);
    }
}
