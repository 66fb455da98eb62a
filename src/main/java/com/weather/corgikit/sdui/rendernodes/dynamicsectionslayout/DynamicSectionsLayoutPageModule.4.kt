/*
 * Renders the modules of a dynamic-sections page in one of two ways: an eagerly composed scrolling
 * column, or a lazy list with a hero spacer and an optional sticky header. In the lazy path, the
 * header's pinned flag comes from the list's scroll position and is passed to the sticky slot. The
 * last module after the sticky slot can get a minimum height. Helpers convert a measured layout
 * height to dp and wrap an expanded floating-button item so its click reports that item.
 */
package com.weather.corgikit.sdui.rendernodes.dynamicsectionslayout

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.util.ui.ResourceProvider
import kotlinx.collections.immutable.ImmutableList

/**
 * Lays out the page modules either in a vertically scrolling column or in a lazy list
 * with an optional sticky slot between the modules above and below it.
 */
@Composable
internal fun BoxWithConstraintsScope.DynamicSectionsLayoutPageContent(
    nonLazyContent: Boolean,
    lazyListState: LazyListState,
    stickySlot: (@Composable (Boolean) -> Unit)?,
    aboveStickyModules: ImmutableList<@Composable () -> Unit>,
    belowStickyModules: ImmutableList<@Composable () -> Unit>,
    reserveViewport: Boolean,
    viewportHeight: Dp,
    contentPadding: PaddingValues,
) {
    // In this branch, every module is composed at once inside one scrollable Box, so list state
    // and item indices play no part.
    if (nonLazyContent) {
        Box(
            modifier = Modifier
                .matchParentSize()
                .verticalScroll(rememberScrollState()),
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The column makes its own top gap: the top of contentPadding plus a fixed 16dp.
                // The lazy branch starts with PageHeroSpacer instead.
                Spacer(modifier = Modifier.height(contentPadding.calculateTopPadding()))
                Spacer(modifier = Modifier.height(16.dp))
                for (content in aboveStickyModules) {
                    content()
                }
                // The sticky slot is never pinned in the scrolling column.
                stickySlot?.invoke(false)
                for (content in belowStickyModules) {
                    content()
                }
            }
        }
    } else {
        // Item 0 is the hero spacer and the sticky header is item 1, so this turns true once the
        // spacer has scrolled off. derivedStateOf means readers recompose only when the boolean
        // flips, not on every scroll offset change.
        val stickyHeaderPinned by remember(lazyListState) {
            derivedStateOf {
                lazyListState.isItemIndexReached(1)
            }
        }

        LazyColumn(
            modifier = Modifier.matchParentSize(),
            state = lazyListState,
        ) {
            item {
                PageHeroSpacer()
            }
            if (stickySlot != null) {
                // Only emitted when a slot exists. Without one, index 1 is the first module above
                // the sticky position and the pinned flag goes unused.
                stickyHeader {
                    stickySlot(stickyHeaderPinned)
                }
            }
            items(count = aboveStickyModules.size) { index ->
                aboveStickyModules[index]()
            }
            items(count = belowStickyModules.size) { index ->
                if (stickySlot != null && index == belowStickyModules.lastIndex) {
                    Box(
                        modifier = Modifier.heightIn(min = afterStickyBodyMinHeight(reserveViewport, viewportHeight)),
                    ) {
                        belowStickyModules[index]()
                    }
                } else {
                    belowStickyModules[index]()
                }
            }
        }
    }
}

/** Top gap of the lazy list: the status bar inset plus the same fixed 16dp as the column. */
@Composable
private fun PageHeroSpacer() {
    Spacer(modifier = Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding() + 16.dp))
}

/** True when the first visible item of the list has reached [itemIndex]. */
private fun LazyListState.isItemIndexReached(itemIndex: Int): Boolean =
    firstVisibleItemIndex >= itemIndex

/** Stores the measured height of the positioned content, converted to dp. */
private fun onContentPositioned(density: Density, measuredHeight: MutableState<Dp>, coords: LayoutCoordinates) {
    // coords.size.height is in pixels. At density 2.0, a height of 300 px is stored as 150 dp.
    measuredHeight.value = with(density) { coords.size.height.toDp() }
}

/**
 * Calls onClick with the item bound here, so one shared handler knows which item was tapped. The
 * AnimatedVisibilityScope receiver limits calls to animated-visibility content.
 */
@Composable
private fun AnimatedVisibilityScope.FabExpandedContent(
    item: FloatButtonItem,
    resources: ResourceProvider,
    onClick: (FloatButtonItem) -> Unit,
) {
    FabExpandedItem(item, resources) { onClick(item) }
}
