/*
 * Holds ready-made composable lambdas as top-level values, so each is created once and can be
 * handed to other composables as a content slot. Most are previews built from fixed sample
 * strings: a places list, routine cards, an interests grid, a recommendation carousel and an empty
 * dynamic sections page. The three header lambdas differ only in the id and namespaced translation
 * key they pass to YouHubYouHeader. The last two have receiver types, so they fit only slots that
 * supply an AnimatedVisibilityScope or a LazyItemScope.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.collections.immutable.persistentListOf
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.recommendationengine.RecommendationEngineCarousel
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.routines.RoutinesLoadingView
import com.weather.resources.AppTheme
import com.weather.resources.appColors

internal val placesPreviewContent: @Composable() () -> Unit = @Composable {
    // Section header row
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) makes the title take all width left over, which pushes "Edit" to the row's
        // end; localize = false shows both strings as written instead of looking them up.
        LocalizedText(
            text = "Your places",
            modifier = Modifier.weight(1f),
            style = AppTheme.typography.bodyLBold,
            color = appColors.panther,
            localize = false,
        )
        LocalizedText(
            text = "Edit",
            style = AppTheme.typography.bodyMRegular,
            color = appColors.panther,
            localize = false,
        )
    }
    // The cards have no column of their own here, so they stack inside whatever layout calls this
    // lambda.
    PreviewPlaceCard("Atlanta", "Georgia", "62", "Partly cloudy")
    PreviewPlaceCard("New York", "New York", "48", "Rain")
    PreviewPlaceCard("San Francisco", "California", "55", "Foggy")
    PreviewPlaceCard("Honolulu", "Hawaii", "82", "Sunny")
}

internal val interestsGridPreviewContent: @Composable() () -> Unit = @Composable {
    PreviewInterestsGrid()
}

internal val routinesPreviewContent: @Composable() () -> Unit = @Composable {
    PreviewRoutineCard(
        "Morning Run",
        "Weekdays • 7:00 AM • Atlanta, GA",
        "62",
    )
    PreviewRoutineCard(
        "Walk the dog",
        "Every day • 5:30 PM • Atlanta, GA",
        "71",
    )
    PreviewRoutineCard(
        "Evening Yoga",
        "Mon, Wed, Fri • 7:30 PM • Atlanta, GA",
        "68",
    )
    PreviewRoutineCard(
        "Sunday Hike",
        "Sunday • 9:00 AM • Kennesaw Mountain",
        "58",
    )
}

/**
 * Renders the page with every list empty, null in place of the optional values, index 0 and no-op
 * callbacks, so only the page's empty state appears.
 */
internal val dynamicSectionsLayoutPagePreviewContent: @Composable() () -> Unit = @Composable {
    DynamicSectionsLayoutPage(
        persistentListOf(),
        null,
        persistentListOf(),
        rememberLazyListState(),
        persistentListOf(),
        0,
        { },
        null,
        persistentListOf(),
        false,
        { },
        { },
        PreviewResourceProvider(),
        true,
    )
}

internal val todayRoutinesPreviewContent: @Composable() () -> Unit = @Composable {
    PreviewMibeTra(0)
    // The subtitles say "Today" to match the date scroller above them.
    PreviewRoutineCard(
        "Morning Run",
        "Today • 7:00 AM • Atlanta, GA",
        "62",
    )
    PreviewRoutineCard(
        "Walk the dog",
        "Today • 5:30 PM • Atlanta, GA",
        "71",
    )
    PreviewRoutineCard(
        "Evening Yoga",
        "Today • 7:30 PM • Atlanta, GA",
        "68",
    )
}

internal val activityHeaderContent: @Composable() () -> Unit = @Composable {
    // The second argument uses the "Namespace:key" form and differs per header, as do the ids
    // "activity", "all" and "interest" below.
    YouHubYouHeader(
        youHubHeadlineTranslationKey(
            "activity",
            "Routine:activities"
        ),
    )
}

internal val allHeaderContent: @Composable() () -> Unit = @Composable {
    YouHubYouHeader(
        youHubHeadlineTranslationKey(
            "all",
            "LandingExperience:all"
        ),
    )
}

internal val interestHeaderContent: @Composable() () -> Unit = @Composable {
    YouHubYouHeader(
        youHubHeadlineTranslationKey(
            "interest",
            "Profile:interests"
        ),
    )
}

internal val recommendationCarouselPreviewContent: @Composable() () -> Unit = @Composable {
    RecommendationEngineCarousel(
        previewFullHubRecCards,
        Modifier.padding(vertical = 16.dp),
        "Picked for you",
    )
}

/**
 * The AnimatedVisibilityScope receiver means this lambda can only be passed where that scope is
 * provided, such as AnimatedVisibility content.
 */
internal val routinesLoadingContent: @Composable AnimatedVisibilityScope.() -> Unit = @Composable {
    RoutinesLoadingView()
}

/**
 * The LazyItemScope receiver matches the content slot of a lazy list item, so this can be passed
 * straight to item { }.
 */
internal val itemSpacerContent: @Composable LazyItemScope.() -> Unit = @Composable {
    // Vertical gap between list items
    Spacer(Modifier.height(16.dp))
}
