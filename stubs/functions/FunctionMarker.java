package functions;

/** Stands in for the Kotlin function marker interface: a type that is a function, of any arity. */
public interface FunctionMarker {
}
