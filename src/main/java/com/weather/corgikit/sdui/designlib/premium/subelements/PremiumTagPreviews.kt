/*
 * Shows four PremiumTag variants in one column, with two text values and with iconRes either set
 * or left out, and gives every tag the same preview resource provider.
 */
package com.weather.corgikit.sdui.designlib.premium.subelements

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider

/**
 * Preview composables for PremiumTag component.
 */

@Composable
internal fun previewPremiumTags() {
    // Built once and shared by all four tags, so each one sees the same single entry for the
    // Common:featureLocked key.
    val previewProvider = PreviewResourceProvider(
        strings = mapOf("Common:featureLocked" to "Feature locked")
    )

    // spacedBy adds space only between neighbours, so four tags get three 8 dp gaps, 24 dp in all,
    // and nothing above the first or below the last.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Premium tag with default styling
        PremiumTag(
            text = "PREMIUM",
            iconRes = R.drawable.ic_locked,
            resourceProvider = previewProvider
        )

        // Premium tag with the default icon
        PremiumTag(
            text = "PREMIUM",
            resourceProvider = previewProvider
        )

        // Legacy tag
        PremiumTag(
            text = "LEGACY",
            resourceProvider = previewProvider
        )

        // Premium tag with custom text
        PremiumTag(
            text = "AD FREE",
            iconRes = R.drawable.ic_locked,
            resourceProvider = previewProvider
        )
    }
}
