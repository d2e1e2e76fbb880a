/*
 * Maps each InterfaceType ordinal to a small case number for switching: Lan to 1, Bluetooth to 2,
 * Usb to 3, and any other constant to 0.
 */
package app.flow;

import com.starmicronics.stario10.InterfaceType;

public abstract class InterfaceTypeSwitchMap {
    public static final int[] $SwitchMap$com$starmicronics$stario10$InterfaceType;

    static {
        // The array is sized from the enum at class initialization, so every ordinal has a slot.
        int[] map = new int[InterfaceType.values().length];
        // Each NoSuchFieldError catch lets the remaining entries still be filled if a constant is
        // missing from the InterfaceType present at run time.
        try {
            map[InterfaceType.Lan.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[InterfaceType.Bluetooth.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[InterfaceType.Usb.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$starmicronics$stario10$InterfaceType = map;
    }
}
