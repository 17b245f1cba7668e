package app.font;

import fontimpl.TypefaceImpl;

/** Stands in for the androidx legacy typeface builder; loads through the base class. */
public class TypefaceLegacyImpl extends TypefaceImpl {
}
