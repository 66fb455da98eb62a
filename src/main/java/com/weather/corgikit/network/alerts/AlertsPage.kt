/*
 * One page of alert headlines plus the offset to request next.
 */
package com.weather.corgikit.network.alerts

public data class AlertsPage(
    public val alerts: List<WeatherAlertHeadline>,
    public val nextOffset: Long?
)
