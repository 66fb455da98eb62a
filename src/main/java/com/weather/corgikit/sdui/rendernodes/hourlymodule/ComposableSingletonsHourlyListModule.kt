/*
 * Supplies composable lambdas for the hourly module: lazy-list items for a header, top spacers and
 * bottom insets for two lists, and previews of HourlyList in its Content and Failed load states.
 * It also holds shimmer previews and a two-section shimmer placeholder. The inset items read
 * LocalPageLayoutInfo and LocalSubTabs during composition, so they must be composed under
 * providers for both, and their height follows those values on recomposition. The content preview
 * wraps HourlyList in a LocalResourceProvider that gives the mph key a preview value.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.weather.corgikit.R
import com.weather.corgikit.previewutils.PreviewResourceProvider
import com.weather.corgikit.sdui.rendernodes.pageheader.ForecastPageHeaderTitle
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.view.LocalPageLayoutInfo
import com.weather.corgikit.view.LocalResourceProvider
import com.weather.resources.LightColors
import com.weather.resources.appColors
import com.weather.util.ui.compose.shimmer
import kotlinx.collections.immutable.persistentListOf

/**
 * Full-width header on the whale4 background; the title takes the "Common:hourly" key and a
 * testTag so tests can find it by that tag.
 */
internal val hourlyHeaderItem: @Composable LazyItemScope.() -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.whale4),
    ) {
        ForecastPageHeaderTitle(
            "Common:hourly",
            color = LightColors.pureWhite,
            testTag = "hourlyTabHeaderTitle",
        )
    }
}

/**
 * A fixed 20dp gap; secondListSpacerItem repeats it for the second list, so change both together.
 */
internal val firstListSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * The height is the sum of the two locals, read on each composition; for example, sub tabs of 56dp
 * plus a bottom inset of 24dp give an 80dp spacer.
 */
internal val firstListBottomInsetItem: @Composable LazyItemScope.() -> Unit = {
    // Leaves room for the sub tabs and the page's bottom inset
    val bottom = LocalPageLayoutInfo.current.bottom
    Spacer(
        modifier = Modifier
            .height(LocalSubTabs.current.height + bottom)
            .fillMaxWidth(),
    )
}

internal val secondListSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(20.dp))
}

/**
 * Same formula as firstListBottomInsetItem; keep the two in step if either changes.
 */
internal val secondListBottomInsetItem: @Composable LazyItemScope.() -> Unit = {
    // Leaves room for the sub tabs and the page's bottom inset
    val bottom = LocalPageLayoutInfo.current.bottom
    Spacer(
        modifier = Modifier
            .height(LocalSubTabs.current.height + bottom)
            .fillMaxWidth(),
    )
}

/**
 * PreviewResourceProvider maps "Common:mphAbrv" to the template "{{value}} mph", so the preview
 * has a value for that key without app resources.
 */
internal val hourlyListContentPreview: @Composable () -> Unit = {
    CompositionLocalProvider(
        LocalResourceProvider provides PreviewResourceProvider(
            expandedItems = mapOf("Common:mphAbrv" to "{{value}} mph"),
        ),
    ) {
        // The two rows differ only in text length, "0a" against "00a", "0°" against "000°" and
        // "0mph" against "000mph", with placeholder drawables and expanded data on both.
        HourlyList(
            "preview",
            mapOf("4" to false),
            true,
            persistentListOf(
                HourlyRowViewData.Item(
                    "",
                    HourlyData(
                        "0a",
                        R.drawable.preview_placeholder,
                        "0%",
                        R.drawable.preview_placeholder,
                        "0\u00b0",
                        R.drawable.preview_placeholder,
                        " NNW",
                        "0mph",
                    ),
                    ExpandedData(true),
                ),
                HourlyRowViewData.Item(
                    "",
                    HourlyData(
                        "00a",
                        R.drawable.preview_placeholder,
                        "0%",
                        R.drawable.preview_placeholder,
                        "000\u00b0",
                        R.drawable.preview_placeholder,
                        " NNW",
                        "000mph",
                    ),
                    ExpandedData(true),
                ),
            ),
            HourlyListViewModel.LoadState.Content,
            sections = emptyList(),
            selectedItemId = null,
            scrollToIndex = 0,
            onToggleExpanded = {},
            onUpsellClicked = {},
            showUpsell = false,
        )
    }
}

/**
 * Renders the Failed state with an empty item list, an empty map, no selection and the upsell
 * hidden.
 */
internal val hourlyListLoadFailedPreview: @Composable () -> Unit = {
    HourlyList(
        "preview",
        emptyMap(),
        false,
        persistentListOf(),
        HourlyListViewModel.LoadState.Failed,
        {},
        emptyList(),
        null,
        null,
        onToggleExpanded = {},
        onUpsellClicked = {},
        showUpsell = false,
    )
}

/**
 * Draws the shimmer over a fixed opaque color with 16dp padding, to show it on a colored surface
 * rather than the default one.
 */
internal val hourlyListShimmerOnBackgroundPreview: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF09567C))
            .padding(16.dp),
    ) {
        HourlyListShimmer()
    }
}

internal val hourlyListShimmerPreview: @Composable () -> Unit = {
    HourlyListShimmer()
}

/**
 * Caps the width at 300dp to show the shimmer in a narrow layout.
 */
internal val narrowHourlyListShimmerPreview: @Composable () -> Unit = {
    HourlyListShimmer(modifier = Modifier.width(300.dp))
}

/**
 * Lays out two sections, each with a header bar, a divider and five row bars that each have a
 * divider under them: 2 header bars, 10 row bars and 12 dividers in all.
 */
internal val hourlyShimmerSections: @Composable () -> Unit = {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // Each pass builds one section; raising the count adds a header, its divider and five more
        // rows.
        repeat(2) {
            // The header bar has a fixed width and height set by the SHIMMER_HEADER constants;
            // clip comes before shimmer so the effect keeps the rounded corners.
            Box(modifier = Modifier.padding(SHIMMER_HEADER_PADDING)) {
                Box(
                    modifier = Modifier
                        .width(SHIMMER_HEADER_BAR_WIDTH)
                        .height(SHIMMER_HEADER_BAR_HEIGHT)
                        .clip(RoundedCornerShape(SHIMMER_HEADER_BAR_CORNER_RADIUS))
                        .shimmer(),
                )
            }
            // Divider under the header bar, with the same thickness and color as the row dividers.
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = SHIMMER_DIVIDER_THICKNESS,
                color = appColors.koala10,
            )
            // Five placeholder rows per section; each row is followed by its own divider.
            repeat(5) {
                Box(
                    modifier = Modifier.padding(
                        horizontal = SHIMMER_ROW_HORIZONTAL_PADDING,
                        vertical = SHIMMER_ROW_VERTICAL_PADDING,
                    ),
                ) {
                    // Row bars fill the width left after the horizontal padding; their height and
                    // corner radius come from the SHIMMER_ROW constants.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(SHIMMER_ROW_BAR_HEIGHT)
                            .clip(RoundedCornerShape(SHIMMER_ROW_BAR_CORNER_RADIUS))
                            .shimmer(),
                    )
                }
                HorizontalDivider(
                    modifier = Modifier.fillMaxWidth(),
                    thickness = SHIMMER_DIVIDER_THICKNESS,
                    color = appColors.koala10,
                )
            }
        }
    }
}
