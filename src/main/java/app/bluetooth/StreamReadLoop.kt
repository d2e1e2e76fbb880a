package app.bluetooth

import app.timer.TimerState
import java.io.FileInputStream
import kotlinx.coroutines.yield

internal suspend fun readStreamLoop(
    s: TimerState,
    stream: FileInputStream,
    transport: AccessoryTransport,

    ) {
    // Loops until s.closed is set, the stream ends or a read fails (the accessory is gone); the
    // flag is checked only between reads, so a blocking read delays the exit.
    while (true) {
        if (s.closed) break
        try {
            val buffer = ByteArray(1024)
            val count = stream.read(buffer, 0, buffer.size)
            if (count >= 0) {
                // Only the first count bytes are kept, so a zero-length read appends nothing.
                val data = buffer.copyOfRange(0, count)
                transport.buffer.addAll(data.toList())
                com.google.android.gms.internal.auth.h_2.c(transport).d(ReceivedLogMessage(1, data))
            } else {
                // End of stream: the other side has closed
                break
            }
        } catch (e: Exception) {
            break
        }
        yield()
    }
}
