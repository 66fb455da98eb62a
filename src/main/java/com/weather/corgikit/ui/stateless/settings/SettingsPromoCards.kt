/*
 * Two stateless composables draw tappable promo cards for a settings screen. Each one builds a
 * full-width rounded row with a weighted text column and a trailing chevron. The background comes
 * from the app colors and flips on the dark-system-UI flag. Taps go straight to the data object's
 * onTap. Private spacing constants keep both cards aligned, and the previews below wrap each
 * variant in SettingsSurface for visual checks.
 */
package com.weather.corgikit.ui.stateless.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId

/**
 * Read from the light palette whatever the theme, so it only takes effect in the light branch of
 * SubscriptionPlanCard; the dark branch uses elephant30 instead.
 */
private val AccentSubtleColor = LightColors.whale15

/** Padding inside promo cards. */
private val CardPadding = 16.dp

/** Border width for promo cards. */
private val CardBorderWidth = 1.dp

/** Chevron icon size. */
private val CardChevronSize = 20.dp

/** Title-to-description spacing within SubscriptionPlanCard. */
private val TitleDescriptionSpacing = 8.dp

/** Spacing between stacked elements (badge, title, subtext). */
private val StackedSpacing = 6.dp

/** Content-to-chevron gap. */
private val ContentChevronSpacing = 8.dp

/**
 * Promotional card for special offers (e.g., 50% off upgrade).
 * Neutral-toned border with secondary container fill and chevron on the right.
 */
@Composable
fun SpecialOfferCard(
    data: SpecialOfferCardData,
    modifier: Modifier = Modifier,
) {
    // One shape value feeds both clip and border, so the fill, the ripple and the outline share
    // the same corners.
    val shape = AppTheme.shapes.large
    // When useDarkSystemUI is true the card uses koala70, otherwise secondaryContainer, while the
    // koala20 border stays the same in both modes.
    val backgroundColor =
        if (getAppColors().useDarkSystemUI) {
            getAppColors().koala70
        } else {
            getAppColors().secondaryContainer
        }

    // Modifier order matters here. The caller's modifier comes first so its size limits apply
    // outside the card. clip comes before background and clickable so the fill and ripple stay
    // inside the rounded shape. border comes after background so it draws on top. padding comes
    // after clickable so the 16dp inset is also tappable. The test tag embeds data.key, so a card
    // with key "adFreeWeather50" is tagged "specialOfferCard_adFreeWeather50".
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(shape)
                .background(backgroundColor)
                .border(
                    width = CardBorderWidth,
                    color = getAppColors().koala20,
                    shape = shape,
                ).clickable(
                    role = Role.Button,
                    onClick = data.onTap,
                ).padding(CardPadding)
                .testTagId("specialOfferCard_${data.key}"),
        horizontalArrangement = Arrangement.spacedBy(ContentChevronSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f gives the column all the width left after the 20dp chevron and the 8dp gap, so
        // long titles wrap instead of pushing the chevron out.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(StackedSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // A badge renders only when it is non-null and not blank, so "" or "  " produce
            // nothing, and spacedBy adds no 6dp gap for a child that is absent.
            data.badge
                ?.takeIf { it.isNotBlank() }
                ?.let { badge ->
                    SettingsStatusBadge(text = badge, testTag = "badge")
                }
            LocalizedText(
                text = data.title,
                modifier = Modifier.testTagId("label"),
                style = AppTheme.typography.titleSmall,
                color = getAppColors().panther,
            )
            // Subtext follows the same rule as the badge: null or whitespace-only text is skipped
            // entirely.
            data.subtext
                ?.takeIf { it.isNotBlank() }
                ?.let { subtext ->
                    LocalizedText(
                        text = subtext,
                        modifier = Modifier.testTagId("subtext"),
                        style = AppTheme.typography.bodyMRegular,
                        color = getAppColors().panther,
                    )
                }
        }
        // The chevron has a null content description, so accessibility services skip it and
        // announce the row, which carries Role.Button.
        Icon(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
            modifier =
                Modifier
                    .size(CardChevronSize)
                    .testTagId("chevronIcon"),
            tint = getAppColors().panther,
        )
    }
}

/**
 * Promotional card for subscription plans (e.g., See ad-free Weather).
 * Solid accent-subtle background with chevron on the right.
 */
@Composable
fun SubscriptionPlanCard(
    data: SubscriptionPlanCardData,
    modifier: Modifier = Modifier,
) {
    val shape = AppTheme.shapes.large
    // In dark mode the card uses elephant30; in light mode it uses the fixed whale15 accent.
    // Unlike SpecialOfferCard, this card has no border.
    val backgroundColor =
        if (getAppColors().useDarkSystemUI) {
            getAppColors().elephant30
        } else {
            AccentSubtleColor
        }

    // SpaceBetween leaves no spare room to distribute here, because the weighted column takes up
    // all the free width, so the chevron sits flush at the trailing edge.
    Row(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(shape)
                .background(backgroundColor)
                .clickable(
                    role = Role.Button,
                    onClick = data.onTap,
                ).padding(CardPadding)
                .testTagId("subscriptionPlanCard"),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Top arrangement adds no spacing between children, which is why the title and description
        // are separated by an explicit Spacer.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                text = data.title,
                modifier = Modifier.testTagId("title"),
                style = AppTheme.typography.headingH4,
                color = getAppColors().panther,
            )
            // This 8dp spacer is always present, because both title and description are required
            // fields here.
            Spacer(modifier = Modifier.height(TitleDescriptionSpacing))
            LocalizedText(
                text = data.description,
                modifier = Modifier.testTagId("description"),
                style = AppTheme.typography.bodyMRegular,
                color = getAppColors().koala60,
            )
        }
        // Same decorative chevron as SpecialOfferCard, with no semantics of its own.
        Icon(
            painter = painterResource(R.drawable.chevron_right),
            contentDescription = null,
            modifier =
                Modifier
                    .size(CardChevronSize)
                    .testTagId("chevronIcon"),
            tint = getAppColors().panther,
        )
    }
}

// region Previews

@ScreenClasses
@Composable
fun SpecialOfferCardTitleOnlyPreview() {
    SettingsSurface {
        // Title only, with no badge or subtext, so the column holds just the label and the card is
        // at its shortest.
        SpecialOfferCard(
            data =
                SpecialOfferCardData(
                    key = "adFreeWeatherSimple",
                    title = "See ad-free Weather",
                ),
        )
    }
}

@ScreenClasses
@Composable
fun SpecialOfferCardLongTitlePreview() {
    SettingsSurface {
        // A very long title checks wrapping inside the weighted column; the subtext then stacks
        // 6dp below it.
        SpecialOfferCard(
            data =
                SpecialOfferCardData(
                    key = "adFreeWeatherLongTitle",
                    title =
                        "See ad-free Weather and Severe Weather Warning with this limited time offer that is expiring soon",
                    subtext = "Only $5 per month with annual billing",
                ),
        )
    }
}

@ScreenClasses
@Composable
fun SubscriptionPlanCardPreview() {
    SettingsSurface {
        // A short title and description show the basic plan layout on the light or dark fill.
        SubscriptionPlanCard(
            data =
                SubscriptionPlanCardData(
                    title = "Plus Plan",
                    description = "Weather, Alerts/Severe Weather",
                ),
        )
    }
}

@ScreenClasses
@Composable
fun SubscriptionPlanCardLongTierPreview() {
    SettingsSurface {
        // A longer description checks how body text wraps beside the chevron.
        SubscriptionPlanCard(
            data =
                SubscriptionPlanCardData(
                    title = "Personal+ Plan",
                    description = "Ads, Weather, Sample TV app on streaming devices",
                ),
        )
    }
}

@ScreenClasses
@Composable
fun SubscriptionPlanCardAdFreePreview() {
    SettingsSurface {
        // Ad-free copy with a description that may span two lines.
        SubscriptionPlanCard(
            data =
                SubscriptionPlanCardData(
                    title = "See ad-free Weather",
                    description = "Remove ads from your weather and alert experience",
                ),
        )
    }
}

@ScreenClasses
@Composable
fun SpecialOfferCardsPreview() {
    SettingsSurface {
        // Stacks both card styles with a 16dp gap so their fills, borders and type sizes can be
        // compared side by side.
        Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
            SpecialOfferCard(
                data =
                    SpecialOfferCardData(
                        key = "adFreeWeather50",
                        title = "50% Off See ad-free Weather",
                        subtext = "Upgrade now to save $500 a year",
                    ),
            )
            SubscriptionPlanCard(
                data =
                    SubscriptionPlanCardData(
                        title = "Plus Plan",
                        description = "Weather, Alerts/Severe Weather",
                    ),
            )
            SubscriptionPlanCard(
                data =
                    SubscriptionPlanCardData(
                        title = "Personal+ Plan",
                        description = "Ads, Weather, Sample TV app on streaming devices",
                    ),
            )
        }
    }
}

// endregion
