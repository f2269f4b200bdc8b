/*
 * Creates the main coroutine dispatcher from a factory and, when creation throws, returns a
 * MissingDispatcher that keeps the failure and the factory's hint instead of propagating it.
 * isDispatcherFailed recognises that substitute through getActual. Because
 * MISSING_DISPATCHER_SUPPORTED is set to true in the static block, the rethrow branches are not
 * taken.
 */
package unnamed;

import java.util.List;

public final class MainDispatchersKt {
    public static final boolean MISSING_DISPATCHER_SUPPORTED;

    static {
        MISSING_DISPATCHER_SUPPORTED = true;
    }

    /**
     * Bit 1 of i drops th and bit 2 drops str; for example i = 3 calls createException(null,
     * null). obj is ignored.
     */
    public static MissingDispatcher createException$default(Throwable th, String str, int i, Object obj) {
        return createException((i & 1) != 0 ? null : th, (i & 2) != 0 ? null : str);
    }

    public static final boolean isDispatcherFailed(MainDispatcher dispatcher) {
        return dispatcher.getActual() instanceof MissingDispatcher;
    }

    // Throws the given throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        // The RuntimeException return type lets callers write throw rethrow(th); the method itself
        // never returns.
        throw (T) th;
    }

    public static final Void throwMissingMainDispatcher() {
        throw new IllegalStateException("Module with the Main dispatcher is missing. Add dependency providing the Main dispatcher, e.g. 'kotlinx-coroutines-android' and ensure it has the same version as 'kotlinx-coroutines-core'");
    }

    public static final MainDispatcher createDispatcherOrFail(DispatcherFactory factory, List<? extends DispatcherFactory> list) {
        try {
            return factory.createDispatcher(list);
        } catch (Throwable th) {
            if (!MISSING_DISPATCHER_SUPPORTED) {
                throw rethrow(th);
            }
            return new MissingDispatcher(th, factory.hintOnError());
        }
    }

    public static final MissingDispatcher createException(Throwable th, String str) {
        if (!MISSING_DISPATCHER_SUPPORTED) {
            if (th != null) {
                throw rethrow(th);
            }
            throwMissingMainDispatcher();
            throw new NothingValueException();
        }
        return new MissingDispatcher(th, str);
    }
}
