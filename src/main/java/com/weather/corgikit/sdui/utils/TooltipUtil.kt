/*
 * Holds the state of the onboarding tooltips that SDUI pages show, for the life of the process:
 * the list of tooltips of the current tour and its step, and this session's state of the radar map
 * menu tooltip. Whether a tooltip was already shown is kept in AppState.tooltips, so that it shows
 * only once.
 */
package com.weather.corgikit.sdui.utils

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.context.AppStateRepository
import com.weather.corgikit.context.inspectInfo
import com.weather.corgikit.maps.logRadarMapMenuTooltipSoftClosed
import com.weather.corgikit.sdui.designlib.tooltip.TooltipInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object TooltipUtil {
    /**
     * The tooltips of the current tour, in order; null while there is none. Compose state, so a
     * step forward or back redraws the tooltips.
     */
    var tooltipInfoList: List<TooltipInfo>? by mutableStateOf(null)

    /**
     * The index in [tooltipInfoList] of the tooltip shown now.
     */
    var currentStep: Int by mutableIntStateOf(0)

    /**
     * The radar map menu tooltip took its slot in this session.
     */
    var radarMapMenuTooltipSlotConsumedThisSession: Boolean = false

    /**
     * The radar map menu tooltip was closed in this session.
     */
    var radarMapMenuTooltipHiddenThisSession: Boolean = false

    /**
     * Starts a new tour with [list]; the tour begins at its first tooltip.
     */
    @JvmName("replaceTooltipInfoList")
    fun setTooltipInfoList(list: List<TooltipInfo>?) {
        tooltipInfoList = list
        currentStep = 0
    }

    /**
     * The day-0 tour is shown once, and only after onboarding.
     */
    fun canShowOnboardingTooltip(appStateRepository: AppStateRepository): Boolean = runCatching {
        val state = appStateRepository.snapshot()
        !state.tooltips.isTourDay0TooltipDisplayed && state.isOnboardingCompleted
    }.getOrDefault(false)

    /**
     * The You hub tab tooltip is shown once.
     */
    fun canShowYouHubTabTooltip(appStateRepository: AppStateRepository): Boolean = runCatching {
        !appStateRepository.snapshot().tooltips.isYouHubTabTooltipDisplayed
    }.getOrDefault(false)

    fun markAsDoneYouHubTabTooltip(scope: CoroutineScope, appStateRepository: AppStateRepository) {
        scope.launch {
            appStateRepository.update(inspectInfo()) { state ->
                state.copy(tooltips = state.tooltips.copy(isYouHubTabTooltipDisplayed = true))
            }
        }
    }

    fun markAsDoneZeroDaysTooltip(scope: CoroutineScope, appStateRepository: AppStateRepository) {
        scope.launch {
            appStateRepository.update(inspectInfo()) { state ->
                state.copy(tooltips = state.tooltips.copy(isTourDay0TooltipDisplayed = true))
            }
        }
    }

    /**
     * Marks the day-0 tour done and ends it on screen.
     */
    fun markAsDoneZeroDaysTooltipAndRefresh(scope: CoroutineScope, appStateRepository: AppStateRepository) {
        markAsDoneZeroDaysTooltip(scope, appStateRepository)
        tooltipInfoList = tooltipInfoList?.map { it.copy(isVisible = false) }
    }

    /**
     * Where along a bar of [itemCount] equal items the middle of the item at 1-based [position]
     * lies, from 0 to 1. For example, item 2 of 4 gives 0.375.
     */
    fun calculatePositionRatio(itemCount: Int, position: Int): Float = (position - 0.5f) / itemCount

    /**
     * The user left the radar map without closing its menu tooltip: it is hidden for the rest of
     * the session and may show again in a later one.
     */
    fun softCloseRadarMapMenuTooltip(
        scope: CoroutineScope,
        appStateRepository: AppStateRepository,
        analyticsLogger: AnalyticsLogger,
    ) {
        radarMapMenuTooltipHiddenThisSession = true
        analyticsLogger.logRadarMapMenuTooltipSoftClosed()
    }
}
