/*
 * A USB bulk transport on a UsbDevice that reads and writes on demand, without a background loop.
 * openConnection finds the device, gets permission, checks that c.c(dev) and c.i(dev) are
 * non-null, then opens the device and claims interface 0. writeData sends data as 16384-byte bulk
 * transfers that share one time budget. Each read method first calls fillBuffer, which tops up
 * buffer with one bulk read when it holds fewer bytes than requested, and then consumes from
 * buffer. releaseResources releases the interface, closes the connection and clears buffer.
 */
package app.bluetooth

import android.content.Context
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbManager
import android.util.Range
import app.device2.HmacWindow
import app.device2.UsbPermissionRequester
import app.flow.ErrorBuilderMessage
import app.flow.PrinterCodedException
import app.flow.PrinterIoException
import app.flow.TaskDispatcher
import app.flow.WideErrorMessage
import app.printer.ErrorMessage as PortErrorMessage
import app.usb.UsbDeviceFinder
import com.starmicronics.stario10.InterfaceType
import kotlin.jvm.internal.Ref
import printer.PrintErrorMessage
import java.util.ArrayList

/**
 * USB bulk transport with chunked I/O and buffered input.
 */
class DeviceTransport(
    private val context: Context,
    private val identifier: String,
) : AbstractPort(identifier) {

    /**
     * If set before openConnection, the lookup is skipped; it is cleared on open failure and on
     * release.
     */
    @JvmField var device: UsbDevice? = null
    /**
     * Non-null only between a successful open and release; writeData and fillBuffer throw when it
     * or device is null.
     */
    private var connection: UsbDeviceConnection? = null
    internal val buffer = HmacWindow()

    // ──── AbstractPort implementation ────

    override fun writeData(ms: Int, data: List<Byte>) {
        // Records the start so every chunk's timeout is taken from the same overall ms budget.
        val startTime = System.currentTimeMillis()
        val offset = Ref.IntRef()

        val dev = device
        val conn = connection
        if (dev == null || conn == null) {
            val ke = PrinterIoException(com.google.android.gms.internal.auth.m_2.d())
            com.google.android.gms.internal.auth.h_2.c(this).d(ErrorBuilderMessage(ke, 21))
            throw ke
        }

        // offset advances by the count actually written, so a short transfer makes the next pass
        // resend the rest.
        while (offset.element < data.size) {
            val bytesLeft = data.size - offset.element
            // Chunks are capped at 16384 bytes; 40000 bytes go out as 16384, 16384 and 7232 when
            // each transfer writes its whole chunk.
            val chunkSize = if (16384 >= bytesLeft) bytesLeft else 16384

            val elapsed = (if (startTime >= 0L) System.currentTimeMillis() - startTime else 0L).toInt()
            val remaining = ms - elapsed
            // Each chunk gets what is left of ms, but never less than 100 ms; with ms 1000 and 950
            // elapsed it still gets 100. Running out of time never ends the loop by itself, only a
            // negative result does.
            val timeoutMs = if (remaining < 100) 100 else remaining

            // The same c.i(dev) value that openConnection checked for null is used as the
            // bulkTransfer endpoint here.
            val ep = com.bumptech.glide.c.i(dev)
            val written = conn.bulkTransfer(
                ep,
                data.subList(offset.element, offset.element + chunkSize).toByteArray(),
                chunkSize,
                timeoutMs
            )

            // bulkTransfer returns a negative value on failure, which is turned into a
            // PrinterIoException with code 10.
            if (written < 0) {
                val ke = PrinterIoException("Write failed.", 0, 0)
                com.google.android.gms.internal.auth.h_2.c(this).d(WideErrorMessage(ke, 10))
                throw ke
            }

            // The offset and written count are logged as fresh IntRef copies, so the increment
            // below does not change the values already logged.
            com.google.android.gms.internal.auth.h_2.c(this).d(WriteLogMessage(data.toByteArray(), Ref.IntRef().also { it.element = offset.element }, Ref.IntRef().also { it.element = written }, 2))
            offset.element += written
        }
    }

    override fun readChunk(ms: Int): List<Byte> {
        // Ensure buffer has data (pulls from USB if needed)
        fillBuffer(ms)
        return buffer.consume(ms).toList()
    }

    override fun takeRange(range: Range<Int>): List<Byte> {
        // range.upper serves as the byte count that fillBuffer tries to have ready.
        fillBuffer(range.upper)
        return buffer.consumeRange(range).toList()
    }

    override fun drainInput(): List<Byte> {
        // Asks for up to 65535 bytes, but fillBuffer caps a single transfer at 10240.
        fillBuffer(65535)
        return buffer.take(65535).toList()
    }

    override fun openConnection(ms: Int) {
        var dev = device
        val ctx = context

        if (dev == null) {
            try {
                // A SecurityException from the lookup becomes code 7; the not-found exception is
                // not caught here and propagates unchanged.
                dev = UsbDeviceFinder.findDevice(ctx, identifier)
                if (dev == null) {
                    val ke = PrinterIoException("Device not found. Connect the USB cable or turn on the device (if the StarPrinter instance has been opened, call the closeAsync method first), and try again.", 0, 0)
                    com.google.android.gms.internal.auth.h_2.c(this).d(PortErrorMessage(ke, 4))
                    throw ke
                }
            } catch (e: SecurityException) {
                throw PrinterCodedException("USB unavailable.", 7)
            }
        }

        try {
            val mgr = ctx.getSystemService(Context.USB_SERVICE) as UsbManager

            if (!UsbPermissionRequester(ctx).requestPermission(dev)) {
                throw PrinterCodedException("USB unavailable.", 7)
            }

            // c.c(dev) becomes the endpoint for reads in fillBuffer and c.i(dev) the endpoint for
            // writes, so both are checked before the device is opened.
            if (com.bumptech.glide.c.c(dev) == null) {
                throw PrinterIoException("Open failed.", 0, 0)
            }

            if (com.bumptech.glide.c.i(dev) == null) {
                throw PrinterIoException("Open failed.", 0, 0)
            }

            val conn = mgr.openDevice(dev)
                ?: throw PrinterIoException("Open failed.", 0, 0)

            // Interface 0 is claimed with force set to true; if the claim fails, the connection is
            // closed before throwing so it does not stay open.
            if (!conn.claimInterface(dev.getInterface(0), true)) {
                conn.close()
                throw PrinterIoException("Open failed.", 0, 0)
            }

            // Both fields are set only once the claim succeeds.
            device = dev
            connection = conn
        } catch (e: Exception) {
            // Only device is cleared here; connection keeps whatever value it had before this
            // open.
            device = null
            com.google.android.gms.internal.auth.h_2.c(this).d(PrintErrorMessage(e, 4))
            throw e
        }
    }

    override fun checkAvailable() {
        val mgr = context.getSystemService(Context.USB_SERVICE)
        if (mgr == null) {
            val ke = PrinterCodedException("USB unavailable.", 7)
            com.google.android.gms.internal.auth.h_2.c(this).d(ErrorLogMessage(ke, 3))
            throw ke
        }
    }

    override fun getPortInfo(): ArrayList<String> {
        val info = ArrayList<String>()
        info.add(identifier)

        // The name and serial are added only when deviceName is non-null. A missing serial becomes
        // an empty string, and any serial shorter than 8 characters is left out, so a
        // six-character "ABC123" is dropped.
        val usbName = device?.deviceName
        val usbSerial = device?.let { d ->
            val sn = d.serialNumber ?: ""
            if (sn.length >= 8) sn else null
        }

        if (usbName != null) {
            info.add(usbName)
            if (usbSerial != null) {
                info.add(usbSerial)
            }
        }

        return info
    }

    override fun getInterfaceType(): InterfaceType = InterfaceType.Usb

    // ──── Cleanup ────

    override fun releaseResources() {
        val dev = device
        // The interface is released and the connection closed only when device is set; both fields
        // are nulled either way.
        if (dev != null) {
            connection?.releaseInterface(dev.getInterface(0))
            connection?.close()
        }
        device = null
        connection = null
        buffer.clear()
    }

    // ──── Internal ────

    private fun fillBuffer(ms: Int) {
        // Here ms is compared against the number of bytes already buffered, so it returns at once
        // if enough bytes are waiting.
        if (buffer.remaining() >= ms) return

        // The shortfall is clamped to 64..10240: a request of 5 with an empty buffer reads 64, a
        // request of 500 with 100 buffered reads 400, and 65535 reads 10240.
        var chunkSize = ms - buffer.remaining()
        chunkSize = if (chunkSize < 64) 64
                    else if (chunkSize > 10240) 10240
                    else chunkSize

        val tempBuffer = ByteArray(chunkSize)
        // Every attempt waits at most 100 ms, whatever the caller's ms was.
        val timeoutMs = 100

        val dev = device
        val conn = connection
        if (dev == null || conn == null) {
            val ke = PrinterIoException(com.google.android.gms.internal.auth.m_2.d())
            com.google.android.gms.internal.auth.h_2.c(this).d(ErrorBuilderMessage(ke, 22))
            throw ke
        }

        var attempts = 0
        // Up to two bulk reads; the first positive count is appended to buffer and ends the call.
        // If both return zero or less, it returns without error and the caller consumes whatever
        // is buffered.
        while (attempts < 2) {
            val bytesRead = conn.bulkTransfer(
                com.bumptech.glide.c.c(dev),
                tempBuffer,
                chunkSize,
                timeoutMs
            )
            if (bytesRead > 0) {
                val newData = tempBuffer.copyOfRange(0, bytesRead).toList()
                buffer.addAll(newData)
                com.google.android.gms.internal.auth.h_2.c(this).d(TaskDispatcher(17, newData))
                return
            }
            attempts++
        }
    }
}
