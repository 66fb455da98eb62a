package com.weather.corgikit.sdui.rendernodes.newdynamicexperience

import androidx.compose.runtime.MutableState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.corgikit.sdui.viewdata.SubTab
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay

/**
 * Debounces page visibility.
 *
 * When a page becomes current, waits 1 second before marking it visible.
 * When it is not the current page, it is marked not visible right away.
 */
internal suspend fun pageVisibilityDelay(
    tab: SubTab,
    isCurrentPage: Boolean,
    logger: Logger,
    page: Int,
    isPageVisibleAfterDelay: MutableState<Boolean>,
) {
    val title = tab.title
    if (!isCurrentPage) {
        logger.logNewDynamicExperience { "Page visibility: '$title' (index=$page) is NO LONGER current page, wasVisible=${isPageVisibleAfterDelay.value}" }
        // Losing current status clears visibility at once, with no delay.
        isPageVisibleAfterDelay.value = false
        return
    }

    logger.logNewDynamicExperience { "Page visibility: '$title' (index=$page) became CURRENT page, starting 1s timer..." }
    // If this coroutine is cancelled during the wait, the value is never set to true, so a page
    // current for under one second never counts as visible.
    delay(1_000)
    isPageVisibleAfterDelay.value = true
    logger.logNewDynamicExperience { "Page visibility: '$title' (index=$page) CONFIRMED VISIBLE after 1s delay" }
}

// Builds the message only if some adapter accepts the debug entry, then sends it to every accepting adapter.
private inline fun Logger.logNewDynamicExperience(message: () -> String) {
    val module = LoggingMetaTags.module
    // When no adapter accepts the debug entry, the message lambda never runs. When one does, it
    // runs only once for all adapters.
    if (adapters.any { it.filter.d("NewDynamicExperience", module) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d("NewDynamicExperience", module)) {
                adapter.d("NewDynamicExperience", module.distinct(), text)
            }
        }
    }
}
