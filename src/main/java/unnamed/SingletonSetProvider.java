/*
 * Supplies a set with one SetEntry when jsonSource yields non-null, and an empty set otherwise.
 * The entry pairs nmSource's value with the shared executor.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class SingletonSetProvider
    implements ValueSupplier {

  public final ValueSource jsonSource;

  public final ValueSource nmSource;

  public final ValueSource extraSource;

  public SingletonSetProvider(ValueSource nm, ValueSource exe, ValueSource js) {
    this.nmSource = nm;
    this.extraSource = exe;
    this.jsonSource = js;
  }

  @Override
  public final Object get() {
    final Set emptySet;
    final EntrySource nm = (EntrySource) this.nmSource.get();
    // The executor is read from a static holder and checked before the branch, so a missing
    // executor fails even when the empty set would have been returned.
    final TaskExecutor executor = ExecutorHolder.executor;
    Checks.checkNotNull(executor);
    if (this.jsonSource.get() == null) {
      emptySet = Collections.emptySet();
    } else {
      emptySet = Collections.singleton(new SetEntry(nm, executor));
    }
    Checks.checkNotNull(emptySet);
    return emptySet;
  }
}
