/*
 * Logs a debug line and then records the stored message as a HockeyApp metrics event. The
 * no-argument boom serves as the time bomb's callback, while the map-taking overload adds
 * caller-supplied properties and measurements.
 */
package com.weather.Weather.metric.exceptions;

import com.google.common.base.Preconditions;
import com.weather.util.log.LogUtil;
import com.weather.util.log.LoggingMetaTags;

import java.util.Map;

import net.hockeyapp.android.metrics.MetricsManager;

/**
 * Time to send a Hockey event!
 */
class SendHockeyEventWhenLimitReachedHandler implements SendToHockeyTimeBomb.BombLimitReachedHandler {

    private static final String LOG_TAG = "SendHockeyCrashWhenLimitReachedHandler";

    private final String message;

    SendHockeyEventWhenLimitReachedHandler(String message) {
        // A null message is rejected here, so both boom methods can log and track it without
        // checks.
        Preconditions.checkNotNull(message);
        this.message = message;
    }

    @Override
    public void boom() {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_LOCALYTICS, "performance hockey event %s", message);
        MetricsManager.trackEvent(message);
    }

    public void boom(Map<String, String> properties, Map<String, Double> measurements) {
        LogUtil.d(LOG_TAG, LoggingMetaTags.TWC_LOCALYTICS, "performance hockey event %s", message);
        MetricsManager.trackEvent(message, properties, measurements);
    }

}
