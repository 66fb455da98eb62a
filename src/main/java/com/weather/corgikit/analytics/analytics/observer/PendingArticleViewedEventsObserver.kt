/*
 * Reads the pending article-view events from the persistence handler, wraps each one as a
 * WebViewAnalyticsEvent and logs it through the analytics repository, one at a time in list order.
 */
package com.weather.corgikit.analytics.analytics.observer

import com.weather.corgikit.analytics.analytics.AnalyticsObserver
import com.weather.corgikit.analytics.analytics.AnalyticsRepository
import com.weather.corgikit.analytics.analytics.model.WebViewAnalyticsEvent
import com.weather.corgikit.analytics.util.ArticleAnalyticsPersistenceHandler

/**
 * Processes queued article view analytics events
 */
class PendingArticleViewedEventsObserver(

    private val persistenceHandler: ArticleAnalyticsPersistenceHandler

) : AnalyticsObserver {


    override suspend fun observe(repository: AnalyticsRepository) {
        val events = persistenceHandler.getAllPendingEventsToProcess()
        for (event in events) {
            // Only the event name, attributes and module id are copied, by position, so any other
            // data on the stored event is not logged.
            val webViewAnalyticsEvent = WebViewAnalyticsEvent(
                event.eventName,
                event.attributes,
                event.moduleId,
            )
            repository.logEvent(webViewAnalyticsEvent)
        }
    }
}
