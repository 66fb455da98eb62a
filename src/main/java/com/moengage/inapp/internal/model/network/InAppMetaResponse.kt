/*
 * Holds the in-app metadata sync response decoded by kotlinx.serialization, with campaigns kept as
 * a raw JsonArray and frequency-capping settings as a typed object.
 */
package com.moengage.inapp.internal.model.network

import com.moengage.core.internal.utils.emptyJsonArray
import com.moengage.inapp.internal.model.frequencycapping.FrequencyCapSettings
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray

/**
 * Missing keys take defaults (no campaigns, sync interval -1, null capping settings), but
 * min_delay_btw_inapps has no default, so decoding fails without it.
 */
@Serializable
internal data class InAppMetaResponse(
    @SerialName("campaigns")
    val campaigns: JsonArray = emptyJsonArray(),
    @SerialName("sync_interval")
    val syncInterval: Long = -1,
    @SerialName("min_delay_btw_inapps")
    val globalDelay: Long,
    @SerialName("fc_settings")
    val frequencyCappingSettings: FrequencyCapSettings? = null
)
