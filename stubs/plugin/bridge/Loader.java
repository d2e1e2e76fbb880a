// Glide's ModelLoader under the name PortManager uses.
package plugin.bridge;

public interface Loader {
}
