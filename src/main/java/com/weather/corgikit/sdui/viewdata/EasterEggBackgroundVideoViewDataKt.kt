/*
 * Maps the view data, or null, to an EasterEggBackgroundVideo holding the response's video URL.
 */
package com.weather.corgikit.sdui.viewdata

import com.weather.b2c.mobile.flagshipdata.data.client.EasterEggBackgroundVideo

fun EasterEggBackgroundVideoViewData?.toEasterEggBackgroundVideo() = this?.let {
    EasterEggBackgroundVideo(
        it.response?.videoUrl
    )
}
