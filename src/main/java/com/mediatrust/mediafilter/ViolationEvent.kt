/*
 * Audit event for a detected violation, adding its outcome type to the JSON payload and fields of
 * JsonDataEvent.
 */
package com.mediatrust.mediafilter

import org.json.JSONObject

internal class ViolationEvent(
    type: EventType,
    code: Int,
    val violationType: EventOutcome,
    message: String,
    dataset: JSONObject,
    json: String,
) : JsonDataEvent(
    type = type,
    code = code,
    message = message,
    dataset = dataset,
    json = json,
)
