package com.weather.helios.core

/**
 * Lambda to check if Helios is initialized.
 *
 * Contains:
 * - invoke: Returns the given flag unchanged.
 */
internal class HeliosInitializedLambda {
    /**
     * Returns the flag unchanged, so it works as a predicate that passes only true.
     */
    suspend operator fun invoke(value: Boolean): Boolean = value
}
