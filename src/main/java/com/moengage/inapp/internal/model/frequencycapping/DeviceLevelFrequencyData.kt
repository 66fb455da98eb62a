/*
 * Serializable device-level frequency data; both fields have defaults, so input missing either key
 * still decodes.
 */
package com.moengage.inapp.internal.model.frequencycapping

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DeviceLevelFrequencyData(
    @SerialName("last_updated") val lastUpdateTime: Long = -1,
    @SerialName("frequency_data") val deviceFrequency: Map<String, Map<String, FrequencyData>> = mapOf()
)
