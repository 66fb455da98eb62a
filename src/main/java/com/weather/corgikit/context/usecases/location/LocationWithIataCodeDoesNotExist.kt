/*
 * Failure reporting that no location exists for the given IATA code.
 */
package com.weather.corgikit.context.usecases.location

data class LocationWithIataCodeDoesNotExist(val iataCode: String) : LocationUseCaseFailure
