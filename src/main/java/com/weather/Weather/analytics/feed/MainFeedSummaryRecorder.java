package com.weather.Weather.analytics.feed;

import com.weather.Weather.analytics.Attribute;
import com.weather.Weather.analytics.LocalyticsAttributeValues.AttributeValue;
import com.weather.Weather.analytics.LocalyticsRecorder;

/**
 * Records what the user did on the main feed (its cards viewed and swiped) for the feed summary
 * event.
 */
public class MainFeedSummaryRecorder extends LocalyticsRecorder {

    public void recordCardViewed(Attribute attribute) {
        putValueIfAbsent(attribute, AttributeValue.BOOLEAN_YES.getAttributeValue());
    }

    public void recordCardSwiped(Attribute attribute) {
        putValueIfAbsent(attribute, AttributeValue.BOOLEAN_YES.getAttributeValue());
    }

    /**
     * A Watson moments card records which card (its feed card id) was viewed.
     */
    public void recordWatsonMomentsCardViewed(Attribute attribute, String cardId) {
        putValueIfAbsent(attribute, cardId);
    }
}
