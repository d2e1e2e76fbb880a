// Image-loader lifecycle callbacks under the name PortManager implements.
package lifecycle;

public interface Resettable {
    void reset();

    void onRelease(Subscriber subscriber);

    void releaseTarget(Subscriber subscriber);
}
