/*
 * Shared by every HostProbe of one lookup. offer is synchronized, so concurrent replies are judged
 * one at a time, and a stored result is never replaced.
 */
package lookup;

import app.timer.TimerState;
import device.DeviceInfo;

import java.util.Locale;

import kotlin.jvm.internal.Ref;

/**
 * One LAN lookup of the printer that identifier names: the first-found identifier takes the first
 * printer that answers, a dotted IPv4 address the printer at that address, a MAC address (normalised as
 * normalizedId) the printer with that hardware address. The first match goes to resultHolder and ends
 * the probes (through the timer state's expired flag); finished is raised once the probes are over.
 */
public final class DeviceLookup {
    public final String identifier;
    public final String normalizedId;
    public final Ref.ObjectRef resultHolder;
    public final TimerState timerState;
    public final Ref.BooleanRef finished;

    public DeviceLookup(String identifier, String normalizedId, Ref.ObjectRef resultHolder, TimerState timerState,
                        Ref.BooleanRef finished) {
        this.identifier = identifier;
        this.normalizedId = normalizedId;
        this.resultHolder = resultHolder;
        this.timerState = timerState;
        this.finished = finished;
    }

    /** Takes one printer's discovery reply; true when it is the printer looked for. */
    public synchronized boolean offer(DeviceInfo info) {
        // After the first match, every later reply returns false, even one that matches.
        if (resultHolder.element != null) {
            return false;
        }
        // Separators are dropped and letters upper-cased on both sides, so "aa-bb-cc-01-02-03" and
        // "AABBCC010203" compare equal; a reply without a MAC never matches by address.
        String mac = info.macAddress == null ? null : info.macAddress.replace(":", "").replace("-", "")
                .toUpperCase(Locale.ROOT);
        String wanted = normalizedId.replace(":", "").replace("-", "").toUpperCase(Locale.ROOT);
        boolean matches = "FirstFoundDevice__DefinedByStar".equals(identifier)
                || identifier.equals(info.ipAddress) || wanted.equals(mac);
        if (matches) {
            resultHolder.element = info;
            // Raising expired makes every HostProbe loop that shares this state stop at its next
            // check.
            timerState.expired = true;
        }
        return matches;
    }
}
