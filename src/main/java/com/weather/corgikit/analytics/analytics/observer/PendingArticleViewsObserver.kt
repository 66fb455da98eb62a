/*
 * Takes the pending article views from the tracker and sends each one directly to the Hightouch
 * logger as a custom event, so these events do not pass through the analytics repository.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.custom.hightouch.HightouchEvent
import com.weather.corgikit.analytics.analytics.service.HightouchLogger
import com.weather.corgikit.analytics.util.ArticleViewTracker

/**
 * Processes queued Hightouch article view events and forwards them to Hightouch
 */
class PendingArticleViewsObserver(
    private val tracker: ArticleViewTracker,
    private val hightouchLogger: HightouchLogger
) : AnalyticsObserver {

    override suspend fun observe(repository: AnalyticsRepository) {
        val pendingViews = tracker.getAllPendingViewsToProcess()

        for (eventPayload in pendingViews) {
            // An anonymous subclass of HightouchEvent.Custom is created for each pending view,
            // carrying only its name and attributes.
            val hightouchEvent = object : HightouchEvent.Custom(
                eventPayload.name,
                eventPayload.attributes
            ) {}

            hightouchLogger.logCustomEvent(hightouchEvent)
        }
    }
}
