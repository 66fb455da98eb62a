package com.weather.Weather.analytics.location;

import com.weather.Weather.analytics.Attribute;

/**
 * What the user did to a location (recorded as the LOCATION_ACTION value; getAttributeName() is
 * the recorded text).
 */
public enum LocalyticsLocationAttributeValue implements Attribute {
    DELETE_BY_CLEAR_RECENT("delete by clear recent"),
    DELETE_BY_UNSTAR("delete by unstar"),
    SAVE_AFTER_ADD("save after add"),
    SAVE_BY_STAR("save by star");

    private final String attributeName;

    LocalyticsLocationAttributeValue(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }
}
