package com.moengage.inapp.internal.repository.remote

import com.moengage.core.internal.serializers.toJsonElement
import com.moengage.inapp.internal.model.network.CampaignRequest
import com.moengage.inapp.internal.model.network.StatsUploadRequest
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/**
 * Used to build the request payload using the domain models.
 *
 * @see CampaignRequest
 * @see StatsUploadRequest
 */
internal class PayloadBuilder {

    /**
     * Builds the payload for a campaign request.
     * @param campaignRequest [CampaignRequest] containing necessary data.
     * @return [JsonObject] appropriately populated
     */
    fun buildCampaignPayload(campaignRequest: CampaignRequest): JsonObject = buildJsonObject {
        // The "event" object is added only when trigger meta is present; otherwise the key is left
        // out, not sent as null.
        if (campaignRequest.triggerMeta != null) {
            val eventData = buildJsonObject {
                put("name", campaignRequest.triggerMeta.eventName)
                put("time", campaignRequest.triggerMeta.timeStamp)
                put(
                    "attributes",
                    campaignRequest.triggerMeta.attributes.toJsonElement()
                )
            }
            put("event", eventData)
        }
        // An empty identifier map adds no "identifiers" key.
        if (campaignRequest.userIdentifiers.isNotEmpty()) {
            put("identifiers", campaignRequest.userIdentifiers)
        }
        // "query_params" is always sent, in both campaign and stats payloads.
        put("query_params", campaignRequest.queryParams.build())
        // Null, empty and whitespace-only screen names are all left out.
        if (campaignRequest.screenName.isNullOrBlank().not()) {
            put("screen_name", campaignRequest.screenName)
        }
        // An empty or null context list adds no "contexts" key, never an empty array.
        if (campaignRequest.contextList.isNullOrEmpty().not()) {
            val contexts = buildJsonArray {
                campaignRequest.contextList?.forEach { add(it) }
            }
            put("contexts", contexts)
        }
        if (campaignRequest.campaignContext != null) {
            val payload = campaignRequest.campaignContext.payload.toJsonElement()
            put("campaign_context", payload)
        }
    }

    /**
     * Builds the payload for a stats upload request.
     * @param request [StatsUploadRequest] containing necessary data.
     * @return [JsonObject] appropriately populated
     */
    fun buildStatsPayload(request: StatsUploadRequest): JsonObject {
        return buildJsonObject {
            put("stats", request.stat.statsJson)
            put("query_params", request.queryParams.build())
        }
    }
}
