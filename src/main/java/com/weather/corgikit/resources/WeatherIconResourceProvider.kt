/*
 * Maps nullable weather icon and wind-direction codes to drawable resource IDs; icon lookups can
 * ask for a light or dark style.
 */
package com.weather.corgikit.resources

import androidx.annotation.DrawableRes

interface WeatherIconResourceProvider {

    @DrawableRes
    fun drawable(
        iconCode: Int?,
        style: Style = Style.LIGHT
    ): Int

    @DrawableRes
    fun retroDrawable(
        iconCode: Int?
    ) : Int? {
        // Implementations without a retro icon set inherit this null result.
        return null
    }

    @DrawableRes
    fun windDirectionDrawableRes(windDirectionCode: Int?): Int

    enum class Style {
        DARK,
        LIGHT
    }
}
