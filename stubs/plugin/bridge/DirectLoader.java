// Glide's Uri loader (fetchers from the factory given) under the name ChannelHandler builds.
package plugin.bridge;

public final class DirectLoader implements Loader {
    public final PrinterServiceProxy factory;

    public DirectLoader(PrinterServiceProxy factory) {
        this.factory = factory;
    }
}
