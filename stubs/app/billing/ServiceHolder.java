/*
 * Stands in for the billing service's int-result callback binder: transaction 1 carries one int,
 * which completes the future of completer (RemoteStub mode 1).
 */
package app.billing;

import app.rpc.RemoteStub;

import com.google.android.gms.internal.play_billing.r2;

public class ServiceHolder extends RemoteStub {
    public static final String DESCRIPTOR = "app.billing.ServiceHolder";

    public r2 completer;

    public ServiceHolder(r2 completer) {
        super();
        this.completer = completer;
    }
}
