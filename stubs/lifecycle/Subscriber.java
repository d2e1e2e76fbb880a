// An image-loader request target told that loading started.
package lifecycle;

public interface Subscriber {
    void notifyStarted();
}
