/*
 * Turns each landing tooltip interaction (view, next, back, close) into a ToolTipEvent that
 * carries the tip name and the matching trigger action. The event is sent through the injected
 * AnalyticsLogger. All four overrides go through one private helper, so every event is built the
 * same way.
 */
package com.weather.corgikit.ui.impl.landing

import com.weather.corgikit.analytics.analytics.AnalyticsLogger
import com.weather.corgikit.analytics.analytics.model.ToolTipEvent

internal class MainLandingTooltipsAnalytics(private val analyticsLogger: AnalyticsLogger) :
    LandingTooltipsAnalytics {
    override fun viewed(tipName: String) {
        log(tipName, ToolTipEvent.TriggerAction.View)
    }

    override fun nextClicked(tipName: String) {
        log(tipName, ToolTipEvent.TriggerAction.ClickNext)
    }

    override fun backClicked(tipName: String) {
        log(tipName, ToolTipEvent.TriggerAction.ClickBack)
    }

    override fun closed(tipName: String) {
        log(tipName, ToolTipEvent.TriggerAction.Close)
    }

    private fun log(name: String, action: ToolTipEvent.TriggerAction) {
        analyticsLogger.logEvent(ToolTipEvent(name, action))
    }
}
