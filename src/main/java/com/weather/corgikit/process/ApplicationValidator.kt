/*
 * Declares a single suspend check that each application validator runs against the current
 * AppState.
 */
package com.weather.corgikit.process

import com.weather.corgikit.context.AppState

interface ApplicationValidator {
    suspend fun validate(appState: AppState)
}
