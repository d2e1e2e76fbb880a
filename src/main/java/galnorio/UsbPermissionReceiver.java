/*
 * Broadcast receiver that captures the answer to one USB permission request and wakes the thread
 * waiting on it. It ignores broadcasts whose action differs from the one it was built with. For a
 * matching broadcast, it stores the granted flag in the shared AtomicBoolean when the intent's
 * device is the requested one or when the intent carries no device. It then counts down the shared
 * latch. A waiter should therefore read permissionGranted only after the latch opens.
 */
package galnorio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.os.Build;

import androidx.core.content.IntentCompat;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UsbPermissionReceiver extends BroadcastReceiver {
    public final String action;
    public final NativePrinterBridge bridge;
    public final UsbDevice device;
    public final AtomicBoolean permissionGranted;
    public final CountDownLatch latch;

    public UsbPermissionReceiver(String action, NativePrinterBridge bridge, UsbDevice device, AtomicBoolean permissionGranted, CountDownLatch latch) {
        this.action = action;
        this.bridge = bridge;
        this.device = device;
        this.permissionGranted = permissionGranted;
        this.latch = latch;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or a null action never matches, so such calls do nothing.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, this.action)) {
            // From API 33 the typed getParcelableExtra is used; older releases use the untyped
            // form with a cast.
            UsbDevice usbDevice = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? IntentCompat.getParcelableExtra(intent, "device", UsbDevice.class) : (UsbDevice) intent.getParcelableExtra("device");
            boolean booleanExtra = false;
            if (usbDevice != null) {
                String deviceName = usbDevice.getDeviceName();
                UsbDevice requestedDevice = this.device;
                // Only take the answer for the device that was asked for
                if (Intrinsics.areEqual(deviceName, requestedDevice.getDeviceName()) || (usbDevice.getVendorId() == requestedDevice.getVendorId() && usbDevice.getProductId() == requestedDevice.getProductId())) {
                    booleanExtra = intent.getBooleanExtra("permission", false);
                    this.permissionGranted.set(booleanExtra);
                }
            } else {
                // With no device extra there is nothing to compare, so the answer is taken as it
                // is.
                booleanExtra = intent.getBooleanExtra("permission", false);
                this.permissionGranted.set(booleanExtra);
            }
            // Counted down for every broadcast with the matching action, even one about a
            // different device; in that case permissionGranted keeps its earlier value.
            this.latch.countDown();
        }
    }
}
