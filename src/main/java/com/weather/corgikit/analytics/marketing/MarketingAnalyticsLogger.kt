package com.weather.corgikit.analytics.marketing

/**
 * Logs marketing events.
 */
public interface MarketingAnalyticsLogger {
    /**
     * Logs a marketing event.
     *
     * @param event The marketing event to be logged.
     */
    public fun logMarketingEvent(event: MarketingEvent)
}
