/*
 * Stand-in for the Hightouch SDK's AnalyticsContext (not served): the device-wide context sent with
 * every event, holding the user's traits and the location.
 */
package com.hightouch.analytics

class AnalyticsContext : ValueMap() {
    private val traits = Traits()

    fun traits(): Traits = traits

    override fun putValue(key: String, value: Any?): AnalyticsContext {
        super.putValue(key, value)
        return this
    }

    /** A null location clears the location context. */
    fun putLocation(location: Location?): AnalyticsContext = putValue(LOCATION_KEY, location)

    class Location : ValueMap() {
        override fun putValue(key: String, value: Any?): Location {
            super.putValue(key, value)
            return this
        }

        fun putLatitude(latitude: Double): Location = putValue("latitude", latitude)

        fun putLongitude(longitude: Double): Location = putValue("longitude", longitude)
    }

    private companion object {
        const val LOCATION_KEY = "location"
    }
}
