// Glide's Resource under the name PortManager uses.
package resources;

public interface ResourceHandle {
    Object get();
}
