/*
 * Failure reporting that no location exists for the given place ID.
 */
package com.weather.corgikit.context.usecases.location

data class LocationWithPlaceIdDoesNotExist(val placeId: String) : LocationUseCaseFailure
