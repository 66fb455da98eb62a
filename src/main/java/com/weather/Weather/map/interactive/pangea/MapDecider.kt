/*
 * Chooses which map activity class to launch, for radar or for storms, between an original engine
 * and a newer one, based on an Airlock feature. The choice is stored as a string flag on the first
 * call to either getter and is shared by both, so later calls never consult Airlock again.
 */
package com.weather.Weather.map.interactive.pangea

import android.app.Activity

import com.ibm.airlock.common.data.Feature
import com.weather.airlock.sdk.AirlockManager
import com.weather.util.log.LogUtil
import com.weather.util.log.LoggingMetaTags

object MapDecider {

    /**
     * Holds "original" or "neo" and stays uninitialized until the first getter call, which is why
     * both getters check isInitialized before reading it.
     */
    private lateinit var useOldImplementation: String

    /**
     * The map engine is decided once from airlock and then reused.
     */
    @JvmStatic
    fun getRadarClass(airlockManager: AirlockManager): Class<out Activity> {
        if (!::useOldImplementation.isInitialized) {
            decideTheFlag(airlockManager)
        }
        return if (useOldImplementation == "original") {
            RadarMapActivity::class.java
        } else {
            NeoMapActivity::class.java
        }
    }

    @JvmStatic
    fun getStormsClass(airlockManager: AirlockManager): Class<out Activity> {
        if (!::useOldImplementation.isInitialized) {
            decideTheFlag(airlockManager)
        }
        return if (useOldImplementation == "original") {
            StormsMapActivity::class.java
        } else {
            NeoMapActivityWithStormMetadata::class.java
        }
    }

    private fun decideTheFlag(airlockManager: AirlockManager) {
        val feature = airlockManager.getFeature("map.Map Engine")
        if (feature == null) { useOldImplementation = "neo"; return }
        // Only a feature whose value came from the server counts; any other source falls back to
        // neo.
        if (feature.source != Feature.Source.SERVER) {
            useOldImplementation = "neo"
            LogUtil.d(
                "MapDecider", LoggingMetaTags.TWC_MAP,
                "can't decide in non sync mode, use default map engine: neo"
            )
        } else {
            // Both conditions are needed: a feature that is on but has no configuration, or whose
            // engine value is anything other than "original", keeps neo.
            if (feature.isOn && feature.configuration?.optString("engine") == "original") {
                useOldImplementation = "original"
                LogUtil.d("MapDecider", LoggingMetaTags.TWC_MAP, "Use original map engine")
            } else {
                useOldImplementation = "neo"
                LogUtil.d(
                    "MapDecider", LoggingMetaTags.TWC_MAP, "keep on using default: neo map engine"
                )
            }
        }
    }

}
