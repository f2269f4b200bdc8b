/*
 * Client-side Binder proxy for the ILiteSdkInfo interface: each method sends a transaction with
 * its own code, 1 or 2, and unpacks the reply.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;

public final class LiteSdkInfoProxy extends RemoteProxy implements LiteSdkInfo {
    public LiteSdkInfoProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.client.ILiteSdkInfo");
    }

    @Override
    public final SdkVersionInfo getLiteSdkVersion() {
        Parcel reply = transactAndReadReply(1, obtainRequest());
        // The value is read before recycle, because a recycled parcel may be reused and must not
        // be read again.
        SdkVersionInfo version = (SdkVersionInfo) ParcelHelper.createParcelable(reply, SdkVersionInfo.CREATOR);
        reply.recycle();
        return version;
    }

    @Override
    public final AdapterCreator getAdapterCreator() {
        Parcel reply = transactAndReadReply(2, obtainRequest());
        // The returned binder is wrapped through AdapterCreatorStub.asInterface.
        AdapterCreator creator = AdapterCreatorStub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return creator;
    }

}
