/*
 * Subscription result pairing a CreateNotificationPayload request with its
 * CreateNotificationResult response, plus a nullable HttpStatus block.
 */
package com.weather.Weather.upsx.net

import com.google.gson.annotations.SerializedName

data class MultipleNotificationSubscriptionResult(
    @SerializedName("HttpStatus")
    val status: HttpResponseStatus?,
    @SerializedName("CreateRequest")
    val createRequest: CreateNotificationPayload,
    @SerializedName("CreateResponse")
    val createResponse: CreateNotificationResult
)
