/*
 * Parses the held Intent with each collected Boolean, logs the result, and forwards non-null data
 * with a non-blank page key to the model's deepLinks.
 */
package com.weather.corgikit.viewmodel

import android.content.Intent
import com.weather.corgikit.logging.LoggingMetaTags
import kotlinx.coroutines.flow.FlowCollector

private class DeepLinkIntentCollector(
    private val model: CorgiViewModel,
    private val intent: Intent
) : FlowCollector<Boolean> {

    override suspend fun emit(it: Boolean) {
        val navigationData = with(model) { deepLinkConverter().parse(intent, it) }
        model.logger.d<CorgiViewModel>(LoggingMetaTags.splashScreenIssue) {
            "setDeepLinkUri - it=$it, navigationData=$navigationData"
        }

        // A false flag drops the data even when parsing succeeded.
        if (it && navigationData != null && navigationData.pageKey.isNotBlank()) {
            model.deepLinks.emit(navigationData)
        }
    }
}
