/*
 * Runs one raw print job on a Star printer and posts its Boolean result to the main thread through
 * the bridge's handler. run() builds connection settings from the interface type and identifier,
 * then awaits two steps in turn on the printer's scope, the second of which receives the bytes as
 * a list. The result is true only when both steps finish without throwing; any failure is logged,
 * and the close step and result post still run.
 */
package galnorio

import android.util.Log
import io.flutter.plugin.common.MethodChannel
import com.google.android.gms.internal.auth.h_2
import com.starmicronics.stario10.InterfaceType
import kotlinx.coroutines.async
import kotlin.jvm.internal.Ref
import app.flow.ConnectionSettings
import app.flow.ListMessageFunction
import app.flow.OpenSession
import starprint.PrintOperation
import app.flow.PrinterConnection
import app.flow.TaskDispatcher

internal class StarRawPrintJob(
    private val interfaceType: InterfaceType,
    private val address: String,
    private val bridge: NativePrinterBridge,
    private val data: ByteArray,
    private val callback: MethodChannel.Result
) {
    public final suspend fun run(): Unit {
        val config = ConnectionSettings()
        config.interfaceType = interfaceType
        config.identifier = address
        val printer = PrinterConnection(config, bridge.activity.applicationContext)
        // Set only after both awaited steps return, so any thrown error leaves it false and the
        // callback receives false.
        val cleanupSuccess = Ref.BooleanRef()
        cleanupSuccess.element = false
        try {
            h_2.c(printer).d(TaskDispatcher(2, printer))
            printer.scope.async { OpenSession(printer, this) }.await()
            // The bytes are copied into a List<Byte>, and the same list is passed to both calls
            // below.
            val commands = data.toList()
            h_2.c(printer).d(ListMessageFunction(1, commands))
            printer.scope.async { PrintOperation(printer, commands, this) }.await()
            cleanupSuccess.element = true
        } catch (caught: Throwable) {
            Log.w(
                "NativePrinterSdkBridge",
                "Star raw print failed: ${caught.message}",
                caught
            )
        }
        finally
        {
             // statusFlow runs the close routine (CloseSession); close failures are ignored so
             // the print result is still posted.
              try {
                  printer.statusFlow().await()
        } catch (cleanupError: Throwable) {
                  
              }
            // Posted in finally so the callback gets one result per run on the main thread, even
            // after a failure; release() drops this post if it is still queued.
            bridge.mainHandler.post(BooleanResultRunnable(callback, cleanupSuccess.element, 5))
        }
    }
}
