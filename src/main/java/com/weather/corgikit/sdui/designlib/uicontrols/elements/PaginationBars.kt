/*
 * Draws a centered row of page-indicator bars whose highlight fades smoothly between bars as a
 * pager scrolls. For each page index, the composable reads the pager's current page and scroll
 * fraction to find how far the scroll position is from that page, then turns that distance into
 * the opacity of the selected color. Each bar stacks that fading color over a constant unselected
 * background and reports its own index when tapped. A preview renders four bars.
 */
package com.weather.corgikit.sdui.designlib.uicontrols.elements

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.weather.corgikit.context.testTagConcat
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.util.ui.testTagId
import kotlin.math.abs

/**
 * Pagination Bars.
 *
 * @param modifier Modifier
 * @param pagerState PagerState
 * @param pageCount Int
 * @param selectedColor Color
 * @param unselectedColor Color
 * @param dotWidth Dp
 * @param dotHeight Dp
 * @param spacing Dp
 * @param tagPrefix String
 * @param onPageIndicatorClicked (Int) -> Unit
 */
@Composable
fun PaginationBars(
    modifier: Modifier = Modifier,
    pagerState: PagerState,
    pageCount: Int = 2,
    selectedColor: Color,
    unselectedColor: Color,
    dotWidth: Dp,
    dotHeight: Dp = 3.dp,
    spacing: Dp = 4.dp,
    tagPrefix: String = "",
    onPageIndicatorClicked: (Int) -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight().testTagId("paginationBars"),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Bottom
    ) {
        // One bar is drawn per index from 0 to pageCount - 1; pageCount is passed separately and
        // is not checked against the pager's own count.
        repeat(pageCount) { iteration ->
            val pageOffset = pagerState.offsetForPage(iteration)
            // The test-tag label depends only on currentPage, so it switches abruptly even while
            // the colors fade.
            val barColor = if (pagerState.currentPage == iteration) "Selected" else "Unselected"
            // With currentPage 1 and a fraction of 0.25, bar 1 has offset 0.25 and alpha 0.75, bar
            // 2 has offset -0.75 and alpha 0.25, and bar 0 has offset 1.25 and is transparent.
            val colorValue = when {
                pageOffset == 0f -> {
                    selectedColor
                }
                pageOffset <= -1f || pageOffset >= 1f -> {
                    unselectedColor.copy(alpha = 0f)
                }
                else -> {
                    // The single argument to copy is alpha, so opacity falls linearly from 1 to 0
                    // as the distance grows to one page.
                    selectedColor.copy(1 - abs(pageOffset))
                }
            }

            // The clip comes before clickable, so the touch feedback stays within the rounded bar.
            Box(
                modifier = testTagConcat(
                    tagPrefix,
                    barColor,
                    Modifier
                        .width(dotWidth)
                        .height(dotHeight)
                        .clip(CircleShape)
                        .clickable(onClick = { onPageIndicatorClicked(iteration) })
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The constant unselected layer sits underneath, so a fading overlay blends into
                // it rather than into the parent.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(unselectedColor)
                )
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(colorValue)
                )
            }

            // A spacer follows every bar, including the last.
            Spacer(modifier = Modifier.width(spacing))
        }
    }
}

// Distance of the given page from the current scroll position, in pages.
private fun PagerState.offsetForPage(page: Int) = (currentPage - page) + currentPageOffsetFraction

/**
 * The pager state is never scrolled, so the first bar shows as selected.
 */
@Composable
@ScreenClasses
fun PaginationBarsPreview() {
    val state = rememberPagerState(pageCount = { 4 })
    PaginationBars(
        pagerState = state,
        pageCount = 4,
        selectedColor = Color.Black,
        unselectedColor = Color.Gray,
        dotWidth = 47.dp,
        dotHeight = 3.dp,
        spacing = 4.dp,
        onPageIndicatorClicked = { }
    )
}
