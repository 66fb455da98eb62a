/*
 * Compose previews of the premium perks card at a 360dp width, fed with three, four, five and six
 * perk entries so the grid layout can be checked at each count. Every preview uses the same logo,
 * button text and card title and a no-op subscribe callback. Only the subtitle and the persistent
 * list of perk values change between them, so a difference in rendering comes from the entry count
 * or from which perks are listed.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import kotlinx.collections.immutable.persistentListOf

/** Three perks. */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun renderThreePerksPreview() {
    // With three entries, the subtitle states the grid should still wrap cleanly when one partner
    // is removed from the content.
    PremiumPerksCardContent(
        logoRes = "twc_premium_logo",
        subscribeCtaText = "Go to the forecast",
        perksConfig = PremiumPerksCardConfig(
            title = "Premium Perks, all included",
            subtitle = "Three partners shown — verifies the grid wraps cleanly when an entry is removed in Contentful.",
            perks = persistentListOf(
                spotifyPerk,
                outsidePlusPerk,
                viatorPerk,
            ),
        ),
        onSubscribeClick = {},
    )
}

/** Four perks. */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun renderFourPerksPreview() {
    // Four distinct perks form the baseline layout that the three- and five-entry previews are
    // compared against.
    PremiumPerksCardContent(
        logoRes = "twc_premium_logo",
        subscribeCtaText = "Go to the forecast",
        perksConfig = PremiumPerksCardConfig(
            title = "Premium Perks, all included",
            subtitle = "An exclusive benefit for registered yearly Premium Plan subscribers — up to a \$187 value!",
            perks = persistentListOf(
                spotifyPerk,
                outsidePlusPerk,
                viatorPerk,
                eighteenBirdiesPerk,
            ),
        ),
        onSubscribeClick = {},
    )
}

/** Five perks, one of them repeated. */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun renderThirdRowPerksPreview() {
    // The fifth entry repeats spotifyPerk, so the same item appears twice; its subtitle states the
    // grid should wrap to a third row here.
    PremiumPerksCardContent(
        logoRes = "twc_premium_logo",
        subscribeCtaText = "Go to the forecast",
        perksConfig = PremiumPerksCardConfig(
            title = "Premium Perks, all included",
            subtitle = "Five partners shown — verifies the grid wraps to a third row when an entry is added in Contentful.",
            perks = persistentListOf(
                spotifyPerk,
                outsidePlusPerk,
                viatorPerk,
                eighteenBirdiesPerk,
                spotifyPerk,
            ),
        ),
        onSubscribeClick = {},
    )
}

/** Six perks. */
@Preview(showBackground = true, widthDp = 360)
@Composable
private fun renderFullPerksPreview() {
    // All six entries are distinct, and two of them appear in no other preview, so this is the
    // only preview showing every perk.
    PremiumPerksCardContent(
        logoRes = "twc_premium_logo",
        subscribeCtaText = "Go to the forecast",
        perksConfig = PremiumPerksCardConfig(
            title = "Premium Perks, all included",
            subtitle = "An exclusive benefit for registered yearly Premium Plan subscribers — up to a \$211 value!",
            perks = persistentListOf(
                spotifyPerk,
                lonelyPlanetPerk,
                sleepCyclePerk,
                outsidePlusPerk,
                viatorPerk,
                eighteenBirdiesPerk,
            ),
        ),
        onSubscribeClick = {},
    )
}
