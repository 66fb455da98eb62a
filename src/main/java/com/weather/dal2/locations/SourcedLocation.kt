package com.weather.dal2.locations

/** A saved location that tells where it comes from: the device position (GPS) or the user's list. */
interface SourcedLocation : ReadonlySavedLocation {

    /** Whether this is the follow-me (device) location. */
    val isGpsLocation: Boolean
        get() = source == LocationSource.GPS
}
