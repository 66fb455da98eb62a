/*
 * Previews MississippiModule across themes with fixed copy, a cta of ProfilePage, hex strings for
 * the background and title colors, and the id preview.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
@MultiThemePreviews
fun renderMississippiPreview() {
    MississippiModule(
        _id = "preview",
        modifier = Modifier,
        title = "Crave More Hours?",
        description = "Beef up your outlook to 192-Hours. Lose the ads. Find more time to shine.",
        cta = "ProfilePage",
        backgroundColorName = "#204794",
        titleColorName = "#F7F1E9",
    )
}
