/*
 * A static-only holder that cannot be instantiated, used to trim padded text fields.
 */
package a;

/** Text helpers of the LAN discovery reply parser (ChannelHandler's block readers). */
public final class PrinterServiceProxy {
    private PrinterServiceProxy() {
    }

    /**
     * A fixed-width text field without its padding: trailing NULs and spaces are dropped. An all-padding
     * field gives "".
     */
    public static String normalize(String text) {
        int end = text.length();
        // Only the end is scanned, so leading and inner spaces stay: " TM " followed by NULs
        // becomes " TM".
        while (end > 0 && (text.charAt(end - 1) == '\0' || text.charAt(end - 1) == ' ')) {
            end--;
        }
        return text.substring(0, end);
    }
}
