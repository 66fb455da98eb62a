package com.weather.pangea.source.grid

/** Interpolation method, sent as a query parameter. */
public enum class SunGridInterpolation(queryValue: String) {
    /** Use value from closest surrounding grid point */
    NEAREST("nearest"),

    /** Use interpolation of surrounding grid points */
    BICUBIC("bicubic");

    /**
     * Produces e.g. interpolation=bicubic for use as a URL query parameter.
     */
    internal val queryString = "interpolation=$queryValue"
}
