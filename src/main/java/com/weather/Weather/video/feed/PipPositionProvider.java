/*
 * Supplies the PIP's current position as an analytics value.
 */
package com.weather.Weather.video.feed;

import com.weather.commons.analytics.video.PipActionPositionValue;

public interface PipPositionProvider {
    PipActionPositionValue getPosition();
}
