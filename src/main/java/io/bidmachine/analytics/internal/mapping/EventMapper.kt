/*
 * Converts events between the domain model and the flat database row. The action column holds JSON
 * text tagged with a "type" field, and the payload column holds the UTF-8 bytes of the payload's
 * JSON text. toEntity and fromEntity mirror each other: they rely on actionToJson and jsonToAction
 * for the action, and on an empty byte array to stand for a missing payload.
 */
package io.bidmachine.analytics.internal.mapping

import io.bidmachine.analytics.internal.model.Event
import io.bidmachine.analytics.internal.model.Event.BatchRequest
import org.json.JSONObject

internal fun Event.toEntity(): EventEntity {
    val action = this.action.actionToJson().let { json ->
        json.toString()
    }
    // A null payload is stored as an empty array, which fromEntity turns back into null.
    val payload = this.payload?.toJson()?.toString()?.toByteArray(Charsets.UTF_8) ?: byteArrayOf()
    return EventEntity(
        id = id,
        type = type,
        createdAt = createdAt,
        sessionId = sessionId,
        action = action,
        payload = payload,
        isRestricted = isRestricted
    )
}

/**
 * Converts an [EventEntity] database row back to an [Event] domain object.
 */
internal fun EventEntity.fromEntity(): Event {
    return Event(
        id = id,
        type = type,
        createdAt = createdAt,
        sessionId = sessionId,
        action = JSONObject(action).jsonToAction(),
        payload = if (payload.isEmpty()) null else JSONObject(String(payload, Charsets.UTF_8)).toPayload(),
        isRestricted = isRestricted
    )
}

/**
 * Converts a [BatchRequest] action to JSON for database storage.
 */
internal fun BatchRequest.actionToJson(): JSONObject = JSONObject().also { json ->
    when (this) {
        is BatchRequest.FileBatchRequest -> {
            json.put("type", "gen")
            json.put("tag", tag)
            json.put("path", path)
        }
        is BatchRequest.PurchaseAction -> {
            json.put("type", "pur")
            json.put("tag", tag)
            json.put("path", path)
            // putOpt leaves the key out when query is null, so jsonToAction can use has() to
            // restore the null.
            json.putOpt("query", query)
            json.put("shouldRep", shouldRep)
        }
    }
}

/**
 * Converts JSON from database to a [BatchRequest] action.
 */
internal fun JSONObject.jsonToAction(): BatchRequest {
    // A missing or unrecognised type falls back to FileBatchRequest, the same as "gen".
    val typeVal = optString("type", "gen")
    return when (typeVal) {
        "pur" -> {
            // A missing tag or path reads as an empty string, and a missing shouldRep defaults to
            // true.
            BatchRequest.PurchaseAction(
                tag = optString("tag"),
                path = optString("path"),
                query = if (has("query")) optString("query") else null,
                shouldRep = optBoolean("shouldRep", true)
            )
        }

        else -> {
            BatchRequest.FileBatchRequest(
                tag = optString("tag"),
                path = optString("path")
            )
        }
    }
}
