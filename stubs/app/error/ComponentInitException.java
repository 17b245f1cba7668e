/* Stands in for the androidx.startup exception: a startup component could not be created. */
package app.error;

public final class ComponentInitException extends RuntimeException {
    public ComponentInitException(Throwable cause) {
        super(cause);
    }
}
