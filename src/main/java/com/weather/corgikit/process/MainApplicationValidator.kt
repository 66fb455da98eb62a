/*
 * Holds a fixed list of validators and passes them the same AppState.
 */
package com.weather.corgikit.process

import com.weather.corgikit.context.AppState

/**
 * Runs every registered validator in order.
 */
class MainApplicationValidator(
    private val validators: List<ApplicationValidator>
) {

    /**
     * Each validator finishes before the next starts, and an exception from one skips the rest.
     */
    suspend fun validate(appState: AppState) {
        validators.forEach {
            it.validate(appState)
        }
    }
}
