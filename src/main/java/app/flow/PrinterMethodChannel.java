/*
 * A mutable record filled in as a connection learns about its printer. kind and detailed are fixed
 * at construction; the other fields start null and are set later. toString leaves out identity,
 * kind and detailed.
 */
package app.flow;

import app.discovery.InterfaceAddresses;
import detection.Match;

/**
 * What is known about the printer behind a connection: its addresses, the model and emulation found
 * by detection, and the detection result itself.
 */
public final class PrinterMethodChannel {
    public final int kind;
    public final boolean detailed;
    public InterfaceAddresses addresses;
    public PrinterModel model;
    public PrinterEmulation emulation;
    public Match identity;

    public PrinterMethodChannel(int kind, boolean detailed) {
        this.kind = kind;
        this.detailed = detailed;
    }

    @Override
    public String toString() {
        return "model : " + model + ", emulation : " + emulation + ", addresses : {" + addresses + "}";
    }
}
