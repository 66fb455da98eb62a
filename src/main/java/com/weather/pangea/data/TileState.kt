package com.weather.pangea.data

/**
 * Defines the possible states for a tile
 * See [com.weather.pangea.cache.TileStores]
 */
enum class TileState {
    /**
     * Initial state
     */
    UNLOADED,

    /**
     * in-flight
     */
    LOADING,

    /**
     * loaded from server, or in cache to be loaded
     */
    LOADED,

    /**
     * loading cancelled
     */
    ABORTED,

    /**
     * loading failed e.g. failure response code
     * etc
     */
    FAILED,
}
