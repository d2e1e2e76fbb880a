/*
 * Fills an array indexed by InterfaceType ordinal at class load: Bluetooth gets 1, Lan 2, Usb 3,
 * and any other constant 0.
 */
package app.bluetooth;

import com.starmicronics.stario10.InterfaceType;

// Maps InterfaceType ordinals to switch case indices.
public abstract class InterfaceTypeMapping {
    public static final int[] $SwitchMap$com$starmicronics$stario10$InterfaceType;

    static {
        int[] mapping = new int[InterfaceType.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class initialization.
        try {
            mapping[InterfaceType.Bluetooth.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InterfaceType.Lan.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[InterfaceType.Usb.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$starmicronics$stario10$InterfaceType = mapping;
    }
}
