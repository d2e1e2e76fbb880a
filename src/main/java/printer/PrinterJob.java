/*
 * Base type for printer jobs: each exposes its reader and implements initialize and print with a
 * budget i.
 */
package printer;

import app.device.PortManager;
import app.reader.AbstractDataReader;

public abstract class PrinterJob {
    public static final PortManager sharedState = new PortManager(13);

    public abstract AbstractDataReader getConnection();

    public abstract void initialize(int i);

    public abstract void print(int i);
}
