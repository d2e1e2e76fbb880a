// Stand-in for a printer SDK's Bluetooth/Wi-Fi connection, as PrinterReceiver's kinds 3 and 4 report to
// it; the SDK is not in the tree, so its calls throw.
package connection;

public class BluetoothMonitor {
    public String address;

    public void notifyStatus(String reason, int status) {
        throw new UnsupportedOperationException("printer SDK connection not available");
    }

    public void onDisconnected(String reason) {
        throw new UnsupportedOperationException("printer SDK connection not available");
    }
}
