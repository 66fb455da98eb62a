/*
 * A location use-case failure that carries the existing AppState.Location it refers to.
 */
package com.weather.corgikit.context.usecases.location

import com.weather.corgikit.context.AppState

data class LocationAlreadyExist(val location: AppState.Location) : LocationUseCaseFailure
