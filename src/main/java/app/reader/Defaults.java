/*
 * Holds one shared PortManager, built with 21 when the class loads.
 */
package app.reader;

import app.device.PortManager;

public abstract class Defaults {
    public static final PortManager config = new PortManager(21);

}
