package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {

    public final IBinder binder;

    public final String descriptor;

    public final int type;

    /**
     * Wraps the binder of a remote interface.
     *
     * @param binder the Binder to wrap.
     * @param descriptor the interface token written into every request parcel.
     */
    public RemoteProxy(IBinder binder, String descriptor, int type) {
        this.type = type;
        this.binder = binder;
        this.descriptor = descriptor;
    }

    /**
     * Creates a new parcel preloaded with the interface token of the bound interface.
     */
    public Parcel obtainParcel() {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(descriptor);
        return parcel;
    }

    /**
     * Sends a request over the binder and returns the reply. The request parcel is always recycled.
     *
     * @param parcel the request, usually created with {@link #obtainParcel()}.
     * @param transactionCode the transaction code for this request.
     */
    public Parcel transact(Parcel parcel, int transactionCode) throws RemoteException {
        // On success the caller owns the reply and must recycle it. On a RuntimeException,
        // including one rethrown by readException from the remote side, or a RemoteException,
        // the reply is recycled here. The request is recycled in every case, so it must not be reused.
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(transactionCode, parcel, reply, 0);
            // Rethrows an exception written by the remote side before the caller reads any result.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            reply.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }

}
