/*
 * Renders AmazonModule under MultiDevicePreviews with fixed sample copy, a remote image URL, hex
 * color strings, accentColor set to null, and short accent and call-to-action labels.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@MultiDevicePreviews
@Composable
fun renderAmazonPreview() {
    AmazonModule(
        id = "",
        modifier = Modifier,
        title = "Want more weather data?",
        description = "Unlock premium features like 192-Hour Forecast.",
        currentSku = "more_weather",
        imageUrl = "https://cdn-icons-png.flaticon.com/64/8063/8063045.png",
        imageBackgroundColor = "#E8E8E8",
        textColor = "#252422",
        accentColor = null,
        accentText = "Travel",
        ctaText = "Premium",
    )
}
