/* Stands in for the androidx API 29 typeface builder; loads through the base class. */
package app.font;

import fontimpl.TypefaceImpl;

public class TypefaceApi29Impl extends TypefaceImpl {
}
