/*
 * Supplies Compose preview content for the daily header. Each property uses a getter with no
 * backing field, so it builds a fresh composable lambda on every access, and properties can name
 * ones declared further down without any initialization-order concern. Header variants feed
 * previewHeaderData a strip lambda and a nav bar lambda. A strip lambda takes a () -> Float
 * collapse fraction, which only the scroll-range strip forwards; the skeleton and failure strips
 * ignore it. DailyMarqueeBox previews wrap the finished header variants.
 */
package com.weather.corgikit.ui.stateless.dailyscreen

import androidx.compose.runtime.Composable
import com.weather.corgikit.ui.stateless.header.FakePageNavBar
import com.weather.corgikit.ui.stateless.hourlyscreen.ForecastLoadFailure
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Preview content for the daily header: each header variant with its fake page nav bar,
 * and each variant wrapped in a [DailyMarqueeBox].
 */
internal val pageNavBarPreview: @Composable () -> Unit
    get() {
        return {
            // Feeds dailyHeaderPreviewWithNavBar; its body matches the other FakePageNavBar-only
            // properties in this file.
            FakePageNavBar()
        }
    }

internal val dailyHeaderPreviewWithNavBar: @Composable () -> Unit
    get() {
        return {
            // Selects strip item 2 and day part 1, so the header shows a selection in both rows.
            DailyHeader(
                data = previewHeaderData(strip = previewStrip(selectedIndex = 2), selectedDayPartIndex = 1),
                navBar = pageNavBarPreview,
            )
        }
    }

/**
 * Has the strip slot's signature so the failure message can stand in for the forecast strip; the
 * collapse fraction is discarded. The tags give tests stable handles for the container and the
 * retry control, and retry does nothing.
 */
internal val forecastLoadFailurePreview:
    @Composable (() -> Float) -> Unit
    get() =
        { _: () -> Float ->
            ForecastLoadFailure(
                message = "We couldn't load the forecast.",
                containerTestTag = "dailyForecastLoadFailure",
                retryTestTag = "dailyForecastRetry",
                retryLabel = "Retry",
                onRetry = {},
            )
        }

internal val pageNavBarPreviewScrolled: @Composable () -> Unit
    get() {
        return {
            FakePageNavBar()
        }
    }

internal val dailyHeaderPreviewLoadFailure: @Composable () -> Unit
    get() {
        return {
            // Reaches previewHeaderData with the failure lambda in place of a forecast strip,
            // showing the header in its error state.
            DailyHeader(data = previewHeaderData(strip = forecastLoadFailurePreview), navBar = pageNavBarPreviewScrolled)
        }
    }

internal val marqueeBoxPreviewInStrip: @Composable (() -> Float) -> Unit
    get() {
        // Forwards collapseFraction unchanged, so this strip follows the header's collapse; it
        // shows 3 preview days with index 1 selected and an empty selection callback.
        return { collapseFraction: () -> Float ->
            DailyForecastStrip(previewForecastDays(3).toImmutableList(), 1, {}, collapseFraction = collapseFraction)
        }
    }

internal val dailyHeaderPreviewScrollRange: @Composable () -> Unit
    get() {
        return {
            // Builds DailyHeaderData directly instead of through previewHeaderData, giving the
            // title "Daily" and an empty persistent list as the third argument.
            DailyHeader(data = DailyHeaderData("Daily", marqueeBoxPreviewInStrip, persistentListOf()))
        }
    }

// Fully collapsed header: offset equals the negative of the maximum range.
internal val dailyHeaderPreviewTitleOnly: @Composable () -> Unit
    get() {
        return {
            // With scrollOffset -470 and maxScrollOffset 470, the offset covers 470 / 470 = 1.0 of
            // the range.
            DailyHeader(
                data = previewHeaderData(strip = previewStrip(selectedIndex = 2)),
                scrollOffset = { -470f },
                maxScrollOffset = { 470f },
                navBar = pageNavBarPreviewCollapsed,
            )
        }
    }

internal val dailyHeaderPreviewDayParts: @Composable () -> Unit
    get() {
        return {
            // Turns off the strip's own day-parts row and passes day parts through header data,
            // with no leading divider and day part 1 selected.
            DailyHeader(data = previewHeaderData(strip = previewStrip(showDayPartsRow = false), dayParts = previewDayParts(showLeadingDivider = false).toImmutableList(), selectedDayPartIndex = 1), navBar = pageNavBarPreviewSecond)
        }
    }

internal val dailyHeaderPreviewStrip: @Composable () -> Unit
    get() {
        return {
            // Uses previewStrip defaults and leaves the other previewHeaderData arguments at their
            // defaults.
            DailyHeader(data = previewHeaderData(strip = previewStrip()), navBar = pageNavBarPreviewFirst)
        }
    }

internal val pageNavBarPreviewInHeader: @Composable () -> Unit
    get() {
        return {
            FakePageNavBar()
        }
    }

internal val dailyHeaderPreviewSkeleton: @Composable () -> Unit
    get() {
        return {
            // Uses the skeleton strip, which ignores the collapse fraction.
            DailyHeader(data = previewHeaderData(strip = dailyForecastStripSkeletonPreview), navBar = pageNavBarPreviewFinal)
        }
    }

internal val dailyForecastStripSkeletonPreview:
    @Composable (() -> Float) -> Unit
    get() =
        { _: () -> Float ->
            DailyForecastStripSkeleton()
        }

internal val marqueeBoxPreviewHeaderData: @Composable () -> Unit
    get() {
        return {
            // Wraps the load-failure header, so the marquee box is previewed around the error
            // state.
            DailyMarqueeBox(content = dailyHeaderPreviewLoadFailure)
        }
    }

internal val marqueeBoxPreviewStripHeader: @Composable () -> Unit
    get() {
        return {
            DailyMarqueeBox(content = dailyHeaderPreviewStrip)
        }
    }

internal val marqueeBoxPreviewHeaderSkeleton: @Composable () -> Unit
    get() {
        return {
            DailyMarqueeBox(content = dailyHeaderPreviewSkeleton)
        }
    }

internal val marqueeBoxPreviewTitleOnly: @Composable () -> Unit
    get() {
        return {
            DailyMarqueeBox(content = dailyHeaderPreviewTitleOnly)
        }
    }

internal val marqueeBoxPreviewPageStrip: @Composable () -> Unit
    get() {
        return {
            DailyMarqueeBox(content = dailyHeaderPreviewWithNavBar)
        }
    }

internal val marqueeBoxPreviewScrollRange: @Composable () -> Unit
    get() {
        return {
            DailyMarqueeBox(content = dailyHeaderPreviewScrollRange)
        }
    }

// Partly collapsed header.
internal val dailyHeaderPreviewCollapsing: @Composable () -> Unit
    get() {
        return {
            // An offset of -211.5 against a maximum of 470 is 211.5 / 470 = 0.45 of the range,
            // midway between the expanded and title-only previews.
            DailyHeader(
                data = previewHeaderData(strip = previewStrip()),
                scrollOffset = { -211.5f },
                maxScrollOffset = { 470f },
                navBar = pageNavBarPreviewInHeader,
            )
        }
    }

internal val marqueeBoxPreviewCollapsing: @Composable () -> Unit
    get() {
        return {
            DailyMarqueeBox(content = dailyHeaderPreviewCollapsing)
        }
    }

internal val marqueeBoxPreviewDayParts: @Composable () -> Unit
    get() {
        return {
            DailyMarqueeBox(content = dailyHeaderPreviewDayParts)
        }
    }

internal val pageNavBarPreviewFirst: @Composable () -> Unit
    get() {
        return {
            // Kept as its own property so each header variant refers to a distinct nav bar lambda,
            // though every such lambda shows FakePageNavBar with no arguments.
            FakePageNavBar()
        }
    }

internal val pageNavBarPreviewSecond: @Composable () -> Unit
    get() {
        return {
            FakePageNavBar()
        }
    }

internal val pageNavBarPreviewFinal: @Composable () -> Unit
    get() {
        return {
            FakePageNavBar()
        }
    }

internal val pageNavBarPreviewCollapsed: @Composable () -> Unit
    get() {
        return {
            FakePageNavBar()
        }
    }
