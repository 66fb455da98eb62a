/*
 * Encodes button lists and ad metrics to JSON strings through one shared default Json instance.
 */
@file:JvmName("VideoContentViewDataKt")

package com.weather.b2c.mobile.flagshipdata.data.viewdata

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

private val paramJson = Json

/**
 * Takes non-null elements only, producing a JSON array in list order.
 */
fun List<VideoListButtonViewData>.toParamJson(): String =
    paramJson.encodeToString(
        ListSerializer(
            VideoListButtonViewData.serializer()
        ), this
    )

fun VideoAdMetricsViewData.toParamJson(): String =
    paramJson.encodeToString(VideoAdMetricsViewData.serializer(), this)
