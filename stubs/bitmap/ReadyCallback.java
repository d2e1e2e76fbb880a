// Glide's bitmap-ready callback under the name PortManager uses.
package bitmap;

public interface ReadyCallback {
}
