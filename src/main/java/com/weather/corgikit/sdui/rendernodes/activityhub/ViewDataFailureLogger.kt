/*
 * Logs a throwable raised while fetching view data at error level and does not rethrow it.
 */
package com.weather.corgikit.sdui.rendernodes.activityhub

import com.weather.corgikit.logging.LoggingMetaTags

suspend fun ActivityHubViewModel.logViewDataFailure(e: Throwable) {
    logger.e("ActivityHubViewModel", LoggingMetaTags.viewModel, e) { "exception thrown trying to get ViewData for ActivityHubViewModel" }
}
