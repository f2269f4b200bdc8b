/*
 * Listener that ignores every message; the constructor does not keep the sink it is given.
 */
package unnamed;

import javax.annotation.Nullable;

public final class NoOpListener extends ListenerBase {
  public NoOpListener(ListenerSink sink) { }

  @Override
  public final void onMessage(@Nullable ListenerMessage message) {}
}
