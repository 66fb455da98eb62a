/*
 * Shared decoding helpers for client models. decodeWire turns a JsonElement into a typed value
 * inside a Result, and toValidationFailed maps that Result's failure into a
 * DataState.ValidationFailed, so callers decode first and convert any failure afterwards. required
 * builds the same null-field failure that the from functions spell out by hand.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

/**
 * JSON configuration for client decoding. Unknown keys are ignored so an additional backend
 * field does not break decoding.
 */
private val clientJson: Json = Json {
    ignoreUnknownKeys = true
}

/** The [DataState.ValidationFailed] for a required [field] that is null. */
internal fun required(field: String): DataState.ValidationFailed =
    DataState.ValidationFailed(field = field, reason = "required field is null")

/**
 * Decodes [element] with [serializer] using the client configuration.
 *
 * A [SerializationException] or an [IllegalArgumentException] becomes a failure carrying a
 * [WireShapeException] for [field]; any other exception propagates.
 */
internal fun <T> decodeWire(element: JsonElement, serializer: KSerializer<T>, field: String): Result<T> =
    try {
        // Only exceptions thrown by this call are caught. A missing or mistyped key surfaces as a
        // SerializationException and becomes a failed Result, not a thrown error.
        Result.success(clientJson.decodeFromJsonElement(serializer, element))
    } catch (e: SerializationException) {
        // A null exception message falls back to "malformed", so the failure always carries reason
        // text.
        Result.failure(WireShapeException(field, e.message ?: "malformed"))
    } catch (e: IllegalArgumentException) {
        Result.failure(WireShapeException(field, e.message ?: "malformed"))
    }

/**
 * The [DataState.ValidationFailed] for a failure from [decodeWire]: keyed by the field of a
 * [WireShapeException], otherwise by `unknown`.
 */
internal fun Throwable.toValidationFailed(): DataState.ValidationFailed =
    if (this is WireShapeException) {
        DataState.ValidationFailed(field = field, reason = message ?: "")
    } else {
        // A failure that is not a WireShapeException has no field to report, so it is keyed
        // "unknown". A null message becomes an empty reason.
        DataState.ValidationFailed(field = "unknown", reason = message ?: "")
    }
