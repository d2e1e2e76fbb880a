/*
 * Connects to a USB accessory through UsbManager and wraps its file descriptor in one input and
 * one output stream. openConnection resolves the accessory if none is set, asks for permission and
 * opens it with retries. It then launches a coroutine that runs startStreamRead, which fills
 * buffer from the input stream until s.closed is set. The read methods only consume what is
 * already in buffer, while writes go straight to the output stream. releaseResources sets
 * s.closed, closes the streams and clears buffer.
 */
package app.bluetooth

import android.content.Context
import android.hardware.usb.UsbAccessory
import android.hardware.usb.UsbManager
import android.os.Build
import android.os.ParcelFileDescriptor
import android.util.Range
import app.device2.HmacWindow
import app.device2.UsbPermissionRequester
import app.flow.PrinterCodedException
import app.flow.PrinterIoException
import app.flow.WideErrorMessage
import app.printer.ErrorMessage as PortErrorMessage
import com.starmicronics.stario10.InterfaceType
import app.timer.TimerState
import printer.PrintErrorMessage
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Timer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * USB accessory transport with buffered input.
 */
class AccessoryTransport(
    private val context: Context,
    private val identifier: String,
) : AbstractPort(identifier) {

    /**
     * When already set, openConnection reuses this accessory instead of looking one up; it is
     * reset to null whenever opening fails, so the next open looks it up again.
     */
    @JvmField var accessory: UsbAccessory? = null
    private var descriptor: ParcelFileDescriptor? = null
    private var input: FileInputStream? = null
    private var output: FileOutputStream? = null
    private var readJob: Job? = null
    /**
     * Shared with the background read loop: its closed flag is the loop's stop signal, and
     * openConnection replaces its timer on each open.
     */
    private val s = TimerState(1)
    /**
     * Filled only by the background read loop and emptied by readChunk, takeRange and drainInput.
     */
    internal val buffer = HmacWindow()

    // ──── AbstractPort implementation ────

    override fun writeData(ms: Int, data: List<Byte>) {
        try {
            // While output is null (never opened or already released), nothing is written and no
            // exception is raised.
            output?.write(data.toByteArray(), 0, data.size)
        } catch (e: Exception) {
            val ke = PrinterIoException("Write failed.", 0, 0)
            com.google.android.gms.internal.auth.h_2.c(this).d(WideErrorMessage(ke, 9))
            throw ke
        }
    }

    /**
     * Never touches the stream; it returns only bytes the read loop has already added to buffer.
     */
    override fun readChunk(ms: Int): List<Byte> = buffer.consume(ms).toList()

    override fun takeRange(range: Range<Int>): List<Byte> = buffer.consumeRange(range).toList()

    /**
     * Takes at most 65535 bytes.
     */
    override fun drainInput(): List<Byte> = buffer.take(65535).toList()

    override fun openConnection(ms: Int) {
        var acc = accessory
        if (acc == null) {
            acc = com.google.android.gms.internal.auth.m_2.c(context, identifier)
            // The not-found case is thrown before the try block, so the catch below does not log
            // it a second time.
            if (acc == null) {
                val ke = PrinterIoException("Device not found.", 0, 0)
                com.google.android.gms.internal.auth.h_2.c(this).d(PortErrorMessage(ke, 3))
                throw ke
            }
            accessory = acc
        }

        try {
            val mgr = context.getSystemService(Context.USB_SERVICE) as UsbManager

            // A refusal becomes code 7, which the catch below logs and rethrows after clearing
            // accessory.
            if (!UsbPermissionRequester(context).requestPermission(acc)) {
                throw PrinterCodedException("USB unavailable.", 7)
            }

            var fd: ParcelFileDescriptor? = null
            var i = 0
            // Makes retryLimit + 1 attempts in total. With retryLimit 1 that means up to two
            // openAccessory calls with one 500 ms wait between them; with 0 it is a single call
            // and no sleep.
            while (true) {
                fd = mgr.openAccessory(acc)
                if (fd != null || i >= retryLimit) break
                Thread.sleep(500)
                i++
            }

            val fileDescriptor = fd?.fileDescriptor ?: throw PrinterIoException("Open failed.", 0, 0)

            val inp = FileInputStream(fileDescriptor)
            val out = FileOutputStream(fileDescriptor)

            // The fields are assigned only after both streams exist, so releaseResources closes
            // exactly what this open created.
            descriptor = fd
            input = inp
            output = out
            (s.timer as Timer).cancel()
            s.timer = Timer()
            // Must be reset before the loop is launched; a closed flag left true by an earlier
            // release would make the new loop exit on its first check.
            s.closed = false

            // Start background read loop; the reader itself switches to the IO dispatcher
            val scope = CoroutineScope(Dispatchers.Default + Job())
            // A new scope is created on each open, and the job is kept so releaseResources can
            // test isActive.
            readJob = scope.launch {
                startStreamRead(s, inp, this@AccessoryTransport)
            }
        } catch (e: Exception) {
            // Any failure inside the try, including a permission refusal or a null descriptor,
            // clears accessory before logging and rethrowing.
            accessory = null
            com.google.android.gms.internal.auth.h_2.c(this).d(PrintErrorMessage(e, 3))
            throw e
        }
    }

    /**
     * Checks only that the USB system service exists, not that any accessory is attached.
     */
    override fun checkAvailable() {
        val mgr = context.getSystemService(Context.USB_SERVICE)
        if (mgr == null) {
            val ke = PrinterCodedException("USB unavailable.", 7)
            com.google.android.gms.internal.auth.h_2.c(this).d(ErrorLogMessage(ke, 2))
            throw ke
        }
    }

    /**
     * Always starts with identifier, then adds the model and the serial when an accessory is set
     * and each value is non-null.
     */
    override fun getPortInfo(): ArrayList<String> {
        val info = ArrayList<String>()
        info.add(identifier)
        accessory?.model?.let { info.add(it) }
        accessory?.serial?.let { info.add(it) }
        return info
    }

    override fun getInterfaceType(): InterfaceType = InterfaceType.Usb

    // ──── Cleanup ────

    override fun releaseResources() {
        // Set first, so the read loop stops at its next check between reads.
        s.closed = true

        // Android 9 and older: write ESC 06 01 before closing while the read job is active
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            Thread.sleep(20)
            // The bytes are sent only while the read job is still running after the 20 ms pause,
            // and any write error is ignored so cleanup carries on.
            if (readJob?.isActive == true) {
                try {
                    writeData(0, listOf<Byte>(27, 6, 1))
                } catch (_: Exception) { }
            }
        }

        input?.close()
        output?.close()
        descriptor?.close()

        // Nulling the fields makes later writeData calls skip their write instead of using closed
        // streams.
        descriptor = null
        input = null
        output = null

        // Clear buffer
        buffer.clear()
    }

    companion object {
        // Android 9 and older retry opening the accessory once
        @JvmField
        val retryLimit = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) 1 else 0
    }
}
