package app.bluetooth

import app.timer.TimerState
import java.net.Socket
import kotlinx.coroutines.yield

internal suspend fun readSocketLoop(
    s: TimerState,
    socket: Socket,
    transport: LanTransport,
) {
    // Loops until s.closed is set, the peer ends the stream or a read fails; the flag is checked
    // only between reads, so a blocking read delays the exit.
    while (true) {
        if (s.closed) break
        try {
            val buffer = ByteArray(1024)
            val count = socket.getInputStream().read(buffer, 0, buffer.size)
            if (count >= 0) {
                // Only the first count bytes are kept, so a zero-length read appends nothing.
                val data = buffer.copyOfRange(0, count)
                transport.buffer.addAll(data.toList())
                com.google.android.gms.internal.auth.h_2.c(transport).d(ReceivedLogMessage(0, data))
            } else {
                // End of stream: the other side has closed
                break
            }
        } catch (e: java.net.SocketTimeoutException) {
            // No data within the socket's read timeout; the loop keeps polling
        } catch (e: Exception) {
            // Any other read error means the connection is gone
            break
        }
        yield()
    }
}
