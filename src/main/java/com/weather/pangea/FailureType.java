package com.weather.pangea;

/**
 * Enumeration of product load failure types.
 */
public enum FailureType {

    /**
     * Failure while retrieving product info.
     */
    PRODUCT_INFO_RETRIEVAL,
    /**
     * Failure while retrieving tiles.
     */
    TILE_RETRIEVAL

}
