/*
 * Count limits for saved locations (10) and recent locations (5), shared as compile-time
 * constants.
 */
package com.weather.corgikit.context.usecases.location

object LocationConstants {
    const val MAX_NUMBER_OF_SAVED_LOCATIONS = 10
    const val MAX_NUMBER_OF_RECENT_LOCATIONS = 5
}
