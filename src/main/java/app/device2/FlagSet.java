/*
 * Wraps an int bit mask as an immutable value with eight shared single-bit constants and a binary
 * text form.
 */
package app.device2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;

/**
 * Eight single-bit masks cover one byte, each named by its value; equality and hashing use only
 * bits, so new FlagSet(4) equals BIT_4.
 */
public final class FlagSet {

    public static final FlagSet BIT_1 = new FlagSet(1);

    public static final FlagSet BIT_2 = new FlagSet(2);

    public static final FlagSet BIT_4 = new FlagSet(4);

    public static final FlagSet BIT_8 = new FlagSet(8);

    public static final FlagSet BIT_16 = new FlagSet(16);

    public static final FlagSet BIT_32 = new FlagSet(32);

    public static final FlagSet BIT_64 = new FlagSet(64);

    public static final FlagSet BIT_128 = new FlagSet(128);

    /**
     * Any int is kept as given, so combined masks such as 5 are allowed alongside the single-bit
     * constants.
     */
    public final int bits;

    public FlagSet(int bits) {
        this.bits = bits;
    }

    /**
     * Identical references match at once; otherwise only another FlagSet with the same bits
     * matches, and null fails the instanceof test.
     */
    public final boolean equals(Object obj) {
        int value = this.bits;
        if (this != obj) {
            return obj instanceof FlagSet && value == ((FlagSet) obj).bits;
        }
        return true;
    }

    public final int hashCode() {
        return Integer.hashCode(this.bits);
    }

    /**
     * Prints bits in base 2 without leading zeros, so BIT_8 gives FlagSet(bits=0b1000), zero gives
     * FlagSet(bits=0b0) and -4 gives FlagSet(bits=0b-100).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(FlagSet.class.getSimpleName());
        sb.append("(bits=0b");
        CharsKt.checkRadix(2);
        String binaryString = Integer.toString(this.bits, 2);
        Intrinsics.checkNotNullExpressionValue(binaryString, "toString(this, checkRadix(radix))");
        sb.append(binaryString);
        sb.append(')');
        return sb.toString();
    }
}
