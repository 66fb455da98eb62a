/*
 * Saves the user's chosen content and weather interests into app state, along with whether the
 * account is registered, by giving the app state repository a function that copies the current
 * state.
 */
package com.weather.corgikit.sdui.rendernodes.onboarding

import com.weather.corgikit.context.AppState
import com.weather.corgikit.context.inspectInfo
import com.weather.upsx.model.CurrentUserType
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.firstOrNull

internal suspend fun OnboardingInterestViewModel.submitInterests(
contentInterests: List<String>,
weatherInterests: List<String>
) {
    // Only the first emitted user type is read; if the flow ends without one, the user is treated
    // as unregistered.
    val userType = upsxLib.userTypeFlow.firstOrNull() ?: CurrentUserType.Unregistered
    appStateRepository.update(inspectInfo()) {
        copyStateWithInterests(contentInterests, weatherInterests, userType, it)
    }
}

        private fun copyStateWithInterests(
            contentInterests: List<String>,
            weatherInterests: List<String>,
            type: CurrentUserType,
            appState: AppState,
        ): AppState {
            // The registered flag is true only for Registered; any other type clears it.
            return appState.copy(
                contentInterestIds = contentInterests.toImmutableList(),
                weatherInterestIds = weatherInterests.toImmutableList(),
                upsxIsRegistered = type == CurrentUserType.Registered,
            )
        }
