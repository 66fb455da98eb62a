/*
 * Watches the pager's settled page and handles each later change in a fixed order: the user-move
 * check, the swipe log, then the target update, all reading the target before it is replaced.
 */
package com.weather.corgikit.sdui.rendernodes.youtabs

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import kotlinx.coroutines.flow.drop

/**
 * Collects the pager's settled page, bumps [userInteractionTick] for user-initiated moves,
 * logs analytics, and updates [autoAdvanceTargetPage] for the newly settled page.
 */
@OptIn(ExperimentalFoundationApi::class)
internal suspend fun collectPagerSettled(
    pagerState: PagerState,
    analyticsLogger: AnalyticsLogger,
    autoAdvanceTargetPage: MutableState<Int?>,
    userInteractionTick: MutableIntState,
) {
    // Seeded before collecting so the first logged swipe has a real starting page.
    var lastSettledPage = pagerState.settledPage
    // drop(1) skips the value current at subscription, so only later settles are handled.
    snapshotFlow { pagerState.settledPage }
        .drop(1)
        .collect { page ->
            if (isUserInitiatedPagerMove(page, autoAdvanceTargetPage.value)) {
                userInteractionTick.intValue++
            }
            // Logged before the target is replaced, so the event carries the target in effect for
            // this move.
            analyticsLogger.logAgendaCarouselSwipe(
                fromPage = lastSettledPage,
                toPage = page,
                autoAdvanceTargetPage = autoAdvanceTargetPage.value,
            )
            autoAdvanceTargetPage.value =
                agendaCarouselAutoAdvanceTargetAfterSettle(
                    settledPage = page,
                    previousAutoAdvanceTargetPage = autoAdvanceTargetPage.value,
                )
            // Updated last so the next settle logs this page as its origin.
            lastSettledPage = page
        }
}
