/*
 * Checks that PrinterReceiver, on a USB detach broadcast, clears the connection it holds only when
 * the detached device is the one in its UsbPrinterState. Both devices are attached with
 * permission, the state opens a connection to the printer, and the two detach intents go straight
 * to onReceive in turn.
 */
package printer2;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.Host;
import usbport.UsbPrinterState;

/** The USB printer receiver's answer to devices coming and going. */
@RunWith(RobolectricTestRunner.class)
public class PrinterReceiverTest {
    @Test
    public void onlyThePrintersOwnDetachClosesIt() {
        Context context = RuntimeEnvironment.getApplication();
        UsbDevice printer = Host.usbDevice(context, "/dev/bus/usb/001/002", 1305, 8211, "Printer", true, true);
        UsbDevice scanner = Host.usbDevice(context, "/dev/bus/usb/001/003", 1155, 1, "Scanner", true, true);
        UsbPrinterState state = new UsbPrinterState();
        state.usbManager = Host.usbManager(context);
        state.device = printer;
        state.connection = state.usbManager.openDevice(printer);
        PrinterReceiver receiver = new PrinterReceiver(1, state);

        // The extra key "device" is the value of UsbManager.EXTRA_DEVICE. The scanner is a
        // different device, so the connection stays.
        receiver.onReceive(context, new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra("device", scanner));
        assertNotNull(state.connection);

        receiver.onReceive(context, new Intent(UsbManager.ACTION_USB_DEVICE_DETACHED).putExtra("device", printer));
        // Detaching the state's own device leaves the connection field null.
        assertNull(state.connection);
    }
}
