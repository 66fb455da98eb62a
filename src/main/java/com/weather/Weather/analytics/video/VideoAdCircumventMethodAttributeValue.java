/*
 * Lists the ways a pre-roll video ad can be circumvented, and each constant carries the string
 * reported as its Localytics attribute value.
 */
package com.weather.Weather.analytics.video;

import com.weather.Weather.analytics.Attribute;

public enum VideoAdCircumventMethodAttributeValue implements Attribute {

    SCROLLING("scrolling"), TAPPED_SKIP("tappedSkip"), SUBNAV("subnav"), CONTINUOUS_PLAY("continuousPlay"), OTHER("other");

    private final String attribute;

    VideoAdCircumventMethodAttributeValue(String attribute) {
        this.attribute = attribute;
    }

    /**
     * Returns the wire string, not the constant name; for example, TAPPED_SKIP gives "tappedSkip".
     */
    @Override
    public String getAttributeName() {
        return attribute;
    }

}
