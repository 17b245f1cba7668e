/* Stands in for the androidx API 28 typeface builder; loads through the base class. */
package app.font;

import fontimpl.TypefaceImpl;

public class TypefaceApi28Impl extends TypefaceImpl {
}
