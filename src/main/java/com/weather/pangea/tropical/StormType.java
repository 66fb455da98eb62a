package com.weather.pangea.tropical;

/**
 * The strength class of a tropical cyclone at a point of its track.
 */
public enum StormType {
    TROPICAL_DEPRESSION,
    TROPICAL_STORM,
    HURRICANE
}
