/*
 * Serializable body for a card delete call, holding a request id, delete entries and raw JSON
 * query parameters.
 */
package com.moengage.cards.core.internal.model.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class DeleteCardsPayload(
    @SerialName("request_id") val requestId: String,
    @SerialName("data") val data: List<DeleteCardsData>,
    @SerialName("query_params") val queryParams: JsonObject
)
