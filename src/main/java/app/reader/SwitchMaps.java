/*
 * Builds two lookup tables that turn an enum ordinal into a case number starting at 1, one for
 * PrinterEmulation and one for InterfaceType; slots left unset stay 0.
 */
package app.reader;

import app.flow.PrinterEmulation;

import com.starmicronics.stario10.InterfaceType;

public abstract class SwitchMaps {
	public static final int[] $SwitchMap$app$flow$PrinterEmulation;
	public static final int[] $SwitchMap$com$starmicronics$stario10$InterfaceType;

	static {
		// Slots 0 to 5 are filled with 1 to 6 by position rather than by named constant.
		int[] emulationMapping = new int[PrinterEmulation.values().length];
		try {
			emulationMapping[0] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			emulationMapping[1] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			emulationMapping[2] = 3;
		} catch (NoSuchFieldError ignored) {}
		try {
			emulationMapping[3] = 4;
		} catch (NoSuchFieldError ignored) {}
		try {
			emulationMapping[4] = 5;
		} catch (NoSuchFieldError ignored) {}
		try {
			emulationMapping[5] = 6;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$app$flow$PrinterEmulation = emulationMapping;
		int[] interfaceMapping = new int[InterfaceType.values().length];
		// Interface slots are found by ordinal: Lan maps to 1, Bluetooth to 2 and Usb to 3. A
		// constant missing at runtime raises NoSuchFieldError, which leaves its slot at 0.
		try {
			interfaceMapping[InterfaceType.Lan.ordinal()] = 1;
		} catch (NoSuchFieldError ignored) {}
		try {
			interfaceMapping[InterfaceType.Bluetooth.ordinal()] = 2;
		} catch (NoSuchFieldError ignored) {}
		try {
			interfaceMapping[InterfaceType.Usb.ordinal()] = 3;
		} catch (NoSuchFieldError ignored) {}
		$SwitchMap$com$starmicronics$stario10$InterfaceType = interfaceMapping;
	}
}
