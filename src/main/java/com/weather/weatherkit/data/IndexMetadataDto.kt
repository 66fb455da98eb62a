package com.weather.weatherkit.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "metadata" object of the index responses (dry skin, UV index), read into the client
 * IndexMetadata. Every field is optional and stays null when its key is missing.
 */
@Serializable
data class IndexMetadataDto(
    val language: String? = null,
    @SerialName("transaction_id") val transactionId: String? = null,
    val version: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    @SerialName("expire_time_gmt") val expireTimeGmt: Long? = null,
    @SerialName("status_code") val statusCode: Int? = null,
)
