/*
 * Static concatenation helpers; p appends to the caller's builder, so the builder keeps value and
 * suffix afterwards, and p returns the builder's whole text.
 */
package h3;

/** String-building helpers the compiler factored out of the message code. */
public final class ErrorCodes {
    private ErrorCodes() {
    }

    /** builder's text followed by value and suffix. */
    public static String p(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** text followed by suffix. */
    public static String n(String text, String suffix) {
        return text + suffix;
    }
}
