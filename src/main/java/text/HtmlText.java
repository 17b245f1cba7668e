package text;

/**
 * String joining helpers for the document's HTML.
 */
public final class HtmlText {

    /** prefix followed by the number, e.g. (5, "size: ") gives "size: 5". */
    public static String concat(int number, String prefix) {
        return prefix + number;
    }
}
