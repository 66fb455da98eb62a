/*
 * Turns a contract event and its declared attributes into a suspend action that logs that event on
 * an analytics service.
 */
package com.weather.corgikit.analytics.analytics

import com.weather.corgikit.analytics.analytics.service.AnalyticsService
import com.weather.corgikit.analytics.hightouchcontract.HightouchContractEvent
import com.weather.corgikit.analytics.implementation.model.EventType

private fun MainAnalyticsRepository.logEventFromService(
    contract: HightouchContractEvent,
    declaredAttributes: Map<String, Any?>,
): suspend (AnalyticsService) -> Unit = { service ->
    service.logEvent(contract.eventName, EventType.Other, declaredAttributes)
}
