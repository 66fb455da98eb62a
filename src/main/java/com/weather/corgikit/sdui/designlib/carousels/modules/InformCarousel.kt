/*
 * Renders a horizontally paged carousel that stacks optional header content, a title, the pager
 * and then one of three pagination indicators in a column. The caller owns both the PagerState and
 * the CoroutineScope. The pager reads its page count from the state, while the indicators use
 * itemCount, so the state must be created with the same count. Indicator taps and arrow clicks
 * launch scrollToPage calls in the supplied scope, and scrollToNewPageOnClicked moves the current
 * page by one in either direction. A preview builds the carousel with text pages (the one with
 * image cards is in InformCarouselImagePreview.kt).
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.sdui.designlib.navigation.elements.ColorScheme
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationBars
import com.weather.corgikit.sdui.designlib.uicontrols.elements.PaginationCount
import com.weather.corgikit.sdui.designlib.utils.elements.LocalizedText
import com.weather.corgikit.sdui.rendernodes.profile.ScreenReader
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.resources.AppTheme
import com.weather.resources.getAppColors
import com.weather.util.ui.testTagId
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Total indicator width, shared equally among the bars. The code turns the value into dp, not
 * pixels. Integer division truncates, so 5 items give 40.dp per bar and 3 items give 66.dp.
 */
private const val INDICATOR_TOTAL_WIDTH_PX = 200

/**
 * A carousel that cycles through elements, one at a time.
 * Able to handle click events
 *
 * @param itemCount number of pages; nothing is shown when it is 0
 * @param pagerState [PagerState] is the state of the pager to give to HorizontalPager. Get values from this state
 * @param coroutineScope is the coroutine scope for the carousel
 * @param spacerHeight height of the spacer between the carousel and the carousel indicators
 * @param scheme [ColorScheme] of the indicators; light colors are used unless it is OnDark
 * @param type [PaginationType] BARS is the default
 * @param beyondPageCount Number of pages that this pager should always preload by default. This defaults to 0,
 * which effectively means that it will prompt the loading of the page before being visible; in other words, it is a "lazy-loading" API.
 * However, if you are concerned about the user perceiving "popping" artifacts, consider setting this value to 1.
 * This will cause the pages on either side of the visible page to be loaded prior to display.
 * @param itemSpacing the space between pages
 * @param content Content to be displayed above the carousel
 * @param title Title displayed above the carousel
 * @param onPageClick is the onClick for pages within HorizontalPager
 * @param template this gets the content for the page at the given index
 */
@Composable
fun InformCarousel(
    modifier: Modifier = Modifier,
    itemCount: Int,
    reader: ScreenReader?,
    values: PaddingValues = PaddingValues(0.dp),
    scrollEnabled: Boolean,
    pagerState: PagerState,
    coroutineScope: CoroutineScope,
    spacerHeight: Dp = 16.dp,
    scheme: ColorScheme? = null,
    type: PaginationType = PaginationType.BARS,
    beyondPageCount: Int = 0,
    itemSpacing: Dp = 8.dp,
    content: @Composable () -> Unit = {},
    title: @Composable () -> Unit,
    onPageClick: ((Int) -> Unit)? = null,
    template: @Composable (Int) -> Unit
) {
    // Returning here also prevents a division by zero where the bar width is computed from
    // itemCount.
    if (itemCount == 0) return
    // The current page's indicator uses selectedColor and the others use color. A null scheme, or
    // any scheme other than OnDark, falls back to the light colors.
    val selectedColor = if (scheme == ColorScheme.OnDark) getAppColors().pureWhite else getAppColors().panther
    val color = if (scheme == ColorScheme.OnDark) getAppColors().pureWhite10 else getAppColors().panther10
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        content()
        title()
        // The pager starts from the same modifier passed to the Column, so any size or padding the
        // caller supplies is applied at both levels.
        val pagerModifier = if (onPageClick == null) {
            modifier
        } else {
            // The whole pager is one click target, and the index passed out is
            // pagerState.currentPage read at the moment of the click.
            modifier.clickable { onPageClick(pagerState.currentPage) }
        }
        // Content padding lets neighbouring pages peek in at the edges, and pages sit itemSpacing
        // (8.dp unless given) apart.
        // Pages beyond the viewport are composed only when beyondPageCount is above zero.
        HorizontalPager(
            state = pagerState,
            modifier = pagerModifier.testTagId("carouselPager"),
            contentPadding = values,
            beyondViewportPageCount = beyondPageCount,
            pageSpacing = itemSpacing,
            userScrollEnabled = scrollEnabled
        ) { page ->
            template(page)
        }
        // This gap is always inserted, even when PaginationType.NONE draws no indicator below it.
        Spacer(modifier = Modifier.height(spacerHeight))
        when (type) {
            PaginationType.BARS -> PaginationBars(
                selectedColor = selectedColor,
                unselectedColor = color,
                dotWidth = (INDICATOR_TOTAL_WIDTH_PX / itemCount).dp,
                pagerState = pagerState,
                pageCount = itemCount,
                onPageIndicatorClicked = { newPage ->
                    if (scrollEnabled) {
                        // Bar taps are ignored when scrolling is disabled. When they are accepted,
                        // scrollToPage jumps straight to the page without animating.
                        coroutineScope.launch { pagerState.scrollToPage(newPage) }
                    }
                }
            )

            // PaginationCount receives currentPage as a plain value read during composition, so it
            // shows the page number as of the last recomposition. Its arrow clicks do not check
            // scrollEnabled, unlike the bar taps.
            PaginationType.COUNT -> PaginationCount(
                currentPage = pagerState.currentPage,
                pageCount = itemCount,
                reader = reader,
                color = selectedColor,
                onLeftButtonClicked = { scrollToNewPageOnClicked(coroutineScope, pagerState, PaginationDirectionType.LEFT) },
                onRightButtonClicked = { scrollToNewPageOnClicked(coroutineScope, pagerState, PaginationDirectionType.RIGHT) }
            )

            // No indicator is drawn, but the spacers before and after still take up vertical
            // space.
            PaginationType.NONE -> {}
        }
        // A fixed 16.dp of bottom space that spacerHeight does not affect.
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Moves the pager one page left or right, with RIGHT as the default direction. The move happens
 * inside a coroutine launched in the given scope, so this function returns at once without waiting
 * for it.
 */
fun scrollToNewPageOnClicked(
    scope: CoroutineScope,
    state: PagerState,
    type: PaginationDirectionType = PaginationDirectionType.RIGHT
) {
    // The target page is computed from state.currentPage when the coroutine runs, not when the
    // click happened. For example, from page 2 RIGHT targets 3 and LEFT targets 1.
    scope.launch {
        when (type) {
            PaginationDirectionType.LEFT -> state.scrollToPage(state.currentPage - 1)
            PaginationDirectionType.RIGHT -> state.scrollToPage(state.currentPage + 1)
        }
    }
}

@ScreenClasses
@Composable
fun InformCarouselPreview() {
    // The preview's five page keys double as localization keys for each page's text.
    val list = persistentListOf("item1", "item2", "item3", "item4", "item5")

    Box(modifier = Modifier.padding(vertical = 16.dp), contentAlignment = Alignment.TopStart) {
        val itemCount = list.size
        val reader = ScreenReader("", "")
        // The pager's count lambda uses the same list size as itemCount, so the bars and the pager
        // agree on five pages, each bar 40.dp wide.
        val state = rememberPagerState { list.size }
        val coroutineScope = rememberCoroutineScope()
        InformCarousel(
            itemCount = itemCount,
            reader = reader,
            scrollEnabled = true,
            pagerState = state,
            coroutineScope = coroutineScope,
            title = { },
            onPageClick = { },
            template = { index ->
                Column(
                    modifier = Modifier.padding(horizontal = 10.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Each page shows the entry of list at the pager's page index, so the index
                    // stays within 0 to 4.
                    LocalizedText(
                        text = list[index],
                        style = AppTheme.typography.headingH3,
                        color = getAppColors().panther,
                        textAlign = TextAlign.Center
                    )
                }
            }
        )
    }
}
