// A model type of the image loader (PortManager only names its class).
package plugin.bridge;

public final class NativePrinterSdkBridge {
}
