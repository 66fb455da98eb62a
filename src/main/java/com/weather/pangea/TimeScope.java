package com.weather.pangea;

/**
 * The enum of animation types for the TileRequester.
 */
public enum TimeScope {

    /**
     * This indicates that the TileRequester should download observed tiles only.
     */
    OBSERVED_PRODUCT,

    /**
     * This indicates that the TileRequester should download forecast tiles only.
     */
    FUTURE_PRODUCT,

    /**
     * This indicates that the TileRequester should download all tiles regardless of observed or forecast.
     */
    ALL;
}
