/*
 * Builds the lazy-list content for an hourly forecast list, along with the scroll and size helpers
 * around it. The header variant can start with a cropped, pinned header item and a title band,
 * then shows rows that may carry inline ads. The plain variant shows rows that never show ads, and
 * its first row opens a popup. Both variants end with optional rendered nodes and a trailing
 * spacer. currentHeaderText reads and writes a shared MutableIntState, so repeated calls during
 * scrolling keep the header index between frames. The height helpers write measured sizes into
 * caller-owned int states.
 */
package com.weather.corgikit.sdui.rendernodes.hourlymodule

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LocalPinnableContainer
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.sdui.codegen.HourlyIMHeaderModuleAdapter
import com.weather.corgikit.sdui.codegen.Render
import com.weather.corgikit.sdui.codegen.SduiNodeDefinition
import com.weather.corgikit.sdui.rendernodes.pageheader.ForecastPageHeaderTitle
import com.weather.corgikit.staticassets.features.repository.FeatureFlagsConfig
import com.weather.resources.LightColors
import com.weather.resources.appColors

// Header text of the row group at the top of the list; the remembered index only
// moves forward once the first visible row has scrolled past the threshold.
private fun currentHeaderText(
    listState: LazyListState,
    leadingItemCount: Int,
    list: List<HourlyRowViewData>,
    headerIndexState: MutableIntState,
): String {
    // Converts the list position into a row position by skipping the leading non-row items. For
    // example, with first visible item 5 and 2 leading items, rowIndex is 3.
    var rowIndex = listState.firstVisibleItemIndex - leadingItemCount
    // While past the first row and scrolled no more than 82.5 px into it, the remembered header is
    // kept. The index is clamped into range, and an empty list gives a lastIndex of -1, so
    // getOrNull returns null and the result is an empty string.
    if (rowIndex > 0 && listState.firstVisibleItemScrollOffset <= 82.5f) {
        return list.getOrNull(maxOf(0, headerIndexState.intValue).coerceAtMost(list.lastIndex))?.header ?: ""
    }
    // Otherwise the header moves to the next row once the threshold is passed, and stays on the
    // first row while the list is at its top. For example, rowIndex 3 with an offset of 100
    // stores 4.
    if (rowIndex >= 0 && listState.firstVisibleItemScrollOffset > 82.5f) rowIndex++
    headerIndexState.intValue = maxOf(0, rowIndex)
    // An index outside the list falls back to the last row's header, and to an empty string when
    // there are no rows.
    return list.getOrNull(headerIndexState.intValue)?.header ?: list.lastOrNull()?.header ?: ""
}

/**
 * True once the item is partly or fully above the top. First visible 3 with item 2 gives true, and
 * first visible 2 with offset 0 gives false.
 */
private fun isScrolledPast(listState: LazyListState, itemIndex: Int): Boolean {
    val firstVisibleItemIndex = listState.firstVisibleItemIndex
    return firstVisibleItemIndex > itemIndex ||
        firstVisibleItemIndex == itemIndex && listState.firstVisibleItemScrollOffset > 0
}

/**
 * Reads the hourly/daily page-header flag from the config.
 */
private fun FeatureFlagsConfig.pageHeadersEnabled(): Boolean = isHourlyDailyPageHeadersEnabled

/**
 * Clamping at zero keeps a size shorter than the inset from producing a negative height. For
 * example, height 800 with inset 120 stores 680.
 */
private fun updateHeaderListHeight(topInset: Int, heightState: MutableIntState, size: IntSize) {
    heightState.intValue = (size.height - topInset).coerceAtLeast(0)
}

/**
 * Stores the full measured height, with no inset removed.
 */
private fun updateListHeight(heightState: MutableIntState, size: IntSize) {
    heightState.intValue = size.height
}

/**
 * Item order is the optional header, the optional title, one item per row, each rendered node
 * preceded by a 16dp spacer, and then a final spacer.
 */
private fun LazyListScope.headerListContent(
    adapter: HourlyIMHeaderModuleAdapter?,
    density: Density,
    showPageTitle: Boolean,
    list: List<HourlyRowViewData>,
    showSwanNodes: Boolean,
    swanNodes: List<SduiNodeDefinition>,
    headerOffset: Dp,
    headerHeight: Int,
    enableNativeAds: Boolean,
    renderInlineAd: Boolean,
    interstitialTokenArgs: Map<String, Any?>?,
    adSlotNode: SduiNodeDefinition?,
    analyticsLogger: AnalyticsLogger,
    flavor: String,
    onAdFreeUpsell: () -> Unit,
    onRowTap: (Int) -> Unit,
    mobileRowPadding: Dp,
    headerStart: Dp,
    headerVerticalPadding: Dp,
    headerBottomPadding: Dp,
) {
    if (adapter != null) {
        val bottomTrim = 30.dp
        // The header offset in px becomes the amount cropped off the header's top.
        val cropTopPx = with(density) { headerOffset.roundToPx() }
        // headerHeight is read as dp, less 30dp. At density 2, a headerHeight of 100 gives (100 −
        // 30) × 2 = 140 px added below the header.
        val extraBottomPx = with(density) { (headerHeight.dp - bottomTrim).roundToPx() }
        item(key = "hourly_im_header") {
            ImHeaderItem(cropTopPx, extraBottomPx, adapter)
        }
    }
    if (showPageTitle) {
        item(key = "hourly_page_title") {
            HourlyTitleBand()
        }
    }
    // Ads show only when native ads and inline rendering are on and both ad arguments are
    // non-null.
    itemsIndexed(list) { index, row ->
        HourlyRow(
            viewData = row,
            mobilePrimary = true,
            mobileRowPadding = mobileRowPadding,
            showAds = enableNativeAds &&
                renderInlineAd &&
                interstitialTokenArgs != null &&
                adSlotNode != null,
            interstitialTokenArgs = interstitialTokenArgs,
            adSlotNode = adSlotNode,
            analyticsLogger = analyticsLogger,
            flavor = flavor,
            onAdFreeUpsell = onAdFreeUpsell,
            onRowTap = onRowTap,
            openPopup = false,
            nativeHeaderTap = false,
            headerStartPadding = headerStart,
            headerVerticalPadding = headerVerticalPadding,
            headerBottomPadding = headerBottomPadding,
            swanNodes = emptyList(),
        )
    }
    // Each rendered node gets its own spacer and item, so the nodes stay evenly spaced.
    if (showSwanNodes) {
        for (node in swanNodes) {
            item {
                Spacer(Modifier.height(16.dp))
            }
            item {
                Render(node)
            }
        }
    }
    item {
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * The pin stays in place until the item leaves composition or the container changes. With no
 * pinnable container, nothing is pinned.
 */
@Composable
private fun LazyItemScope.ImHeaderItem(
    cropTopPx: Int,
    extraBottomPx: Int,
    adapter: HourlyIMHeaderModuleAdapter,
) {
    // Keeps the header composed while it is scrolled out of view.
    val pinnableContainer = LocalPinnableContainer.current
    DisposableEffect(pinnableContainer) {
        val handle = pinnableContainer?.pin()
        onDispose { handle?.release() }
    }
    // Crops the top of the header and extends its bottom.
    Box(
        modifier = Modifier.layout { measurable, constraints ->
            val placeable = measurable.measure(constraints)
            // With placeable height 400, crop 50 and extra 140, the reported height is 490.
            // Placing the content at -cropTopPx moves the cropped strip above the item's bounds.
            val height = (placeable.height - cropTopPx + extraBottomPx).coerceAtLeast(0)
            layout(placeable.width, height) {
                placeable.placeRelative(0, -cropTopPx)
            }
        },
    ) {
        Render(adapter)
    }
}

/**
 * Same tail as headerListContent, but without the header or title items, with ads always off, and
 * with header taps handled natively.
 */
private fun LazyListScope.listContent(
    list: List<HourlyRowViewData>,
    showSwanNodes: Boolean,
    swanNodes: List<SduiNodeDefinition>,
    interstitialTokenArgs: Map<String, Any?>?,
    adSlotNode: SduiNodeDefinition?,
    analyticsLogger: AnalyticsLogger,
    flavor: String,
    onAdFreeUpsell: () -> Unit,
    onRowTap: (Int) -> Unit,
    mobileRowPadding: Dp,
    headerStart: Dp,
    headerVerticalPadding: Dp,
    headerBottomPadding: Dp,
) {
    itemsIndexed(list) { index, row ->
        HourlyRow(
            viewData = row,
            mobilePrimary = false,
            mobileRowPadding = mobileRowPadding,
            showAds = false,
            interstitialTokenArgs = interstitialTokenArgs,
            adSlotNode = adSlotNode,
            analyticsLogger = analyticsLogger,
            flavor = flavor,
            onAdFreeUpsell = onAdFreeUpsell,
            onRowTap = onRowTap,
            openPopup = index == 0,
            nativeHeaderTap = true,
            headerStartPadding = headerStart,
            headerVerticalPadding = headerVerticalPadding,
            headerBottomPadding = headerBottomPadding,
            swanNodes = emptyList(),
        )
    }
    if (showSwanNodes) {
        for (node in swanNodes) {
            item {
                Spacer(Modifier.height(16.dp))
            }
            item {
                Render(node)
            }
        }
    }
    item {
        Spacer(Modifier.height(16.dp))
    }
}

/**
 * Full-width band with a fixed background, showing the localized title in white and tagged so
 * tests can find it.
 */
@Composable
private fun HourlyTitleBand() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(appColors.whale4),
    ) {
        ForecastPageHeaderTitle(
            "Common:hourly",
            textColor = LightColors.pureWhite,
            testTag = "hourlyTabHeaderTitle",
        )
    }
}
