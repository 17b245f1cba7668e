package app.font;

import fontimpl.TypefaceImpl;

/** Stands in for the androidx API 28 typeface builder; loads through the base class. */
public class TypefaceApi28Impl extends TypefaceImpl {
}
