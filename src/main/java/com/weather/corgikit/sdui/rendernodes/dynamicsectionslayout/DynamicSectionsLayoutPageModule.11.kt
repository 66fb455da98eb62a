/*
 * Draws sample cards and a filled-in page for design previews. Two card composables each draw a
 * rounded panel with title, subtitle and temperature text. A private scaffold builds
 * DynamicSectionsLayoutPage with a fixed tab list, two float button items and a preview resource
 * provider, and places the supplied content as the page's second section. The caller chooses which
 * tab is selected by passing its index.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.context.backgroundRounded
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.youtabs.YouTabContent
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

/**
 * Lays out the text column on the left and the temperature on the right, vertically centred
 * against each other.
 */
@Composable
internal fun PreviewPlaceCard(
    title: String,
    subtitle: String,
    temperature: String,
    caption: String,
) {
    // Modifier order matters here. The first padding is an outer margin, the koala10 background
    // with radius 12 is painted inside that margin, and the second padding insets the content 16dp
    // within the panel. Moving the background before the first padding would paint the margin too.
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .backgroundRounded(appColors.koala10, 12)
                .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column all width the temperature text does not use. That keeps
            // the temperature at the row's end, and long titles wrap instead of pushing it out.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                LocalizedText(
                    data = title,
                    textStyle = AppTheme.typography.bodyLBold,
                    color = appColors.panther,
                )
                LocalizedText(
                    data = subtitle,
                    textStyle = AppTheme.typography.bodyMRegular,
                    color = appColors.koala60,
                )
                LocalizedText(
                    data = caption,
                    textStyle = AppTheme.typography.bodyMRegular,
                    color = appColors.koala60,
                )
            }
            // A space and a degree sign are appended to the raw string, so "72" shows as "72 °".
            LocalizedText(
                data = "$temperature °",
                textStyle = AppTheme.typography.headingH3,
                color = appColors.panther,
            )
        }
    }
}

/**
 * Uses the same panel as PreviewPlaceCard but stacks everything vertically, has no caption, and
 * separates the lines with 4dp and 8dp spacers.
 */
@Composable
internal fun PreviewRoutineCard(
    title: String,
    subtitle: String,
    temperature: String,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .backgroundRounded(appColors.koala10, 12)
                .padding(16.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            LocalizedText(
                data = title,
                textStyle = AppTheme.typography.bodyLBold,
                color = appColors.panther,
            )
            Spacer(modifier = Modifier.height(4.dp))
            LocalizedText(
                data = subtitle,
                textStyle = AppTheme.typography.bodyMRegular,
                color = appColors.koala60,
            )
            Spacer(modifier = Modifier.height(8.dp))
            LocalizedText(
                data = "$temperature °",
                textStyle = AppTheme.typography.headingH3,
                color = appColors.panther,
            )
        }
    }
}

/**
 * Holds four enabled tabs, which are handed to the page together with selectedTab. With four
 * entries, indexes 0 to 3 each name one of these tabs.
 */
private val previewScaffoldTabs: PersistentList<YouTabContent> =
    persistentListOf(
        YouTabContent(title = LocalizedContent.literal("Today"), isEnabled = true),
        YouTabContent(title = LocalizedContent.literal("Tomorrow"), isEnabled = true),
        YouTabContent(title = LocalizedContent.literal("7 Day"), isEnabled = true),
        YouTabContent(title = LocalizedContent.literal("Monthly"), isEnabled = true),
    )

@Composable
private fun PreviewYouHubScaffold(
    selectedTab: Int,
    content: @Composable () -> Unit,
) {
    // The keys here must match the iconKey values of the FloatButtonItems below.
    // "ic_routine_calendar" resolves to the calendar drawable and "place_saved" to the location
    // drawable; an iconKey missing from this map would have no entry here.
    val resourceProvider =
        PreviewResourceProvider(
            mapOf(
                "ic_routine_calendar" to R.drawable.ic_calendar,
                "place_saved" to R.drawable.ic_location,
            ),
        )
    PreviewDependencyProvider {
        // All arguments are positional, so their order must follow DynamicSectionsLayoutPage's
        // parameter list exactly. The section list holds an empty first section and then the
        // caller's content, so the content always renders as the second section.
        DynamicSectionsLayoutPage(
            persistentListOf<@Composable () -> Unit>({ }, { content() }),
            null,
            persistentListOf(),
            rememberLazyListState(),
            previewScaffoldTabs,
            selectedTab,
            {},
            FloatButtonItem(
                trackingId = "activity",
                titleKey = "Routine:Activity",
                iconKey = "ic_routine_calendar",
            ),
            persistentListOf(
                FloatButtonItem(
                    trackingId = "place",
                    titleKey = "Places:place",
                    iconKey = "place_saved",
                ),
            ),
            false,
            {},
            {},
            resourceProvider,
            true,
        )
    }
}
