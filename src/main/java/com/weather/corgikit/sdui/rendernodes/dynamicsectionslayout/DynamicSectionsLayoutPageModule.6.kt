/*
 * Compose previews of DynamicSectionsLayoutPage that show its FAB in different states. The first
 * two build the page directly, with empty content lists, no briefing, tab index 0, no-op callbacks
 * and isFabExpanded set to true. The other three delegate to PreviewFabPage and vary only
 * fabState, morphEnabled and isPulsing. In each direct preview, a PreviewResourceProvider maps the
 * items' icon and label keys to drawables and strings.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.weather.corgikit.R
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import kotlinx.collections.immutable.persistentListOf

// ============================================================================
// Preview
// ============================================================================

@ScreenClasses
@Composable
private fun DynamicSectionsLayoutPageFabExpandedPreview() {
    // Keys here match the icon strings of the FloatButtonItems below, so "ic_routine_calendar" and
    // "place_saved" each resolve to a drawable in the preview.
    val provider = PreviewResourceProvider(
        drawables = mapOf(
            "ic_routine_calendar" to R.drawable.ic_calendar,
            "place_saved" to R.drawable.ic_location
        )
    )

    // Only the page receives the provider here; PreviewDependencyProvider is called with no
    // resourceProvider argument, unlike the travel preview.
    PreviewDependencyProvider {
        // Every content list is empty, so only the FAB arguments carry data. Each callback is
        // wrapped in remember so the same lambda instance survives recomposition.
        DynamicSectionsLayoutPage(
            podeletContexts = persistentListOf(),
            recentBriefing = null,
            locations = persistentListOf(),
            briefingScrollState = rememberLazyListState(),
            tabs = persistentListOf(),
            selectedTabIndex = 0,
            onTabSelected = remember { { _: Int -> } },
            fabExpandedItemRoutine = FloatButtonItem(
                label = "Routine:Activity",
                labelKey = "activity",
                icon = "ic_routine_calendar"
            ),
            fabExpandedItems = persistentListOf(
                FloatButtonItem(
                    label = "Places:place",
                    labelKey = "place",
                    icon = "place_saved"
                )
            ),
            expandedFabOffset = true,
            onFabExpandedItemClick = remember { {} },
            onFabMenuClick = remember { { _: FloatButtonItem -> } },
            resourceProvider = provider,
            isFabExpanded = true
        )
    }
}

@ScreenClasses
@Composable
private fun DynamicSectionsLayoutPageFabExpandedTravelPreview() {
    // Besides drawables, this provider maps label keys to text, so a key such as
    // "Common:newUpperCase" renders as "NEU".
    val provider = PreviewResourceProvider(
        drawables = mapOf(
            "ic_routine_calendar" to R.drawable.ic_calendar,
            "place_saved" to R.drawable.ic_location,
            "travel" to R.drawable.ic_airplane,
            "calendar" to R.drawable.ic_calendar
        ),
        strings = mapOf(
            "Locations:places" to "Places",
            "TravelHub:trip" to "Trip",
            "TravelHub:calendarImportFromCalendar" to "Flüge aus dem Kalender importieren",
            "Common:newUpperCase" to "NEU"
        )
    )

    // Passing the provider here as well makes the injected dependencies resolve strings through
    // the same maps the page receives.
    PreviewDependencyProvider(
        resourceProvider = provider,
    ) {
        // Three expanded items are shown, and only the last sets badgeLabel, so this preview
        // covers the badged item layout.
        DynamicSectionsLayoutPage(
            podeletContexts = persistentListOf(),
            recentBriefing = null,
            locations = persistentListOf(),
            briefingScrollState = rememberLazyListState(),
            tabs = persistentListOf(),
            selectedTabIndex = 0,
            onTabSelected = remember { { _: Int -> } },
            fabExpandedItemRoutine = FloatButtonItem(
                label = "Routine:Activity",
                labelKey = "activity",
                icon = "ic_routine_calendar"
            ),
            fabExpandedItems = persistentListOf(
                FloatButtonItem(
                    label = "Locations:places",
                    labelKey = "place",
                    icon = "place_saved"
                ),
                FloatButtonItem(
                    label = "TravelHub:flight",
                    labelKey = "flight",
                    icon = "travel"
                ),
                FloatButtonItem(
                    label = "TravelHub:calendarImportButton",
                    labelKey = "importCalendar",
                    icon = "calendar",
                    badgeLabel = "Common:newUpperCase"
                )
            ),
            expandedFabOffset = true,
            onFabExpandedItemClick = remember { {} },
            onFabMenuClick = remember { { _: FloatButtonItem -> } },
            resourceProvider = provider,
            isFabExpanded = true
        )
    }
}

@ScreenClasses
@Composable
private fun DynamicSectionsLayoutPageFabMorphDisabledPreview() {
    // Uses fabState 0 with morphEnabled false, keeping the other PreviewFabPage defaults.
    PreviewFabPage(
        fabState = 0,
        morphEnabled = false
    )
}

@ScreenClasses
@Composable
private fun DynamicSectionsLayoutPageFabPillPreview() {
    // Only fabState changes here, to 2, with every other PreviewFabPage argument left at its
    // default.
    PreviewFabPage(
        fabState = 2
    )
}

@ScreenClasses
@Composable
private fun DynamicSectionsLayoutPageFabPulsingPreview() {
    // Same fabState as the morph-disabled preview, but it enables isPulsing instead of disabling
    // morphing.
    PreviewFabPage(
        fabState = 0,
        isPulsing = true
    )
}
