/*
 * Defines four preview composables that each call Widget1x1Preview with a fixed temperature string
 * and a single Widget1x1Size.
 */
package com.weather.corgikit.sdui.rendernodes.widgets

import androidx.compose.runtime.Composable

@Composable
internal fun Widget1x1PreviewLarge() {
    Widget1x1Preview(temperature = "100°", temperatureFontSize = 32, widget1x1Size = Widget1x1Size.Large)
}

@Composable
internal fun Widget1x1PreviewSmall() {
    Widget1x1Preview(temperature = "100°", temperatureFontSize = 32, widget1x1Size = Widget1x1Size.Small)
}

@Composable
internal fun Widget1x1PreviewMedium() {
    Widget1x1Preview(temperature = "100°", temperatureFontSize = 32, widget1x1Size = Widget1x1Size.Medium)
}

/**
 * Pairs the placeholder "--°" text with a null font size, while the other three previews pass
 * "100°" with 32.
 */
@Composable
internal fun Widget1x1PreviewMediumUnknownTemp() {
    Widget1x1Preview(temperature = "--°", temperatureFontSize = null, widget1x1Size = Widget1x1Size.Medium)
}
