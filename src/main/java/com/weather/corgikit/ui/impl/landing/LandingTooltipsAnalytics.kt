/*
 * Declares four tooltip event callbacks, each given only the tip's name.
 */
package com.weather.corgikit.ui.impl.landing

interface LandingTooltipsAnalytics {

    fun viewed(tipName: String)

    fun backClicked(tipName: String)

    fun nextClicked(tipName: String)

    fun closed(tipName: String)
}
