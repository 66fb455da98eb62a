/*
 * Insight bar swipe types and sizes, each carrying a lowercase string value.
 */
package com.weather.util.metric.bar;

public enum InsightBarEnums {
    AUTO_SWIPE("auto"),
    USER_SWIPE("manual"),
    REGULAR("regular"),
    LARGE("large");

    public final String value;

    InsightBarEnums(final String value) {
        this.value = value;
    }
}
