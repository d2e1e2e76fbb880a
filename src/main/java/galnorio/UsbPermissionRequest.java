/*
 * Runnable that asks the system for permission to use one USB device and arranges for the answer
 * to reach UsbPermissionReceiver. It first registers the receiver for the given action on the
 * bridge's activity, then requests permission with a PendingIntent broadcast of that action. This
 * order means the receiver is listening before the answer can arrive. If any step throws, it logs
 * the failure and counts down the shared latch itself, which releases a waiting thread without an
 * answer.
 */
package galnorio;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.util.concurrent.CountDownLatch;

public final class UsbPermissionRequest implements Runnable {
    public final String action;
    public final NativePrinterBridge bridge;
    public final UsbPermissionReceiver receiver;
    public final UsbManager usbManager;
    public final UsbDevice device;
    public final CountDownLatch latch;

    public UsbPermissionRequest(String action, NativePrinterBridge bridge, UsbPermissionReceiver receiver, UsbManager usbManager, UsbDevice device, CountDownLatch latch) {
        this.action = action;
        this.bridge = bridge;
        this.receiver = receiver;
        this.usbManager = usbManager;
        this.device = device;
        this.latch = latch;
    }

    @Override
    public final void run() {
        String action = this.action;
        UsbManager usbManager = this.usbManager;
        UsbDevice usbDevice = this.device;
        try {
            IntentFilter intentFilter = new IntentFilter(action);
            int sdkInt = Build.VERSION.SDK_INT;
            UsbPermissionReceiver receiver = this.receiver;
            NativePrinterBridge bridge = this.bridge;
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                // From API 33 the receiver is registered as not exported, so only broadcasts from
                // within the app reach it.
                ContextCompat.registerReceiver(bridge.activity, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
            } else {
                bridge.activity.registerReceiver(receiver, intentFilter);
            }
            // Masking with Integer.MAX_VALUE clears the sign bit, which gives a non-negative
            // request code that varies from call to call.
            int requestCode = (int) (System.nanoTime() & Integer.MAX_VALUE);
            // setPackage limits the broadcast to this app's own package.
            Intent permissionIntent = new Intent(action).setPackage(bridge.activity.getPackageName());
            // FLAG_MUTABLE lets the system fill in the device and permission extras that the
            // receiver reads. FLAG_ONE_SHOT allows the intent to be sent only once.
            usbManager.requestPermission(usbDevice, PendingIntent.getBroadcast(bridge.activity, requestCode, permissionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE));
        } catch (Throwable th) {
            Log.w("NativePrinterSdkBridge", "HPRT USB permission request failed: " + th.getMessage(), th);
            // No grant flag is set here, so the waiter sees the latch open while the flag keeps
            // its starting value.
            this.latch.countDown();
        }
    }
}
