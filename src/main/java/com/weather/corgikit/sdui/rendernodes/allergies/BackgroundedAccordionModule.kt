/*
 * Renders a numbered accordion of allergy tips where clicking a row opens it and closes any other,
 * optionally followed by a sponsorship ad slot. The module maps its items to AllergyTip values and
 * keeps the open row index as local Compose state. It resolves optional color names into
 * theme-aware tokens through resolveColorPair and hands everything to AllergyTipsSection. Each
 * click logs an analytics event before toggling the index. The ad slot is built only when an ad
 * identifier is given, and previews show sample and empty data.
 */
package com.weather.corgikit.sdui.rendernodes.allergies

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.logClickEvent
import com.weather.corgikit.context.hasSubscriptions
import com.weather.corgikit.context.rememberAppStateValue
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.designlib.wellbeing.elements.AccordionBgDark
import com.weather.corgikit.sdui.designlib.wellbeing.elements.AccordionBgLight
import com.weather.corgikit.sdui.designlib.wellbeing.elements.AllergyTip
import com.weather.corgikit.sdui.designlib.wellbeing.elements.AllergyTipsSection
import com.weather.corgikit.sdui.designlib.wellbeing.elements.NumberCircleDark
import com.weather.corgikit.sdui.designlib.wellbeing.elements.NumberCircleLight
import com.weather.corgikit.sdui.rendernodes.SectionData
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalModalStatus
import com.weather.helios.ui.AdModule
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import com.weather.resources.resolveByName
import com.weather.util.logging.Logger
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.get

/**
 * Backgrounded Accordion module — a list of tips (title and description keys) of which at most
 * one row is expanded at a time, with an optional sponsorship ad slot.
 *
 * The module owns its expand/collapse state; the first item starts expanded when the
 * data source is not empty.
 *
 * @param _id unique module identifier, also used for click analytics
 * @param modifier optional layout modifier
 * @param data optional [SectionData] providing the section title
 * @param dataSource list of [BackgroundedAccordionItem] entries to display
 * @param expandedRowBgColor first color name of the accordion background pair
 * @param collapsedRowBgColor second color name of the accordion background pair
 * @param expandedRowNumberBgColor first color name of the number circle background pair
 * @param collapsedRowNumberBgColor second color name of the number circle background pair
 * @param textColor color name for the text
 * @param sponsorshipAdItem sponsorship ad slot identifier; no slot is shown when null
 * @param logger logger handed to the sponsorship ad slot
 * @param analyticsLogger logger for click events
 */
@Composable
fun BackgroundedAccordionModule(
    _id: String,
    modifier: Modifier = Modifier,
    data: SectionData?,
    dataSource: List<BackgroundedAccordionItem>,
    expandedRowBgColor: String?,
    collapsedRowBgColor: String?,
    expandedRowNumberBgColor: String?,
    collapsedRowNumberBgColor: String?,
    textColor: String?,
    sponsorshipAdItem: String?,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    // Rebuilt only when dataSource changes; title and description stay as keys, and positions
    // match dataSource one to one, so a click index addresses the same item in both.
    val allergyTips = remember(dataSource) {
        dataSource.map { AllergyTip(it.title, it.description) }.toImmutableList()
    }
    // Remembered without a key, so the index survives recomposition but is chosen once from the
    // first dataSource seen; null means every row is collapsed.
    var expandedIndex by remember { mutableStateOf(if (dataSource.isEmpty()) null else 0) }

    // Color overrides resolved by name; an unspecified result falls back to the theme defaults below.
    val accordionBgPair = resolveColorPair(expandedRowBgColor, collapsedRowBgColor)
        ?.takeIf { it != Color.Unspecified }

    // Same two-name resolution as the background pair, for the circle behind each row number; null
    // falls through to the NumberCircle theme tokens.
    val numberCirclePair = resolveColorPair(expandedRowNumberBgColor, collapsedRowNumberBgColor)
        ?.takeIf { it != Color.Unspecified }

    // A name that does not resolve yields Color.Unspecified, which is filtered here so the text
    // falls back to the dove color.
    val textTokenColor = textColor?.let { appColors.resolveByName(it) }
        ?.takeIf { it != Color.Unspecified }

    // Remembered per tips list, logger and id so AllergyTipsSection receives a stable lambda; it
    // writes through the delegated expandedIndex state, so each call reads the current value.
    val onItemClick: (Int) -> Unit = remember(allergyTips, analyticsLogger, _id) {
        { index ->
            // Click label: 1-based position, followed by the last segment of the title key
            val titleSegment = allergyTips[index].titleKey.split(":").lastOrNull()
            // For index 0 with title key "WellBeing:minimizeIndoorPollen" the label is "1,
            // minimizeIndoorPollen"; a key without a colon is used whole, as in "1, abc".
            analyticsLogger.logClickEvent(
                _id,
                if (titleSegment != null) "${index + 1}, $titleSegment" else (index + 1).toString(),
            )
            // With row 0 open, clicking 0 sets null so all rows close, and clicking 2 opens row 2
            // instead, so at most one row is ever open.
            expandedIndex = if (expandedIndex != index) index else null
        }
    }

    // Arguments are positional, so their order must match the AllergyTipsSection parameters; any
    // null color here is replaced by a light and dark theme token pair.
    AllergyTipsSection(
        allergyTips,
        expandedIndex,
        onItemClick,
        modifier,
        data?.title.orEmpty(),
        accordionBgPair ?: appColors.getColorToken(AccordionBgLight, AccordionBgDark),
        numberCirclePair ?: appColors.getColorToken(NumberCircleLight, NumberCircleDark),
        textTokenColor ?: appColors.dove,
        if (sponsorshipAdItem != null) {
            { SponsorshipAdSlot(sponsorshipAdItem, logger) }
        } else {
            // Without an ad identifier no slot composable is passed at all.
            null
        },
    )
}

/**
 * Resolves a pair of color names into a theme-aware color token.
 *
 * Returns null when both names are null, or when neither resolves to a specified color,
 * so that the caller can fall back to the AllergyTipsSection theme tokens.
 */
@Composable
private fun resolveColorPair(fgColor: String?, bgColor: String?): Color? = when {
    // Both names absent means no override was requested.
    fgColor == null && bgColor == null -> null
    else -> {
        // fg takes the same position that the light token takes in the caller's fallback
        // getColorToken call.
        val fg = fgColor?.let { appColors.resolveByName(it) }?.takeIf { it != Color.Unspecified }
        val bg = bgColor?.let { appColors.resolveByName(it) }?.takeIf { it != Color.Unspecified }
        // One resolved name is enough: if fg resolves and bg does not, the result is
        // getColorToken(fg, Color.Unspecified).
        if (fg != null || bg != null) {
            appColors.getColorToken(
                fg ?: Color.Unspecified,
                bg ?: Color.Unspecified,
            )
        } else {
            // Names were given but none resolved, so null lets the caller's theme fallback apply
            // instead of an unspecified token.
            null
        }
    }
}

/**
 * Renders an [AdModule] for [moduleId], gated on the subscription state and the
 * foreground status of the app.
 *
 * @param moduleId ad slot identifier
 * @param logger logger handed to the ad module
 */
@Composable
private fun SponsorshipAdSlot(
    moduleId: String,
    logger: Logger,
) {
    // Ads are only enabled for users without a subscription
    val showAds by rememberAppStateValue { !hasSubscriptions() }
    // Collected as state so a change in foreground status recomposes the slot.
    val isInForeground by LocalModalStatus.current.isInForeground.collectAsState()
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart,
    ) {
        // isAdEnabled and setModuleVisibility are lambdas over the delegated states, so each call
        // reads their latest values.
        AdModule(
            alignment = Alignment.CenterStart,
            slotName = moduleId,
            logger = logger,
            shouldShowAd = { showAds },
            isInForeground = { isInForeground },
        )
    }
}

/**
 * Preview of the backgrounded accordion module with default tip-style data.
 */
@ScreenClasses
@Composable
private fun BackgroundedAccordionModulePreview() {
    PreviewDependencyProvider {
        // Only required arguments are given, so both loggers use their get() defaults inside
        // PreviewDependencyProvider.
        BackgroundedAccordionModule(
            _id = "backgroundedAccordionModule",
            data = null,
            dataSource = previewDataSource,
            expandedRowBgColor = null,
            collapsedRowBgColor = null,
            expandedRowNumberBgColor = null,
            collapsedRowNumberBgColor = null,
            textColor = null,
            sponsorshipAdItem = null,
        )
    }
}

/**
 * Preview without section data.
 */
@ScreenClasses
@Composable
private fun BackgroundedAccordionModuleNoSectionPreview() {
    PreviewDependencyProvider {
        BackgroundedAccordionModule(
            _id = "backgroundedAccordionModule",
            data = null,
            dataSource = previewDataSource,
            expandedRowBgColor = null,
            collapsedRowBgColor = null,
            expandedRowNumberBgColor = null,
            collapsedRowNumberBgColor = null,
            textColor = null,
            sponsorshipAdItem = null,
        )
    }
}

/**
 * Preview with empty tips.
 */
@ScreenClasses
@Composable
private fun BackgroundedAccordionModuleEmptyPreview() {
    PreviewDependencyProvider {
        // An empty list starts expandedIndex at null, so no row is open and there is nothing to
        // click.
        BackgroundedAccordionModule(
            _id = "backgroundedAccordionModule",
            data = null,
            dataSource = emptyList(),
            expandedRowBgColor = null,
            collapsedRowBgColor = null,
            expandedRowNumberBgColor = null,
            collapsedRowNumberBgColor = null,
            textColor = null,
            sponsorshipAdItem = null,
        )
    }
}

// Preview data for the backgrounded accordion module
private val previewDataSource = listOf(
    BackgroundedAccordionItem(
        id = "1",
        title = "WellBeing:minimizeIndoorPollen",
        description = "WellBeing:showerAndFilterIndoorPollenDesc",
    ),
    BackgroundedAccordionItem(
        id = "2",
        title = "WellBeing:checkTheWeather",
        description = "WellBeing:monitorPollenForecastDesc",
    ),
    BackgroundedAccordionItem(
        id = "3",
        title = "WellBeing:discoverAllergyReliefOptions",
        description = "WellBeing:discoverAllergyReliefOptionsDesc",
    ),
)
