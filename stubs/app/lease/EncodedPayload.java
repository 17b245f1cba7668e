// Stand-in for the encoded payload of the datatransport runtime.
package app.lease;

public final class EncodedPayload {
    public final byte[] bytes;

    public EncodedPayload(byte[] bytes) {
        this.bytes = bytes;
    }
}
