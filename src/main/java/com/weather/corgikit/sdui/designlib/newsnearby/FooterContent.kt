/*
 * Footer variants for a news card: watch or read time as preformatted minute text, or a
 * live-updates marker with no data.
 */
package com.weather.corgikit.sdui.designlib.newsnearby

internal sealed class FooterContent {
    data class Watch(val minutes: String) : FooterContent()
    data class Read(val minutes: String) : FooterContent()
    data object LiveUpdates : FooterContent()
}
