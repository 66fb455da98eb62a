/*
 * Logs that the device has finished booting when the system delivers the boot-completed broadcast,
 * and does nothing for any other action or a null intent. The Logger is taken from Koin lazily, on
 * first use inside onReceive. The message goes only to adapters whose filter's d check accepts TAG
 * with the startup tags.
 */
package com.weather.Weather.startup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.weather.Weather.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ServicesStartupAfterDeviceReboot : BroadcastReceiver(), KoinComponent {

    companion object {
        private const val TAG = "ServicesStartupAfterDeviceReboot"
    }
    private val logger: Logger by inject()
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "android.intent.action.BOOT_COMPLETED") {
            val logMessage = "Application Received Reboot Broadcast"
            val logTags = LoggingMetaTags.startup

            // The any check runs before filter, so no filtered list is built when no adapter
            // accepts. Each adapter that passes is given the tags with duplicates removed.
            if (logger.adapters.any { it.filter.d(TAG, logTags) }) {
                logger.adapters.filter { it.filter.d(TAG, logTags) }.forEach {
                    it.d(TAG, logTags.distinct(), logMessage)
                }
            }
        }
    }
}
