/*
 * Holds a tag and the sink that USB events are sent through; both fields are public and have no
 * initial value, so they are null until a caller assigns them.
 */
package printer2;

import android.hardware.usb.UsbDevice;

import java.util.HashMap;
import java.util.Map;

/** The printer plugin's binding, as HmacWindow's holder form and PrinterReceiver's kind 0 hold it. */
public class ServiceBinder {
    /** Where the plugin's USB events go: the sink its event channel hands in while Dart listens. */
    public interface EventSink {
        void send(Map event);
    }

    public String tag;
    public EventSink eventSink;

    /** The map a USB event carries for device; which keys it holds is not in the tree. */
    public HashMap describeDevice(UsbDevice device) {
        throw new UnsupportedOperationException("the USB device map is not known");
    }
}
