/*
 * Composable lambdas that render the you-tabs views with fixed sample inputs. Four feed
 * `previewTabsAll` or an empty list to `YouTabsContent` with different integer and boolean
 * arguments. Two build `YouTabEmptyStateView` cards from colon-separated string keys.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf

/**
 * The empty lambda makes the callback a no-op, and the modifier spans full width with 24dp side
 * and 8dp vertical padding.
 */
internal val eventsEmptyStatePreview: @Composable () -> Unit = {
    YouTabEmptyStateView(
        YouTabEmptyState(
            "LandingExperience:noEventsTitle",
            "LandingExperience:noEventsSubtitle",
            "LandingExperience:createHere",
        ),
        {},
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
    )
}

internal val tabsPreview: @Composable () -> Unit = {
    YouTabsContent(
        previewTabsAll,
        0,
        false,
        {}
    )
}

internal val tabsEnabledPreview: @Composable () -> Unit = {
    YouTabsContent(
        previewTabsAll,
        0,
        true,
        {}
    )
}

internal val tabsSecondSelectedPreview: @Composable () -> Unit = {
    YouTabsContent(
        previewTabsAll,
        1,
        true,
        {}
    )
}

/**
 * With zero tabs, index 0 has no matching element.
 */
internal val tabsEmptyPreview: @Composable () -> Unit = {
    YouTabsContent(
        persistentListOf(),
        0,
        false,
        {}
    )
}

/**
 * Only two strings are given and the callback is skipped, so both fall back to their declared
 * defaults.
 */
internal val signInEmptyStatePreview: @Composable () -> Unit = {
    YouTabEmptyStateView(
        YouTabEmptyState(
            "LandingExperience:signInPrompt",
            "LandingExperience:signInSubtitle",
        ),
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 8.dp),
    )
}
