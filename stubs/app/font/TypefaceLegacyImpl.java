/* Stands in for the androidx legacy typeface builder; loads through the base class. */
package app.font;

import fontimpl.TypefaceImpl;

public class TypefaceLegacyImpl extends TypefaceImpl {
}
