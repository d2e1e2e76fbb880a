/*
 * Resolves which USB printer sits behind a ProbeTask's port and records its model match and
 * emulation. The kind field picks the path: 0 reads the model string of an AccessoryTransport's
 * accessory, and any other value reads the product name of a DeviceTransport's device. A missing
 * cached handle is looked up from the context and port settings, and when none turns up, an
 * ErrorMessage is handed on and a PrinterIoException is thrown. The name then goes through
 * PrinterModels.identifyByLabel and getFamily to fill match and emulation.
 */
package app.printer;

import detection.Match;

import app.bluetooth.AbstractPort;
import app.bluetooth.AccessoryTransport;
import app.bluetooth.DeviceTransport;
import app.flow.PrinterIoException;

import model.loader.ProbeTask;

import android.content.Context;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;

import com.google.android.gms.internal.auth.h_2;
import com.google.android.gms.internal.auth.m_2;

import app.usb.UsbDeviceFinder;

public final class DeviceLookupTask extends ProbeTask {
    /**
     * 0 selects the accessory path, and every other value selects the device path, in both detect
     * and getSource.
     */
    public final int kind;
    public final AbstractPort source;
    public final Context context;

    public DeviceLookupTask(int i, AbstractPort abstractPort, Context context) {
        super(abstractPort);
        this.kind = i;
        this.source = abstractPort;
        this.context = context;
    }

    @Override // model.loader.ProbeTask
    public final void detect(int attempt) {
        switch (this.kind) {
            case 0:
                AccessoryTransport accessoryTransport = (AccessoryTransport) this.source;
                UsbAccessory usbAccessory = accessoryTransport.accessory;
                if (usbAccessory == null) {
                    usbAccessory = m_2.c(this.context, accessoryTransport.portSettings);
                }
                // Neither the cached accessory nor the lookup gave one, so the exception goes out
                // unchecked through sneakyThrow and detect declares nothing.
                if (usbAccessory == null) {
                    PrinterIoException exception = new PrinterIoException("Device not found.", 0, 0);
                    h_2.c(this).d(new ErrorMessage(exception, 0));
                    throw sneakyThrow(exception);
                }
                Match identifyByLabel = PrinterModels.identifyByLabel(usbAccessory.getModel());
                this.match = identifyByLabel;
                this.emulation = PrinterModels.getFamily(identifyByLabel.model);
                return;
            default:
                DeviceTransport deviceTransport = (DeviceTransport) this.source;
                UsbDevice usbDevice = deviceTransport.device;
                if (usbDevice == null) {
                    usbDevice = UsbDeviceFinder.findDevice(this.context, deviceTransport.portSettings);
                }
                // A device without a product name also fails, since that name is the only input
                // identifyByLabel gets.
                if (usbDevice == null || usbDevice.getProductName() == null) {
                    PrinterIoException exception2 = new PrinterIoException("Device not found.", 0, 0);
                    h_2.c(this).d(new ErrorMessage(exception2, 1));
                    throw sneakyThrow(exception2);
                }
                Match identifyByLabel2 = PrinterModels.identifyByLabel(usbDevice.getProductName());
                this.match = identifyByLabel2;
                this.emulation = PrinterModels.getFamily(identifyByLabel2.model);
                return;
        }
    }

    @Override // model.loader.ProbeTask
    public final AbstractPort getSource() {
        switch (this.kind) {
            case 0:
                return (AccessoryTransport) this.source;
            default:
                return (DeviceTransport) this.source;
        }
    }

    // Rethrows a possibly checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the throwable leaves as it is. The
        // RuntimeException return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
