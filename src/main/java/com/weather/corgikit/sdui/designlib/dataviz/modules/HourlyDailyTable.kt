/*
 * Renders a header block (a text line over a divider) with a horizontally scrolling row of
 * forecast columns beneath it, and links the row to an expandable header. UI state comes from
 * stateProvider on each composition. Each entry of ui.data becomes a HourlyDailyColumn, marked
 * selected when its index is in ui.selectedIndexes. A click calls ui.onClickForecastItem and logs
 * an analytics event. For the DailyHeader style it reports header heights to
 * ExpandableHeaderViewModel and, outside the top-nav experiment, slides the table and fades the
 * header block as expandableHeader.progress changes.
 */
package com.weather.corgikit.sdui.designlib.dataviz.modules

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.ScrollAnalyticsEventListener
import com.weather.corgikit.analytics.util.logClickEventWithSuffix
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyColumn
import com.weather.corgikit.sdui.designlib.dataviz.elements.HourlyDailyTableStyles
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.daily.HourlyDailyViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.ExpandableHeaderViewModel
import com.weather.corgikit.sdui.rendernodes.expandableheader.LocalExpandableHeader
import com.weather.corgikit.view.LocalTopNavColumnExperiment
import com.weather.resources.AppTheme
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import org.koin.androidx.compose.get
import org.koin.androidx.compose.koinViewModel

@Composable
public fun HourlyDailyTable(
    _id: String,
    logger: Logger = get(),
    analyticsLogger: AnalyticsLogger,
    style: HourlyDailyTableStyles,
    stateProvider: @Composable () -> HourlyDailyViewModel.UI,
    padding: Dp = 16.dp,
) {
    val density = LocalDensity.current
    val ui = stateProvider()
    val collapsedHeight = 115.dp
    // Distance in pixels the table slides up at progress 0, kept apart from collapsedHeight, which
    // is only reported to the header; at density 2 this is 136px.
    val collapsedPx = with(density) { 68.dp.toPx() }
    val expandedHeight = 331.dp
    val expandableHeader = LocalExpandableHeader.current
    // Reading progress through derived state lets the graphicsLayer blocks and the offset lambda
    // below pick up header changes.
    val expandProgress by remember { derivedStateOf { expandableHeader.progress } }
    // Only DailyHeader columns receive the header progress, as scrollState1; every other style
    // passes a constant 0f.
    val animationOffset by remember { derivedStateOf { if (style == HourlyDailyTableStyles.DailyHeader) expandProgress else 0f } }
    val isWithinExperiment = LocalTopNavColumnExperiment.current.isWithinExperiment
    // At progress 1 the offset is 0; at progress 0.5 with collapsedPx of 136 it is (0.5 - 1) * 136
    // = -68px, moving the table up. Keying remember on collapsedPx rebuilds the lambda when
    // density changes.
    val scaledYOffset: () -> Float = remember(collapsedPx) {
        { (expandProgress - 1) * collapsedPx }
    }
    val expandableHeaderVM: ExpandableHeaderViewModel = koinViewModel()
    // report the collapsed and expanded header heights in pixels
    if (style == HourlyDailyTableStyles.DailyHeader) {
        // Keyed on _id, so the pixel heights are sent once per module id rather than on every
        // recomposition.
        LaunchedEffect(_id) {
            expandableHeaderVM.updateHeaderInfo {
                it.copy(
                    collapsed = with(density) { collapsedHeight.toPx() },
                    expanded = with(density) { expandedHeight.toPx() },
                )
            }
        }
    }

    Box(
        modifier = Modifier
            .graphicsLayer {
                // Setting translation inside graphicsLayer applies the offset at draw time, so
                // header movement does not recompose the row.
                if (style == HourlyDailyTableStyles.DailyHeader && !isWithinExperiment) {
                    translationY = scaledYOffset()
                }
            }
            .testTagId(
                tag = "HourlyDailyTable",
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            modifier = Modifier.graphicsLayer {
                if (style == HourlyDailyTableStyles.DailyHeader &&
                    !isWithinExperiment
                ) {
                    // Alpha tracks progress directly, so the text and divider fade out as the
                    // header collapses.
                    this.alpha = expandProgress
                }
            },
        ) {
            LocalizedText(
                text = "",
                modifier = Modifier.padding(
                    bottom = 38.dp,
                ),
                style = AppTheme.typography.bodySBold.copy(
                    color = appColors.whale2,
                ),
            )
            HorizontalDivider(
                modifier = Modifier.fillMaxWidth(),
                thickness = 1.dp,
                color = if (isWithinExperiment) appColors.panther10 else appColors.pureWhite20,
            )
        }

        // One list state is shared by the scroll analytics listener, the LazyRow and the initial
        // scrollToItem.
        val lazyListState = rememberLazyListState()

        ScrollAnalyticsEventListener(
            lazyListState,
            _id,
            analyticsLogger,
        )
        LazyRow(
            state = lazyListState,
            horizontalArrangement = Arrangement.spacedBy(5.dp),
        ) {
            val lastItem = ui.data.lastIndex
            // Item count follows ui.data.size, so an empty list shows no columns.
            items(count = ui.data.size) { index ->
                val item = ui.data[index]
                val isSelected = index in ui.selectedIndexes
                // Only the outer items get edge padding, so spacing between columns stays 5dp;
                // with a single item, index 0 matches first and gets start padding only.
                val paddingMod = when (index) {
                    0 -> Modifier.padding(start = padding)
                    lastItem -> Modifier.padding(end = padding)
                    else -> Modifier
                }
                // The click suffix is the first three letters of dayOfWeek in lowercase, so
                // "Monday" logs " mon" after _id; shorter names are kept whole.
                HourlyDailyColumn(
                    modifier = paddingMod,
                    data = item,
                    selected = isSelected,
                    columnIndex = index,
                    scrollState1 = animationOffset,
                    logger = logger,
                    style = style,
                    onClickForecastItem = {
                        ui.onClickForecastItem(index)
                        val dayOfWeek = item.dayOfWeek
                        // add day of week to log
                        val dayOfWeekLog = dayOfWeek.take(3).lowercase()
                        analyticsLogger.logClickEventWithSuffix(
                            _id,
                            _id,
                            (" " + dayOfWeekLog),
                        )
                    },
                )
            }
        }
        // Keyed on ui.initialIndex, this jumps without animation to that item after the first
        // composition and again whenever the index changes.
        LaunchedEffect(ui.initialIndex) {
            lazyListState.scrollToItem(ui.initialIndex)
        }
    }
}
