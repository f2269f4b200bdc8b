package unnamed;

import java.util.Comparator;

/**
 * Compares two objects by their extracted keys in descending order.
 */
public final class ReverseComparator implements Comparator<Object> {
  public final KeyExtractor keyExtractor;

  public ReverseComparator(KeyExtractor keyExtractor) {
    this.keyExtractor = keyExtractor;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    // The arguments are swapped, so the larger key sorts first. Keys 3 and 7 give 4, putting 7
    // ahead.
    return keyExtractor.apply(obj2) - keyExtractor.apply(obj);
  }
}
