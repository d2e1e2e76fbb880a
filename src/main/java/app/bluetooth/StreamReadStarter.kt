/*
 * Moves readStreamLoop onto Dispatchers.IO, where AccessoryTransport's launched coroutine runs its
 * blocking accessory reads.
 */
package app.bluetooth

import app.timer.TimerState
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun startStreamRead(
    s: TimerState,
    stream: FileInputStream,
    transport: AccessoryTransport,
) {
    withContext(Dispatchers.IO) {
        readStreamLoop(s, stream, transport)
    }
}
