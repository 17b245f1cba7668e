/*
 * Small helpers the document builders call to join strings and finish StringBuilders; every method
 * just concatenates or appends in argument order and keeps no state. The endWith methods append to
 * the caller's builder and then return its whole content, so the builder still holds the added
 * text afterwards.
 */
package text;

import app.docs.view.ContractHtmlBuilder;
import app.docs.view.RentalFormFragment;
import form.FormData;

/**
 * String joining helpers of the document builders.
 */
public final class HtmlText {
    /**
     * Plain + concatenation, so a null argument comes out as the text "null".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf2(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    /**
     * Appends a, b, c and d in that order and returns nothing; the caller goes on using the same
     * builder.
     */
    public static void append4(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a).append(b).append(c).append(d);
    }

    /** Appends the signing-date phrase, then the three strings. */
    public static void appendDateAnd3(ContractHtmlBuilder html, StringBuilder builder, String a, String b, String c) {
        builder.append(html.formatDate()).append(a).append(b).append(c);
    }

    public static String endWith2(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String endWith4(StringBuilder builder, String a, String b, String c, String d) {
        return builder.append(a).append(b).append(c).append(d).toString();
    }

    /**
     * StringBuilder.append(float) writes the Float.toString form, so 1200f gives "1200.0" and then
     * end.
     */
    public static String endWithFloat(StringBuilder builder, float value, String end) {
        return builder.append(value).append(end).toString();
    }

    public static String endWithInt(StringBuilder builder, int value, String end) {
        return builder.append(value).append(end).toString();
    }

    /** Appends the form's value for key. */
    public static String appendField(FormData form, String key, StringBuilder builder) {
        return builder.append(form.getValue(key)).toString();
    }

    /** The page's value of the answer prefix + suffix ("person1" and ".city"). */
    public static String lookup(String prefix, String suffix, RentalFormFragment fragment) {
        return fragment.lookupValue(prefix + suffix);
    }

    /** "person" and 11 give "person11". */
    public static String numberedKey(int number, String prefix) {
        // The number comes first in the argument list but last in the key.
        return prefix + number;
    }
}
