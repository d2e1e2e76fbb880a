/*
 * A plain mutable record: strings and boxed Booleans start null, and port and flags start at 0.
 * HostProbe.parse sets macAddress, ipAddress, modelName and extraName, HostProbe's loop may fill
 * ipAddress from the sender, and DeviceLookup.offer matches on macAddress and ipAddress.
 */
package device;

import java.util.List;

/**
 * A printer found on the LAN, as its discovery reply describes it. ipAddress is the TCP peer, macAddress
 * the hardware address as twelve upper-case hex digits, modelName and extraName identify the model.
 */
public class DeviceInfo {
    public String version;
    public Boolean enabledA;
    public Boolean enabledB;
    public Boolean enabledC;
    public Boolean enabledD;
    public String localAddress;
    public String remoteAddress;
    public String broadcastAddress;
    public String label;
    public String displayName;
    public String modelName;
    public String extraName;
    public String prefix;
    public int port;
    public String host;
    public List entries;
    public String tag;
    public String suffix;
    public String brand;
    public String productCode;
    public String hardwareId;
    public String region;
    public int flags;
    public String macAddress;
    public String ipAddress;
    public String hostName;
    public String subnetMask;
    public String gateway;

    @Override
    public String toString() {
        // Prints only the four fields that discovery fills; the other fields never appear here.
        return "modelName : " + modelName + ", extraName : " + extraName + ", ipAddress : " + ipAddress
                + ", macAddress : " + macAddress;
    }
}
