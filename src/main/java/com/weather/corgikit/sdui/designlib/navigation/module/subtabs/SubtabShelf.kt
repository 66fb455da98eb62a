/*
 * Draws a sub-tab shelf: a background box clipped to the modal shelf shape holds a bottom divider,
 * a row with an optional leading icon and a centered lazy row of tabs, and an optional action laid
 * over the top-start corner. One lazy list state is shared by the row and two effects. One effect
 * reports which tab indices are visible, and the other scrolls to the selected tab whenever
 * selectedIndex changes. A tab click is dropped for indices in selectedIndices; otherwise it is
 * logged at debug level and passed on with the tab's content description. A gradient helper and a
 * preview follow.
 */
package com.weather.corgikit.sdui.designlib.navigation.module.subtabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.dp
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.designlib.globals.LocalModalDecorations
import com.weather.corgikit.sdui.designlib.navigation.subelements.SubTab
import com.weather.corgikit.sdui.designlib.navigation.subelements.TAB_INDICATOR_HEIGHT
import com.weather.corgikit.sdui.rendernodes.tabs.LocalSubTabs
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.appColors
import com.weather.util.logging.Logger
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.distinctUntilChanged
import org.koin.androidx.compose.get

/**
 * Shelf with a horizontally scrollable row of sub tabs, an optional leading icon and an optional action.
 */
@Composable
fun SubTabShelf(
    modifier: Modifier = Modifier,
    action: ShelfAction? = null,
    tabsTitles: ImmutableList<String>,
    tabContentDescriptions: ImmutableList<String>? = null,
    tabColors: ImmutableList<Color>? = null,
    selectedIndex: Int = 0,
    onTabClick: (optionValue: String, index: Int) -> Unit = { _, _ -> },
    data: SubtabShelfData? = null,
    onLeadingAction: () -> Unit = {},
    selectedIndices: ImmutableList<Int> = persistentListOf(),
    selectedColor: Color? = null,
    unselectedColor: Color? = null,
    backgroundColor: Color? = null,
    logger: Logger = get(),
    tabOverlayColors: ImmutableList<Color>? = null,
    onTabsScrolled: ((List<Int>) -> Unit)? = null,
    onBoundsChanged: ((IntRect) -> Unit)? = null,
) {
    // The same state instance must reach both effects and the LazyRow, so that the visible indices
    // and the scroll calls refer to the row actually on screen.
    val lazyListState = rememberLazyListState()

    LaunchedEffect(lazyListState) {
        // The flow re-evaluates whenever layoutInfo changes. distinctUntilChanged makes
        // onTabsScrolled fire only when the list of visible indices changes, not on every pixel of
        // scrolling.
        snapshotFlow { lazyListState.layoutInfo.visibleItemsInfo.map { it.index } }
            .distinctUntilChanged()
            .collect { onTabsScrolled?.invoke(it) }
    }
    // Scroll so that the selected tab is centered in the viewport when it is visible
    LaunchedEffect(selectedIndex) {
        // Layout info is read once when the effect starts and is not observed afterwards, so the
        // centering uses the layout at the time of the selection change.
        val layoutInfo = lazyListState.layoutInfo
        val viewportSize = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset
        val selectedIndexItem =
            layoutInfo.visibleItemsInfo.find { it.index == selectedIndex }
        if (selectedIndexItem != null) {
            // The item's size is only known while it is visible. For example, a 400px viewport and
            // a 100px item give itemCenter 50, target 150 and offset -150. This places the item's
            // start 150px into the viewport, which centers it.
            val itemCenter = selectedIndexItem.size / 2
            val target = (viewportSize / 2) - itemCenter
            // px
            val offset = -target
            lazyListState.animateScrollToItem(selectedIndex, offset)
        } else {
            // A tab that is off screen has no measured size, so it is only scrolled to the start
            // of the viewport.
            lazyListState.animateScrollToItem(selectedIndex)
        }
    }

    Box(
        modifier = modifier
            .background(
                color = backgroundColor ?: Color.Transparent,
                shape = LocalModalDecorations.current.shelfShape,
            )
            .clip(LocalModalDecorations.current.shelfShape)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        // With fewer than two titles this returns from SubTabShelf, so only the background box is
        // drawn: no divider, tabs or action.
        if (tabsTitles.size < 2) return
        // Leaves room for the leading icon
        val endPadding = if (data == null) 0.dp else 34.dp
        // Bottom divider line
        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .align(Alignment.BottomCenter)
                .background(appColors.panther10),
        )
        // The row is shorter than the LocalSubTabs height by TAB_INDICATOR_HEIGHT.
        Row(
            modifier = Modifier
                .height(LocalSubTabs.current.height - TAB_INDICATOR_HEIGHT)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            data?.let { itData ->
                SubTabShelfIcon(itData, onLeadingAction)
            }
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(end = endPadding),
                contentAlignment = Alignment.Center,
            ) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxHeight()
                        .align(Alignment.Center)
                        .testTagId("SubTab"),
                    state = lazyListState,
                    horizontalArrangement = Arrangement.Center,
                ) {
                    // One item per title, so each index also selects the matching entry in
                    // tabColors and tabOverlayColors. getOrNull turns a missing entry into null
                    // instead of failing.
                    tabsTitles.forEachIndexed { index, title ->
                        item {
                            val overlayColor = tabOverlayColors?.getOrNull(index)
                            // An overlay color, when present, replaces both the selected and
                            // unselected colors. Only the selected tab receives onBoundsChanged,
                            // so the bounds reported are always those of the selected tab.
                            SubTab(
                                Modifier,
                                title,
                                index == selectedIndex,
                                tabColors?.getOrNull(index),
                                {
                                    // A click on an index listed in selectedIndices does nothing:
                                    // it is neither logged nor passed to onTabClick.
                                    if (selectedIndices.contains(index)) return@SubTab
                                    val tag = "SubTab_"
                                    val metaTags = LoggingMetaTags.ui
                                    // This check skips building the message when no adapter
                                    // accepts debug output for this tag and these meta tags.
                                    if (logger.adapters.any { it.filter.d(tag, metaTags) }) {
                                        val message = "Tab clicked =$title"
                                        for (adapter in logger.adapters) {
                                            if (adapter.filter.d(tag, metaTags)) {
                                                adapter.d(tag, metaTags.distinct(), message)
                                            }
                                        }
                                    }
                                    // A non-null list must have an entry for every tab, because
                                    // get throws on a missing index. A null list sends an empty
                                    // string.
                                    val optionValue = tabContentDescriptions?.get(index) ?: ""
                                    onTabClick(optionValue, index)
                                },
                                overlayColor ?: selectedColor,
                                overlayColor ?: unselectedColor,
                                if (index == selectedIndex) onBoundsChanged else null,
                            )
                        }
                    }
                }
            }
        }
        // The action is declared after the row, so it is drawn on top of the tabs.
        action?.let {
            ShelfActionRenderer(
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 16.dp, top = 14.5.dp),
                true,
                shelfAction = it,
            )
        }
    }
}

// Horizontal gradient block; reversed flips the order of the colors
@Composable
fun TabRevealColor(
    modifier: Modifier = Modifier,
    colors: List<Color> = listOf(appColors.dove, appColors.dove, appColors.dove.copy(0f)),
    reversed: Boolean = false,
) {
    // Reversing turns the default dove, dove, transparent into transparent, dove, dove, so the
    // fade runs the other way across the block.
    val colors = if (reversed) colors.reversed() else colors
    // size is applied after the caller's modifier, which keeps the block at 55 by 28 dp.
    Box(
        modifier = modifier.size(55.dp, 28.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        Box(
            Modifier.fillMaxSize()
                .background(Brush.horizontalGradient(colors)),
        )
    }
}

/**
 * Three titles keep the preview above the two-tab minimum, and the second tab is selected.
 */
@ScreenClasses
@Composable
fun SubTabShelfPreview() {
    PreviewDependencyProvider {
        SubTabShelf(
            tabsTitles = persistentListOf(
                "SubTab 1",
                "SubTab 2",
                "SubTab 3",
            ),
            selectedIndex = 1,
        )
    }
}
