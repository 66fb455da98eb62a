/*
 * Describes one serialized log entry, pairing its type and send time with the message details
 * nested under the lake_fields key.
 */
package com.moengage.core.internal.model.network.logger

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class LogRequestField(
    @SerialName("log_type")
    val logType: String,
    @SerialName("sent_time")
    val sentTime: String,
    @SerialName("lake_fields")
    val lakeFields: LogRequestLakeField
)
