/*
 * Models the two ways the radar screen can be hosted, each giving a string key that selects view
 * model state; the single Landing object always has the same key, while Pushed derives its key
 * only from routeId.
 */
package com.weather.corgikit.ui.impl.radar

/**
 * Describes which kind of entry point is hosting the radar screen.
 *
 * * [Landing] — the radar is shown as a landing screen.
 * * [Pushed] — the radar was pushed under a route, optionally with a layer
 *   name and a position.
 */
interface RadarHost {
    /** Key that identifies the view model state for this host. */
    val viewModelKey: String

    /** Radar shown as a landing screen. */
    data object Landing : RadarHost {
        override val viewModelKey: String = "radar-landing"
    }

    /**
     * Radar pushed under [routeId]; the view model key is derived from it.
     *
     * @property layerName Optional layer name.
     * @property lat Optional latitude.
     * @property lon Optional longitude.
     */
    data class Pushed(
        val routeId: String,
        val layerName: String? = null,
        val lat: Double? = null,
        val lon: Double? = null,
    ) : RadarHost {
        /**
         * This key is computed on each read from routeId alone, so routeId "abc" gives
         * "radar-pushed-abc" whatever layerName, lat and lon hold, and two hosts with that route
         * share one key.
         */
        override val viewModelKey: String
            get() = "radar-pushed-$routeId"
    }
}
