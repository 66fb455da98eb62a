/*
 * Renders one IDE preview that stacks the V2 perks card content in three variants, from fully
 * filled down to a headline only, and then the legacy card, all inside one padded column. Null
 * goes into the first and third slots to show the card without that text. Every click argument is
 * a no-op function reference, so the preview has no effects.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun renderPerksCardContent() {
    // Arrangement.spacedBy puts 12 dp between each pair of children, so the variants sit evenly
    // apart without their own spacers.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Variant 1: eyebrow, headline and description
        PremiumPerksCardContentV2(
            "SPECIAL OFFER",
            "Explore our perks partners",
            "Exclusive benefits for annual subscribers — up to a \$187 value!",
            ::ignoreExploreClick,
        )
        // Variant 2: no eyebrow
        PremiumPerksCardContentV2(
            null,
            "Explore our perks partners",
            "Exclusive benefits for annual subscribers.",
            ::ignoreExploreClick,
        )
        // Variant 3: no description, no eyebrow
        PremiumPerksCardContentV2(
            null,
            "Perks",
            null,
            ::ignoreExploreClick,
        )
        // A zero-height Spacer still counts as a child, so spacedBy adds 12 dp on each side of it,
        // which gives 24 dp between the last V2 variant and the legacy card.
        Spacer(Modifier.height(0.dp))
        // Legacy card
        PremiumPerksCardContentLegacy(
            "Explore Our Premium Perks Partners",
            ::ignoreDetailClick,
        )
    }
}

/**
 * Passed by reference as the card callbacks; each returns Unit and does nothing.
 */
private fun ignoreExploreClick() = Unit
private fun ignoreDetailClick() = Unit
