package com.weather.Weather.analytics.feed;

import com.weather.Weather.analytics.Attribute;

/**
 * Attribute names of the main feed summary event: which cards were viewed or swiped, the +3 tiles
 * and the call-to-action cards touched.
 */
public enum FeedSummaryAttribute implements Attribute {
    AIR_QUALITY("air quality card viewed"),
    BREAKING_NEWS("breaking news card viewed"),
    DAILY_FORECAST_SWIPED("daily forecast card swiped"),
    DAILY_FORECAST_VIEWED("daily forecast card viewed"),
    HOURLY_FORECAST_SWIPED("hourly forecast card swiped"),
    HOURLY_FORECAST_VIEWED("hourly forecast card viewed"),
    HURRICANE("hurricane card viewed"),
    MAP("map card viewed"),
    NEWS("news card viewed"),
    OUTDOOR("outdoor card viewed"),
    PLANNING_MOMENTS("planning moments card viewed"),
    PLUS_THREE_POSITION1("plus three position 1"),
    PLUS_THREE_POSITION2("plus three position 2"),
    PLUS_THREE_POSITION3("plus three position 3"),
    PLUS_THREE_PRESENTED("plus three presented"),
    PRIVACY("privacy card viewed"),
    RIGHT_NOW("right now card viewed"),
    SEASONAL_HUB("seasonal hub card viewed"),
    SNAPSHOT("snapshot card viewed"),
    TOUCHED_CTA_CARD_ALERT_ME("touched cta card alert me"),
    TOUCHED_CTA_CARD_DAILY("touched cta card daily"),
    TOUCHED_CTA_CARD_HOURLY("touched cta card hourly"),
    TOUCHED_CTA_CARD_RADAR("touched cta card radar"),
    VIDEO("video card viewed"),
    VIEWED_CTA_CARD("viewed cta card"),
    WATSON_MOMENTS("watson moments card viewed");

    private final String attributeName;

    FeedSummaryAttribute(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }
}
