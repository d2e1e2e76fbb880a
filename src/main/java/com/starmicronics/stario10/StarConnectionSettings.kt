/*
 * Empty class with an empty companion object, both kept.
 */
package com.starmicronics.stario10

import androidx.annotation.Keep

@Keep
class StarConnectionSettings {
    @Keep
    companion object
}
