/*
 * Stands in for the androidx API 24 typeface builder. It would need a private FontFamily method;
 * this stand-in has none, so below API 26 TypefaceCompat takes the legacy builder.
 */
package app.font;

import fontimpl.TypefaceImpl;

import java.lang.reflect.Method;

public class TypefaceApi24Impl extends TypefaceImpl {
    public static final Method privateMethod = null;
}
