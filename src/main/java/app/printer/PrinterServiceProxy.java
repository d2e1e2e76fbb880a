/*
 * Turns a local IPv4 address into the dotted mask of its subnet, using the prefix length the
 * interface reports for that address.
 */
package app.printer;

import app.flow.PrinterCodedException;

import java.net.Inet4Address;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

/** Subnet information of the local network interfaces. */
public final class PrinterServiceProxy {
    private PrinterServiceProxy() {
    }

    /**
     * The dotted subnet mask of the interface that holds address, e.g. "255.255.255.0" for a /24;
     * PrinterCodedException when the address is on no interface.
     */
    public static String subnetMaskOf(Inet4Address address) throws PrinterCodedException {
        try {
            NetworkInterface networkInterface = NetworkInterface.getByInetAddress(address);
            if (networkInterface != null) {
                for (InterfaceAddress interfaceAddress : networkInterface.getInterfaceAddresses()) {
                    // An interface can carry several addresses, IPv6 ones among them, so only the
                    // entry equal to address is used.
                    if (address.equals(interfaceAddress.getAddress())) {
                        int prefix = interfaceAddress.getNetworkPrefixLength();
                        long mask = prefix == 0 ? 0 : (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
                        return ((mask >> 24) & 0xFF) + "." + ((mask >> 16) & 0xFF) + "." + ((mask >> 8) & 0xFF)
                                + "." + (mask & 0xFF);
                    }
                }
            }
        } catch (SocketException ignored) {
        }
        // Reached both when no interface or address matches and on SocketException, always with
        // code 6.
        throw new PrinterCodedException("Network unavailable.", 6);
    }
}
