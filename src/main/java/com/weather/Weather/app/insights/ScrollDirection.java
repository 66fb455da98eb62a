/*
 * Horizontal scroll direction relative to the screen edges, with NONE meaning no movement.
 */
package com.weather.Weather.app.insights;

public enum ScrollDirection {
    TOWARD_LEFT_EDGE, TOWARD_RIGHT_EDGE, NONE
}
