/*
 * The base of a model probe over one port. port is fixed at construction; match starts null and
 * emulation starts Unknown until a subclass's detect sets them, and detect may throw
 * PrinterException.
 */
package model.loader;

import app.bluetooth.AbstractPort;
import app.flow.PrinterEmulation;
import app.flow.PrinterException;
import detection.Match;

/**
 * Identifies the printer behind an open port: detect(timeout) sets match (the model found) and
 * emulation, which stays Unknown when nothing is found.
 */
public abstract class ProbeTask {
    public final AbstractPort port;
    public Match match;
    public PrinterEmulation emulation = PrinterEmulation.Unknown;

    public ProbeTask(AbstractPort port) {
        this.port = port;
    }

    public abstract AbstractPort getSource();

    public abstract void detect(int timeout) throws PrinterException;
}
