package app.bluetooth

import app.timer.TimerState
import java.net.Socket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startSocketRead(
    s: TimerState,
    socket: Socket,
    transport: LanTransport,
) {
    // Runs the blocking socket reads on the IO dispatcher and returns when the loop ends.
    withContext(Dispatchers.IO) {
        readSocketLoop(s, socket, transport)
    }
}
