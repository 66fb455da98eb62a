/*
 * Wraps a map-style choice as a no-argument function so it can be passed directly as a click
 * handler. Invoking it sends the style's basemap to the selection callback, then logs a click
 * event.
 */
package com.weather.corgikit.maps

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.maps.config.MapBasemap
import com.weather.corgikit.maps.config.MapStyleConfiguration

internal class StyleSelectionAction(
    private val onStyleSelected: (MapBasemap) -> Unit,
    private val style: MapStyleConfiguration,
    private val analyticsLogger: AnalyticsLogger
) : () -> Unit {
    override fun invoke() {
        onStyleSelected(style.basemap)
        analyticsLogger.logEvent(
            InteractionEvent(
                interactionType = InteractionEvent.InteractionType.Click,
                sectionName = "settings",
                componentName = style.styleConfig
                    .analyticsName
                    .orEmpty()
            )
        )
    }
}
