/*
 * Dispatches Flutter MethodChannel calls for printing. Each branch checks its arguments and
 * answers false on a missing one (null for read_file_bytes), then either replies at once or passes
 * the result into a job object. USB calls share activity.sessions and usbEndpoints, keyed by the
 * caller's device string, so usb_connect must succeed before usb_write, and usb_disconnect drops
 * both entries. Bluetooth calls share connectionState's socket and output stream: bt_connect's job
 * receives it, bt_write's job uses it, and bt_disconnect closes and clears it. sdk_raw_print
 * chooses a vendor path from its sdk argument.
 */
package galnorio

import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbManager
import android.os.Build
import android.util.Log

import com.example.punto_de_venta.MainActivity
import com.starmicronics.stario10.InterfaceType

import androidx.core.content.ContextCompat

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import V4.x_2
import kotlinx.coroutines.launch
import sunmi.SunmiParameterException

import java.util.Locale

/**
 * Handles printer method calls: USB and Bluetooth raw byte I/O, vendor SDK printing and file reads.
 */
class PrinterMethodCallHandler(
    val activity: MainActivity,
    val connectionState: PrinterManager
) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(
        call: MethodCall,
        result: MethodChannel.Result
    ) {
        when (call.method){

            "read_file_bytes" -> {
                // A missing path is answered with null; otherwise the result is passed into
                // ReadFileBytesJob and not answered in this branch.
                val filePath = call.argument("path") as String?
                if (filePath == null) {
                    result.success(null)
                    return
                }

                x_2.j(activity.scope, ReadFileBytesJob(filePath, activity, result, null))
            }
            "sdk_raw_print" -> {
                val sdkVendor = call.argument("sdk") as String?
                if (sdkVendor == null) {
                    result.success(false)
                    return
                }

                val payloadBytes = call.argument("bytes") as ByteArray?
                if (payloadBytes == null) {
                    result.success(false)
                    return
                }

                // connection and address may be null here; each vendor branch decides below how to
                // treat that.
                val connectionName = call.argument("connection") as String?
                val endpointAddress = call.argument("address") as String?
                val nativeBridge = activity.printerBridge
                if (nativeBridge == null) {
                    result.success(false)
                    return
                }

                // Vendor names are compared after lowercasing with Locale.ROOT, so "SUNMI" and
                // "Sunmi" both select the sunmi branch; an unknown vendor answers false.
                when (sdkVendor.lowercase(Locale.ROOT)) {
                    "sunmi" -> {
                        // With a service already held, the bytes are printed and the call is
                        // answered at once without binding.
                        val existingService = nativeBridge.service
                        if (existingService != null) {
                            result.success(nativeBridge.printSunmi(existingService, payloadBytes))
                            return
                        }

                        // If serviceBound is already true, no new bind is attempted and the call
                        // goes on to the delayed check below, like a fresh bind.
                        val bindingStarted = if (nativeBridge.serviceBound) {
                            true
                        } else {
                            try {
                                // Marked as bound before binding; only a failure below resets it
                                nativeBridge.serviceBound = true
                                // A null context or service connection throws
                                // SunmiParameterException, which the catch below turns into
                                // serviceBound = false and a false answer.
                                val context = nativeBridge.activity
                                val serviceConnection = nativeBridge.serviceConnection
                                if (context == null || serviceConnection == null) {
                                    throw SunmiParameterException("parameter must be not null!")
                                }
                                val intent = Intent()
                                intent.setPackage("woyou.aidlservice.jiuiv5")
                                intent.setAction("woyou.aidlservice.jiuiv5.IWoyouService")
                                // A refused bind clears the flag too, so a later call binds again.
                                val bound = context.applicationContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
                                nativeBridge.serviceBound = bound
                                bound
                            } catch (bindError: SunmiParameterException) {
                                Log.w("NativePrinterSdkBridge", "Sunmi bind failed: ${bindError.message}", bindError)
                                nativeBridge.serviceBound = false
                                false
                            } catch (throwable: Throwable) {
                                // Any other Throwable is caught as well and handled the same way,
                                // so the call answers false instead of propagating.
                                Log.w("NativePrinterSdkBridge", "Sunmi SDK unavailable: ${throwable.message}", throwable)
                                nativeBridge.serviceBound = false
                                false
                            }
                        }
                        if (!bindingStarted) {
                            result.success(false)
                            return
                        }

                        // The answer is decided by whatever nativeBridge.service holds 700 ms
                        // later on mainHandler; if it is still null then, the call answers false
                        // and nothing retries.
                        nativeBridge.mainHandler.postDelayed({
                            result.success(nativeBridge.service?.let { nativeBridge.printSunmi(it, payloadBytes) } ?: false)
                        }, 700L)
                    }
                    "hprt" -> {
                        // HPRT and Xprinter jobs receive connection and address exactly as given,
                        // including null.
                        x_2.j(
                            nativeBridge.scope,
                            HprtRawPrintJob(
                                nativeBridge,
                                connectionName,
                                endpointAddress,
                                payloadBytes,
                                result,
                                null
                            )
                        )
                    }
                    "xprinter" -> {
                        x_2.j(
                            nativeBridge.scope,
                            XprinterRawPrintJob(
                                nativeBridge,
                                connectionName,
                                endpointAddress,
                                payloadBytes,
                                result,
                                null
                            )
                        )
                    }
                    "epson" -> {
                        // Builds an Epson target of the form "KIND:address". Examples: "TCP:host"
                        // is kept as given; "host" with connection "wifi" or null becomes
                        // "TCP:host"; "host" with "bluetooth" becomes "BT:host"; address "USB"
                        // with connection "usb" becomes "USB:". An address like "AA:BB" is not
                        // kept as given, because its prefix "AA" is not TCP, BT or USB.
                        val normalizedEndpoint = endpointAddress?.trim().orEmpty()
                        val epsonTarget = when {
                            normalizedEndpoint.isEmpty() -> ""
                            normalizedEndpoint.contains(":") && setOf("TCP", "BT", "USB")
                                .contains(normalizedEndpoint.substringBefore(":").uppercase(Locale.ROOT)) ->
                                normalizedEndpoint

                            else -> connectionName?.lowercase(Locale.ROOT)?.let { normalizedConnection ->
                                when (normalizedConnection) {
                                    "usb", "cable" -> "USB:${if (normalizedEndpoint.equals("USB", ignoreCase = true)) "" else normalizedEndpoint}"
                                    "bluetooth" -> "BT:$normalizedEndpoint"
                                    else -> "TCP:$normalizedEndpoint"
                                }
                            } ?: "TCP:$normalizedEndpoint"
                        }

                        // Only a null or blank address gives an empty target; every other case
                        // gets a prefix.
                        if (epsonTarget.isEmpty()) {
                            result.success(false)
                            return
                        }

                        x_2.j(
                            nativeBridge.scope,
                            EpsonRawPrintJob(
                                nativeBridge,
                                epsonTarget,
                                payloadBytes,
                                result,
                                null
                            )
                        )
                    }
                    "star" -> {
                        // Star needs a non-blank address. Connection "bluetooth" maps to
                        // Bluetooth, "usb" or "cable" to Usb, and anything else, null included, to
                        // Lan.
                        val starTarget = endpointAddress?.trim().orEmpty()
                        if (starTarget.isEmpty()) {
                            result.success(false)
                            return
                        }

                        val interfaceType = when (connectionName?.lowercase(Locale.ROOT)) {
                            "bluetooth" -> InterfaceType.Bluetooth
                            "usb", "cable" -> InterfaceType.Usb
                            else -> InterfaceType.Lan
                        }

                        // Unlike the other vendors, this branch launches a coroutine on
                        // nativeBridge.scope itself and calls run() on the job inside it.
                        nativeBridge.scope.launch {
                            StarRawPrintJob(
                                interfaceType,
                                starTarget,
                                nativeBridge,
                                payloadBytes,
                                result
                            ).run()
                        }
                    }
                    else -> result.success(false)
                }
            }

            "usb_list" -> {
                val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
                // Both name and deviceId are productName, falling back to deviceName, so each
                // returned id is one that usb_connect matches. With no attached devices, the
                // answer is an empty list.
                val devices = usbManager.deviceList.values.map { device ->
                    val readable = device.productName ?: device.deviceName
                    mapOf(
                        "name" to (device.productName ?: device.deviceName),
                        "deviceId" to readable
                    )
                }
                result.success(devices)
            }
            "usb_connect" -> {
                val deviceId = call.argument("device") as String?
                if (deviceId == null) {
                    result.success(false)
                    return
                }

                val manager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
                // Checks run in order: deviceName, productName, then "vendor:product" as decimal
                // numbers, then a bare number. "10:20" matches vendorId 10 with productId 20; a
                // bare "10" matches a device whose vendorId or productId is 10.
                fun matchesUsbIdentifier(device: UsbDevice): Boolean {
                    if (device.deviceName == deviceId) return true
                    if (device.productName == deviceId) return true
                    if (deviceId.contains(":")) {
                        val parts = deviceId.split(":")
                        if (parts.size == 2) {
                            val vendor = parts[0].toIntOrNull()
                            val product = parts[1].toIntOrNull()
                            if (vendor != null && product != null && device.vendorId == vendor && device.productId == product) return true
                        }
                    }
                    if (device.vendorId.toString() == deviceId || device.productId.toString() == deviceId) return true
                    return false
                }

                // The first device that matches wins, in the iteration order of deviceList.
                val target = manager.deviceList.values
                    .firstOrNull { matchesUsbIdentifier(it) }

                if (target == null) {
                    result.success(false)
                    return
                }

                // Without permission, the result is stored in pendingUsbPermissions under the
                // caller's id and the call returns unanswered; PrinterBroadcastReceiver answers it
                // when the permission broadcast arrives. The intent is limited to this package,
                // and FLAG_MUTABLE lets the system add the device and grant extras that the
                // receiver reads.
                if (!manager.hasPermission(target)) {
                    val intent = Intent(activity.usbPermissionAction)
                    intent.setPackage(activity.packageName)
                    val pi = PendingIntent.getBroadcast(
                        activity,
                        0,
                        intent,
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_MUTABLE)
                    val filter = IntentFilter(activity.usbPermissionAction)
                    // This flag keeps the receiver from being registered more than once.
                    if (!activity.usbReceiverRegistered) {
                        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED;
                        // earlier versions use plain registerReceiver.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            ContextCompat.registerReceiver(
                                activity,
                                activity.usbPermissionReceiver,
                                filter, ContextCompat.RECEIVER_NOT_EXPORTED
                            )
                        } else {
                            activity.registerReceiver(
                                activity.usbPermissionReceiver,
                                filter
                            )
                        }
                        activity.usbReceiverRegistered = true
                    }
                    // Keyed by the caller's exact string; a second request with the same id before
                    // an answer replaces the stored result.
                    activity.pendingUsbPermissions[deviceId] = result
                    manager.requestPermission(target, pi)
                    return
                }

                // With permission already held, the device is opened here and the endpoint search
                // that the receiver does is repeated inline.
                val conn = manager.openDevice(target)
                if (conn == null) {
                    result.success(false)
                    return
                }

                // Picks the first bulk OUT endpoint in interface order and claims its interface
                // with force = true.
                var endpoint: UsbEndpoint? = null
                for (i in 0 until target.interfaceCount) {
                    val intf = target.getInterface(i)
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

                if (endpoint == null) {
                    conn.close()
                    result.success(false)
                    return
                }

                // Both maps are keyed by the id the caller passed, so usb_write and usb_disconnect
                // must use the same string.
                // A connection from an earlier connect to the same id is closed, releasing its
                // interface.
                activity.sessions.put(deviceId, conn)?.close()
                activity.usbEndpoints[deviceId] = endpoint
                result.success(true)
            }
            "usb_write" -> {
                val deviceId = call.argument("device") as String?
                val bytes = call.argument("bytes") as ByteArray?
                if (deviceId == null || bytes == null) {
                    result.success(false)
                    return
                }

                // Both a connection and an endpoint must exist under this exact string; another
                // spelling of the same device finds nothing and answers false.
                val conn = activity.sessions[deviceId]
                val endpoint = activity.usbEndpoints[deviceId]
                if (conn == null || endpoint == null) {
                    result.success(false)
                    return
                }
                // The bytes, connection and endpoint go to UsbWriteJob together with the result;
                // this branch gives no answer itself.
                x_2.j(
                    activity.scope,
                    UsbWriteJob(
                        conn,
                        endpoint,
                        bytes,
                        activity,
                        result,
                        null
                    )
                )
            }
            "usb_disconnect" -> {
                val deviceId = call.argument("device") as String?
                if (deviceId == null) {
                    result.success(false)
                    return
                }
                // Errors on close are swallowed, and the answer is true even when no session
                // existed under this id.
                val conn = activity.sessions.remove(deviceId)
                activity.usbEndpoints.remove(deviceId)
                if (conn != null) {
                    try { conn.close() } catch (e: Exception) {}
                }
                result.success(true)
            }
            // Bluetooth methods
            "bt_scan" -> {
                Log.i("PrinterChannel", "bt_scan method called from Dart")
                // Missing permissions park the result in activity.pendingResult, the single slot
                // that bt_scan and bt_bonded both use, and the call returns unanswered.
                if (!activity.ensureBluetoothPermissions()) {
                    activity.pendingResult = result
                    return
                }
                activity.scanBluetoothDevices(result)
            }
            "bt_bonded" -> {
                Log.i("PrinterChannel", "bt_bonded method called from Dart")
                if (!activity.ensureBluetoothPermissions()) {
                    activity.pendingResult = result
                    return
                }
                // No adapter or a null bonded set gives an empty list, and a null device name
                // becomes an empty string.
                val adapter = BluetoothAdapter.getDefaultAdapter()
                if (adapter == null) {
                    result.success(emptyList<Any>())
                    return
                }
                val bonded = adapter.bondedDevices
                val out = if (bonded == null) emptyList<Any>()
                else bonded.map { mapOf("name" to (it.name ?: ""), "address" to it.address) }
                result.success(out)
            }
            "bt_connect" -> {
                val address = call.argument("address") as String?
                Log.i("PrinterChannel", "bt_connect requested: $address")
                if (address == null) {
                    result.success(false)
                    return
                }
                // BluetoothConnectJob gets connectionState, the same object that bt_write and
                // bt_disconnect read.
                x_2.j(
                    activity.scope,
                    BluetoothConnectJob(
                        connectionState,
                        address,
                        activity,
                        result,
                        null
                    )
                )
            }
            "bt_write" -> {
                val bytes = call.argument("bytes") as ByteArray?
                if (bytes == null) {
                    result.success(false)
                    return
                }
                // The write job gets connectionState and the result; if bt_connect has not run
                // first, it is handed whatever socket state is currently stored.
                x_2.j(activity.scope, BluetoothWriteJob(
                    connectionState,
                    bytes,
                    activity,
                    result,
                    null
                )
                )
            }
            "bt_disconnect" -> {
                // Each close has its own try, so a failing stream close still lets the socket
                // close; both fields are cleared and the answer is true even if nothing was open.
                try { connectionState.outputStream?.close() } catch (e: Exception) {}
                try { connectionState.socket?.close() } catch (e: Exception) {}
                connectionState.outputStream = null
                connectionState.socket = null
                result.success(true)
            }
            "request_bluetooth_permissions" -> {
                Log.i("PrinterChannel", "Requesting Bluetooth permissions proactively")
                if (!activity.ensureBluetoothPermissions()) {
                    // Unlike bt_scan and bt_bonded, missing permissions here end in an error reply
                    // instead of a parked result.
                    result.error("PERMISSION_DENIED", "Bluetooth permissions not granted", null)
                    return
                }
                result.success(null)
            }
            else -> result.notImplemented()
        }
    }
}
