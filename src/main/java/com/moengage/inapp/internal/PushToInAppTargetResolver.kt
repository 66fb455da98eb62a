package com.moengage.inapp.internal

import com.moengage.core.internal.model.SdkInstance
import com.moengage.inapp.internal.model.CampaignEntity
import com.moengage.inapp.internal.model.meta.InAppCampaign
import org.json.JSONObject

/**
 * Helper that maps a resolved [CampaignEntity] to its source push when the entity's
 * [CampaignEntity.metaPayload] carries a `moe_campaign_id` filter with the `is` operator
 * and a non-empty value.
 *
 * Other operators or a different attribute `name` are ignored — the campaign is then not
 * included in the result.
 */
internal class PushToInAppTargetResolver(private val sdkInstance: SdkInstance) {

    private val tag = "InApp_11.0.0_PushToInAppTargetResolver"

    fun resolve(
        entities: List<CampaignEntity>,
        campaigns: List<InAppCampaign>
    ): Map<String, List<InAppCampaign>> {
        // With no entities, no campaign can map to a push, whatever campaigns holds.
        if (entities.isEmpty()) return emptyMap()
        // For duplicate campaign ids, the last campaign in the list is kept.
        val byId = campaigns.associateBy { it.campaignMeta.campaignId }
        val result = mutableMapOf<String, MutableList<InAppCampaign>>()
        for (entity in entities) {
            val campaign = byId[entity.campaignId] ?: continue
            val metaPayloadJson = entity.metaPayload
            // This substring check avoids parsing payloads that cannot carry the trigger type; the
            // exact field is checked after parsing.
            if (!metaPayloadJson.contains("PUSH_TO_INAPP")) continue
            try {
                val metaPayload = JSONObject(metaPayloadJson)
                if (metaPayload.optString("trigger_type") != "PUSH_TO_INAPP") continue
                val pushId = extractPushId(metaPayload) ?: continue
                // Several campaigns can share one push id and keep their entity order.
                result.getOrPut(pushId) { mutableListOf() }.add(campaign)
            } catch (t: Throwable) {
                // Malformed entity — skip, never crash trigger evaluation.
                sdkInstance.logger.log(
                    1,
                    t,
                    message = {
                        "$tag build() : skipping malformed entity ${entity.campaignId}"
                    }
                )
            }
        }
        // Each list is copied into a new read-only list.
        return result.mapValues { (_, list) -> list.toList() }
    }

    /**
     * Walks `trigger.primary_condition.included_filters.filters[]` → `attributes.filters[]`
     * and returns the first push id found there (see [toPushIdOrNull]), verbatim (not trimmed),
     * or `null` when none matches.
     */
    private fun extractPushId(metaPayload: JSONObject): String? {
        val trigger = metaPayload.optJSONObject("trigger") ?: return null
        val primaryCondition = trigger.optJSONObject("primary_condition") ?: return null
        val includedFilters = primaryCondition.optJSONObject("included_filters") ?: return null
        val filters = includedFilters.optJSONArray("filters") ?: return null
        // Only the first matching attribute filter across all included filters counts; later push
        // ids are ignored.
        for (i in 0 until filters.length()) {
            val filter = filters.optJSONObject(i) ?: continue
            val attributes = filter.optJSONObject("attributes") ?: continue
            val attrFilters = attributes.optJSONArray("filters") ?: continue
            for (j in 0 until attrFilters.length()) {
                val attrFilter = attrFilters.optJSONObject(j) ?: continue
                val pushId = attrFilter.toPushIdOrNull() ?: continue
                return pushId
            }
        }
        return null
    }

    /**
     * optString returns an empty string for a missing key, so a missing name, operator or value
     * yields null.
     */
    private fun JSONObject.toPushIdOrNull(): String? {
        if (optString("name") != "moe_campaign_id") return null
        if (optString("operator") != "is") return null
        val value = optString("value")
        return value.ifEmpty { null }
    }
}
