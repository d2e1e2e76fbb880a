/*
 * Holds one printer model's emulation, up to four name-pattern pairs and its hardware options, all
 * fixed at construction from a bit mask. Each option field is true unless its bit is set, and
 * three further bits replace a pattern with null.
 */
package app.printer;

import app.flow.PrinterEmulation;

import t3.f_2;

public final class ModelProfile {
	public final f_2 namePattern;
	public final f_2 altNamePattern;
	public final f_2 statusPattern;
	public final f_2 extraPattern;
	public final PrinterEmulation language;
	/**
	 * True when bit 32 is clear; the LAN detection re-identifies a model from its extra name only
	 * when this is true.
	 */
	public final boolean hasLanOption;
	public final boolean hasUsb;
	public final boolean hasBluetooth;
	public final boolean hasSerial;
	public final boolean hasCutter;
	public final boolean hasDrawer;
	/**
	 * Whether a LAN discovery reply for this model must carry the host block's tag (ChannelHandler's
	 * parser); which models need it is not in the tree, so none does.
	 */
	public final boolean needsTag = false;

	/**
	 * Only bits 8, 16, 32, 256, 512, 1024, 2048, 32768 and 65536 are read, so a bit such as 16384
	 * has no effect here. Example: 116224 = 65536+32768+16384+1024+512 keeps all four patterns,
	 * LAN and serial, and clears USB, Bluetooth, cutter and drawer.
	 */
	public ModelProfile(PrinterEmulation language, String modelName, f_2 namePattern, f_2 altNamePattern, f_2 statusPattern, f_2 extraPattern, int flags) {
		altNamePattern = (flags & 8) != 0 ? null : altNamePattern;
		statusPattern = (flags & 16) != 0 ? null : statusPattern;
		boolean hasLanOption = (flags & 32) == 0;
		extraPattern = (flags & 256) != 0 ? null : extraPattern;
		boolean hasUsb = (flags & 512) == 0;
		boolean hasBluetooth = (flags & 1024) == 0;
		boolean hasSerial = (flags & 2048) == 0;
		boolean hasCutter = (32768 & flags) == 0;
		boolean hasDrawer = (flags & 65536) == 0;
		this.language = language;
		this.namePattern = namePattern;
		this.altNamePattern = altNamePattern;
		this.statusPattern = statusPattern;
		this.hasLanOption = hasLanOption;
		this.extraPattern = extraPattern;
		this.hasUsb = hasUsb;
		this.hasBluetooth = hasBluetooth;
		this.hasSerial = hasSerial;
		this.hasCutter = hasCutter;
		this.hasDrawer = hasDrawer;
	}
}
