/*
 * Previews RedCrossModule on every device and theme with fixed copy, an empty callToAction and id,
 * and an empty supportedCurrencies list, so no currencies are supplied.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import kotlinx.collections.immutable.persistentListOf

@Composable
@MultiDevicePreviews
@MultiThemePreviews
private fun renderRedCrossPreview() {
    RedCrossModule(
        id = "",
        modifier = Modifier,
        title = "Donate to the Red Cross",
        description = "Help people affected by Hurricane Dorian.",
        callToAction = "",
        ctaText = "Donate Now",
        supportedCurrencies = persistentListOf(),
    )
}
