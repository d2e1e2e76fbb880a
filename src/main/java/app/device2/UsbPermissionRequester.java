/*
 * Obtains Android USB permission for a device or accessory and blocks the caller until it is
 * granted, the wait times out or the thread is interrupted. The pending-receiver map and
 * lastRequestTime are static, so every instance shares the throttle and the map's lock.
 * requestPermission first checks existing permission, then under that lock decides whether to send
 * a system request, then polls hasPermission.
 */
package app.device2;

import kotlin.jvm.internal.Intrinsics;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbAccessory;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import java.util.Collection;
import java.util.HashMap;

public final class UsbPermissionRequester {

    public static final HashMap pendingReceivers = new HashMap();

    public static long lastRequestTime;

    public final Context context;

    public final long timeoutMillis;

    public boolean interrupted;

    public UsbPermissionRequester(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.timeoutMillis = 5000L;
    }

    /**
     * Returns false when the USB service is missing or the object is neither a UsbDevice nor a
     * UsbAccessory.
     */
    public final boolean hasPermission(Parcelable obj) {
        UsbManager usbManager = (UsbManager) this.context.getSystemService("usb");
        if (usbManager != null) {
            if (obj instanceof UsbDevice) {
                return usbManager.hasPermission((UsbDevice) obj);
            }
            if (obj instanceof UsbAccessory) {
                return usbManager.hasPermission((UsbAccessory) obj);
            }
        }
        return false;
    }

    public final boolean requestPermission(Parcelable parcelable) {
        boolean skipWait = false;
        // Cleared on each call, so afterwards it tells only whether this call's wait was ended by
        // an interrupt.
        this.interrupted = false;
        if (!hasPermission(parcelable)) {
            // The map key is the device name for a device, the model for an accessory and an empty
            // string otherwise.
            String deviceName;
            if (parcelable instanceof UsbDevice) {
                deviceName = ((UsbDevice) parcelable).getDeviceName();
                Intrinsics.checkNotNullExpressionValue(deviceName, "obj.deviceName");
            } else if (!(parcelable instanceof UsbAccessory)) {
                deviceName = "";
            } else {
                deviceName = ((UsbAccessory) parcelable).getModel();
                Intrinsics.checkNotNullExpressionValue(deviceName, "obj.model");
            }
            HashMap map = pendingReceivers;
            synchronized (map) {
                PendingIntent intent = PendingIntent.getBroadcast(this.context, 0,
                        new Intent("com.starmicronics.stario10.USB_PERMISSION"), 67108864);
                if (map.get(deviceName) == null) {
                    // Requests are throttled to one every 3 seconds.
                    if (3000L < System.currentTimeMillis() - lastRequestTime) {
                        lastRequestTime = System.currentTimeMillis();
                        UsbManager usbManager = (UsbManager) this.context.getSystemService("usb");
                        if (usbManager != null) {
                            if (parcelable instanceof UsbDevice) {
                                usbManager.requestPermission((UsbDevice) parcelable, intent);
                            } else if (parcelable instanceof UsbAccessory) {
                                usbManager.requestPermission((UsbAccessory) parcelable, intent);
                            }
                        }
                    } else {
                        // A request sent within the last 3 seconds means no new request and no
                        // wait: with the last one at 1000 ms and now 2500 ms, the gap of 1500 ms
                        // sends nothing and the call returns the current permission.
                        skipWait = true;
                    }
                } else {
                    // A stale pending request drops all registered receivers.
                    if (3000L < System.currentTimeMillis() - lastRequestTime) {
                        lastRequestTime = 0L;
                        for (BroadcastReceiver receiver : (Collection<BroadcastReceiver>) map.values()) {
                            this.context.unregisterReceiver(receiver);
                        }
                        pendingReceivers.clear();
                    }
                    // With an entry already pending the call never waits, whether or not the stale
                    // entries were just dropped.
                    skipWait = true;
                }
            }
            long startTime = System.currentTimeMillis();
            // Polls every 100 ms and leaves once permission arrives, an interrupt occurs or more
            // than timeoutMillis, 5000 ms or about 50 polls, have passed.
            while (!hasPermission(parcelable) && !skipWait) {
                try {
                    Thread.sleep(100L);
                } catch (InterruptedException e) {
                    this.interrupted = true;
                }
                if (!this.interrupted && !hasPermission(parcelable) && this.timeoutMillis >= System.currentTimeMillis() - startTime) {
                    continue;
                }
                if (hasPermission(parcelable)) {
                    // Resetting the throttle after a grant lets the next request, for any device,
                    // go out at once.
                    lastRequestTime = 0L;
                }
                HashMap receivers = pendingReceivers;
                synchronized (receivers) {
                    // Drops this name's entry; the break leaves the loop after the lock is
                    // released.
                    receivers.remove(deviceName);
                    break;
                }
            }
        }
        return hasPermission(parcelable);
    }
}
