/*
 * Builds a discovery service object for one or more printer interface types, passing each request
 * and each error to h_2.c(this).d before returning or throwing. The public list overload rejects
 * an empty list, removes duplicates and routes a single type to the private per-type overload. The
 * per-type overload picks the implementation for Lan, Bluetooth or Usb and throws
 * PrinterIoException for anything else.
 */
package com.starmicronics.stario10

import android.content.Context

import androidx.annotation.Keep

import app.flow.ErrorMessageSwitchFunction
import app.flow.ListMessageFunction
import app.flow.PrinterIoException
import flow.ServiceConstants
import app.flow.TaskDispatcher
import discovery.PrinterServiceProxy
import app.network.discovery.ProfileContext

import com.google.android.gms.internal.auth.h_2

@Keep
class StarDeviceDiscoveryManagerFactory {
    @Keep
    companion object {
        private fun create(interfaceType: InterfaceType, context: Context): ServiceConstants {
            h_2.c(this).d(TaskDispatcher(0, interfaceType))

            return when (interfaceType) {
                InterfaceType.Lan -> ProfileContext(context)
                InterfaceType.Bluetooth -> PrinterServiceProxy(context)
                InterfaceType.Usb -> {
                    listOf(
                        ProfileContext(context),
                        ProfileContext(context),
                    )
                    ProfileContext(context)
                }
                else -> {
                    // Any other interface type is reported and then thrown, so callers of either
                    // overload can receive PrinterIoException.
                    val error = PrinterIoException("Not supported interface.", 0, 0)

                    h_2.c(this).d(ErrorMessageSwitchFunction(error, 0))

                    throw error
                }
            }
        }

        fun create(interfaceTypes: List<InterfaceType>, context: Context): ServiceConstants {
            h_2.c(this).d(ListMessageFunction(0, interfaceTypes))

            if (interfaceTypes.isEmpty()) {
                val error = PrinterIoException("Interface is not specified.", 0, 0)

                h_2.c(this).d(ErrorMessageSwitchFunction(error, 1))

                throw error
            }

            // Converting through a set keeps first-occurrence order, so [Usb, Lan, Usb] becomes
            // [Usb, Lan].
            val uniqueInterfaceTypes = interfaceTypes.toSet().toList()

            return when (uniqueInterfaceTypes.size) {
                // With one unique type, index 0 of the original list is that type; for example,
                // [Lan, Lan] resolves to Lan.
                1 -> create(interfaceTypes[0], context)
                else -> {
                    // Each type still goes through the per-type overload, so one unsupported type
                    // makes the whole call throw; otherwise a new ProfileContext is returned.
                    uniqueInterfaceTypes.map { create(it, context) }
                    ProfileContext(context)
                }
            }
        }
    }
}
