/*
 * Console entry serialized by Gson as a level string and a list of payload strings.
 */
package com.amplitude

import com.google.gson.annotations.SerializedName

internal data class RRConsolePayload(
    @SerializedName("level") val level: String,
    @SerializedName("payload") val payload: List<String>,
)
