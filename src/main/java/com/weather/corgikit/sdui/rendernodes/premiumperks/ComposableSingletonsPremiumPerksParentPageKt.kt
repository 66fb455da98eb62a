/*
 * Provides IDE previews for the perks grid page and for two perk detail screens, plus shared
 * spacer lambdas that lazy perk lists insert as items. The grid preview builds an immutable list
 * of six sample perks and passes it to PremiumPerksGrid along with several text strings, an empty
 * map and two callbacks. Each detail preview takes one sample perk and uses copy to override its
 * display text before handing it to PremiumPerksDetailScreen. Every callback is a private function
 * that does nothing, so the previews have no side effects.
 */
package com.weather.corgikit.sdui.rendernodes.premiumperks

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf

@Preview
@Composable
private fun renderPerksGrid() {
    // persistentListOf returns an immutable PersistentList. The second and third samplePerk calls
    // pass a fourth argument that the others omit.
    val perks = persistentListOf(
        samplePerk("Spotify®", "Get up to 4 months free", "spotify"),
        samplePerk("Lonely Planet®", "Take 25% off travel books", "lonely-planet", "NEW PERK"),
        samplePerk("Sleep Cycle®", "30% off Sleep Cycle Premium", "sleep-cycle", "NEW PERK"),
        samplePerk("Outside®", "45% off activity apps + more", "outside-plus"),
        samplePerk("Viator®", "Enjoy 15% off experiences", "viator"),
        samplePerk("18Birdies®", "30% off + 1 week free.\nPlay better.", "18b"),
    )
    // The arguments are positional, so their order must match the PremiumPerksGrid signature.
    // persistentMapOf() supplies an empty map, and onPerkSelected is the only callback here that
    // takes a parameter, a PremiumPerkModel.
    PremiumPerksGrid(
        "Premium Perks",
        "From our partner brands, all included.",
        "An exclusive benefit for registered yearly Premium Plan subscribers — up to a \$187 value!",
        perks,
        "Unlock Premium Perks",
        "Premium Perks Eligibility: available exclusively to weather.com subscribers.",
        "Spotify Premium: Individual plan only. Terms apply.",
        persistentMapOf(),
        ::onPerkSelected,
        ::ignorePerksGridClick,
    )
}

@Preview
@Composable
private fun renderSpotifyDetail() {
    // copy keeps whatever samplePerk set and replaces only the named string fields, so the detail
    // screen gets title, offer and terms text on top of the sample values.
    PremiumPerksDetailScreen(
        samplePerk("Spotify®", "Get up to 4 months free", "spotify").copy(
            title = "Premium Perks",
            description = "Enjoy up to 4 months free for new & existing subscribers",
            offerDetailsText = "Offer Details",
            offerDetailsValue = "Unlock up to 4 months of Spotify Premium, on us.",
            termsOfUseText = "Terms of Use",
            termsOfUseValue = "Individual plan only. Terms & Conditions apply.",
            unlockText = "Unlock Premium Perks",
            seeAllPerksText = "See all Perks",
        ),
        "Premium Perks",
        "Premium Perks Eligibility: available exclusively to weather.com subscribers.",
        persistentMapOf(),
        ::ignoreSpotifyDismiss,
        ::ignoreSpotifyClick,
    )
}

@Preview
@Composable
private fun renderLonelyPlanetDetail() {
    // Same setup as the previous detail preview, but with a much longer description, so the detail
    // layout can be checked with multi-line text.
    PremiumPerksDetailScreen(
        samplePerk("Lonely Planet®", "Take 25% off travel books", "lonely-planet", "NEW PERK").copy(
            title = "Premium Perks",
            description = "Plan better trips with practical advice on where to go and when, plus what to do and see and eat while you're there – all from actual travel experts.",
            offerDetailsText = "Offer Details",
            offerDetailsValue = "Take 25% off travel books from Lonely Planet.",
            termsOfUseText = "Terms of Use",
            termsOfUseValue = "Individual plan only. Terms & Conditions apply.",
            unlockText = "Unlock Premium Perks",
            seeAllPerksText = "See all Perks",
        ),
        "Premium Perks",
        "Premium Perks Eligibility: available exclusively to weather.com subscribers.",
        persistentMapOf(),
        ::ignoreLonelyPlanetDismiss,
        ::ignoreLonelyPlanetClick,
    )
}

/**
 * Passed by reference; each returns Unit and ignores any argument, so interacting with a preview
 * changes nothing.
 */
private fun onPerkSelected(perk: PremiumPerkModel) = Unit
private fun ignorePerksGridClick() = Unit
private fun ignoreSpotifyDismiss() = Unit
private fun ignoreSpotifyClick() = Unit
private fun ignoreLonelyPlanetDismiss() = Unit
private fun ignoreLonelyPlanetClick() = Unit

// Spacer items used in the lazy perk lists
internal val spacerItemSixteen: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(16.dp)) }

/**
 * Each spacer is a lambda with a LazyItemScope receiver, so it can be passed directly as the
 * content of a LazyListScope item call.
 */
internal val spacerItemTwenty: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(20.dp)) }

internal val spacerItemThirtyTwo: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(32.dp)) }

internal val spacerItemTenSecond: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }

internal val spacerItemTwentyFour: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(24.dp)) }

internal val spacerItemEight: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }

/**
 * Gives the same 20 dp height as spacerItemTwenty, as a separate lambda instance.
 */
internal val spacerItemTwentySecond: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(20.dp)) }

/**
 * 10 dp, the same height as spacerItemTenSecond.
 */
internal val spacerItemTen: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(10.dp)) }

/**
 * 8 dp, the same height as spacerItemEight.
 */
internal val spacerItemEightSecond: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(8.dp)) }
