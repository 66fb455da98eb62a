/*
 * Declares the configuration that gives a snapshot card its id.
 */
package com.weather.Weather.snapshot.snapshotcard

interface SnapshotCardConfigContract {

    val snapshotCardId: String
}
