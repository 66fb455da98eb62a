/*
 * Shows up to two cards in a swipeable horizontal pager, with a row of thin bar indicators beneath
 * it. Tapping a bar animates the pager to that page, and each swipe logs a view event that names
 * the page reached. The pager, the indicators and the logging all read one shared pager state.
 */
package com.weather.corgikit.sdui.designlib.carousels.modules

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.util.PagerSwipeListener
import com.weather.corgikit.analytics.util.logViewEvent
import com.weather.corgikit.di.PreviewDependencyProvider
import com.weather.corgikit.sdui.utils.ScreenClasses
import com.weather.corgikit.view.LocalHorizontalPadding
import com.weather.resources.appColors
import com.weather.util.ui.testTagId

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.launch

import org.koin.core.context.GlobalContext

/**
 * The logger defaults to a lookup from the global Koin context, remembered across recompositions,
 * and _id is passed with every view event it logs.
 */
@Composable
fun DataCarousel(
    _id: String,
    breakdownCards: ImmutableList<@Composable () -> Unit>,
    logger: AnalyticsLogger = remember { GlobalContext.get().get() },
) {
    // The count is capped at two because the page content and the log labels only handle pages 0
    // and 1, so a list of 3 cards gives 2 pages and an empty list gives 0 pages and no indicators.
    fun countIndicators(list: ImmutableList<*>) = minOf(2, list.size)

    // The page count is a lambda that re-reads breakdownCards, so the count is computed from the
    // list passed in on the latest composition.
    val state = rememberPagerState(pageCount = { countIndicators(breakdownCards) })

    // The state half of the pair is discarded; only the coroutine scope is kept, to run the
    // animated scroll when an indicator is tapped.
    val (scope, _) = rememberCoroutineScope() to state

    // The second component of each swipe event is the current page: page 0 logs "pollen today",
    // page 1 logs "pollen forecast", and any other value logs nothing.
    PagerSwipeListener(pagerState = state) { swipeEvent ->
        val (_, currentPage) = swipeEvent
        when (currentPage) {
            0 -> {
                logger.logViewEvent(_id, "pollen today")
            }

            1 -> {
                logger.logViewEvent(_id, "pollen forecast")
            }
        }
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        HorizontalPager(
            state = state,
            modifier = Modifier,
            contentPadding = PaddingValues(
                horizontal = LocalHorizontalPadding.current
            ),
            pageSpacing = 8.dp,
        ) { page ->
            when (page) {
                // The page index is used directly as the list index, and with the count capped at
                // two the else branch is never reached.
                0 -> {
                    breakdownCards[0]()
                }

                1 -> {
                    breakdownCards[1]()
                }

                else -> {
                    // No default
                }
            }
        }

        Row(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(top = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // One bar is drawn per page. Padding comes before background, so the 2 dp gaps on each
            // side stay uncoloured; the current page uses panther100 and the others panther10, and
            // the test tags are pageIndicator_0 and pageIndicator_1.
            repeat(countIndicators(breakdownCards)) { indicator ->
                Box(
                    modifier = Modifier
                        .padding(start = 2.dp, end = 2.dp)
                        .background(
                            if (state.currentPage == indicator) appColors.panther100
                            else appColors.panther10
                        )
                        .size(width = 98.dp, height = 3.dp)
                        .clickable { scope.launch { state.animateScrollToPage(indicator) } }
                        .testTagId("pageIndicator_$indicator")
                )
            }
        }
    }
}

@ScreenClasses
@Composable
fun DataCarouselPreview() {
    PreviewDependencyProvider {
        // Two empty cards give two pages and two indicator bars.
        DataCarousel(
            _id = "preview",
            breakdownCards = persistentListOf<@Composable () -> Unit>({}, {}),
        )
    }
}
