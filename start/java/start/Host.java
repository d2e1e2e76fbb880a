/*
 * Sets up the device state the app meets under Robolectric: attached USB devices and their
 * permissions, the Bluetooth adapter with its paired and found devices, runtime permissions, and a
 * bindable Sunmi service. USB permission answers are delivered in two ways: as a broadcast with
 * the USB_PERMISSION action, or through the PendingIntent the app passed to requestPermission.
 * UsbManagerShadow keeps those requests in a static queue until a test answers them. Helpers that
 * grant something do so before sending the answer, so the app's permission checks already pass
 * when the answer arrives.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.PendingIntent;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Parcelable;

import com.example.punto_de_venta.MainActivity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowUsbManager;

import sunmi.WoyouServiceStub;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** What the device and the system hold under Robolectric: USB devices, Bluetooth, permissions, services. */
public final class Host {
    public static final String USB_PERMISSION = "com.example.punto_de_venta.USB_PERMISSION";
    public static final String[] BLUETOOTH_PERMISSIONS = {
        "android.permission.BLUETOOTH_CONNECT", "android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION"
    };

    private Host() {
    }

    /** Attaches a USB device, with a bulk OUT endpoint or only a bulk IN one. */
    public static UsbDevice usbDevice(Context context, String deviceName, int vendorId, int productId, String productName,
                                      boolean bulkOut, boolean permitted) {
        // Address 0x81 has bit 7 set, which USB uses to mark an IN endpoint, and 0x01 is OUT. Both
        // endpoints are bulk with 64-byte packets.
        return usbDevice(context, deviceName, vendorId, productId, productName, permitted,
                new UsbEndpoint(bulkOut ? 0x01 : 0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0));
    }

    /** Attaches a USB device whose interface 0 has the given endpoints. */
    public static UsbDevice usbDevice(Context context, String deviceName, int vendorId, int productId, String productName,
                                      boolean permitted, UsbEndpoint... endpoints) {
        // The device offers one printer-class interface, numbered 0, inside its only
        // configuration.
        UsbInterface usbInterface = new UsbInterface(0, 0, "printer", UsbConstants.USB_CLASS_PRINTER, 1, 2);
        usbInterface.setEndpoints(endpoints);
        UsbConfiguration configuration = new UsbConfiguration(1, "default", 0, 0);
        configuration.setInterfaces(new Parcelable[] {usbInterface});
        UsbDevice device = new UsbDevice.Builder(deviceName, vendorId, productId, 0, 0, 0, "maker", productName, "1.0",
                new UsbConfiguration[] {configuration}, "1", false, false, false, false, false)
                .build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                });
        // permitted decides whether the app already holds permission for the device. The device is
        // added to the manager's list, or replaced if already there.
        shadowOf(usbManager(context)).addOrUpdateUsbDevice(device, permitted);
        return device;
    }

    /** The user's answer to the USB permission dialog, broadcast as the system does. */
    public static void answerUsbPermission(Context context, UsbDevice device, boolean granted) {
        // The broadcast carries the USB_PERMISSION action and is limited to the app's own package.
        context.sendBroadcast(usbPermissionAnswer(context, device, granted).setAction(USB_PERMISSION)
                .setPackage(context.getPackageName()));
    }

    /** The user's answer to one UsbManager.requestPermission, sent through the app's PendingIntent as the system does. */
    public static void answerUsbPermission(Context context, UsbManagerShadow.Request request, boolean granted) {
        try {
            // The answer intent is filled into the app's PendingIntent. A cancelled intent throws
            // CanceledException.
            request.reply.send(context, 0, usbPermissionAnswer(context, request.device, granted));
        } catch (PendingIntent.CanceledException e) {
            // The app cancelled its request: the system sends nothing.
        }
    }

    private static Intent usbPermissionAnswer(Context context, UsbDevice device, boolean granted) {
        // Permission is granted in the manager before the intent is built and sent, so
        // hasPermission is already true when the app handles a granting answer. A refusal changes
        // nothing in the manager.
        if (granted) {
            usbManager(context).grantPermission(device);
        }
        return new Intent().putExtra(UsbManager.EXTRA_DEVICE, device).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, granted);
    }

    /** Robolectric drops UsbManager.requestPermission: here each request waits in {@link #REQUESTS} for the user's answer. */
    @Implements(UsbManager.class)
    public static class UsbManagerShadow extends ShadowUsbManager {
        /**
         * The queue is static, so requests stay in it across UsbManager instances until a test
         * takes and answers them.
         */
        public static final Queue<Request> REQUESTS = new ConcurrentLinkedQueue<>();

        /** A permission request: the device, and the PendingIntent that takes the answer. */
        public static final class Request {
            public final UsbDevice device;
            /**
             * Package-private, so only answerUsbPermission in this package sends the reply.
             */
            final PendingIntent reply;

            Request(UsbDevice device, PendingIntent reply) {
                this.device = device;
                this.reply = reply;
            }
        }

        @Implementation
        protected void requestPermission(UsbDevice device, PendingIntent reply) {
            // Records the request in place of a dialog. Nothing is sent until a test answers it.
            REQUESTS.add(new Request(device, reply));
        }
    }

    public static UsbManager usbManager(Context context) {
        return (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    public static BluetoothDevice bluetoothDevice(String address, String name) {
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        return device;
    }

    /** Turns the adapter on with the given devices paired. */
    public static void bluetoothOn(BluetoothDevice... paired) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Replaces the bonded set with exactly the given devices. With none given the set is
        // empty, and the LinkedHashSet drops duplicates while keeping their order.
        adapter.enable();
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(paired)));
    }

    /** A device that discovery finds. */
    public static void found(Context context, BluetoothDevice device) {
        // Delivers only the ACTION_FOUND broadcast; the adapter's discovery state is left as it
        // was.
        context.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, device));
    }

    public static void grant(MainActivity activity, String... permissions) {
        // Grants at the application level, which is where the activity's permission checks are
        // answered under Robolectric.
        shadowOf(activity.getApplication()).grantPermissions(permissions);
    }

    public static void refuse(MainActivity activity, String... permissions) {
        shadowOf(activity.getApplication()).denyPermissions(permissions);
    }

    /** The user's answer to the last runtime permission request, if one is waiting. */
    public static void answerPermissionRequest(MainActivity activity, boolean granted) {
        // Only the last request is answered; with none waiting, nothing happens.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        if (request == null) {
            return;
        }
        int[] results = new int[request.requestedPermissions.length];
        // Every permission in the request gets the same result.
        Arrays.fill(results, granted ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (granted) {
            // Granting before the callback means a check made inside onRequestPermissionsResult
            // already passes.
            grant(activity, request.requestedPermissions);
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Installs the Sunmi printer service, so that binding to it reaches the returned binder. */
    public static WoyouServiceStub sunmiService(MainActivity activity) {
        WoyouServiceStub service = new WoyouServiceStub();
        // The intent names the service package, with the stub's DESCRIPTOR as the action. A bind
        // with the same package and action gets this stub as its binder.
        Intent intent = new Intent().setPackage("woyou.aidlservice.jiuiv5").setAction(WoyouServiceStub.DESCRIPTOR);
        shadowOf(activity.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                intent, new ComponentName("woyou.aidlservice.jiuiv5", "woyou.aidlservice.jiuiv5.IWoyouService"), service);
        return service;
    }
}
