/*
 * Audit event for a dataset that failed validation, carrying a type, code, message and that
 * dataset.
 */
package com.mediatrust.mediafilter

import org.json.JSONObject

internal class InvalidDataEvent(
    type: EventType,
    code: Int,
    message: String,
    dataset: JSONObject,
) : AuditEvent(
    eventType = type,
    code = code,
    errorMessage = message,
    dataset = dataset,
)
