package com.moengage.cards.core.internal.model

import com.moengage.campaigns.core.model.Identifiers
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Holds the campaigns activity data to be sent as stats.
 */

@Serializable
internal data class StatsPayload(
    @SerialName("request_id")
    internal val requestId: String,

    @SerialName("unique_id")
    internal val uniqueId: String,

    @SerialName("identifiers")
    internal val identifiers: Identifiers? = null,

    @SerialName("data")
    internal val data: List<CardActivityData>,

    @SerialName("query_params")
    internal val queryParams: JsonObject
)
