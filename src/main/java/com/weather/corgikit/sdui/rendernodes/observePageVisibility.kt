package com.weather.corgikit.sdui.rendernodes

import androidx.compose.runtime.MutableState
import com.weather.corgikit.logging.LoggingMetaTags
import com.weather.util.logging.Logger
import kotlinx.coroutines.delay

/**
 * Sends a debug message to every adapter whose filter accepts [tag] and [tags].
 * The message is only built when at least one adapter accepts it.
 */
private inline fun Logger.logDebug(tag: String, tags: Iterable<String>, message: () -> String) {
    if (adapters.any { it.filter.d(tag, tags) }) {
        val text = message()
        for (adapter in adapters) {
            if (adapter.filter.d(tag, tags)) {
                adapter.d(tag, tags.distinct(), text)
            }
        }
    }
}

/**
 * Sets the flag true only after the page has stayed current for one second, and clears it at once
 * when the page stops being current.
 */
private suspend fun observePageVisibility(
    tab: SubTabBarTab,
    isCurrentPage: Boolean,
    logger: Logger,
    index: Int,
    isPageVisibleAfterDelay: MutableState<Boolean>,
) {
    val title = tab.title
    if (isCurrentPage) {
        logger.logDebug("MainExperienceLayout", LoggingMetaTags.module) {
            "Page visibility: '$title' (index=$index) became CURRENT page, " +
                "starting 1s timer..."
        }
        // delay is cancellable, so if the coroutine is cancelled during this second, the
        // assignment below is skipped and the flag keeps its old value.
        delay(1_000L)
        // After 1 second, mark as visible
        isPageVisibleAfterDelay.value = true
        logger.logDebug("MainExperienceLayout", LoggingMetaTags.module) {
            "Page visibility: '$title' (index=$index) CONFIRMED VISIBLE after " +
                "1s delay"
        }
    } else {
        // Page left, reset visibility
        logger.logDebug("MainExperienceLayout", LoggingMetaTags.module) {
            "Page visibility: '$title' (index=$index) is NO LONGER current " +
                "page, wasVisible=${isPageVisibleAfterDelay.value}"
        }
        isPageVisibleAfterDelay.value = false
    }
}
