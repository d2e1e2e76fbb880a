/*
 * Checks BluetoothPort.open against devices that Host pairs under Robolectric. One test pairs a
 * device and expects every identifier tried to fail with the same message: its address, its name
 * and the first-found identifier. The other installs a BluetoothDevice shadow whose first socket
 * cannot connect, and expects open to end with a socket anyway, well inside the test's time limit.
 */
package app.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import app.flow.PrinterIoException;

import java.io.IOException;
import java.util.UUID;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import start.Host;
import start.StarLink;

/** Which paired device the Bluetooth port opens, and how it connects. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPortTest {
    @Test
    public void aBondedDeviceOutsideTheKnownPrefixesIsNotFound() {
        Host.bluetoothOn(Host.bluetoothDevice("00:11:22:33:44:55", "Kitchen"));

        for (String identifier : new String[] {"00:11:22:33:44:55", "Kitchen", "FirstFoundDevice__DefinedByStar"}) {
            // Each identifier is tried on a fresh port, so no state from a failed open carries
            // over.
            PrinterIoException failure = assertThrows(PrinterIoException.class, () -> new BluetoothPort(identifier).open(1000));
            assertEquals("Device not found.", failure.getMessage());
        }
    }

    /** The printer refuses the first connect: the retry connects on a new socket within the timeout. */
    @Test(timeout = 10000)
    @Config(shadows = FirstConnectRefused.class)
    public void aRefusedConnectIsRetriedOnANewSocket() {
        Host.bluetoothOn(Host.bluetoothDevice("00:11:62:AA:BB:CC", "Star"));

        BluetoothPort port = new BluetoothPort("00:11:62:AA:BB:CC");
        port.open(3000);

        assertNotNull(port.socket);
    }

    @Implements(BluetoothDevice.class)
    public static class FirstConnectRefused extends StarLink.BluetoothShadow {
        /**
         * Kept per shadow instance, so only the first socket it creates is spoiled and every later
         * one connects.
         */
        private boolean refused;

        @Override
        @Implementation
        protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
            BluetoothSocket socket = super.createInsecureRfcommSocketToServiceRecord(uuid);
            if (!refused) {
                refused = true;
                shadowOf(socket).setConnectException(new IOException("refused"));
                // The socket is both set to throw on connect and closed, so only a new socket can
                // succeed.
                socket.close();
            }
            return socket;
        }
    }
}
