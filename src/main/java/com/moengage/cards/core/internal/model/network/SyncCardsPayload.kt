/*
 * Request body for a cards sync call, encoded by kotlinx.serialization under the snake_case keys
 * given in each SerialName.
 */
package com.moengage.cards.core.internal.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * osType and identifiers default to null, so callers may leave them out; whether they are written
 * then depends on the Json instance's encodeDefaults setting.
 */
@Serializable
internal data class SyncCardsPayload(
    @SerialName("last_updated_time")
    val lastUpdatedTime: Long,
    @SerialName("prev_sync_card_ids")
    val prevSyncCardIds: List<String>,
    @SerialName("request_id")
    val requestId: String,
    @SerialName("platforms")
    val platforms: List<String>,
    @SerialName("unique_id")
    val uniqueId: String,
    @SerialName("query_params")
    val queryParams: JsonObject,
    @SerialName("moe_os_type")
    val osType: String? = null,
    @SerialName("identifiers")
    val identifiers: JsonObject? = null
)
