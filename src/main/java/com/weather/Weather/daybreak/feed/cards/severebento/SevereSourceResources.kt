package com.weather.Weather.daybreak.feed.cards.severebento

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import com.weather.Weather.R
import com.weather.dal2.weatherdata.SevereSource

/**
 * The severe bento card's colours by the insight's source: the header and boxes of a warning are
 * red, those of a watch yellow, all others grey.
 */
@ColorRes
internal fun getColorRes(source: SevereSource?): Int = when (source) {
    SevereSource.ALERT_WARNING -> R.color.severe_gradient_red
    SevereSource.ALERT_WATCH -> R.color.severe_gradient_yellow
    else -> R.color.twcTextGray
}

/** The colour array of the source's dial gradient (an unknown source takes the alerts' one). */
@ArrayRes
internal fun getGradientColorRes(source: SevereSource?): Int = (source ?: SevereSource.UNKNOWN).gradientColorRes

/** The stop positions of the source's dial gradient. */
@ArrayRes
internal fun getGradientPositionRes(source: SevereSource?): Int = (source ?: SevereSource.UNKNOWN).gradientPositionRes
