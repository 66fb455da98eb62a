/*
 * Builds the hourly forecast screen by placing a SimpleScreen inside a full-size Box and, when
 * HourlyScreenData carries an overlay, drawing that overlay over it at the bottom edge.
 * HourlyScreen copies the screen fields of HourlyScreenData into a HomeScreenData for SimpleScreen
 * and keeps the overlay for itself. One piece of state links the two layers: the measured height
 * of the optional onStuckToTop slot, written during layout and added to the overlay's bottom
 * padding. The rest of the file is previews that feed HourlyScreen different data, header and slot
 * combinations, plus two internal helpers that supply the preview forecast list and header.
 */
package com.weather.corgikit.ui.stateless.hourlyscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.ui.stateless.LocalSafeAreas
import com.weather.corgikit.ui.stateless.header.CompactHeader
import com.weather.corgikit.ui.stateless.header.CompactHeaderData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenData
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenDefaults
import com.weather.corgikit.ui.stateless.homescreen.HomeScreenState
import com.weather.corgikit.ui.stateless.homescreen.rememberHomeScreenState
import com.weather.corgikit.ui.stateless.simplescreen.SimpleScreen
import com.weather.corgikit.ui.stateless.StatelessPreviewScaffold
import com.weather.resources.LightColors
import com.weather.resources.getAppColors
import com.weather.util.ui.compose.ScreenClasses
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.persistentSetOf

/**
 * Hourly forecast screen: a [SimpleScreen] with an optional overlay pinned to the bottom edge.
 *
 * @param data screen-specific content and the optional overlay.
 * @param header slot rendered at the top of the screen.
 * @param modifier applied to the outer [Box].
 * @param state scroll state shared with the screen.
 * @param statusBar slot passed through to [SimpleScreen].
 * @param headerBackground page background color.
 * @param contentOverlap overlap passed through to [SimpleScreen].
 * @param overlayColor color passed through to [SimpleScreen].
 * @param onStuckToTop optional slot; its measured height lifts the overlay above it.
 */
@Composable
public fun HourlyScreen(
    data: HourlyScreenData,
    header: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    state: HomeScreenState = rememberHomeScreenState(),
    statusBar: @Composable () -> Unit = {},
    headerBackground: Color = getAppColors().pageBackground,
    contentOverlap: Dp = HomeScreenDefaults.ContentOverlap,
    overlayColor: Color = LightColors.pureWhite,
    onStuckToTop: (@Composable () -> Unit)? = null,
) {
    // The bottom safe-area inset is read once here and added to the overlay's bottom padding, so
    // the overlay clears the system area at the bottom edge.
    val safeAreas = LocalSafeAreas.current
    // The density is captured outside the size callback because onSizeChanged reports pixels, and
    // the conversion to Dp needs it.
    val density = LocalDensity.current
    // Held as Compose state so a new measured height recomposes the overlay with new padding; it
    // starts at 0.dp, so before the sticky slot is measured, or when none is given, the padding
    // holds only the spacing and the safe area.
    var overlayHeight by remember { mutableStateOf(0.dp) }

    // Children of a Box draw in order, so the SimpleScreen is laid down first and the overlay
    // below is drawn on top of it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .testTagId("hourlyScreen"),
        contentAlignment = Alignment.TopStart,
    ) {
        // HomeScreenData is built from positional arguments, so their order must match its
        // constructor; the header lambda ignores the value SimpleScreen passes it and renders the
        // caller's header slot. Only these fields of HourlyScreenData go to SimpleScreen, and the
        // overlay is drawn separately below.
        SimpleScreen(
            data = HomeScreenData(
                { _ -> header() },
                data.content,
                data.isRefreshing,
                data.onRefresh,
                data.lastUpdatedLabel,
                data.pullToRefreshEnabled,
            ),
            state = state,
            statusBar = statusBar,
            contentOverlap = contentOverlap,
            headerBackground = headerBackground,
            onStuckToTop = if (onStuckToTop == null) null else {
                {
                    // The caller's slot is wrapped only when one is given, and null is passed
                    // otherwise. The wrapper records the slot's height after each layout, for
                    // example 150 px at density 3.0 becomes 50.dp, and that value flows into the
                    // overlay padding.
                    Box(
                        modifier = Modifier.onSizeChanged { size ->
                            with(density) { overlayHeight = size.height.toDp() }
                        },
                        contentAlignment = Alignment.TopStart,
                    ) {
                        // The caller's content runs inside the measuring Box, so the recorded
                        // height is the height of this content.
                        onStuckToTop()
                    }
                }
            },
            overlayColor = overlayColor,
        )

        // The overlay is composed only when data.overlay is non-null. Its bottom padding is the
        // sum of three parts: with, say, 16.dp spacing, a 24.dp safe area and a measured sticky
        // height of 50.dp, the overlay sits 90.dp above the bottom edge. The horizontal spacing
        // applies on both sides.
        data.overlay?.let { overlay ->
            Box(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(
                        start = HourlyScreenDefaults.OverlayHorizontalSpacing,
                        end = HourlyScreenDefaults.OverlayHorizontalSpacing,
                        bottom = HourlyScreenDefaults.OverlayBottomSpacing + (safeAreas.bottom + overlayHeight),
                    )
                    .testTagId("hourlyScreenOverlay"),
                contentAlignment = Alignment.TopStart,
            ) {
                // The overlay lambda draws inside the padded, bottom-aligned Box, so it decides
                // its own height and the Box only positions it.
                overlay()
            }
        }
    }
}

/**
 * Loading preview: isLoading is true and the refreshing banner gets no last-updated value, so it
 * shows the state where no earlier data time exists.
 */
@ScreenClasses
@Composable
fun HourlyScreenLoadingPreview() {
    // Each preview is wrapped in StatelessPreviewScaffold, which supplies the surroundings
    // HourlyScreen reads, such as the composition locals used above.
    StatelessPreviewScaffold {
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
                isLoading = true,
                overlay = {
                    CollapsibleOverlayBar(
                        expandedContent = {
                            RefreshingWeatherBanner(lastUpdated = null, onRetry = {})
                        },
                        collapsedContent = {
                            RefreshingWeatherBarContent()
                        },
                        state = rememberCollapsibleOverlayState(),
                        shape = WeatherColumnDefaults.banner.statusShape,
                    )
                },
            ),
            state = rememberHomeScreenState(),
            header = { PreviewHourlyHeader { } },
        )
    }
}

/**
 * Forecast preview: the same collapsible refreshing overlay as the loading preview, but with
 * isLoading false and a last-updated time built from fixed preview values.
 */
@ScreenClasses
@Composable
fun HourlyScreenForecastPreview() {
    StatelessPreviewScaffold {
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
                isLoading = false,
                overlay = {
                    CollapsibleOverlayBar(
                        expandedContent = {
                            RefreshingWeatherBanner(
                                lastUpdated = PreviewLastUpdated.toTemporalContent(LongNow),
                                onRetry = {},
                            )
                        },
                        collapsedContent = {
                            RefreshingWeatherBarContent()
                        },
                        state = rememberCollapsibleOverlayState(),
                        shape = WeatherColumnDefaults.banner.statusShape,
                    )
                },
            ),
            state = rememberHomeScreenState(),
            header = { PreviewHourlyHeader { } },
        )
    }
}

/**
 * Refreshing preview: isRefreshing is true, and that flag is one of the fields forwarded to
 * SimpleScreen through HomeScreenData.
 */
@ScreenClasses
@Composable
fun HourlyScreenRefreshingPreview() {
    StatelessPreviewScaffold {
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
                isLoading = false,
                isRefreshing = true,
                overlay = {
                    CollapsibleOverlayBar(
                        expandedContent = {
                            RefreshingWeatherBanner(
                                lastUpdated = PreviewLastUpdated.toTemporalContent(LongNow),
                                onRetry = {},
                            )
                        },
                        collapsedContent = {
                            RefreshingWeatherBarContent()
                        },
                        state = rememberCollapsibleOverlayState(),
                        shape = WeatherColumnDefaults.banner.statusShape,
                    )
                },
            ),
            state = rememberHomeScreenState(),
            header = { PreviewHourlyHeader { } },
        )
    }
}

/**
 * Failed preview: the expanded overlay uses the failed banner with no data delay, and the
 * collapsed overlay uses the matching failed bar content.
 */
@ScreenClasses
@Composable
fun HourlyScreenFailedPreview() {
    StatelessPreviewScaffold {
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
                isLoading = false,
                overlay = {
                    CollapsibleOverlayBar(
                        expandedContent = {
                            FailedWeatherBanner(
                                lastUpdated = PreviewLastUpdated.toTemporalContent(LongNow),
                                dataDelay = null,
                                onRetry = {},
                            )
                        },
                        collapsedContent = {
                            FailedWeatherBarContent()
                        },
                        state = rememberCollapsibleOverlayState(),
                        shape = WeatherColumnDefaults.banner.statusShape,
                    )
                },
            ),
            state = rememberHomeScreenState(),
            header = { PreviewHourlyHeader { } },
        )
    }
}

/**
 * The collapsible state is remembered outside the overlay lambda, so it belongs to the scaffold's
 * composition rather than to the overlay's. The home screen state is created with
 * HomeScreenOverlap instead of the default.
 */
@ScreenClasses
@Composable
fun HourlyScreenCollapsedPreview() {
    StatelessPreviewScaffold {
        val collapsibleState = rememberCollapsibleOverlayState()
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
                isLoading = false,
                overlay = {
                    CollapsibleOverlayBar(
                        expandedContent = {
                            RefreshingWeatherBanner(
                                lastUpdated = PreviewLastUpdated.toTemporalContent(LongNow),
                                onRetry = {},
                            )
                        },
                        collapsedContent = {
                            RefreshingWeatherBarContent()
                        },
                        state = collapsibleState,
                        shape = WeatherColumnDefaults.banner.statusShape,
                    )
                },
            ),
            state = rememberHomeScreenState(HomeScreenOverlap),
            header = { PreviewHourlyHeader { } },
        )
    }
}

/**
 * Mid-collapse preview: the same hoisted state and HomeScreenOverlap setup as the collapsed
 * preview, with the partial-data banner and bar content in the overlay.
 */
@ScreenClasses
@Composable
fun HourlyScreenMidCollapsePreview() {
    StatelessPreviewScaffold {
        val collapsibleState = rememberCollapsibleOverlayState()
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
                isLoading = false,
                overlay = {
                    CollapsibleOverlayBar(
                        expandedContent = {
                            PartialWeatherBanner(
                                lastUpdated = PreviewLastUpdated.toTemporalContent(LongNow),
                                dataDelay = null,
                                onRetry = { },
                            )
                        },
                        collapsedContent = {
                            PartialWeatherBarContent()
                        },
                        state = collapsibleState,
                        shape = WeatherColumnDefaults.banner.statusShape,
                    )
                },
            ),
            state = rememberHomeScreenState(HomeScreenOverlap),
            header = { PreviewHourlyHeader { } },
        )
    }
}

/**
 * This preview has no overlay, so the bottom layer of HourlyScreen is skipped. The banner is
 * placed in the compact header's status bar slot instead.
 */
@ScreenClasses
@Composable
fun HourlyScreenWithBannerPreview() {
    StatelessPreviewScaffold {
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
                isLoading = false,
            ),
            state = rememberHomeScreenState(),
            header = {
                PreviewHourlyHeader {
                    // The ad banner is given as bannerContent, and the trailing lambda is left
                    // empty.
                    CollapsibleHeaderBanner(
                        bannerContent = {
                            BannerLayout(
                                imageUrl = PreviewAdImage,
                                imageAlt = "Preview ad",
                                onClick = { },
                            )
                        },
                    ) { }
                }
            },
        )
    }
}

/**
 * Ads preview: the header holds an inline ad banner with a debug overlay, and the partial-data
 * banner goes through HourlyScreen's statusBar parameter, which is passed straight to
 * SimpleScreen.
 */
@ScreenClasses
@Composable
fun HourlyScreenWithAdsPreview() {
    StatelessPreviewScaffold {
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
                isLoading = false,
            ),
            state = rememberHomeScreenState(),
            header = {
                PreviewHourlyHeader {
                    // The status banner slot is empty here because the status banner is shown
                    // through the screen-level statusBar slot below.
                    CollapsibleHeaderInlineBanner(
                        adBannerContent = { BannerLayout(imageUrl = PreviewAdImage, imageAlt = "Ad") },
                        statusBannerContent = { },
                        overlay = { CapabilitiesDebugOverlay() },
                    ) { }
                }
            },
            statusBar = {
                PartialWeatherBanner(
                    lastUpdated = PreviewLastUpdated.toTemporalContent(LongNow),
                    dataDelay = null,
                    onRetry = { },
                )
            },
        )
    }
}

/**
 * This is the only preview that passes onStuckToTop, so it is the one that runs the height
 * measurement. It has no overlay, so the measured height does not move anything visible. Its
 * content is five numbered cards instead of the forecast list.
 */
@ScreenClasses
@Composable
fun HourlyScreenWithBannerAndStickyAdPreview() {
    StatelessPreviewScaffold {
        HourlyScreen(
            data = HourlyScreenData(
                content = {
                    repeat(5) { i ->
                        WeatherCard(modifier = Modifier.padding(SpaceBetweenCards)) {
                            // Each card's label carries its repeat index, so the five cards can be
                            // told apart while scrolling.
                            Text(
                                text = "Content $i",
                                modifier = Modifier.padding(MainCardPadding),
                            )
                        }
                    }
                },
            ),
            state = rememberHomeScreenState(),
            header = { PreviewHourlyHeader { } },
            statusBar = {
                PartialWeatherBanner(
                    lastUpdated = PreviewLastUpdated.toTemporalContent(LongNow),
                    dataDelay = null,
                    onRetry = { },
                )
            },
            onStuckToTop = {
                BannerLayout(
                    imageUrl = PreviewAdImage,
                    imageAlt = "Preview ad",
                    onClick = { },
                )
            },
        )
    }
}

/**
 * Minimal preview: only content is set, so every other HourlyScreenData field keeps its default,
 * and neither statusBar nor onStuckToTop is passed.
 */
@ScreenClasses
@Composable
fun HourlyScreenNoNavBarPreview() {
    StatelessPreviewScaffold {
        HourlyScreen(
            data = HourlyScreenData(
                content = { PreviewHourlyForecast() },
            ),
            state = rememberHomeScreenState(),
            header = { PreviewHourlyHeader { } },
        )
    }
}

// ── Preview-only helpers ──────────────────────────────────────────────────────

@Composable
internal fun PreviewHourlyForecast() {
    // The selection is a fixed hour key and onHourSelected does nothing, so taps never change
    // which row shows as selected. The expand and collapse descriptions are plain preview labels.
    HourlyForecastList(
        days = previewForecastDays().toImmutableList(),
        selectedHour = persistentSetOf("2026-10-07T14"),
        onHourSelected = { },
        expandDescription = "Expanded",
        collapseDescription = "Collapsed",
    )
}

/**
 * Shared header for the previews: a compact header with a fixed title, whose statusBar parameter
 * lets each preview choose what goes under it.
 */
@Composable
internal fun PreviewHourlyHeader(
    statusBar: @Composable () -> Unit,
) {
    CompactHeader(
        CompactHeaderData("Hourly"),
        statusBar = statusBar,
    )
}
