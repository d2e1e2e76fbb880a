/*
 * Sends raw printer bytes to several kinds of receipt printers: a bound Woyou service through
 * direct binder transactions, HPRT and Xprinter devices through their SDKs over USB, Bluetooth or
 * network, and an Epson printer loaded by reflection. Each print method opens its own connection,
 * writes the bytes and closes the connection in a finally block. The Sunmi, HPRT and Xprinter
 * paths report success as a Boolean, while the Epson path returns nothing and lets errors
 * propagate. The HPRT path is serialized on a private lock and, for USB, may block its thread
 * while a permission request is posted to the main thread. release() cancels the coroutine scope,
 * drops pending main-thread posts and unbinds the Woyou service.
 */
package galnorio

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.os.Build.VERSION
import android.os.Build.VERSION_CODES
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import com.example.punto_de_venta.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import xprinter.XprinterHelper
import xprinterio.XprinterConnection
import hprt.HprtConfig
import sunmi.WoyouService
import sunmi.WoyouServiceProxy
import sunmi.SunmiParameterException
import A.c
import com.bumptech.glide.d_2
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

@Suppress("SpellCheckingInspection")
internal class NativePrinterBridge(@JvmField val activity: MainActivity) {
    /**
     * Main-thread handler: this class posts the USB permission request through it and
     * StarRawPrintJob posts its result through it, so release() can drop both while they are still
     * queued.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Coroutine scope on the IO dispatcher with its own Job; once release() cancels it, the scope
     * cannot start new work.
     */
    val scope = CoroutineScope(Job() + Dispatchers.IO)
    val serviceConnection: ServiceConnection = galnorio.PrinterServiceConnection(0, this)
    /**
     * Monitor used only by printHprt, so two HPRT jobs never use the global HprtConfig connection
     * and port at the same time.
     */
    private val lock = Any()

    /**
     * Written by service connection callbacks and cleared by release(); volatile so other threads
     * see the change without locking.
     */
    @Volatile @JvmField
    var service: WoyouService? = null

    /**
     * True while the Woyou service is bound; release() unbinds only when it is set, and a
     * disconnect callback clears it.
     */
    @Volatile @JvmField
    var serviceBound = false

    /**
     * Stores the application context rather than the activity in the Xprinter helper, and creates
     * its single-thread executor only if none exists, because that executor is shared helper state
     * that another bridge may already have set.
     */
    init {
        try {
            val applicationContext = activity.applicationContext
            XprinterHelper.context = applicationContext.applicationContext
            if (XprinterHelper.executor == null) {
                XprinterHelper.executor = Executors.newSingleThreadExecutor()
            }
        } catch (error: Throwable) {
            // A setup failure is only logged, so the bridge is still constructed and the other
            // printer paths stay usable.
            Log.w("NativePrinterSdkBridge", "Xprinter SDK init failed: ${error.message}", error)
        }
    }

    /**
     * Wraps the binder in a proxy once the Woyou service connects, and clears both fields on
     * disconnect so a later release() skips unbinding.
     */
    private inner class PrinterServiceConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            service = WoyouServiceProxy(binder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            service = null
            serviceBound = false
        }
    }

    fun release()  {
            // Cancels every coroutine started in scope before the queued main-thread work is
            // cleared below.
            scope.cancel()
            // Drops every pending main-thread post, including queued print results and USB
            // permission requests.
            mainHandler.removeCallbacksAndMessages(null)

            // unbindService throws IllegalArgumentException for a connection that is not bound, so
            // the flag guards the call; any failure is only logged and the fields are still
            // cleared below.
            if (serviceBound) {
                try {
                    val context: Context? = activity
                    val connection: ServiceConnection? = serviceConnection
                    if (context == null || connection == null) {
                        throw SunmiParameterException("parameter must be not null!")
                    }
                    context.applicationContext.unbindService(connection)
                } catch (error: Throwable) {
                    Log.w("NativePrinterSdkBridge", "Sunmi unbind failed: ${error.message}", error)
                }
            }

            // Cleared unconditionally so later code sees no service even if unbinding failed.
            service = null
            serviceBound = false
    }

    /**
     * Returns true only when both binder calls complete and neither reply carries a remote
     * exception; a service that is not a WoyouServiceProxy fails the cast and is reported as false
     * like any other error.
     */
    fun printSunmi(service: WoyouService, data: ByteArray): Boolean {
        return try {
            val proxy = service as WoyouServiceProxy
            // Two AIDL transactions on the Woyou service, each without a callback binder.
            val initRequest = Parcel.obtain()
            val initReply = Parcel.obtain()
            try {
                // The interface token must match the descriptor the service checks before handling
                // the call; flags 0 makes transact wait for the reply.
                initRequest.writeInterfaceToken("woyou.aidlservice.jiuiv5.IWoyouService")
                initRequest.writeStrongBinder(null)
                proxy.remote.transact(4, initRequest, initReply, 0)
                // readException() rethrows an exception the service wrote into the reply; the
                // outer catch turns it into false, so the second call is never sent after a failed
                // first call.
                initReply.readException()
            } finally {
                // Pooled parcels are recycled in finally on both success and failure.
                initReply.recycle()
                initRequest.recycle()
            }
            val printRequest = Parcel.obtain()
            val printReply = Parcel.obtain()
            try {
                printRequest.writeInterfaceToken("woyou.aidlservice.jiuiv5.IWoyouService")
                // writeByteArray stores the length before the bytes, so an empty array is still
                // sent as a valid argument.
                printRequest.writeByteArray(data)
                printRequest.writeStrongBinder(null)
                proxy.remote.transact(11, printRequest, printReply, 0)
                printReply.readException()
            } finally {
                printReply.recycle()
                printRequest.recycle()
            }
            true
        } catch (error: Throwable) {
            Log.w("NativePrinterSdkBridge", "Sunmi raw print failed: ${error.message}", error)
            false
        }
    }

    /**
     * Returns false when no USB device or address is found, when a connect call returns non-zero
     * or when the write reports a negative count; the finally block below runs on each of these
     * returns as well as on success.
     */
    fun printHprt(connection: String?, target: String?, data: ByteArray): Boolean {
        return synchronized(lock) {
            try {
                if (HprtConfig.connected) {
                    d_2.a()
                }
            } catch (_: Throwable) {
                // Close any previous HPRT connection first; failures are ignored.
            }
            try {
                // Lowercased so "USB", "Cable" or "Bluetooth" match in any case; a null connection
                // is handled as a network address in the else branch.
                val normalizedConnection = connection?.lowercase()
                if (normalizedConnection == "usb" || normalizedConnection == "cable") {
                    // findUsbDevice can block for up to 12 seconds waiting on permission while
                    // lock is held, so other HPRT jobs wait that long too.
                    val device = findUsbDevice(target) ?: return@synchronized false
                    val connectResult = d_2.b(activity.applicationContext, device)
                    if (connectResult != 0) {
                        Log.w(
                            "NativePrinterSdkBridge",
                            "HPRT connect failed result=$connectResult connection=$connection"
                        )
                        return@synchronized false
                    }
                } else {
                    // An empty string means no usable address, for example a blank target or a
                    // target with an empty host.
                    val address = buildConnectionString(normalizedConnection, target)
                    if (address.isEmpty()) return@synchronized false
                    val connectResult = d_2.c(activity.applicationContext, address)
                    if (connectResult != 0) {
                        Log.w(
                            "NativePrinterSdkBridge",
                            "HPRT connect failed result=$connectResult connection=$connection"
                        )
                        return@synchronized false
                    }
                }

                // A missing port counts as -1, the same as a failed write.
                val written = HprtConfig.port?.write(data) ?: -1
                if (written < 0) {
                    Log.w("NativePrinterSdkBridge", "HPRT write failed result=$written")
                    return@synchronized false
                }
                // Blocks the thread so the printer can take the bytes before the finally block
                // runs: 120 ms per full KiB plus 350 ms, kept within 350..1800 ms. 4096 bytes
                // gives 4*120+350 = 830 ms, under 1024 bytes gives 350 ms, and 20000 bytes gives
                // 2630, capped to 1800.
                val transferTimeMs = ((data.size / 1024) * 120L + 350L).coerceIn(350L, 1800L)
                Thread.sleep(transferTimeMs)
                written >= 0
            } finally {
                try {
                    d_2.a()
                } catch (_: Throwable) {
                    // Disconnect failures are ignored.
                }
            }
        }
    }

    /**
     * Picks a port type and target, opens an SDK connection, writes once and returns true only
     * when the write result has code 7. A blank target returns false before any connection is
     * created.
     */
    fun printXprinter(connection: String?, target: String?, data: ByteArray): Boolean {
        var printer: XprinterConnection? = null
        val normalizedConnection = connection?.lowercase()
        // Port types passed to the Xprinter SDK: 1 = USB, 2 = Bluetooth, 3 = network.
        val connectionType = when (normalizedConnection) {
            "usb", "cable" -> 1
            "bluetooth" -> 2
            else -> 3
        }
        // For USB, a blank target takes the first listed device; otherwise the first device whose
        // name equals, contains or is contained in the target wins, falling back to the first
        // device. With no devices listed, the target is used as given.
        val selectedTarget = when (connectionType) {
            1 -> {
                val explicitTarget = target?.trim().orEmpty()
                val devices = try {
                    XprinterHelper.usbDevices(activity.applicationContext)
                } catch (error: Throwable) {
                    Log.w(
                        "NativePrinterSdkBridge",
                        "Xprinter USB list failed: ${error.message}",
                        error
                    )
                    listOf<String>()
                }
                when {
                    devices.isEmpty() -> explicitTarget
                    explicitTarget.isEmpty() -> devices.first()
                    else -> devices.find { device ->
                        device == explicitTarget || device.contains(explicitTarget, ignoreCase = true) ||
                            explicitTarget.contains(device, ignoreCase = true)
                    } ?: devices.first()
                }
            }

            2 -> target?.trim().orEmpty()

            else -> {
                // Network targets drop the last colon-separated part, so "TCP:host:9100" becomes
                // "host". A target without a colon is kept whole, because substringBeforeLast
                // returns the full string when the delimiter is missing.
                val address = target?.trim().orEmpty()
                if (address.startsWith("TCP:", ignoreCase = true)) {
                    address.substringAfter(':').substringBeforeLast(':').trim()
                } else {
                    address.substringBeforeLast(':').trim()
                }
            }
        }

        // Returns before any connection exists, so no cleanup is needed.
        if (selectedTarget.isEmpty()) return false

        // No catch here: an SDK exception propagates to the caller after the cleanup in finally.
        return try {
            printer = XprinterHelper.createConnection(connectionType)
            val listener = c(13)
            printer.active = true
            // A connection object that already reports connected is released before it is pointed
            // at the new target.
            if (printer.connected) {
                printer.release()
            }
            printer.target = selectedTarget
            printer.listener = listener
            val openResult = printer.open(selectedTarget)
            // Only code 2 followed by isReady() counts as open; code 3 reports no status, and any
            // other code reports status 2 before the method returns false.
            when (openResult.code) {
                2 -> printer.notifyStatus(printer.target, 1)
                3 -> Unit
                else -> printer.notifyStatus(printer.target, 2)
            }
            if (openResult.code != 2 || !printer.isReady()) {
                Log.w(
                    "NativePrinterSdkBridge",
                    "Xprinter connect failed target=$selectedTarget type=$connectionType"
                )
                return false
            }
            // Stays -1, so the method returns false, unless the write result has code 7; code 6
            // passes its value to notifyStatus and releases the connection early.
            var written = -1
            if (printer.connected) {
                val sendResult = printer.write(data)
                if (sendResult.code == 6) {
                    printer.notifyStatus(sendResult.value as String, 4)
                    printer.release()
                }
                if (sendResult.code == 7) {
                    written = data.size
                }
            }
            written >= 0
        } finally {
            // Disconnect and release have separate try blocks so a failed disconnect still lets
            // release run; printer stays null if createConnection throws, and the safe calls then
            // skip both steps.
            try {
                printer?.disconnect()
            } catch (_: Throwable) {
                // Ignore disconnect failures.
            }
            try {
                printer?.release()
            } catch (_: Throwable) {
                // Ignore release failures.
            }
        }
    }

    /**
     * Loads the Epson class by reflection, so ClassNotFoundException is thrown when that SDK is
     * absent. Errors from connect, addCommand or sendData reach the caller wrapped in
     * InvocationTargetException.
     */
    fun printEpson(
         target: String?, data: ByteArray
    )
    { val printerClass = Class.forName("com.epson.epos2.printer.Printer")
        // Uses the first constant the class defines, in the listed order; if none exists,
        // NoSuchFieldException is thrown before any printer object is made.
        val series = getFirstIntField(printerClass, "TM_T88","TM_T20" ,"TM_M30","TM_M10")
        val model = getFirstIntField(printerClass, "MODEL_ANK",
                "MODEL_MULTILINGUAL")
        val intType = Int::class.java
        val printer = printerClass.getConstructor(intType, intType, Context::class.java)
            .newInstance(series, model, activity.applicationContext)
        try {
            // 10000 is passed as the timeout argument to both connect and sendData; a null target
            // reaches connect unchanged.
            printerClass.getMethod("connect", String::class.java, intType).invoke(printer, target, 10000)
            printerClass.getMethod("addCommand", ByteArray::class.java).invoke(printer, data)
            printerClass.getMethod("sendData", intType).invoke(printer, 10000)
        }
        finally {
            // Runs after both success and failure: the command buffer is cleared first, then the
            // printer is disconnected.
            try { printerClass.getMethod("clearCommandBuffer").invoke(printer) } catch (_: Throwable) { // Ignore Epson cleanup failures.
            }
            try { printerClass.getMethod("disconnect").invoke(printer) } catch (_: Throwable) { // Ignore Epson disconnect failures.
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun getFirstIntField(printerClass: Class<*>, vararg names: String): Int {
        for (name in names) {
            try {
                return printerClass.getField(name).getInt(null)
            } catch (_: Throwable) {
                // Try the next name.
            }
        }
        throw NoSuchFieldException(names.joinToString(", "))
    }

    /**
     * Returns "Bluetooth,<target>", "WiFi,<host>,<port>" or an empty string when the target or
     * host is blank. "TCP:host:9101" gives "WiFi,host,9101"; "host" alone or "host:" gives
     * "WiFi,host,9100", because a missing or empty port falls back to 9100.
     */
    private fun buildConnectionString(connection: String?, target: String?): String {
        val address = target?.trim()?.ifEmpty { null } ?: return ""
        if (connection == "bluetooth") return "Bluetooth,$address"

        val hostAndPort = if (address.startsWith("TCP:", ignoreCase = true)) {
            address.substringAfter(':').trim()
        } else {
            address
        }
        val normalizedAddress = hostAndPort.substringBeforeLast(':').trim()
        val port = hostAndPort.substringAfter(':', "9100").trim().ifEmpty { "9100" }

        return if (normalizedAddress.isEmpty()) "" else "WiFi,$normalizedAddress,$port"
    }

    /**
     * Returns a permitted USB device or null. This must not run on the main thread: the permission
     * request is posted there, so waiting on the main thread would time out after 12 seconds every
     * time.
     */
    private fun findUsbDevice(target: String?): UsbDevice? {
        val usbManager = activity.getSystemService(Context.USB_SERVICE) as UsbManager
        val normalizedTarget = target?.trim()?.ifEmpty { null }.orEmpty()
        val allDevices = usbManager.deviceList.values.toList()
        // Prefers devices with a printer-class interface; if none has one, every attached device
        // stays a candidate.
        val candidates = allDevices.filter { device ->
            (0 until device.interfaceCount).any { index ->
                val iface: UsbInterface = device.getInterface(index)
                iface.interfaceClass == UsbConstants.USB_CLASS_PRINTER
            }
        }.ifEmpty { allDevices }
        // A blank target takes the first candidate. Otherwise a candidate matches if its device
        // name, product name, "vendor:product" pair or either id equals or contains the target, or
        // is contained in it, ignoring case; target "1234" matches a device with vendorId 1234.
        // Without a match the first candidate is used, and null is returned only when no devices
        // are attached.
        val device = candidates.firstOrNull { candidate ->
            normalizedTarget.isEmpty() || listOf(
                candidate.deviceName,
                candidate.productName,
                "${candidate.vendorId}:${candidate.productId}",
                candidate.vendorId.toString(),
                candidate.productId.toString()
            ).any { value ->
                value != null &&
                    (value.equals(normalizedTarget, ignoreCase = true) ||
                        value.contains(normalizedTarget, ignoreCase = true) ||
                        normalizedTarget.contains(value, ignoreCase = true))
            }
        } ?: candidates.firstOrNull() ?: return null

        if (usbManager.hasPermission(device)) return device

        // nanoTime makes the action unique per request, so a broadcast from an earlier request
        // cannot reach this receiver.
        val permissionAction = "${activity.packageName}.HPRT_USB_PERMISSION.${System.nanoTime()}"
        val latch = CountDownLatch(1)
        val granted = AtomicBoolean(false)
        // Counts the latch down only for the requested device, matched by name or by vendor and
        // product id, and records the granted extra from that broadcast.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent == null || intent.action != permissionAction) return
                val permissionDevice =
                    IntentCompat.getParcelableExtra(intent, UsbManager.EXTRA_DEVICE, UsbDevice::class.java)
                if (permissionDevice != null &&
                    (permissionDevice.deviceName == device.deviceName ||
                        (permissionDevice.vendorId == device.vendorId &&
                            permissionDevice.productId == device.productId))
                ) {
                    granted.set(
                        intent.getBooleanExtra(
                            UsbManager.EXTRA_PERMISSION_GRANTED,
                            false
                        )
                    )
                    latch.countDown()
                }
            }
        }

        mainHandler.post {
            ContextCompat.registerReceiver(
               activity.applicationContext,
                receiver,
                IntentFilter(permissionAction),
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
            // FLAG_MUTABLE on Android 12 and later lets the system add the device and granted
            // extras to this intent; FLAG_CANCEL_CURRENT replaces any earlier pending intent with
            // request code 0.
            val pendingIntent = PendingIntent.getBroadcast(
                activity.applicationContext,
                0,
                Intent(permissionAction).setPackage(activity.packageName),
                if (VERSION.SDK_INT >= VERSION_CODES.S) {
                    PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_MUTABLE
                } else {
                    PendingIntent.FLAG_CANCEL_CURRENT
                }
            )
            usbManager.requestPermission(device, pendingIntent)
        }

        val completed = try {
            // Waits at most 12 seconds; a timeout or an interrupt is treated as a denial.
            latch.await(12_000, TimeUnit.MILLISECONDS)
        } catch (_: InterruptedException) {
            false
        }
        // Not posted: release() drops pending posts, and the receiver must not stay registered. A
        // registration that release() dropped leaves nothing to unregister.
        try {
            this.activity.applicationContext.unregisterReceiver(receiver)
        } catch (_: IllegalArgumentException) {
        }

        // Succeeds only when the receiver saw the matching device and the granted extra was true.
        if (!completed || !granted.get()) {
            Log.w("NativePrinterSdkBridge", "HPRT USB permission denied for ${device.deviceName}")
            return null
        }
        return device
    }

}
