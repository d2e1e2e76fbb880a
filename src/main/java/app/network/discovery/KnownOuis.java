/*
 * The list comes from Collections.singletonList, so it is immutable and holds exactly one prefix;
 * adding another means changing this line.
 */
package app.network.discovery;

import java.util.Collections;
import java.util.List;

/**
 * Organisationally unique identifiers ("XX:XX:XX", as Android writes Bluetooth addresses) of the
 * supported printers' Bluetooth adapters: only bonded devices whose address starts with one of them are
 * tried. 00:11:62 is the printer maker's block in the IEEE registry (the one the identifier examples in
 * PortManager use).
 */
public final class KnownOuis {
    public static final List<String> PREFIXES = Collections.singletonList("00:11:62");

    private KnownOuis() {
    }
}
