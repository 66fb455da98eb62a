package com.weather.util.metric.glue;

import java.util.Locale;

/**
 * Names of the app's performance metrics, as MetricRegistry keys them.
 */
public final class Metric {

    private Metric() {
    }

    public enum MetricTag {
        TIMER_PULL_TO_REFRESH_DISPLAY;

        /**
         * The registry key: the tag's name in lower case, e.g. "timer_pull_to_refresh_display".
         */
        public String getMetricName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
