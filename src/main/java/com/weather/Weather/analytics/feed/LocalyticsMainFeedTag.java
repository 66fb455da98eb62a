package com.weather.Weather.analytics.feed;

import com.weather.Weather.analytics.Attribute;

/**
 * Attributes of the main feed summary other than the cards' (FeedSummaryAttribute): the screen
 * the user came from and the severity of a severe alert ticker the user clicked.
 */
public enum LocalyticsMainFeedTag implements Attribute {
    PREVIOUS_SCREEN("previous screen"),
    SEVERE_ALERT_CLICKED("severe alert clicked");

    private final String attributeName;

    LocalyticsMainFeedTag(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }
}
