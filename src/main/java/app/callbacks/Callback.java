/*
 * Empty callback type that adds nothing to the function marker it extends.
 */
package app.callbacks;

public interface Callback extends functions.FunctionMarker
{
}
