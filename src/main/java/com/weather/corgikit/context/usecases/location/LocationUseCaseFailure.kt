package com.weather.corgikit.context.usecases.location

/**
 * A marker type with no members; implementations such as LocationAlreadyExist carry the details.
 */
sealed interface LocationUseCaseFailure {
}
