/*
 * Open audit event that adds a raw JSON string to the type, code, message and dataset it passes to
 * AuditEvent.
 */
package com.mediatrust.mediafilter

import org.json.JSONObject

internal open class JsonDataEvent(
    type: EventType,
    code: Int,
    message: String,
    dataset: JSONObject,
    val json: String,
) : AuditEvent(
    eventType = type,
    code = code,
    errorMessage = message,
    dataset = dataset,
)
