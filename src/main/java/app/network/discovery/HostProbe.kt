/*
 * Runs one UDP discovery round: one request goes out, then each reply is parsed and offered to the
 * DeviceLookup until the lookup holds a result or the shared TimerState expires. The lookup
 * decides which reply matches, and its offer raises expired, which ends this loop.
 */
package app.network.discovery

import app.timer.TimerState
import device.DeviceInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lookup.DeviceLookup
import java.math.BigInteger
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketTimeoutException

/**
 * One UDP discovery probe: sends the search request to target (a broadcast address or one host) on
 * [PORT] and hands every reply to the lookup until it has its printer or the lookup's time is up.
 *
 * The request is the ASCII text "STR_BCAST" padded with NUL to 16 bytes. A reply is the printer's
 * discovery record; it is read as in the channel handler's broadcast-info parser: the record starts at
 * the text "STR_BCAST", its big-endian length is at +24, the offsets of its identity and name blocks at
 * +26 and +30; the identity block holds the MAC address (6 bytes at +44) and the IPv4 address (4 bytes
 * at +54), the name block the model name (+66..+130) and the extra name (+130..+162), NUL-padded ASCII.
 */
class HostProbe(
    private val owner: DeviceLookup,
    private val timerState: TimerState,
    private val target: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Socket calls block, so the whole exchange runs on the IO dispatcher; use closes the
        // socket however the loop ends.
        withContext(Dispatchers.IO) {
            DatagramSocket().use { socket ->
                socket.broadcast = true
                // The 100 ms timeout bounds how long a raised flag can go unnoticed between
                // receives.
                socket.soTimeout = 100
                val request = "STR_BCAST".toByteArray(Charsets.US_ASCII).copyOf(16)
                socket.send(DatagramPacket(request, request.size, InetAddress.getByName(target), PORT))
                val buffer = ByteArray(2048)
                while (!timerState.expired && owner.resultHolder.element == null) {
                    val packet = DatagramPacket(buffer, buffer.size)
                    try {
                        socket.receive(packet)
                    } catch (timeout: SocketTimeoutException) {
                        continue
                    }
                    // The buffer is reused for every packet, so only the received length is copied
                    // out before parsing.
                    val info = parse(buffer.copyOfRange(0, packet.length)) ?: continue
                    // Without a usable identity block there is no IP address, so the sender's
                    // address is used instead.
                    if (info.ipAddress == null) info.ipAddress = packet.address.hostAddress
                    owner.offer(info)
                }
            }
        }
    }

    companion object {
        /** The UDP port printers answer discovery requests on. */
        const val PORT = 22222

        /** The printer described by one reply, or null when it is no discovery record. */
        fun parse(reply: ByteArray): DeviceInfo? {
            // ISO-8859-1 maps each byte to exactly one char, so the marker's index in the text is
            // also its byte offset in the reply.
            val text = String(reply, Charsets.ISO_8859_1)
            val start = text.indexOf("STR_BCAST")
            if (reply.size < 302 || start < 0 || start + 34 > reply.size) return null
            // The two bytes are read big-endian: 0x01 0x2C gives 300, so a marker at 0 puts end at
            // 300.
            val end = start + BigInteger(reply.copyOfRange(start + 24, start + 26)).toInt()
            if (end > reply.size || end < start + 34) return null
            fun offset(at: Int) = start + BigInteger(reply.copyOfRange(start + at, start + at + 2)).toInt()
            fun text(from: Int, to: Int): String? =
                if (to > end) null else String(reply.copyOfRange(from, to), Charsets.US_ASCII).trimEnd('\u0000', ' ')
                    .ifEmpty { null }
            val info = DeviceInfo()
            val identity = offset(26)
            // The block is used only if all 58 identity bytes lie inside the record: with identity
            // 34 and end 300, 92 ≤ 300, so the MAC is read from 78 and the IP from 88.
            if (identity + 58 <= end) {
                info.macAddress = reply.copyOfRange(identity + 44, identity + 50).joinToString("") { "%02X".format(it) }
                info.ipAddress = reply.copyOfRange(identity + 54, identity + 58).joinToString(".") { (it.toInt() and 0xFF).toString() }
            }
            val name = offset(30)
            info.modelName = text(name + 66, name + 130) ?: return null
            info.extraName = text(name + 130, name + 162)
            return info
        }
    }
}
