package com.weather.Weather.video.feed;

import com.weather.Weather.analytics.video.PipActionPositionValue;

/**
 * Supplies the PiP position value used in analytics events.
 */
public interface PipPositionProvider {
    PipActionPositionValue getPosition();
}
