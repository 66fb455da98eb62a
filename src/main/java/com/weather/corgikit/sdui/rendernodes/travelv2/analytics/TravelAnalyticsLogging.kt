@file:JvmName("TravelAnalyticsKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.ModuleViewedEvent
import com.weather.corgikit.analytics.analytics.model.PageViewedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode

/**
 * Every travel interaction goes through this function, and extra defaults to an empty map when a
 * caller has no extra fields.
 */
internal fun AnalyticsLogger.logTravelInteraction(
    type: InteractionEvent.InteractionType,
    moduleId: String,
    element: String,
    pageId: String,
    extra: Map<String, Any> = emptyMap(),
) {
    logEvent(
        InteractionEvent(
            interactionType = type,
            moduleName = moduleId,
            element = element,
            pageId = pageId,
            extra = extra,
        ),
    )
}

/**
 * The module id is used as both the element and the page name of the viewed node.
 */
internal fun AnalyticsLogger.logTravelModuleViewed(moduleId: String) {
    logEvent(
        ModuleViewedEvent(
            view = AnalyticsNode(
                element = moduleId,
                pageName = moduleId,
            ),
        ),
    )
}

/**
 * The page id fills both element and pageName, and the event's second argument is always null
 * here.
 */
internal fun AnalyticsLogger.logTravelPageViewed(pageId: String) {
    logEvent(
        PageViewedEvent(
            page = AnalyticsNode(
                element = pageId,
                pageName = pageId,
            ),
            null,
        ),
    )
}
