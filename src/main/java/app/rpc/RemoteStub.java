/*
 * Base Binder stub that dispatches incoming transactions in one of two modes fixed by the
 * constructor. In mode 0 it checks the interface token and hands the call to handleTransaction,
 * which subclasses override. In mode 1 the stub must be a ServiceHolder: transaction 1 carries one
 * int that is passed into the holder's completer. In both modes, codes above 0xffffff go to
 * Binder's own handling first.
 */
package app.rpc;

import text.HtmlText;

import android.os.BadParcelableException;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.play_billing.e_2;
import com.google.android.gms.internal.play_billing.q2;
import com.google.android.gms.internal.play_billing.r2;
import com.google.android.gms.internal.play_billing.s2;
import com.google.android.gms.internal.play_billing.t2;

import app.billing.ServiceHolder;

public abstract class RemoteStub extends Binder implements IInterface {

    /**
     * Returns false, reporting the code as unhandled, unless a subclass overrides it.
     */
    public boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        return false;
    }

    public RemoteStub(String descriptor) {
        super();
        mode = 0;
        this.attachInterface(this, descriptor);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
        switch (mode) {
            case 0: {
                // Codes above 0xffffff are the system range that Binder handles itself; one it
                // does not handle still reaches handleTransaction, without a token check.
                if (i > 0xffffff) {
                    if (super.onTransact(i, parcel, parcel2, i2)) {
                        return true;
                    }
                }
                else {
                    parcel.enforceInterface(this.getInterfaceDescriptor());
                }
                return this.handleTransaction(i, parcel, parcel2);
            }
        }
        if (i > 0xffffff) {
            if (super.onTransact(i, parcel, parcel2, i2)) {
                return true;
            }
        }
        else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        ServiceHolder holder = (ServiceHolder) this;
        if (i == 1) {
            int readInt = parcel.readInt();
            int ignored = e_2.a;
            int dataAvail = parcel.dataAvail();
            // The parcel must hold exactly one int after the token; leftover bytes throw.
            if (dataAvail > 0) {
                throw new BadParcelableException(HtmlText.numberedKey(dataAvail,
                        "Parcel data not fully consumed, unread size: "));
            }
            Integer result = readInt;
            r2 completer = holder.completer;
            completer.d = true;
            t2 future = completer.b;
            if (future != null) {
                s2 state = future.f;
                state.getClass();
                // The completer's three fields are cleared only when this call returns true.
                if (q2.j.D(state, null, result)) {
                    q2.d(state);
                    completer.a = null;
                    completer.b = null;
                    completer.c = null;
                }
            }
        }
        else {
            // Codes other than 1 report false, so the caller sees the call as unhandled.
            return false;
        }
        return true;
    }

    public final int mode;

    public RemoteStub() {
        super();
        mode = 1;
        this.attachInterface(this, ServiceHolder.DESCRIPTOR);
    }

}
