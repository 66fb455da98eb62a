/*
 * Previews UsumacintaModule across themes with an empty id and ctaText, hex background and text
 * colors, and a dotted token name for iconColor.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
@MultiThemePreviews
fun renderUsumacintaPreview() {
    UsumacintaModule(
        id = "",
        modifier = Modifier,
        ctaText = "",
        integration = "Unlock more 15-minute forecast detail",
        currentSku = "ProfilePage",
        backgroundColor = "#FFFFFF",
        textColor = "#252422",
        iconColor = "appColors.dove",
    )
}
