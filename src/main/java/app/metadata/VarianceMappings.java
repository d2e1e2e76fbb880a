/*
 * Maps each Variance ordinal to a switch label from 1 to 3, in declaration order.
 */
package app.metadata;

public abstract class VarianceMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots start at 0, and a constant missing at runtime raises NoSuchFieldError, which is
        // caught, so its slot stays 0.
        int[] iArr = new int[Variance.values().length];
        try {
            iArr[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[Variance.IN.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            iArr[Variance.OUT.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $EnumSwitchMapping$0 = iArr;
    }
}
