/*
 * Tags a WELCOME_CARD_DISMISSED Localytics event for each welcome-card dismissal posted on the
 * bus. It carries one attribute saying whether the user started the dismissal.
 */
package com.weather.Weather.analytics.video;

import com.squareup.otto.Subscribe;
import com.weather.Weather.analytics.LocalyticsAttributeValues;
import com.weather.Weather.analytics.LocalyticsEvent;
import com.weather.Weather.analytics.LocalyticsHandler;
import com.weather.Weather.analytics.video.event.WelcomeCardDismissEvent;

import java.util.HashMap;
import java.util.Map;

public class WelcomeCardDismissInterpreter {

    private final LocalyticsHandler handler;

    public WelcomeCardDismissInterpreter(LocalyticsHandler handler) {
        this.handler = handler;
    }

    @Subscribe
    public void process(WelcomeCardDismissEvent dismissEvent) {
        Map tagData = new HashMap();
        // getYesNo maps the boolean to its yes/no attribute value; for example, an automatic
        // dismissal (isUserInitiated false) records the no value.
        tagData.put(ContentFeedAttribute.WELCOME_CARD_DISMISSED_USER_INITIATED, LocalyticsAttributeValues.AttributeValue.getYesNo(dismissEvent.isUserInitiated()).getAttributeValue());
        handler.tagEvent(LocalyticsEvent.WELCOME_CARD_DISMISSED, tagData);
    }
}
