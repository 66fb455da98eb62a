/*
 * Holds a static helper that writes a one-based card position into an analytics attribute map.
 */
package com.weather.Weather.analytics.video;

import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.video.event.IndexedVideoAnalyticsEvent;

import java.util.Map;

import static com.weather.Weather.analytics.video.ContentFeedAttribute.CARD_POSITION;

public final class FeedAnalyticsUtil {

    private FeedAnalyticsUtil(){

    }

    static void addCardPosition(Map<Attribute, String> map, IndexedVideoAnalyticsEvent indexedVideoAnalyticsEvent) {
        // For example, video index 0 is stored as "1"; any existing CARD_POSITION entry is
        // replaced.
        map.put(CARD_POSITION, String.valueOf(indexedVideoAnalyticsEvent.getVideoIndex() + 1)); //start at one not zero
    }
}
