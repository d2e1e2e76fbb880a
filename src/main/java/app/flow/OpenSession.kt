package app.flow

import com.google.android.gms.internal.auth.h_2
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the underlying session on [connection], holding the connection's mutex
 * while doing so.
 *
 * Fails with "Already Opened." if the connection is already open.
 */
internal suspend fun OpenSession(connection: PrinterConnection, scope: CoroutineScope) {
    val mutex = PrinterConnection.obtainFactory(connection)
    // The opened check and the open run under the same lock that CloseSession takes.
    mutex.lock()
    try {
        if (connection.opened) {
            val ioe = PrinterIoException("Already Opened.", 0, 0)
            // The error is reported to the scope before it is thrown.
            h_2.c(scope).d(ErrorMessage(ioe, 0))
            throw ioe
        }
        PrinterConnection.open(connection, connection.openTimeout)
    } finally {
        // The finally block unlocks even when open fails or the throw above runs.
        mutex.unlock(owner = null)
    }
}
