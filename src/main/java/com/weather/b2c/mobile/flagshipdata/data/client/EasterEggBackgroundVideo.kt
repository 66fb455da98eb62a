/*
 * Converts EasterEggBackgroundVideoViewData into a serializable EasterEggBackgroundVideo client
 * model by copying its video URL.
 */
package com.weather.b2c.mobile.flagshipdata.data.client

import com.weather.b2c.mobile.flagshipdata.DataState
import com.weather.b2c.mobile.flagshipdata.data.viewdata.EasterEggBackgroundVideoViewData
import kotlinx.serialization.Serializable

@Serializable
data class EasterEggBackgroundVideo(
    val videoUrl: String?,
) : WeatherClientData {
    companion object {
        /**
         * Always returns Available, even when videoUrl is null, because the field is nullable and
         * no validation is done.
         */
        internal fun from(transport: EasterEggBackgroundVideoViewData): DataState<EasterEggBackgroundVideo> =
            DataState.Available(
                EasterEggBackgroundVideo(
                    videoUrl = transport.videoUrl,
                )
            )
    }
}
