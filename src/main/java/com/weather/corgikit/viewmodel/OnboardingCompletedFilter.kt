/*
 * Predicate object returning an AppState's isOnboardingCompleted flag, usable as a function
 * reference.
 */
package com.weather.corgikit.viewmodel

import com.weather.corgikit.context.AppState

internal object OnboardingCompletedFilter : (AppState) -> Boolean {
    override fun invoke(appState: AppState): Boolean = appState.isOnboardingCompleted
}
