/*
 * Reports pager swipes to analytics as source and destination pages. PagerSwipeListener watches
 * currentPage and folds each new page into an event whose source is the previous destination;
 * SwipeAnalyticsEventListener logs each event under the module id.
 */
package com.weather.corgikit.analytics.util

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.runningFold

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PagerSwipeListener(
    pagerState: PagerState,
    listener: (SwipeEvent) -> Unit
) {
    LaunchedEffect(pagerState) {
        // Example: pages 0 then 1 fold to (-1,-1), (-1,0), (0,1); dropping two leaves only (0,1).
        snapshotFlow { pagerState.currentPage }
            .runningFold(
                initial = SwipeEvent(
                    source = -1,
                    destination = -1
                )
            ) { event, nextPage ->
                SwipeEvent(
                    source = event.destination,
                    destination = nextPage
                )
            }
            // Skip the placeholder seed and the event for the initial page
            .drop(2)
            .collect(listener)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SwipeAnalyticsEventListener(
    pagerState: PagerState,
    moduleId: String,
    interactionElement: (Int) -> String,
    analyticsLogger: AnalyticsLogger
) {
    PagerSwipeListener(pagerState) {
        // The element name is built from the source page, the one swiped away from.
        analyticsLogger.logSwipeEvent(
            moduleId = moduleId,
            interactionElement = interactionElement(it.source),
        )
    }
}
