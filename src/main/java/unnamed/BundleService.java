/*
 * Defines a Binder interface that sends one Bundle per call. Stub.asInterface hands callers either
 * a local implementation or a Proxy that marshals the Bundle into a Parcel and transacts it over
 * the remote IBinder.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface BundleService extends IInterface {
    void sendBundle(Bundle bundle) throws RemoteException;

    public static abstract class Stub extends Binder implements BundleService {

        private static class Proxy implements BundleService {
            public static BundleService defaultImpl;
            private IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void sendBundle(Bundle bundle) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken("yo");
                    // A leading int flag of 1 or 0 tells the reader whether Bundle data follows,
                    // which lets a null Bundle be sent.
                    if (bundle != null) {
                        parcel.writeInt(1);
                        bundle.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    // readException rethrows any exception the remote side wrote into the reply;
                    // the default implementation runs only when transact returns false and one is
                    // set.
                    if (this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, parcel1, 0) || Stub.getDefaultImpl() == null) {
                        parcel1.readException();
                    } else {
                        Stub.getDefaultImpl().sendBundle(bundle);
                    }
                } finally {
                    // Both pooled parcels are recycled in finally, even when transact or
                    // readException throws.
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }

        public static BundleService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface queryLocalInterface = obj.queryLocalInterface("yo");
            // An object in the same process that implements BundleService is returned directly;
            // anything else is wrapped in a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof BundleService)) ? new Proxy(obj) : (BundleService) queryLocalInterface;
        }

        public static BundleService getDefaultImpl() {
            return Proxy.defaultImpl;
        }
    }
}
