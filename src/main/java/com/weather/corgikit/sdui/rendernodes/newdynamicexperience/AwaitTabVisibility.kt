package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay

/**
 * If not current page, set isPageVisible to false and return.
 * Otherwise, start 1-second delayed visibility timer.
 */
suspend fun awaitTabVisibility(
    tab: SubTab,
    isCurrentPage: Boolean,
    logger: Logger,
    page: Int,
    isPageVisibleAfterDelay: MutableState<Boolean>
) {
    val title = tab.title
    if (!isCurrentPage) {
        logger.d("NewDynamicExperience", LoggingMetaTags.module) {
            "Page visibility: '$title' (index=$page) is NO LONGER current page, wasVisible=${isPageVisibleAfterDelay.value}"
        }
        // Cleared at once, with no delay, so a page that stops being current doesn't keep a true
        // flag from an earlier visit.
        isPageVisibleAfterDelay.value = false
        return
    }
    // Only start visibility timer for the current page
    logger.d("NewDynamicExperience", LoggingMetaTags.module) {
        "Page visibility: '$title' (index=$page) became CURRENT page, starting 1s timer..."
    }
    // delay is cancellable, so if the calling coroutine is cancelled within this second, the flag
    // is never set to true.
    delay(1000L)
    // After 1 second, mark the page as visible
    isPageVisibleAfterDelay.value = true
    logger.d("NewDynamicExperience", LoggingMetaTags.module) {
        "Page visibility: '$title' (index=$page) CONFIRMED VISIBLE after 1s delay"
    }
}
