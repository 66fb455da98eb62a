/*
 * Lists the content kinds a feed card can hold, used by the tap and sub-navigation events, each
 * with its lowercase reported value.
 */
package com.weather.Weather.analytics.video;

import com.weather.Weather.analytics.Attribute;

public enum FeedContentTypeValues implements Attribute {
    VIDEO("video"),
    ARTICLE("article"),
    OTHER("other");

    private final String attribute;

    FeedContentTypeValues(String attribute) {
        this.attribute = attribute;
    }

    @Override
    public String getAttributeName() {
        return attribute;
    }

}
