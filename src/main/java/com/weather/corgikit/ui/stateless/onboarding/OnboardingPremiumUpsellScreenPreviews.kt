/*
 * Previews OnboardingPremiumUpsellScreen in several content states. Each one starts from the
 * fakePremiumUpsellData baseline and overrides fields through copy, so any change to that baseline
 * shows up in every preview here.
 */
package com.weather.corgikit.ui.stateless.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.persistentListOf

// region === Previews ===

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
internal fun previewPremiumUpsellDefault() {
    // Shows the baseline data unchanged, as the reference the other previews diverge from.
    OnboardingPremiumUpsellScreen(data = fakePremiumUpsellData())
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
internal fun previewPremiumUpsellLongList() {
    // Replaces the feature list with eight entries to show how the screen lays out a long list.
    OnboardingPremiumUpsellScreen(
        data = fakePremiumUpsellData().copy(
            features = persistentListOf<String>(
                "Ad-free experience",
                "Hourly radar past 24 hours",
                "15-minute precipitation",
                "Lightning alerts",
                "Pollen outlook",
                "Seasonal outlook",
                "Storm cell tracking",
                "Road risk index",
            ),
        ),
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
internal fun previewUpsellUpgradeButton() {
    // Overrides only the button label; every other field stays as in the baseline.
    OnboardingPremiumUpsellScreen(
        data = fakePremiumUpsellData().copy(
            ctaButtonText = "Upgrade",
        ),
    )
}

@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
internal fun previewUpsellFeaturesList() {
    // Narrows the features to two entries for the short-list case, with every other field taken
    // from the baseline.
    OnboardingPremiumUpsellScreen(
        data = fakePremiumUpsellData().copy(
            features = persistentListOf<String>("Ad-free experience", "Lightning alerts"),
        ),
    )
}

// endregion === Previews ===
