/*
 * Process-wide logger holder: getInstance lazily creates one StarIO10Logger, and that first
 * creation prepares a logs directory under the app's files directory and hands its path to
 * StarLogger. The logging flag and header text live in the companion object, so every caller
 * shares them regardless of instance.
 */
package com.starmicronics.stario10

import android.content.Context
import android.os.Build

import androidx.annotation.Keep

import com.starmicronics.starlogger.StarLogger

import java.io.File

@Keep
class StarIO10Logger {
    @Keep
    companion object {
        private var logging: Boolean = false
        private var header: String? = null
        private var instance: StarIO10Logger? = null

        internal fun isLogging() = logging

        internal fun setLogging(enabled: Boolean) {
            logging = enabled
        }

        internal fun addStringToHeader(string: String) {
            // A null header counts as empty, so appending "a" and then "b" gives "ab".
            header = (header ?: "") + string
        }

        fun getInstance(context: Context): StarIO10Logger {
            // This fast path skips locking once an instance exists. The null check is repeated
            // inside the lock so two racing first calls create and initialize only one instance.
            instance?.let { return it }

            synchronized(this) {
                var current = instance
                if (current == null) {
                    current = StarIO10Logger()
                    instance = current

                    initialize(context)
                }

                return current
            }
        }

        private fun initialize(context: Context) {
            // Setup directory logs
            val rootDirectory = File(context.filesDir, "com.starmicronics.stario10")
            // mkdirs leaves an existing directory as it is, so repeated setup does not fail here.
            rootDirectory.mkdirs()
            val logsDirectory = File(rootDirectory, "logs")
            StarLogger.a
                .a(logsDirectory.path)

            getEnvironmentInformationString(context)
        }

        private fun getEnvironmentInformationString(context: Context): String {
            val os = Build.VERSION.SDK_INT
            val device = Build.MODEL
            val app = context.packageName
            val starIO10 = "1.7.0"

            return """
            - OS: $os
            - Device: $device
            - App: $app
            - StarIO10 Version: $starIO10
            
            """.trimIndent()
        }
    }
}
