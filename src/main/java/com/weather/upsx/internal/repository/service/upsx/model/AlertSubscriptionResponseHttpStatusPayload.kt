/*
 * Pairs an integer Code with an Err string, both required.
 */
package com.weather.upsx.internal.repository.service.upsx.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AlertSubscriptionResponseHttpStatusPayload(
    val Code: Int,
    val Err: String
)
