/*
 * Returns 0 for every icon and wind-direction lookup, whatever the code or style; retroDrawable
 * keeps the interface's null default.
 */
package com.weather.corgikit.resources

class WeatherIconResourceProviderFake() : WeatherIconResourceProvider {

    override fun drawable(iconCode: Int?, style: WeatherIconResourceProvider.Style): Int {
        return 0
    }

    override fun windDirectionDrawableRes(windDirectionCode: Int?): Int {
        return 0
    }
}
