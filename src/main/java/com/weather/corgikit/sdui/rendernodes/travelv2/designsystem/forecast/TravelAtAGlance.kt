/*
 * Renders a travel summary card built from a section header, an optional temperature row and an
 * optional narrative. All display decisions come from the parameters alone, and no state is kept
 * between compositions. The gate flags are computed first, and they pick both whether anything
 * renders and the vertical gap. Three private previews cover the full card, a card with the row
 * hidden, and a card showing only the narrative. They all share the preview string map, the
 * narrative text and the spacing constants at the end of the file.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.designsystem.forecast

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.header.elements.ModuleSectionHeader
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

/**
 * Travel V2 "At a Glance" summary.
 *
 * Layout (top to bottom), inside an outer column with [Alignment.Start] (header + body hug the
 * left edge) and tag `travelAtAGlance`:
 *
 * 1. [ModuleSectionHeader] with [title] (tag `travelAtAGlanceTitle`).
 * 2. **Conditions row** (horizontal: optional icon + high/low inner row) when all of these hold:
 *    - [showTemperatures] is true, AND
 *    - [primaryText] is non-null AND [secondaryText] is non-null.
 *    The icon is drawn first in a fixed size, then a spaced row with the primary (High)
 *    and secondary (Low) [LocalizedText] items.
 * 3. **Narrative text** when [narrative] is non-blank (tag `travelAtAGlanceNarrative`).
 *
 * If neither the conditions row nor a non-blank [narrative] would be shown, nothing renders.
 * Spacing between sections uses 8 dp when the conditions row is shown;
 * 16 dp when the body is narrative only.
 *
 * @param title The module title.
 * @param narrative The summary text.
 * @param modifier Compose modifier.
 * @param showTemperatures Whether the conditions row may be shown.
 * @param primaryText High temperature string.
 * @param secondaryText Low temperature string.
 * @param iconRes Optional drawable resource shown at a fixed size before the temperatures.
 */
@Composable
fun TravelAtAGlance(
    title: String,
    narrative: String,
    modifier: Modifier = Modifier,
    showTemperatures: Boolean = true,
    primaryText: String? = null,
    secondaryText: String? = null,
    @DrawableRes iconRes: Int? = null,
) {
    // Both strings must be non-null for the row to appear, so a high with no low hides the row.
    // For example, showTemperatures = true with secondaryText = null gives false.
    val hasTemperatures = showTemperatures && primaryText != null && secondaryText != null
    val bodyHasContent = hasTemperatures || narrative.isNotBlank()
    // Returning before the Column means even the title header is skipped. For example,
    // showTemperatures = false with narrative = "   " composes nothing.
    if (!bodyHasContent) return

    // The gap depends only on the row flag. With temperatures shown it is 8 dp, even if the
    // narrative is blank. With narrative only it is 16 dp.
    val conditionSectionGap = if (hasTemperatures) CONDITIONS_ROW_SPACING else NARRATIVE_ONLY_SPACING
    Column(
        verticalArrangement = Arrangement.spacedBy(conditionSectionGap),
        horizontalAlignment = Alignment.Start,
        modifier = modifier
            .fillMaxWidth()
            .testTagId("travelAtAGlance"),
    ) {
        ModuleSectionHeader(
            key = title,
            titleTestTag = "travelAtAGlanceTitle",
        )
        // The Row is the only place the temperature strings are read, so they are composed only
        // when hasTemperatures is true.
        if (hasTemperatures) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(ICON_TO_TEMPS_SPACING),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.testTagId("travelAtAGlanceConditions"),
            ) {
                // With no icon the Row holds only the inner temperature row. Because spacedBy adds
                // space only between children, no leading 8 dp gap appears.
                if (iconRes != null) {
                    // Color.Unspecified makes Icon draw the drawable's own colors instead of
                    // tinting it with the current content color.
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(ICON_SIZE),
                        tint = Color.Unspecified,
                    )
                }
                // The inner row keeps the high and low 6 dp apart, independent of the 8 dp icon
                // spacing.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(HIGH_TO_LOW_SPACING),
                    verticalAlignment = Alignment.Top,
                ) {
                    // hasTemperatures guarantees a non-null value here, so the text passes through
                    // unchanged. The elvis only satisfies the String parameter type, since the
                    // combined flag does not smart-cast.
                    LocalizedText(
                        primaryText ?: "",
                        modifier = Modifier.testTagId("travelAtAGlanceHigh"),
                        style = AppTheme.typography.bodyLBold,
                        color = appColors.panther,
                    )
                    LocalizedText(
                        secondaryText ?: "",
                        modifier = Modifier.testTagId("travelAtAGlanceLow"),
                        style = AppTheme.typography.bodyLRegular,
                        color = appColors.koala50,
                    )
                }
            }
        }
        // This check is independent of the temperature row. A blank narrative with temperatures
        // still shows the header and the row.
        if (narrative.isNotBlank()) {
            LocalizedText(
                narrative,
                modifier = Modifier.testTagId("travelAtAGlanceNarrative"),
                style = AppTheme.typography.bodySRegular,
                color = appColors.koala50,
            )
        }
    }
}

/**
 * Exercises every section: an icon, a high, a low and a narrative, spaced at 8 dp.
 */
@ScreenClasses
@Composable
private fun TravelAtAGlanceWithConditionsPreview() {
    PreviewDependencyProvider(resourceProvider = PreviewResourceProvider(strings = previewGlanceStrings)) {
        TravelAtAGlance(
            title = "At a Glance",
            narrative = PREVIEW_NARRATIVE,
            showTemperatures = true,
            primaryText = "29°",
            secondaryText = "18°",
            iconRes = R.drawable.ic_moon,
        )
    }
}

/**
 * The temperatures and icon are supplied but showTemperatures is false. The row is therefore
 * dropped and the narrative-only 16 dp spacing applies.
 */
@ScreenClasses
@Composable
private fun TravelAtAGlanceMissingTemperaturesPreview() {
    PreviewDependencyProvider(resourceProvider = PreviewResourceProvider(strings = previewGlanceStrings)) {
        TravelAtAGlance(
            title = "At a Glance",
            narrative = PREVIEW_NARRATIVE,
            showTemperatures = false,
            primaryText = "29°",
            secondaryText = "18°",
            iconRes = R.drawable.ic_moon,
        )
    }
}

/**
 * Relies on the defaults: showTemperatures is true but both strings are null, so only the header
 * and narrative render.
 */
@ScreenClasses
@Composable
private fun TravelAtAGlanceOutlookPreview() {
    PreviewDependencyProvider(resourceProvider = PreviewResourceProvider(strings = previewGlanceStrings)) {
        TravelAtAGlance(
            title = "Outlook",
            narrative = PREVIEW_NARRATIVE,
        )
    }
}

/**
 * Supplies text strings to the preview resource provider so localized lookups resolve in previews.
 */
private val previewGlanceStrings = mapOf(
    "TravelHub:atAGlance" to "At a glance",
    "TravelHub:outlook" to "Outlook",
)

private val PREVIEW_NARRATIVE =
    "Expect mild temperatures and sunny skies, there may be a stray shower later in the afternoon."

/**
 * The gap between the header, the row and the narrative when the row is shown.
 */
private val CONDITIONS_ROW_SPACING = 8.dp
private val NARRATIVE_ONLY_SPACING = 16.dp
/**
 * A fixed square size, so the icon keeps the same footprint regardless of the drawable's intrinsic
 * size.
 */
private val ICON_SIZE = 36.dp
private val ICON_TO_TEMPS_SPACING = 8.dp
private val HIGH_TO_LOW_SPACING = 6.dp
