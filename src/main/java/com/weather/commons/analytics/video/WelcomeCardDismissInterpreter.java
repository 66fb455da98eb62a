/*
 * Listens on the analytics bus for welcome card dismissals and tags one Localytics event that
 * records whether the user started the dismissal.
 */
package com.weather.commons.analytics.video;

import com.squareup.otto.Subscribe;
import com.weather.commons.analytics.LocalyticsAttributeValues;
import com.weather.commons.analytics.LocalyticsEvent;
import com.weather.commons.analytics.LocalyticsHandler;
import com.weather.commons.analytics.video.event.WelcomeCardDismissEvent;

import java.util.HashMap;
import java.util.Map;

public class WelcomeCardDismissInterpreter {
    private final LocalyticsHandler handler;


    public WelcomeCardDismissInterpreter(LocalyticsHandler handler) {
        this.handler = handler;
    }

    @Subscribe
    public void process(WelcomeCardDismissEvent event) {
        // The map gets exactly one entry: the user-initiated flag, mapped through getYesNo to its
        // attribute string.
        Map attributes = new HashMap<>();
        attributes.put(ContentFeedAttribute.WELCOME_CARD_DISMISSED_USER_INITIATED, LocalyticsAttributeValues.AttributeValue.getYesNo(event.isUserInitiated()).getAttributeValue());
        handler.tagEvent(LocalyticsEvent.WELCOME_CARD_DISMISSED, attributes);
    }
}
