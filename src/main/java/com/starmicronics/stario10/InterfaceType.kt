/*
 * The declaration order fixes the ordinals: Lan 0, Bluetooth 1, Usb 2.
 */
package com.starmicronics.stario10

/**
 * The ways a Star printer can be reached.
 */
enum class InterfaceType {
    Lan,
    Bluetooth,
    Usb
}
