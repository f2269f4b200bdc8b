/*
 * Caches RTB adapters by class name in a concurrent map and creates each one through the injected
 * factory when asked.
 */
package unnamed;

import android.os.RemoteException;

import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.CheckForNull;

public final class RtbAdapterRegistry {
    public final AdapterFactory adapterFactory;
    public final ConcurrentHashMap<String, RtbAdapter> adapters = new ConcurrentHashMap<>();

    public RtbAdapterRegistry(AdapterFactory adapterFactory) {
        this.adapterFactory = adapterFactory;
    }

    @CheckForNull
    public final RtbAdapter getAdapter(String adapterClassName) {
        // Returns null when no adapter has been created under that name.
        if (this.adapters.containsKey(adapterClassName)) {
            return this.adapters.get(adapterClassName);
        }
        return null;
    }

    public final void createAdapter(String adapterClassName) {
        try {
            // Keeps the RemoteException catch valid for the compiler
            if (false) {
                throw (RemoteException) null;
            }
            RtbAdapter adapter = this.adapterFactory.createRtbAdapter(adapterClassName);
            // Creating the same name again replaces the stored adapter. On RemoteException nothing
            // is stored and the error is only logged.
            this.adapters.put(adapterClassName, adapter);
        } catch (RemoteException e) {
            Logger.e("Couldn't create RTB adapter : ", e);
        }
    }
}
