/*
 * Carries any object inside a Binder stub registered under the dynamic IObjectWrapper descriptor.
 */
package app.dynamic;

import app.rpc.RemoteStub;

public final class ObjectWrapper extends RemoteStub {

    public final Object wrapped;

    public ObjectWrapper(Object obj) {
        super("com.google.android.gms.dynamic.IObjectWrapper");
        wrapped = obj;
    }

}
