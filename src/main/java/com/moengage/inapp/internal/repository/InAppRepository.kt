/*
 * Stand-in for the MoEngage in-app SDK's InAppRepository (not in the tree, not served): an instance's
 * in-app data, of which the frequency-capping part is here. The capping settings come with the in-app
 * meta that the SDK fetches from MoEngage's servers; no server is reached here, so there are none and
 * capping stays off. The device-level and session counters are kept in memory, and a sync sends
 * nothing.
 */
package com.moengage.inapp.internal.repository

import android.content.Context
import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.frequencycapping.DeviceLevelFrequencyData
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import com.moengage.inapp.internal.model.frequencycapping.FrequencyData
import kotlinx.serialization.json.JsonObject

internal class InAppRepository(private val sdkInstance: SdkInstance) {
    private var deviceLevelFrequencyData: DeviceLevelFrequencyData? = null

    private var sessionFrequencyCappingStats = FrequencyData()

    fun getFrequencyCappingSettings(): FrequencyCapSettings? = null

    fun fetchStoredFrequencyCappingDeviceLevelData(): DeviceLevelFrequencyData? = deviceLevelFrequencyData

    fun storeFrequencyCappingDeviceLevelData(data: DeviceLevelFrequencyData) {
        deviceLevelFrequencyData = data
    }

    fun getSessionFrequencyCappingStats(): FrequencyData = sessionFrequencyCappingStats

    fun storeSessionFrequencyCappingStats(stats: FrequencyData) {
        sessionFrequencyCappingStats = stats
    }

    fun syncDeviceLevelFrequencyData(context: Context, frequencyDataJson: JsonObject) {
        sdkInstance.logger.log { "InApp_InAppRepository syncDeviceLevelFrequencyData() : no server, nothing sent" }
    }
}
