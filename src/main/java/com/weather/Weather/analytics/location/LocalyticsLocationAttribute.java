package com.weather.Weather.analytics.location;

import com.weather.Weather.analytics.Attribute;

/**
 * Attribute names of the location events.
 */
public enum LocalyticsLocationAttribute implements Attribute {
    LOCATION_ACTION("location action");

    private final String attributeName;

    LocalyticsLocationAttribute(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }
}
