package app.font;

import fontimpl.TypefaceImpl;

/** Stands in for the androidx API 29 typeface builder; loads through the base class. */
public class TypefaceApi29Impl extends TypefaceImpl {
}
