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
            connection.printSession?.release()

            // The port is removed only after the session is released.
            connection.printSession?.let { printSession ->
                SessionRegistry.sharedState
                    .removePort(source = printSession.source)
            }

            // If release or removal throws, opened stays true.
            connection.opened = false
        }
    } finally {
        mutex.unlock(owner = null)
    }
}
