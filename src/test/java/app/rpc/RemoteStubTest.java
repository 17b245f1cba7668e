/*
 * Tests drive binder stubs the way a remote caller would: request() builds a parcel holding the
 * interface token and then int arguments, and call() passes it to transact with a fresh reply and
 * reads the reply's exception header. The cases cover the descriptor check, ServiceHolder's int
 * callback, rejection of unread request data, and a RemoteProxy round trip against an in-process
 * stub.
 */
package app.rpc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.RemoteException;

import app.billing.ServiceHolder;
import app.dynamic.ObjectWrapper;
import app.ipc.RemoteProxy;

import com.google.android.gms.internal.play_billing.r2;
import com.google.android.gms.internal.play_billing.t2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteStubTest {
    /**
     * The token goes first because the stub checks it before reading any argument, so request(d,
     * 7, 8) holds the token, then 7, then 8.
     */
    private static Parcel request(String token, int... values) {
        Parcel parcel = Parcel.obtain();
        parcel.writeInterfaceToken(token);
        for (int value : values) {
            parcel.writeInt(value);
        }
        return parcel;
    }

    /** Like a remote caller: an exception in the stub comes back in the reply and is rethrown. */
    private static boolean call(RemoteStub stub, int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        // Flags 0 makes this a two-way call, so the stub writes into reply.
        boolean handled = stub.transact(code, request, reply, 0);
        reply.readException();
        return handled;
    }

    @Test
    public void stubAnswersItsDescriptorAndRefusesAnotherToken() throws RemoteException {
        ObjectWrapper wrapper = new ObjectWrapper("payload");
        String descriptor = "com.google.android.gms.dynamic.IObjectWrapper";
        assertEquals(descriptor, wrapper.getInterfaceDescriptor());
        // The matching token passes the check, yet code 1 is not handled here, so transact returns
        // false.
        assertFalse(call(wrapper, 1, request(descriptor)));
        try {
            // A foreign token fails the descriptor check.
            call(wrapper, 1, request("other.Interface"));
            fail();
        } catch (SecurityException expected) {
        }
    }

    @Test
    public void intCallbackCompletesItsFutureWithTheParcelInt() throws Exception {
        r2 completer = new r2();
        t2 future = completer.b;
        ServiceHolder holder = new ServiceHolder(completer);
        // Code 1 with one int argument, 7, is handled and reports true.
        assertTrue(call(holder, 1, request(ServiceHolder.DESCRIPTOR, 7)));
        assertEquals(7, future.f.get());
        // After completion the field d is set and b is cleared, so the future has to be taken from
        // b before the call.
        assertTrue(completer.d);
        assertNull(completer.b);
        // Code 2 is not handled even with the right token.
        assertFalse(call(holder, 2, request(ServiceHolder.DESCRIPTOR, 7)));
    }

    @Test
    public void intCallbackRefusesUnreadData() throws RemoteException {
        ServiceHolder holder = new ServiceHolder(new r2());
        try {
            // Two ints are sent but the callback reads one, leaving 4 bytes unread, which is the
            // size the message reports.
            call(holder, 1, request(ServiceHolder.DESCRIPTOR, 7, 8));
            fail();
        } catch (BadParcelableException e) {
            assertEquals("Parcel data not fully consumed, unread size: 4", e.getMessage());
        }
    }

    @Test
    public void proxySendsACallAndReturnsTheReply() throws RemoteException {
        RemoteStub doubler = new RemoteStub("test.IDoubler") {
            @Override
            public boolean handleTransaction(int code, Parcel data, Parcel reply) {
                // The no-exception header comes before the result, because the reply is read past
                // that header before readInt.
                reply.writeNoException();
                reply.writeInt(data.readInt() * 2);
                return true;
            }
        };
        RemoteProxy proxy = new RemoteProxy(doubler, "test.IDoubler", 0) {
        };
        Parcel call = proxy.obtainParcel();
        call.writeInt(21);
        Parcel reply = proxy.transact(call, 1);
        // The stub doubles 21 into 42.
        assertEquals(42, reply.readInt());
        // The reply returned by the proxy belongs to the test and is recycled here.
        reply.recycle();
    }
}
