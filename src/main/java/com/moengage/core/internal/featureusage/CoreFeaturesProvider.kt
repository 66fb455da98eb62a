/*
 * Reports how the SDK's initialisation config was supplied. The source enum's name is lowercased
 * and added to this instance's feature usage tracker under the key "initialisationConfigSource".
 * Any failure is logged and swallowed, so tracking never interrupts the caller.
 */
package com.moengage.core.internal.featureusage

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.platform.internal.logger.PlatformLogLevel

internal class CoreFeaturesProvider(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {
    private val tag = "Core_CoreFeaturesProvider"

    fun trackInitialisationConfigUsage() {
        try {
            sdkInstance.logger.print {
                "$tag trackInitialisationConfigUsage(): "
            }
            val initialisationConfigSource = sdkInstance.initConfig.source.name.lowercase()
            FeaturesUsageTracker.getInstance(context, sdkInstance).addUsageInfo(
                mapOf("initialisationConfigSource" to initialisationConfigSource)
            )
        } catch (t: Throwable) {
            sdkInstance.logger.print(PlatformLogLevel.error, t) {
                "$tag trackInitialisationConfigUsage(): "
            }
        }
    }
}
