/*
 * Device metadata for a network request, which kotlinx.serialization writes under short keys such
 * as bid and dev_pref, with the tracking preference as a nested object.
 */
package com.moengage.core.internal.model.network.data

import com.moengage.core.internal.model.IntegrationMeta
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A null integrations list serializes differently from an empty one.
 */
@Serializable
internal data class DeviceMeta(
    @SerialName("bid")
    val batchId: String,
    @SerialName("request_time")
    val requestTime: String,
    @SerialName("dev_pref")
    val deviceTrackingPreferences: DeviceTrackingPreference,
    @SerialName("integrations")
    val integrations: List<IntegrationMeta>?
)
