/*
 * Groups the stack's debug logging, a per-identifier memory of printer addresses, and Parcel field
 * writers. The address methods work around a port open: a fills gaps in the requested addresses
 * from SharedPreferences, b reads what the opened port reports, and e writes the non-null ones
 * back, so a later a for the same identifier finds them. b0 must always be paired with d0, since
 * b0 leaves a zero length that only d0 fills in.
 */
package com.google.android.gms.internal.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.bluetooth.AbstractPort;
import app.bluetooth.BluetoothPort;
import app.bluetooth.LanTransport;
import app.discovery.InterfaceAddresses;
import app.reader.AbstractDataReader;
import com.starmicronics.stario10.InterfaceType;
import flow.ServiceConstants;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

/**
 * The printer stack's helpers under this name:
 * <ul>
 * <li>{@code c(owner).d(message)}: the debug log; message is built only when debug logging is on;</li>
 * <li>{@code a}, {@code b}, {@code e}: the addresses a printer is known by on each interface, read from
 * the open port ({@code b}), kept per identifier ({@code e}) and merged into the next open's
 * addresses ({@code a});</li>
 * <li>{@code h_2(Context)}: the base of the LAN discovery manager;</li>
 * <li>{@code b0}, {@code d0}, {@code e0}, {@code X}, {@code Y}: Play services' safe-parcel writer, as the
 * {@code auth.signin} parcels call it.</li>
 * </ul>
 */
public class h_2 implements ServiceConstants {
    public static final String TAG = "StarIO10";
    /**
     * One preferences file holds every printer; each key is the identifier plus ".lan",
     * ".bluetooth" or ".usb", for example "P1.lan".
     */
    static final String ADDRESS_STORE = "printer_interface_addresses";

    public final Object owner;
    public final Context context;

    public h_2(Context context) {
        // An instance made with a context logs as itself; the private constructor, used by c, logs
        // for another object and has no context.
        this.owner = this;
        this.context = context;
    }

    private h_2(Object owner) {
        this.owner = owner;
        this.context = null;
    }

    /** The logger for owner. */
    public static h_2 c(Object owner) {
        return new h_2(owner);
    }

    /** Logs message() at debug level, building the text only when that level is on. */
    public final void d(Function0<?> message) {
        // The level is checked first, so the message lambda is never invoked while debug logging
        // is off.
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            String source = owner == null ? "null" : owner.getClass().getSimpleName();
            Log.d(TAG, source + ": " + message.invoke());
        }
    }

    /**
     * addresses with the addresses kept for its identifier filling those it lacks; null when there is
     * nothing to look up by.
     */
    public static InterfaceAddresses a(InterfaceAddresses addresses, Context context) {
        // Without an identifier there is no key to read, so null is returned instead of a copy.
        if (addresses == null || addresses.identifier == null) {
            return null;
        }
        SharedPreferences store = context.getSharedPreferences(ADDRESS_STORE, Context.MODE_PRIVATE);
        String key = addresses.identifier;
        InterfaceAddresses merged = new InterfaceAddresses();
        merged.identifier = key;
        merged.lanAddress = addresses.lanAddress != null ? addresses.lanAddress : store.getString(key + ".lan", null);
        merged.bluetoothAddress = addresses.bluetoothAddress != null ? addresses.bluetoothAddress
                : store.getString(key + ".bluetooth", null);
        merged.usbAddress = addresses.usbAddress != null ? addresses.usbAddress : store.getString(key + ".usb", null);
        return merged;
    }

    /** The addresses the open port reports for the printer behind reader. */
    public static InterfaceAddresses b(AbstractDataReader reader, int timeout) {
        AbstractPort port = reader.getSource();
        ArrayList<String> info = port.getPortInfo();
        // b never sets identifier, and e stores nothing without one, so the identifier must be
        // copied in before this result reaches e.
        InterfaceAddresses addresses = new InterfaceAddresses();
        InterfaceType type = port.getInterfaceType();
        // The class tests come before the reported type, so LAN and Bluetooth ports take their
        // branch whatever type says; any other port gives all-null addresses.
        if (port instanceof LanTransport) {
            // identifier, then IP address and MAC address once discovery has found the device
            addresses.lanAddress = info.size() >= 3 ? info.get(2) : info.get(0);
        } else if (port instanceof BluetoothPort) {
            // identifier, then device name and normalised address once the device is resolved
            addresses.bluetoothAddress = info.size() >= 3 ? info.get(2) : info.get(0);
        } else if (type == InterfaceType.Usb) {
            addresses.usbAddress = info.get(0);
        }
        return addresses;
    }

    /** Keeps the non-null addresses under their identifier for later opens. */
    public static void e(InterfaceAddresses addresses, Context context) {
        if (addresses.identifier == null) {
            return;
        }
        String key = addresses.identifier;
        SharedPreferences.Editor editor = context.getSharedPreferences(ADDRESS_STORE, Context.MODE_PRIVATE).edit();
        if (addresses.lanAddress != null) {
            editor.putString(key + ".lan", addresses.lanAddress);
        }
        if (addresses.bluetoothAddress != null) {
            editor.putString(key + ".bluetooth", addresses.bluetoothAddress);
        }
        if (addresses.usbAddress != null) {
            editor.putString(key + ".usb", addresses.usbAddress);
        }
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a later a in this process sees the new values.
        editor.apply();
    }

    // Play services' SafeParcelWriter pieces (auth/signin parcels): b0 begins a length-prefixed field (or the object
    // header 20293) and returns its start, d0 finishes it, e0 writes a fixed-size field header, X and Y write a
    // Parcelable and a String field (skipped when null).
    public static int b0(Parcel parcel, int id) {
        // An all-ones upper half marks a field whose length follows: id 2 writes 0xFFFF0002 and
        // then a zero placeholder, and the returned position is where the content starts.
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void d0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // Steps back over the placeholder to write the content size: with start 100 and end 124,
        // it writes 24 at 96 and then returns to 124.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void e0(Parcel parcel, int id, int size) {
        // The size goes in the upper 16 bits and the id in the lower: size 4 with id 3 gives
        // 0x00040003.
        parcel.writeInt((size << 16) | id);
    }

    public static void X(Parcel parcel, int id, Parcelable value, int flags) {
        // A null value writes nothing, not even a header, so the field is absent from the parcel.
        if (value != null) {
            int start = b0(parcel, id);
            value.writeToParcel(parcel, flags);
            d0(parcel, start);
        }
    }

    public static void Y(Parcel parcel, int id, String value) {
        if (value != null) {
            int start = b0(parcel, id);
            parcel.writeString(value);
            d0(parcel, start);
        }
    }
}
