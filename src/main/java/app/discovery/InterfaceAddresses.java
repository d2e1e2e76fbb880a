/*
 * A mutable record whose fields start null and are filled one interface at a time; toString prints
 * all four, with nulls shown as "null".
 */
package app.discovery;

/**
 * The addresses one printer is known by: the identifier it was opened with, and its address on each
 * interface. A null address means the printer is not known to be reachable over that interface.
 */
public final class InterfaceAddresses {
    public String identifier;
    public String lanAddress;
    public String bluetoothAddress;
    public String usbAddress;

    @Override
    public String toString() {
        return "identifier : " + identifier + ", lan : " + lanAddress + ", bluetooth : " + bluetoothAddress
                + ", usb : " + usbAddress;
    }
}
