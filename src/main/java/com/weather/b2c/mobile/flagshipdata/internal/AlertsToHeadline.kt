/*
 * Singleton function object with no state; its output list is the upstream items property handed
 * straight to the HeadlineAlerts constructor.
 */
package com.weather.b2c.mobile.flagshipdata.internal

import com.weather.b2c.mobile.flagshipdata.data.client.HeadlineAlerts
import com.weather.weatherkit.data.client.Alerts

/**
 * Wraps the full alerts list as [HeadlineAlerts].
 */
internal object AlertsToHeadline : (Alerts) -> HeadlineAlerts {
    override fun invoke(it: Alerts): HeadlineAlerts = HeadlineAlerts(alerts = it.items)
}
