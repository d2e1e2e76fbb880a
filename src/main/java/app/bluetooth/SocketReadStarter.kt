/*
 * Runs readSocketLoop on Dispatchers.IO so blocking socket reads stay off the caller's dispatcher.
 * SocketReadStarter wraps the same call as a suspend function object over a CoroutineScope; it
 * ignores the scope argument and does not keep completion.
 */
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
    withContext(Dispatchers.IO) {
        readSocketLoop(s, socket, transport)
    }
}

/** startSocketRead as a block to launch, the form LanTransport hands to launch. */
class SocketReadStarter(
    private val s: TimerState,
    private val socket: Socket,
    private val transport: LanTransport,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = startSocketRead(s, socket, transport)
}
