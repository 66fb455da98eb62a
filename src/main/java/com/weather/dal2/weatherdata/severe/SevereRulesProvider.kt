package com.weather.dal2.weatherdata.severe

import com.weather.dal2.weatherdata.Alert
import javax.inject.Inject

/**
 * The rules of the alerts in force. The tree holds no per-phenomenon rule table, so an alert's
 * rule follows its severity: the highest-priority alert is the one of the highest severity (the
 * first of them in the list's order).
 */
class SevereRulesProvider @Inject constructor() {

    /** The alert to show first, or null for no alerts. */
    fun getHighestPriorityAlert(alerts: List<Alert>): Alert? = findHighestSeverityAlert(alerts)

    /** The rule of [getHighestPriorityAlert], or [SevereRule.DEFAULT] for no alerts. */
    fun getHighestPriorityRuleOrDefault(alerts: List<Alert>): SevereRule =
        getHighestPriorityAlert(alerts)?.let { SevereRule.forSeverity(it.severity) } ?: SevereRule.DEFAULT
}
