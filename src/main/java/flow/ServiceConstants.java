package flow;

/**
 * A discovery manager as StarDeviceDiscoveryManagerFactory hands it out: ProfileContext (LAN, through
 * its base h_2) and the Bluetooth manager are of this type.
 */
public interface ServiceConstants {
}
