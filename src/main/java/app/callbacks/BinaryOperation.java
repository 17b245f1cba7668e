/*
 * Two-argument callback on untyped Objects, tagged with the function marker type.
 */
package app.callbacks;

public interface BinaryOperation extends functions.FunctionMarker
{
	Object apply(Object p1, Object p2);
}
