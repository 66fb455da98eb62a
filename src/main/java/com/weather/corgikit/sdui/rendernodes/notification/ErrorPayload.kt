package com.weather.corgikit.sdui.rendernodes.notification

import com.squareup.moshi.JsonClass

/**
 * The payload bundleToPushMessagePayload returns when a push bundle cannot be read; exception is
 * what the conversion threw.
 */
@JsonClass(generateAdapter = true)
data class ErrorPayload(
    val exception: Exception,
) : PushMessagePayload
