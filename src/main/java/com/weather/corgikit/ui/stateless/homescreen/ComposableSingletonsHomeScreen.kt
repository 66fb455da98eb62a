/*
 * Wraps calls to the real HomeScreen, NavBar and CompactAnimatedHeader composables together with
 * preview fakes, so each state can render without live data. The HomeScreen variants differ only
 * in the flags passed to previewCurrentConditionsData, the fadeFraction given to
 * rememberHomeScreenState, and whether a stickyAdBanner slot is supplied. The animated-header
 * variant builds HomeScreenData by hand, and its header lambda threads collapseOffsetPx down into
 * CompactAnimatedHeader, whose navBar slot hands the collapsed title back to
 * previewNavBarWithCollapsedTitle.
 */
package com.weather.corgikit.ui.stateless.homescreen

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.weather.corgikit.ui.stateless.header.CompactAnimatedHeader
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.navbar.NavBar

/**
 * Composable content used by the home screen previews. Each function wraps one call to a real
 * composable together with the preview fakes that feed it.
 */

@Composable
fun previewHomeScreenWithHeaderBackground() {
    HomeScreen(
        homeScreenData = previewCurrentConditionsData(showHeaderBackground = true),
        header = { PreviewHeaderBackground() },
    )
}

@Composable
fun previewHomeScreenDefault() {
    HomeScreen(
        homeScreenData = previewCurrentConditionsData(),
        header = { PreviewHeaderBackground() },
    )
}

@Composable
fun previewHomeScreenWithStickyAd() {
    // Here showStickyAd keeps its default and the ad arrives only through the stickyAdBanner slot,
    // with fadeFraction set to 1f.
    HomeScreen(
        homeScreenData = previewCurrentConditionsData(),
        homeScreenState = rememberHomeScreenState(fadeFraction = 1f),
        header = { PreviewHeaderBackground() },
        stickyAdBanner = { PreviewStickyAd() },
    )
}

@Composable
fun previewNavBarWithCollapsedTitle(collapsedTitle: @Composable () -> Unit) {
    // collapsedTitleVisible is always true here, and the padding uses the same
    // PreviewNavBarVerticalPadding as previewNavBarWithPadding, so the two nav bar previews line
    // up.
    NavBar(
        previewNavBarData(
            collapsedTitle = collapsedTitle,
            collapsedTitleVisible = true,
        ),
        modifier = Modifier.padding(vertical = PreviewNavBarVerticalPadding),
    )
}

@Composable
fun previewHomeScreenAnimatedHeader() {
    HomeScreen(
        homeScreenData = HomeScreenData(
            header = { collapseOffsetPx ->
                CompactAnimatedHeader(
                    headerData = CompactHeaderData(
                        feedTitle = "Hourly",
                        locationName = "Portland, OR",
                    ),
                    collapseOffsetPx = collapseOffsetPx,
                    navBar = { collapsedTitle ->
                        previewNavBarWithCollapsedTitle(collapsedTitle = collapsedTitle)
                    },
                )
            },
            contentFeed = { previewFeedContent() },
        ),
        homeScreenState = rememberHomeScreenState(fadeFraction = 0.5f),
        header = { PreviewHeaderBackground() },
    )
}

@Composable
fun previewFeedPlaceholder() {
    previewFeedContent()
}

@Composable
fun previewStickyAdPreview() {
    PreviewStickyAd()
}

@Composable
fun previewCompactAnimatedHeader(collapseOffsetPx: () -> Float) {
    // This is the same header as in previewHomeScreenAnimatedHeader, but the caller provides the
    // offset, so it can be previewed outside HomeScreen at any fixed offset.
    CompactAnimatedHeader(
        headerData = CompactHeaderData(
            feedTitle = "Hourly",
            locationName = "Portland, OR",
        ),
        collapseOffsetPx = collapseOffsetPx,
        navBar = { collapsedTitle ->
            previewNavBarWithCollapsedTitle(collapsedTitle = collapsedTitle)
        },
    )
}

@Composable
fun previewFeedContent() {
    PreviewFeed()
}

@Composable
fun previewHeaderBackgroundAlt() {
    PreviewHeaderBackground()
}

@Composable
fun previewNavBarWithPadding() {
    NavBar(
        previewNavBarData(collapsedTitleVisible = true),
        modifier = Modifier.padding(vertical = PreviewNavBarVerticalPadding),
    )
}

@Composable
fun previewStickyAdAlt() {
    PreviewStickyAd()
}

@Composable
fun previewHomeScreenWithHeaderAndAd() {
    // The ad is requested twice here, once through the showStickyAd flag and once through the
    // stickyAdBanner slot.
    HomeScreen(
        homeScreenData = previewCurrentConditionsData(showStickyAd = true),
        header = { PreviewHeaderBackground() },
        stickyAdBanner = { PreviewStickyAd() },
    )
}

@Composable
fun previewHeaderBackgroundSecondary() {
    // The header background wrappers all forward to PreviewHeaderBackground with no arguments, so
    // they render the same content.
    PreviewHeaderBackground()
}

@Composable
fun previewHeaderBackgroundThird() {
    PreviewHeaderBackground()
}

@Composable
fun previewHeaderBackgroundOffset() {
    PreviewHeaderBackground()
}

@Composable
fun previewHeaderBackgroundLarge() {
    PreviewHeaderBackground()
}
