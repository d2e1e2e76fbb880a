package app.flow

/**
 * Closes the underlying session on [connection], holding the connection's mutex
 * while doing so.
 *
 * 1. Releases the port handle.
 * 2. Removes it from the session registry.
 */
private suspend fun CloseSession(connection: PrinterConnection) {
    val mutex = PrinterConnection.obtainFactory(connection)
    mutex.lock()
    try {
        // Closing a connection that is not open does nothing.
        if (connection.opened) {
            connection.printSession?.connection?.release()

            // The port is removed only after the session is released.
            connection.printSession?.let { printSession ->
                app.device.PortManager
                    .removePort(printSession.connection.source)
            }

            // If release or removal throws, opened stays true.
            connection.opened = false
        }
    } finally {
        mutex.unlock(owner = null)
    }
}

/**
 * The close routine that PrinterConnection.statusFlow launches: runs CloseSession on the connection.
 */
class StatusRoutine(
    private val connection: PrinterConnection,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = CloseSession(connection)
}
