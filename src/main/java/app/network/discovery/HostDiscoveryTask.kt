package app.network.discovery

import app.device2.NetworkAddresses
import app.flow.PrinterCodedException
import app.printer.PrinterServiceProxy
import lookup.DeviceLookup
import app.timer.TimerState
import java.net.Inet4Address
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class HostDiscoveryTask(
    private val owner: DeviceLookup,
    private val callback: TimerState,
    private val hostName: String?
) : suspend (CoroutineScope) -> Unit {

    // Probes every local IPv4 network concurrently, then marks the scan as finished.
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val list = ArrayList<Deferred<*>>()
            NetworkAddresses.siteLocalAddresses().forEach { address ->
                if (address is Inet4Address) {
                    // An address whose subnet mask lookup throws is skipped; the remaining
                    // interfaces are still probed.
                    try {
                        val hostAddress = address.hostAddress
                        val mask = PrinterServiceProxy.subnetMaskOf(address)
                        // An explicit host name replaces the broadcast address, so every IPv4
                        // interface then probes that same host.
                        val servicePrinter = hostName ?: ProfileUtils.getBroadcastAddress(hostAddress, mask)
                        list.add(scope.async(block = HostProbe(owner, callback, servicePrinter)))
                    } catch (ignored: PrinterCodedException) {
                    }
                }
            }
            // Waits for every probe, so the finished flag below is set only after all of them
            // complete or fail; one probe's failure does not stop the wait for the others.
            list.forEach {
                try {
                    it.await()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val finished = owner.finished as Ref.BooleanRef
        finished.element = true
    }
}
