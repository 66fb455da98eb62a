/*
 * Renders a fixed-size Compose card for one well-being topic. It layers a background colour and
 * image, then draws an icon, a title with a trailing arrow, a two-line description, a risk tag
 * whose height depends on the measured label width, and an optional sponsored ad. WellBeingCard
 * reads ad visibility from app state and foreground status from LocalModalStatus, and hands both
 * to the ad view. RiskLevel.toRisk sorts a risk title into a Risk bucket, and the sample
 * WellBeingCardData values feed the preview composables.
 */
package com.weather.corgikit.sdui.rendernodes.wellbeing

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.sdui.designlib.utils.elements.InlineContent
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.designlib.utils.elements.RiskTag
import com.weather.corgikit.sdui.rendernodes.risk.Risk
import com.weather.corgikit.sdui.utils.MeasureUnconstrainedViewWidth
import com.weather.corgikit.view.LocalModalStatus
import com.weather.util.ui.LocalStringProvider
import com.weather.helios.AdParameters
import com.weather.helios.AdUnit
import com.weather.helios.ui.AdViewCompose
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.RewriteTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Stacks the four sample cards in one column inside RewriteTheme, so every topic's colours and
 * risk labels can be compared side by side.
 */
@Composable
fun AllWellBeingCardPreview() {
    RewriteTheme {
        Column {
            WellBeingCard(
                data = allergiesExample,
                onCardClick = {}
            )
            WellBeingCard(
                data = coldFluExample,
                onCardClick = {}
            )
            WellBeingCard(
                data = skinHealthExample,
                onCardClick = {}
            )
            WellBeingCard(
                data = breathingExample,
                onCardClick = {}
            )
        }
    }
}

/**
 * Shows a single card with 10dp of padding and, unlike AllWellBeingCardPreview, does not wrap it
 * in RewriteTheme.
 */
@Composable
fun WellBeingCardPreview(
    state: WellBeingCardData
) {
    Box(modifier = Modifier.padding(10.dp), contentAlignment = Alignment.TopStart) {
        WellBeingCard(
            data = state,
            onCardClick = {}
        )
    }
}

/**
 * Builds the card from data alone and keeps no state of its own. onCardClick fires for a tap
 * anywhere on the card, and the ad is drawn only when data carries a non-blank spotlightAd.
 */
@Composable
@Suppress("LongMethod")
fun WellBeingCard(
    modifier: Modifier = Modifier,
    data: WellBeingCardData,
    onCardClick: () -> Unit,
) {
    // Ads count as visible only when the user has no subscriptions. The value is read through
    // rememberAppStateValue, so the card recomposes when it changes.
    val isAdVisible by rememberAppStateValue { !hasSubscriptions() }
    // collectAsState turns the foreground flow into Compose state, so a modal opening or closing
    // recomposes the card and updates what the ad view reads.
    val inForeground by LocalModalStatus.current.isInForeground.collectAsState()

    // clickable comes after the size modifiers, so the tappable area is the full 160x250dp card.
    val cardModifier = modifier.height(250.dp).width(160.dp).clickable(onClick = onCardClick)

    // The tag embeds the page type key, which keeps each topic's card separately addressable in UI
    // tests even when several cards are on screen.
    Card(
        modifier = cardModifier.testTagId("wellBeingCardForecast_${data.wellBeingPageType.key}"),
        shape = RoundedCornerShape(16.dp),
    ) {
        Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
            // The colour layer is drawn first and the image over it, so bgColor shows wherever the
            // image is transparent or has not loaded.
            Spacer(modifier = Modifier.matchParentSize().background(data.bgColor))
            AsyncImage(data.bgUrl, contentDescription = null, modifier = Modifier.matchParentSize())

            // SpaceBetween pins the icon block to the top. When an ad is present it sits at the
            // bottom and the text block lands between them; with no ad the text block sits at the
            // bottom.
            Column(
                modifier = Modifier.fillMaxHeight().padding(start = 16.dp, top = 16.dp, bottom = 16.dp, end = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AsyncImage(
                        data.iconUrl,
                        contentDescription = "icon",
                        modifier = Modifier
                            .padding(start = 0.dp, top = 0.dp)
                            .size(24.dp, 24.dp)
                            .testTagId("wellBeingIcon"),
                    )
                }

                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A null title or description is skipped entirely, and the remaining items
                    // move up to fill the space.
                    data.title?.let { WellBeingCardTitle(it) }
                    data.description?.let {
                        LocalizedText(
                            it,
                            modifier = Modifier
                                .padding(bottom = 8.dp)
                                .testTagId("wellBeingDescription"),
                            style = AppTheme.typography.bodyMRegular,
                            color = appColors.pureWhite,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                    // With no risk level, color is null and the label is an empty string, so the
                    // tag is still drawn but carries no text.
                    val color = data.riskLevel?.getRiskColor()
                    val riskDescription = data.riskLevel?.riskDescription?.let {
                        LocalStringProvider.current.string(it)
                    } ?: ""

                    // The label is first measured at unconstrained width in the captionMBold
                    // style, and that width then picks the tag height. For example, a label
                    // measuring exactly 96dp gets the 36dp tag.
                    MeasureUnconstrainedViewWidth(
                        {
                            Text(riskDescription, style = AppTheme.typography.captionMBold)
                        }
                    ) { width ->
                        // Labels that need 96dp or more get the taller tag
                        val tagSize = if (width < 96.dp) 24.dp else 36.dp
                        RiskTag(
                            modifier = Modifier.height(tagSize),
                            riskDescription.uppercase(),
                            color,
                            appColors.pureWhite
                        )
                    }
                }
                // The contract on isNullOrBlank lets data.spotlightAd be passed below as a
                // non-null String.
                if (!data.spotlightAd.isNullOrBlank()) {
                    // Visibility and foreground status are passed as lambdas, so the ad view reads
                    // the current state values each time it calls them rather than values captured
                    // once.
                    AdViewCompose(
                        modifier = Modifier.testTagId("sponsoredAd"),
                        adParameters = AdParameters(AdUnit(data.spotlightAd)),
                        showAdsProvider = { isAdVisible },
                        isInForegroundProvider = { inForeground }
                    )
                }
            }
        }
    }
}

/**
 * LocalizedText hands the translated title to inlineContent, which appends a right-arrow icon
 * after the text so the arrow follows the last word even when the title wraps.
 */
@Composable
private fun WellBeingCardTitle(transltedText: String) {
    LocalizedText(
        transltedText,
        modifier = Modifier
            .padding(bottom = 6.dp)
            .testTagId("wellBeingTitle"),
        style = AppTheme.typography.headingH3,
        color = appColors.pureWhite,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        inlineContentFor = { translated ->
            val renderedText = buildAnnotatedString {
                append(translated)
                // The id must match the key of the map below, or the placeholder gets no content.
                // "[icon]" is the alternate text used in place of the icon.
                appendInlineContent("inlineContent", "[icon]")
            }
            InlineContent(
                renderedText,
                mapOf(
                    "inlineContent" to InlineTextContent(
                        Placeholder(20.sp, 20.sp, PlaceholderVerticalAlign.Center)
                    ) {
                        Icon(
                            Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            tint = appColors.pureWhite
                        )
                    }
                )
            )
        },
    )
}

/**
 * Previews the title alone, which shows how the inline arrow sits after a short one-word title.
 */
@Composable
fun WellBeingCardTitlePreview() {
    RewriteTheme {
        WellBeingCardTitle("Breathing")
    }
}

/**
 * Lowercases the title and looks it up in a fixed table. A null title returns null before the
 * table is built. Example: "Very High" becomes "very high" and maps to Risk.VeryHigh, while trend
 * words such as "steady" map to Risk.Neutral.
 */
fun RiskLevel.toRisk(): Risk? {
    val safeId = title?.lowercase() ?: return null
    val lookup = mapOf(
        "decreasing" to Risk.Neutral,
        "increasing" to Risk.Neutral,
        "steady" to Risk.Neutral,
        "low" to Risk.Low,
        "very low" to Risk.Low,
        "minimal" to Risk.Low,
        "good" to Risk.Low,
        "very good" to Risk.Low,
        "moderate" to Risk.Moderate,
        "fair" to Risk.Moderate,
        "poor" to Risk.High,
        "very poor" to Risk.High,
        "high" to Risk.High,
        "very high" to Risk.VeryHigh,
        "extreme" to Risk.VeryHigh,
    )

    // Any title not in the table, including one with extra spaces, returns null rather than a
    // default bucket.
    return lookup[safeId]
}

/**
 * Sample data for the previews. Its description is null, while the other samples set one.
 */
val allergiesExample = WellBeingCardData(
    bgColor = LightColors.iguana80,
    bgUrl = "https://assets.example/wellbeing/backgrounds/bg_allergies.png",
    iconUrl = "https://assets.example/wellbeing/icons/allergies_icon.png",
    title = "Allergies",
    description = null,
    riskLevel = RiskLevel(
        title = "very low",
        isToday = true
    ),
    sponsor = "Sponsored by",
    wellBeingPageType = WellBeingPageType.Allergy
)

/**
 * With the title "minimal", toRisk would give Risk.Low.
 */
val coldFluExample = WellBeingCardData(
    bgColor = LightColors.bluebird50,
    bgUrl = "https://assets.example/wellbeing/backgrounds/bg_coldflu.png",
    iconUrl = "https://assets.example/wellbeing/icons/cold_flu_icon.png",
    title = "Cold & Flu",
    description = "Overall Risk",
    riskLevel = RiskLevel(
        title = "minimal",
        isToday = true
    ),
    sponsor = "Sponsored by",
    wellBeingPageType = WellBeingPageType.ColdAndFlu
)

/**
 * With the title "very poor", toRisk would give Risk.High.
 */
val skinHealthExample = WellBeingCardData(
    bgColor = LightColors.iguana50,
    bgUrl = "https://assets.example/wellbeing/backgrounds/bg_coldflu.png",
    iconUrl = "https://assets.example/wellbeing/icons/cold_flu_icon.png",
    title = "Skin Health",
    description = "Dry Skin Index",
    riskLevel = RiskLevel(
        title = "very poor",
        isToday = true
    ),
    sponsor = "Sponsored by",
    wellBeingPageType = WellBeingPageType.SkinHealth
)

/**
 * With the title "extreme", toRisk would give Risk.VeryHigh, the highest bucket in the table.
 */
val breathingExample = WellBeingCardData(
    bgColor = LightColors.jellyFish50,
    bgUrl = "https://assets.example/wellbeing/backgrounds/bg_coldflu.png",
    iconUrl = "https://assets.example/wellbeing/icons/cold_flu_icon.png",
    title = "Breathing",
    description = "Breathing Index",
    riskLevel = RiskLevel(
        title = "extreme",
        isToday = true
    ),
    sponsor = "Sponsored by",
    wellBeingPageType = WellBeingPageType.Breathing
)
