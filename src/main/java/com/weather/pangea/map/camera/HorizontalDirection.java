/*
 * Horizontal paging directions; AbstractCamera turns LEFT into negative offsets and RIGHT into
 * positive ones.
 */
package com.weather.pangea.map.camera;

public enum HorizontalDirection {
    LEFT,
    RIGHT,
    NONE
}
