/*
 * Turns two kinds of system broadcast into replies to the Flutter side of MainActivity. onReceive
 * picks a handler by receiverKind. With BLUETOOTH, each ACTION_FOUND device is recorded in
 * activity.deviceNames and pushed to Dart as a bt_scan_update call on printerChannel. With any
 * other value, the intent is read as a USB permission answer. That answer completes the
 * MethodChannel.Result that usb_connect left in pendingUsbPermissions, and on a grant it opens the
 * device and stores the connection and bulk OUT endpoint in activity.sessions and usbEndpoints for
 * usb_write.
 */
package galnorio

import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import android.util.Log

import com.example.punto_de_venta.MainActivity


/**
 * Receives Bluetooth discovery and USB permission broadcasts.
 */
class PrinterBroadcastReceiver(
    val activity: MainActivity,
    val receiverKind: Int
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        // Any receiverKind other than BLUETOOTH selects the USB handler, not just one specific
        // constant.
        when (receiverKind) {
            BLUETOOTH -> handleBluetoothBroadcast(intent)
            else -> handleUsbPermissionBroadcast(intent)
        }
    }

    private fun handleBluetoothBroadcast(intent: Intent?) {
        if (intent == null) return
        if (BluetoothDevice.ACTION_FOUND != intent.action) return

        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
        if (device != null) {
            // Keyed by address, so a device reported twice keeps one entry holding its latest
            // name; a null name is stored as an empty string.
            activity.deviceNames[device.address] = device.name ?: ""
        }
        if (device != null) {
            Log.i("PrinterChannel", "ACTION_FOUND: ${device.address} / ${device.name}")
            try {
                // Each found device is sent on its own as a one-element list of name/address maps;
                // the null callback means no reply from Dart is awaited.
                activity.printerChannel.invokeMethod(
                    "bt_scan_update",
                    listOf(
                        mapOf(
                            Pair("name", device.name ?: ""),
                            Pair("address", device.address)
                        )
                    ),
                    null
                )
            } catch (ex: Exception) {
                // A failed call to Dart is only logged, so discovery broadcasts keep being
                // handled.
                Log.w("PrinterChannel", "Failed to invoke bt_scan_update for found: ${ex.message}")
            }
        }
    }

    private fun handleUsbPermissionBroadcast(intent: Intent?) {
        if (intent == null) return
        if (activity.usbPermissionAction != intent.action) return

        val device = intent.getParcelableExtra<UsbDevice>(UsbManager.EXTRA_DEVICE)
        val granted = intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)
        Log.i("PrinterChannel", "USB permission for ${device?.deviceName} = $granted")
        // Without a device no waiting result can be matched, so any pending usb_connect stays
        // unanswered.
        if (device == null) return

        // The pending result is filed under the id the caller gave usb_connect: usb_list's id
        // (product name, else device name), the device name or "vendor:product". The first of these
        // with a waiting result is the key, so the session is stored under the id usb_write uses.
        val key = listOf(device.productName, device.deviceName, "${device.vendorId}:${device.productId}")
            .firstOrNull { it in activity.pendingUsbPermissions } ?: device.deviceName
        // remove rather than get, so each waiting result is answered once; a broadcast with no
        // waiting entry is ignored.
        val pending = activity.pendingUsbPermissions.remove(key)
        if (pending == null) return

        val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
        if (granted) {
            val conn = usbManager.openDevice(device)
            if (conn != null) {
                var endpoint: UsbEndpoint? = null
                // Takes the first bulk OUT endpoint in interface order and claims its interface
                // with force = true; the inner break stops at that endpoint and the outer check
                // ends the interface scan.
                for (i in 0 until device.interfaceCount) {
                    val intf = device.getInterface(i)
                    for (j in 0 until intf.endpointCount) {
                        val ep = intf.getEndpoint(j)
                        if (ep.type == UsbConstants.USB_ENDPOINT_XFER_BULK && ep.direction == UsbConstants.USB_DIR_OUT) {
                            endpoint = ep
                            conn.claimInterface(intf, true)
                            break
                        }
                    }
                    if (endpoint != null) break
                }
                if (endpoint != null) {
                    activity.sessions[key] = conn
                    activity.usbEndpoints[key] = endpoint
                    pending.success(true)
                } else {
                    // No bulk OUT endpoint means nothing to print to, so the opened connection is
                    // released and the caller gets false.
                    conn.close()
                    pending.success(false)
                }
            } else {
                pending.success(false)
            }
        } else {
            pending.success(false)
        }
    }

    companion object {
        const val BLUETOOTH = 0
    }

}
