package com.weather.helios.core

/**
 * Lambda to determine if the first ad and batch are fetched.
 *
 * Contains:
 * - invoke: Returns the given flag unchanged.
 */
internal class FirstAdAndBatchFetchedLambda {
    /**
     * Returns the flag unchanged, so it works as a predicate that passes only true.
     */
    suspend operator fun invoke(value: Boolean): Boolean = value
}
