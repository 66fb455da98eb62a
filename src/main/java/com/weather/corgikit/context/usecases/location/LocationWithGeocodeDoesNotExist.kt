/*
 * Failure reporting that no location matches the given lat/long string.
 */
package com.weather.corgikit.context.usecases.location

data class LocationWithGeocodeDoesNotExist(val latLng: String) : LocationUseCaseFailure
