/*
 * Opens a Bluetooth RFCOMM connection to a device by MAC address and sends raw bytes over it.
 * write only uses the outputStream that connect stores, so connect must succeed first, and both
 * public fields are shared by the two methods. connect tries several ways to create a socket, then
 * a second insecure socket if connecting fails. write sends data in flushed chunks with pauses.
 */
package galnorio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothSocket
import android.util.Log
import java.io.IOException
import java.io.OutputStream
import java.util.UUID

class PrinterManager {
    /**
     * Replaced by the secondary socket when that one connects, and set to null when both connect
     * attempts fail.
     */
    @JvmField
    var socket: BluetoothSocket? = null
    /**
     * Set only after a successful connect, and write returns false while it is null.
     */
    @JvmField
    var outputStream: OutputStream? = null

    /**
     * Returns true only once a socket connects, and false with no adapter, Bluetooth off, no
     * socket created, or both connects failing. Exceptions such as an invalid MAC rejected by
     * getRemoteDevice are caught and logged, giving false.
     */
    fun connect(mac: String): Boolean {
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter() ?: return false
            if (!adapter.isEnabled) return false
            val device = adapter.getRemoteDevice(mac)
            // Try standard secure RFCOMM
            socket = try {
                device.createRfcommSocketToServiceRecord(sppUuid)
            } catch (e: Exception) {
                Log.w("PrinterManager", "createRfcommSocketToServiceRecord failed: ${e.message}")
                // Try insecure API via reflection
                try {
                    val method = device.javaClass.getMethod("createInsecureRfcommSocketToServiceRecord", UUID::class.java)
                    method.invoke(device, sppUuid) as BluetoothSocket
                } catch (e2: Exception) {
                    Log.w("PrinterManager", "createInsecureRfcommSocketToServiceRecord failed: ${e2.message}")
                    // Last resort: try createRfcommSocket using reflection (channel param)
                    try {
                        val m2 = device.javaClass.getMethod("createRfcommSocket", Int::class.java)
                        m2.invoke(device, 1) as BluetoothSocket
                    } catch (e3: Exception) {
                        Log.e("PrinterManager", "Fallback RFCOMM failed: ${e3.message}")
                        null
                    }
                }
            }

            // Skipped when socket is null, so the method falls through to return false.
            socket?.let { s ->
                // Cancel discovery before connecting
                adapter.cancelDiscovery()
                try {
                    adapter.cancelDiscovery()
                    // Pauses 200 ms after cancelling discovery. connect then blocks until it
                    // succeeds or throws IOException.
                    Thread.sleep(200)
                    s.connect()
                    outputStream = s.outputStream
                    Log.i("PrinterManager", "Connected to $mac")
                    return true
                } catch (ioe: IOException) {
                    Log.w("PrinterManager", "Initial connect failed: ${ioe.message}")
                    // Attempt insecure socket as fallback without closing main s interim
                    var secondary: BluetoothSocket? = null
                    try {
                        // The public insecure API is tried first and reflection second, and
                        // secondary stays null if both throw.
                        secondary = device.createInsecureRfcommSocketToServiceRecord(sppUuid)
                    } catch (e: Throwable) {
                        // try reflection as last resort
                        try {
                            val m = device.javaClass.getMethod("createInsecureRfcommSocketToServiceRecord", UUID::class.java)
                            secondary = m.invoke(device, sppUuid) as BluetoothSocket
                        } catch (_: Throwable) {}
                    }
                    // On success secondary becomes the tracked socket and supplies outputStream.
                    // On IOException it is closed and control falls through to the final cleanup.
                    if (secondary != null) {
                        try {
                            try {
                                secondary!!.connect()
                                outputStream = secondary.outputStream
                                // swap socket reference to secondary for lifecycle; the failed
                                // first socket is closed
                                try { s.close() } catch (_: Exception) {}
                                socket = secondary
                                Log.i("PrinterManager", "Connected to $mac using insecure socket")
                                return true
                            } catch (e2: IOException) {
                                Log.w("PrinterManager", "Insecure connect failed: ${e2.message}")
                            }
                            try { secondary?.close() } catch (_: Exception) {}
                        } catch (e3: Exception) {
                            Log.w("PrinterManager", "Secondary insecure fallback failed: ${e3.message}")
                        }
                    }
                    // Reached when no secondary socket was created or it failed to connect. It
                    // logs the first error, closes s and clears both fields so write reports no
                    // stream.
                    Log.e("PrinterManager", "Could not connect to $mac after fallbacks: ${ioe.message}")
                    // final cleanup
                    try { s.close() } catch (_: Exception) {}
                    socket = null
                    outputStream = null
                    return false
                }
            }
        } catch (e: Exception) {
            Log.e("PrinterManager", "connect error: ${e.message}")
        }
        return false
    }

    /**
     * Returns false when there is no stream or on any IOException from write or flush, and chunks
     * sent before the failure stay sent. An empty array skips the loop and returns true after
     * logging total=0.
     */
    fun write(bytes: ByteArray): Boolean {
        val out = outputStream ?: run {
            Log.e("PrinterManager", "OutputStream not available")
            return false
        }
        return try {
            // Debug: log total and the first 16 bytes (hex)
            try {
                // Logs at most 16 bytes as space-separated two-digit hex, for example bytes 10 and
                // 255 give head=[0a ff].
                val headLen = Math.min(16, bytes.size)
                val sb = StringBuilder()
                for (i in 0 until headLen) {
                    // Masking with 0xFF turns negative bytes into 00 to ff instead of
                    // sign-extended values.
                    val b = bytes[i].toInt() and 0xFF
                    sb.append(String.format("%02x", b))
                    if (i < headLen - 1) sb.append(' ')
                }
                Log.i("PrinterManager", "write: total=${bytes.size} head=[${sb}]" )
            } catch (e: Exception) {
                Log.w("PrinterManager", "Failed to log write head: ${e.message}")
            }

            // Write in 1024-byte chunks with a short delay between them
            val chunkSize = 1024
            var offset = 0
            while (offset < bytes.size) {
                // For example, 2500 bytes go out as 1024, 1024 and 452, each flushed and followed
                // by a 20 ms pause, including after the last chunk.
                val len = Math.min(chunkSize, bytes.size - offset)
                out.write(bytes, offset, len)
                out.flush()
                offset += len
                // An interrupt only cuts a pause short. The loop keeps writing and the thread's
                // interrupt flag is left cleared.
                try {
                    Thread.sleep(20)
                } catch (ie: InterruptedException) {
                    // ignore
                }
            }
            true
        } catch (e: IOException) {
            Log.e("PrinterManager", "write error: ${e.message}")
            false
        }
    }

    companion object {
        /**
         * This is the service UUID passed to every UUID-based socket creation in connect.
         */
        @JvmField
        val sppUuid: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
    }
}
