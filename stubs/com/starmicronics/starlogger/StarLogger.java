// Stand-in for the printer vendor's logging library: StarIO10Logger hands it the folder its logs go to.
package com.starmicronics.starlogger;

public final class StarLogger {
    public static final StarLogger a = new StarLogger();

    /** The folder the logs go to, once set. */
    public volatile String directory;

    /** Sets the log folder. */
    public void a(String directory) {
        this.directory = directory;
    }
}
