/*
 * Maps each content-feed analytics attribute to the lowercase name returned by getAttributeName,
 * covering the playlist, position and content details of single feed interactions.
 */
package com.weather.Weather.analytics.video;

import com.weather.Weather.analytics.Attribute;

public enum ContentFeedAttribute implements Attribute {

    PLAYLIST_ID(           "playlist id"),
    PLAYLIST_TITLE(        "playlist title"),
    FEED_DEPTH(            "feed depth"),
    CARD_POSITION(         "card position"),

    CONTENT_TYPE(          "content type"),
    CONTENT_ID(            "content id"),
    CONTENT_TITLE("content title"),

    /**
     * Reported under the bare name, without the welcome-card wording of its constant name.
     */
    WELCOME_CARD_DISMISSED_USER_INITIATED(
                           "user initiated");

    private final String attribute;

    ContentFeedAttribute(String attribute) {
        this.attribute = attribute;
    }

    @Override
    public String getAttributeName() {
        return attribute;
    }
}
