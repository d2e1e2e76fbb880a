/*
 * Builds an int table as long as PrinterEmulation.values() that sends index 0 to 1, 2 to 2, 3 to
 * 3, 1 to 4, 4 to 5 and 5 to 6; any further entries stay 0.
 */
package printer;

import app.flow.PrinterEmulation;

// Lookup table from StatusCode ordinals to switch case numbers
public abstract class StatusCodeMap {
    public static final int[] SWITCH_MAP;

    static {
        int[] is = new int[PrinterEmulation.values().length];
        try {
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[1] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[5] = 6;
        } catch (NoSuchFieldError e) {}
        SWITCH_MAP = is;
    }
}
