/*
 * A data object failure with no fields, so every reference is one instance.
 */
package com.weather.corgikit.context.usecases.location

data object MaxNumberOfLocationReached : LocationUseCaseFailure
