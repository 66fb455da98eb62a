/*
 * Adds three travel helpers to AnalyticsLogger that build an interaction, module-viewed or
 * page-viewed event from plain strings and pass it to logEvent. The JvmName sets the Java-facing
 * class name to TravelAnalyticsKt instead of the name derived from this file.
 */
@file:JvmName("TravelAnalyticsKt")

package com.weather.corgikit.sdui.rendernodes.travelv2.analytics

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.InteractionEvent
import com.weather.corgikit.analytics.analytics.model.ModuleViewedEvent
import com.weather.corgikit.analytics.analytics.model.PageViewedEvent
import com.weather.corgikit.analytics.analytics.model.wrappers.AnalyticsNode

internal fun AnalyticsLogger.logTravelInteraction(
    type: InteractionEvent.InteractionType,
    moduleId: String,
    element: String,
    pageId: String,
    extra: Map<String, Any> = emptyMap(),
) {
    // extra defaults to an empty map, so callers that pass no attributes still send a non-null
    // attribute map.
    logEvent(
        InteractionEvent(
            interactionType = type,
            moduleId = moduleId,
            interactionElement = element,
            pageId = pageId,
            additionalAttributes = extra,
        ),
    )
}

/**
 * The module id is the viewed node's id.
 */
internal fun AnalyticsLogger.logTravelModuleViewed(moduleId: String) {
    logEvent(
        ModuleViewedEvent(
            id = AnalyticsNode(
                nodeId = moduleId,
            ),
        ),
    )
}

/**
 * The page id is the viewed node's id, and the event's ad slot is always null here.
 */
internal fun AnalyticsLogger.logTravelPageViewed(pageId: String) {
    logEvent(
        PageViewedEvent(
            id = AnalyticsNode(
                nodeId = pageId,
            ),
            null,
        ),
    )
}
