/*
 * Runs one print while holding the mutex that obtainFactory returns for the connection, so it
 * cannot overlap other holders of that mutex.
 */
package starprint

import app.flow.PrinterConnection
import kotlinx.coroutines.CoroutineScope

/**
 * Prints [commands] on [connection], holding the connection's mutex while doing so, as OpenSession
 * opens and CloseSession closes under it. The connection must be open; the print gets the
 * connection's print timeout.
 */
internal suspend fun PrintOperation(connection: PrinterConnection, commands: List<Byte>, scope: CoroutineScope?) {
    val mutex = PrinterConnection.obtainFactory(connection)
    mutex.lock()
    try {
        PrinterConnection.print(connection, commands, connection.printTimeout)
    } finally {
        // Placed in finally, so a print that throws still releases the mutex.
        mutex.unlock(owner = null)
    }
}
