package com.example.punto_de_venta

import io.flutter.plugin.common.MethodChannel
import galnorio.NativePrinterBridge
import galnorio.PrinterBroadcastReceiver
import galnorio.PrinterManager
import galnorio.PrinterMethodCallHandler
import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.os.Handler
import android.os.Looper
import android.util.Log

/**
 * Android side printer bridge using MethodChannel "com.pos/printer".
 * - Scans Bluetooth bonded and nearby devices
 */
class MainActivity: FlutterActivity() {
    private val channelName = "com.pos/printer"
    internal lateinit var printerChannel: MethodChannel
    internal var pendingResult: MethodChannel.Result? = null
    private var discoveryReceiver: PrinterBroadcastReceiver? = null
    internal var printerBridge: NativePrinterBridge? = null
    internal var usbReceiverRegistered: Boolean = false
    /**
     * Cancelled in onDestroy, so coroutines launched here do not outlive the activity.
     */
    internal val scope: CoroutineScope = CoroutineScope(
        Job() + Dispatchers.IO,
    )
    private val permissionRequestCode = 2001
    internal val usbPermissionAction = "com.example.punto_de_venta.USB_PERMISSION"
    internal val sessions = mutableMapOf<String, UsbDeviceConnection>()

    internal val usbEndpoints = mutableMapOf<String, UsbEndpoint>()
    /**
     * Each waiting permission result is answered with false in onDestroy, then the map is emptied.
     */
    internal val pendingUsbPermissions = mutableMapOf<String, MethodChannel.Result>()

    // friendly names captured during discovery keyed by address
    internal val deviceNames = mutableMapOf<String, String>()

    // BroadcastReceiver to handle USB permission responses
    internal val usbPermissionReceiver = PrinterBroadcastReceiver(this, 1)

    // start a short bluetooth scan and return discovered devices + bonded list
    internal fun scanBluetoothDevices(result: MethodChannel.Result) {
        // With no Bluetooth adapter the call is answered at once with an empty list, and no
        // receiver or timer is set up.
        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (adapter == null) {
            result.success(emptyList<Any>())
            return
        }

        // clear previous names
        deviceNames.clear()

        // bonded (paired) devices (may be empty for never-paired devices)
        val bonded = adapter.bondedDevices
        // log bonded count for diagnostics
        Log.i("PrinterChannel", "doBluetoothScan: bluetooth adapter present, bondedDevices=${bonded?.size ?: 0}")
        // Bonded names are seeded into deviceNames, so paired devices appear in the final list
        // even if discovery never reports them. A null name is stored as "".
        val bondedList = adapter.bondedDevices?.map {
            // save name for later discovery use
            deviceNames[it.address] = it.name ?: ""
            mapOf(
                "name" to (it.name ?: ""),
                "address" to it.address
            )
        } ?: emptyList()

        // Start by sending bonded devices to Flutter as initial update
        try {
            // A failed interim push is only logged, so the scan still runs and the call is still
            // answered.
            printerChannel.invokeMethod("bt_scan_update", bondedList, null)
        } catch (e: Exception) {
            Log.w("PrinterChannel", "Failed to invoke bt_scan_update for bonded: ${e.message}")
        }

        // unregister previous receiver if any
        try {
            // Only one ACTION_FOUND receiver should stay registered. Unregistering one that is
            // already gone throws, which is ignored here.
            discoveryReceiver?.let { unregisterReceiver(it) }
        } catch (e: Exception) {}

        // register receiver that forwards found devices to Flutter via channel
        discoveryReceiver = PrinterBroadcastReceiver(this, PrinterBroadcastReceiver.BLUETOOTH)
        registerReceiver(discoveryReceiver, IntentFilter(BluetoothDevice.ACTION_FOUND))

        // stop existing discovery and start a new one
        if (adapter.isDiscovering) {
            adapter.cancelDiscovery()
        }
        Log.i("PrinterChannel", "Starting discovery (isDiscovering=${adapter.isDiscovering})")
        adapter.startDiscovery()

        // after 3.5s, stop discovery and return final results to the pending result
        Handler(Looper.getMainLooper()).postDelayed({
            try {
                if (adapter.isDiscovering) adapter.cancelDiscovery()
            } catch (e: Exception) {}

            // every device seen so far, bonded or discovered
            val devices = deviceNames.map { (address, name) ->
                mapOf(
                    "name" to name,
                    "address" to address
                )
            }

            // Try to invoke a final update to the Flutter-side via the channel method `bt_scan_update`
            try {
                printerChannel.invokeMethod("bt_scan_update", devices, null)
            } catch (e: Exception) {
            }

            // This is the single reply to the call; the earlier bt_scan_update pushes are interim
            // only.
            result.success(devices)
        }, 3500)
    }

    // Request Bluetooth-related runtime permissions if missing. Return true if all are already granted
    internal fun ensureBluetoothPermissions(): Boolean {
        val perms = mutableListOf<String>()
        // Missing permissions are collected so that one request covers all of them.
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
            perms += "android.permission.BLUETOOTH_CONNECT"
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") != PackageManager.PERMISSION_GRANTED) {
            perms += "android.permission.BLUETOOTH_SCAN"
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
            perms += "android.permission.ACCESS_FINE_LOCATION"
        }

        if (perms.isNotEmpty()) {
            Log.i("PrinterChannel", "Requesting bluetooth permissions: $perms")
            perms.forEach { p ->
                Log.i("PrinterChannel", "Missing permission: $p")
            }
            // The answer arrives in onRequestPermissionsResult under permissionRequestCode. A
            // false return means the caller must wait for it.
            ActivityCompat.requestPermissions(this, perms.toTypedArray(), permissionRequestCode)
            return false
        }
        return true
    }

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        printerChannel = MethodChannel(flutterEngine.dartExecutor.binaryMessenger, channelName)
        printerBridge = NativePrinterBridge(this)
        printerChannel.setMethodCallHandler(PrinterMethodCallHandler(this, PrinterManager()))
    }

    override fun onDestroy() {
        // Each cleanup step has its own try, so one failure does not skip the rest.
        super.onDestroy()
        // cancel scope and cleanup
        scope.cancel()
        try {
            printerBridge?.release()
        } catch (e: Exception) {
            // ignore
        }
        printerBridge = null

        // unregister usb receiver if registered
        try {
            // Throws if the receiver was never registered; that case is ignored.
            unregisterReceiver(usbPermissionReceiver)
        } catch (e: Exception) {
            // ignore
        }

        // unregister discovery receiver if present
        try { discoveryReceiver?.let { unregisterReceiver(it) } } catch (e: Exception) { /* ignore */ }
        try {
            // cancel discovery if in progress
            val adapter = BluetoothAdapter.getDefaultAdapter()
            adapter?.cancelDiscovery()
        } catch (e: Exception) {}

        // answer pending USB permission requests
        pendingUsbPermissions.values.forEach {
            try {
                // Answering false keeps Flutter-side callers from waiting forever after the
                // activity is gone.
                it.success(false)
            } catch (e: Exception) {
                // ignore
            }
        }
        pendingUsbPermissions.clear()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == permissionRequestCode) {
            // An empty grantResults array, as from an interrupted request, counts as denied.
            val allGranted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            Log.i("PrinterChannel", "Bluetooth permissions result: ${grantResults.joinToString(prefix = "", postfix = "")}")
            // The stored result is used once and then cleared, so a later permission result cannot
            // answer it twice.
            pendingResult?.let {
                if (allGranted) {
                    // retry scan
                    scanBluetoothDevices(it)
                } else {
                    try {
                        it.success(emptyList<Any>())
                    } catch (e: Exception) {}
                }
                pendingResult = null
            }
        }
    }
}
