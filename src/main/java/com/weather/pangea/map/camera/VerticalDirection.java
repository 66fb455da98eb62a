/*
 * Vertical paging directions; AbstractCamera turns UP into negative offsets and DOWN into positive
 * ones.
 */
package com.weather.pangea.map.camera;

public enum VerticalDirection {
    UP,
    DOWN,
    NONE
}
