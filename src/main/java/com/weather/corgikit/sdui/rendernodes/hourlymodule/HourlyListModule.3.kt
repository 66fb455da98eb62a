/*
 * Renders the hourly forecast screen as a shimmer placeholder, a retry card or a scrolling list,
 * depending on the load state. In the content state one LazyListState drives several effects:
 * scroll-to-top requests, publishing the scroll offset, scroll analytics, jumping to a selected
 * row, a one-time end-of-list callback and a reset when the modal returns to the foreground.
 * Experiment flags from composition locals choose between a layout with header items and a
 * floating title band above the rows and a plain layout with a fixed header. The header height
 * measured through onSizeChanged sets the offset used when jumping to a selected row.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.ScrollAnalyticsEventListener
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.designlib.error.FailedToLoadCard
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalTopNavBarHeight
import com.weather.corgikit.sdui.rendernodes.newdynamicexperience.LocalTopScrimHeight
import com.weather.corgikit.sdui.views.featureState
import com.weather.corgikit.view.LocalHeader
import com.weather.corgikit.view.LocalHourlyIMDisplayed
import com.weather.corgikit.view.LocalHourlyIMHeaderNode
import com.weather.corgikit.view.LocalModalStatus
import com.weather.corgikit.view.LocalScrollOffset
import com.weather.corgikit.view.LocalScrollToTop
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.resources.AppTheme
import org.koin.androidx.compose.get

// Lays out the hourly list for each load state.
@Composable
fun HourlyList(
    id: String,
    isExpanded: Map<String, Boolean>,
    enabled: Boolean,
    hourlyListData: List<HourlyRowViewData>,
    loadState: HourlyListViewModel.LoadState,
    onRetry: (() -> Unit)? = {},
    additionalModules: List<SduiNodeDefinition>,
    definition: SduiNodeDefinition?,
    selectedIndex: Int?,
    analyticsKey: String? = null,
    onClickRow: (String) -> Unit,
    onClickPremiumUpsell: () -> Unit,
    showUpsell: Boolean = false,
    onUpsellDismiss: (() -> Unit)? = {},
    onUpsellClick: (() -> Unit)? = {},
    upsellText: String? = "",
    // Loaded from Koin when not supplied by the caller
    analyticsLogger: AnalyticsLogger? = get<AnalyticsLogger>(),
    onVisibilityChanged: (() -> Unit)? = {},
    contentPaddingTop: Dp = 0.dp,
    contentPaddingBottom: Dp = 0.dp,
    contentPaddingStart: Dp = 0.dp,
    contentPaddingEnd: Dp = 0.dp,
) {
    // Gates the header-and-gradient layout, the title band and the publishing of the scroll offset
    // to LocalScrollOffset.
    val isVariant1 = LocalTopNavColumnExperiment.current.isWithinExperiment

    // Together with isVariant1 this flag turns on the list gradient, and with the IM display state
    // it decides whether the title band is shown.
    val isHourlyHeaderOn by featureState { it.hourlyHeaderEnabled }
    val hourlyIMDisplayed = LocalHourlyIMDisplayed.current.value
    // Show the title band only when the IM header is not displayed
    val showHourlyListHeader = isVariant1 && isHourlyHeaderOn && !hourlyIMDisplayed.displayed

    // Collection stops while the lifecycle is below STARTED, so the last seen value is kept; this
    // flag only picks which height is used as the top offset.
    val isVariant2 = LocalTopNavColumnExperiment.current.isVariant2Enabled.collectAsStateWithLifecycle().value

    // Every load state pads or offsets its content by this height, so content starts below the top
    // bar, which is the scrim height under variant 2.
    val topNavHeight = when (isVariant2) {
        true -> LocalTopScrimHeight.current
        else -> LocalTopNavBarHeight.current
    }

    when (loadState) {
        HourlyListViewModel.LoadState.Loading -> {
            // Loading and Failed share the same column shape, so the title band stays in place
            // when one state replaces the other.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topNavHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (showHourlyListHeader) {
                    HourlyTitleBand()
                }
                HourlyListShimmer(modifier = Modifier.fillMaxWidth())
            }
        }

        HourlyListViewModel.LoadState.Failed -> {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = topNavHeight),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (showHourlyListHeader) {
                    HourlyTitleBand()
                }
                // onRetry may be null, in which case the card gets no retry handler from here.
                FailedToLoadCard(onRetry = onRetry)
            }
        }
        HourlyListViewModel.LoadState.Content -> {
            // Number of hourly rows, read when reporting visibility
            val totalUiItems = rememberUpdatedState(hourlyListData.size)
            // This single list state is shared by the scroll-to-top, offset, analytics, selection
            // and visibility effects below.
            val lazyListState = rememberLazyListState()

            // One-shot guard so onVisibilityChanged fires at most once while this branch stays
            // composed.
            val hasReportedVisible = remember { mutableStateOf(false) }

            // Nothing in this function writes it, so the gradient test compares the scroll offset
            // against 0.
            val gradientStartOffset = remember { mutableIntStateOf(0) }

            // Scroll to top on navigation when requested
            val scrollToTopToken by LocalScrollToTop.current

            // Starting from the current token means entering composition never scrolls; only a
            // later change of the token does.
            var lastHandledScrollToTopToken by remember {
                mutableIntStateOf(scrollToTopToken)
            }

            // The effect restarts on each new token, and the comparison skips the run where the
            // token was already handled.
            LaunchedEffect(scrollToTopToken) {
                if (scrollToTopToken != lastHandledScrollToTopToken) {
                    lastHandledScrollToTopToken = scrollToTopToken
                    lazyListState.animateScrollToItem(index = 0)
                }
            }

            val hourlyHeader = LocalHourlyIMHeaderNode.current
            // The header's slot offset is passed on as the gradient inset, with 0 when no header
            // node exists.
            val headerTopInset = hourlyHeader?.slotOffset ?: 0
            // Unlike showHourlyListHeader, this ignores whether the IM header is displayed.
            val isListGradientEnabled = isVariant1 && isHourlyHeaderOn
            // Items placed above the hourly rows
            val imHeaderItemCount = (if (hourlyHeader != null) 1 else 0) + (if (showHourlyListHeader) 1 else 0)

            // Keyed on the header count so the row index is re-based when header items appear or
            // vanish. Example with count 2: firstVisibleItemIndex 1 gives row -1, so the gradient
            // is off; index 5 with a scroll offset of 12 gives row 3, so it is on if the list has
            // at least 4 rows.
            val isGradientOff = remember(imHeaderItemCount) {
                derivedStateOf {
                    val firstRowIndex = lazyListState.firstVisibleItemIndex - imHeaderItemCount
                    firstRowIndex < 0 ||
                        firstRowIndex >= hourlyListData.size ||
                        lazyListState.firstVisibleItemScrollOffset <= gradientStartOffset.intValue
                }
            }
            // Shared float state that the effect below writes only in the variant 1 layout.
            val topInset = LocalScrollOffset.current

            if (isVariant1) {
                // The offset is measured within the first visible item, so it drops back toward 0
                // each time a new item becomes first.
                LaunchedEffect(lazyListState) {
                    snapshotFlow { lazyListState.firstVisibleItemScrollOffset }
                        .collect { topInset.floatValue = it.toFloat() }
                }
            }

            ScrollAnalyticsEventListener(
                scrollState = lazyListState,
                id = id,
                analyticsLogger = analyticsLogger,
            )

            // Holds the measured header overlap, which is used as the negative offset when jumping
            // to a selected row.
            val requiredScrollOffset = remember { mutableIntStateOf(0) }

            if (isVariant1) {
                val density = LocalDensity.current
                // remember Hourly List Header derived state
                val isHeaderShown by
                    remember(imHeaderItemCount) {
                        // True once every header item has scrolled past the top. Example: with 2
                        // header items it becomes true at firstVisibleItemIndex 2, and the
                        // floating header is then drawn over the list.
                        derivedStateOf { lazyListState.firstVisibleItemIndex >= imHeaderItemCount }
                    }

                Box(contentAlignment = Alignment.TopStart) {
                    // Content padding, unlike outer padding, lets items scroll up under the top
                    // bar while the first item still starts below it.
                    LazyColumn(
                        modifier = Modifier.fillMaxWidth(),
                        state = lazyListState,
                        contentPadding = PaddingValues(top = topNavHeight),
                    ) {
                        buildUpsellContentItems(
                            hourlyHeader = hourlyHeader,
                            density = density,
                            showHourlyListHeader = showHourlyListHeader,
                            hourlyListData = hourlyListData,
                            enabled = enabled,
                            additionalModules = additionalModules,
                            topNavHeight = topNavHeight,
                            topInsetForGradient = headerTopInset,
                            isListGradientEnabled = isListGradientEnabled,
                            hourlyIMDisplayed = hourlyIMDisplayed.displayed,
                            isExpanded = isExpanded,
                            definition = definition,
                            analyticsLogger = analyticsLogger,
                            id = id,
                            onClickPremiumUpsell = onClickPremiumUpsell,
                            onClickRow = onClickRow,
                            contentPaddingTop = contentPaddingTop,
                            contentPaddingBottom = contentPaddingBottom,
                            contentPaddingStart = contentPaddingStart,
                            contentPaddingEnd = contentPaddingEnd,
                        )
                    }
                    if (isHeaderShown) {
                        val targetHeight =
                            with(LocalDensity.current) {
                                topNavHeight.roundToPx()
                            }
                        val modifier =
                            Modifier.onSizeChanged {
                                // Stores only the part of the header taller than the top bar.
                                // Example: a 200 px header with a 120 px bar height gives 80.
                                requiredScrollOffset.intValue = it.height - targetHeight
                            }

                        // The gradient state is passed as a lambda, so it is read inside the
                        // header rather than here.
                        HourlyListHeader(
                            topNavHeight = topNavHeight,
                            modifier = modifier,
                            isGradientOff = { isGradientOff.value },
                        )
                    }
                    // Aligned to the bottom of the Box, so it floats over the list.
                    FloatingUpsellOverlay(
                        showUpsell = showUpsell,
                        upsellText = upsellText,
                        onUpsellDismiss = onUpsellDismiss,
                        onUpsellClick = onUpsellClick,

                        modifier = Modifier.align(Alignment.BottomCenter),
                    )
                }
            } else {
                // When a header is present in the local, the top padding is dropped and the Box
                // starts at the very top.
                val isHeaderVisible = LocalHeader.current != null
                val topModifier =
                    if (isHeaderVisible) {
                        Modifier
                    } else {
                        Modifier.padding(top = topNavHeight)
                    }

                Box(
                    modifier = topModifier,
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The opaque background keeps content behind the Box from showing through.
                    LazyColumn(
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .background(AppTheme.colors.background),
                        state = lazyListState,
                    ) {
                        buildPlainContentItems(
                            hourlyListData = hourlyListData,
                            enabled = enabled,
                            additionalModules = additionalModules,
                            isExpanded = isExpanded,
                            definition = definition,
                            analyticsLogger = analyticsLogger,
                            id = id,
                            onClickPremiumUpsell = onClickPremiumUpsell,
                            onClickRow = onClickRow,
                            contentPaddingTop = contentPaddingTop,
                            contentPaddingBottom = contentPaddingBottom,
                            contentPaddingStart = contentPaddingStart,
                            contentPaddingEnd = contentPaddingEnd,
                        )
                    }
                    val modifier =
                        Modifier.onSizeChanged {
                            // Here the whole header height counts as overlap, since no bar height
                            // is subtracted.
                            requiredScrollOffset.intValue = it.height
                        }
                    // In this layout the header is always drawn, not only after the rows scroll
                    // past it.
                    HourlyListHeader(
                        modifier = modifier,
                        isGradientOff = { isGradientOff.value },
                    )
                    FloatingUpsellOverlay(
                        showUpsell = showUpsell,
                        upsellText = upsellText,
                        onUpsellDismiss = onUpsellDismiss,
                        onUpsellClick = onUpsellClick,

                        modifier = Modifier.align(Alignment.BottomCenter),
                    )
                }
            }

            // Runs again when analyticsKey changes, even for the same index. Rows sit after the
            // header items and the negative offset keeps the row below the header. Example: index
            // 3, 2 header items and an 80 px overlap scroll to item 5 at -80. A null or
            // out-of-range index is ignored. The offset is read when the effect starts, so it is 0
            // if the header is not yet measured.
            LaunchedEffect(selectedIndex, analyticsKey) {
                if (selectedIndex != null && selectedIndex in hourlyListData.indices) {
                    lazyListState.scrollToItem(
                        selectedIndex + imHeaderItemCount,
                        -requiredScrollOffset.intValue,
                    )
                }
            }
            // Keyed only on the list state, so imHeaderItemCount keeps its value from the launch,
            // while totalUiItems is read live. Example: 1 header item and 24 rows fire once the
            // last visible index reaches 24.
            LaunchedEffect(lazyListState) {
                snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1 }
                    .collect { lastVisibleIndex ->
                        if (!hasReportedVisible.value &&
                            lastVisibleIndex >= imHeaderItemCount + totalUiItems.value - 1
                        ) {
                            hasReportedVisible.value = true
                            onVisibilityChanged?.invoke()
                        }
                    }
            }

            // Outside the experiment, the list goes back to its top whenever the modal moves to
            // the foreground.
            if (!LocalTopNavColumnExperiment.current.isWithinExperiment) {
                val isInForeground by LocalModalStatus.current.isInForeground.collectAsState()
                var previousVisibility by remember { mutableStateOf(false) }

                LaunchedEffect(isInForeground) {
                    // Scrolls only on a false-to-true change; because previousVisibility starts
                    // false, it also scrolls once on first composition if the modal is already in
                    // the foreground.
                    if (!previousVisibility && isInForeground) {
                        lazyListState.scrollToItem(0, 0)
                    }
                    previousVisibility = isInForeground
                }
            }
        }
    }
}
