/* Stands in for the androidx API 26 typeface builder; loads through the base class. */
package app.font;

import fontimpl.TypefaceImpl;

public class TypefaceApi26Impl extends TypefaceImpl {
}
