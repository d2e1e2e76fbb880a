package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.flow.PrinterIoException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import start.Host;

/** Which paired device the Bluetooth port opens. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPortTest {
    @Test
    public void aBondedDeviceOutsideTheKnownPrefixesIsNotFound() {
        Host.bluetoothOn(Host.bluetoothDevice("00:11:22:33:44:55", "Kitchen"));

        for (String identifier : new String[] {"00:11:22:33:44:55", "Kitchen", "FirstFoundDevice__DefinedByStar"}) {
            PrinterIoException failure = assertThrows(PrinterIoException.class, () -> new BluetoothPort(identifier).open(1000));
            assertEquals("Device not found.", failure.getMessage());
        }
    }
}
