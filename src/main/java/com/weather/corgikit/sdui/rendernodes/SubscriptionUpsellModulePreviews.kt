/*
 * Stacks two RenderModule variants in a top-aligned Column so both states can be compared in one
 * preview. The first card leaves tier, backgroundColor and iconColor null. The second sets a
 * PREMIUM tier with named color tokens. Both pass chevron--right as ctaText, which is an
 * icon-style name rather than button wording.
 */
package com.weather.corgikit.sdui.rendernodes

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
@MultiDevicePreviews
@MultiThemePreviews
private fun renderSubscriptionUpsellPreview() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RenderModule(
            modifier = Modifier,
            title = "Go Premium",
            description = "Preview Level up your app. Do more of what you love.",
            ctaText = "chevron--right",
            tier = null,
            backgroundColor = null,
            iconColor = null,
        )
        // A fixed 16 dp gap keeps the two cards from touching.
        Spacer(modifier = Modifier.height(16.dp))
        RenderModule(
            modifier = Modifier,
            title = "Subscription Details",
            description = "Manage your plan here. Make the most of life out there.",
            ctaText = "chevron--right",
            tier = "PREMIUM",
            backgroundColor = "Whale3",
            iconColor = "White",
        )
    }
}
