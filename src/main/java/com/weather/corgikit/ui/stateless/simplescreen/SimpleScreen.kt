/*
 * SimpleScreen passes every argument on to HomeScreen in the same order, so it adds no layout of
 * its own. The rest of the code builds placeholder preview content: a gradient marquee for the
 * header, a lazy feed of fixed-height cards for the content, and a nav bar whose composable slot
 * draws a fake sticky ad. Two data builders put the marquee and feed into a HomeScreenData, and
 * each preview wraps a SimpleScreen built from one of them in StatelessPreviewScaffold.
 * PreviewFeed reads LocalHomeScreenState, so its header card shows the state from the nearest
 * provider, or a fallback text when there is none.
 */
package com.weather.corgikit.ui.stateless.simplescreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.corgikit.ui.stateless.homescreen.HomeScreen
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenDefaults
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState
import com.weather.corgikit.ui.stateless.homescreen.LocalHomeScreenState
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import com.weather.corgikit.ui.stateless.navbar.NavBarData
import com.weather.corgikit.ui.stateless.navbar.NavBar
import com.weather.resources.AppTheme
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses

/**
 * The three colours are applied top to bottom in the marquee's vertical gradient.
 */
private val PreviewMarqueeColors =
    listOf(
        LightColors.whale4,
        LightColors.whale3,
        LightColors.whale2,
    )

/**
 * This is applied above and below the preview nav bar, so the bar grows by twice this value, 16dp,
 * in height.
 */
internal val PreviewNavBarVerticalPadding = 8.dp

@Composable
internal fun PreviewMarquee() {
    // It fills all the space it is given, so its visible size comes entirely from the constraints
    // of the slot it is placed in.
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(PreviewMarqueeColors)),
    )
}

@Composable
internal fun PreviewStickyAd() {
    // The outer strip adds 5dp of padding above and below the 50dp inner box, so the placeholder
    // ad is 60dp tall.
    Box(
        Modifier
            .fillMaxWidth()
            .background(getAppColors().adBackground)
            .padding(vertical = 5.dp),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(50.dp)
                    .background(getAppColors().koala30),
            contentAlignment = Alignment.Center,
        ) {
            LocalizedText(
                text = "STICKY AD",
                style = AppTheme.typography.captionMBold,
                color = getAppColors().panther,
            )
        }
    }
}

@Composable
internal fun PreviewNavButton(label: String) {
    // A fixed 36dp circle with the label centred on it; the circle's size does not change with the
    // label's length.
    Box(
        modifier =
            Modifier
                .size(36.dp)
                .background(
                    getAppColors().koala40_80,
                    CircleShape,
                ),
        contentAlignment = Alignment.Center,
    ) {
        LocalizedText(
            text = label,
            style = AppTheme.typography.bodySRegular,
            color = getAppColors().pureWhite,
        )
    }
}

@Composable
internal fun PreviewNavBar(navPill: (@Composable () -> Unit)? = null) {
    // navPill goes straight through to previewNavBarData, so leaving it null gives a nav bar with
    // no pill content.
    NavBar(
        data = previewNavBarData(navPill),
        modifier = Modifier.padding(vertical = PreviewNavBarVerticalPadding),
    )
}

@Composable
internal fun PreviewFeed(count: Int = 12) {
    // This can be null, as the safe call in the header card shows; the card then prints the
    // fallback text instead of failing.
    val state = LocalHomeScreenState.current
    // With the default count of 12 this gives cards 1 to 12; with zero or a negative count the
    // range is empty and only the header card shows.
    val items = (1..count).toList()
    // The bottom padding adds the bottom safe-area inset to 24dp, so the last card can scroll
    // clear of the system inset.
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding =
            PaddingValues(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 24.dp + LocalSafeAreas.current.bottom,
            ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // This is always the first list item, so the header state text sits above every hour card.
        item {
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .background(getAppColors().koala10, RoundedCornerShape(16.dp))
                        .padding(16.dp),
                contentAlignment = Alignment.TopStart,
            ) {
                LocalizedText(
                    text =
                        "header: ${
                            state?.headerState ?: "no HomeScreenState"
                        }",
                    style = AppTheme.typography.bodyMBold,
                    color = getAppColors().panther,
                )
            }
        }
        // Each value becomes one 120dp card, plus the 16dp gap before it, so it adds 136dp of
        // scroll height; the default of 12 cards adds 1632dp.
        items(items) { hour ->
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(120.dp)
                        .background(getAppColors().koala10, RoundedCornerShape(16.dp)),
                contentAlignment = Alignment.Center,
            ) {
                LocalizedText(
                    text = "Hour $hour",
                    style = AppTheme.typography.bodyMRegular,
                    color = getAppColors().panther,
                )
            }
        }
    }
}

@Composable
fun SimpleScreen(
    data: HomeScreenData,
    modifier: Modifier = Modifier,
    state: HomeScreenState = rememberHomeScreenState(),
    header: (@Composable () -> Unit)? = null,
    bottom: (@Composable () -> Unit)? = null,
    contentOverlap: Dp = HomeScreenDefaults.ContentOverlap,
    noHeaderCollapseFloor: Dp = HomeScreenDefaults.NoHeaderCollapseFloor,
    pageBackground: Color = getAppColors().pageBackground,
    pureWhite: Color = LightColors.pureWhite,
) {
    // The arguments are passed by position, so their order must match HomeScreen's parameters. If
    // the order shifts, arguments of the same type, such as header and bottom or the two Dp
    // values, would be swapped with no compile error.
    HomeScreen(
        data,
        modifier,
        state,
        header,
        bottom,
        contentOverlap,
        noHeaderCollapseFloor,
        pageBackground,
        pureWhite,
    )
}

/**
 * NavBarData gets its four arguments by position: an empty lambda, the optional pill, a lambda
 * that draws PreviewStickyAd, and true. What each one means follows NavBarData's parameter order.
 */
private fun previewNavBarData(navPill: (@Composable () -> Unit)? = null) =
    NavBarData(
        {
        },
        navPill,
        {
            PreviewStickyAd()
        },
        true,
    )

/**
 * isRefreshing and lastUpdatedLabel are not set here, so HomeScreenData's own defaults apply.
 */
internal fun previewAnimatedHeaderData() =
    HomeScreenData(
        header = { _ ->
            PreviewMarquee()
        },
        content = {
            PreviewFeed()
        },
    )

/**
 * Unlike the animated builder, this one sets the refresh flag from its argument and always passes
 * a fixed last-updated label.
 */
internal fun previewStaticHeaderData(isRefreshing: Boolean = false) =
    HomeScreenData(
        header = { _ ->
            PreviewMarquee()
        },
        content = {
            PreviewFeed()
        },
        isRefreshing = isRefreshing,
        lastUpdatedLabel = "Updated 3 minutes ago",
    )

@ScreenClasses
@Composable
fun SimpleScreenAnimatedCollapsedPreview() {
    // The scaffold wraps each preview, and every preview uses SimpleScreen's default state from
    // rememberHomeScreenState.
    StatelessPreviewScaffold {
        SimpleScreen(
            data = previewAnimatedHeaderData(),
            bottom = { PreviewNavBar() },
        )
    }
}

@ScreenClasses
@Composable
fun SimpleScreenAnimatedMidCollapsePreview() {
    StatelessPreviewScaffold {
        SimpleScreen(
            data = previewAnimatedHeaderData(),
            bottom = { PreviewNavBar() },
        )
    }
}

@ScreenClasses
@Composable
fun SimpleScreenCollapsedPreview() {
    StatelessPreviewScaffold {
        SimpleScreen(
            data = previewStaticHeaderData(),
            bottom = { PreviewNavBar() },
        )
    }
}

@ScreenClasses
@Composable
fun SimpleScreenExpandedPreview() {
    StatelessPreviewScaffold {
        SimpleScreen(
            data = previewAnimatedHeaderData(),
            bottom = { PreviewNavBar() },
        )
    }
}

@ScreenClasses
@Composable
fun SimpleScreenRefreshingPreview() {
    // This is the only preview that passes isRefreshing = true, so it is the only one that shows
    // the refreshing presentation.
    StatelessPreviewScaffold {
        SimpleScreen(
            data = previewStaticHeaderData(isRefreshing = true),
            bottom = { PreviewNavBar() },
        )
    }
}
