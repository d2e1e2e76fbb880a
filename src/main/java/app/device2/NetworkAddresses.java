/*
 * Shares two ProfileUtils instances, built with codes 5 and 6, and lists the device's site-local
 * IP addresses.
 */
package app.device2;

import kotlin.jvm.internal.Intrinsics;

import app.network.discovery.ProfileUtils;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;

public abstract class NetworkAddresses {

    public static final ProfileUtils primaryProfile = new ProfileUtils(5);

    public static final ProfileUtils secondaryProfile = new ProfileUtils(6);

    /** The two profiles under the names their callers use: CODE_FIVE exchanges, CODE_SIX formats. */
    public static final ProfileUtils CODE_FIVE = primaryProfile;

    public static final ProfileUtils CODE_SIX = secondaryProfile;

    /** The log text of value. */
    public static String describe(Object value) {
        return secondaryProfile.valueToString(value);
    }

    // Collects the site-local addresses of all network interfaces.
    public static ArrayList siteLocalAddresses() {
        ArrayList arrayList = new ArrayList();
        // Site-local covers the private ranges such as 10.x, 172.16-31.x and 192.168.x and the
        // IPv6 fec0::/10 block, so loopback, link-local and public addresses are skipped. A
        // SocketException ends the scan and returns whatever was gathered, which may be an empty
        // list.
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (networkInterfaces.hasMoreElements()) {
                for (InterfaceAddress interfaceAddress : networkInterfaces.nextElement().getInterfaceAddresses()) {
                    if (interfaceAddress.getAddress().isSiteLocalAddress()) {
                        InetAddress address = interfaceAddress.getAddress();
                        Intrinsics.checkNotNullExpressionValue(address, "address.address");
                        arrayList.add(address);
                    }
                }
            }
        } catch (SocketException unused) {
        }
        return arrayList;
    }
}
