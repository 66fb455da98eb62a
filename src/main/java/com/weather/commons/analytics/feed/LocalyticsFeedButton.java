package com.weather.commons.analytics.feed;

import com.weather.Weather.analytics.Attribute;

/**
 * Buttons of the feed whose touch the feed summary records (as yes): the toolbar's search (plus)
 * button and a module's running details.
 */
public enum LocalyticsFeedButton implements Attribute {
    PLUS("plus button touched"),
    RUNNING_DETAILS("running details touched");

    private final String attributeName;

    LocalyticsFeedButton(String attributeName) {
        this.attributeName = attributeName;
    }

    @Override
    public String getAttributeName() {
        return attributeName;
    }
}
