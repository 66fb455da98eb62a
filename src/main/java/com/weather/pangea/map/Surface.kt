package com.weather.pangea.map

/**
 * Separates the map surface from the whole viewport that holds it.
 */
public enum class Surface {
    /** The interactive map surface. */
    MAP,

    /** The entire viewport that holds the map. */
    VIEWPORT,
}
