package com.weather.Weather.analytics.session;

import com.weather.Weather.analytics.Attribute;

/**
 * Attribute names of the session summary event.
 */
public enum LocalyticsSessionAttribute implements Attribute {
    VIDEOS_VIEWED("videos viewed"),
    VIDEOS_WATCHED("videos watched"),
    WATSON_MOMENTS_TRIGGER("watson moments trigger"),
    WATSON_MOMENTS_TRIGGERED("watson moments triggered");

    private final String attributeName;

    LocalyticsSessionAttribute(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }
}
