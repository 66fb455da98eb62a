/*
 * Saves the clicked message's campaign_name extra as context data under sourceUpsellPlacement. A
 * missing extra gives a null value.
 */
package com.weather.corgikit.analytics.analytics.service

import com.braze.models.inappmessage.IInAppMessage

internal suspend fun onInAppMessageClicked(
    service: BrazeAnalyticsService,
    message: IInAppMessage
): Unit = with(service) {
    val contextData = mapOf(
        "sourceUpsellPlacement" to message.extras["campaign_name"]
    )
    contextRepository.saveContextData(contextData)
}
