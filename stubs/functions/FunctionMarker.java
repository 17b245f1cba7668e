/* Stands in for the Kotlin function marker interface: a type that is a function, of any arity. */
package functions;

public interface FunctionMarker {
}
