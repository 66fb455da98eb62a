/*
 * Shows a modal shelf of premium partner perks: a header icon, a two-column grid of perk tiles, a
 * centered title and body, and a call-to-action button pinned to the bottom.
 * PremiumPerksCardContent splits the perks in PremiumPerksCardConfig into rows of two and draws
 * each one with PerkTile. Both composables turn drawable names into resources through
 * LocalResourceProvider. The previews supply a PreviewResourceProvider backed by previewDrawables,
 * so every name used by the sample perks and the header icon must be a key in that map. The button
 * either runs the caller's primary action or dismisses the modal.
 */
package com.weather.corgikit.sdui.rendernodes.subscription

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.globals.ModalScaffold
import com.weather.corgikit.sdui.designlib.globals.ModalShelfConfig
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModal
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.appColors
import com.weather.resources.LocalTypography
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf

/**
 * Renders the perks modal. The header icon comes from the headerIcon parameter, while the perks,
 * title and body come from config. The button runs onPrimaryAction when one is given; otherwise it
 * calls onDismiss and then closes the modal.
 */
@Composable
fun PremiumPerksCardContent(
    headerIcon: String,
    buttonText: String,
    config: PremiumPerksCardConfig,
    onDismiss: () -> Unit,
    onPrimaryAction: (() -> Unit)? = null
) {
    // Read during composition because a CompositionLocal cannot be read from the non-composable
    // click lambda below, which captures this value instead.
    val modal = LocalModal.current
    // Bottom padding is the navigation bar's bottom inset plus 36dp, which keeps the content clear
    // of the system bar. For example, a 48dp inset gives 84dp of padding.
    val ninetyPercentBottomInset = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding() + 36.dp
    ModalScaffold(
        shelfConfig = ModalShelfConfig(),
        testTag = "premiumWalkthrough",
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = ninetyPercentBottomInset
        )
    ) {
        // Supplies maxHeight for the scrolling column and acts as the parent that lets the button
        // column be aligned over it at the bottom.
        BoxWithConstraints(
            modifier = Modifier.fillMaxSize()
        ) {
            // The height is fixed to the available maxHeight so the scroll viewport matches the
            // shelf's space. The padding comes after verticalScroll, so it adds 88dp to the end of
            // the scrolled content, letting the last text scroll up past the button that overlays
            // the bottom.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(maxHeight)
                    .verticalScroll(rememberScrollState())
                    .padding(bottom = 88.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is a fixed 114x31dp. Color.Unspecified disables tinting, so the
                // drawable keeps its own colors.
                Icon(
                    painter = painterResource(LocalResourceProvider.current.drawable(headerIcon)),
                    modifier = Modifier.size(
                        width = 114.dp,
                        height = 31.dp
                    ),
                    contentDescription = null,
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.height(24.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Groups the perks two per row. For example, five perks become rows of 2, 2
                    // and 1, and an empty list draws no rows. Each tile has weight 1f, so the two
                    // tiles in a full row split the width equally.
                    config.perks.chunked(2).forEach { rowPerks ->
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.spacedBy(12.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            rowPerks.forEach { perk ->
                                PerkTile(
                                    entry = perk,
                                    modifier = Modifier
                                        .weight(1f)
                                        .padding(8.dp),
                                )
                            }
                            // Keeps a lone tile in the last row at half width
                            if (rowPerks.size == 1) {
                                Spacer(modifier = Modifier.weight(1f))
                            }
                        }
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
                LocalizedText(
                    text = config.title,
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTypography.current.titleLarge,
                    color = appColors.panther,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(12.dp))
                LocalizedText(
                    text = config.body,
                    modifier = Modifier.fillMaxWidth(),
                    style = LocalTypography.current.bodyMRegular,
                    color = appColors.panther,
                    textAlign = TextAlign.Center
                )
            }

            // Declared after the scrolling column, so it is drawn on top of it at the bottom edge.
            // The opaque dove background hides any content scrolling underneath.
            Column(
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(appColors.dove)
                    .padding(top = 16.dp, bottom = 16.dp)
            ) {
                // When onPrimaryAction is non-null it replaces the dismiss lambda entirely, so
                // neither onDismiss nor modal.dismiss runs on click.
                CtaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("walkthroughPrimaryButton"),
                    Modifier.fillMaxWidth(),
                    style = CtaButtonStyle.PrimaryAlt,
                    text = buttonText,
                    // Without a primary action the button dismisses the modal
                    onClick = onPrimaryAction ?: {
                        // The caller's onDismiss is called before the modal itself is closed.
                        onDismiss()
                        modal.dismiss()
                    }
                )
            }
        }
    }
}

/**
 * Maps the string drawable names used in the previews to resource ids for PreviewResourceProvider.
 * Each key must match a headerIcon, backgroundDrawable or logoDrawable value used below.
 */
private val previewDrawables = mapOf(
    "twc_premium_logo" to R.drawable.twc_logo_ad_free,
    "premium_walkthrough_partner_spotify_bg" to R.drawable.premium_walkthrough_partner_spotify_bg,
    "premium_walkthrough_partner_spotify_logo" to R.drawable.partner_icon_spotify,
    "premium_walkthrough_partner_outsideplus_bg" to R.drawable.premium_walkthrough_partner_outsideplus_bg,
    "premium_walkthrough_partner_outsideplus_logo" to R.drawable.partner_icon_outside_plus,
    "premium_walkthrough_partner_viator_bg" to R.drawable.premium_walkthrough_partner_viator_bg,
    "premium_walkthrough_partner_viator_logo" to R.drawable.partner_icon_viator,
    "premium_walkthrough_partner_18birdies_bg" to R.drawable.premium_walkthrough_partner_18birdies_bg,
    "premium_walkthrough_partner_18birdies_logo" to R.drawable.partner_icon_18birdies,
    "premium_walkthrough_partner_lonelyplanet_bg" to R.drawable.premium_walkthrough_partner_lonelyplanet_bg,
    "premium_walkthrough_partner_lonelyplanet_logo" to R.drawable.partner_icon_lonelyplanet,
    "premium_walkthrough_partner_sleepcycle_bg" to R.drawable.premium_walkthrough_partner_sleepcycle_bg,
    "premium_walkthrough_partner_sleepcycle_logo" to R.drawable.partner_icon_sleepcycle,
)

/**
 * A sample perk for the previews. backgroundDrawable and logoDrawable are keys in
 * previewDrawables. PerkTile renders label through LocalizedText and does not read
 * localizationKey.
 */
private val spotifyPerk = PerkEntry(
    backgroundDrawable = "premium_walkthrough_partner_spotify_bg",
    logoDrawable = "premium_walkthrough_partner_spotify_logo",
    label = "Up to 4 months free",
    analyticsId = "spotify",
)

private val outsidePlusPerk = PerkEntry(
    backgroundDrawable = "premium_walkthrough_partner_outsideplus_bg",
    logoDrawable = "premium_walkthrough_partner_outsideplus_logo",
    label = "Get outside more with 45% off",
    analyticsId = "outside_plus",
)

private val viatorPerk = PerkEntry(
    backgroundDrawable = "premium_walkthrough_partner_viator_bg",
    logoDrawable = "premium_walkthrough_partner_viator_logo",
    label = "Enjoy 15% off experiences",
    analyticsId = "viator",
)

private val eighteenBirdiesPerk = PerkEntry(
    backgroundDrawable = "premium_walkthrough_partner_18birdies_bg",
    logoDrawable = "premium_walkthrough_partner_18birdies_logo",
    label = "30% off + 1 week free. Play better.",
    analyticsId = "18birdies",
)

/**
 * PerkTile passes this label to LocalizedText unchanged, bracketed prefix included.
 */
private val lonelyPlanetPerk = PerkEntry(
    backgroundDrawable = "premium_walkthrough_partner_lonelyplanet_bg",
    logoDrawable = "premium_walkthrough_partner_lonelyplanet_logo",
    label = "[[boldText:Whale3:PureWhite_Constant|NEW ▶]] Let's plan your trip and get 25% off",
    analyticsId = "lonelyplanet",
)

private val sleepCyclePerk = PerkEntry(
    backgroundDrawable = "premium_walkthrough_partner_sleepcycle_bg",
    logoDrawable = "premium_walkthrough_partner_sleepcycle_logo",
    label = "[[boldText:Whale3:PureWhite_Constant|NEW ▶]] Get 30% off (incl. 7-day free trial)",
    analyticsId = "sleepcycle",
)

/**
 * The previews cover three, four, five and six perks. Odd counts leave a lone tile in the last row
 * next to a weighted spacer, while even counts fill every row.
 */
@ScreenClasses
@Composable
fun PremiumPerksCardContentThreePerksPreview() {
    // Wraps the content in a resource provider backed by previewDrawables, so
    // LocalResourceProvider.current.drawable can resolve the sample drawable names.
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables)) {
        PremiumPerksCardContent(
            headerIcon = "twc_premium_logo",
            buttonText = "Continue to Premium",
            config = PremiumPerksCardConfig(
                perks = persistentListOf(
                    spotifyPerk,
                    sleepCyclePerk,
                    lonelyPlanetPerk,
                ),
                title = "Get ready with your premium perks.",
                body = "Your offers from your favorite partners are on the way as a thank you for joining. Look out for your exclusive deals when they arrive."
            ),
            onDismiss = {},
            onPrimaryAction = {}
        )
    }
}

@ScreenClasses
@Composable
fun PremiumPerksCardContentFourPerksPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables)) {
        PremiumPerksCardContent(
            headerIcon = "twc_premium_logo",
            buttonText = "Continue to Premium",
            config = PremiumPerksCardConfig(
                perks = persistentListOf(
                    spotifyPerk,
                    outsidePlusPerk,
                    lonelyPlanetPerk,
                    sleepCyclePerk,
                ),
                title = "Get ready with your premium perks.",
                body = "Your offers from your favorite partners are on the way as a thank you for joining. Look out for your exclusive deals when they arrive."
            ),
            onDismiss = {},
            onPrimaryAction = {}
        )
    }
}

@ScreenClasses
@Composable
fun PremiumPerksCardContentFivePerksPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables)) {
        PremiumPerksCardContent(
            headerIcon = "twc_premium_logo",
            buttonText = "Continue to Premium",
            config = PremiumPerksCardConfig(
                perks = persistentListOf(
                    spotifyPerk,
                    outsidePlusPerk,
                    lonelyPlanetPerk,
                    sleepCyclePerk,
                    eighteenBirdiesPerk,
                ),
                title = "Get ready with your premium perks.",
                body = "Your offers from your favorite partners are on the way as a thank you for joining. Look out for your exclusive deals when they arrive."

            ),
            onDismiss = {},
            onPrimaryAction = {}
        )
    }
}

@ScreenClasses
@Composable
fun PremiumPerksCardContentSixPerksPreview() {
    PreviewDependencyProvider(PreviewResourceProvider(previewDrawables)) {
        PremiumPerksCardContent(
            headerIcon = "twc_premium_logo",
            buttonText = "Continue to Premium",
            config = PremiumPerksCardConfig(
                perks = persistentListOf(
                    spotifyPerk,
                    outsidePlusPerk,
                    lonelyPlanetPerk,
                    sleepCyclePerk,
                    eighteenBirdiesPerk,
                    viatorPerk,
                ),
                title = "Stay on the air al fine dine.",
                body = "From entertainment to exclusive eats, your partner offers are on their way as our thank you for joining Premium."
            ),
            onDismiss = {},
            onPrimaryAction = {}
        )
    }
}

/**
 * Draws one perk: a rounded banner with a cropped background image and a centered white badge
 * holding the partner logo, followed by the label text. The caller's modifier sets its width, and
 * the banner's height follows from that width.
 */
@Composable
private fun PerkTile(
    entry: PerkEntry,
    modifier: Modifier = Modifier,
) {
    // Read once here and used to resolve both the background drawable and the logo drawable.
    val resources = LocalResourceProvider.current

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
    ) {
        // The height is derived from the width through the aspect ratio. For example, a 300dp-wide
        // tile gets a banner about 140dp tall (300 / 2.142857). The clip rounds the corners of the
        // cropped background image to a 12dp radius.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.142857f)
                .clip(RoundedCornerShape(12.dp)),
            contentAlignment = Alignment.Center,
        ) {
            // Crop scales the background to cover the whole banner and trims whatever overflows.
            Image(
                painter = painterResource(resources.drawable(entry.backgroundDrawable)),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop,
            )
            // The badge is 75% of the banner's width and 48% of its height. A 300x140dp banner
            // gives a badge of 225x67.2dp. The padding is applied after the background, so the
            // white fill covers the padding and the logo sits 8dp in from each side.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.75f)
                    .fillMaxHeight(0.48f)
                    .clip(RoundedCornerShape(8.dp))
                    .background(Color.White)
                    .padding(horizontal = 8.dp),
                contentAlignment = Alignment.Center,
            ) {
                // Fit scales the whole logo to fit inside the badge without cropping, unlike the
                // Crop used for the background.
                Image(
                    painter = painterResource(resources.drawable(entry.logoDrawable)),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit,
                )
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Uses a SemiBold copy of the body style so the label stands out from the regular body
        // text below the grid.
        LocalizedText(
            text = entry.label,
            modifier = Modifier.fillMaxWidth(),
            style = LocalTypography.current.bodyMRegular.copy(fontWeight = FontWeight.SemiBold),
            color = appColors.panther,
            textAlign = TextAlign.Center,
        )
    }
}
