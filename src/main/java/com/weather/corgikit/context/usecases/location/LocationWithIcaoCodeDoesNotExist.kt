/*
 * Failure reporting that no location exists for the given ICAO code.
 */
package com.weather.corgikit.context.usecases.location

data class LocationWithIcaoCodeDoesNotExist(val icaoCode: String) : LocationUseCaseFailure
