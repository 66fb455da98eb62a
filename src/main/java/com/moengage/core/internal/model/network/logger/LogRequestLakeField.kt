/*
 * Holds the body of a log entry: a required message plus optional structured object data and a
 * trace.
 */
package com.moengage.core.internal.model.network.logger

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * Both optional fields default to null, so an entry can be built with only its message.
 */
@Serializable
internal data class LogRequestLakeField(
    @SerialName("msg")
    val message: String,
    @SerialName("object_data")
    val logData: List<Map<String, JsonElement>>? = null,
    @SerialName("trace")
    val trace: String? = null,
)
