/*
 * Holds background media settings for a premium ad. Omitted fields default to null URLs, -1 sizes,
 * loop 0 and image media.
 */
package com.weather.helios.ui

import com.weather.helios.utils.DayNightTextMode

data class PremiumAdBgMediaConfig(

    val mediaUrlForDay : String?=null,
    val mediaUrlForNight: String?=null,
    val widthDP:Int=-1,
    val heightDP:Int=-1,
    val dayNightTextMode: DayNightTextMode = DayNightTextMode(),
    val isVideoAsset: Boolean = false,
    val loop:Int=0
)
