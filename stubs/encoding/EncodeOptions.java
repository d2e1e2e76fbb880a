// Glide's Options under the name PortManager uses.
package encoding;

public final class EncodeOptions {
}
