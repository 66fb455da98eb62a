package com.weather.corgikit.context.usecases.location

/**
 * A marker type with no members; implementations such as LocationAlreadyExist carry the details.
 * Sealed, so every failure type must live in this module and package, and a `when` over it can be
 * exhaustive.
 */
sealed interface LocationUseCaseFailure {
}
