package com.weather.Weather.snapshot

/*
Config of a snapshot card, identified by its card id.
*/
interface SnapshotCardConfigContract {
    /**
     * PrecipCardConfig returns its private cardId here.
     */
    val snapshotCardId: String
}
