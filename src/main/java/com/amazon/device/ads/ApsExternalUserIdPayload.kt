package com.amazon.device.ads

import com.amazon.aps.ads.common.ApsExternalUserId
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Helper class which builds the External User Id payload
 *
 * @param externalIdsSource source which contains list of external user ids
 * @param blockListSource source containing blocklisted external user id sources
 */
internal class ApsExternalUserIdPayload(
        private val externalIdsSource: ExternalIdsSource,
        private val blockListSource: BlockListSource
) {
    internal companion object {
        const val EVENT_ID_FORWARDED = "ForwardedUserExternalIdEvent"
    }

    // region Interfaces
    interface ExternalIdsSource {
        fun hasValue(): Boolean
    }

    interface BlockListSource {
        fun getJsonString(): String?
    }

    // endregion

    fun build(): Map<String, Any> {
        //if there is no external id provided by the publisher, return an empty map (i.e. do not add "user" to the payload)
        if(!externalIdsSource.hasValue()) return emptyMap()

        //publisher provided id's
        val ids = AdRegistration.getApsExternalUserIdList()
        if (ids.isNullOrEmpty()) {
            return emptyMap()
        }

        try {
            val jsonArray = JSONArray()
            for (id in ids) {
                // Null entries and entries with a blocklisted source are skipped.
                if (id != null && !isBlocked(id.source)) {
                    jsonArray.put(id.toJson())
                }
            }

            // If every id was filtered out, "user" is omitted rather than sent with an empty eids
            // array.
            if (jsonArray.length() == 0) {
                return emptyMap()
            }

            // Produces {"user": {"ext": {"eids": [...]}}}.
            val payload = JSONObject().put("ext", JSONObject().put("eids", jsonArray))
            // The metric value is the forwarded count as text, for example "3".
            ApsMetrics.customEvent(EVENT_ID_FORWARDED, jsonArray.length().toString(), null)
            return mapOf("user" to payload)
        } catch (e: JSONException) {
            // On a JSON failure the error is logged and an empty map is returned.
            APSAnalytics.logEvent(APSEventSeverity.ERROR, APSEventType.EXCEPTION, "Failed to build external user IDs payload", e)
        }
        return emptyMap()
    }

    internal fun isBlocked(source: String?): Boolean {
        // An id with no source is never blocked.
        if (null == source) {
            return false
        }
        // A missing blocklist means nothing is blocked.
        val jsonString = blockListSource.getJsonString() ?: return false

        try {
            // The blocklist is parsed again on every call; if it is malformed, nothing is blocked.
            val blocklist = JSONArray(jsonString)
            for (index in 0 until blocklist.length()) {
                val blockedSource = blocklist.optString(index)
                if (blockedSource == source) {
                    return true
                }
            }
        } catch (e: JSONException) {
            //ignore invalid blocklist values
        }
        return false
    }
}
