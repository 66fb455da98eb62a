/*
 * Composes the routines driver section from a RoutinesDriverSectionData. RoutinesDriverSection
 * picks one of three layouts from the routine list and the data's flags, and the private
 * composables below draw each one. A non-empty list gives a header, a horizontally scrolling row
 * of RoutinesDriverCard instances and, outside the top variant, an add button. An empty list
 * routes to RoutinesFtuUpsellState or RoutinesEmptyState, or to nothing for the top variant. Both
 * callbacks flow down unchanged: onSeeAllClick reaches only the section headers, while
 * onAddNewClick reaches every add or create button and the whole upsell card. The preview
 * functions at the end supply fixed routines and a PreviewResourceProvider built from the two maps
 * declared near the top.
 */
package com.weather.corgikit.sdui.rendernodes.routines

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeader
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButton
import com.weather.corgikit.sdui.designlib.uicontrols.subelements.CtaButtonStyle
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.ForceDarkTheme
import com.weather.resources.ForceLightTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.ResourceProvider
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.persistentListOf

import org.koin.androidx.compose.get

/**
 * Tag passed to the logger so this section's composition logs can be filtered apart from other
 * modules.
 */
private const val TAG = "RoutinesDriverSection"

/**
 * Name-to-drawable table handed to PreviewResourceProvider in every preview below, so name-based
 * drawable lookups, such as the upsell card's icon, resolve to these resources when rendered in a
 * preview.
 */
private val previewDrawables = mapOf(
    "routine" to R.drawable.routine,
    "repeat" to R.drawable.repeat,
    "ic_rain_drop" to R.drawable.ic_rain_drop,
    "ic_wind" to R.drawable.ic_wind,
    "ic_routine_uv_index" to R.drawable.ic_routine_uv_index,
    "ic_calendar" to R.drawable.routine,
)

/**
 * String keys mapped to fixed English text for the same preview provider; the {{...}} placeholders
 * are stored as raw templates here and nothing in this file fills them.
 */
private val previewStrings = mapOf(
    "Routine:nextDateTime" to "{{date}} \u2022 {{startTime}}-{{endTime}}",
    "Routine:nextDateTimeCompact" to "{{date}}, {{startTime}}-{{endTime}}",
    "Routine:timeRange" to "{{startTime}}-{{endTime}}",
    "Routine:highWeatherImpact" to "High chance of weather impact",
    "Routine:moderateWeatherImpact" to "Mild chance of weather impact",
    "Routine:lowWeatherImpact" to "Low chance of weather impact",
    "Routine:emptyStateBadgeLabel" to "NEW",
    "Routine:emptyStateTitle" to "Activities",
    "Routine:emptyStateDescription" to
        "Get tailored forecasts for your activities. We'll monitor the conditions and alert you when it matters.",
    "Routine:driverSectionSeeAll" to "See all",
    "Routine:yourUpcoming" to "Your upcoming",
)

/**
 * Driver section for the user's upcoming routines.
 *
 * Cards are laid out in a single LazyRow using spacedBy(8.dp), centered horizontally; each card is
 * 80% of the screen width, capped at 360.dp.
 *
 * With no routines, the first-time upsell or the empty state is shown instead; the top variant
 * shows nothing in that case.
 */
@Composable
internal fun RoutinesDriverSection(
    data: RoutinesDriverSectionData,
    onSeeAllClick: () -> Unit,
    onAddNewClick: () -> Unit,
    modifier: Modifier = Modifier,
    showSeeAll: Boolean = true,
    isFtu: Boolean = true,
    logger: Logger = get(),
) {
    // Runs on every composition of this function, so each recomposition adds another log line with
    // the title and routine count.
    logger.d(TAG, LoggingMetaTags.module) {
        "composition of RoutinesDriverSection: title=${data.title}, routines.size=${data.routines.size}"
    }
    // The emptiness check comes first, so an empty top variant returns before any upsell or
    // empty-state decision is made.
    if (data.routines.isEmpty()) {
        if (data.isTopVariant) {
            // Returning here emits nothing, so the section takes no space and the modifier is
            // never applied.
            return
        }
        // The upsell is chosen if either flag is false; only a registered user who has had
        // routines before gets the plain empty state. Example: isUserRegistered true with
        // hasEverHadRoutines false still gives the upsell.
        if (!data.isUserRegistered || !data.hasEverHadRoutines) {
            RoutinesFtuUpsellState(
                modifier = modifier,
                ctaTitle = data.addNewLabel,
                onClick = onAddNewClick,
                emptyStateBadgeLabel = data.emptyStateBadgeLabel,
                emptyStateTitle = data.emptyStateTitle,
                emptyStateDescription = data.emptyStateDescription,
                emptyStateIconName = data.emptyStateIconName,
                isGuest = isFtu,
            )
        } else {
            // The title falls back to data.title when emptyStateTitle is null. See-all is wired
            // only when showSeeAll is true, and RoutinesEmptyState then also drops the seeAllLabel
            // it receives as ctaTag.
            RoutinesEmptyState(
                title = data.emptyStateTitle ?: data.title,
                ctaTitle = data.addNewLabel,
                ctaTag = data.seeAllLabel,
                description = data.emptyStateDescription,
                modifier = modifier,
                onSeeAllClick = if (showSeeAll) onSeeAllClick else null,
                onClick = onAddNewClick,
                isGuest = isFtu,
            )
        }
    } else {
        // The non-empty layout stacks header, card row and optional add button top to bottom, with
        // the test tag marking this branch.
        Column(
            modifier = modifier
                .fillMaxWidth()
                .testTagId("routinesDriverSection"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The header key is upcomingTitle, not data.title. onClick and buttonText follow the
            // same showSeeAll flag, so the header never gets a label without a handler or a
            // handler without a label.
            ModuleSectionHeader(
                key = data.upcomingTitle,
                onClick = if (showSeeAll) onSeeAllClick else null,
                buttonText = if (showSeeAll) data.seeAllLabel else null,
                titleTestTag = "routines_section_see_all",
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Read from LocalConfiguration, so the width is recomputed when the configuration
            // changes, for example on rotation. Example: a 411dp screen gives 328.8dp, while a
            // 500dp screen gives 400dp, which is capped to 360dp. The cap therefore applies only
            // on screens wider than 450dp.
            val cardWidth =
                (LocalConfiguration.current.screenWidthDp.dp * 0.8f).coerceAtMost(360.dp)

            LazyRow(
                horizontalArrangement = Arrangement.spacedBy(
                    space = 8.dp,
                    alignment = Alignment.CenterHorizontally,
                ),
            ) {
                // Keying by routine.id keeps each card's composition tied to its routine when the
                // list changes order or size. Ids must be unique within the list, because a lazy
                // list rejects duplicate keys.
                items(
                    data.routines,
                    key = { routine -> routine.id },
                ) { item ->
                    RoutineItemCard(
                        item = item,
                        cardWidth = cardWidth,
                    )
                }
            }

            // The top variant shows only the header and cards; every other variant adds the add
            // button below a 16dp gap.
            if (data.isTopVariant.not()) {
                Spacer(modifier = Modifier.height(16.dp))

                // The plus icon is shown only when isFtu is true; the label and onAddNewClick are
                // passed either way.
                CtaButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTagId("routines_section_add_button"),
                    style = CtaButtonStyle.Secondary,
                    leadingContent = if (isFtu) { { Icon(imageVector = Icons.Default.Add, contentDescription = null) } } else null,
                    text = data.addNewLabel,
                    spacing = 8.dp,
                    onClick = onAddNewClick,
                )
            }
        }
    }
}

/**
 * One card of the section's row, at the width the row gives each card.
 */
@Composable
private fun RoutineItemCard(
    item: RoutineDriverItemData,
    cardWidth: Dp,
) {
    // The width is set from outside, so every card in the row has the same width regardless of its
    // content.
    RoutinesDriverCard(data = item, modifier = Modifier.width(cardWidth))
}

/**
 * Empty state for a user who has had routines before: a header, an optional description and a
 * create button. The header's button label comes from ctaTag and is passed only when a see-all
 * callback exists, so a null onSeeAllClick drops both. The leading plus icon appears only when
 * isGuest is true; the caller passes its isFtu flag here.
 */
@Composable
private fun RoutinesEmptyState(
    title: String,
    ctaTitle: String,
    ctaTag: String?,
    description: String?,
    onSeeAllClick: (() -> Unit)?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isGuest: Boolean = true,
) {
    // spacedBy(16.dp) puts the same gap between header, description and button. When description
    // is null, no gap is reserved for it, so the button sits 16dp under the header.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTagId("routines_section_empty"),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        ModuleSectionHeader(
            key = title,
            onClick = onSeeAllClick,
            buttonText = if (onSeeAllClick != null) ctaTag else null,
            titleTestTag = "routines_section_see_all",
        )

        if (description != null) {
            LocalizedText(
                description,
                style = AppTheme.typography.bodyMRegular,
                color = appColors.koala50,
            )
        }

        // Shares the test tag routines_section_create_button with the upsell card's button. The
        // two are never composed together, because they sit in opposite branches of the same if.
        CtaButton(
            modifier = Modifier
                .fillMaxWidth()
                .testTagId("routines_section_create_button"),
            style = CtaButtonStyle.Secondary,
            leadingContent = if (isGuest) { { Icon(imageVector = Icons.Default.Add, contentDescription = null) } } else null,
            text = ctaTitle,
            spacing = 8.dp,
            onClick = onClick,
        )
    }
}

/**
 * Full-width promotional card shown when the list is empty and the user is unregistered or has
 * never had routines. It is a Box of three layers: the background image, a Column of texts and a
 * phone image filling the image's area, and a CtaButton pinned to the bottom. Each optional text
 * is skipped when null, which moves the content below it up.
 */
@Composable
private fun RoutinesFtuUpsellState(
    ctaTitle: String,
    onClick: () -> Unit,
    emptyStateBadgeLabel: String?,
    emptyStateTitle: String?,
    emptyStateDescription: String?,
    emptyStateIconName: String?,
    modifier: Modifier = Modifier,
    isGuest: Boolean = true,
    resourceProvider: ResourceProvider = get(),
) {
    // Everything inside takes its colors and typography from the theme this wrapper provides,
    // whatever theme surrounds the section.
    ForceLightTheme {
        // clip comes before clickable, so the ripple and tap area follow the 16dp rounded corners.
        // Tapping anywhere on the card calls onClick, the same action as its button.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .clickable { onClick() }
                .testTagId("routines_section_ftu_upsell"),
        ) {
            // Sets the card's size together with the button, because the Column below uses
            // matchParentSize and does not add to it. Height follows width as width / 0.8747045,
            // so a 350dp-wide card is about 400dp tall. Crop fills that area without distortion.
            Image(
                painter = painterResource(R.drawable.routines_empty_state_background),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.8747045f),
                contentScale = ContentScale.Crop,
            )

            // matchParentSize gives the Column exactly the Box's measured area. The 72dp bottom
            // padding keeps its content above the strip where the CtaButton is aligned.
            Column(
                modifier = Modifier
                    .matchParentSize()
                    .padding(start = 16.dp, top = 17.dp, end = 16.dp, bottom = 72.dp),
            ) {
                // The badge and its 8dp spacer appear together or not at all, so a missing label
                // leaves no gap.
                if (emptyStateBadgeLabel != null) {
                    RoutinesEmptyStateBadge(label = emptyStateBadgeLabel)
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The icon row depends only on the title: with a null title the icon is skipped
                // even when emptyStateIconName is set.
                if (emptyStateTitle != null) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The icon name goes through the injected ResourceProvider to obtain a
                        // drawable id, so in previews it resolves from previewDrawables. The icon
                        // is drawn tinted pure white at 24dp.
                        Icon(
                            painter = painterResource(resourceProvider.drawable(emptyStateIconName)),
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                            tint = appColors.pureWhite,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        LocalizedText(
                            emptyStateTitle,
                            style = AppTheme.typography.headingH3,
                            color = appColors.pureWhite,
                        )
                    }
                    Spacer(modifier = Modifier.height(8.dp))
                }

                if (emptyStateDescription != null) {
                    LocalizedText(
                        emptyStateDescription,
                        style = AppTheme.typography.bodyMRegular,
                        color = Color.White,
                    )
                }

                // weight(1f) gives the phone image whatever height the texts leave inside the
                // padded Column, and Fit scales the image into that space, so longer texts shrink
                // it.
                Image(
                    painter = painterResource(R.drawable.routines_empty_state_phone_mock),
                    contentDescription = null,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth(),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Fit,
                )
            }

            // Drawn after the Column, so it sits on top of it. Because padding comes before
            // fillMaxWidth, the button spans the card width minus 32dp.
            CtaButton(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth()
                    .testTagId("routines_section_create_button"),
                style = CtaButtonStyle.PrimaryInverse,
                leadingContent = if (isGuest) { { Icon(imageVector = Icons.Default.Add, contentDescription = null) } } else null,
                text = ctaTitle,
                textStyle = AppTheme.typography.bodyMBold.copy(fontWeight = FontWeight.Bold),
                spacing = 8.dp,
                onClick = onClick,
            )
        }
    }
}

/**
 * Small rounded label. The background is applied before the padding, so the 0.9-alpha white fill
 * also covers the 8dp by 4dp inset around the text.
 */
@Composable
private fun RoutinesEmptyStateBadge(
    label: String,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .background(
                color = appColors.pureWhite.copy(alpha = 0.9f),
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = 8.dp, vertical = 4.dp),
    ) {
        LocalizedText(
            label,
            style = AppTheme.typography.captionSBold,
            color = appColors.panther,
        )
    }
}

// region Previews

@ScreenClasses
@Composable
fun RoutinesDriverSectionPreview() {
    // Three routines with High, Moderate and Low impact levels. At 80% width per card, they
    // overflow a phone-width preview, so the row has to scroll.
    val routines = persistentListOf(
        RoutineDriverItemData(
            id = "1",
            title = "Commute",
            location = "Tribeca, New York, NY",
            temperature = "40°",
            weatherIconCode = 12,
            precipitation = "90%",
            humidity = "75%",
            windSpeed = "18 mph",
            uvIndex = "UV 1",
            nextDate = "Mon, Feb 2, 2026",
            startTime = "7:00",
            endTime = "8:30 AM",
            isRecurring = true,
            impactLevel = ImpactLevel.High,
            isLoading = false,
        ),
        RoutineDriverItemData(
            id = "2",
            title = "Lunch Run",
            location = "Central Park, NY",
            temperature = "44°",
            weatherIconCode = 26,
            precipitation = "22%",
            humidity = "60%",
            windSpeed = "5 mph",
            uvIndex = "UV 2",
            nextDate = "Mon, Feb 2, 2026",
            startTime = "11:30 AM",
            endTime = "12:30 PM",
            isRecurring = true,
            impactLevel = ImpactLevel.Moderate,
            isLoading = false,
        ),
        RoutineDriverItemData(
            id = "3",
            title = "Kids Soccer Game",
            location = "Riverside Park, NY",
            temperature = "53°",
            weatherIconCode = 34,
            precipitation = "1%",
            humidity = "45%",
            windSpeed = "5 mph",
            uvIndex = "UV 5",
            nextDate = "Wed, Feb 4, 2026",
            startTime = "6:00 AM",
            endTime = "12:30 PM",
            isRecurring = true,
            impactLevel = ImpactLevel.Low,
            isLoading = false,
        ),
    )
    // Every preview wraps the section in PreviewDependencyProvider built from the two maps at the
    // top, so resource and string lookups by key have values outside the app.
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        // Only title, addNewLabel and routines are given. showSeeAll and isFtu default to true, so
        // the header gets its see-all handler and any add button carries the plus icon.
        RoutinesDriverSection(
            data = RoutinesDriverSectionData(
                title = "Upcoming activities",
                addNewLabel = "Add an activity",
                routines = routines,
            ),
            onSeeAllClick = {},
            onAddNewClick = {},
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverSectionEmptyPreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        // An empty routines list sends this preview down the empty-list branch. Whether it draws
        // the upsell or the plain empty state depends on the data class's defaults for the
        // registration and history flags.
        RoutinesDriverSection(
            data = RoutinesDriverSectionData(
                title = "Upcoming activities",
                addNewLabel = "Add an activity",
                routines = persistentListOf(),
            ),
            onSeeAllClick = {},
            onAddNewClick = {},
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverSectionEmptyDarkModePreview() {
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        // The dark theme wraps the section on a dove-colored Box; inside the upsell branch,
        // ForceLightTheme still overrides it.
        ForceDarkTheme {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors.dove),
            ) {
                RoutinesDriverSection(
                    data = RoutinesDriverSectionData(
                        title = "Upcoming activities",
                        addNewLabel = "Add an activity",
                        routines = persistentListOf(),
                    ),
                    onSeeAllClick = {},
                    onAddNewClick = {},
                )
            }
        }
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverSectionDarkModePreview() {
    // Two routines are enough to push the second card past the screen edge in dark mode.
    val routines = persistentListOf(
        RoutineDriverItemData(
            id = "1",
            title = "Commute",
            location = "Tribeca, New York, NY",
            temperature = "40°",
            weatherIconCode = 12,
            precipitation = "90%",
            humidity = "75%",
            windSpeed = "18 mph",
            uvIndex = "UV 1",
            nextDate = "Mon, Feb 2, 2026",
            startTime = "7:00",
            endTime = "8:30 AM",
            isRecurring = true,
            impactLevel = ImpactLevel.High,
            isLoading = false,
        ),
        RoutineDriverItemData(
            id = "2",
            title = "Lunch Run",
            location = "Central Park, NY",
            temperature = "44°",
            weatherIconCode = 26,
            precipitation = "22%",
            humidity = "60%",
            windSpeed = "5 mph",
            uvIndex = "UV 2",
            nextDate = "Mon, Feb 2, 2026",
            startTime = "11:30 AM",
            endTime = "12:30 PM",
            isRecurring = true,
            impactLevel = ImpactLevel.Moderate,
            isLoading = false,
        ),
    )
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        ForceDarkTheme {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(appColors.dove),
            ) {
                RoutinesDriverSection(
                    data = RoutinesDriverSectionData(
                        title = "Upcoming activities",
                        addNewLabel = "Add an activity",
                        routines = routines,
                    ),
                    onSeeAllClick = {},
                    onAddNewClick = {},
                )
            }
        }
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverSectionTopVariantPreview() {
    // isTopVariant is true with routines present, so only the header and card row render and the
    // add button is skipped.
    val routines = persistentListOf(
        RoutineDriverItemData(
            id = "1",
            title = "Commute",
            location = "Tribeca, New York, NY",
            temperature = "40°",
            weatherIconCode = 12,
            precipitation = "90%",
            humidity = "75%",
            windSpeed = "18 mph",
            uvIndex = "UV 1",
            nextDate = "Mon, Feb 2, 2026",
            startTime = "7:00",
            endTime = "8:30 AM",
            isRecurring = true,
            impactLevel = ImpactLevel.High,
            isLoading = false,
        ),
        RoutineDriverItemData(
            id = "2",
            title = "Lunch Run",
            location = "Central Park, NY",
            temperature = "44°",
            weatherIconCode = 26,
            precipitation = "22%",
            humidity = "60%",
            windSpeed = "5 mph",
            uvIndex = "UV 2",
            nextDate = "Mon, Feb 2, 2026",
            startTime = "11:30 AM",
            endTime = "12:30 PM",
            isRecurring = true,
            impactLevel = ImpactLevel.Moderate,
            isLoading = false,
        ),
    )
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        // seeAllLabel is given as one of the string keys listed in previewStrings, rather than as
        // display text.
        RoutinesDriverSection(
            data = RoutinesDriverSectionData(
                title = "Your upcoming",
                addNewLabel = "Add an activity",
                routines = routines,
                seeAllLabel = "Routine:driverSectionSeeAll",
                isTopVariant = true,
            ),
            onSeeAllClick = {},
            onAddNewClick = {},
        )
    }
}

@ScreenClasses
@Composable
fun RoutinesDriverSectionSingleCardPreview() {
    // A single routine with uvIndex and isRecurring left at their defaults, showing one card alone
    // in the row.
    val routines = persistentListOf(
        RoutineDriverItemData(
            id = "1",
            title = "Morning Run",
            location = "Central Park, NY",
            temperature = "52°",
            weatherIconCode = 26,
            precipitation = "0%",
            humidity = "45%",
            windSpeed = "8 mph",
            nextDate = "",
            startTime = "6:00",
            endTime = "7:00 AM",
            impactLevel = ImpactLevel.Moderate,
            isLoading = false,
        ),
    )
    PreviewDependencyProvider(
        resourceProvider = PreviewResourceProvider(
            drawables = previewDrawables,
            strings = previewStrings,
        ),
    ) {
        // showSeeAll false passes null for both the header's click handler and its button label,
        // so only the title remains.
        RoutinesDriverSection(
            data = RoutinesDriverSectionData(
                title = "Upcoming activities",
                addNewLabel = "Add an activity",
                routines = routines,
            ),
            onSeeAllClick = {},
            onAddNewClick = {},
            showSeeAll = false,
        )
    }
}

// endregion Previews
