// Glide's stream model loader wrapping another loader, under the name PortManager uses.
package plugin.bridge;

public final class StreamLoader implements Loader {
    public final Object delegate;
    public final int kind;

    public StreamLoader(Object delegate, int kind) {
        this.delegate = delegate;
        this.kind = kind;
    }
}
