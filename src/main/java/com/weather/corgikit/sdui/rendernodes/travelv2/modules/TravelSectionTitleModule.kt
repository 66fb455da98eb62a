/*
 * Draws a travel section header row with a title at the start and an optional tappable link label
 * at the end. TravelSectionTitle handles only layout: it takes text keys and a tap callback.
 * TravelSectionTitleModule adapts server-driven inputs to it. It logs its composition, skips
 * drawing when the title key is blank, and decides whether the link appears. A link tap logs an
 * analytics event for _id, then runs the actions in list order. The previews supply a fixed
 * key-to-text map to show the no-link, link and long-title layouts.
 */
package com.weather.corgikit.sdui.rendernodes.travelv2.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.actions.Action
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.travelv2.analytics.logSectionTitleActionTapped
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.resources.getColorToken
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList

import org.koin.androidx.compose.get

private const val TAG = "TravelSectionTitleModule"

/**
 * Minimum width and height of the link box, so a short label still gets a tap area at least 48 dp
 * square.
 */
private val MIN_TOUCH_TARGET = 48.dp

/**
 * Gap between the title and the link label. It is applied after clickable, so this padding is part
 * of the tappable area.
 */
private val LINK_START_PADDING = 16.dp

/**
 * Section title used across the travel modules. Renders [titleKey] and, when [subtitle] is present,
 * a right-aligned clickable link with a leading padding and a minimum touch target, announced as
 * a button. [onActionTap] is invoked when the link is tapped.
 */
@Composable
fun TravelSectionTitle(
    titleKey: String,
    subtitle: String?,
    onActionTap: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // SpaceBetween pushes the link to the far end. CenterVertically keeps the title level with the
    // link box, which may be taller at 48 dp.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A Row measures weighted children after unweighted ones. With fill = false, the title
        // takes no more than the width left after the link. A long title therefore wraps instead
        // of pushing the link out of the row.
        LocalizedText(
            text = titleKey,
            modifier = Modifier
                .weight(1f, fill = false)
                .testTagId("travelSectionTitle"),
            style = AppTheme.typography.sectionHeader,
            color = appColors.panther,
        )
        // A null subtitle leaves out the whole box, so no click target or button role is added.
        if (subtitle != null) {
            Box(
                modifier = Modifier
                    .defaultMinSize(minWidth = MIN_TOUCH_TARGET, minHeight = MIN_TOUCH_TARGET)
                    .clickable(onClick = onActionTap)
                    .semantics { role = Role.Button }
                    .padding(start = LINK_START_PADDING)
                    .testTagId("travelSectionTitleAction"),
                contentAlignment = Alignment.CenterEnd,
            ) {
                LocalizedText(
                    text = subtitle,
                    style = AppTheme.typography.bodyMRegular,
                    color = appColors.getColorToken(LightColors.koala50, LightColors.koala20),
                )
            }
        }
    }
}

/**
 * SDUI wrapper over [TravelSectionTitle]. Nothing is rendered when [subtitle] (the title key) is
 * blank. The link is shown only when [secondary] is non-blank and [items] has actions to dispatch;
 * tapping it logs an analytics event for [_id] and invokes every action in [items].
 */
@Composable
fun TravelSectionTitleModule(
    _id: String,
    subtitle: String?,
    secondary: String?,
    items: ImmutableList<Action>?,
    modifier: Modifier = Modifier,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger = get(),
) {
    // Log the composition to every adapter whose filter accepts it.
    val module = LoggingMetaTags.module
    // The any check skips building the message when no adapter's filter accepts this tag and
    // module. The loop then re-checks each filter, so only accepting adapters receive the message.
    if (logger.adapters.any { it.filter.d(TAG, module) }) {
        val message = "composition of $TAG with _id=$_id"
        for (adapter in logger.adapters) {
            if (adapter.filter.d(TAG, module)) {
                adapter.d(TAG, module.distinct(), message)
            }
        }
    }
    // Logging has already run before this return. A null, empty or whitespace-only title key draws
    // nothing, even when a link label and actions are present.
    if (subtitle.isNullOrBlank()) return
    // The link is display-only when the secondary label is blank or there is no action to dispatch.
    val secondaryResolved = secondary?.takeIf { it.isNotBlank() }
    // A label of "TravelHub:seeAll" with an empty or null items gives null, so no link is shown. A
    // label of "  " with two actions also gives null. A non-blank label with one action shows the
    // link.
    val effectiveSecondary = if (secondaryResolved != null && !items.isNullOrEmpty()) secondaryResolved else null
    TravelSectionTitle(
        titleKey = subtitle,
        subtitle = effectiveSecondary,
        onActionTap = {
            analyticsLogger.logSectionTitleActionTapped(_id)
            items?.forEach { it.invoke() }
        },
        modifier = modifier,
    )
}

/**
 * Keys resolved by LocalizedText in the previews. The long title tests how the title wraps next to
 * the link.
 */
private val previewStrings = mapOf(
    "TravelHub:otherUpcomingTrips" to "Other Upcoming Trips",
    "TravelHub:seeAll" to "See All",
    "TravelHub:longTitle" to "Other upcoming trips you have planned this season",
)

@ScreenClasses
@Composable
fun TravelSectionTitleNoActionPreview() = PreviewDependencyProvider(
    PreviewResourceProvider(
        strings = previewStrings,
    ),
) {
    // The previews add merged heading semantics through modifier, which TravelSectionTitleModule
    // passes through only when its caller supplies them. With a null subtitle, only the title is
    // shown.
    TravelSectionTitle(
        titleKey = "TravelHub:otherUpcomingTrips",
        subtitle = null,
        onActionTap = {},
        modifier = Modifier.semantics(mergeDescendants = true) { heading() },
    )
}

@ScreenClasses
@Composable
fun TravelSectionTitleWithActionPreview() = PreviewDependencyProvider(
    PreviewResourceProvider(
        strings = previewStrings,
    ),
) {
    TravelSectionTitle(
        titleKey = "TravelHub:otherUpcomingTrips",
        subtitle = "TravelHub:seeAll",
        onActionTap = {},
        modifier = Modifier.semantics(mergeDescendants = true) { heading() },
    )
}

@ScreenClasses
@Composable
fun TravelSectionTitleLongTitlePreview() = PreviewDependencyProvider(
    PreviewResourceProvider(
        strings = previewStrings,
    ),
) {
    // This combines the long title with a link, to check the weighted title against the 48 dp link
    // box.
    TravelSectionTitle(
        titleKey = "TravelHub:longTitle",
        subtitle = "TravelHub:seeAll",
        onActionTap = {},
        modifier = Modifier.semantics(mergeDescendants = true) { heading() },
    )
}
